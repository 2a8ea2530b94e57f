/*
 * Sends two server calls for a device settings screen: a status check and an unbind request. Each
 * runs on the IO scheduler, delivers its result on the Android main thread and is registered
 * through addSubscribe from RxPresenter. Responses are routed by their code string: "0000" goes to
 * the view's success callback, "0004", "0005" and "0403" go to inTokenError, and any other code
 * shows the server message with error code -3. Network failures and BaseConsumer's other-error
 * hook both show code -4. The status check also stores the device's region in SPUtils under the
 * key "sever".
 */
package com.belmeVex.com.mvp.persenter;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.belmeVex.com.R;
import com.belmeVex.com.http.BaseConsumer;
import com.belmeVex.com.http.HttpManager;
import com.belmeVex.com.http.RxPresenter;
import com.belmeVex.com.mvp.contract.DeviceSettingsContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.CheckModel;
import com.belmeVex.com.mvp.model.VamAIProParamsBean;
import com.belmeVex.com.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DeviceSettingsPresenter extends RxPresenter<DeviceSettingsContract.View> implements DeviceSettingsContract.Presenter {
    private static final String TAG = DeviceSettingsPresenter.class.getName();

    @Override
    public void checkDeviceStatus( final Context context, String data) {
        // Without an HTTP service the call returns at once and the view gets no callback at all.
        if (HttpManager.getHttpService() == null) {
            return;
        }
        addSubscribe(HttpManager
                .getHttpService()
                .check(data)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<CheckModel>() {
                         @Override
                         public void accept(CheckModel data) {
                             // The view may have been detached by the time the response reaches
                             // the main thread, so nothing is reported in that case.
                             if (mView == null) {
                                 return;
                             }
                             // A missing body or a missing data list is reported as an invalid
                             // session rather than as a generic error.
                             if (null == data || null == data.getData()) {
                                 mView.inTokenError();
                                 return;
                             }
                             Log.i(TAG, "DeviceSettingsPresenter, accept: " + new Gson().toJson(data));
                             List<CheckModel.DataBean> beanList =data.getData();


                             if ( beanList != null && !data.getData().isEmpty() ){
                                 // Only the first entry's area is used. For example, if the first
                                 // item has area "eu", then "eu" is stored and any later items are
                                 // ignored.
                                 String deviceRegion = beanList.get(0).getArea();
                                 Log.i(TAG, "DevicePresenter, deviceRegion: " + deviceRegion);

                                 // When the area is null or empty, an already stored region is
                                 // kept and "cn" is written only if none was stored yet, so a
                                 // blank area never erases an earlier region.
                                 if (deviceRegion != null && !"".equals(deviceRegion) ) {
                                     SPUtils.getInstance().put("sever", deviceRegion);
                                 } else {
                                     //异常使用默认
                                     String serverTag = SPUtils.getInstance().getString("sever");
                                     if (  serverTag == null || "".equals(serverTag)){
                                         SPUtils.getInstance().put("sever", "cn");
                                     }
                                 }
                             }

                             // The region is stored before this switch, so it is updated even when
                             // the code then leads to an error.
                             switch (data.getCode()){
                                 case "0000":
                                     mView.onDeviceStatusCheckResult(data);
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
                             // This override of BaseConsumer's token hook tells the view the
                             // session is invalid and then calls cancelCurrent from RxPresenter.
                             mView.inTokenError();
                             cancelCurrent();
                         }

                    @Override
                    public void otherError(String err) {
                        // The error string is passed through StringUtil.getErrorInfo with the
                        // context before it is shown under code -4.
                        mView.showError(-4, StringUtil.getErrorInfo(context, err));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("tang", throwable.getMessage() + "---");
                        // Only a ConnectException gets the connection message. Any other
                        // throwable, such as a SocketTimeoutException, which is not a
                        // ConnectException subclass, shows the server-internal-error text.
                        if (throwable instanceof ConnectException) {
                            mView.showError(-4, context.getString(R.string.net_connect_exception));
                        } else {
                            mView.showError(-4, context.getString(R.string.server_internal_error));
                        }
                    }
                }));
    }

    @Override
    public void unbind( final Context context, String deviceId, String mid) {
        if (HttpManager.getHttpService() == null) {
            return;
        }

        // The request body is the Gson JSON of a VamAIProParamsBean built from the device id and
        // mid.
        VamAIProParamsBean bean = new VamAIProParamsBean(deviceId,mid);

        Log.i("DeviceTypeBind", "VamAIPro unbind request: deviceNo=" + deviceId + ", mid=" + mid + ", type=" + bean.getType());
        RequestBody body = RequestBody.create(new Gson().toJson(bean),
                MediaType.parse("application/json; charset=UTF-8"));

        addSubscribe(HttpManager
                .getHttpService()
                .unbindVamAiProDevice( body )
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<Base>() {
                    @Override
                    public void accept(Base data) throws Exception {
                        super.accept(data);
                        // A null response here also calls cancelCurrent. The status check, by
                        // contrast, only reports the token error.
                        if (data == null) {
                            mView.inTokenError();
                            cancelCurrent();
                            return;
                        }
                        switch (data.getCode()){
                            case "0000":
                                // The context is handed back to the view together with the
                                // successful response.
                                mView.unbindSus(context, data);
                                break;
                            case "0004":
                            case "0005":
                            case "0403":
                                mView.inTokenError();
                                break;
                            default:
                                mView.showError(-3,data.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                        cancelCurrent();
                    }

                    @Override
                    public void otherError(String err) {
                        mView.showError(-4, StringUtil.getErrorInfo(context,err));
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
                }));
    }
}
