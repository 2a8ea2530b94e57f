/*
 * Builds and caches two Retrofit setups over OkHttp that differ only in whether a
 * CookiesInterceptor is added, and creates HttpService proxies from them. Both start from one base
 * builder with 30-second read, connect and write timeouts, the NetworkDiagnostics interceptor and
 * event listener, and basic HTTP logging. Each Retrofit is created on first use and reused
 * afterwards, so its base URL and client settings are fixed from that point on.
 */
package com.belmeVex.com.http;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求管理类
 */
public class HttpManager {

    /**
     * Read only when a Retrofit is first built; assigning a new value later does not change
     * instances already cached.
     */
    public static String BASE_URL = ApiConfig.BASE_URL;
    private static final String TAG = "HttpManage";
    private static Retrofit retrofit, noCookieRetrofit;
    private static HttpService httpService, noCookieHttpService;
    private static OkHttpClient client, noCookieClient;
    private static final int DEFAULT_READ_TIMEOUT = 30;
    private static final int DEFAULT_CONNECT_TIMEOUT = 30;
    private static final int DEFAULT_WRITE_TIMEOUT = 30;
    public static String language = "";
    private static final int OUT_TIME = 50000;

    /**
     * Builds a new proxy on every call and overwrites the cached field. All such proxies share the
     * one cookie-enabled Retrofit and its OkHttpClient.
     */
    public static HttpService getHttpService() {
        Log.i(TAG, "getHttpService: withCookie=true");
        httpService = getRetrofit().create(HttpService.class);
        return httpService;
    }

    public static HttpService getHttpServiceWithoutCookie() {
        Log.i(TAG, "getHttpServiceWithoutCookie: withCookie=false");
        noCookieHttpService = getNoCookieRetrofit().create(HttpService.class);
        return noCookieHttpService;
    }

    /**
     * Both lazy getters lock the same class monitor, so the first creation of one setup briefly
     * blocks the first creation of the other.
     */
    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (HttpManager.class) {
                if (retrofit == null) {
                    Log.i(TAG, "getRetrofit: create retrofit with cookie interceptor");
                    // Added after the base interceptors, so each request passes diagnostics and
                    // logging before reaching it. Apart from this interceptor, the no-cookie
                    // client is built identically.
                    client = createBaseClientBuilder()
                            .addInterceptor(new CookiesInterceptor())
                            .build();

                    retrofit = new Retrofit.Builder()
                            .baseUrl(BASE_URL)
                            .client(client)
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }

    private static Retrofit getNoCookieRetrofit() {
        if (noCookieRetrofit == null) {
            synchronized (HttpManager.class) {
                if (noCookieRetrofit == null) {
                    Log.i(TAG, "getNoCookieRetrofit: create retrofit without cookie interceptor");
                    noCookieClient = createBaseClientBuilder()
                            .build();

                    noCookieRetrofit = new Retrofit.Builder()
                            .baseUrl(BASE_URL)
                            .client(noCookieClient)
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                }
            }
        }
        return noCookieRetrofit;
    }

    private static OkHttpClient.Builder createBaseClientBuilder() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Application interceptors run in the order they are added. The diagnostics one is
        // outermost, so its logged cost includes the logging interceptor and any interceptor added
        // later.
        return new OkHttpClient().newBuilder()
                .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS)
                .eventListenerFactory(NetworkDiagnostics.eventListenerFactory())
                .addInterceptor(NetworkDiagnostics.interceptor())
                .addInterceptor(loggingInterceptor)
                .retryOnConnectionFailure(true);
    }
}
