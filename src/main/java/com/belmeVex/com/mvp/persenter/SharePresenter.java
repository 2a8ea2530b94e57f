/*
 * Presents the device-sharing screens' network calls: share lists, reception lists, share
 * deletion, nickname edits and a device check, each posting a request and passing the parsed reply
 * to the bound ShareContract view. Each public method builds a request, which is usually a JSON
 * body, and gives up without touching the view if HttpManager has no service. It then runs the
 * call on the io scheduler and hands the result to the view on the Android main thread. It
 * registers the resulting Disposable with addSubscribe from RxPresenter, which also supplies
 * mView. Replies are sorted the same way throughout: code "0000" means success, other replies
 * become showError with -2 (or -3 in check), and transport failures become showError with -4.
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
import com.belmeVex.com.mvp.contract.ShareContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.CheckBean;
import com.belmeVex.com.mvp.model.CheckModel;
import com.belmeVex.com.mvp.model.LoginsBean;
import com.belmeVex.com.mvp.model.ReceptionBean;
import com.belmeVex.com.mvp.model.VamAIProBean;
import com.belmeVex.com.mvp.model.VamAIReceptionBean;
import com.belmeVex.com.mvp.model.VamAIShareBean;
import com.belmeVex.com.mvp.model.VamAllReceptionsBean;
import com.belmeVex.com.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SharePresenter extends RxPresenter<ShareContract.View> implements ShareContract.Presenter {

    /**
     * Log tag for the check flow; the error consumers throughout log under the separate tag "tang"
     * instead.
     */
    private static final String TAG = "SharePresenter";

    /**
     * Loads one page of the receptions list for a device, choosing the endpoint and reply model by
     * device type; both branches report success through getShareReceptionListSus.
     */
    @Override
    public void getShareReceptionList(final Context context, final String mid, final int page, final int size, String deviceType) {
        // Stays null when deviceType matches neither known type (null included, because equals is
        // called on the literal), so nothing is requested and the view hears nothing back.
        Disposable disposable = null;
        if ("vamAi-01".equals(deviceType)) {
            disposable = getDefaultReceptionsDisposable(context, mid, page, size);
        } else if ("vamAi-pro".equals(deviceType)) {
            disposable = getVamAiProReceptionsDisposable(context, mid, page, size);
        }

        // A null here also comes from the helpers when HttpManager has no service, so the check
        // keeps a null from ever being added to the subscriptions.
        if (null != disposable) {
            addSubscribe(disposable);
        }
    }

    /**
     * Builds the paged reception request for the pro device type and returns the live
     * subscription, or null when there is no HTTP service; the caller must add the result to the
     * subscriptions.
     */
    private Disposable getVamAiProReceptionsDisposable(final Context context, final String mid, final int page, final int size) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mid", mid);
        jsonObject.addProperty("page", page);
        jsonObject.addProperty("size", size);
        // For mid "m1", page 1, size 20 the body sent is {"mid":"m1","page":1,"size":20}, with
        // page and size as JSON numbers, not strings.
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
        // The body is already built at this point, but returning null here means no network call
        // is made and no view callback fires.
        if (HttpManager.getHttpService() == null) return null;
        // Resolved once on the calling thread and captured, so the reply handler can show the
        // generic system error without needing the Context again.
        final String errorToast = context.getResources().getString(R.string.systemError);
        // The request runs on the io scheduler and its results are delivered on the main thread,
        // so every mView call in the handlers below happens on the UI thread.
        return HttpManager.getHttpService().getVamAiProReceptions(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<VamAIReceptionBean>() {

                    // Sorts a reply body: a null model, a null code or a failure without a message
                    // all give the generic system error, "0000" passes the model to the view, and
                    // any other code shows the server's own message; all of these use -2.
                    @Override
                    public void accept(VamAIReceptionBean VamAIReceptionBean) throws Exception {
                        // The base consumer sees the model first; the branches below still run
                        // when it returns normally.
                        super.accept(VamAIReceptionBean);
                        if (VamAIReceptionBean == null) {
                            mView.showError(-2, errorToast);
                            return;
                        }

                        // The code is tested for null before equals is called on it, so a reply
                        // missing its code cannot throw here.
                        if (VamAIReceptionBean.getCode() == null) {
                            mView.showError(-2, errorToast);
                        } else if (VamAIReceptionBean.getCode().equals("0000")) {
                            mView.getShareReceptionListSus(VamAIReceptionBean);
                        } else if (VamAIReceptionBean.getMessage() == null) {
                            mView.showError(-2, errorToast);
                        } else {
                            mView.showError(-2, VamAIReceptionBean.getMessage());
                        }
                    }

                    // The view is told of the expired session first, then cancelCurrent runs; the
                    // later handlers keep the same order.
                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                        cancelCurrent();
                    }

                    // The code is turned into user text by StringUtil.getErrorInfo and shown with
                    // -4, the same level used for transport failures.
                    @Override
                    public void otherError(String code) {
                        mView.showError(-4, StringUtil.getErrorInfo(context, code));
                    }
                }, new Consumer<Throwable>() {
                    // Handles failures of the call itself, as opposed to a reply carrying an error
                    // code.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // throwable.getMessage() may be null, in which case the log line reads
                        // "null---".
                        Log.e("tang", throwable.getMessage() + "---");
                        // Only ConnectException gets the connection message; a socket timeout or
                        // an unknown host is not a ConnectException subclass and falls through to
                        // the server internal error text.
                        if (throwable instanceof ConnectException) {
                            mView.showError(-4, context.getString(R.string.net_connect_exception));
                        } else {
                            mView.showError(-4, context.getString(R.string.server_internal_error));
                        }
                    }
                }, new Action() {
                    // Completion needs no work because the single reply is handled in accept.
                    @Override
                    public void run() throws Exception {
                    }
                });
    }

    /**
     * Same paging request as the pro variant but for the "vamAi-01" type: it calls getReceptions
     * and parses into ReceptionBean, while both variants report to the same view method.
     */
    private Disposable getDefaultReceptionsDisposable(final Context context, final String mid, final int page, final int size) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mid", mid);
        jsonObject.addProperty("page", page);
        jsonObject.addProperty("size", size);
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
        if (HttpManager.getHttpService() == null) return null;
        final String errorToast = context.getResources().getString(R.string.systemError);
        // From here the handling matches the pro reception path; only the reply model differs.
        return HttpManager.getHttpService().getReceptions(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<ReceptionBean>() {

                    @Override
                    public void accept(ReceptionBean ReceptionBean) throws Exception {
                        super.accept(ReceptionBean);
                        if (ReceptionBean == null) {
                            mView.showError(-2, errorToast);
                            return;
                        }

                        if (ReceptionBean.getCode() == null) {
                            mView.showError(-2, errorToast);
                        } else if (ReceptionBean.getCode().equals("0000")) {
                            // The view receives whichever model the device type produced, a
                            // ReceptionBean here or a VamAIReceptionBean on the pro path.
                            mView.getShareReceptionListSus(ReceptionBean);
                        } else if (ReceptionBean.getMessage() == null) {
                            mView.showError(-2, errorToast);
                        } else {
                            mView.showError(-2, ReceptionBean.getMessage());
                        }
                    }

                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                        cancelCurrent();
                    }

                    @Override
                    public void otherError(String code) {
                        mView.showError(-4, StringUtil.getErrorInfo(context, code));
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
                });
    }

    /**
     * Paged share list for "vamAi-01" devices, parsed as LoginsBean; the request body has the same
     * mid/page/size shape as the reception requests.
     */
    private Disposable getDefaultShareDisposable(final Context context, final String mid, final int page, final int size) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mid", mid);
        jsonObject.addProperty("page", page);
        jsonObject.addProperty("size", size);
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
        if (HttpManager.getHttpService() == null) return null;
        final String errorToast = context.getResources().getString(R.string.systemError);
        // Returns the subscription without registering it; getShareList does the addSubscribe.
        return HttpManager.getHttpService().getShares(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<LoginsBean>() {

                    @Override
                    public void accept(LoginsBean loginsBean) throws Exception {
                        super.accept(loginsBean);
                        if (loginsBean == null) {
                            mView.showError(-2, errorToast);
                            return;
                        }

                        if (loginsBean.getCode() == null) {
                            mView.showError(-2, errorToast);
                        } else if (loginsBean.getCode().equals("0000")) {
                            // Success goes to getShareListSus, which is not the reception
                            // callback, so the view can tell the two lists apart.
                            mView.getShareListSus(loginsBean);
                        } else if (loginsBean.getMessage() == null) {
                            mView.showError(-2, errorToast);
                        } else {
                            mView.showError(-2, loginsBean.getMessage());
                        }
                    }

                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                        cancelCurrent();
                    }

                    @Override
                    public void otherError(String code) {
                        mView.showError(-4, StringUtil.getErrorInfo(context, code));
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
                });
    }

    /**
     * Pro-device variant of the share list: it posts the same body to getVamAiProShare and parses
     * into VamAIShareBean before using the same success and error routing.
     */
    private Disposable getVamAiProShareDisposable(final Context context, final String mid, final int page, final int size) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mid", mid);
        jsonObject.addProperty("page", page);
        jsonObject.addProperty("size", size);
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
        if (HttpManager.getHttpService() == null) return null;
        final String errorToast = context.getResources().getString(R.string.systemError);
        return HttpManager.getHttpService().getVamAiProShare(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<VamAIShareBean>() {

                    @Override
                    public void accept(VamAIShareBean loginsBean) throws Exception {
                        // The parameter is named loginsBean but holds a VamAIShareBean.
                        super.accept(loginsBean);
                        if (loginsBean == null) {
                            mView.showError(-2, errorToast);
                            return;
                        }

                        if (loginsBean.getCode() == null) {
                            mView.showError(-2, errorToast);
                        } else if (loginsBean.getCode().equals("0000")) {
                            // Both share-list paths end at getShareListSus, so the view method
                            // accepts either model type.
                            mView.getShareListSus(loginsBean);
                        } else if (loginsBean.getMessage() == null) {
                            mView.showError(-2, errorToast);
                        } else {
                            mView.showError(-2, loginsBean.getMessage());
                        }
                    }

                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                        cancelCurrent();
                    }

                    @Override
                    public void otherError(String code) {
                        mView.showError(-4, StringUtil.getErrorInfo(context, code));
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
                });
    }

    /**
     * Share-list entry point: it routes by device type to one of the two share helpers and
     * registers the result only when a request was actually made.
     */
    @Override
    public void getShareList(Context context, String mid, int page, int size, String deviceType) {
        Disposable disposable = null;
        // An unrecognised or null device type leaves disposable null and silently skips the
        // request, exactly as getShareReceptionList does.
        if ("vamAi-01".equals(deviceType)) {
            disposable = getDefaultShareDisposable(context, mid, page, size);
        } else if ("vamAi-pro".equals(deviceType)) {
            disposable = getVamAiProShareDisposable(context, mid, page, size);
        }

        // The helpers return null when there is no HTTP service, and this check keeps that from
        // reaching addSubscribe.
        if (null != disposable) {
            addSubscribe(disposable);
        }
    }

    /**
     * Deletes one share, identified by owner mid, device number and friend; there is no
     * device-type branch, so every device type uses the same deleteShare endpoint.
     */
    @Override
    public void deleteShare(final Context context, String mid, String fMid, String deviceno) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mid", mid);
        jsonObject.addProperty("deviceno", deviceno);
        // The fMid argument is sent under the key "friend"; the server keys are mid, deviceno and
        // friend.
        jsonObject.addProperty("friend", fMid);
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
        // Unlike the list methods this returns before subscribing, so there is no disposable and
        // the view gets no reply when the service is missing.
        if (HttpManager.getHttpService() == null) return;
        final String errorToast = context.getResources().getString(R.string.systemError);
        // The subscription is registered directly, in contrast to the list requests, which return
        // their disposable to a dispatcher.
        addSubscribe(HttpManager.getHttpService().deleteShare(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<Base>() {

                    @Override
                    public void accept(Base loginsBean) throws Exception {
                        super.accept(loginsBean);
                        if (loginsBean == null) {
                            mView.showError(-2, errorToast);
                            return;
                        }

                        if (loginsBean.getCode() == null) {
                            mView.showError(-2, errorToast);
                        } else if (loginsBean.getCode().equals("0000")) {
                            // The plain Base reply carries only code and message, so
                            // deleteShareSus gets it just to confirm the delete worked.
                            mView.deleteShareSus(loginsBean);
                        } else if (loginsBean.getMessage() == null) {
                            mView.showError(-2, errorToast);
                        } else {
                            mView.showError(-2, loginsBean.getMessage());
                        }
                    }

                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                        cancelCurrent();
                    }

                    @Override
                    public void otherError(String code) {
                        mView.showError(-4, StringUtil.getErrorInfo(context, code));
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
                }));
    }

    /**
     * Checks a device for the given data string, using a separate endpoint and reply model per
     * device type; the vamAi-01 path also stores the device's region in shared preferences before
     * judging the reply code.
     */
    @Override
    public void check(Context context, String data, String deviceType) {
        // Checked before any branch, so a missing service returns without logging and without a
        // view callback.
        if (HttpManager.getHttpService() == null) return;
        Disposable disposable = null;
        // Unlike the list calls, data is passed to the service as it is, with no JSON body built
        // here.
        if ("vamAi-01".equals(deviceType)) {
            disposable = HttpManager.getHttpService().check(data)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseConsumer<CheckModel>() {
                        // This handler runs its own checks without first passing the model to
                        // super.accept.
                        @Override
                        public void accept(CheckModel data) {
                            // Returns quietly if the view has already been detached, which the
                            // other handlers do not check.
                            if (mView == null) return;
                            // A null reply or a reply with null data is treated as a session
                            // failure (inTokenError) rather than a system error, and stops before
                            // the code is read.
                            if (data != null) {
                                if (data.getData() != null) {
                                    Log.i(TAG, "SharePresenter, accept: " + new Gson().toJson(data));
                                    // Only the first entry's area is read; an empty list skips the
                                    // region update but still goes on to the code switch below.
                                    if (data.getData() != null && !data.getData().isEmpty()) {
                                        String deviceRegion = data.getData().get(0).getArea();
                                        Log.i(TAG, "DevicePresenter, deviceRegion: " + deviceRegion);
                                        // A blank area never overwrites a saved server, and "cn"
                                        // is saved only when nothing is saved yet. For example,
                                        // with "eu" saved and a blank area, "eu" stays; with
                                        // nothing saved, "cn" is written.
                                        if (deviceRegion == null || "".equals(deviceRegion)) {
                                            String storedServer = SPUtils.getInstance().getString("sever");
                                            if (storedServer == null || "".equals(storedServer)) {
                                                SPUtils.getInstance().put("sever", "cn");
                                            }
                                        } else {
                                            // A non-blank area always replaces the saved value
                                            // under the key "sever", and this happens before the
                                            // reply code is checked, so even a failing reply can
                                            // change the saved region.
                                            SPUtils.getInstance().put("sever", deviceRegion);
                                        }
                                    }

                                } else {
                                    mView.inTokenError();
                                    return;
                                }
                            } else {
                                mView.inTokenError();
                                return;
                            }

                            // Reached only when data and its list are present; a null code here
                            // shows the generic system error with -2.
                            if (data.getCode() == null) {
                                mView.showError(-2, context.getString(R.string.systemError));
                                return;
                            }
                            // Codes "0004", "0005" and "0403" all mean the session is invalid and
                            // go to inTokenError, "0000" is success, and any other code shows the
                            // server's message with -3, even when that message is null.
                            switch (data.getCode()) {
                                case "0004":
                                case "0005":
                                case "0403":
                                    mView.inTokenError();
                                    break;
                                case "0000":
                                    mView.checkSus(data);
                                    break;
                                default:
                                    mView.showError(-3, data.getMessage());
                            }
                        }

                        @Override
                        public void tokenError() {
                            mView.inTokenError();
                            cancelCurrent();
                        }

                        @Override
                        public void otherError(String code) {
                            mView.showError(-4, StringUtil.getErrorInfo(context, code));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.e("tang", throwable.getMessage() + "---");
                            // The check paths sort transport errors the same way as the list
                            // requests: connection refused gets its own text, anything else gets
                            // the server error text.
                            if (throwable instanceof ConnectException) {
                                mView.showError(-4, context.getString(R.string.net_connect_exception));
                            } else {
                                mView.showError(-4, context.getString(R.string.server_internal_error));
                            }
                        }
                    });
        } else if ("vamAi-pro".equals(deviceType)) {
            // For pro devices the device-binding endpoint is queried, and its reply is read
            // through the generic CheckBean wrapper instead of CheckModel.
            disposable = HttpManager.getHttpService().getBindVamAiProDevice(data)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseConsumer<CheckBean<VamAIProBean.DataBean>>() {

                        // This path does not read a region or touch shared preferences; it only
                        // checks the reply code.
                        @Override
                        public void accept(CheckBean checkBean) throws Exception {
                            super.accept(checkBean);
                            // A null reply triggers both inTokenError and cancelCurrent here,
                            // whereas the vamAi-01 path only calls inTokenError for a null reply.
                            if (checkBean == null) {
                                mView.inTokenError();
                                cancelCurrent();
                                return;
                            }
                            if (checkBean.getCode() == null) {
                                mView.showError(-2, context.getString(R.string.systemError));
                                return;
                            }
                            // The code mapping matches the vamAi-01 path, so the view gets the
                            // same callbacks whichever device type was checked.
                            switch (checkBean.getCode()) {
                                case "0004":
                                case "0005":
                                case "0403":
                                    mView.inTokenError();
                                    break;
                                case "0000":
                                    mView.checkSus(checkBean);
                                    break;
                                default:
                                    mView.showError(-3, checkBean.getMessage());
                            }
                        }

                        @Override
                        public void tokenError() {
                            mView.inTokenError();
                            cancelCurrent();
                        }

                        @Override
                        public void otherError(String code) {
                            mView.showError(-4, StringUtil.getErrorInfo(context, code));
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
                    });
        } else {
            // Any other device type is logged and returns before addSubscribe, so a null
            // disposable is never registered.
            Log.e(TAG, "no sufficient device");
            return;
        }

        // Reached only from the two known branches, each of which has assigned a disposable.
        addSubscribe(disposable);
    }

    /**
     * Convenience overload that always checks as a "vamAi-01" device, so it runs the region-saving
     * path.
     */
    public void check(Context context, String data){
        check(context,data,"vamAi-01");
    }

    /**
     * Renames a shared friend. Whatever device the call is for, it posts to the pro-device
     * nickname endpoint, and success goes to modifyFriendNickNameSus.
     */
    @Override
    public void modifyFriendNickName(final Context context, String mid, String friend, String deviceNo, String nickName, String rid) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mid", mid);
        jsonObject.addProperty("deviceno", deviceNo);
        jsonObject.addProperty("friend", friend);
        jsonObject.addProperty("nickName", nickName);
        // The body carries five keys: mid, deviceno, friend, nickName and rid, e.g.
        // {"mid":"m1","deviceno":"d1","friend":"f1","nickName":"Ann","rid":"r1"}.
        jsonObject.addProperty("rid", rid);
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
        if (HttpManager.getHttpService() == null) return;
        final String errorToast = context.getResources().getString(R.string.systemError);
        // Registered straight away, like deleteShare; no disposable is returned to the caller.
        addSubscribe(HttpManager.getHttpService().modifyVamAiProFriendNickName(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<Base>() {

                    @Override
                    public void accept(Base loginsBean) throws Exception {
                        super.accept(loginsBean);
                        if (loginsBean == null) {
                            mView.showError(-2, errorToast);
                            return;
                        }

                        if (loginsBean.getCode() == null) {
                            mView.showError(-2, errorToast);
                        } else if (loginsBean.getCode().equals("0000")) {
                            // Success passes only the Base reply; the new nickname is not echoed
                            // back here, so the view has to keep the value it sent.
                            mView.modifyFriendNickNameSus(loginsBean);
                        } else if (loginsBean.getMessage() == null) {
                            mView.showError(-2, errorToast);
                        } else {
                            mView.showError(-2, loginsBean.getMessage());
                        }
                    }

                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                        cancelCurrent();
                    }

                    @Override
                    public void otherError(String code) {
                        mView.showError(-4, StringUtil.getErrorInfo(context, code));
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
                }));
    }

    /**
     * Changes the note shown for a reception entry. No mid is sent, so the entry is named only by
     * device number and rid.
     */
    @Override
    public void modifyReceptionNick(final Context context, String deviceNo, String friendNote, String rid) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("deviceno", deviceNo);
        jsonObject.addProperty("friendNote", friendNote);
        jsonObject.addProperty("rid", rid);
        // For deviceNo "d1", note "Home", rid "r1" the body is
        // {"deviceno":"d1","friendNote":"Home","rid":"r1"}.
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
        if (HttpManager.getHttpService() == null) return;
        final String errorToast = context.getResources().getString(R.string.systemError);
        // Reply handling matches the other Base-reply requests; only the success callback,
        // modifyReceptionNickSus, differs.
        addSubscribe(HttpManager.getHttpService().modifyReceptionFriendNick(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<Base>() {

                    @Override
                    public void accept(Base loginsBean) throws Exception {
                        super.accept(loginsBean);
                        if (loginsBean == null) {
                            mView.showError(-2, errorToast);
                            return;
                        }

                        if (loginsBean.getCode() == null) {
                            mView.showError(-2, errorToast);
                        } else if (loginsBean.getCode().equals("0000")) {
                            mView.modifyReceptionNickSus(loginsBean);
                        } else if (loginsBean.getMessage() == null) {
                            mView.showError(-2, errorToast);
                        } else {
                            mView.showError(-2, loginsBean.getMessage());
                        }
                    }

                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                        cancelCurrent();
                    }

                    @Override
                    public void otherError(String code) {
                        mView.showError(-4, StringUtil.getErrorInfo(context, code));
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
                }));
    }

    /**
     * Fetches every reception for a user in a single unpaged call and reports through
     * getAllShareReceptionSus.
     */
    @Override
    public void getAllShareReception(final Context context, String mid) {
        if (HttpManager.getHttpService() == null) return;
        final String errorToast = context.getResources().getString(R.string.systemError);
        // The mid goes straight into the service call with no JSON body, and there is no
        // device-type branch here.
        addSubscribe(HttpManager.getHttpService().getAllReceptions(mid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<VamAllReceptionsBean>() {

                    @Override
                    public void accept(VamAllReceptionsBean loginsBean) throws Exception {
                        super.accept(loginsBean);
                        if (loginsBean == null) {
                            mView.showError(-2, errorToast);
                            return;
                        }

                        if (loginsBean.getCode() == null) {
                            mView.showError(-2, errorToast);
                        } else if (loginsBean.getCode().equals("0000")) {
                            // A non-"0000" code with a message shows that message at -2; without a
                            // message the generic system error is shown instead.
                            mView.getAllShareReceptionSus(loginsBean);
                        } else if (loginsBean.getMessage() == null) {
                            mView.showError(-2, errorToast);
                        } else {
                            mView.showError(-2, loginsBean.getMessage());
                        }
                    }

                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                        cancelCurrent();
                    }

                    @Override
                    public void otherError(String code) {
                        mView.showError(-4, StringUtil.getErrorInfo(context, code));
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
                }));
    }
}
