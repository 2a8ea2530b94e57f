/*
 * Shows the current device's type, Wi-Fi name, IP address, ID and firmware version, fetched live
 * over a playback session. initDatas calls requestDeviceInfo, which opens a session. When its
 * control channel starts, the observer arms a timeout and sends a status request. A matching reply
 * is parsed by handleCheckStatus and written into the rows by applyDeviceStatus. Every outcome
 * (success, connect failure, control-channel failure, timeout, parse error) ends in finishLoading,
 * which clears the loadingDeviceInfo gate, cancels the timeout and releases the session.
 */
package com.belmeVex.com.mvp.view.fragment.main;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.base.BaseFragment;
import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.tutk.playback.PlaybackCommandBuilder;
import com.belmeVex.com.tutk.playback.PlaybackConnectionState;
import com.belmeVex.com.tutk.playback.PlaybackDeviceCredentialResolver;
import com.belmeVex.com.tutk.playback.PlaybackDeviceCredentials;
import com.belmeVex.com.tutk.playback.TutkPlaybackSession;
import com.belmeVex.com.utils.ToastUtils;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class DeviceInfoFragment extends BaseFragment {

    private static final String TAG = "DeviceInfoFragment";
    /**
     * The 15-second limit is armed only once the control channel has started, so the time spent
     * connecting is not counted against it.
     */
    private static final long CHECK_STATUS_TIMEOUT_MS = 15_000L;

    /**
     * Bound to the main looper. Observer callbacks post their view updates here, and the timeout
     * runnable is scheduled on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView stateView;
    private TextView typeValue;
    private TextView wifiValue;
    private TextView ipValue;
    private TextView ipAction;
    private TextView idValue;
    private TextView idAction;
    private TextView versionValue;
    private TextView versionAction;
    /**
     * These hold the unmasked values from the last reply. The rows may show a masked or
     * placeholder form, while the action buttons and dialogs use these full strings.
     */
    private String fullIp = "";
    private String fullDeviceId = "";
    private String fullVersion = "";
    private String fullDeviceType = "";
    private TutkPlaybackSession session;
    /**
     * True only between a successful start of requestDeviceInfo and finishLoading. Callbacks and
     * the timeout check it, so anything arriving after the result has been handled does nothing.
     */
    private boolean loadingDeviceInfo;
    /**
     * If a reply was already handled, finishLoading has removed this runnable. The flag check also
     * covers the case where it was already dequeued.
     */
    private final Runnable timeoutRunnable = () -> {
        if (loadingDeviceInfo) {
            finishLoading("获取设备信息超时");
        }
    };

    public static DeviceInfoFragment newInstance() {
        return new DeviceInfoFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_device_info;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initViews(View view) {
        // A clickable root with an empty listener consumes taps on blank areas of the page, so
        // they are not passed to views behind it.
        view.setClickable(true);
        view.setFocusable(true);
        view.setOnClickListener(v -> {
        });
        stateView = view.findViewById(R.id.device_info_state);
        setupRows(view);
    }

    /**
     * All five rows share the same child ids, so each row is looked up by its container first. The
     * action views are fetched again here because bindRow returns only the value view.
     */
    private void setupRows(View view) {
        View typeRow = view.findViewById(R.id.device_info_row_type);
        View wifiRow = view.findViewById(R.id.device_info_row_wifi);
        View ipRow = view.findViewById(R.id.device_info_row_ip);
        View idRow = view.findViewById(R.id.device_info_row_id);
        View versionRow = view.findViewById(R.id.device_info_row_version);

        typeValue = bindRow(typeRow, "设备类型", "--", null);
        wifiValue = bindRow(wifiRow, "WIFI名称", "--", null);
        ipValue = bindRow(ipRow, "IP地址", "--", "查看");
        ipAction = ipRow.findViewById(R.id.device_info_row_action);
        idValue = bindRow(idRow, "设备ID", "--", "复制");
        idAction = idRow.findViewById(R.id.device_info_row_action);
        versionValue = bindRow(versionRow, "设备版本号", "--", "查看");
        versionAction = versionRow.findViewById(R.id.device_info_row_action);

        ipAction.setOnClickListener(v -> showValueDialog("IP地址", fullIp));
        idAction.setOnClickListener(v -> copyDeviceId());
        versionAction.setOnClickListener(v -> openDeviceVersionPage());
    }

    /**
     * Sets the label and the initial value. A null or empty action hides the action view, which is
     * why the type and Wi-Fi rows show no button. Returns the value view so the caller can update
     * it later.
     */
    private TextView bindRow(View row, String label, String value, String action) {
        TextView labelView = row.findViewById(R.id.device_info_row_label);
        TextView valueView = row.findViewById(R.id.device_info_row_value);
        TextView actionView = row.findViewById(R.id.device_info_row_action);
        labelView.setText(label);
        valueView.setText(value);
        if (TextUtils.isEmpty(action)) {
            actionView.setVisibility(View.GONE);
        } else {
            actionView.setText(action);
            actionView.setVisibility(View.VISIBLE);
        }
        return valueView;
    }

    @Override
    protected void initDatas() {
        requestDeviceInfo();
    }

    /**
     * Inside MainActivity, that activity closes the page. Any other host simply pops the fragment
     * back stack.
     */
    @OnClick(R.id.device_info_back)
    public void onBackClicked() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).closeDeviceInfoPage();
        } else {
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Without a selected device, or with an empty uid or password, loading ends at once with a
     * message and no session is created.
     */
    private void requestDeviceInfo() {
        PlaybackDeviceCredentials credentials = PlaybackDeviceCredentialResolver.resolveCurrentDevice();
        if (credentials == null || TextUtils.isEmpty(credentials.uid) || TextUtils.isEmpty(credentials.password)) {
            finishLoading("请先选择已绑定设备");
            return;
        }

        loadingDeviceInfo = true;
        stateView.setText("正在获取设备信息...");
        // An earlier session, if any, is released before a new one is made, so a repeated request
        // does not leave the old connection reporting to this observer.
        releaseSession();
        session = new TutkPlaybackSession();
        // The observer is attached before connect so that no early callback is missed.
        session.addObserver(observer);
        session.connect(credentials.uid, credentials.password);
    }

    /**
     * Every callback except onControlChannelStarted hands its work to the main-thread handler
     * before touching state or views.
     */
    private final TutkPlaybackSession.Observer observer = new TutkPlaybackSession.Observer() {
        @Override
        public void onConnectionStateChanged(PlaybackConnectionState state, int errCode) {
            handler.post(() -> {
                // Connection changes that arrive after loading has ended are ignored, including
                // any raised while the session is being torn down.
                if (!loadingDeviceInfo) {
                    return;
                }
                // Other states are ignored. Only FAILED or DISCONNECTED ends the load, and both
                // produce the same message.
                if (state == PlaybackConnectionState.FAILED || state == PlaybackConnectionState.DISCONNECTED) {
                    finishLoading("设备连接失败，请稍后重试");
                }
            });
        }

        @Override
        public void onControlChannelStarted() {
            if (!loadingDeviceInfo || session == null) {
                return;
            }
            // The timeout is armed before the request goes out, so it also covers a request that
            // is never answered.
            handler.postDelayed(timeoutRunnable, CHECK_STATUS_TIMEOUT_MS);
            // 800: CHECK_STATUS request
            session.sendIoCtrl(800, PlaybackCommandBuilder.buildCheckStatusReq());
        }

        @Override
        public void onControlChannelStartFailed(int errCode) {
            handler.post(() -> finishLoading("设备控制通道连接失败"));
        }

        @Override
        public void onIoCtrlReceived(int avIndex, int type, byte[] data) {
            handler.post(() -> {
                if (!loadingDeviceInfo) {
                    return;
                }
                // 801 / 803: CHECK_STATUS responses
                if (type == 801 || type == 803) {
                    // Replies of any other type are dropped, and the timeout keeps running.
                    handleCheckStatus(data);
                }
            });
        }

        @Override
        public void onFrameInfo(byte[] frameInfo) {
        }
    };

    /**
     * Payloads that do not start with an opening brace are ignored and leave the timeout armed, so
     * a later valid reply can still complete the load. For example, a buffer "{...}\0\0" becomes
     * "{...}" after NUL removal and trim and is accepted.
     */
    private void handleCheckStatus(byte[] data) {
        String responseJson = bytesToUtf8(data).trim();
        Log.i(TAG, "CHECK_STATUS response=" + responseJson);
        if (!responseJson.startsWith("{")) {
            return;
        }

        // Once a JSON-looking reply arrives, the timeout is cancelled. Both a successful parse and
        // a failed one then end through finishLoading.
        handler.removeCallbacks(timeoutRunnable);
        try {
            JSONObject status = new JSONObject(responseJson);
            applyDeviceStatus(status);
            // A null message means success: no toast is shown, and the state text has already been
            // cleared by applyDeviceStatus.
            finishLoading(null);
        } catch (Exception e) {
            Log.e(TAG, "CHECK_STATUS parse failed", e);
            finishLoading("设备信息解析失败");
        }
    }

    /**
     * Each field tries its keys in order. A reply with no SKU but MODEL "X1" gives type "X1", and
     * with neither key the row shows "--". Action buttons are hidden whenever their full value is
     * empty.
     */
    private void applyDeviceStatus(JSONObject status) {
        fullDeviceType = firstNonEmpty(status, "SKU", "MODEL");
        String wifiName = decodeWifiName(status.optString("WIFI_SSID", ""));
        fullIp = status.optString("IP", "");
        fullDeviceId = firstNonEmpty(status, "I", "ID");
        fullVersion = firstNonEmpty(status, "BUILD_VER", "VER", "FIRMWARE");

        typeValue.setText(displayValue(fullDeviceType));
        wifiValue.setText(displayValue(wifiName));
        ipValue.setText(displayValue(maskIp(fullIp)));
        idValue.setText(displayValue(fullDeviceId));
        versionValue.setText(displayValue(fullVersion));
        updateActionVisibility(ipAction, fullIp);
        updateActionVisibility(idAction, fullDeviceId);
        updateActionVisibility(versionAction, fullVersion);
        stateView.setText("");
    }

    /**
     * Returns the first key whose value is present and non-empty, in argument order, or "" when
     * none qualifies. A missing key reads as "" through the optString fallback.
     */
    private String firstNonEmpty(JSONObject object, String... keys) {
        for (String key : keys) {
            String value = object.optString(key, "");
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * The SSID is treated as Base64 of UTF-8 text. If decoding throws, or the decoded text is
     * blank after trimming, the raw string is shown instead.
     */
    private String decodeWifiName(String wifiSsid) {
        if (TextUtils.isEmpty(wifiSsid)) {
            return "";
        }
        try {
            byte[] decoded = Base64.decode(wifiSsid, Base64.DEFAULT);
            String value = new String(decoded, java.nio.charset.StandardCharsets.UTF_8).trim();
            return TextUtils.isEmpty(value) ? wifiSsid : value;
        } catch (Exception ignored) {
            return wifiSsid;
        }
    }

    private String maskIp(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return "";
        }
        int lastDot = ip.lastIndexOf('.');
        if (lastDot > 0 && lastDot < ip.length() - 1) {
            return ip.substring(0, lastDot + 1) + "*";
        }
        return ip;
    }

    private String displayValue(String value) {
        return TextUtils.isEmpty(value) ? "--" : value;
    }

    private void updateActionVisibility(TextView actionView, String value) {
        actionView.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    /**
     * Null or empty input gives "". Every NUL character is removed, not only trailing ones, so
     * zero-padded buffers can still be parsed. Trimming is left to the caller.
     */
    private String bytesToUtf8(byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        }
        return new String(data, java.nio.charset.StandardCharsets.UTF_8).replace("\0", "");
    }

    /**
     * Does nothing when no ID has been read or the fragment is detached. The toast is shown only
     * after the clip has been set.
     */
    private void copyDeviceId() {
        if (TextUtils.isEmpty(fullDeviceId) || getContext() == null) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("device_id", fullDeviceId));
            ToastUtils.showToast("已复制");
        }
    }

    /**
     * The dialog shows the full, unmasked value. An empty value or a detached fragment shows
     * nothing.
     */
    private void showValueDialog(String title, String value) {
        if (TextUtils.isEmpty(value) || getContext() == null) {
            return;
        }
        new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(value)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * Passes both the version and the device type to the host. Outside MainActivity, a tap with a
     * known version does nothing.
     */
    private void openDeviceVersionPage() {
        if (TextUtils.isEmpty(fullVersion)) {
            ToastUtils.showToast("未读取到设备当前版本");
            return;
        }
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).openDeviceVersionPage(fullVersion, fullDeviceType);
        }
    }

    /**
     * The flag is cleared first so that any callbacks already posted will bail out, then the
     * timeout is cancelled and the session released. A null or empty message leaves the state text
     * as it is and shows no toast.
     */
    private void finishLoading(String message) {
        loadingDeviceInfo = false;
        handler.removeCallbacks(timeoutRunnable);
        releaseSession();
        if (!TextUtils.isEmpty(message)) {
            stateView.setText(message);
            ToastUtils.showToast(message);
        }
    }

    /**
     * The observer is removed before disconnect, so any state change reported while disconnecting
     * does not reach this fragment. Nulling the field lets later calls skip the teardown.
     */
    private void releaseSession() {
        if (session != null) {
            session.removeObserver(observer);
            session.disconnect();
            session = null;
        }
    }

    /**
     * Repeats finishLoading's teardown without a message, because the views are going away. It
     * runs before super so the session is closed while the fragment still holds its references.
     */
    @Override
    public void onDestroyView() {
        loadingDeviceInfo = false;
        handler.removeCallbacks(timeoutRunnable);
        releaseSession();
        super.onDestroyView();
    }

    /**
     * Overrides the base hook with nothing, so this page does no status-bar handling of its own.
     */
    @Override
    public void representStatusBar() {
    }
}
