/*
 * Handles two account calls for the view: login signs in and stores the session, and commitNewPwd
 * submits a new password. Both build a JSON body with the account under "accountnumber" and the
 * salted MD5 hex of the password. Both run the call on the IO scheduler, handle the reply on the
 * main thread and register the subscription with addSubscribe. login reads the raw Retrofit
 * Response so it can pull the Authorization cookie from the headers. It then caches the token and
 * the user record in the default MMKV store before calling loginSus. commitNewPwd goes through
 * BaseConsumer, calling commitPwdSus on "0000" and showError otherwise, and stores nothing.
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
import com.belmeVex.com.http.BaseConsumer;
import com.belmeVex.com.http.HttpManager;
import com.belmeVex.com.http.RxPresenter;
import com.belmeVex.com.mvp.contract.CommitNewPwdContract;
import com.belmeVex.com.mvp.model.Base;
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

public class CommitNewPwdPresenter extends RxPresenter<CommitNewPwdContract.View> implements CommitNewPwdContract.Presenter {
    @Override
    public void login(final Context context, String account, String password) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("accountnumber",account);
        jsonObject.addProperty("password", EncryptUtils.encryptMD5ToString(password,"PASSWORD_SALT_PLACEHOLDER"));
        // Login also sends the globally selected device type as userType; the body built in
        // commitNewPwd carries no such field.
        jsonObject.addProperty("userType", DeviceTypeUtils.getGlobalSelectedDeviceType());
        RequestBody body = RequestBody.create(jsonObject.toString(),
                MediaType.parse("application/json; charset=utf-8"));
        if (HttpManager.getHttpService() == null) return;
        // The fallback text is resolved once, before subscribing, and captured as final for the
        // anonymous consumer.
        final String errorToast = context.getResources().getString(R.string.systemError);
        addSubscribe(HttpManager.getHttpService().login(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<LoginBean>>() {
                    @Override
                    public void accept(Response<LoginBean> loginBeanResponse) throws Exception {
                        // The body, then its code, then its message are null-checked in that
                        // order. Each missing value ends in the generic text with -1.
                        if (loginBeanResponse.body() == null){
                            mView.showError(-1, errorToast);
                            return;
                        }
                        if (loginBeanResponse.body().getCode() == null){
                            mView.showError(-1, errorToast);
                            return;
                        }
                        // A code other than "0000" stops here, so for a failed login no token or
                        // user record is written. The server message is shown with -2.
                        if (!loginBeanResponse.body().getCode().equals("0000")){
                            if (loginBeanResponse.body().getMessage() == null){
                                mView.showError(-1, errorToast);
                                return;
                            }
                            mView.showError(-2, loginBeanResponse.body().getMessage());
                            return;
                        }

                        // the auth token comes back as the "Authorization=" part of the cookie
                        String cookie = TextUtils.join(";", loginBeanResponse.headers().values("Set-Cookie"));
                        // A success reply with no Set-Cookie header is treated as a failure, and
                        // this happens before anything is written to storage.
                        if (TextUtils.isEmpty(cookie)){
                            mView.showError(-1, errorToast);
                            return;
                        }
                        // Example: headers "Authorization=abc; Path=/" and "sid=1" join to
                        // "Authorization=abc; Path=/;sid=1". That splits into "Authorization=abc",
                        // " Path=/" and "sid=1". Only the first piece matches, and it is stored
                        // whole, prefix included, as "token". A piece that follows "; " keeps its
                        // leading space and never matches. If several pieces match, the last one
                        // written wins. If none match, the stored token is left as it was and
                        // login still proceeds.
                        String[] cookies = cookie.split(";");
                        for (String c: cookies) {
                            if (c.startsWith("Authorization=")){
                                MMKVHelper.getInstance().getDefault().encode("token", c);
                            }
                        }

                        // The user record is written under "user" after the token and before
                        // loginSus, so the view can read both entries when it is notified.
                        if (loginBeanResponse.body().getCode().equals("0000")){
                            Gson gson = new Gson();
                            MMKVHelper.getInstance().getDefault().encode("user", gson.toJson(loginBeanResponse.body()));
                            mView.loginSus(loginBeanResponse.body());
                        }

                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("tang",throwable.getMessage()+"---");
                        // A ConnectException gets the connection message; any other throwable gets
                        // the server-internal-error message, both with -4.
                        if (throwable instanceof ConnectException) {
                            mView.showError(-4, context.getString(R.string.net_connect_exception));
                        }else {
                            mView.showError(-4, context.getString(R.string.server_internal_error));
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }));
    }

    @Override
    public void commitNewPwd(final Context context, String account, String pwd) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("accountnumber",account);
        // This uses the same account key and salted MD5 as login, but the request carries no
        // userType.
        jsonObject.addProperty("password", EncryptUtils.encryptMD5ToString(pwd,"PASSWORD_SALT_PLACEHOLDER"));
        RequestBody body = RequestBody.create(jsonObject.toString(),
                MediaType.parse("application/json; charset=utf-8"));
        if (HttpManager.getHttpService() == null) return;
        final String errorToast = context.getResources().getString(R.string.systemError);
        addSubscribe(HttpManager.getHttpService().commitNewPwd(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<Base>(){

                    @Override
                    public void accept(Base data) throws Exception {
                        // BaseConsumer supplies the parsed Base directly, so there is no Response
                        // or header handling here. A null code gives the generic text with -1.
                        if (data.getCode() == null){
                            mView.showError(-1, errorToast);
                            return;
                        }
                        // "0000" hands the whole Base to commitPwdSus. Any other code shows the
                        // server message with -3, or the generic text with -1 when the message is
                        // null.
                        if (data.getCode().equals("0000")){
                            mView.commitPwdSus(data);
                        }else {
                            if (data.getMessage() == null){
                                mView.showError(-1, errorToast);
                                return;
                            }
                            mView.showError(-3, data.getMessage());
                        }
                    }

                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                        // The view is told first, and then the presenter's current work is
                        // cancelled through cancelCurrent.
                        cancelCurrent();
                    }

                    @Override
                    public void otherError(String code) {
                        // The error code is turned into display text by StringUtil.getErrorInfo,
                        // using the captured context.
                        mView.showError(-4, StringUtil.getErrorInfo(context, code));
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("tang",throwable.getMessage()+"---");
                        if (throwable instanceof ConnectException) {
                            // A ConnectException gets the connection message; any other throwable
                            // gets the server-internal-error message.
                            mView.showError(-4, context.getString(R.string.net_connect_exception));
                        }else {
                            mView.showError(-4, context.getString(R.string.server_internal_error));
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }));
    }
}
