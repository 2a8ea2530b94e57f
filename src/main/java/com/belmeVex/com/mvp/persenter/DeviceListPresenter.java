/*
 * Sends bind and unbind requests for a VamAIPro device and reports each outcome to the
 * DeviceListContract view. Each method turns a VamAIProParamsBean into a JSON body with Gson. It
 * runs the HTTP call on the io scheduler and delivers results on the Android main thread.
 * Responses are routed by their string code: "0000" goes to the success callback, "0004", "0005"
 * and "0403" go to inTokenError, and any other code becomes showError(-3, message). Transport
 * failures become showError(-4, ...), and both methods return without sending anything when
 * HttpManager has no service.
 */
package com.belmeVex.com.mvp.persenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.belmeVex.com.R;
import com.belmeVex.com.http.BaseConsumer;
import com.belmeVex.com.http.HttpManager;
import com.belmeVex.com.http.RxPresenter;
import com.belmeVex.com.mvp.contract.DeviceListContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.VamAIProBean;
import com.belmeVex.com.mvp.model.VamAIProParamsBean;
import com.belmeVex.com.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 设备列表-设备类型功能-VamAIPro设备
 */
public class DeviceListPresenter extends RxPresenter<DeviceListContract.View> implements DeviceListContract.Presenter {
    @Override
    public void bind(Context context, String deviceNo, String bindUser) {
        // With no service there is no request and no view callback, so the caller gets no signal
        // of either success or failure.
        if (HttpManager.getHttpService() == null)
            return;
        VamAIProParamsBean bn = new VamAIProParamsBean(deviceNo, bindUser);
        Log.i("DeviceTypeBind", "VamAIPro binding request: deviceNo=" + deviceNo + ", mid=" + bindUser + ", type=" + bn.getType());
        // The bean is serialized with a new Gson instance and sent as application/json;
        // charset=UTF-8.
        RequestBody body = RequestBody.create(new Gson().toJson(bn), MediaType.parse("application/json; charset=UTF-8"));
        // subscribeOn and unsubscribeOn keep the network work and its disposal on io threads.
        // observeOn moves every callback below onto the main thread, where the view is touched.
        // The resulting subscription is handed to addSubscribe.
        addSubscribe(HttpManager.getHttpService().bindVamAiProDevice(body).
                subscribeOn(Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<VamAIProBean>() {
                    @Override
                    public void accept(VamAIProBean bindBean) throws Exception {
                        super.accept(bindBean);
                        // A null body takes the same path as the tokenError hook, inTokenError
                        // plus cancelCurrent, and returns before the switch reads getCode.
                        if (bindBean == null) {
                            mView.inTokenError();
                            cancelCurrent();
                            return;
                        }
                        // A switch on a String compares with equals. For example, code "0005"
                        // falls through with "0004" and "0403" to inTokenError, while "1001" takes
                        // the default and shows the server's message with -3.
                        switch (bindBean.getCode()) {
                            case "0000":
                                mView.bindSus(context, bindBean);
                                break;
                            case "0004":
                            case "0005":
                            case "0403":
                                mView.inTokenError();
                                break;
                            default:
                                mView.showError(-3, bindBean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                        cancelCurrent();
                    }

                    @Override
                    public void otherError(String error) {
                        // The error text is mapped through StringUtil.getErrorInfo with the
                        // context before it is shown with -4.
                        mView.showError(-4, StringUtil.getErrorInfo(context, error));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("tang",throwable.getMessage()+"---");
                        // Only a ConnectException gets the network-connection message. Every other
                        // throwable, including a socket timeout, shows the server-internal-error
                        // string, and both use -4.
                        if (throwable instanceof ConnectException){
                            mView.showError(-4, context.getString(R.string.net_connect_exception));
                        }else {
                            mView.showError(-4, context.getString(R.string.server_internal_error));
                        }
                    }
                }));
    }

    @Override
    public void unbind(Context context, String deviceId, String bindUser) {
        if (HttpManager.getHttpService() == null)
            return;
        // deviceId goes into the constructor's first argument, the slot bind fills with deviceNo,
        // and the log line below labels it deviceNo.
        VamAIProParamsBean bn = new VamAIProParamsBean(deviceId, bindUser);
        Log.i("DeviceTypeBind", "VamAIPro unbind request: deviceNo=" + deviceId + ", mid=" + bindUser + ", type=" + bn.getType());
        RequestBody body = RequestBody.create(new Gson().toJson(bn), MediaType.parse("application/json; charset=UTF-8"));
        addSubscribe(HttpManager.getHttpService().unbindVamAiProDevice(body).
                subscribeOn(Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<Base>() {
                    @Override
                    public void accept(Base bindBean) throws Exception {
                        super.accept(bindBean);
                        if (bindBean == null) {
                            mView.inTokenError();
                            cancelCurrent();
                            return;
                        }
                        // The routing is the same as bind: "0000" goes to unbindSus, the three
                        // token codes go to inTokenError, and anything else goes to showError(-3,
                        // message).
                        switch (bindBean.getCode()) {
                            case "0000":
                                mView.unbindSus(context, bindBean);
                                break;
                            case "0004":
                            case "0005":
                            case "0403":
                                mView.inTokenError();
                                break;
                            default:
                                mView.showError(-3, bindBean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                        cancelCurrent();
                    }

                    @Override
                    public void otherError(String error) {
                        mView.showError(-4, StringUtil.getErrorInfo(context, error));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("tang",throwable.getMessage()+"---");
                        if (throwable instanceof ConnectException){
                            mView.showError(-4, context.getString(R.string.net_connect_exception));
                        }else {
                            mView.showError(-4, context.getString(R.string.server_internal_error));
                        }
                    }
                }));
    }
}
