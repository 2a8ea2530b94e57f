package com.belmeVex.com.http;

import android.text.TextUtils;

import com.belmeVex.com.datastore.mmkv.MMKVHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the session cookie with every request of the main API client.
 * <p>
 * The login, sign-up and password presenters keep the {@code Authorization=<token>} part of the
 * login reply's {@code Set-Cookie} header in MMKV under "token"; it goes back unchanged as a
 * {@code Cookie} header. Without a stored token the request is sent as it is. Replies are passed
 * on untouched, so the presenters still see their {@code Set-Cookie} header.
 */
public class CookiesInterceptor implements Interceptor {

    static final String TOKEN_KEY = "token";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = MMKVHelper.getInstance().getDefault().decodeString(TOKEN_KEY, "");
        if (TextUtils.isEmpty(token)) {
            return chain.proceed(request);
        }
        String existing = request.header("Cookie");
        String cookie = TextUtils.isEmpty(existing) ? token : existing + "; " + token;
        return chain.proceed(request.newBuilder()
                .header("Cookie", cookie)
                .build());
    }
}
