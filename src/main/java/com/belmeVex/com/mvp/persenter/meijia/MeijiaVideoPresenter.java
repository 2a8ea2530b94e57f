/*
 * Sends a JSON record of a device number and mid to the server and reports the result to the view.
 * addFoot builds the body, runs the call on an IO thread and handles every callback on the Android
 * main thread. The response code picks success, token-error or generic-error handling. The
 * subscription is handed to addSubscribe from RxPresenter.
 */
package com.belmeVex.com.mvp.persenter.meijia;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.belmeVex.com.R;
import com.belmeVex.com.http.BaseConsumer;
import com.belmeVex.com.http.HttpManager;
import com.belmeVex.com.http.HttpService;
import com.belmeVex.com.http.RxPresenter;
import com.belmeVex.com.mvp.contract.meijia.MeijiaVideoContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MeijiaVideoPresenter extends RxPresenter<MeijiaVideoContract.View> implements MeijiaVideoContract.Presenter {
    private static final String TAG = "MeijiaVideoPresenter";
    @Override
    public void addFoot(final Context context, String deviceno,String mid) {

        JsonObject jasonObject = new JsonObject();
        jasonObject.addProperty("deviceno",deviceno);
        jasonObject.addProperty("mid",mid);
        // The body is the JSON text sent with a UTF-8 JSON content type.
        RequestBody jsonBody = RequestBody.create(jasonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
        HttpService httpService = HttpManager.getHttpService();
        // With no HttpService the method returns quietly, so the view gets no callback at all.
        if (httpService == null) {
            return;
        }
        Disposable disposable = httpService.addFoot(jsonBody)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<Base>() {
                    @Override
                    public void accept(Base data) throws Exception {
                        Log.i(TAG, "accept: "+new Gson().toJson(data));
                        // Example: code "0403" goes to inTokenError, "0000" to addFootSus, and any
                        // other code such as "0001" to showError with -3 and the server's message.
                        switch (data.getCode()) {
                            case "0000":
                                mView.addFootSus(data);
                                break;
                            case "0004":
                            case "0005":
                            case "0403":
                                mView.inTokenError();
                                break;
                            default:
                                mView.showError(-3, data.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                        cancelCurrent();
                    }

                    @Override
                    public void otherError(String code) {
                        // StringUtil turns the raw code into text using the context, reported as
                        // -4.
                        mView.showError(-4, StringUtil.getErrorInfo(context, code));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("tang", throwable.getMessage()+"---");
                        // A ConnectException gets the connection message; any other throwable gets
                        // the server-error text, both with -4.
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
                });

        // The subscription is passed to addSubscribe from RxPresenter.
        addSubscribe(disposable);
    }
}
