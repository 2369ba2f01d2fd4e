/*
 * Declares the app's server calls as RxJava Observables, each wrapping its payload in Result, so
 * callers depend on this interface and never on the Retrofit paths. Calls come in two families,
 * the plain ones and the V2 ones, which go to /v2/ paths. Several return untyped Object or Map
 * payloads that callers must interpret themselves.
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

/**
 * ServerHttpMethods implements this by forwarding to ServerService.
 */
public interface IServerHttpInterface {
    Observable<Result<List<TabCategory>>> getTabCategory();

    Observable<Result<List<TabCategory>>> getRankTabCategory();

    Observable<Result<Map<String, Object>>> getHomeChannel(int typeId);

    /**
     * Sends type, both ids and title as query values; the V2 variant takes only an int channel id.
     */
    Observable<Result<Object>> getChannelById(int type, long channelId, long albumId, String title);

    /**
     * types goes out as one repeated "types" query parameter per element.
     */
    Observable<Result<PageBean<Object>>> findChannelsByType(int type, int page, int offset, int sortType, List<String> types);

    Observable<Result<List<VideoVipBean>>> getVideoVip(int origin, int type);

    Observable<Result<List<ChannelCategoryBean>>> getChannelCategory(int type);

    /**
     * sort, region, plot and year go out as strings, and Retrofit leaves out any query value
     * passed as null.
     */
    Observable<Result<PageBean<Object>>> findChannelsByCategory(int type, int page, int offset, String sort, String region, String plot, String year);

    /**
     * The keyword is sent under the query name title, not keyword.
     */
    Observable<Result<List<SearchChannelBean>>> findChannelsBySearch(String keyword);

    Observable<Result<List<ChannelBean>>> getSearchHotChannels();

    /**
     * The implementation serializes the bean to JSON itself and posts it as a ready-made body.
     */
    Observable<Result<Boolean>> addChannelPushMore(ChannelBean body);


    Observable<Result<List<TabCategory>>> getTabCategoryV2();
    Observable<Result<Map<String, Object>>> getHomeChannelV2(int typeId);
    Observable<Result<Object>> getChannelByIdV2(int channelId) ;
    Observable<Result<List<SearchChannelBean>>> findChannelsBySearchV2(String keyword);
    Observable<Result<List<ChannelBean>>> getSearchHotChannelsV2();
    /**
     * The popularity listing takes only type and paging, with no sort or filter arguments.
     */
    Observable<Result<PageBean<Object>>> findChannelsByPopularityV2(int type, int page, int offset);
    Observable<Result<List<ChannelCategoryBean>>> getChannelCategoryV2(int type);
    Observable<Result<List<TabCategory>>> getRankTabCategoryV2();
    Observable<Result<PageBean<Object>>> findChannelsByCategoryV2(int type, int page, int offset, String sort, String region, String plot, String year);
    Observable<Result<PageBean<Object>>> findChannelsBySortTypeV2(int type, int page, int offset, String sort);

}
