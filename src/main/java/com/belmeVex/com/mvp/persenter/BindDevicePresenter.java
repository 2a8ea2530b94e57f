/*
 * Sends a device-binding request and reports failures back to the bound view. bind posts the
 * caller's string as a JSON body and runs the call on the IO scheduler. It delivers the result on
 * the Android main thread and registers the subscription through addSubscribe. A "5303" response
 * code, other error codes and thrown errors each end in showError with -4, and the token hook ends
 * in inTokenError. No success callback reaches the view from this presenter.
 */
package com.belmeVex.com.mvp.persenter;

import android.content.Context;
import android.util.Log;

import com.belmeVex.com.R;
import com.belmeVex.com.http.BaseConsumer;
import com.belmeVex.com.http.HttpManager;
import com.belmeVex.com.http.RxPresenter;
import com.belmeVex.com.mvp.contract.BindDeviceContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BindDevicePresenter extends RxPresenter<BindDeviceContract.View> implements BindDeviceContract.Presenter {

    @Override
    public void bind(final Context context,String data) {
        // The data string is sent unchanged as the request body, so the caller must pass text that
        // is already serialized JSON.
        RequestBody body = RequestBody.create(data, MediaType.parse("application/json; charset=utf-8"));
        // With no HTTP service the method returns before subscribing, so the view gets no callback
        // at all.
        if (HttpManager.getHttpService() == null) return;
        addSubscribe(HttpManager.getHttpService().bindDevice(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<Base>(){

                    @Override
                    public void accept(Base data) throws Exception {
                        // The shared BaseConsumer handling runs first; only after it returns is a
                        // "5303" code turned into an error for the view.
                        super.accept(data);
                        if (data.getCode().equals("5303")){
                            mView.showError(-4, data.getMessage());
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
                        // using the context captured from bind.
                        mView.showError(-4, StringUtil.getErrorInfo(context, code));
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A throwable with no message logs as "null---".
                        Log.e("tang",throwable.getMessage()+"---");
                        // A ConnectException gets the connection message; any other throwable gets
                        // the server-internal-error message.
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
