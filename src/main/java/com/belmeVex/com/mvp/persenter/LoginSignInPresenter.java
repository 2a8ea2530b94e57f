/*
 * Signs a user in with account and password and saves the session for other presenters. The
 * password is sent as an MD5 hash with a fixed salt through EncryptUtils, along with the globally
 * selected device type as userType. The raw Retrofit Response is consumed instead of a
 * BaseConsumer so that the Set-Cookie headers can be read. On code "0000" the Authorization cookie
 * is saved under "token" and the whole LoginBean is saved as JSON under "user" in MMKV, and then
 * loginSus is called.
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
import com.belmeVex.com.mvp.contract.LoginSignInContract;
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

public class LoginSignInPresenter extends RxPresenter<LoginSignInContract.View> implements LoginSignInContract.Presenter {
    public static String SIGN_UP_MODE_PHONE = "phone";
    public static String SIGN_UP_MODE_EMAIL = "email";

    @Override
    public void login( final Context context, String account, String password) {

        JsonObject object = new JsonObject();
        object.addProperty("accountnumber", account);
        object.addProperty("password", EncryptUtils.encryptMD5ToString( password ,"PASSWORD_SALT_PLACEHOLDER"));
        object.addProperty("userType", DeviceTypeUtils.getGlobalSelectedDeviceType() );
        RequestBody body = RequestBody.create(object.toString(),
                MediaType.parse("application/json; charset=utf-8"));
        if (HttpManager.getHttpService() == null) {
            return;
        }

        final String errorToast = context.getResources().getString(R.string.systemError);
        addSubscribe(HttpManager.getHttpService()
                .login(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<LoginBean>>() {
                    @Override
                    public void accept(Response<LoginBean> data) throws Exception {
                        // A response with no body, including a non-2xx response whose body
                        // Retrofit leaves null, shows "Server error" with -1.
                        if (data.body() == null) {
                            mView.showError(-1, "Server error");
                            return;
                        }

                        if (data.body().getCode() == null) {
                            mView.showError(-1, "Server error");
                            return;
                        }

                        if (data.body().getCode().equals("0000")) {
                            // All Set-Cookie values are joined with ";" and split again, so the
                            // first pair of each cookie starts its own piece. For example, the
                            // headers "Authorization=abc; Path=/" and "X=1" give
                            // "Authorization=abc", " Path=/" and "X=1", and "Authorization=abc" is
                            // stored with its prefix included.
                            String token = TextUtils.join(";", data.headers().values("Set-Cookie"));
                            // A success code without any cookie is treated as a failure: nothing
                            // is stored and loginSus is not called.
                            if (TextUtils.isEmpty(token)) {
                                mView.showError(-3, errorToast);
                                return;
                            } else {
                                String[] strings = token.split(";");
                                for (String string : strings) {
                                    // If several pieces match, each one overwrites the previous,
                                    // so the last match is what stays stored.
                                    if (string.startsWith("Authorization=")) {
                                        MMKVHelper.getInstance().getDefault().encode("token", string );
                                    }
                                }
                            }
                            if (data.body().getCode().equals("0000")) {
                                Gson gson = new Gson();
                                // The full LoginBean JSON stored here is what FeedRecordsPresenter
                                // reads back to find the member id.
                                MMKVHelper.getInstance().getDefault().encode("user", gson.toJson( data.body() ) );
                                mView.loginSus( data.body() );
                            }
                        } else {
                            if (data.body().getMessage() == null) {
                                mView.showError(-1, "Server error");
                                return;
                            }
                            // The text shown is derived from the response code through
                            // StringUtil.getErrorInfo, not from the message. The message only has
                            // to be non-null.
                            mView.showError(-2, StringUtil.getErrorInfo(context, data.body().getCode()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("tang", throwable.getMessage() + "---");
                        if (throwable instanceof ConnectException) {
                            mView.showError(-4, context.getString(R.string.net_connect_exception));
                        } else {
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
