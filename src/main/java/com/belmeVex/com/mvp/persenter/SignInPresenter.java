/*
 * Signs a user in by posting the account, a salted MD5 of the password and the globally selected
 * device type as JSON. It inspects the raw Retrofit Response so that the headers are available. On
 * a "0000" reply that carries cookies, it stores the Authorization cookie under "token" and the
 * Gson-serialised reply under "user" in the default MMKV store, then calls loginSus. Every failure
 * reaches the view through showError. The request runs on an io thread, and results are handled on
 * the main thread.
 */
package com.belmeVex.com.mvp.persenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.belmeVex.com.R;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.http.HttpManager;
import com.belmeVex.com.http.RxPresenter;
import com.belmeVex.com.mvp.contract.SignInContract;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.utils.DeviceTypeUtils;
import com.belmeVex.com.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class SignInPresenter extends RxPresenter<SignInContract.View> implements SignInContract.Presenter {
    public static String SIGN_UP_MODE_EMAIL = "email";
    public static String SIGN_UP_MODE_PHONE = "phone";
    /**
     * Subscribes with a plain Consumer of Response rather than a BaseConsumer, so no tokenError or
     * otherError hooks take part here.
     */
    @Override
    public void login(Context context,String account, String password) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("accountnumber", account);
        // The body holds the MD5 hex digest that EncryptUtils computes over the password together
        // with a fixed salt string, never the plain password.
        jsonObject.addProperty("password", EncryptUtils.encryptMD5ToString(password, "PASSWORD_SALT_PLACEHOLDER"));
        // The value sent is whatever device type is selected globally at the moment login is
        // called.
        String userType=DeviceTypeUtils.getGlobalSelectedDeviceType();
        jsonObject.addProperty("userType", userType);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(jsonObject.toString(),mediaType);
        if (HttpManager.getHttpService() == null) return;
        final String systemError=context.getResources().getString(R.string.systemError);
        addSubscribe(HttpManager.getHttpService().login(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<LoginBean>>() {
                               @Override
                               public void accept(Response<LoginBean> loginBeanResponse) throws Exception {
                                   // A missing body, which Retrofit gives for a non-2xx status, is
                                   // reported as -1 with "Server error".
                                   if(loginBeanResponse.body()==null)
                                   {
                                       mView.showError(-1,"Server error");
                                       return;
                                   }
                                    // A null code gives -1. A non-"0000" code with a null message
                                    // also gives -1. Otherwise the code itself, not the server
                                    // message, is turned into text by StringUtil.getErrorInfo
                                    // under -2.
                                    if (loginBeanResponse.body().getCode()==null) {
                                        mView.showError(-1,"Server error");
                                    } else if (!loginBeanResponse.body().getCode().equals("0000")) {
                                        if (loginBeanResponse.body().getMessage()==null) {
                                            mView.showError(-1,"Server error");
                                        }else
                                        mView.showError(-2,StringUtil.getErrorInfo(context, loginBeanResponse.body().getCode()));
                                    }
                                    else {
                                        // Joins all Set-Cookie values with ";" so the split below
                                        // breaks attributes apart. For example, headers
                                        // "Authorization=abc; Path=/" and "sid=x" yield the pieces
                                        // "Authorization=abc", " Path=/" and "sid=x".
                                        String cookie = TextUtils.join(";", loginBeanResponse.headers().values("Set-Cookie"));
                                        // A success reply without any Set-Cookie header is treated
                                        // as a failure: it reports -3 with the system error, and
                                        // nothing is stored.
                                        if (TextUtils.isEmpty(cookie)) {
                                            mView.showError(-3,systemError);
                                            return;
                                        }
                                        String[] cookies = cookie.split(";");

                                        for (String c : cookies) {
                                            // Only pieces that start exactly with "Authorization="
                                            // match, so one preceded by a space is skipped. The
                                            // piece is stored whole, prefix included, and a later
                                            // match overwrites an earlier one.
                                            if (c.startsWith("Authorization=")) {
                                                MMKVHelper.getInstance().getDefault().encode("token",c);
                                            }
                                        }
                                        if(loginBeanResponse.body().getCode().equals("0000"))
                                        {
                                            Gson gson=new Gson();
                                            // The full reply is written as JSON under "user"
                                            // before loginSus, so it is already in MMKV when the
                                            // view is notified.
                                            MMKVHelper.getInstance().getDefault().encode("user",gson.toJson(loginBeanResponse.body()));
                                            mView.loginSus(loginBeanResponse.body());
                                        }
                                    }


                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // ConnectException gets the connection message, and anything else
                                // gets the server-internal-error text, both under -4.
                                Log.e("tang",  throwable.getMessage()+"---");
                                if (throwable instanceof ConnectException)
                                    mView.showError(-4, context.getString(R.string.net_connect_exception));
                                else
                                    mView.showError(-4, context.getString(R.string.server_internal_error));
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {

                            }
                        }));
    }

}
