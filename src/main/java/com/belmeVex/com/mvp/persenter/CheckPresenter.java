/*
 * Fetches the device list for the view. Of the DeviceContract.Presenter methods, only
 * seeDeviceList has a body, while check, bind, unbind, wakeUp and checkVamAIDevice return without
 * doing anything. seeDeviceList passes the JSON string straight to showDeviceList, subscribes on
 * the IO scheduler, observes on the main thread and registers the subscription with addSubscribe.
 * Each reply is logged as JSON and then sorted by its code. "0000" goes to seeDeviceListSus,
 * "0004", "0005" and "0403" go to inTokenError, and anything else goes to showError(-3). Thrown
 * errors become showError(-4) with a connection or server message.
 */
package com.belmeVex.com.mvp.persenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.belmeVex.com.R;
import com.belmeVex.com.http.BaseConsumer;
import com.belmeVex.com.http.HttpManager;
import com.belmeVex.com.http.RxPresenter;
import com.belmeVex.com.mvp.contract.DeviceContract;
import com.belmeVex.com.mvp.model.DeviceListModel;
import com.belmeVex.com.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;

public class CheckPresenter extends RxPresenter<DeviceContract.View> implements DeviceContract.Presenter {
    /**
     * Log tag for the response dump in seeDeviceList.
     */
    private static final String TAG = "CheckPresenter";
    @Override
    public void check(Context context, String mid) {

    }

    @Override
    public void seeDeviceList(final Context context, String jsonString) {
        // With no HTTP service the method returns before subscribing, so the view gets no
        // callback.
        if (HttpManager.getHttpService() == null) return;
        addSubscribe(HttpManager.getHttpService().showDeviceList(jsonString)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<DeviceListModel>(){

                    @Override
                    public void accept(DeviceListModel data) throws Exception {
                        // The whole model is logged at info level before its code is examined, so
                        // failed replies are logged as well as successful ones.
                        Log.i(TAG, "accept: "+new Gson().toJson(data));
                        // The switch compares with String.equals, so only exact matches are
                        // caught; a code such as " 0000" with a leading space falls to default.
                        switch (data.getCode()){
                            case "0000":
                                mView.seeDeviceListSus(context,data);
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
                        // A ConnectException gets the connection message; any other throwable gets
                        // the server-internal-error message.
                        if (throwable instanceof ConnectException) {
                            mView.showError(-4, context.getString(R.string.net_connect_exception));
                        }else {
                            mView.showError(-4, context.getString(R.string.server_internal_error));
                        }
                    }
                }));
    }

    @Override
    public void bind(Context context, String deviceNo, String bindUser) {

    }

    @Override
    public void unbind(Context context, String deviceId, String bindUser) {

    }

    @Override
    public void wakeUp(Context context, String deviceId) {

    }

    @Override
    public void checkVamAIDevice(Context context, String mid) {

    }


}
