/*
 * Posts user feedback to the server and reports the outcome to the bound view. sendFb builds a
 * JSON body from type, mid, the feedback text (sent as "fconcent") and the phone (sent as
 * "fphone"). It subscribes through addSubscribe, with the work on the IO scheduler and delivery on
 * the main thread. A "0000" code calls sendFbSus. Other codes show the server message as -2, or
 * the generic systemError text as -3 when the code or message is missing. Network errors show -4.
 */
package com.belmeVex.com.mvp.persenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.belmeVex.com.R;
import com.belmeVex.com.http.BaseConsumer;
import com.belmeVex.com.http.HttpManager;
import com.belmeVex.com.http.RxPresenter;
import com.belmeVex.com.mvp.contract.FbContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FbPresenter extends RxPresenter<FbContract.View> implements FbContract.Presenter {
    public static String SIGN_UP_MODE_PHONE = "phone";
    public static String SIGN_UP_MODE_EMAIL = "email";

    @Override
    public void sendFb( final Context context, String fb, String fphone, String mid, String type ) {

        JsonObject object = new JsonObject();
        object.addProperty("type", type );
        object.addProperty("mid", mid);
        object.addProperty("fconcent", fb);
        object.addProperty("fphone", fphone);

        Log.i("tang", "request sign up code:::" + object);
        RequestBody body = RequestBody.create(object.toString(),
                MediaType.parse("application/json; charset=utf-8"));
        if (HttpManager.getHttpService() == null) {
            return;
        }

        // The fallback text is read from resources before subscribing, so every callback reuses
        // the same string.
        final String errorToast = context.getResources().getString(R.string.systemError);
        addSubscribe(HttpManager.getHttpService()
                .sendFb(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<Base>() {
                    @Override
                    public void accept(Base data) throws Exception {
                        super.accept(data);
                        // A null code is reported as a system error before any comparison, so
                        // equals below is never called on null.
                        if (data.getCode() == null) {
                            mView.showError(-3, errorToast);
                            return;
                        }
                        if (data.getCode().equals("0000")) {
                            mView.sendFbSus(data);
                        } else {
                            if (data.getMessage() == null) {
                                mView.showError(-3, errorToast);
                                return;
                            }
                            // Server-supplied messages use code -2 here, while the device settings
                            // presenter uses -3 for the same case.
                            mView.showError(-2, data.getMessage());
                        }
                    }

                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                        cancelCurrent();
                    }

                    @Override
                    public void otherError(String err) {
                        mView.showError(-4, StringUtil.getErrorInfo(context, err));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("tang", throwable.getMessage() + "---");
                        // A ConnectException shows the connection message; every other throwable
                        // shows the server-internal-error text.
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
