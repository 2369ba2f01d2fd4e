/*
 * Builds a Retrofit service proxy for an interface type chosen by a subclass. The constructor sets
 * up an OkHttp builder with fixed timeouts, a RequestInterceptor and retry on connection failure,
 * then adds any extra interceptors from the subclass. It then builds Retrofit against the
 * subclass's baseUrl, with the RxJava2 call adapter and the Gson converter, and stores the proxy
 * in mService. The three abstract methods run inside the superclass constructor, so subclass
 * instance fields are not yet initialized when they are called.
 */
package com.home.udianshijia.net.http;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseHttpClient<T> {

    private static final int DEFAULT_READ_TIMEOUT_SECONDS = 30;
    private static final int DEFAULT_WRITE_TIMEOUT_SECONDS = 30;
    private static final int DEFAULT_CONNECT_TIMEOUT_SECONDS = 15;

    protected OkHttpClient.Builder okHttpBuilderRos;
    protected Retrofit mRetrofitRos;
    protected T mService;





    public BaseHttpClient() {
        okHttpBuilderRos = new OkHttpClient.Builder()
                .readTimeout(DEFAULT_READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .connectTimeout(DEFAULT_CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new RequestInterceptor())
                .retryOnConnectionFailure(true);
        // addInterceptorList is called again for the null check, the size check, every loop test
        // and every get, so it must return the same contents each time. A null or empty result
        // leaves only RequestInterceptor in place.
        if (addInterceptorList() != null && addInterceptorList().size() != 0) {
            for (int i = 0; i < addInterceptorList().size(); i++) {
                okHttpBuilderRos.addInterceptor(addInterceptorList().get(i));
            }
        }
        OkHttpClient okHttpClientRos = okHttpBuilderRos.build();
        mRetrofitRos = new Retrofit.Builder()
                .client(okHttpClientRos)
                .baseUrl(baseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mService = mRetrofitRos.create(getRetrofitService());
    }

    protected abstract List<Interceptor> addInterceptorList();

    protected abstract String baseUrl();

    protected abstract Class<T> getRetrofitService();

}
