/*
 * Looks up a user by account and sends a device-share request, posting JSON bodies and reporting
 * back to the ShareFindContract view. Each method builds a Gson JsonObject and serialises it into
 * an OkHttp RequestBody typed application/json with UTF-8. Then, if an HTTP service exists, it
 * runs the call on an io thread, observes on the main thread and hands the Disposable to
 * addSubscribe. Both methods handle replies the same way: a null reply, null code or null message
 * gives -2 with the system error, "0000" calls the method's success callback, and other codes give
 * -2 with the server message. Token failures call cancelCurrent(), and transport throwables give
 * -4.
 */
package com.belmeVex.com.mvp.persenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.belmeVex.com.R;
import com.belmeVex.com.http.BaseConsumer;
import com.belmeVex.com.http.HttpManager;
import com.belmeVex.com.http.RxPresenter;
import com.belmeVex.com.mvp.contract.ShareFindContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.LoginsBean;
import com.belmeVex.com.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShareFindPresenter  extends RxPresenter<ShareFindContract.View> implements ShareFindContract.Presenter{

    /**
     * The body carries mid and the typed accountNumber under the lowercase key accountnumber. A
     * "0000" reply reaches the view as a LoginsBean through shareUserSus.
     */
    @Override
    public void shareUser(Context context,String mid,String accountNumber) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mid", mid);
        jsonObject.addProperty("accountnumber",accountNumber);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The body is built before the service check, so when no service is available it is simply
        // discarded.
        RequestBody body = RequestBody.create(jsonObject.toString(),mediaType);
        // No service means a silent return with no view callback.
        if (HttpManager.getHttpService() == null) return;
        final String errorToast=context.getResources().getString(R.string.systemError);
        addSubscribe(HttpManager.getHttpService().searchUser(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<LoginsBean>(){
                               @Override
                               public void accept(LoginsBean data) throws Exception {
                                   super.accept(data);
                                   // A null reply, like a null code below, is reported as -2 with
                                   // the system error, whereas the other presenters use -3 for a
                                   // null code.
                                   if(data==null)
                                   {
                                       mView.showError(-2, errorToast);
                                       return;
                                   }
                                     if(data.getCode()==null)
                                      {
                                           mView.showError(-2, errorToast);
                                           return;
                                      }
                                     else if(data.getCode().equals("0000"))
                                      {
                                           mView.shareUserSus(data);
                                      }
                                     else
                                     {
                                         // A failure code without a message still reports -2, just
                                         // with the generic text instead of the server's.
                                         if(data.getMessage()==null)
                                         {
                                             mView.showError(-2, errorToast);
                                             return;
                                         }
                                         mView.showError(-2,data.getMessage());
                                     }
                               }

                               @Override
                               public void tokenError() {
                                 // On a token failure the view is told first, then cancelCurrent()
                                 // runs on the presenter.
                                 mView.inTokenError();
                                 cancelCurrent();
                               }

                               @Override
                               public void otherError(String code) {
                                   // StringUtil.getErrorInfo turns the code into display text,
                                   // which is shown under -4.
                                   mView.showError(-4, StringUtil.getErrorInfo(context, code));
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Concatenating getMessage() with a suffix means a null message
                                // logs as "null---" rather than throwing.
                                Log.e("tang",  throwable.getMessage()+"---");
                                // A ConnectException gets the connection message, and every other
                                // throwable gets the server-internal-error text, both under -4.
                                if (throwable instanceof ConnectException)
                                    mView.showError(-4, context.getString(R.string.net_connect_exception));
                                else
                                    mView.showError(-4, context.getString(R.string.server_internal_error));
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {

                            }
                        }));
    }

    /**
     * Sends a share request built from mid, friendMid, deviceNo and nickName. The JSON keys mix
     * lowercase deviceno with camel-case nickName and are sent exactly as written.
     */
    @Override
    public void share(Context context,String mid,String friendMid,String deviceNo,String nickName) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mid", mid);
        jsonObject.addProperty("deviceno", deviceNo);
        jsonObject.addProperty("friend", friendMid);
        // Gson's addProperty stores a null nickName as JSON null instead of leaving the key out.
        jsonObject.addProperty("nickName", nickName);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(jsonObject.toString(),mediaType);
        if (HttpManager.getHttpService() == null) return;
        final String errorToast=context.getResources().getString(R.string.systemError);
        // Reply handling matches shareUser, except that success calls shareSus with the plain Base
        // reply.
        addSubscribe(HttpManager.getHttpService().share(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<Base>(){
                               @Override
                               public void accept(Base data) throws Exception {
                                   super.accept(data);
                                  if(data==null)
                                  {
                                      mView.showError(-2, errorToast);
                                      return;
                                  }
                                     if(data.getCode()==null)
                                      {
                                          mView.showError(-2, errorToast);
                                          return;
                                      }
                                     else if(data.getCode().equals("0000"))
                                      {
                                          mView.shareSus(data);
                                      }
                                     else
                                     {
                                         if(data.getMessage()==null)
                                         {
                                             mView.showError(-2, errorToast);
                                             return;
                                         }
                                         mView.showError(-2,data.getMessage());
                                     }

                               }

                               @Override
                               public void tokenError() {
                                 // On a token failure the view is told first, then cancelCurrent()
                                 // runs.
                                 mView.inTokenError();
                                 cancelCurrent();
                               }

                               @Override
                               public void otherError(String code) {
                                   mView.showError(-4, StringUtil.getErrorInfo(context, code));
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Logs the message with a suffix, then maps ConnectException to
                                // the connection message and everything else to the
                                // server-internal-error text under -4.
                                Log.e("tang",  throwable.getMessage()+"---");
                                if (throwable instanceof ConnectException)
                                    mView.showError(-4, context.getString(R.string.net_connect_exception));
                                else
                                    mView.showError(-4, context.getString(R.string.server_internal_error));
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {

                            }
                        }));
    }

}
