package com.belmeVex.com.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.belmeVex.com.base.BaseCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Plain HTTP calls to the message server ({@link ApiConfig#imessUrl(String)}: "imess/getDeviceInfo"
 * asks whether a device is online, "imess/send" wakes it). These go around Retrofit and carry no
 * session cookie.
 */
public class SendRequest {

    private static final String TAG = "SendRequest";
    private static final String SUCCESS_CODE = "0000";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final int TIMEOUT_SECONDS = 15;

    private static volatile OkHttpClient client;
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private SendRequest() {
    }

    private static OkHttpClient getClient() {
        if (client == null) {
            synchronized (SendRequest.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return client;
    }

    /**
     * Posts the map as a JSON object (the same body the Retrofit call to imess/getDeviceInfo
     * sends) and reports the result on the main thread.
     * <p>
     * Success means an HTTP 2xx reply whose JSON "code", when present, is "0000"; the reply body is
     * then passed to {@link BaseCallBack#onSus(String)}. Anything else (no connection, timeout,
     * another HTTP status, another code) goes to {@link BaseCallBack#onErr(String)} with the body or
     * the exception message.
     *
     * @param url      full URL of the endpoint
     * @param params   the request fields; null sends an empty object
     * @param callBack receives the result; may be null
     */
    public static void PostRequest(String url, Map<String, String> params, final BaseCallBack callBack) {
        Request request;
        try {
            String json = new Gson().toJson(params == null ? new JsonObject() : params);
            request = new Request.Builder()
                    .url(url)
                    .post(RequestBody.create(json, JSON))
                    .build();
        } catch (IllegalArgumentException e) {
            // A malformed URL never reaches the network.
            Log.e(TAG, "PostRequest: bad request for " + url, e);
            deliverError(callBack, e.getMessage());
            return;
        }
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "PostRequest failed: " + url + ", " + e.getMessage());
                deliverError(callBack, e.getMessage() == null ? e.toString() : e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    Log.w(TAG, "PostRequest read failed: " + url + ", " + e.getMessage());
                    deliverError(callBack, e.getMessage());
                    return;
                }
                Log.i(TAG, "PostRequest " + url + " -> HTTP " + response.code());
                if (response.isSuccessful() && isSuccessCode(body)) {
                    deliver(callBack, body, true);
                } else {
                    deliverError(callBack, TextUtils.isEmpty(body) ? "HTTP " + response.code() : body);
                }
            }
        });
    }

    /**
     * True unless the body is a JSON object whose "code" differs from "0000". A body that is not
     * JSON, or has no code, counts as success because the HTTP status already did.
     */
    private static boolean isSuccessCode(String body) {
        if (TextUtils.isEmpty(body)) {
            return true;
        }
        try {
            JsonElement element = JsonParser.parseString(body);
            if (!element.isJsonObject()) {
                return true;
            }
            JsonElement code = element.getAsJsonObject().get("code");
            if (code == null || code.isJsonNull()) {
                return true;
            }
            return SUCCESS_CODE.equals(code.getAsString());
        } catch (RuntimeException e) {
            return true;
        }
    }

    private static void deliverError(BaseCallBack callBack, String err) {
        deliver(callBack, err, false);
    }

    private static void deliver(final BaseCallBack callBack, final String text, final boolean success) {
        if (callBack == null) {
            return;
        }
        MAIN_HANDLER.post(() -> {
            if (success) {
                callBack.onSus(text);
            } else {
                callBack.onErr(text);
            }
        });
    }
}
