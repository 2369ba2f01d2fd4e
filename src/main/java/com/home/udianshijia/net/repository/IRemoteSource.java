/*
 * Declares the app's remote data operations in callback form. Every method returns void and
 * delivers its outcome through the DataResult passed last, and that DataResult's generic type
 * fixes the payload shape. Each method takes a LifecycleTransformer first, which the
 * implementation composes onto the request so delivery is tied to a lifecycle. Methods named with
 * V2 form a second set beside the originals, several of them with matching parameters.
 */
package com.home.udianshijia.net.repository;

import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.net.bean.ChannelCategoryBean;
import com.home.udianshijia.net.bean.DataResult;
import com.home.udianshijia.net.bean.PageBean;
import com.home.udianshijia.net.bean.Result;
import com.home.udianshijia.net.bean.SearchChannelBean;
import com.home.udianshijia.net.bean.TabCategory;
import com.home.udianshijia.net.bean.VideoVipBean;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;
import java.util.Map;

public interface IRemoteSource {

    /**
     * Takes no query parameters; the TabCategory list arrives wrapped in a Result.
     */
    void getTabCategory(LifecycleTransformer lifecycleTransformer, DataResult<Result<List<TabCategory>>> resultDataResult);

    void getRankTabCategory(LifecycleTransformer lifecycleTransformer, DataResult<Result<List<TabCategory>>> result);

    /**
     * The payload is a String-to-Object map, so its keys and value types are set by the server
     * response, not by this signature.
     */
    void getHomeChannel(LifecycleTransformer lifecycleTransformer,int typeId, DataResult<Result<Map<String,Object>>> resultDataResult);

    /**
     * channelId and albumId are both long and sit side by side, so callers must keep their order;
     * swapping them still compiles.
     */
    void getChannelById(LifecycleTransformer lifecycleTransformer,int type,long channelId,long albumId,String title, DataResult<Result<Object>> resultDataResult);

    /**
     * types is handed through unchanged; page and offset are plain ints with no range check here.
     */
    void findChannelsByType(LifecycleTransformer lifecycleTransformer, int type, int page, int offset, int sortType, List<String> types, DataResult<Result<PageBean<Object>>> resultDataResult);

    void getVideoVip(LifecycleTransformer lifecycleTransformer, int origin, int type, DataResult<Result<List<VideoVipBean>>> resultDataResult);

    void getChannelCategory(LifecycleTransformer lifecycleTransformer, int type, DataResult<Result<List<ChannelCategoryBean>>> resultDataResult);

    /**
     * sort, region, plot and year share one type, so swapping any two compiles; the implementation
     * forwards them without checks.
     */
    void findChannelsByCategory(LifecycleTransformer lifecycleTransformer, int type, int page, int offset, String sort, String region, String plot, String year, DataResult<Result<PageBean<Object>>> resultDataResult);

    void findChannelsBySearch(LifecycleTransformer lifecycleTransformer, String search, DataResult<Result<List<SearchChannelBean>>> resultDataResult);

    void getSearchHotChannels(LifecycleTransformer lifecycleTransformer, DataResult<Result<List<ChannelBean>>> resultDataResult);

    /**
     * The Boolean inside the Result is the server's answer, and a successful call says nothing
     * about whether it is true.
     */
    void addChannelPushMore(LifecycleTransformer lifecycleTransformer, ChannelBean channelBean, DataResult<Result<Boolean>> resultDataResult);


    /**
     * Takes only an int channelId, unlike getChannelById, which takes a long channelId plus type,
     * albumId and title.
     */
    void getChannelByIdV2(LifecycleTransformer lifecycleTransformer,int channelId, DataResult<Result<Object>> resultDataResult);


    void getTabCategoryV2(LifecycleTransformer lifecycleTransformer, DataResult<Result<List<TabCategory>>> resultDataResult) ;

    void findChannelsBySearchV2(LifecycleTransformer lifecycleTransformer, String search, DataResult<Result<List<SearchChannelBean>>> resultDataResult) ;

    void getSearchHotChannelsV2(LifecycleTransformer lifecycleTransformer, DataResult<Result<List<ChannelBean>>> resultDataResult) ;


    void getRankTabCategoryV2(LifecycleTransformer lifecycleTransformer, DataResult<Result<List<TabCategory>>> resultDataResult) ;

    void getHomeChannelV2(LifecycleTransformer lifecycleTransformer, int typeId, DataResult<Result<Map<String, Object>>> resultDataResult) ;

    /**
     * Paged like findChannelsByType but without its sortType and types parameters.
     */
    void findChannelsByPopularityV2(LifecycleTransformer lifecycleTransformer, int type, int page, int offset, DataResult<Result<PageBean<Object>>> resultDataResult);

    void getChannelCategoryV2(LifecycleTransformer lifecycleTransformer, int type, DataResult<Result<List<ChannelCategoryBean>>> resultDataResult) ;

    void findChannelsByCategoryV2(LifecycleTransformer lifecycleTransformer, int type, int page, int offset, String sort, String region, String plot, String year, DataResult<Result<PageBean<Object>>> resultDataResult) ;

    /**
     * sort is a String here, while findChannelsByType takes an int sortType.
     */
    void findChannelsBySortTypeV2(LifecycleTransformer lifecycleTransformer, int type, int page, int offset, String sort, DataResult<Result<PageBean<Object>>> resultDataResult) ;

}
