/*
 * Decides which device the home screen shows, loads that device's list along with its shares, and
 * unbinds owned or received devices. A home load is a chain of main-thread callbacks. checkAll may
 * first pass a pending new-device selection to NewDeviceHomeCoordinator.
 * resolveHomeShareDeviceType then picks an accepted shared device, else the saved last owned
 * device, else defers to initializeOwnedHome. checkAllForDeviceType fetches the lists for the
 * chosen type. Each step captures homeRequestGeneration and drops its result once a newer load or
 * detachView has bumped it. prepareNewDeviceHomeSelection records a baseline of owned device
 * numbers before binding.
 */
package com.belmeVex.com.mvp.persenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.belmeVex.com.R;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.http.BaseConsumer;
import com.belmeVex.com.http.HttpManager;
import com.belmeVex.com.http.RxPresenter;
import com.belmeVex.com.mvp.contract.NewDeviceContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.OwnedDeviceListModel;
import com.belmeVex.com.mvp.model.ShareDeviceModel;
import com.belmeVex.com.mvp.model.ShareForm;
import com.belmeVex.com.mvp.model.UnbindModel;
import com.belmeVex.com.mvp.model.meijiadevice.CheckModel;
import com.belmeVex.com.mvp.model.meijiadevice.CheckWithShareModel;
import com.belmeVex.com.utils.DeviceHomePreference;
import com.belmeVex.com.utils.DeviceTypeUtils;
import com.belmeVex.com.utils.HomeDeviceSelection;
import com.belmeVex.com.utils.NewDeviceHomeCoordinator;
import com.belmeVex.com.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * All network work runs on the io scheduler with results observed on the main thread. Every
 * Disposable goes through addSubscribe, so the RxPresenter base holds it. Error codes sent to the
 * view follow one pattern: -2 for a bad or failed response body, -3 when an unbind response has no
 * code or no message, and -4 for a transport failure or a BaseConsumer otherError.
 */
public class NewDevicePresenter extends RxPresenter<NewDeviceContract.View> implements NewDeviceContract.Presenter{

    private static final String TAG = "NewDevicePresenter";

    /**
     * Caps how many delayed re-runs scheduleNewDeviceLookupRetry may post. The counter only goes
     * back to zero when a new device is applied.
     */
    private static final int MAX_NEW_DEVICE_LOOKUP_RETRIES = 3;

    /**
     * Handle to the coordinator lookup started by the latest checkAll. The next checkAll disposes
     * it, so only one such lookup is live at a time.
     */
    private Disposable newDeviceHomeLookup;

    /**
     * Counts retries already posted across calls, not per checkAll. It is reset only in
     * applyNewOwnedDeviceHome.
     */
    private int newDeviceLookupRetryCount;
    /**
     * Token for the current home load. It is bumped by each checkAll and by detachView. Callbacks
     * compare their captured value with it, so stale responses never reach the view.
     */
    private int homeRequestGeneration;

    /**
     * A callback may touch the view only when it is attached and no newer home load or detach has
     * happened since its generation was captured.
     */
    private boolean isHomeRequestActive(int generation) {
        return mView != null && generation == homeRequestGeneration;
    }

    @Override
    public void detachView() {
        // Bumped before the base detach so that callbacks still in flight fail
        // isHomeRequestActive, even if a view is attached again later.
        homeRequestGeneration++;
        super.detachView();
    }

    @Override
    public void checkAll(final Context context, final String mid) {
        // The generation is taken before any early return, so a call that bails out still
        // invalidates results from older loads.
        int generation = ++homeRequestGeneration;
        if (newDeviceHomeLookup != null) {
            // Cancels the previous coordinator lookup so its callbacks cannot re-run checkAll for
            // an outdated request.
            newDeviceHomeLookup.dispose();
        }
        if(mView == null){
            return;
        }
        if(HttpManager.getHttpService()==null)
            return;

        String errorInfo = context.getResources().getString(R.string.systemError);
        String selectedDeviceType = DeviceTypeUtils.getSelectedDeviceType(mid);

        // A pending selection exists only after prepareNewDeviceHomeSelection saved a baseline.
        // The coordinator then runs in parallel with the normal home resolution below.
        if (DeviceHomePreference.hasPendingNewDeviceHomeSelection(mid)) {
            newDeviceHomeLookup = NewDeviceHomeCoordinator.resolve(context, mid, new NewDeviceHomeCoordinator.Callback() {
                @Override
                public void onApplied(OwnedDeviceListModel.OwnedDevice device) {
                    if (isHomeRequestActive(generation)) {
                        // Once the coordinator has applied a new device, the whole load restarts.
                        // The new generation from that call supersedes the results of the
                        // resolution started in this call.
                        NewDevicePresenter.this.checkAll(context, mid);
                    }
                }

                @Override
                public void onNotApplied() {
                    if (isHomeRequestActive(generation)) {
                        Log.i("DeviceTypeCheck", "HOME_NEW_DEVICE_NOT_ADDED: keep current home or empty state");
                    }
                }
            });
            addSubscribe(newDeviceHomeLookup);
        }
        // Runs whether or not a new-device lookup is pending, so the current home renders while
        // the lookup is still in progress.
        resolveHomeShareDeviceType(context, mid, selectedDeviceType, errorInfo);
    }

    public void prepareNewDeviceHomeSelection(String mid, Runnable onPrepared) {
        // With no mid or no callback, nothing is cleared and no request is sent.
        if (TextUtils.isEmpty(mid) || onPrepared == null) {
            return;
        }

        // Any earlier pending selection is dropped first. If the request below fails, no pending
        // selection remains.
        DeviceHomePreference.clearPendingNewDeviceHomeSelection(mid);
        addSubscribe(HttpManager.getHttpService().getAllOwnedDevices(mid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The baseline is saved only for a "0000" response with a list. Null entries
                    // and empty device numbers are skipped. For example, devices A, B, null, and
                    // one with an empty number give the baseline {A, B} and count=2.
                    if (data != null && "0000".equals(data.getCode()) && data.getData() != null) {
                        Set<String> baseline = new HashSet<>();
                        for (OwnedDeviceListModel.OwnedDevice device : data.getData()) {
                            if (device != null && !TextUtils.isEmpty(device.getDeviceNo())) {
                                baseline.add(device.getDeviceNo());
                            }
                        }
                        DeviceHomePreference.beginNewDeviceHomeSelection(mid, baseline);
                        Log.i("DeviceTypeCheck", "new device baseline saved: count=" + baseline.size());
                    } else {
                        Log.w("DeviceTypeCheck", "new device baseline unavailable");
                    }
                    // The callback runs on success, on an unusable response and on error, so the
                    // caller's binding flow always continues. It may continue without a baseline
                    // being saved.
                    onPrepared.run();
                }, throwable -> {
                    Log.w("DeviceTypeCheck", "new device baseline request failed", throwable);
                    onPrepared.run();
                }));
    }

    //检测是否有新设备绑定
    private void selectNewlyBoundDevice(final Context context, final String mid, String previousDeviceType, String errorInfo) {
        // 用绑定前保存的设备集合对比找出新设备
        final java.util.Set<String> baseline = DeviceHomePreference.getPendingNewDeviceBaseline(mid);
        // The baseline is read once, before the request, so the comparison uses the set saved
        // before binding even if preferences change meanwhile.
        addSubscribe(HttpManager.getHttpService().getAllOwnedDevices(mid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<OwnedDeviceListModel>() {
                    @Override
                    public void accept(OwnedDeviceListModel data) throws Exception {
                        super.accept(data);
                        // No new device is reported here for a non-"0000" response as well as for
                        // a list that has only known numbers.
                        OwnedDeviceListModel.OwnedDevice newDevice = findNewOwnedDevice(data, baseline);
                        if (newDevice == null) {
                            Log.i("DeviceTypeCheck", "new device home selection pending: no new owned device yet");
                            // 尚未找到新设备时先渲染当前首页，并稍后重试
                            resolveHomeShareDeviceType(context, mid, previousDeviceType, errorInfo);
                            // The retry re-enters checkAll, which starts a fresh generation and
                            // re-runs the whole home load.
                            scheduleNewDeviceLookupRetry(context, mid);
                            return;
                        }
                        Log.i("DeviceTypeCheck", "new device detected: deviceNo="
                                + newDevice.getDeviceNo() + ", type=" + newDevice.getDeviceType());
                        clearSharedHomeThenSelectNewDevice(context, mid, newDevice, errorInfo);
                    }

                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                        cancelCurrent();
                    }

                    @Override
                    public void otherError(String errorCode) {
                        // When the lookup fails, the home is still resolved, so the screen is not
                        // left without a result.
                        resolveHomeShareDeviceType(context, mid, previousDeviceType, errorInfo);
                    }
                }, throwable -> {
                    Log.w("DeviceTypeCheck", "new device lookup failed", throwable);
                    resolveHomeShareDeviceType(context, mid, previousDeviceType, errorInfo);
                }));
    }

    private void scheduleNewDeviceLookupRetry(Context context, String mid) {
        // Stops retrying once the selection is no longer pending or three retries have already
        // been posted. With the counter at 0, 1 and 2 a retry is scheduled; at 3 it is not.
        if (!DeviceHomePreference.hasPendingNewDeviceHomeSelection(mid)
                || newDeviceLookupRetryCount >= MAX_NEW_DEVICE_LOOKUP_RETRIES) {
            return;
        }
        newDeviceLookupRetryCount++;
        // Posts to the main looper after 3000 ms. Both the view and the pending flag are checked
        // again at that point, because either may have changed during the delay.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (mView != null && DeviceHomePreference.hasPendingNewDeviceHomeSelection(mid)) {
                // The logged attempt number is the counter's value when the retry fires, which
                // later calls may have raised.
                Log.i("DeviceTypeCheck", "retry new device lookup: attempt=" + newDeviceLookupRetryCount);
                checkAll(context, mid);
            }
        }, 3000);
    }

    private OwnedDeviceListModel.OwnedDevice findNewOwnedDevice(OwnedDeviceListModel data,
                                                                java.util.Set<String> baseline) {
        // An unusable response is treated as "no new device yet", which leads to the retry path
        // rather than an error.
        if (data == null || !"0000".equals(data.getCode()) || data.getData() == null) {
            return null;
        }
        // Returns the first device in list order whose number is non-empty and missing from the
        // baseline. With baseline {A, B} and list [A, C, D], C is returned.
        for (OwnedDeviceListModel.OwnedDevice device : data.getData()) {
            if (device != null
                    && !TextUtils.isEmpty(device.getDeviceNo())
                    && !baseline.contains(device.getDeviceNo())) {
                return device;
            }
        }
        return null;
    }

    private void clearSharedHomeThenSelectNewDevice(final Context context, final String mid,
                                                    final OwnedDeviceListModel.OwnedDevice newDevice,
                                                    final String errorInfo) {
        // Only the first page of up to 100 received shares is checked for a home share.
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        params.put("mid", mid);
        params.put("page", 1);
        params.put("size", 100);
        addSubscribe(HttpManager.getHttpService().getReceiveShareListV2(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<com.belmeVex.com.mvp.model.ShareDeviceModel>() {
                    @Override
                    public void accept(com.belmeVex.com.mvp.model.ShareDeviceModel data) throws Exception {
                        super.accept(data);
                        com.belmeVex.com.mvp.model.ShareDeviceModel.ShareData shareTarget = findHomeShareDevice(data);
                        // With no accepted active share in the way, the new device is applied at
                        // once.
                        if (shareTarget == null) {
                            applyNewOwnedDeviceHome(context, mid, newDevice, errorInfo);
                            return;
                        }

                        ShareForm unbindForm = new ShareForm();
                        unbindForm.setId(shareTarget.getId());
                        unbindForm.setDeviceNo(shareTarget.getDeviceNo());
                        // Status "2" is sent for the share that currently takes priority on the
                        // home. Only a "0000" reply lets the new device take over the home.
                        unbindForm.setStatus("2");
                        Disposable unbindDisposable = HttpManager.getHttpService().settingShareV2(unbindForm)
                                .subscribeOn(Schedulers.io())
                                .unsubscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(base -> {
                                    if (base != null && "0000".equals(base.getCode())) {
                                        applyNewOwnedDeviceHome(context, mid, newDevice, errorInfo);
                                    } else {
                                        Log.w("DeviceTypeCheck", "new device home selection blocked: clear shared home failed");
                                        // If clearing the share fails, nothing about the new
                                        // device is saved. The home is re-resolved, and a share
                                        // still listed as active would win again.
                                        resolveHomeShareDeviceType(context, mid, newDevice.getDeviceType(), errorInfo);
                                    }
                                }, throwable -> {
                                    Log.w("DeviceTypeCheck", "new device home selection clear shared home failed", throwable);
                                    resolveHomeShareDeviceType(context, mid, newDevice.getDeviceType(), errorInfo);
                                });
                        // The inner request is registered separately, because it is created inside
                        // the outer callback after the outer Disposable was added.
                        addSubscribe(unbindDisposable);
                    }

                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                        cancelCurrent();
                    }

                    @Override
                    public void otherError(String errorCode) {
                        // When the share list cannot be read, the new device is applied anyway.
                        // The same happens for the throwable path on the next line.
                        applyNewOwnedDeviceHome(context, mid, newDevice, errorInfo);
                    }
                }, throwable -> applyNewOwnedDeviceHome(context, mid, newDevice, errorInfo)));
    }

    private com.belmeVex.com.mvp.model.ShareDeviceModel.ShareData findHomeShareDevice(
            com.belmeVex.com.mvp.model.ShareDeviceModel data) {
        // Same response check as findNewOwnedDevice; an unusable response means "no share".
        if (data == null || !"0000".equals(data.getCode()) || data.getData() == null) {
            return null;
        }
        for (com.belmeVex.com.mvp.model.ShareDeviceModel.ShareData item : data.getData()) {
            // Returns the first share whose ackState and status are both "1". That item is the one
            // that takes priority as the home device in resolveHomeShareDeviceType.
            if (item != null && "1".equals(item.getAckState()) && "1".equals(item.getStatus())) {
                return item;
            }
        }
        return null;
    }

    private void applyNewOwnedDeviceHome(Context context, String mid, OwnedDeviceListModel.OwnedDevice newDevice, String errorInfo) {
        // A device lacking a number or type cannot be stored. The home is resolved with the
        // previously selected type, and the pending selection stays set.
        if (TextUtils.isEmpty(newDevice.getDeviceNo()) || TextUtils.isEmpty(newDevice.getDeviceType())) {
            resolveHomeShareDeviceType(context, mid, DeviceTypeUtils.getSelectedDeviceType(mid), errorInfo);
            return;
        }

        // The selected number is written before the pending flag is cleared, so any later load
        // already sees the new device as selected.
        MMKVHelper.getInstance().getDefault().encode("SELECTED_DEVICE_NO", newDevice.getDeviceNo());
        // Clearing the stored shared home and saving the new device as last owned make the owned
        // branch of resolveHomeShareDeviceType choose it, as long as no active share is listed.
        DeviceHomePreference.clearHomeSharedDevice(mid);
        DeviceHomePreference.saveLastOwnDevice(mid, newDevice.getDeviceType(), newDevice.getDeviceNo());
        DeviceHomePreference.clearPendingNewDeviceHomeSelection(mid);
        // Resetting here lets a later bind flow use the full three retries again.
        newDeviceLookupRetryCount = 0;
        DeviceTypeUtils.syncSelectedDeviceType(mid, newDevice.getDeviceType(), "DeviceTypeCheck", "new device bound");
        resolveHomeShareDeviceType(context, mid, newDevice.getDeviceType(), errorInfo);
    }

    private void resolveHomeShareDeviceType(final Context context, final String mid, String previousDeviceType, final String errorInfo) {
        // Captures the generation current at the call, which for a direct call from checkAll is
        // the one checkAll just set.
        final int generation = homeRequestGeneration;
        HashMap<String, Object> params = new HashMap<>();
        params.put("mid", mid);
        params.put("page", 1);
        params.put("size", 100);
        Disposable shareTypeDisposable = HttpManager.getHttpService().getReceiveShareListV2(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<ShareDeviceModel>() {
                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                        cancelCurrent();
                    }

                    @Override
                    public void otherError(String errorCode) {
                        if (!isHomeRequestActive(generation)) {
                            return;
                        }
                        mView.showError(-2, errorInfo);
                    }

                    @Override
                    public void accept(ShareDeviceModel data) throws Exception {
                        // Checked before and after super.accept, so the home logic runs only if
                        // the request is still current after the base handling.
                        if (!isHomeRequestActive(generation)) {
                            return;
                        }
                        super.accept(data);
                        if (!isHomeRequestActive(generation)) {
                            return;
                        }
                        // A malformed share list is shown as an error rather than treated as "no
                        // shares". This prevents the home from switching to an owned device on a
                        // bad reply.
                        if (data == null || !"0000".equals(data.getCode()) || data.getData() == null) {
                            mView.showError(-2, errorInfo);
                            return;
                        }
                        ShareDeviceModel.ShareData firstSharedDevice = findHomeShareDevice(data);
                        // An accepted active share takes priority over any owned device.
                        if (firstSharedDevice != null) {
                            // A share that lacks a type or number cannot be loaded, so an error is
                            // shown instead of falling back.
                            if (TextUtils.isEmpty(firstSharedDevice.getDeType()) || TextUtils.isEmpty(firstSharedDevice.getDeviceNo())) {
                                mView.showError(-2, errorInfo);
                                return;
                            }
                            // The shared type is stored before loading so that other readers of
                            // DeviceHomePreference know the home is a shared device.
                            DeviceHomePreference.saveHomeSharedDeviceType(mid, firstSharedDevice.getDeType());
                            Log.i("DeviceTypeCheck", "HOME_TARGET shared: mid=" + mid
                                    + ", deviceNo=" + firstSharedDevice.getDeviceNo()
                                    + ", type=" + firstSharedDevice.getDeType());
                            checkAllForDeviceType(context, mid, firstSharedDevice.getDeType(), errorInfo);
                            return;
                        }
                        // Reached only when no share qualifies, so any stored shared-home marker
                        // is stale and is removed.
                        DeviceHomePreference.clearHomeSharedDevice(mid);
                        String lastDeviceType = DeviceHomePreference.getLastOwnDeviceType(mid);
                        String lastDeviceNo = DeviceHomePreference.getLastOwnDeviceNo(mid);
                        // Both the saved type and number must be present; if either is missing,
                        // the home is rebuilt from the owned list.
                        if (!TextUtils.isEmpty(lastDeviceType) && !TextUtils.isEmpty(lastDeviceNo)) {
                            Log.i("DeviceTypeCheck", "HOME_TARGET owned: mid=" + mid
                                    + ", deviceNo=" + lastDeviceNo + ", type=" + lastDeviceType);
                            checkAllForDeviceType(context, mid, lastDeviceType, errorInfo);
                            return;
                        }
                        // Passes whether any received share exists at all, even ones not accepted
                        // or not active. This lets the empty home tell "no devices" apart from
                        // "only unaccepted shares".
                        initializeOwnedHome(context, mid, errorInfo, !data.getData().isEmpty());
                    }
                }, throwable -> {
                    if (!isHomeRequestActive(generation)) {
                        return;
                    }
                    Log.w("DeviceTypeCheck", "home target lookup failed; do not switch device", throwable);
                    // A transport failure shows -4 and leaves every stored selection untouched.
                    mView.showError(-4, errorInfo);
                });
        addSubscribe(shareTypeDisposable);
    }

    private void initializeOwnedHome(Context context, String mid, String errorInfo, boolean hasSharedDevices) {
        final int generation = homeRequestGeneration;
        Disposable ownedTypeDisposable = HttpManager.getHttpService().getAllOwnedDevices(mid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<OwnedDeviceListModel>() {
                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                        cancelCurrent();
                    }

                    @Override
                    public void otherError(String errorCode) {
                        if (!isHomeRequestActive(generation)) {
                            return;
                        }
                        mView.showError(-2, errorInfo);
                    }

                    @Override
                    public void accept(OwnedDeviceListModel data) throws Exception {
                        if (!isHomeRequestActive(generation)) {
                            return;
                        }
                        super.accept(data);
                        if (!isHomeRequestActive(generation)) {
                            return;
                        }
                        if (data == null || !"0000".equals(data.getCode()) || data.getData() == null) {
                            mView.showError(-2, errorInfo);
                            return;
                        }
                        // The third argument is true unless DeviceHomePreference marks the home
                        // selection as cleared for this mid.
                        OwnedDeviceListModel.OwnedDevice device = HomeDeviceSelection.selectOwned(
                                data.getData(),
                                "",
                                !DeviceHomePreference.isHomeSelectionCleared(mid));
                        if (device == null) {
                            Log.i("DeviceTypeCheck", "HOME_EMPTY owned=" + data.getData().size()
                                    + ", hasSharedDevices=" + hasSharedDevices);
                            // The flag is true when there is any share or any owned device. For
                            // example, no owned devices with shares present gives true, while no
                            // owned devices and no shares gives false.
                            mView.showEmptyHome(hasSharedDevices || !data.getData().isEmpty());
                            return;
                        }
                        // The chosen device is saved as last owned, so the next resolve takes the
                        // owned branch without another owned-list request.
                        DeviceHomePreference.saveLastOwnDevice(mid, device.getDeviceType(), device.getDeviceNo());
                        MMKVHelper.getInstance().getDefault().encode("SELECTED_DEVICE_NO", device.getDeviceNo());
                        DeviceTypeUtils.syncSelectedDeviceType(mid, device.getDeviceType(), "DeviceTypeCheck", "initialize owned home");
                        Log.i("DeviceTypeCheck", "HOME_INITIALIZED mid=" + mid
                                + ", deviceNo=" + device.getDeviceNo()
                                + ", type=" + device.getDeviceType());
                        checkAllForDeviceType(context, mid, device.getDeviceType(), errorInfo);
                    }
                }, throwable -> {
                    if (!isHomeRequestActive(generation)) {
                        return;
                    }
                    Log.w("DeviceTypeCheck", "home initialization failed", throwable);
                    mView.showError(-4, errorInfo);
                });
        addSubscribe(ownedTypeDisposable);
    }

    private void checkAllForDeviceType(final Context context, final String mid, String deviceType, final String errorInfo) {
        final int generation = homeRequestGeneration;
        Log.i("DeviceTypeCheck", "getDevicesWithShare request: mid=" + mid
                + ", type=" + deviceType + ", reason=home checkAll");
        // Fetches the device lists for the chosen type. A "0000" code passes the data on, and any
        // other code shows -2 with the server message when one exists.
        Disposable disposable = HttpManager.getHttpService().checkAll(deviceType, mid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<CheckWithShareModel>(){
                    @Override
                    public void accept(CheckWithShareModel data) throws Exception {
                        if (!isHomeRequestActive(generation)) {
                            return;
                        }
                        super.accept(data);
                        if (!isHomeRequestActive(generation)) {
                            return;
                        }
                        if(data == null){
                            mView.showError(-2, errorInfo);
                            return;
                        }
                        if(data.getCode()==null){
                            mView.showError(-2, errorInfo);
                        }else if(data.getCode().equals("0000")){
                            dispatchCheckAllSuccess(context, data);
                        }else{
                            if(data.getMessage()==null){
                                mView.showError(-2, errorInfo);
                            }else{
                                mView.showError(-2, data.getMessage());
                            }
                        }
                    }                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                        cancelCurrent();
                    }

                    @Override
                    public void otherError(String errorInfo) {
                        if (!isHomeRequestActive(generation)) {
                            return;
                        }
                        // StringUtil turns the otherError code into the text shown with -4.
                        mView.showError(-4, StringUtil.getErrorInfo(context, errorInfo));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isHomeRequestActive(generation)) {
                            return;
                        }
                        Log.e("tang", throwable.getMessage() + "---");

                        // A ConnectException is reported as a connection problem. Every other
                        // throwable is reported as a server error.
                        if(throwable instanceof java.net.ConnectException){
                            mView.showError(-4, context.getString(R.string.net_connect_exception));
                        }else{
                            mView.showError(-4, context.getString(R.string.server_internal_error));
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                });
        // Runs right after subscribing, not when the response arrives.
        Log.d("zjdevicelist","DevicePresenter, seeDeviceList: 9999");
        addSubscribe(disposable);
    }

    private void dispatchCheckAllSuccess(Context context, CheckWithShareModel data) {
        if (mView == null) {
            return;
        }
        final CheckModel bindDevicesCheckModel = new CheckModel();
        final CheckModel shareDevicesCheckModel = new CheckModel();
        // Null data or null lists become empty lists, so checkAllSus never receives a model with a
        // null list.
        if (data == null || data.getData() == null) {
            bindDevicesCheckModel.setData(Collections.emptyList());
            shareDevicesCheckModel.setData(Collections.emptyList());
        } else {
            List<CheckModel.DataBean> bindDevices = data.getData().getBindDevices();
            List<CheckModel.DataBean> shareDevices = data.getData().getShareDevices();
            bindDevicesCheckModel.setData(bindDevices == null ? Collections.emptyList() : bindDevices);
            shareDevicesCheckModel.setData(shareDevices == null ? Collections.emptyList() : shareDevices);
        }
        // Each call serialises both models to JSON just for the log.
        Log.i(TAG, "accept: bindDevicesCheckModel" + new Gson().toJson(bindDevicesCheckModel));
        Log.i(TAG, "accept: shareDevicesCheckModel" + new Gson().toJson(shareDevicesCheckModel));

        mView.checkAllSus(context, bindDevicesCheckModel, shareDevicesCheckModel);
    }

    @Override
    public void unbind(final Context context, String deviceId, String mid) {
        // The JSON body carries the device id and the user id under "bindUser".
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("deviceId", deviceId);
        jsonObject.addProperty("bindUser", mid);
        RequestBody body = RequestBody.create(jsonObject.toString(),
                MediaType.parse("application/json; charset=utf-8"));
        if(HttpManager.getHttpService()==null)
            return;

        final String errorInfo = context.getResources().getString(R.string.systemError);
        // Not tied to homeRequestGeneration, so the result reaches the view even if a home load
        // starts meanwhile.
        Disposable disposable = HttpManager.getHttpService().unbind(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<UnbindModel>(){
                    @Override
                    public void accept(UnbindModel data) throws Exception {
                        super.accept(data);
                        // A missing code gives -3, "0000" calls unbindSus, and any other code
                        // gives -2 with the server message or -3 with the generic text.
                        if(data.getCode()==null){
                            mView.showError(-3, errorInfo);
                        }else if(data.getCode().equals("0000")){
                            mView.unbindSus(context, data);
                        }else{
                            if(data.getMessage()==null){
                                mView.showError(-3, errorInfo);
                            }else{
                                mView.showError(-2, data.getMessage());
                            }
                        }
                    }

                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                        cancelCurrent();
                    }

                    @Override
                    public void otherError(String errorInfo) {
                        mView.showError(-4, StringUtil.getErrorInfo(context, errorInfo));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("tang", throwable.getMessage() + "---");
                        if(throwable instanceof java.net.ConnectException){
                            mView.showError(-4, context.getString(R.string.net_connect_exception));
                        }else{
                            mView.showError(-4, context.getString(R.string.server_internal_error));
                            Log.d("zjerror","3");
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                });
        Log.d("zjdevicelist","DevicePresenter, seeDeviceList: 5555");
        addSubscribe(disposable);
    }

    @Override
    public void unbindSharedDevice(final Context context, String id, String deviceNo) {
        // Deletes a received share, identified by its share id and device number.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("deviceNo", deviceNo);
        RequestBody body = RequestBody.create(jsonObject.toString(),
                MediaType.parse("application/json; charset=utf-8"));
        if (HttpManager.getHttpService() == null)
            return;

        final String errorInfo = context.getResources().getString(R.string.systemError);
        Disposable disposable = HttpManager.getHttpService().deleteReceivedShare(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<Base>() {
                    @Override
                    public void accept(Base data) throws Exception {
                        super.accept(data);
                        // Uses the same code-to-error mapping as unbind, with unbindSharedSus
                        // called on success.
                        if (data.getCode() == null) {
                            mView.showError(-3, errorInfo);
                        } else if (data.getCode().equals("0000")) {
                            mView.unbindSharedSus(context, data);
                        } else {
                            if (data.getMessage() == null) {
                                mView.showError(-3, errorInfo);
                            } else {
                                mView.showError(-2, data.getMessage());
                            }
                        }
                    }

                    @Override
                    public void tokenError() {
                        mView.inTokenError();
                        cancelCurrent();
                    }

                    @Override
                    public void otherError(String errorInfo) {
                        mView.showError(-4, StringUtil.getErrorInfo(context, errorInfo));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, throwable.getMessage() + "---");
                        if (throwable instanceof java.net.ConnectException) {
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
        addSubscribe(disposable);
    }
}
