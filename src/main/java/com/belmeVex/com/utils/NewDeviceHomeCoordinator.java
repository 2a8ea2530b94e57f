/*
 * Applies a pending home-device choice after a new device is bound. It fetches the account's owned
 * devices and looks for one whose number is absent from a saved baseline set, retrying on an empty
 * result. It then switches off the first active received share, and finally persists the new
 * device as the selected home and clears the pending flag. Requests run on the IO scheduler and
 * deliver on the main thread. Every step is added to one `CompositeDisposable` that is returned to
 * the caller. Each handler checks it first, so disposing it stops later steps and callbacks.
 */
package com.belmeVex.com.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.http.HttpManager;
import com.belmeVex.com.mvp.model.OwnedDeviceListModel;
import com.belmeVex.com.mvp.model.ShareDeviceModel;
import com.belmeVex.com.mvp.model.ShareForm;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class NewDeviceHomeCoordinator {

    /**
     * The callback methods are invoked on the main thread, from the subscribe handlers below.
     */
    public interface Callback {
        void onApplied(OwnedDeviceListModel.OwnedDevice device);

        void onNotApplied();
    }

    private static final String TAG = "DeviceTypeCheck";
    /**
     * This allows up to four lookups in total, the first plus three retries, separated by about 9
     * seconds of delay overall.
     */
    private static final int MAX_RETRIES = 3;
    private static final long RETRY_DELAY_MS = 3000L;

    private NewDeviceHomeCoordinator() {
    }

    /**
     * When inputs are missing or no selection is pending, the caller gets an already-disposed
     * container and no callback is made.
     */
    public static Disposable resolve(Context context, String mid, Callback callback) {
        CompositeDisposable pending = new CompositeDisposable();
        if (context == null || TextUtils.isEmpty(mid) || callback == null
                || !DeviceHomePreference.hasPendingNewDeviceHomeSelection(mid)) {
            pending.dispose();
            return pending;
        }

        // The baseline is read once and reused for every retry, so devices added during the
        // retries also count as new.
        lookup(context, mid, DeviceHomePreference.getPendingNewDeviceBaseline(mid), callback, 0, pending);
        return pending;
    }

    private static void lookup(Context context, String mid, Set<String> baseline, Callback callback,
                               int retryCount, CompositeDisposable pending) {
        // Stops a retry that was scheduled before the container was disposed.
        if (pending.isDisposed()) {
            return;
        }
        pending.add(HttpManager.getHttpService().getAllOwnedDevices(mid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(owned -> {
                    if (pending.isDisposed()) {
                        return;
                    }
                    OwnedDeviceListModel.OwnedDevice target = findNewDevice(owned, baseline);
                    if (target == null) {
                        // Example: lookups with retryCount 0, 1 and 2 schedule another lookup; the
                        // lookup at count 3 gives up with `onNotApplied`.
                        if (retryCount < MAX_RETRIES) {
                            Log.i(TAG, "new device home selection pending: no new owned device yet");
                            Log.i(TAG, "retry new device lookup: attempt=" + (retryCount + 1));
                            // `Observable.timer` emits on RxJava's computation scheduler by
                            // default, so the result is moved back to the main thread before
                            // `lookup` runs again.
                            pending.add(Observable.timer(RETRY_DELAY_MS, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(ignored -> lookup(context, mid, baseline, callback, retryCount + 1, pending)));
                        } else {
                            callback.onNotApplied();
                        }
                        return;
                    }
                    Log.i(TAG, "new device detected: deviceNo=" + target.getDeviceNo()
                            + ", type=" + target.getDeviceType());
                    clearSharedHomeThenApply(mid, target, callback, pending);
                }, throwable -> {
                    if (pending.isDisposed()) {
                        return;
                    }
                    Log.w(TAG, "new device lookup failed", throwable);
                    // A request error ends the flow at once; only an empty result is retried.
                    callback.onNotApplied();
                }));
    }

    private static OwnedDeviceListModel.OwnedDevice findNewDevice(OwnedDeviceListModel ownedModel, Set<String> baseline) {
        // A response code other than "0000" counts as no new device, so it takes the retry path
        // rather than the error path.
        if (ownedModel == null || !"0000".equals(ownedModel.getCode()) || ownedModel.getData() == null) {
            return null;
        }
        for (OwnedDeviceListModel.OwnedDevice owned : ownedModel.getData()) {
            if (owned == null || TextUtils.isEmpty(owned.getDeviceNo())) {
                continue;
            }
            // The first non-baseline device in server order wins, and its type is not checked
            // here. `apply` rejects it later if the type is empty.
            if (!baseline.contains(owned.getDeviceNo())) {
                return owned;
            }
        }
        return null;
    }

    private static void clearSharedHomeThenApply(String mid, OwnedDeviceListModel.OwnedDevice target,
                                                 Callback callback, CompositeDisposable pending) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", mid);
        // Only the first page of up to 100 received shares is examined.
        params.put("page", 1);
        params.put("size", 100);
        pending.add(HttpManager.getHttpService().getReceiveShareListV2(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shareModel -> {
                    if (pending.isDisposed()) {
                        return;
                    }
                    ShareDeviceModel.ShareData current = findHomeShare(shareModel);
                    // A missing share or a non-"0000" list response both go straight to `apply`.
                    if (current == null) {
                        apply(mid, target, callback, pending);
                        return;
                    }
                    ShareForm form = new ShareForm();
                    form.setId(current.getId());
                    form.setDeviceNo(current.getDeviceNo());
                    // Only the found share's id, device number and status "2" are sent. The log
                    // messages below treat this call as clearing the shared home.
                    form.setStatus("2");
                    pending.add(HttpManager.getHttpService().settingShareV2(form)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(base -> {
                                if (pending.isDisposed()) {
                                    return;
                                }
                                // Any code other than "0000" blocks the selection, and the pending
                                // flag stays set.
                                if (base != null && "0000".equals(base.getCode())) {
                                    apply(mid, target, callback, pending);
                                } else {
                                    Log.w(TAG, "new device home selection blocked: clear shared home failed");
                                    callback.onNotApplied();
                                }
                            }, throwable -> {
                                if (pending.isDisposed()) {
                                    return;
                                }
                                Log.w(TAG, "new device home selection clear shared home failed", throwable);
                                callback.onNotApplied();
                            }));
                }, throwable -> {
                    if (pending.isDisposed()) {
                        return;
                    }
                    Log.w(TAG, "new device home selection share lookup failed", throwable);
                    callback.onNotApplied();
                }));
    }

    private static ShareDeviceModel.ShareData findHomeShare(ShareDeviceModel shareModel) {
        if (shareModel == null || !"0000".equals(shareModel.getCode()) || shareModel.getData() == null) {
            return null;
        }
        for (ShareDeviceModel.ShareData item : shareModel.getData()) {
            // Only the first share with both ackState and status equal to "1" is handled, even if
            // several match.
            if (item == null || !"1".equals(item.getAckState()) || !"1".equals(item.getStatus())) {
                continue;
            }
            return item;
        }
        return null;
    }

    private static void apply(String mid, OwnedDeviceListModel.OwnedDevice target, Callback callback,
                              CompositeDisposable pending) {
        if (pending.isDisposed()) {
            return;
        }
        // On this early return the pending flag is not cleared, so a later `resolve` can try
        // again.
        if (TextUtils.isEmpty(target.getDeviceNo()) || TextUtils.isEmpty(target.getDeviceType())) {
            callback.onNotApplied();
            return;
        }
        // The persisted state is written first: the selected number, the shared-home entry
        // cleared, the own device saved, the pending flag cleared and the type synced. The
        // callback comes last, so the listener sees the stored state.
        MMKVHelper.getInstance().getDefault().encode("SELECTED_DEVICE_NO", target.getDeviceNo());
        DeviceHomePreference.clearHomeSharedDevice(mid);
        DeviceHomePreference.saveLastOwnDevice(mid, target.getDeviceType(), target.getDeviceNo());
        DeviceHomePreference.clearPendingNewDeviceHomeSelection(mid);
        DeviceTypeUtils.syncSelectedDeviceType(mid, target.getDeviceType(), TAG, "new device bound");
        callback.onApplied(target);
    }
}
