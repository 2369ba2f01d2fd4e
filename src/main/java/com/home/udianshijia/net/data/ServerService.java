/*
 * Describes the HTTP endpoints for Retrofit. Each method maps to one GET or POST path, and its
 * parameters become query strings or a request body. Responses are declared as a Result of the
 * payload type. Paths begin with a slash, so they resolve from the host root of the base URL. With
 * the RxJava adapter the returned Observable is cold, so a request is made only when something
 * subscribes.
 */
package com.home.udianshijia.net.data;

import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.net.bean.ChannelCategoryBean;
import com.home.udianshijia.net.bean.PageBean;
import com.home.udianshijia.net.bean.Result;
import com.home.udianshijia.net.bean.SearchChannelBean;
import com.home.udianshijia.net.bean.TabCategory;
import com.home.udianshijia.net.bean.VideoVipBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ServerService {
    /**
     * This v1 call reaches the getNewTabCategory2 path, while the V2 variant reaches
     * /v2/.../getTabCategory.
     */
    @GET("/v1/api/app/channel/getNewTabCategory2")
    Observable<Result<List<TabCategory>>> getTabCategory();

    @GET("/v1/api/app/channel/getRankTabCategory")
    Observable<Result<List<TabCategory>>> getRankTabCategory();

    @GET("/v1/api/app/channel/getHomeChannel")
    Observable<Result<Map<String, Object>>> getHomeChannel(@Query("type") int type);

    @GET("/v1/api/app/channel/getChannelById")
    Observable<Result<Object>> getChannelById(@Query("type") int type, @Query("channelId") long channelId, @Query("albumId") long albumId, @Query("title") String title);

    @GET("/v1/api/app/channel/findChannelsByType")
    Observable<Result<PageBean<Object>>> findChannelsByType(@Query("type") int type, @Query("page") int page, @Query("offset") int offset, @Query("sortType") int sortType, @Query("types") List<String> types);

    @GET("/v1/api/app/channel/getAllVideoVipOrigin")
    Observable<Result<List<VideoVipBean>>> getVideoVip(@Query("origin") int origin, @Query("type") int type);

    @GET("/v1/api/app/channel/getChannelCategory")
    Observable<Result<List<ChannelCategoryBean>>> getChannelCategory(@Query("type") int type);

    /**
     * Example: findChannelsByCategory(1, 1, 20, "hot", null, null, null) requests
     * findChannelsByCategory1?type=1&page=1&offset=20&sort=hot, because null values are dropped.
     */
    @GET("/v1/api/app/channel/findChannelsByCategory1")
    Observable<Result<PageBean<Object>>> findChannelsByCategory(@Query("type") int type, @Query("page") int page, @Query("offset") int offset, @Query("sort") String sort, @Query("region") String region, @Query("plot") String plot, @Query("year") String year);

    @GET("/v1/api/app/channel/findChannelsBySearch")
    Observable<Result<List<SearchChannelBean>>> findChannelsBySearch(@Query("title") String title);

    @GET("/v1/api/app/channel/getSearchHotChannels")
    Observable<Result<List<ChannelBean>>> getSearchHotChannels();


    @POST("/v1/api/app/channel/addChannelPushMore")
    Observable<Result<Boolean>> addChannelPushMore(@Body RequestBody body);


    @GET("/v2/api/app/channel/getTabCategory")
    Observable<Result<List<TabCategory>>> getTabCategoryV2();
    @GET("/v2/api/app/channel/getHomeChannel")
    Observable<Result<Map<String, Object>>> getHomeChannelV2(@Query("type") int type);
    /**
     * channelId is an int here but a long in the v1 call, so ids beyond int range can only go
     * through getChannelById.
     */
    @GET("/v2/api/app/channel/getChannelById")
    Observable<Result<Object>> getChannelByIdV2(@Query("channelId") int channelId);
    @GET("/v2/api/app/channel/findChannelsBySearch")
    Observable<Result<List<SearchChannelBean>>> findChannelsBySearchV2(@Query("title") String title);
    @GET("/v2/api/app/channel/getSearchHotChannels")
    Observable<Result<List<ChannelBean>>> getSearchHotChannelsV2();
    @GET("/v2/api/app/channel/findChannelsByPopularity")
    Observable<Result<PageBean<Object>>> findChannelsByPopularityV2(@Query("type") int type, @Query("page") int page, @Query("offset") int offset);
    @GET("/v2/api/app/channel/getChannelCategory")
    Observable<Result<List<ChannelCategoryBean>>> getChannelCategoryV2(@Query("type") int type);
    @GET("/v2/api/app/channel/getRankTabCategory")
    Observable<Result<List<TabCategory>>> getRankTabCategoryV2();
    /**
     * Uses the same query names as the v1 category listing but without the trailing 1 in the path.
     */
    @GET("/v2/api/app/channel/findChannelsByCategory")
    Observable<Result<PageBean<Object>>> findChannelsByCategoryV2(@Query("type") int type, @Query("page") int page, @Query("offset") int offset, @Query("sort") String sort, @Query("region") String region, @Query("plot") String plot, @Query("year") String year);
    @GET("/v2/api/app/channel/findChannelsBySortType")
    Observable<Result<PageBean<Object>>> findChannelsBySortTypeV2(@Query("type") int type, @Query("page") int page, @Query("offset") int offset, @Query("sort") String sort);

}
