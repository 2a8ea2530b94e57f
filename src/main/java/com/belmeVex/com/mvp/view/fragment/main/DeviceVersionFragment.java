/*
 * Shows the device's current firmware version, passed in as arguments, and asks the server for the
 * latest one. initDatas reads the arguments and calls requestLatestVersion. That method stops with
 * a status message at the first missing input, or else sends the check on an IO thread.
 * showOtaCheckResult then fills the latest version and status and shows the update text. The view
 * fields and the pending request are shared with onDestroyView, which disposes the request and
 * nulls the views. The async callbacks therefore check stateView before touching anything.
 */
package com.belmeVex.com.mvp.view.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.base.BaseFragment;
import com.belmeVex.com.http.HttpManager;
import com.belmeVex.com.http.HttpService;
import com.belmeVex.com.mvp.model.OtaCheckModel;
import com.belmeVex.com.mvp.view.activity.account.AboutActivity;
import com.belmeVex.com.tutk.playback.PlaybackDeviceCredentialResolver;
import com.belmeVex.com.tutk.playback.PlaybackDeviceCredentials;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Firmware version page opened from DeviceInfoFragment (through the host's
 * openDeviceVersionPage(version, deviceType)). Shows the version read from the device and asks the
 * server ({@code POST /ota/check}, same parameters as AboutActivity) for the latest one. When an
 * update exists the update text opens AboutActivity, which runs the device OTA flow.
 */
public class DeviceVersionFragment extends BaseFragment {

    private static final String TAG = "DeviceVersionFragment";
    /**
     * Bundle keys written by newInstance and read back in initDatas, so the values survive
     * fragment recreation.
     */
    private static final String ARG_VERSION = "full_version";
    private static final String ARG_DEVICE_TYPE = "full_device_type";
    /** Hardware model sent with the OTA check, as in AboutActivity. */
    private static final String OTA_MODEL = "T31";

    /**
     * These four views are nulled in onDestroyView; callbacks that arrive later must check them
     * first.
     */
    private TextView currentValue;
    private TextView latestValue;
    private TextView stateView;
    private TextView updateView;
    /**
     * Starts as "" so a missing argument bundle leaves requestLatestVersion stopping at its first
     * check.
     */
    private String fullVersion = "";
    private String fullDeviceType = "";
    /**
     * Kept so onDestroyView can cancel a check still in flight.
     */
    private Disposable otaCheckDisposable;

    /**
     * @param fullVersion    firmware version reported by the device (CHECK_STATUS BUILD_VER/VER)
     * @param fullDeviceType device type reported by the device (SKU/MODEL), may be empty
     */
    public static DeviceVersionFragment newInstance(String fullVersion, String fullDeviceType) {
        DeviceVersionFragment fragment = new DeviceVersionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_VERSION, fullVersion);
        args.putString(ARG_DEVICE_TYPE, fullDeviceType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_device_version;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initViews(View view) {
        // The page is added over other pages; its root consumes taps so they do not fall through.
        view.setClickable(true);
        view.setFocusable(true);
        view.setOnClickListener(v -> {
        });
        ((TextView) view.findViewById(R.id.device_version_title)).setText("设备版本");
        ((TextView) view.findViewById(R.id.device_version_current_label)).setText("当前版本");
        ((TextView) view.findViewById(R.id.device_version_latest_label)).setText("最新版本");
        currentValue = view.findViewById(R.id.device_version_current_value);
        latestValue = view.findViewById(R.id.device_version_latest_value);
        stateView = view.findViewById(R.id.device_version_state);
        updateView = view.findViewById(R.id.device_version_update);
        updateView.setText("立即更新");
        // Hidden until showOtaCheckResult reports an update.
        updateView.setVisibility(View.GONE);
        updateView.setOnClickListener(v -> openOtaPage());
    }

    @Override
    protected void initDatas() {
        Bundle args = getArguments();
        if (args != null) {
            fullVersion = nonNull(args.getString(ARG_VERSION));
            fullDeviceType = nonNull(args.getString(ARG_DEVICE_TYPE));
        }
        currentValue.setText(displayValue(fullVersion));
        // Shows "--" until the server answers or a check stops early.
        latestValue.setText("--");
        requestLatestVersion();
    }

    @Override
    public void representStatusBar() {
        BarUtils.setStatusBarLightMode(requireActivity(), true);
    }

    @OnClick(R.id.device_version_back)
    public void onBackClicked() {
        // getParentFragmentManager throws when the fragment is not attached, so a late tap does
        // nothing instead.
        if (!isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getParentFragmentManager();
        // If the page was added with addToBackStack it is popped; otherwise it is removed
        // directly. commitAllowingStateLoss avoids an exception when state is already saved.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /**
     * The checks run in this order: version, bound device, device type, HTTP service. Each failure
     * leaves latest at "--" and the update text hidden.
     */
    private void requestLatestVersion() {
        if (TextUtils.isEmpty(fullVersion)) {
            stateView.setText("未读取到设备当前版本");
            return;
        }
        PlaybackDeviceCredentials credentials = PlaybackDeviceCredentialResolver.resolveCurrentDevice();
        // mid and deviceId are both sent as request parameters, so an empty value in either skips
        // the request.
        if (credentials == null || TextUtils.isEmpty(credentials.deviceId) || TextUtils.isEmpty(credentials.mid)) {
            stateView.setText("请先选择已绑定设备");
            return;
        }
        if (TextUtils.isEmpty(fullDeviceType)) {
            stateView.setText("未读取到设备类型");
            return;
        }
        HttpService httpService = HttpManager.getHttpService();
        if (httpService == null) {
            stateView.setText("网络服务初始化失败");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mid", credentials.mid);
        params.put("deviceId", credentials.deviceId);
        params.put("deviceType", fullDeviceType);
        params.put("model", OTA_MODEL);
        params.put("version", fullVersion);
        stateView.setText("正在检查更新...");
        // The request runs on the IO scheduler and results are delivered on the main thread, where
        // the views may be touched.
        otaCheckDisposable = httpService.checkOta(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showOtaCheckResult, throwable -> {
                    Log.e(TAG, "OTA check failed", throwable);
                    // This guards against views already released in onDestroyView.
                    if (stateView != null) {
                        stateView.setText("检查更新失败，请稍后重试");
                    }
                });
    }

    private void showOtaCheckResult(OtaCheckModel model) {
        if (stateView == null) {
            return;
        }
        if (model == null) {
            stateView.setText("检查更新失败，请稍后重试");
            return;
        }
        // An empty code counts as success. Only a non-empty code other than "0000" is an error:
        // "0000" or "" go on, while any other code shows the server message or the fallback.
        if (!TextUtils.isEmpty(model.getCode()) && !"0000".equals(model.getCode())) {
            stateView.setText(!TextUtils.isEmpty(model.getMessage()) ? model.getMessage() : "检查更新失败，请稍后重试");
            return;
        }
        OtaCheckModel.OtaData data = model.getResolvedData();
        // Boolean.TRUE.equals treats a null hasUpdate the same as false.
        boolean hasUpdate = data != null && Boolean.TRUE.equals(data.hasUpdate);
        if (!hasUpdate) {
            // With no update, the latest version shown equals the current one.
            latestValue.setText(displayValue(fullVersion));
            stateView.setText("当前已是最新版本");
            updateView.setVisibility(View.GONE);
            return;
        }
        latestValue.setText(displayValue(data.latestVersion));
        stateView.setText(TextUtils.isEmpty(data.releaseNote) ? "发现新固件版本" : data.releaseNote);
        updateView.setVisibility(View.VISIBLE);
    }

    /**
     * The device OTA (support query, package request, progress) lives in AboutActivity; it reads
     * the selected device type from this extra key.
     */
    private void openOtaPage() {
        Intent intent = new Intent(requireActivity(), AboutActivity.class);
        // The extra key is the two simple class names joined, "StringCharSequence", which
        // AboutActivity reads.
        intent.putExtra(String.class.getSimpleName() + CharSequence.class.getSimpleName(), fullDeviceType);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Disposing stops a pending result from arriving after the views below are nulled.
        if (otaCheckDisposable != null && !otaCheckDisposable.isDisposed()) {
            otaCheckDisposable.dispose();
        }
        otaCheckDisposable = null;
        currentValue = null;
        latestValue = null;
        stateView = null;
        updateView = null;
        super.onDestroyView();
    }

    /**
     * Maps null to "" so later isEmpty checks and displayValue see one empty form.
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Both null and "" display as "--".
     */
    private static String displayValue(String value) {
        return TextUtils.isEmpty(value) ? "--" : value;
    }
}
