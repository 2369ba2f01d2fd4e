/*
 * Implements the server API by delegating each call to mService, the ServerService-typed proxy
 * inherited from BaseHttpClient. Each Observable is returned unchanged, so subscription, threading
 * and error handling stay with the caller. The three protected overrides supply the service class,
 * the base URL and one interceptor that stamps a TOKEN header on outgoing requests. Only
 * addChannelPushMore does work of its own: it turns the bean into JSON with Gson and wraps it as
 * an application/json body before posting.
 */
package com.home.udianshijia.net.data;

import com.blankj.utilcode.util.GsonUtils;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.net.bean.ChannelCategoryBean;
import com.home.udianshijia.net.bean.PageBean;
import com.home.udianshijia.net.bean.Result;
import com.home.udianshijia.net.bean.SearchChannelBean;
import com.home.udianshijia.net.bean.TabCategory;
import com.home.udianshijia.net.bean.VideoVipBean;
import com.home.udianshijia.net.http.BaseHttpClient;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ServerHttpMethods extends BaseHttpClient<ServerService> implements IServerHttpInterface {
    @Override
    protected Class<ServerService> getRetrofitService() {
        return ServerService.class;
    }

    @Override
    protected String baseUrl() {
        // Every path in ServerService starts with "/", so Retrofit resolves it against the host
        // root and would drop any path segment added here. The system property points the app at
        // another server (the stand-in in tests and the start command).
        return System.getProperty("udianshijia.server", "https://api.videoapp.example/");
    }

    @Override
    protected List<Interceptor> addInterceptorList() {
        // A fresh list holding one interceptor is built on each call.
        List<Interceptor> interceptors = new ArrayList<>();
        // Adds the TOKEN header to every request
        interceptors.add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // header() replaces any TOKEN header already on the request rather than adding a
                // second one, and the rebuilt request is what the rest of the chain sees.
                return chain.proceed(chain.request().newBuilder()
                        .header("TOKEN", "YOUR_TOKEN")
                        .build());
            }
        });
        return interceptors;
    }

    @Override
    public Observable<Result<List<TabCategory>>> getTabCategory() {
        return mService.getTabCategory();
    }

    @Override
    public Observable<Result<List<TabCategory>>> getRankTabCategory() {
        return mService.getRankTabCategory();
    }

    @Override
    public Observable<Result<Map<String, Object>>> getHomeChannel(int typeId) {
        return mService.getHomeChannel(typeId);
    }

    @Override
    public Observable<Result<Object>> getChannelById(int type, long channelId, long albumId, String title) {
        // Arguments keep the service's query order: type, channelId, albumId, title.
        return mService.getChannelById(type,channelId, albumId,title);
    }

    @Override
    public Observable<Result<PageBean<Object>>> findChannelsByType(int type, int page, int offset, int sortType, List<String> types) {
        // The list passes through as is; an empty list adds no types parameter at all.
        return mService.findChannelsByType(type,page,offset,sortType,types);
    }

    @Override
    public Observable<Result<List<VideoVipBean>>> getVideoVip(int origin, int type) {
        return mService.getVideoVip(origin,type);
    }

    @Override
    public Observable<Result<List<ChannelCategoryBean>>> getChannelCategory(int type) {
        return mService.getChannelCategory(type);
    }

    @Override
    public Observable<Result<PageBean<Object>>> findChannelsByCategory(int type, int page, int offset, String sort, String region, String plot, String year) {
        return mService.findChannelsByCategory(type, page, offset, sort, region, plot, year);
    }

    @Override
    public Observable<Result<List<SearchChannelBean>>> findChannelsBySearch(String keyword) {
        return mService.findChannelsBySearch(keyword);
    }

    @Override
    public Observable<Result<List<ChannelBean>>> getSearchHotChannels() {
        return mService.getSearchHotChannels();
    }

    @Override
    public Observable<Result<Boolean>> addChannelPushMore(ChannelBean body) {
        // The bean is turned into JSON with GsonUtils before the call, so the posted body is
        // exactly that string.
        String json = GsonUtils.toJson(body);
        return mService.addChannelPushMore(createBody(json));
    }

    private RequestBody createBody(String json) {
        // OkHttp takes the charset from this media type and encodes the string as UTF-8, which
        // also sets the request's Content-Type.
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
    }

    

    /**
     * The V2 methods below mirror the earlier ones but reach /v2/ paths, and some take fewer
     * arguments; getChannelByIdV2, for one, takes only an int channel id.
     */
    @Override
    public Observable<Result<List<TabCategory>>> getTabCategoryV2() {
        return mService.getTabCategoryV2();
    }

    @Override
    public Observable<Result<Map<String, Object>>> getHomeChannelV2(int typeId) {
        return mService.getHomeChannelV2(typeId);
    }

    @Override
    public Observable<Result<Object>> getChannelByIdV2(int channelId) {
        return mService.getChannelByIdV2(channelId);
    }

    @Override
    public Observable<Result<List<SearchChannelBean>>> findChannelsBySearchV2(String keyword) {
        return mService.findChannelsBySearchV2(keyword);
    }

    @Override
    public Observable<Result<List<ChannelBean>>> getSearchHotChannelsV2() {
        return mService.getSearchHotChannelsV2();
    }

    @Override
    public Observable<Result<PageBean<Object>>> findChannelsByPopularityV2(int type, int page, int offset) {
        // Only type and paging are forwarded; the V2 popularity endpoint has no sort or filter
        // parameters.
        return mService.findChannelsByPopularityV2(type, page, offset);
    }

    @Override
    public Observable<Result<List<ChannelCategoryBean>>> getChannelCategoryV2(int type) {
        return mService.getChannelCategoryV2(type);
    }

    @Override
    public Observable<Result<List<TabCategory>>> getRankTabCategoryV2() {
        return mService.getRankTabCategoryV2();
    }

    @Override
    public Observable<Result<PageBean<Object>>> findChannelsByCategoryV2(int type, int page, int offset, String sort, String region, String plot, String year) {
        // Takes the same seven arguments as findChannelsByCategory and forwards them in order to
        // the V2 endpoint.
        return mService.findChannelsByCategoryV2(type, page, offset, sort, region, plot, year);
    }

    @Override
    public Observable<Result<PageBean<Object>>> findChannelsBySortTypeV2(int type, int page, int offset, String sort) {
        // Like the category listing, but with sort as the only filter.
        return mService.findChannelsBySortTypeV2(type, page, offset, sort);
    }
}
