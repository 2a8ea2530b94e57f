/*
 * Supplies two OkHttp hooks that write timing and failure details to the Android log under one
 * tag. The interceptor brackets each call with start and end or fail lines plus the elapsed
 * milliseconds. The event listener reports lower-level stages: DNS lookups, new connections, and
 * failed connection attempts or calls. HttpManager installs both on every client it builds, so
 * each request is logged at both levels.
 */
package com.belmeVex.com.http;

import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络接口诊断：对所有经过 OkHttp 的请求打印耗时与失败原因，
 * 覆盖 DNS、连接、请求与响应等阶段。
 */
public final class NetworkDiagnostics {

    public static final String TAG = "WEBAPI_DIAG";

    private NetworkDiagnostics() {
    }

    /**
     * 记录请求开始/结束以及耗时（含失败信息）。
     */
    public static Interceptor interceptor() {
        return chain -> {
            Request request = chain.request();
            // nanoTime is monotonic, so the cost ignores wall-clock changes; for example,
            // 1,250,000,000 ns elapsed logs costMs=1250.
            long startNs = System.nanoTime();
            Log.i(TAG, "REQUEST start method=" + request.method() + " url=" + request.url()
                    + " host=" + request.url().host()
                    + " port=" + request.url().port()
                    + " path=" + request.url().encodedPath());
            try {
                // As an application interceptor, proceed covers everything downstream: later
                // interceptors, retries, redirects and receiving headers. It does not cover
                // reading the body, which happens after this returns.
                Response response = chain.proceed(request);
                long costMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
                Log.i(TAG, "REQUEST end method=" + request.method() + " url=" + request.url()
                        + " code=" + response.code() + " message=" + response.message()
                        + " costMs=" + costMs);
                return response;
            } catch (IOException e) {
                long costMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
                Log.e(TAG, "REQUEST fail method=" + request.method() + " url=" + request.url()
                        + " costMs=" + costMs
                        + " exception=" + e.getClass().getName()
                        + " message=" + e.getMessage(), e);
                // Rethrown so OkHttp and the caller still see the failure; the interceptor only
                // observes it.
                throw e;
            }
        };
    }

    /**
     * 细粒度事件监听：DNS、连接、调用失败等关键环节。
     */
    public static EventListener.Factory eventListenerFactory() {
        // The factory runs once per call and builds a fresh listener, so no state is shared
        // between calls.
        return call -> new EventListener() {
            @Override
            public void dnsStart(Call call, String domainName) {
                Log.i(TAG, "DNS start domain=" + domainName + " url=" + call.request().url());
            }

            @Override
            public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
                Log.i(TAG, "DNS end domain=" + domainName + " addresses=" + inetAddressList
                        + " url=" + call.request().url());
            }

            // Connect events fire only when a new connection is opened, so a request served from a
            // pooled connection logs no CONNECT lines.
            @Override
            public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
                Log.i(TAG, "CONNECT start address=" + inetSocketAddress
                        + " proxy=" + proxy + " url=" + call.request().url());
            }

            @Override
            public void connectEnd(Call call, InetSocketAddress inetSocketAddress,
                                   Proxy proxy, Protocol protocol) {
                Log.i(TAG, "CONNECT end address=" + inetSocketAddress
                        + " protocol=" + protocol + " url=" + call.request().url());
            }

            // May fire once for each route tried before a later route succeeds, so a line here
            // alone does not mean the call failed. callFailed below marks that.
            @Override
            public void connectFailed(Call call, InetSocketAddress inetSocketAddress,
                                      Proxy proxy, Protocol protocol, IOException ioe) {
                Log.e(TAG, "CONNECT fail address=" + inetSocketAddress
                        + " protocol=" + protocol
                        + " exception=" + ioe.getClass().getName()
                        + " message=" + ioe.getMessage()
                        + " url=" + call.request().url(), ioe);
            }

            @Override
            public void callFailed(Call call, IOException ioe) {
                Log.e(TAG, "CALL fail exception=" + ioe.getClass().getName()
                        + " message=" + ioe.getMessage()
                        + " url=" + call.request().url(), ioe);
            }
        };
    }
}
