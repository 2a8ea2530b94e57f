/*
 * Drives the device screen's network calls: listing devices, checking a user's bound devices,
 * unbinding, waking a device, binding a VamAIPro device and checking VamAIPro bindings. Each
 * method builds a request, runs it on the io scheduler, observes on the main thread and registers
 * the subscription with addSubscribe, so view callbacks happen on the main thread. Each response
 * goes through a BaseConsumer subclass, whose accept routes on the response code and whose
 * tokenError and otherError hooks report failures. A Throwable consumer separates ConnectException
 * from other failures. check also has effects beyond the view: it writes each returned device
 * through UserDBUtils and saves a region under the "sever" key in SPUtils.
 */
package com.belmeVex.com.mvp.persenter;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.belmeVex.com.R;
import com.belmeVex.com.http.BaseConsumer;
import com.belmeVex.com.http.HttpManager;
import com.belmeVex.com.http.RxPresenter;
import com.belmeVex.com.mvp.contract.DeviceContract;
import com.belmeVex.com.mvp.model.CheckBean;
import com.belmeVex.com.mvp.model.CheckModel;
import com.belmeVex.com.mvp.model.DeviceListModel;
import com.belmeVex.com.mvp.model.UnbindModel;
import com.belmeVex.com.mvp.model.VamAIProBean;
import com.belmeVex.com.mvp.model.VamAIProParamsBean;
import com.belmeVex.com.mvp.model.WakeUpModel;
import com.belmeVex.com.mvp.view.activity.room.UserDBUtils;
import com.belmeVex.com.mvp.view.activity.room.UserEntity;
import com.belmeVex.com.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DevicePresenter extends RxPresenter<DeviceContract.View> implements DeviceContract.Presenter {
    private static final String TAG="DevicePresenter";

    @Override
    public void seeDeviceList(Context context, String mid) {
        if (HttpManager.getHttpService() == null)
            return;
        // mid is passed straight to showDeviceList, and the whole response is logged as JSON
        // before routing.
        addSubscribe(HttpManager.getHttpService().showDeviceList(mid).
                subscribeOn(Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<DeviceListModel>() {
                    @Override
                    public void accept(DeviceListModel baseRes) throws Exception {
                        Log.i("DevicePresenter", "accept: "+new Gson().toJson(baseRes));
                        // "0000" hands the list model to seeDeviceListSus. "0004", "0005" and
                        // "0403" each call inTokenError in separate cases with the same effect,
                        // and any other code shows the server's message with -3.
                        switch (baseRes.getCode()){
                            case "0000":
                                mView.seeDeviceListSus(context,baseRes);
                                break;
                            case "0004":
                                mView.inTokenError();
                                break;
                            case "0005":
                                mView.inTokenError();
                                break;
                            case "0403":
                                mView.inTokenError();
                                break;
                            default:
                                mView.showError(-3,baseRes.getMessage());
                                break;
                        }
                    }

                    // tokenError both notifies the view and calls cancelCurrent, whereas
                    // otherError only shows a message mapped by StringUtil.getErrorInfo.
                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                        cancelCurrent();
                    }

                    @Override
                    public void otherError(String error) {
                        mView.showError(-4,StringUtil.getErrorInfo(context,error));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("tang",throwable.getMessage()+"---");
                        // A ConnectException picks the network-connection string, and any other
                        // throwable picks the server-internal-error string; both are shown with
                        // -4.
                        if (throwable instanceof ConnectException){
                            mView.showError(-4, context.getString(R.string.net_connect_exception));
                        }else {
                            mView.showError(-4, context.getString(R.string.server_internal_error));
                        }
                    }
                }));
    }

    @Override
    public void check(Context context, String mid) {
        if (HttpManager.getHttpService() == null)
            return;
        // Only check also returns early when no view is attached, before any request is built.
        if (mView==null){
            return;
        }

        addSubscribe(HttpManager.getHttpService().check(mid).
                subscribeOn(Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<CheckModel>() {
                    @Override
                    public void accept(CheckModel baseRes) {
                        // A null response or a null data list is handled like a token failure,
                        // inTokenError plus cancelCurrent, and nothing is written locally or to
                        // SPUtils.
                        if (baseRes==null || baseRes.getData()==null){
                            mView.inTokenError();
                            cancelCurrent();
                            return;
                        }

                        // Each returned device is saved through addOrUpdateUser with its id,
                        // number, bind user and area. This happens before the code is examined, so
                        // records are stored even when the code is not "0000".
                        for(CheckModel.DataBean device : baseRes.getData()) {
                            UserEntity userEntity = new UserEntity();
                            userEntity.deviceId = device.getDeviceId();
                            userEntity.deviceNo = device.getDeviceNo();
                            userEntity.bindUser = device.getBindUser();
                            userEntity.area = device.getArea();
                            UserDBUtils.addOrUpdateUser(context, userEntity);
                        }

                        //此接口中返回了设备的region信息
                        Log.i("DevicePresenter", "DevicePresenter, accept: "+new Gson().toJson(baseRes));
                        // getData is already known to be non-null here. The isEmpty check keeps
                        // get(0) from failing on an empty list, and an empty list leaves the
                        // stored region untouched.
                        if (baseRes.getData() != null && !baseRes.getData().isEmpty()) {
                            // Only the first device's area is used. For example, areas ["us",
                            // "eu"] store "us". An empty or null first area keeps a stored "eu",
                            // but stores "cn" when the stored value is null or empty.
                            String deviceRegion = baseRes.getData().get(0).getArea();
                            Log.i("DevicePresenter", "DevicePresenter, deviceRegion: " + deviceRegion);
                            //如果获取的设备region信息不为空，则用此region，否则沿用之前的，之前也为空则用cn
                            if (deviceRegion != null && !deviceRegion.equals(""))
                                SPUtils.getInstance().put("sever", deviceRegion);
                            else {
                                String serverRegion = SPUtils.getInstance().getString("sever");
                                if (serverRegion == null || serverRegion.equals(""))
                                    SPUtils.getInstance().put("sever", "cn");
                            }
                        }

                        // A null code is caught before the switch, because switching on a null
                        // String throws a NullPointerException. It shows the systemError string
                        // with -2, after the local writes above have already happened.
                        if (baseRes.getCode() == null) {
                            mView.showError(-2, context.getString(R.string.systemError));
                            return;
                        }
                        // The routing is the same as seeDeviceList: "0000" passes the full
                        // CheckModel to checkSus, the three token codes go to inTokenError, and
                        // other codes show the message with -3.
                        switch (baseRes.getCode()){
                            case "0000":
                                mView.checkSus(context,baseRes);
                                break;
                            case "0004":
                                mView.inTokenError();
                                break;
                            case "0005":
                                mView.inTokenError();
                                break;
                            case "0403":
                                mView.inTokenError();
                                break;
                            default:
                                mView.showError(-3,baseRes.getMessage());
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
                        mView.showError(-4,StringUtil.getErrorInfo(context,error));
                    }
                },new Consumer<Throwable>() {
                    // Transport failures skip the database and region writes entirely and only
                    // report a -4 message.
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

    @Override
    public void unbind(Context context, String deviceId, String mid) {
        // The JSON body is built by hand with deviceId and bindUser. It is built before the
        // service check, so it is simply discarded when no service exists.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("deviceId", deviceId);
        jsonObject.addProperty("bindUser", mid);
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));

        if (HttpManager.getHttpService() == null) {
            return;
        }
        // The systemError text is resolved once, before subscribing, and used as the fallback
        // whenever the response has no code or no message.
        String errorToast = context.getResources().getString(R.string.systemError);
        addSubscribe(HttpManager.getHttpService().unbind(body).
                subscribeOn(Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<UnbindModel>() {
                               @Override
                               public void accept(UnbindModel unbindBean) throws Exception {
                                   super.accept(unbindBean);
                                    // Unlike the other handlers, unbind has no token-code cases.
                                    // Any code other than "0000", including "0004", shows the
                                    // server message with -2, or the fallback with -3 when the
                                    // message is null.
                                    if (unbindBean.getCode() == null) {
                                        mView.showError(-3, errorToast);
                                        return;
                                    }
                                    if (unbindBean.getCode().equals("0000")) {
                                        mView.unbindSus(context, unbindBean);
                                    } else {
                                        if (unbindBean.getMessage() == null) {
                                            mView.showError(-3, errorToast);
                                            return;
                                        }
                                        mView.showError(-2, unbindBean.getMessage());
                                    }
                               }

                               @Override
                               public void tokenError() {
                                   mView.inTokenError();
                                   cancelCurrent();
                               }

                               @Override
                               public void otherError(String error) {
                                   // The tokenError and otherError hooks behave the same as in the
                                   // other methods, so token failures still reach inTokenError and
                                   // cancelCurrent through them.
                                   mView.showError(-4, StringUtil.getErrorInfo(context, error));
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
                           }
                ));
    }

    @Override
    public void wakeUp(Context context, String deviceId) {
        // Only deviceId goes into the wake-up body.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("deviceId", deviceId);
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));

        if (HttpManager.getHttpService() == null) {
            return;
        }
        String errorToast = context.getResources().getString(R.string.systemError);
        addSubscribe(HttpManager.getHttpService().wakeUp(body).
                subscribeOn(Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<WakeUpModel>() {
                               @Override
                               public void accept(WakeUpModel wakeUpBean) throws Exception {
                                   super.accept(wakeUpBean);
                                    // If no view is attached when the response arrives, the
                                    // response is dropped without any callback. The check runs
                                    // after super.accept.
                                    if (mView == null) {
                                        return;
                                    }
                                    if (wakeUpBean.getCode() == null) {
                                        mView.showError(-3, errorToast);
                                        return;
                                    }
                                    // "0000" passes the model to wakeUpSus. Any other code shows
                                    // its message with -2, or the systemError fallback with -3
                                    // when the message is null, and a null code also gets the
                                    // fallback with -3.
                                    if (wakeUpBean.getCode().equals("0000")) {
                                        mView.wakeUpSus(context, wakeUpBean);
                                    } else {
                                        if (wakeUpBean.getMessage() == null) {
                                            mView.showError(-3, errorToast);
                                            return;
                                        }
                                        mView.showError(-2, wakeUpBean.getMessage());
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
                                   Log.e("tang", throwable.getMessage() + "---");
                                   if (throwable instanceof ConnectException) {
                                       mView.showError(-4, context.getString(R.string.net_connect_exception));
                                   } else {
                                       // Any non-connection throwable is reported as a
                                       // server-internal error with -4.
                                       mView.showError(-4, context.getString(R.string.server_internal_error));
                                   }
                               }
                           }, new Action() {
                               @Override
                               public void run() throws Exception {

                               }
                           }
                ));
    }

    @Override
    public void bind(Context context, String deviceNo, String bindUser) {
        if (HttpManager.getHttpService() == null)
            return;
        // The request body is the Gson form of a VamAIProParamsBean built from deviceNo and
        // bindUser, with the bean's type logged alongside.
        VamAIProParamsBean bn = new VamAIProParamsBean(deviceNo, bindUser);
        Log.i("DeviceTypeBind", "VamAIPro binding request: deviceNo=" + deviceNo + ", mid=" + bindUser + ", type=" + bn.getType());
        RequestBody body = RequestBody.create(new Gson().toJson(bn), MediaType.parse("application/json; charset=UTF-8"));
        // The request goes to bindVamAiProDevice, and the response is parsed as VamAIProBean
        // before it reaches bindSus.
        addSubscribe(HttpManager.getHttpService().bindVamAiProDevice(body).
                subscribeOn(Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<VamAIProBean>() {
                    @Override
                    public void accept(VamAIProBean bindBean) throws Exception {
                        super.accept(bindBean);
                        // A null body goes to inTokenError and cancelCurrent, and the method
                        // returns before getCode is read.
                        if (bindBean == null) {
                            mView.inTokenError();
                            cancelCurrent();
                            return;
                        }
                        // "0000" passes the bean to bindSus, the three token codes fall through to
                        // inTokenError, and any other code shows the server's message with -3.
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

    @Override
    public void checkVamAIDevice(Context context, String mid) {
        if (HttpManager.getHttpService() == null)
            return;
        // Asks getBindVamAiProDevice for the VamAIPro bindings of mid. The consumer is typed on
        // CheckBean of VamAIProBean.DataBean, but accept takes the raw CheckBean.
        addSubscribe(HttpManager.getHttpService().getBindVamAiProDevice(mid).
                subscribeOn(Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<CheckBean<VamAIProBean.DataBean>>() {
                    @Override
                    public void accept(CheckBean baseRes) throws Exception {
                        super.accept(baseRes);
                        // A null response takes the token path with cancelCurrent. A null code
                        // shows systemError with -2 before the switch, which would otherwise throw
                        // on null.
                        if (baseRes == null) {
                            mView.inTokenError();
                            cancelCurrent();
                            return;
                        }
                        if (baseRes.getCode() == null) {
                            mView.showError(-2, context.getString(R.string.systemError));
                            return;
                        }
                        // "0000" passes the CheckBean to checkSus, the three token codes go to
                        // inTokenError, and other codes show the message with -3. No devices are
                        // written locally here, unlike check.
                        switch (baseRes.getCode()) {
                            case "0000":
                                mView.checkSus(context, baseRes);
                                break;
                            case "0004":
                            case "0005":
                            case "0403":
                                mView.inTokenError();
                                break;
                            default:
                                mView.showError(-3, baseRes.getMessage());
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
                        // ConnectException shows the network-connection message, and anything else
                        // shows the server-internal-error message, both with -4.
                        if (throwable instanceof ConnectException){
                            mView.showError(-4, context.getString(R.string.net_connect_exception));
                        }else {
                            mView.showError(-4, context.getString(R.string.server_internal_error));
                        }
                    }
                }));
    }
}
