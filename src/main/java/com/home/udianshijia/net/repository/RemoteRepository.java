/*
 * Routes every IRemoteSource call through one shared ServerHttpMethods and turns each returned
 * Observable into a single callback on the caller's DataResult. BaseObserver decides when
 * onSuccess or onFailure runs, and each handler here calls setResult exactly once. Both handlers
 * pair a payload with a NetState whose boolean marks success. On success the NetState holds the
 * server's msg and the payload is passed on untouched. On failure it holds the numeric code as
 * text and a freshly built Result, while the failure msg goes only to the log.
 */
package com.home.udianshijia.net.repository;

import com.blankj.utilcode.util.LogUtils;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.net.bean.ChannelCategoryBean;
import com.home.udianshijia.net.bean.DataResult;
import com.home.udianshijia.net.bean.NetState;
import com.home.udianshijia.net.bean.PageBean;
import com.home.udianshijia.net.bean.Result;
import com.home.udianshijia.net.bean.SearchChannelBean;
import com.home.udianshijia.net.bean.TabCategory;
import com.home.udianshijia.net.bean.VideoVipBean;
import com.home.udianshijia.net.data.BaseObserver;
import com.home.udianshijia.net.data.ServerHttpMethods;
import com.home.udianshijia.net.http.RxAdapter;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;
import java.util.Map;

/**
 * Turns ServerHttpMethods observables into DataResult callbacks. Every method has the same shape:
 * apply RxAdapter's scheduler transformer and then the caller's lifecycle transformer (so nothing
 * reaches a screen that has closed), subscribe a BaseObserver, and report through
 * result.setResult from onSuccess or onFailure.
 */
public class RemoteRepository implements IRemoteSource {
    /**
     * Tag for the failure log lines; it holds the simple class name, "RemoteRepository".
     */
    private static final String TAG = RemoteRepository.class.getSimpleName();
    /**
     * The only request source every method delegates to. It is set once in the private constructor
     * and never reassigned, so all calls share its configuration.
     */
    private ServerHttpMethods serverHttpMethods;
    /**
     * Created eagerly during class initialization, which the JVM performs once and thread-safely,
     * so getInstance needs no locking and always returns this same object.
     */
    private static final RemoteRepository S_REQUEST_MANAGER = new RemoteRepository();


    /**
     * Private, so getInstance is the only way to obtain the repository. Any cost of constructing
     * ServerHttpMethods is paid when RemoteRepository is first initialized.
     */
    private RemoteRepository() {
        serverHttpMethods = new ServerHttpMethods();
    }

    /**
     * Never returns null: the field is final and assigned during class initialization, and a
     * failure there would stop the class from loading at all.
     */
    public static RemoteRepository getInstance() {
        return S_REQUEST_MANAGER;
    }


    /**
     * Loads the top-level tab categories and takes no arguments besides the transformer and
     * callback. lifecycleTransformer is a raw type, so compose accepts it unchecked. A null
     * transformer makes compose throw before subscribe is reached, so no callback ever fires.
     */
    @Override
    public void getTabCategory(LifecycleTransformer lifecycleTransformer, final DataResult<Result<List<TabCategory>>> result) {
        // Order matters here. The scheduler transformer wraps the request first and the lifecycle
        // transformer wraps that result, so the lifecycle transformer sits nearest the observer
        // and governs delivery for everything upstream of it. compose only wraps the Observable;
        // subscribe at the end is what starts the flow toward setResult.
        serverHttpMethods.getTabCategory().
                compose(RxAdapter.<Result<List<TabCategory>>>schedulersTransformer()).compose(lifecycleTransformer)
                .subscribe(new BaseObserver<Result<List<TabCategory>>>() {
                    @Override
                    public void onSuccess(Result<List<TabCategory>> data) {
                        // data is forwarded exactly as emitted, with no check of its contents
                        // here; the NetState text is the server's msg and the flag is true.
                        result.setResult(data, new NetState(data.getMsg(), true));
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        LogUtils.eTag(TAG, "getTabCategory---onFailure---code==" + code + "   msg==" + msg);
                        // The failure path returns a newly constructed Result and puts the code,
                        // as text, where success puts the server msg. For example, code 404 gives
                        // the NetState text "404" with flag false. Callers should branch on the
                        // flag, not on the payload.
                        result.setResult(new Result<List<TabCategory>>(), new NetState(String.valueOf(code), false));
                    }
                });

    }

    /**
     * Same flow as getTabCategory but backed by ServerHttpMethods.getRankTabCategory; both carry
     * the same payload type, so one DataResult type fits either.
     */
    @Override
    public void getRankTabCategory(LifecycleTransformer lifecycleTransformer, final DataResult<Result<List<TabCategory>>> result) {
        serverHttpMethods.getRankTabCategory().
                compose(RxAdapter.<Result<List<TabCategory>>>schedulersTransformer()).compose(lifecycleTransformer)
                .subscribe(new BaseObserver<Result<List<TabCategory>>>() {
                    @Override
                    public void onSuccess(Result<List<TabCategory>> data) {
                        result.setResult(data, new NetState(data.getMsg(), true));
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        LogUtils.eTag(TAG, "getRankTabCategory---onFailure---code==" + code + "   msg==" + msg);
                        // As in getTabCategory, msg is only logged and the caller receives the
                        // code string and false.
                        result.setResult(new Result<List<TabCategory>>(), new NetState(String.valueOf(code), false));
                    }
                });

    }

    /**
     * typeId is passed through unchanged. The payload stays an untyped map, so callers must
     * cast its values themselves.
     */
    @Override
    public void getHomeChannel(LifecycleTransformer lifecycleTransformer, int typeId, final DataResult<Result<Map<String, Object>>> result) {
        // typeId goes straight to ServerHttpMethods.getHomeChannel with no range check; an unknown
        // id is left for the server to reject.
        serverHttpMethods.getHomeChannel(typeId).
                compose(RxAdapter.<Result<Map<String, Object>>>schedulersTransformer()).compose(lifecycleTransformer)
                .subscribe(new BaseObserver<Result<Map<String, Object>>>() {
                    @Override
                    public void onSuccess(Result<Map<String, Object>> data) {
                        // The untyped map is passed on as is; no key is read or validated here.
                        result.setResult(data, new NetState(data.getMsg(), true));
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        LogUtils.eTag(TAG, "getHomeChannel---onFailure---code==" + code + "   msg==" + msg);
                        // The empty Result on failure has the same compile-time map type as a
                        // success, so only the NetState flag separates the two cases.
                        result.setResult(new Result<Map<String, Object>>(), new NetState(String.valueOf(code), false));
                    }
                });

    }

    /**
     * type, channelId, albumId and title are passed through unchanged. The payload is an untyped
     * Object, so callers must cast it.
     */
    @Override
    public void getChannelById(LifecycleTransformer lifecycleTransformer, int type, long channelId, long albumId, String title, final DataResult<Result<Object>> result) {
        // The four identifiers pass in the order type, channelId, albumId, title. channelId and
        // albumId are both long, so swapping them compiles silently and simply asks for another
        // record.
        serverHttpMethods.getChannelById(type, channelId, albumId, title).
                compose(RxAdapter.<Result<Object>>schedulersTransformer()).compose(lifecycleTransformer)
                .subscribe(new BaseObserver<Result<Object>>() {
                    @Override
                    public void onSuccess(Result<Object> data) {
                        result.setResult(data, new NetState(data.getMsg(), true));
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        LogUtils.eTag(TAG, "getHomeChannel---onFailure---code==" + code + "   msg==" + msg);
                        // The failure msg reaches only the log line above; the callback gets the
                        // code text and false.
                        result.setResult(new Result<Object>(), new NetState(String.valueOf(code), false));
                    }
                });

    }

    /**
     * type, page, offset, sortType and types are forwarded without validation, so any range
     * rules are left to the server.
     */
    @Override
    public void findChannelsByType(LifecycleTransformer lifecycleTransformer, int type, int page, int offset, int sortType, List<String> types, final DataResult<Result<PageBean<Object>>> result) {
        // Arguments keep the declared order, with sortType before types. page and offset are
        // neighbouring ints, so mixing them up compiles without complaint.
        serverHttpMethods.findChannelsByType(type, page, offset, sortType, types).
                compose(RxAdapter.<Result<PageBean<Object>>>schedulersTransformer()).compose(lifecycleTransformer)
                .subscribe(new BaseObserver<Result<PageBean<Object>>>() {
                    @Override
                    public void onSuccess(Result<PageBean<Object>> data) {
                        result.setResult(data, new NetState(data.getMsg(), true));
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        LogUtils.eTag(TAG, "findChannelsByType---onFailure---code==" + code + "   msg==" + msg);
                        // A failed page comes back as a fresh Result rather than an empty
                        // PageBean, so paging code must check the NetState flag before reading
                        // page data.
                        result.setResult(new Result<PageBean<Object>>(), new NetState(String.valueOf(code), false));
                    }
                });

    }

    /**
     * origin and type are forwarded unchanged. On failure the caller gets an empty
     * Result, not an empty list.
     */
    @Override
    public void getVideoVip(LifecycleTransformer lifecycleTransformer, int origin, int type, final DataResult<Result<List<VideoVipBean>>> result) {
        // origin comes before type both here and in the ServerHttpMethods call. Both are ints, so
        // the compiler cannot catch them swapped.
        serverHttpMethods.getVideoVip(origin, type).
                compose(RxAdapter.<Result<List<VideoVipBean>>>schedulersTransformer()).compose(lifecycleTransformer)
                .subscribe(new BaseObserver<Result<List<VideoVipBean>>>() {
                    @Override
                    public void onSuccess(Result<List<VideoVipBean>> data) {
                        // The list inside data is not inspected, so an empty list still arrives
                        // with the true flag.
                        result.setResult(data, new NetState(data.getMsg(), true));
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        LogUtils.eTag(TAG, "getVideoVip---onFailure---code==" + code + "   msg==" + msg);
                        result.setResult(new Result<List<VideoVipBean>>(), new NetState(String.valueOf(code), false));
                    }
                });

    }

    /**
     * type is forwarded unchanged, and failure yields an empty Result rather than an
     * empty list.
     */
    @Override
    public void getChannelCategory(LifecycleTransformer lifecycleTransformer, int type, final DataResult<Result<List<ChannelCategoryBean>>> result) {
        // type is the only request parameter; its meaning and range are decided by
        // ServerHttpMethods and the server, not here.
        serverHttpMethods.getChannelCategory(type).
                compose(RxAdapter.<Result<List<ChannelCategoryBean>>>schedulersTransformer()).compose(lifecycleTransformer)
                .subscribe(new BaseObserver<Result<List<ChannelCategoryBean>>>() {
                    @Override
                    public void onSuccess(Result<List<ChannelCategoryBean>> data) {
                        // Success passes the category list on unchanged, flagged true with the
                        // server's msg.
                        result.setResult(data, new NetState(data.getMsg(), true));
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        LogUtils.eTag(TAG, "getChannelCategory---onFailure---code==" + code + "   msg==" + msg);
                        result.setResult(new Result<List<ChannelCategoryBean>>(), new NetState(String.valueOf(code), false));
                    }
                });

    }

    /**
     * The string filters sort, region, plot and year are forwarded as given, so null or empty values
     * reach ServerHttpMethods untouched.
     */
    @Override
    public void findChannelsByCategory(LifecycleTransformer lifecycleTransformer, int type, int page, int offset, String sort, String region, String plot, String year, final DataResult<Result<PageBean<Object>>> result) {
        // Seven arguments pass in declaration order. sort, region, plot and year are all Strings,
        // so a misordering among them compiles cleanly and only shows up in the results.
        serverHttpMethods.findChannelsByCategory(type, page, offset, sort, region, plot, year).
                compose(RxAdapter.<Result<PageBean<Object>>>schedulersTransformer()).compose(lifecycleTransformer)
                .subscribe(new BaseObserver<Result<PageBean<Object>>>() {
                    @Override
                    public void onSuccess(Result<PageBean<Object>> data) {
                        result.setResult(data, new NetState(data.getMsg(), true));
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        LogUtils.eTag(TAG, "findChannelsByCategory---onFailure---code==" + code + "   msg==" + msg);
                        // As with findChannelsByType, paging callers get a fresh Result on failure
                        // and must rely on the flag.
                        result.setResult(new Result<PageBean<Object>>(), new NetState(String.valueOf(code), false));
                    }
                });

    }

    /**
     * The search text is forwarded unchanged, with no trimming, empty check or null check here, so
     * whatever the caller typed reaches ServerHttpMethods.findChannelsBySearch as is.
     */
    @Override
    public void findChannelsBySearch(LifecycleTransformer lifecycleTransformer, String search, final DataResult<Result<List<SearchChannelBean>>> result) {
        serverHttpMethods.findChannelsBySearch(search).
                compose(RxAdapter.<Result<List<SearchChannelBean>>>schedulersTransformer()).compose(lifecycleTransformer)
                .subscribe(new BaseObserver<Result<List<SearchChannelBean>>>() {
                    @Override
                    public void onSuccess(Result<List<SearchChannelBean>> data) {
                        result.setResult(data, new NetState(data.getMsg(), true));
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        LogUtils.eTag(TAG, "findChannelsBySearch---onFailure---code==" + code + "   msg==" + msg);
                        result.setResult(new Result<List<SearchChannelBean>>(), new NetState(String.valueOf(code), false));
                    }
                });

    }

    /**
     * Takes no query and goes through the same success and failure handling as the other list
     * loaders.
     */
    @Override
    public void getSearchHotChannels(LifecycleTransformer lifecycleTransformer, final DataResult<Result<List<ChannelBean>>> result) {
        serverHttpMethods.getSearchHotChannels().
                compose(RxAdapter.<Result<List<ChannelBean>>>schedulersTransformer()).compose(lifecycleTransformer)
                .subscribe(new BaseObserver<Result<List<ChannelBean>>>() {
                    @Override
                    public void onSuccess(Result<List<ChannelBean>> data) {
                        result.setResult(data, new NetState(data.getMsg(), true));
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        LogUtils.eTag(TAG, "getSearchHotChannels---onFailure---code==" + code + "   msg==" + msg);
                        result.setResult(new Result<List<ChannelBean>>(), new NetState(String.valueOf(code), false));
                    }
                });

    }

    /**
     * Sends channelBean as given. The NetState flag only reports that the call completed through
     * onSuccess; whether the server accepted the channel is the Boolean inside the Result, which
     * can still be false.
     */
    @Override
    public void addChannelPushMore(LifecycleTransformer lifecycleTransformer, ChannelBean channelBean, final DataResult<Result<Boolean>> result) {
        serverHttpMethods.addChannelPushMore(channelBean).
                compose(RxAdapter.<Result<Boolean>>schedulersTransformer()).compose(lifecycleTransformer)
                .subscribe(new BaseObserver<Result<Boolean>>() {
                    @Override
                    public void onSuccess(Result<Boolean> data) {
                        result.setResult(data, new NetState(data.getMsg(), true));
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        LogUtils.eTag(TAG, "getSearchHotChannels---onFailure---code==" + code + "   msg==" + msg);
                        // On failure no Boolean is set here, so the caller must not read the
                        // payload as an answer when the flag is false.
                        result.setResult(new Result<Boolean>(), new NetState(String.valueOf(code), false));
                    }
                });

    }

    /**
     * The V2 counterpart of getTabCategory with identical handling; only the ServerHttpMethods
     * call differs, so a caller can switch between them without changing how results are read.
     */
    @Override
    public void getTabCategoryV2(LifecycleTransformer lifecycleTransformer, final DataResult<Result<List<TabCategory>>> result) {
        serverHttpMethods.getTabCategoryV2().
                compose(RxAdapter.<Result<List<TabCategory>>>schedulersTransformer()).compose(lifecycleTransformer)
                .subscribe(new BaseObserver<Result<List<TabCategory>>>() {
                    @Override
                    public void onSuccess(Result<List<TabCategory>> data) {
                        result.setResult(data, new NetState(data.getMsg(), true));
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        LogUtils.eTag(TAG, "getTabCategoryV2---onFailure---code==" + code + "   msg==" + msg);
                        result.setResult(new Result<List<TabCategory>>(), new NetState(String.valueOf(code), false));
                    }
                });

    }

    /**
     * V2 home channels for typeId, with an untyped map payload as in getHomeChannel.
     */
    @Override
    public void getHomeChannelV2(LifecycleTransformer lifecycleTransformer, int typeId, final DataResult<Result<Map<String, Object>>> result) {
        // typeId is forwarded unchanged to the V2 endpoint, exactly as getHomeChannel does for the
        // original.
        serverHttpMethods.getHomeChannelV2(typeId).
                compose(RxAdapter.<Result<Map<String, Object>>>schedulersTransformer()).compose(lifecycleTransformer)
                .subscribe(new BaseObserver<Result<Map<String, Object>>>() {
                    @Override
                    public void onSuccess(Result<Map<String, Object>> data) {
                        result.setResult(data, new NetState(data.getMsg(), true));
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        LogUtils.eTag(TAG, "getHomeChannelV2---onFailure---code==" + code + "   msg==" + msg);
                        // The failure Result has the same map type as a success, so only the false
                        // flag marks the failure.
                        result.setResult(new Result<Map<String, Object>>(), new NetState(String.valueOf(code), false));
                    }
                });

    }

    /**
     * Unlike getChannelById, this takes only channelId, and as an int rather than a long, so a
     * caller holding a long id must narrow it first.
     */
    @Override
    public void getChannelByIdV2(LifecycleTransformer lifecycleTransformer,  int channelId, final DataResult<Result<Object>> result) {
        serverHttpMethods.getChannelByIdV2(channelId).
                compose(RxAdapter.<Result<Object>>schedulersTransformer()).compose(lifecycleTransformer)
                .subscribe(new BaseObserver<Result<Object>>() {
                    @Override
                    public void onSuccess(Result<Object> data) {
                        result.setResult(data, new NetState(data.getMsg(), true));
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        LogUtils.eTag(TAG, "getChannelByIdV2---onFailure---code==" + code + "   msg==" + msg);
                        result.setResult(new Result<Object>(), new NetState(String.valueOf(code), false));
                    }
                });

    }

    /**
     * V2 search, forwarding the search text unchanged just as findChannelsBySearch does.
     */
    @Override
    public void findChannelsBySearchV2(LifecycleTransformer lifecycleTransformer, String search, final DataResult<Result<List<SearchChannelBean>>> result) {
        serverHttpMethods.findChannelsBySearchV2(search).
                compose(RxAdapter.<Result<List<SearchChannelBean>>>schedulersTransformer()).compose(lifecycleTransformer)
                .subscribe(new BaseObserver<Result<List<SearchChannelBean>>>() {
                    @Override
                    public void onSuccess(Result<List<SearchChannelBean>> data) {
                        result.setResult(data, new NetState(data.getMsg(), true));
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        LogUtils.eTag(TAG, "findChannelsBySearchV2---onFailure---code==" + code + "   msg==" + msg);
                        result.setResult(new Result<List<SearchChannelBean>>(), new NetState(String.valueOf(code), false));
                    }
                });

    }

    /**
     * V2 counterpart of getSearchHotChannels: no query and the same result and failure shape.
     */
    @Override
    public void getSearchHotChannelsV2(LifecycleTransformer lifecycleTransformer, final DataResult<Result<List<ChannelBean>>> result) {
        serverHttpMethods.getSearchHotChannelsV2().
                compose(RxAdapter.<Result<List<ChannelBean>>>schedulersTransformer()).compose(lifecycleTransformer)
                .subscribe(new BaseObserver<Result<List<ChannelBean>>>() {
                    @Override
                    public void onSuccess(Result<List<ChannelBean>> data) {
                        result.setResult(data, new NetState(data.getMsg(), true));
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        LogUtils.eTag(TAG, "getSearchHotChannelsV2---onFailure---code==" + code + "   msg==" + msg);
                        result.setResult(new Result<List<ChannelBean>>(), new NetState(String.valueOf(code), false));
                    }
                });

    }

    /**
     * V2 counterpart of getRankTabCategory with the same TabCategory payload and handling.
     */
    @Override
    public void getRankTabCategoryV2(LifecycleTransformer lifecycleTransformer, final DataResult<Result<List<TabCategory>>> result) {
        serverHttpMethods.getRankTabCategoryV2().
                compose(RxAdapter.<Result<List<TabCategory>>>schedulersTransformer()).compose(lifecycleTransformer)
                .subscribe(new BaseObserver<Result<List<TabCategory>>>() {
                    @Override
                    public void onSuccess(Result<List<TabCategory>> data) {
                        result.setResult(data, new NetState(data.getMsg(), true));
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        LogUtils.eTag(TAG, "getRankTabCategoryV2---onFailure---code==" + code + "   msg==" + msg);
                        result.setResult(new Result<List<TabCategory>>(), new NetState(String.valueOf(code), false));
                    }
                });

    }

    /**
     * type, page and offset are forwarded unchanged.
     */
    @Override
    public void findChannelsByPopularityV2(LifecycleTransformer lifecycleTransformer, int type, int page, int offset, final DataResult<Result<PageBean<Object>>> result) {
        // Unlike findChannelsByType, no sortType or types list goes with the request, only type,
        // page and offset.
        serverHttpMethods.findChannelsByPopularityV2(type, page, offset).
                compose(RxAdapter.<Result<PageBean<Object>>>schedulersTransformer()).compose(lifecycleTransformer)
                .subscribe(new BaseObserver<Result<PageBean<Object>>>() {
                    @Override
                    public void onSuccess(Result<PageBean<Object>> data) {
                        result.setResult(data, new NetState(data.getMsg(), true));
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        LogUtils.eTag(TAG, "findChannelsByPopularityV2---onFailure---code==" + code + "   msg==" + msg);
                        result.setResult(new Result<PageBean<Object>>(), new NetState(String.valueOf(code), false));
                    }
                });

    }

    /**
     * V2 categories of channel type; failure yields an empty Result rather than an empty list.
     */
    @Override
    public void getChannelCategoryV2(LifecycleTransformer lifecycleTransformer, int type, final DataResult<Result<List<ChannelCategoryBean>>> result) {

        // type goes to the V2 endpoint unchanged; the handling matches getChannelCategory.
        serverHttpMethods.getChannelCategoryV2(type).
                compose(RxAdapter.<Result<List<ChannelCategoryBean>>>schedulersTransformer()).compose(lifecycleTransformer)
                .subscribe(new BaseObserver<Result<List<ChannelCategoryBean>>>() {
                    @Override
                    public void onSuccess(Result<List<ChannelCategoryBean>> data) {
                        result.setResult(data, new NetState(data.getMsg(), true));
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        LogUtils.eTag(TAG, "getChannelCategoryV2---onFailure---code==" + code + "   msg==" + msg);
                        result.setResult(new Result<List<ChannelCategoryBean>>(), new NetState(String.valueOf(code), false));
                    }
                });

    }

    /**
     * The string filters sort, region, plot and year are forwarded as given, as in
     * findChannelsByCategory.
     */
    @Override
    public void findChannelsByCategoryV2(LifecycleTransformer lifecycleTransformer, int type, int page, int offset, String sort, String region, String plot, String year, final DataResult<Result<PageBean<Object>>> result) {
        // Arguments keep the same order as in findChannelsByCategory, with the four String filters
        // last and unchecked.
        serverHttpMethods.findChannelsByCategoryV2(type, page, offset, sort, region, plot, year) .
                compose(RxAdapter.<Result<PageBean<Object>>>schedulersTransformer()).compose(lifecycleTransformer)
                .subscribe(new BaseObserver<Result<PageBean<Object>>>() {
                    @Override
                    public void onSuccess(Result<PageBean<Object>> data) {
                        result.setResult(data, new NetState(data.getMsg(), true));
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        LogUtils.eTag(TAG, "findChannelsByCategoryV2---onFailure---code==" + code + "   msg==" + msg);
                        result.setResult(new Result<PageBean<Object>>(), new NetState(String.valueOf(code), false));
                    }
                });
    }

    /**
     * Same paging and PageBean payload as findChannelsByCategoryV2, ordered by sort.
     */
    @Override
    public void findChannelsBySortTypeV2(LifecycleTransformer lifecycleTransformer, int type, int page, int offset, String sort, final DataResult<Result<PageBean<Object>>> result) {
        // sort is a String here, while findChannelsByType takes sortType as an int, so values
        // cannot move between the two without conversion.
        serverHttpMethods.findChannelsBySortTypeV2(type, page, offset, sort).
                compose(RxAdapter.<Result<PageBean<Object>>>schedulersTransformer()).compose(lifecycleTransformer)
                .subscribe(new BaseObserver<Result<PageBean<Object>>>() {
                    @Override
                    public void onSuccess(Result<PageBean<Object>> data) {
                        result.setResult(data, new NetState(data.getMsg(), true));
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        LogUtils.eTag(TAG, "findChannelsBySortTypeV2---onFailure---code==" + code + "   msg==" + msg);
                        // Like every other method here, a failure returns a fresh Result with the
                        // code text and false, and the msg goes only to the log.
                        result.setResult(new Result<PageBean<Object>>(), new NetState(String.valueOf(code), false));
                    }
                });
    }

}
