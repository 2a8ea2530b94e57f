/*
 * Sends the deviceno and mid values to the addFoot endpoint and routes the server's code to the
 * view. A 0000 code goes to addFootSus, three codes go to inTokenError, and any other code goes to
 * showError with -3. Errors raised in the stream reach the view as -4, with a network message only
 * for ConnectException. The request runs on the io scheduler, and its result is delivered on the
 * Android main thread.
 */
package com.belmeVex.com.mvp.persenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.belmeVex.com.R;
import com.belmeVex.com.http.BaseConsumer;
import com.belmeVex.com.http.HttpManager;
import com.belmeVex.com.http.HttpService;
import com.belmeVex.com.http.RxPresenter;
import com.belmeVex.com.mvp.contract.VideoContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VideoPresenter  extends RxPresenter<VideoContract.View> implements VideoContract.Presenter {
    private static final String TAG = "VideoPresenter";
    @Override
    public void addFoot(final Context context, String deviceno, String mid) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("deviceno", deviceno);
        jsonObject.addProperty("mid", mid);
        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));

        HttpService service = HttpManager.getHttpService();
        // Without a service the method returns, and the view gets no callback.
        if (service == null){
            return;
        }

        addSubscribe(service.addFoot(requestBody)
        .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<Base>() {
                               @Override
                               public void accept(Base base) throws Exception {
                                   Log.i(TAG, "accept: " + new Gson().toJson(base));
                                   // Switching on a String needs a non-null value. A null code
                                   // throws NullPointerException inside accept, which RxJava
                                   // passes to the error consumer, so it shows
                                   // server_internal_error with -4.
                                   switch (base.getCode()){
                                       case "0000":
                                           mView.addFootSus(base);
                                           break;
                                       // These three codes go to inTokenError, like tokenError(),
                                       // but without the cancelCurrent call that tokenError makes.
                                       case "0004":
                                       case "0005":
                                       case "0403":
                                           mView.inTokenError();
                                           break;
                                       default:
                                           // -3 keeps server-side rejections apart from -4, which
                                           // is used for transport and mapped errors.
                                           mView.showError(-3, base.getMessage());
                                           break;
                                   }
                               }

                               @Override
                               public void tokenError() {
                                   mView.inTokenError();
                                   // The presenter's cancelCurrent runs after the view has been
                                   // told of the token error.
                                   VideoPresenter.this.cancelCurrent();
                               }

                               @Override
                               public void otherError(String code) {
                                   // getErrorInfo turns the raw error code into the message shown
                                   // to the user.
                                   mView.showError(-4, StringUtil.getErrorInfo(context, code));
                               }
                           },
                       new Consumer<Throwable>() {
                           @Override
                           public void accept(Throwable throwable) throws Exception {
                                   Log.e("tang", throwable.getMessage() + "---");
                                   // ConnectException gets the network message; any other
                                   // throwable gets the server-error message.
                                   if (throwable instanceof ConnectException){
                                       mView.showError(-4, context.getString(R.string.net_connect_exception));
                                   }else {
                                       mView.showError(-4, context.getString(R.string.server_internal_error));
                                   }
                           }
                       },

                       new Action() {
                           // The completion action is empty, so the view gets no callback when the
                           // stream completes.
                           @Override
                           public void run() throws Exception {
                           }
                       })
        );


    }
}
