/*
 * Changes the password for an account and, on success, caches the returned user record locally.
 * changePwd builds a JSON body with the account under "mid" and the salted MD5 hex of the new
 * password. It sends the body on the IO scheduler and handles the reply on the main thread. The
 * raw Retrofit Response is inspected by hand, and only a body with code "0000" counts as success.
 * That success path stores the body as JSON under the MMKV key "user" and then calls changePwdSus.
 * Every other outcome ends in showError: -1 for a missing response, body, code or message, -2 for
 * a server message, -4 for a thrown error.
 */
package com.belmeVex.com.mvp.persenter;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.belmeVex.com.R;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.http.HttpManager;
import com.belmeVex.com.http.RxPresenter;
import com.belmeVex.com.mvp.contract.ChangePwdContract;
import com.belmeVex.com.mvp.model.LoginBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class ChangePwdPresenter extends RxPresenter<ChangePwdContract.View> implements ChangePwdContract.Presenter {
    @Override
    public void changePwd(final Context context, String account, String pwd) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mid",account);
        // The plain password is not put in the body; only the MD5 hex digest that EncryptUtils
        // computes from the password with the salt string is sent.
        jsonObject.addProperty("password", EncryptUtils.encryptMD5ToString(pwd,"PASSWORD_SALT_PLACEHOLDER"));
        RequestBody body = RequestBody.create(jsonObject.toString(),
                MediaType.parse("application/json; charset=utf-8"));
        if (HttpManager.getHttpService() == null) return;
        // The fallback text is resolved once, before subscribing, and captured as final so the
        // anonymous consumer below can use it.
        final String errorToast = context.getResources().getString(R.string.systemError);
        addSubscribe(HttpManager.getHttpService().changePwd(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<LoginBean>>() {
                    @Override
                    public void accept(Response<LoginBean> loginBeanResponse) throws Exception {
                        // The checks run in this order so that each later getter is only reached
                        // once the value it dereferences is known to be non-null.
                        if (loginBeanResponse == null || loginBeanResponse.body() == null){
                            mView.showError(-1, errorToast);
                            return;
                        }
                        if (loginBeanResponse.body().getCode() == null){
                            mView.showError(-1, errorToast);
                            return;
                        }
                        // Any code other than "0000", e.g. "0004", shows the server's message with
                        // -2. If that message is absent, the generic text is shown with -1
                        // instead.
                        if (!loginBeanResponse.body().getCode().equals("0000")){
                            if (loginBeanResponse.body().getMessage() == null){
                                mView.showError(-1, errorToast);
                                return;
                            }
                            mView.showError(-2,loginBeanResponse.body().getMessage());
                            return;
                        }
                        Gson gson = new Gson();
                        // The cache is written before the view is notified, so changePwdSus can
                        // already read the updated "user" entry.
                        MMKVHelper.getInstance().getDefault().encode("user", gson.toJson(loginBeanResponse.body()));
                        mView.changePwdSus(loginBeanResponse.body());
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
}
