/*
 * Sends a device unbind request for a device id and mid, and reports the outcome to the unbind
 * view. unbind posts a JSON body through the cookie-carrying HTTP service, with work on the IO
 * scheduler and callbacks on the main thread. A 0000 code leads to unbindSus; a missing code or
 * message, a server message, or an error code or transport failure becomes showError with kind -3,
 * -2 or -4.
 */
package com.belmeVex.com.mvp.persenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.belmeVex.com.R;
import com.belmeVex.com.http.BaseConsumer;
import com.belmeVex.com.http.HttpManager;
import com.belmeVex.com.http.HttpService;
import com.belmeVex.com.http.RxPresenter;
import com.belmeVex.com.mvp.contract.UnbindContract;
import com.belmeVex.com.mvp.model.UnbindModel;
import com.belmeVex.com.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UnbindPresenter extends RxPresenter<UnbindContract.View> implements UnbindContract.Presenter {


    /**
     * Nothing is sent when HttpManager has no service. errorToast is read before subscribing, so
     * the callbacks can show it when the code or message is missing.
     */
    @Override
    public void unbind(Context mContext, String deviceId,String mid) {
        //          删除设备列表数据
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("deviceId",deviceId);
        jsonObject.addProperty("mid",mid);
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
        HttpService httpService = HttpManager.getHttpService();
        if (httpService==null){
            return;
        }
        String errorToast=mContext.getResources().getString(R.string.systemError);
        addSubscribe(HttpManager.getHttpService().unbind(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<UnbindModel>() {

                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                        // The view hears about the token error first, and then cancelCurrent runs
                        // on the presenter.
                        cancelCurrent();
                    }

                    @Override
                    public void otherError(String errorCode) {
                        // Shows the localized text for the error code with kind -4.
                        mView.showError(-4,StringUtil.getErrorInfo(mContext,errorCode));
                    }

                    @Override
                    public void accept(UnbindModel data) throws Exception {
                        super.accept(data);
                        // Without a code the reply cannot be judged, so the generic system error
                        // is shown with kind -3.
                        if (data.getCode()==null){
                            mView.showError(-3,errorToast);
                        }else{
                            if (data.getCode().equals("0000")){
                                mView.unbindSus(data);
                            }else{
                                if (data.getMessage()==null){
                                    mView.showError(-3,errorToast);
                                }else{
                                    // A non-0000 code with a server message shows that message as
                                    // kind -2.
                                    mView.showError(-2,data.getMessage());
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The log concatenates getMessage, so a null message prints as "null"
                        // instead of failing. Connection failures get their own text, and all
                        // other throwables show the server error, both as kind -4.
                        Log.e("tang", throwable.getMessage() + "---");
                        if (throwable instanceof ConnectException){
                            mView.showError(-4,mContext.getString(R.string.net_connect_exception));
                        }else {
                            mView.showError(-4,mContext.getString(R.string.server_internal_error));
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }));
    }
}
