/*
 * Drives the received-share list: it fetches a page of shares, deletes one or several of them,
 * confirms a share and changes a share's status, passing each result to the ReceptionContract
 * view. Every request follows the same pipeline: look up the HTTP service, build a map or
 * ShareForm, run on an io thread, observe on the main thread, and hand the Disposable to
 * addSubscribe. Replies with code "0000" reach a success callback, other codes become showError
 * with -2 or -3, and transport throwables become -4. Position arguments are never sent to the
 * server; they ride in the closure and come back with the success callback.
 */
package com.belmeVex.com.mvp.persenter;

import android.content.Context;
import android.util.Log;

import com.belmeVex.com.R;
import com.belmeVex.com.http.BaseConsumer;
import com.belmeVex.com.http.HttpManager;
import com.belmeVex.com.http.HttpService;
import com.belmeVex.com.http.RxPresenter;
import com.belmeVex.com.mvp.contract.ReceptionContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.ShareDeviceModel;
import com.belmeVex.com.mvp.model.ShareForm;
import com.belmeVex.com.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReceptionPresenter extends RxPresenter<ReceptionContract.View> implements ReceptionContract.Presenter {

    /**
     * Requests one page of shares received by mid. page and size go into the parameter map
     * unchanged, so the presenter applies no bounds or base of its own.
     */
    @Override
    public void getReceiveList(Context context, String mid, int page, int size) {
        HttpService service= HttpManager.getHttpService();
        // A missing service ends the call with no view callback.
        if (service == null) return;
        // Fallback text is resolved up front on the caller's thread for use in the main-thread
        // callbacks.
        final String errorToast=context.getResources().getString(R.string.systemError);
        // The ints page and size are boxed into the Object-valued map alongside the string mid,
        // and HttpService decides how the map is encoded.
        Map<String,Object> map=new HashMap<>();
        map.put("mid",mid);
        map.put("page",page);
        map.put("size",size);
        addSubscribe(service.getReceiveShareListV2(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<ShareDeviceModel>() {

                    @Override
                    public void accept(ShareDeviceModel data) throws Exception {
                        super.accept(data);
                        // The null code is handled first with -3 and the system error, so the
                        // "0000".equals test below only ever sees a real code.
                        if(data.getCode()==null)
                        {
                            mView.showError(-3,errorToast);
                            return;
                        }
                       if("0000".equals(data.getCode()))
                       {
                           mView.onGetListSuccess(data);
                       }
                       else
                       {
                           // A non-success code shows the server message under -2. When that
                           // message is null, it falls back to the system error text, still under
                           // -2.
                           mView.showError(-2,data.getMessage()!=null?data.getMessage():errorToast);
                       }

                    }

                    // On a token failure the view is told and then cancelCurrent() runs. The other
                    // three request methods here only tell the view.
                    @Override
                    public void tokenError() {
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
                               // String.valueOf keeps the log call from receiving null when the
                               // throwable has no message; it logs "null" instead.
                               Log.e("ReceptionPresenter",String.valueOf(throwable.getMessage()));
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
     * Deletes one received share identified by id and deviceNo. deletePos is only echoed back to
     * onDeleteSuccess, and it is -1 when the call comes from batchDelete.
     */
    @Override
    public void deleteShare(Context context, String id, String deviceNo, int deletePos)
    {
        HttpService service= HttpManager.getHttpService();
        if (service == null)  return;
        final String errorToast=context.getResources().getString(R.string.systemError);
        // Only id and deviceNo are set on the form; every other ShareForm field keeps its default.
        ShareForm form=new ShareForm();
        form.setId(id);
        form.setDeviceNo(deviceNo);
        addSubscribe(service.deleteReceiveShare(form)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<Base>() {
                    @Override
                    public void accept(Base data) throws Exception {
                        super.accept(data);
                        if (data.getCode() == null) {
                            mView.showError(-3, errorToast);
                            return;
                        }
                        if ("0000".equals(data.getCode())) {
                            mView.onDeleteSuccess(data, deletePos);
                        } else {
                            mView.showError(-2, data.getMessage() != null ? data.getMessage() : errorToast);
                        }
                    }

                    @Override
                    public void tokenError() {
                        // Reports the token failure to the view only; cancelCurrent() is not
                        // called on this path.
                        mView.inTokenError();
                    }

                    @Override
                    public void otherError(String code) {
                        mView.showError(-4, StringUtil.getErrorInfo(context, code));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Uses the same transport-failure mapping as getReceiveList, but without
                        // logging the throwable.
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
     * Sends one independent deleteShare request per bean without waiting between them. Each reply
     * arrives on its own with position -1. For example, three beans give three onDeleteSuccess or
     * showError callbacks in whatever order the replies complete, while an empty list sends
     * nothing. The service check runs again inside each call.
     */
    @Override
    public void batchDelete(Context context, List<ShareDeviceModel.ShareData> cancelBeans) {
        for(int i=0;i<cancelBeans.size();i++)
        {
            deleteShare(context,cancelBeans.get(i).getId(),cancelBeans.get(i).getDeviceNo(),-1);
        }
    }

    /**
     * Sends ack as ackState for the share given by id and deviceNo. acceptPos returns unchanged
     * with onConfirmSuccess, and each outcome is mapped exactly as in deleteShare.
     */
    @Override
    public void confirmShare(Context context, String id, String deviceNo,int ack,int acceptPos) {
        HttpService service= HttpManager.getHttpService();
        if (service == null) return;
        final String errorToast=context.getResources().getString(R.string.systemError);
        Map<String,Object> paraMap=new HashMap<>();
        paraMap.put("id",id);
        paraMap.put("deviceNo",deviceNo);
        paraMap.put("ackState",ack);
        addSubscribe(service.confirmShare(paraMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<Base>() {
                    @Override
                    public void accept(Base data) throws Exception {
                        super.accept(data);
                        if (data.getCode() == null) {
                            mView.showError(-3, errorToast);
                            return;
                        }
                        if ("0000".equals(data.getCode())) {
                            mView.onConfirmSuccess(data, acceptPos);
                        } else {
                            mView.showError(-2, data.getMessage() != null ? data.getMessage() : errorToast);
                        }
                    }

                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                    }

                    @Override
                    public void otherError(String code) {
                        mView.showError(-4, StringUtil.getErrorInfo(context, code));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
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
     * Sets the status of a share through settingShareV2. state goes into the form's status, and is
     * also handed back to onSettingSuccess together with stackPos, so the view receives the exact
     * value it asked for.
     */
    @Override
    public void settingShare(Context context, String id, String deviceNo,String state,int stackPos) {
        HttpService service= HttpManager.getHttpService();
        if (service == null) return;
        final String errorToast=context.getResources().getString(R.string.systemError);
      ShareForm form=new ShareForm();
      // Logs the outgoing id, deviceNo and status at debug level before the form is filled.
      Log.d("settingShare","id:"+id+" deviceNo:"+deviceNo+" status:"+state);
      form.setId(id);
      form.setDeviceNo(deviceNo);
      form.setStatus(state);
        addSubscribe(service.settingShareV2(form)

                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<Base>() {
                               @Override
                               public void accept(Base data) throws Exception {
                                   super.accept(data);
                                   if (data.getCode() == null) {
                                       mView.showError(-3, errorToast);
                                       return;
                                   }
                                   if ("0000".equals(data.getCode())) {
                                       // On success the view gets the reply plus the position and
                                       // state captured when the request was made, not values read
                                       // from the reply.
                                       mView.onSettingSuccess(data,stackPos,state);
                                   } else {
                                       mView.showError(-2, data.getMessage() != null ? data.getMessage() : errorToast);
                                   }
                               }

                               @Override
                               public void tokenError() {
                                   // Reports the token failure to the view without calling
                                   // cancelCurrent().
                                   mView.inTokenError();
                               }

                               @Override
                               public void otherError(String code) {
                                   mView.showError(-4, StringUtil.getErrorInfo(context, code));
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // ConnectException gets the connection message, and anything else
                                // gets the server-internal-error text, both under -4.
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
