/*
 * Handles sharing a device with another user: searching for the user, creating a share, setting a
 * share's note, deleting a sent share and listing sent shares. Each call goes out on the io
 * scheduler, comes back on the Android main thread, and is registered with addSubscribe. "0000" is
 * the success code, and failures reach mView.showError with -2, -3 or -4. When addShare gets a
 * non-empty nickName it chains three requests: addShareFriend, then the first page of the
 * sent-share list to find the new share's id, then updateShareRemark. Only after the last of these
 * does the view get onAddShareSuccess, with the original add result. updateShareRemarkAfterCreate
 * is what lets that chain report one success for the whole flow.
 */
package com.belmeVex.com.mvp.persenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.belmeVex.com.R;
import com.belmeVex.com.http.BaseConsumer;
import com.belmeVex.com.http.HttpManager;
import com.belmeVex.com.http.HttpService;
import com.belmeVex.com.http.RxPresenter;
import com.belmeVex.com.mvp.contract.AddShareContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.Friend;
import com.belmeVex.com.mvp.model.SearchUserModel;
import com.belmeVex.com.mvp.model.ShareDeviceModel;
import com.belmeVex.com.mvp.model.ShareForm;
import com.belmeVex.com.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.util.HashMap;
import java.util.Map;

public class AddSharePresenter extends RxPresenter<AddShareContract.View> implements AddShareContract.Presenter {
    private static final String TAG = "AddShare";

    @Override
    public void searchUser(final Context context, String account, String mid) {
        HttpService httpService = HttpManager.getHttpService();
        if (httpService == null) return;
        final String errorToast = context.getResources().getString(R.string.systemError);
        // The server receives the searched account as "accountnumber" together with the caller's
        // mid.
        Map<String, Object> map = new HashMap<>();
        map.put("accountnumber", account);
        map.put("mid", mid);
        addSubscribe(httpService
                .searchUser(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<SearchUserModel>() {
                               @Override
                               public void accept(SearchUserModel data) throws Exception {
                                   super.accept(data);
                                   // A missing code uses -3, while a rejection with a code uses
                                   // -2. The second case falls back to a fixed text when the
                                   // server sends no message.
                                   if (data.getCode() == null) {
                                       // 提示系统错误
                                       mView.showError(-3, errorToast);
                                       return;
                                   }
                                   if ("0000".equals(data.getCode())) {
                                       mView.onSearchSuccess(data);
                                   } else {
                                       mView.showError(-2, data.getMessage() != null ? data.getMessage() : "用户不存在");
                                   }
                               }

                               @Override
                               public void tokenError() {
                                   mView.inTokenError();
                                   // The view is notified before cancelCurrent is called.
                                   cancelCurrent();
                               }

                               @Override
                               public void otherError(String errorCode) {
                                   mView.showError(-4, StringUtil.getErrorInfo(context, errorCode));
                               }
                           }
                        ,
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e("AddSharePresenter", String.valueOf(throwable.getMessage()));
                                if (throwable instanceof ConnectException) {
                                    mView.showError(-4, context.getString(R.string.net_connect_exception));
                                } else {
                                    mView.showError(-4, context.getString(R.string.server_internal_error));
                                }
                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {

                            }
                        }));
    }

    @Override
    public void addShare(final Context context, final String deviceNo, final String friend, final String mid, final String nickName) {
        HttpService httpService = HttpManager.getHttpService();
        if (httpService == null) return;
        final String errorToast = context.getResources().getString(R.string.systemError);
        // Only device number, friend and mid are sent; nickName never reaches this request and is
        // applied afterwards as the share's note.
        Friend myFriend = new Friend();
        myFriend.setDeviceno(deviceNo);
        myFriend.setFriend(friend);
        myFriend.setMid(mid);
        addSubscribe(
                httpService.addShareFriend(myFriend)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseConsumer<Base>() {
                                       @Override
                                       public void accept(Base data) throws Exception {
                                           super.accept(data);
                                           if (data.getCode() == null) {
                                               // 提示系统错误
                                               mView.showError(-3, errorToast);
                                               return;
                                           }
                                           if ("0000".equals(data.getCode())) {
                                               // An empty or null nickName ends the flow here.
                                               // Otherwise success is held back until the note has
                                               // been saved.
                                               if (TextUtils.isEmpty(nickName)) {
                                                   mView.onAddShareSuccess(data);
                                               } else {
                                                   findCreatedShareAndRemark(context, deviceNo, friend, mid, nickName, data);
                                               }
                                           } else {
                                               mView.showError(-2, data.getMessage() != null ? data.getMessage() : errorToast);
                                           }
                                       }

                                       @Override
                                       public void tokenError() {
                                           mView.inTokenError();
                                       }

                                       @Override
                                       public void otherError(String errorCode) {
                                           mView.showError(-4, StringUtil.getErrorInfo(context, errorCode));
                                       }
                                   }
                                ,
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        if (throwable instanceof ConnectException) {
                                            mView.showError(-4, context.getString(R.string.net_connect_exception));
                                        } else {
                                            mView.showError(-4, context.getString(R.string.server_internal_error));
                                        }
                                    }
                                },
                                new Action() {
                                    @Override
                                    public void run() throws Exception {

                                    }
                                }));
    }

    /**
     * Finds the id of the share that addShareFriend just created, because the add response is not
     * used for it. The id is needed to attach the note.
     */
    private void findCreatedShareAndRemark(
            final Context context,
            final String deviceNo,
            final String friend,
            final String mid,
            final String friendNote,
            final Base addShareResult) {
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        // Only the first 100 sent shares are searched. A new share outside that page is not
        // matched, and the view gets systemError even though the add call succeeded.
        map.put("page", 1);
        map.put("size", 100);
        addSubscribe(HttpManager.getHttpService()
                .getSentShareListV2(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // A null response, a non-"0000" code and a null list all end in the same -3
                    // error.
                    if (data == null || !"0000".equals(data.getCode()) || data.getData() == null) {
                        mView.showError(-3, context.getString(R.string.systemError));
                        return;
                    }
                    for (ShareDeviceModel.ShareData item : data.getData()) {
                        if (item == null) continue;
                        // The list item's mid is compared with the friend value, not with the
                        // caller's mid. A share matches only when both the device and the
                        // recipient agree.
                        if (TextUtils.equals(deviceNo, item.getDeviceNo())
                                && TextUtils.equals(friend, item.getMid())) {
                            updateShareRemarkAfterCreate(context, item.getId(), mid, friendNote, addShareResult);
                            // The first match wins; later entries with the same device and friend
                            // are ignored.
                            return;
                        }
                    }
                    mView.showError(-3, context.getString(R.string.systemError));
                }, throwable -> mView.showError(-4, context.getString(R.string.server_internal_error))));
    }

    @Override
    public void updateShareRemark(final Context context, String id, String mid, String friendNote) {
        // An empty id or mid is rejected before any request. friendNote is sent as given, even if
        // empty or null.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(mid)) {
            mView.showError(-3, context.getString(R.string.systemError));
            return;
        }
        ShareForm form = new ShareForm();
        form.setId(id);
        form.setMid(mid);
        form.setFriendNote(friendNote);
        Log.i(TAG, "[SENT_REMARK] request id=" + id + " mid=" + mid);
        addSubscribe(HttpManager.getHttpService()
                .updateShareRemark(form)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    if (base != null && "0000".equals(base.getCode())) {
                        Log.i(TAG, "[SENT_REMARK] success id=" + id);
                        // The id and note are passed back so the view can update the matching row
                        // without reloading the list.
                        mView.onShareRemarkSuccess(base, id, friendNote);
                    } else {
                        mView.showError(-2, base != null && base.getMessage() != null ? base.getMessage() : context.getString(R.string.systemError));
                    }
                }, throwable -> mView.showError(-4, context.getString(R.string.server_internal_error))));
    }

    /**
     * Sends the same request as updateShareRemark but reports success as onAddShareSuccess with
     * addShareResult, so the view finishes the add flow. id comes from a matched list item, so
     * there is no empty check here.
     */
    private void updateShareRemarkAfterCreate(
            final Context context,
            String id,
            String mid,
            String friendNote,
            final Base addShareResult) {
        ShareForm form = new ShareForm();
        form.setId(id);
        form.setMid(mid);
        form.setFriendNote(friendNote);
        Log.i(TAG, "[SENT_REMARK] create flow id=" + id + " mid=" + mid);
        addSubscribe(HttpManager.getHttpService()
                .updateShareRemark(form)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    if (base != null && "0000".equals(base.getCode())) {
                        mView.onAddShareSuccess(addShareResult);
                    } else {
                        mView.showError(-2, base != null && base.getMessage() != null ? base.getMessage() : context.getString(R.string.systemError));
                    }
                }, throwable -> mView.showError(-4, context.getString(R.string.server_internal_error))));
    }

    @Override
    public void deleteSentShare(final Context context, final String id, final String deviceNo, final String mid) {
        HttpService httpService = HttpManager.getHttpService();
        // Unlike the other calls here, a missing HTTP service is reported to the view instead of
        // ignored.
        if (httpService == null) {
            mView.showError(-4, context.getString(R.string.server_internal_error));
            return;
        }
        final String errorToast = context.getResources().getString(R.string.systemError);
        ShareForm form = new ShareForm();
        form.setId(id);
        form.setDeviceNo(deviceNo);
        form.setMid(mid);
        // Assigned only if the call is created and subscribed without throwing; otherwise the
        // catch reports the error and returns before addSubscribe.
        final Disposable disposable;
        try {
            Log.i(TAG, "[SENT_DELETE] request id=" + id + " mid=" + mid + " deviceNo=" + deviceNo);
            // The sent share is removed through deleteReceiveShare, using the form's id, deviceNo
            // and mid.
            disposable = httpService
                    .deleteReceiveShare(form)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseConsumer<Base>() {
                                   @Override
                                   public void accept(Base data) throws Exception {
                                       super.accept(data);
                                       Log.i(TAG, "[SENT_DELETE] response code="
                                               + (data == null ? "null" : data.getCode())
                                               + " message=" + (data == null ? "null" : data.getMessage()));
                                       // A null response and a missing code both give -3 with the
                                       // generic text.
                                       if (data == null || data.getCode() == null) {
                                           mView.showError(-3, errorToast);
                                           return;
                                       }
                                       if ("0000".equals(data.getCode())) {
                                           // The deleted id is passed back so the view can remove
                                           // that entry.
                                           mView.onDeleteSentShareSuccess(data, id);
                                       } else {
                                           mView.showError(-2, data.getMessage() != null ? data.getMessage() : errorToast);
                                       }
                                   }

                                   @Override
                                   public void tokenError() {
                                       Log.w(TAG, "[SENT_DELETE] token error");
                                       mView.inTokenError();
                                   }

                                   @Override
                                   public void otherError(String errorCode) {
                                       Log.w(TAG, "[SENT_DELETE] business error code=" + errorCode);
                                       mView.showError(-4, StringUtil.getErrorInfo(context, errorCode));
                                   }
                               }
                            ,
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    Log.e(TAG, "[SENT_DELETE] request failed", throwable);
                                    if (throwable instanceof ConnectException) {
                                        mView.showError(-4, context.getString(R.string.net_connect_exception));
                                    } else {
                                        mView.showError(-4, context.getString(R.string.server_internal_error));
                                    }
                                }
                            },
                            new Action() {
                                @Override
                                public void run() throws Exception {

                                }
                            });
        } catch (RuntimeException e) {
            Log.e(TAG, "[SENT_DELETE] request creation failed", e);
            mView.showError(-4, context.getString(R.string.server_internal_error));
            return;
        }
        addSubscribe(disposable);
    }

    @Override
    public void getSentShareList(Context context, String mid) {
        HttpService httpService = HttpManager.getHttpService();
        if (httpService == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        // Requests a single page of 100 entries, the same query findCreatedShareAndRemark uses.
        map.put("page", 1);
        map.put("size", 100);
        Log.i(TAG, "[SENT_LIST] load endpoint=/api/share/list/v2 mid=" + mid);
        addSubscribe(httpService.getSentShareListV2(map)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseConsumer<ShareDeviceModel>() {
                               @Override
                               public void accept(ShareDeviceModel data) throws Exception {
                                   super.accept(data);
                                   Log.i(TAG, "[SENT_LIST] response code="
                                           + (data == null ? "null" : data.getCode())
                                           + " count=" + (data == null || data.getData() == null ? 0 : data.getData().size()));
                                   // Only a "0000" response reaches the view. Any other code, or a
                                   // null response, is logged and otherwise ignored.
                                   if (data != null && "0000".equals(data.getCode())) {
                                       mView.onSentShareListSuccess(data);
                                   }
                               }

                               @Override
                               public void tokenError() {
                                   mView.inTokenError();
                               }

                               @Override
                               public void otherError(String errorCode) {
                                   // Business errors are only logged; the view is not told.
                                   Log.w(TAG, "[SENT_LIST] business error code=" + errorCode);
                               }
                           }
                        ,
                        throwable -> Log.e(TAG, "[SENT_LIST] request failed", throwable)));
    }

}
