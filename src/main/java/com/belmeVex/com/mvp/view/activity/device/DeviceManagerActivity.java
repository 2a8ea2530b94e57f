/*
 * Lists the signed-in account's own devices, accepted shares and pending share invitations in one
 * list, and lets the user pick the home device, accept or reject invitations, remove shares and
 * start adding a device. Each resume clears all state and sends the owned-device and
 * received-share requests in parallel; rows are built only after both have succeeded, and per-type
 * detail requests then fill in aliases. Home state lives in DeviceHomePreference and the
 * SELECTED_DEVICE_NO key, and an accepted share whose status is "1" takes precedence over any
 * owned device. The mutating flag blocks clicks while a share request is in flight, and accept,
 * reject and remove reload the whole list afterwards.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmeVex.com.R;
import com.belmeVex.com.adapter.DeviceManagerAdapter;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.http.HttpManager;
import com.belmeVex.com.http.HttpService;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.model.OwnedDeviceListModel;
import com.belmeVex.com.mvp.model.ShareDeviceModel;
import com.belmeVex.com.mvp.model.ShareForm;
import com.belmeVex.com.mvp.model.meijiadevice.CheckModel;
import com.belmeVex.com.mvp.view.activity.share.AddShareActivity;
import com.belmeVex.com.utils.DeviceHomePreference;
import com.belmeVex.com.utils.DeviceTypeUtils;
import com.belmeVex.com.utils.HomeDeviceSelection;
import com.belmeVex.com.utils.NewDeviceHomeCoordinator;
import com.belmeVex.com.utils.ToastUtils;
import com.belmeVex.com.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves as the adapter's listener: a type 1 row carries an OwnedEntry and type 2 and 3 rows carry
 * a ShareData, which the click handlers cast back from row.data.
 */
public class DeviceManagerActivity extends AppCompatActivity implements DeviceManagerAdapter.Listener {
    private static final String TAG = "DeviceManager";

    /**
     * Holds every request subscription; it is cleared on each reload and in onDestroy, so
     * responses from a previous load never reach the cleared maps.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Keyed by the summary deviceNo in server order; a repeated deviceNo replaces the entry but
     * keeps its first position. Its key set is the baseline saved before adding a device.
     */
    private final Map<String, OwnedEntry> ownedDevices = new LinkedHashMap<>();
    /**
     * Received shares from page one only, in server order; may contain null elements, which the
     * loops in renderRows skip.
     */
    private final List<ShareDeviceModel.ShareData> receivedDevices = new ArrayList<>();

    private DeviceManagerAdapter adapter;
    private ProgressBar progressBar;
    private TextView emptyView;
    private ImageButton addButton;
    /**
     * Account id from the login data; an empty value ends the activity in onCreate and suppresses
     * loading in onResume.
     */
    private String mid;
    /**
     * Together with receivedListLoaded, gates rendering and primary clicks; both are reset at the
     * start of every load.
     */
    private boolean ownedListLoaded;
    private boolean receivedListLoaded;
    /**
     * True while a home change, share confirmation or removal request is outstanding; it makes
     * both click handlers ignore input.
     */
    private boolean mutating;
    /**
     * Stops a second resolve from starting while one is still running.
     */
    private boolean pendingHomeResolving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_manager);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(getResources().getColor(R.color.main_background));

        LoginBean loginNews = Utils.getLoginNews();
        // Null login data yields an empty mid, which the check below turns into an error toast and
        // finish.
        mid = (loginNews != null && loginNews.data != null) ? loginNews.data.mid : "";
        // setupViews runs before the mid check, so the view fields are assigned on both paths.
        setupViews();

        if (TextUtils.isEmpty(mid)) {
            ToastUtils.showToast(getString(R.string.systemError));
            finish();
        }
    }

    private void setupViews() {
        ImageView btnBack = findViewById(R.id.iv_device_manager_back);
        addButton = findViewById(R.id.iv_device_manager_add);
        RecyclerView recyclerView = findViewById(R.id.rv_device_manager);
        progressBar = findViewById(R.id.pb_device_manager);
        emptyView = findViewById(R.id.tv_device_manager_empty);

        btnBack.setOnClickListener(v -> finish());
        addButton.setOnClickListener(v -> openAddDevice());
        adapter = new DeviceManagerAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the add or share screens shows fresh data;
        // skipped once finish has been requested for a missing mid.
        if (!TextUtils.isEmpty(mid) && !isFinishing()) {
            loadDevices();
        }
    }

    private void openAddDevice() {
        // Adding waits for the owned list because its key set is saved as the baseline of devices
        // that existed before adding; the button is also disabled until then.
        if (!ownedListLoaded) {
            Log.w(TAG, "add device deferred: owned baseline not loaded");
            return;
        }
        // Records a pending new-device home selection for this account;
        // resolvePendingNewDeviceHome picks it up when the owned list is loaded again on return.
        DeviceHomePreference.beginNewDeviceHomeSelection(mid, ownedDevices.keySet());
        Log.i(TAG, "new device baseline saved: count=" + ownedDevices.size());

        Intent intent = new Intent(this, BTConnectActivity.class);
        intent.putExtra("isCode", true);
        intent.putExtra("isAdd", true);
        startActivity(intent);
    }

    private void loadDevices() {
        // Rendering waits for both flags; the add button is disabled and dimmed until the owned
        // list arrives.
        ownedListLoaded = false;
        receivedListLoaded = false;
        addButton.setEnabled(false);
        addButton.setAlpha(0.4f);
        HttpService httpService = HttpManager.getHttpService();
        // Without a service the flags stay false, so nothing renders and adding stays disabled
        // until the next resume.
        if (httpService == null) {
            showLoadError();
            return;
        }

        // Disposes detail, resolve and mutation requests of the previous load before the shared
        // maps are cleared, so their callbacks cannot write into the new data.
        disposables.clear();
        // The resolve subscription was just disposed, so its callbacks will never reset this flag;
        // clearing it here lets the next owned-list load start a new resolve. The same holds for a
        // disposed home change, share confirmation or removal, so clicks are accepted again.
        pendingHomeResolving = false;
        mutating = false;
        // Clearing the lists and emptying the adapter means no row keeps pointing at objects from
        // the previous load.
        ownedDevices.clear();
        receivedDevices.clear();
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        adapter.submitRows(new ArrayList<>());

        // Both requests run concurrently; arrival order does not matter because renderRows returns
        // until both flags are set.
        loadOwnedDevices(httpService);
        loadReceivedDevices(httpService);
    }

    private void loadOwnedDevices(HttpService httpService) {
        disposables.add(httpService.getAllOwnedDevices(mid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // On failure ownedListLoaded stays false, so no rows render and the add button
                    // stays disabled.
                    if (!isSuccessful(response)) {
                        showLoadError();
                        return;
                    }

                    Set<String> types = new HashSet<>();
                    if (response.getData() != null) {
                        for (OwnedDeviceListModel.OwnedDevice device : response.getData()) {
                            // Entries without a deviceNo cannot be keyed or matched to detail
                            // data, so they are dropped.
                            if (device == null || TextUtils.isEmpty(device.getDeviceNo())) {
                                continue;
                            }
                            ownedDevices.put(device.getDeviceNo(), new OwnedEntry(device));
                            if (!TextUtils.isEmpty(device.getDeviceType())) {
                                types.add(device.getDeviceType());
                            }
                        }
                    }
                    Log.i(TAG, "owned list loaded: count=" + ownedDevices.size() + ", types=" + types);
                    ownedListLoaded = true;
                    addButton.setEnabled(true);
                    addButton.setAlpha(1f);

                    // If the received list has not arrived yet this call does nothing; the
                    // received callback renders instead.
                    renderRows();
                    // Runs after the owned entries are filled; a pending selection only exists
                    // once openAddDevice has saved a baseline.
                    resolvePendingNewDeviceHome();

                    // One detail request per distinct type: owned devices of types A, A and B send
                    // two requests, each merging into the entries and re-rendering on its own.
                    for (String type : types) {
                        loadOwnedDetails(httpService, type);
                    }
                }, throwable -> {
                    Log.e(TAG, "owned list request failed", throwable);
                    showLoadError();
                }));
    }

    private void resolvePendingNewDeviceHome() {
        if (!DeviceHomePreference.hasPendingNewDeviceHomeSelection(mid) || pendingHomeResolving) {
            return;
        }
        // Set before subscribing so an owned-list load arriving while this is in flight returns at
        // the guard above.
        pendingHomeResolving = true;
        disposables.add(NewDeviceHomeCoordinator.resolve(this, mid, new NewDeviceHomeCoordinator.Callback() {
            @Override
            public void onApplied(OwnedDeviceListModel.OwnedDevice device) {
                pendingHomeResolving = false;
                // The new own device becomes home, so any accepted share marked home with status
                // "1" is demoted to "2" locally; no server request is sent here.
                for (ShareDeviceModel.ShareData data : receivedDevices) {
                    if (data != null && "1".equals(data.getAckState())
                            && "1".equals(data.getStatus())) {
                        data.setStatus("2");
                    }
                }
                Log.i(TAG, "new device home applied in device manager: deviceNo=" + device.getDeviceNo());
                renderRows();
            }

            @Override
            public void onNotApplied() {
                pendingHomeResolving = false;
                Log.i(TAG, "no pending new device home applied in device manager");
            }
        }));
    }

    private void loadOwnedDetails(HttpService httpService, String deviceType) {
        disposables.add(httpService.checkAll(deviceType, mid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A failed or empty detail response is only logged; rows keep showing summary
                    // values.
                    if (!isSuccessful(response) || response.getData() == null || response.getData().getBindDevices() == null) {
                        Log.w(TAG, "owned detail unavailable: type=" + deviceType);
                        return;
                    }
                    int matched = 0;
                    for (CheckModel.DataBean detail : response.getData().getBindDevices()) {
                        if (detail == null || TextUtils.isEmpty(detail.getDeviceNo())) {
                            continue;
                        }
                        // Details whose deviceNo is not in the owned list are ignored and not
                        // counted in matched.
                        OwnedEntry entry = ownedDevices.get(detail.getDeviceNo());
                        if (entry != null) {
                            entry.detail = detail;
                            matched++;
                        }
                    }
                    Log.i(TAG, "owned detail merged: type=" + deviceType + ", matched=" + matched);
                    // Re-renders so merged aliases and detail-provided numbers and types appear in
                    // the rows.
                    renderRows();
                }, throwable -> Log.w(TAG, "owned detail request failed: type=" + deviceType, throwable)));
    }

    private void loadReceivedDevices(HttpService httpService) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", mid);
        // Only the first page of up to 100 shares is requested; shares beyond it are not listed.
        params.put("page", 1);
        params.put("size", 100);

        disposables.add(httpService.getReceiveShareListV2(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!isSuccessful(response)) {
                        showLoadError();
                        return;
                    }
                    if (response.getData() != null) {
                        // addAll keeps null elements; renderRows skips them by the id check.
                        receivedDevices.addAll(response.getData());
                    }
                    receivedListLoaded = true;
                    Log.i(TAG, "received list loaded: count=" + receivedDevices.size());
                    renderRows();
                }, throwable -> {
                    Log.e(TAG, "received list request failed", throwable);
                    showLoadError();
                }));
    }

    private void initializeOwnedHomeIfNeeded() {
        // A default owned home is picked only when no accepted share is home and no own device has
        // been saved; once one is saved, later renders return here at once.
        if (hasSharedHome() || !TextUtils.isEmpty(DeviceHomePreference.getLastOwnDeviceNo(mid))) {
            return;
        }
        List<OwnedDeviceListModel.OwnedDevice> candidates = new ArrayList<>();
        for (OwnedEntry entry : ownedDevices.values()) {
            candidates.add(entry.summary);
        }
        // The empty string and this flag go to HomeDeviceSelection, which makes the pick; a null
        // result leaves the preferences unchanged.
        boolean preferRestore = !DeviceHomePreference.isHomeSelectionCleared(mid);
        OwnedDeviceListModel.OwnedDevice selected = HomeDeviceSelection.selectOwned(candidates, "", preferRestore);
        if (selected == null) {
            return;
        }
        // Persists the pick in the same three places applyOwnedDeviceHome writes, without the
        // toast or re-render.
        DeviceHomePreference.saveLastOwnDevice(mid, selected.getDeviceType(), selected.getDeviceNo());
        MMKVHelper.getInstance().getDefault().encode("SELECTED_DEVICE_NO", selected.getDeviceNo());
        DeviceTypeUtils.syncSelectedDeviceType(mid, selected.getDeviceType(), TAG, "initialize owned home");
        Log.i(TAG, "HOME_INITIALIZED mid=" + mid + ", deviceNo=" + selected.getDeviceNo()
                + ", type=" + selected.getDeviceType());
    }

    private boolean isSuccessful(Base response) {
        // A null response or any code other than "0000" counts as failure.
        return response != null && "0000".equals(response.getCode());
    }

    private void renderRows() {
        if (!ownedListLoaded || !receivedListLoaded) {
            return;
        }
        // Runs before rows are built so isSelectedOwnedDevice sees a freshly initialized home on
        // this same render.
        initializeOwnedHomeIfNeeded();
        List<DeviceManagerAdapter.Row> rows = new ArrayList<>();
        if (!ownedDevices.isEmpty()) {
            rows.add(DeviceManagerAdapter.Row.header(getString(R.string.device_manager_owned_section)));
            for (OwnedEntry entry : ownedDevices.values()) {
                // Title falls back from alias to type to deviceNo: an entry of type X with no
                // detail yet shows X until its detail request fills in the alias.
                String title = !TextUtils.isEmpty(entry.getDeviceName())
                        ? entry.getDeviceName()
                        : entry.getDeviceType();
                if (TextUtils.isEmpty(title)) {
                    title = entry.getDeviceNo();
                }
                // Type 1 marks an owned row; the home flag comes from the saved last own device.
                rows.add(DeviceManagerAdapter.Row.device(1,
                        title,
                        getString(R.string.device_manager_id, entry.getDeviceNo()),
                        isSelectedOwnedDevice(entry),
                        entry));
            }
        }

        // ackState "1" goes to the shared section, "0" or empty to the pending section, others are skipped
        List<ShareDeviceModel.ShareData> activeShares = new ArrayList<>();
        List<ShareDeviceModel.ShareData> pendingShares = new ArrayList<>();
        for (ShareDeviceModel.ShareData data : receivedDevices) {
            // Shares without an id are skipped, since every later mutation sends the id.
            if (data == null || TextUtils.isEmpty(data.getId())) {
                continue;
            }
            if ("1".equals(data.getAckState())) {
                activeShares.add(data);
            } else if ("0".equals(data.getAckState()) || TextUtils.isEmpty(data.getAckState())) {
                pendingShares.add(data);
            }
        }

        if (!activeShares.isEmpty()) {
            rows.add(DeviceManagerAdapter.Row.header(getString(R.string.device_manager_shared_section)));
            for (ShareDeviceModel.ShareData share : activeShares) {
                // Identity comparison with the first accepted share whose status is "1", so only
                // one shared row is flagged home even if several have that status.
                rows.add(DeviceManagerAdapter.Row.device(2,
                        getShareDeviceName(share),
                        getShareDeviceDetail(share),
                        share == findSharedHome(),
                        share));
            }
        }
        // The pending header shows the number of pending invitations.
        if (!pendingShares.isEmpty()) {
            rows.add(DeviceManagerAdapter.Row.header(
                    getString(R.string.device_manager_pending_section, pendingShares.size())));
            for (ShareDeviceModel.ShareData share : pendingShares) {
                // Type 3 rows are never flagged home; a pending share must be accepted and
                // reloaded first.
                rows.add(DeviceManagerAdapter.Row.device(3,
                        getShareDeviceName(share),
                        getShareDeviceDetail(share),
                        false,
                        share));
            }
        }

        progressBar.setVisibility(View.GONE);
        // The empty view shows only when all three sections are empty.
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.submitRows(rows);
    }

    private String getShareDeviceName(ShareDeviceModel.ShareData share) {
        if (!TextUtils.isEmpty(share.getDeviceName())) {
            return share.getDeviceName();
        }
        // Name falls back from device name to deType to deviceNo.
        return !TextUtils.isEmpty(share.getDeType()) ? share.getDeType() : share.getDeviceNo();
    }

    /**
     * The sender label prefers the friend note, then nickname, then account number, and shows "-"
     * when all are empty.
     */
    private String getShareDeviceDetail(ShareDeviceModel.ShareData share) {
        String source = !TextUtils.isEmpty(share.getFriendNote())
                ? share.getFriendNote()
                : share.getNickName();
        if (TextUtils.isEmpty(source)) {
            source = share.getAccountNumber();
        }
        return getString(R.string.device_manager_from, TextUtils.isEmpty(source) ? "-" : source);
    }

    private boolean isSelectedOwnedDevice(OwnedEntry entry) {
        // A shared home overrides any saved owned device, so no owned row is marked while one
        // exists.
        if (hasSharedHome()) {
            return false;
        }
        String selectedDeviceNo = DeviceHomePreference.getLastOwnDeviceNo(mid);
        // Compares the entry's current number, which may come from its detail, with the saved last
        // own deviceNo.
        return entry != null && entry.getDeviceNo().equals(selectedDeviceNo);
    }

    /**
     * Same rule as findSharedHome: accepted (ackState "1") and home (status "1").
     */
    private boolean hasSharedHome() {
        for (ShareDeviceModel.ShareData data : receivedDevices) {
            if ("1".equals(data.getAckState())
                    && "1".equals(data.getStatus())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPrimaryClick(DeviceManagerAdapter.Row row) {
        // Primary clicks are ignored during a mutation or before both lists are loaded.
        if (mutating || row == null || !ownedListLoaded || !receivedListLoaded) {
            return;
        }
        if (row.type == 1) {
            setOwnedDeviceHome((OwnedEntry) row.data);
        } else if (row.type == 2) {
            // Acts as a toggle: tapping the current shared home sends "2" to unset it, any other
            // accepted share sends "1" to make it home.
            setSharedDeviceHome((ShareDeviceModel.ShareData) row.data,
                    row.home ? "2" : "1");
        } else if (row.type == 3) {
            showPendingShareDialog((ShareDeviceModel.ShareData) row.data);
        }
    }

    @Override
    public void onSecondaryClick(DeviceManagerAdapter.Row row) {
        // Unlike primary clicks, only the mutating flag is checked here; type 3 rows have no
        // secondary action.
        if (mutating || row == null) {
            return;
        }
        if (row.type == 1) {
            Intent intent = new Intent(this, AddShareActivity.class);
            intent.putExtra("deviceNo", ((OwnedEntry) row.data).getDeviceNo());
            intent.putExtra("canShare", true);
            startActivity(intent);
        } else if (row.type == 2) {
            showRemoveShareDialog((ShareDeviceModel.ShareData) row.data);
        }
    }

    private void setOwnedDeviceHome(OwnedEntry entry) {
        // A device type is required because it is saved with the deviceNo and synced as the
        // selected type.
        if (entry == null || TextUtils.isEmpty(entry.getDeviceNo()) || TextUtils.isEmpty(entry.getDeviceType())) {
            return;
        }
        ShareDeviceModel.ShareData sharedHome = findSharedHome();
        if (sharedHome == null) {
            applyOwnedDeviceHome(entry);
            return;
        }
        // An existing shared home is first unset on the server; its local status and the owned
        // home change only after success, so a failure leaves both as they were.
        updateSharedHomeStatus(sharedHome, "2", () -> {
            sharedHome.setStatus("2");
            applyOwnedDeviceHome(entry);
        });
    }

    private void applyOwnedDeviceHome(OwnedEntry entry) {
        MMKVHelper.getInstance().getDefault().encode("SELECTED_DEVICE_NO", entry.getDeviceNo());
        // Clearing the shared home preference keeps it from outranking the newly chosen own
        // device.
        DeviceHomePreference.clearHomeSharedDevice(mid);
        DeviceHomePreference.saveLastOwnDevice(mid, entry.getDeviceType(), entry.getDeviceNo());
        DeviceTypeUtils.syncSelectedDeviceType(mid, entry.getDeviceType(), TAG, "device manager selected own device");
        ToastUtils.showToast(getString(R.string.device_manager_action_success));
        renderRows();
    }

    private void setSharedDeviceHome(ShareDeviceModel.ShareData share, String status) {
        updateSharedHomeStatus(share, status, () -> {
            if ("1".equals(status)) {
                // Only this share is sent to the server; the other accepted shares are set to "2"
                // locally so one shared row reads as home until the next reload.
                for (ShareDeviceModel.ShareData data : receivedDevices) {
                    if ("1".equals(data.getAckState())) {
                        data.setStatus(data == share
                                ? "1"
                                : "2");
                    }
                }
                MMKVHelper.getInstance().getDefault().encode("SELECTED_DEVICE_NO", share.getDeviceNo());
                // Saves the shared device type but leaves the last own device preferences intact
                // for a later restore.
                DeviceHomePreference.saveHomeSharedDeviceType(mid, share.getDeType());
                DeviceTypeUtils.syncSelectedDeviceType(mid, share.getDeType(), TAG,
                        "device manager selected shared device");
            } else {
                // Unsetting the shared home falls back to the last owned device saved earlier.
                share.setStatus("2");
                restoreLastOwnedSelection();
            }
            ToastUtils.showToast(getString(R.string.device_manager_action_success));
            renderRows();
        });
    }

    private void updateSharedHomeStatus(ShareDeviceModel.ShareData share, String status, Runnable onSuccess) {
        // Returns silently without setting mutating when the share lacks an id or deviceNo.
        if (share == null || TextUtils.isEmpty(share.getId()) || TextUtils.isEmpty(share.getDeviceNo())) {
            return;
        }
        HttpService httpService = HttpManager.getHttpService();
        if (httpService == null) {
            showLoadError();
            return;
        }
        ShareForm form = new ShareForm();
        form.setId(share.getId());
        form.setDeviceNo(share.getDeviceNo());
        form.setStatus(status);
        // Set before subscribing and reset in both callbacks, so clicks are blocked for exactly
        // the request's lifetime unless a reload clears it first.
        mutating = true;
        disposables.add(httpService.settingShareV2(form).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mutating = false;
                    if (isSuccessful(response)) {
                        // onSuccess runs on the main thread and performs the local state changes
                        // only after the server accepted the status.
                        onSuccess.run();
                    } else {
                        showLoadError();
                    }
                }, throwable -> {
                    mutating = false;
                    Log.e(TAG, "set shared home failed", throwable);
                    showLoadError();
                }));
    }

    /**
     * Returns the first accepted share whose status is "1", or null when there is none.
     */
    private ShareDeviceModel.ShareData findSharedHome() {
        for (ShareDeviceModel.ShareData data : receivedDevices) {
            if ("1".equals(data.getAckState())
                    && "1".equals(data.getStatus())) {
                return data;
            }
        }
        return null;
    }

    /**
     * Writes back only the saved values that are non-empty, then clears the shared home preference
     * in every case.
     */
    private void restoreLastOwnedSelection() {
        String deviceNo = DeviceHomePreference.getLastOwnDeviceNo(mid);
        String deviceType = DeviceHomePreference.getLastOwnDeviceType(mid);
        if (!TextUtils.isEmpty(deviceNo)) {
            MMKVHelper.getInstance().getDefault().encode("SELECTED_DEVICE_NO", deviceNo);
        }
        if (!TextUtils.isEmpty(deviceType)) {
            DeviceTypeUtils.syncSelectedDeviceType(mid, deviceType, TAG, "shared home removed");
        }
        DeviceHomePreference.clearHomeSharedDevice(mid);
    }

    private void showPendingShareDialog(ShareDeviceModel.ShareData share) {
        if (share == null) {
            return;
        }
        // The dialog's sender uses nickname, then account number, without the friend note used in
        // the row.
        String from = !TextUtils.isEmpty(share.getNickName()) ? share.getNickName() : share.getAccountNumber();
        new AlertDialog.Builder(this)
                .setTitle(R.string.device_manager_received_title)
                .setMessage(getString(R.string.device_manager_received_message, getShareDeviceName(share), from))
                .setPositiveButton(R.string.device_manager_accept,
                        (dialog, which) -> confirmShare(share, 1))
                .setNegativeButton(R.string.device_manager_reject,
                        (dialog, which) -> confirmShare(share, 2))
                .setNeutralButton(R.string.device_manager_later, null)
                .show();
    }

    private void confirmShare(ShareDeviceModel.ShareData share, int ackState) {
        HttpService httpService = HttpManager.getHttpService();
        if (httpService == null || share == null) {
            showLoadError();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", share.getId());
        params.put("deviceNo", share.getDeviceNo());
        params.put("ackState", ackState);
        mutating = true;
        disposables.add(httpService.confirmShare(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mutating = false;
                    if (isSuccessful(response)) {
                        ToastUtils.showToast(getString(R.string.device_manager_action_success));
                        // A full reload rather than a local edit moves an accepted share into the
                        // shared section and drops a rejected one.
                        loadDevices();
                    } else {
                        showLoadError();
                    }
                }, throwable -> {
                    mutating = false;
                    Log.e(TAG, "confirm share failed", throwable);
                    showLoadError();
                }));
    }

    private void showRemoveShareDialog(ShareDeviceModel.ShareData share) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.device_manager_remove_title)
                .setMessage(R.string.device_manager_remove_message)
                .setPositiveButton(R.string.dialog_sure, (dialog, which) -> removeShare(share))
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }

    private void removeShare(ShareDeviceModel.ShareData share) {
        HttpService httpService = HttpManager.getHttpService();
        if (httpService == null || share == null) {
            showLoadError();
            return;
        }
        ShareForm form = new ShareForm();
        form.setId(share.getId());
        form.setDeviceNo(share.getDeviceNo());
        mutating = true;
        disposables.add(httpService.deleteReceiveShare(form).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mutating = false;
                    if (isSuccessful(response)) {
                        // Status "1" means the removed share was the home device, so the home
                        // selection, selected device number and that device's online key are
                        // cleared, letting a later render pick a default owned home.
                        if ("1".equals(share.getStatus())) {
                            DeviceHomePreference.clearHomeSelection(mid);
                            MMKVHelper.getInstance().getDefault().removeValueForKey("SELECTED_DEVICE_NO");
                            // The key is the deviceNo followed by "isonline", for example D1 gives
                            // D1isonline.
                            MMKVHelper.getInstance().getDefault().removeValueForKey(share.getDeviceNo() + "isonline");
                        }
                        ToastUtils.showToast(getString(R.string.device_manager_action_success));
                        loadDevices();
                    } else {
                        showLoadError();
                    }
                }, throwable -> {
                    mutating = false;
                    Log.e(TAG, "remove received share failed", throwable);
                    showLoadError();
                }));
    }

    /**
     * Does not reset the loaded flags; whatever state the failure left stays until the next resume
     * or reload.
     */
    private void showLoadError() {
        progressBar.setVisibility(View.GONE);
        ToastUtils.showToast(getString(R.string.server_internal_error));
    }

    @Override
    protected void onDestroy() {
        // Disposing before destruction stops pending callbacks from touching views and maps of a
        // destroyed activity.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Pairs the list summary of an owned device with the optional detail merged later from
     * checkAll.
     */
    private static class OwnedEntry {
        final OwnedDeviceListModel.OwnedDevice summary;
        /**
         * Null until a detail with the same deviceNo arrives; only written on the main thread by
         * loadOwnedDetails.
         */
        CheckModel.DataBean detail;

        OwnedEntry(OwnedDeviceListModel.OwnedDevice summary) {
            this.summary = summary;
        }

        String getDeviceNo() {
            // The detail's number wins when non-empty; since details are matched by the summary
            // number, both are normally equal.
            return detail != null && !TextUtils.isEmpty(detail.getDeviceNo())
                    ? detail.getDeviceNo()
                    : summary.getDeviceNo();
        }

        String getDeviceType() {
            return detail != null && !TextUtils.isEmpty(detail.getDeviceType())
                    ? detail.getDeviceType()
                    : summary.getDeviceType();
        }

        String getDeviceName() {
            // A name exists only through the detail alias; before details arrive this is empty and
            // renderRows falls back to the type.
            return detail == null ? "" : detail.getDeviceAlias();
        }
    }
}
