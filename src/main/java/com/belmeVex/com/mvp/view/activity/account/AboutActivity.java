package com.belmeVex.com.mvp.view.activity.account;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.http.HttpManager;
import com.belmeVex.com.http.HttpService;
import com.belmeVex.com.mvp.model.OtaCheckModel;
import com.belmeVex.com.mvp.view.activity.guide.PrivacyPolicyActivity;
import com.belmeVex.com.tutk.playback.PlaybackCommandBuilder;
import com.belmeVex.com.tutk.playback.PlaybackConnectionState;
import com.belmeVex.com.tutk.playback.PlaybackDeviceCredentialResolver;
import com.belmeVex.com.tutk.playback.PlaybackDeviceCredentials;
import com.belmeVex.com.tutk.playback.TutkPlaybackSession;
import com.belmeVex.com.utils.DeviceTypeUtils;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ui.XBounceUtil;
import com.tutk.IOTC.Packet;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class AboutActivity extends BaseActivity {

    private static final String TAG = AboutActivity.class.getName();
    private static final long OTA_CHECK_STATUS_TIMEOUT_MS = 15_000L;
    private static final long OTA_DEVICE_RESP_TIMEOUT_MS = 15_000L;

    private final Handler otaHandler = new Handler();

    private TutkPlaybackSession otaSession;
    private PlaybackDeviceCredentials otaCredentials;
    private Disposable otaCheckDisposable;
    private JSONObject otaDeviceStatus;

    private String selectedDeviceType;

    private boolean otaChecking;
    private boolean otaWaitingSupportResponse;
    private boolean otaWaitingDeviceResponse;
    private OtaCheckModel.OtaData pendingOtaData;

    private final Runnable otaCheckStatusTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (otaChecking) {
                finishOtaFlow("获取设备版本超时");
            }
        }
    };

    private final Runnable otaDeviceRespTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (otaWaitingDeviceResponse) {
                finishOtaFlow(otaWaitingSupportResponse ? "查询设备 OTA 支持超时" : "等待设备 OTA 响应超时");
            }
        }
    };

    private final TutkPlaybackSession.Observer otaObserver = new TutkPlaybackSession.Observer() {
        @Override
        public void onConnectionStateChanged(PlaybackConnectionState state, int errorCode) {
            if (!otaChecking) {
                return;
            }
            if (state == PlaybackConnectionState.FAILED || state == PlaybackConnectionState.DISCONNECTED) {
                finishOtaFlow("设备连接失败，请稍后重试");
            }
        }

        @Override
        public void onControlChannelStarted() {
            if (!otaChecking || otaSession == null) {
                return;
            }

            otaHandler.postDelayed(otaCheckStatusTimeoutRunnable, OTA_CHECK_STATUS_TIMEOUT_MS);
            // check status request
            otaSession.sendIoCtrl(800, PlaybackCommandBuilder.buildCheckStatusReq());
        }

        @Override
        public void onControlChannelStartFailed(int errorCode) {
            finishOtaFlow("设备控制通道连接失败");
        }

        @Override
        public void onIoCtrlReceived(int avChannel, int ioType, byte[] data) {
            if (!otaChecking) {
                return;
            }
            if (ioType == 801 || ioType == 803) {
                handleCheckStatusResponse(data);
            } else if (ioType == 32779) {
                handleOtaSupportResponse(data);
            } else if (ioType == 32770) {
                handleOtaDeviceResponse(data);
            }
        }

        @Override
        public void onFrameInfo(byte[] frameInfo) {
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tvVersion)).setText("v" + getVersion());
        Typeface typeface = TextStyleUtils.createTypeface(this, "pingfang_medium.ttf");
        ((TextView) findViewById(R.id.about_main_title)).setTypeface(typeface);
        ((TextView) findViewById(R.id.iv_about_update_label)).setTypeface(typeface);
        ((TextView) findViewById(R.id.iv_about_feedback_label)).setTypeface(typeface);
        ((TextView) findViewById(R.id.iv_about_protocol_label)).setTypeface(typeface);
        ((TextView) findViewById(R.id.iv_about_privacy_label)).setTypeface(typeface);
    }

    private String getVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void initDatas() {
        //获取跳转时选中的设备类型
        Intent mIntent = getIntent();
        selectedDeviceType = mIntent.getStringExtra(String.class.getSimpleName() + CharSequence.class.getSimpleName());
    }

    private void startOtaCheck() {
        if (otaChecking) {
            return;
        }
        otaCredentials = PlaybackDeviceCredentialResolver.resolveCurrentDevice();
        if (otaCredentials == null || TextUtils.isEmpty(otaCredentials.deviceId)) {
            ToastUtils.showLong("请先选择已绑定设备");
            return;
        }
        if (TextUtils.isEmpty(otaCredentials.mid)) {
            ToastUtils.showLong("用户信息缺失，请重新登录后重试");
            return;
        }
        otaChecking = true;
        otaWaitingSupportResponse = false;
        otaWaitingDeviceResponse = false;
        pendingOtaData = null;
        otaDeviceStatus = null;
        showDialog();

        otaSession = new TutkPlaybackSession();
        otaSession.addObserver(otaObserver);
        otaSession.connect(otaCredentials.uid, otaCredentials.password);
    }

    private void handleCheckStatusResponse(byte[] data) {
        String json = bytesToUtf8(data).trim();
        Log.i(TAG, "OTA CHECK_STATUS response=" + json);
        if (!json.startsWith("{")) {
            return;
        }

        try {
            otaDeviceStatus = new JSONObject(json);
        } catch (Exception e) {
            Log.e(TAG, "OTA CHECK_STATUS parse failed", e);
            finishOtaFlow("设备版本信息解析失败");
            return;
        }
        otaHandler.removeCallbacks(otaCheckStatusTimeoutRunnable);
        requestOtaCheckFromServer();
    }

    private void requestOtaCheckFromServer() {
        if (otaDeviceStatus == null || otaCredentials == null) {
            finishOtaFlow("设备信息缺失，请稍后重试");
            return;
        }

        String deviceVersion = optJsonString(otaDeviceStatus, "BUILD_VER");
        if (TextUtils.isEmpty(deviceVersion)) {
            deviceVersion = optJsonString(otaDeviceStatus, "VER");
        }
        if (TextUtils.isEmpty(deviceVersion)) {
            finishOtaFlow("未读取到设备固件版本");
            return;
        }

        if (!deviceVersion.matches("\\d{8}_\\d{6}")) {
            finishOtaFlow("设备固件版本格式异常：" + deviceVersion);
            return;
        }

        String deviceType = optJsonString(otaDeviceStatus, "SKU");
        if (TextUtils.isEmpty(deviceType)) {
            deviceType = TextUtils.isEmpty(selectedDeviceType) ? DeviceTypeUtils.getSelectedDeviceType(otaCredentials.mid) : selectedDeviceType;
        }
        if (TextUtils.isEmpty(deviceType)) {
            finishOtaFlow("未读取到设备类型");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("mid", otaCredentials.mid);
        params.put("deviceId", otaCredentials.deviceId);
        params.put("deviceType", deviceType);
        params.put("model", "T31");
        params.put("version", deviceVersion);
        Log.i(TAG, "OTA check params deviceVersion=" + deviceVersion
                + " requestVersion=" + deviceVersion
                + " deviceType=" + deviceType
                + " model=T31");

        HttpService httpService = HttpManager.getHttpService();
        if (httpService == null) {
            finishOtaFlow("网络服务初始化失败");
            return;
        }

        otaCheckDisposable = httpService.checkOta(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleOtaCheckResult, throwable -> {
                    Log.e(TAG, "OTA check server failed", throwable);
                    finishOtaFlow("检查更新失败，请稍后重试");
                });
    }

    private void handleOtaCheckResult(OtaCheckModel model) {
        if (model == null) {
            finishOtaFlow("检查更新失败，请稍后重试");
            return;
        }

        if (!TextUtils.isEmpty(model.getCode()) && !"0000".equals(model.getCode())) {
            finishOtaFlow(!TextUtils.isEmpty(model.getMessage()) ? model.getMessage() : "检查更新失败，请稍后重试");
            return;
        }

        OtaCheckModel.OtaData data = model.getResolvedData();
        if (data == null || !Boolean.TRUE.equals(data.hasUpdate)) {
            finishOtaFlow("当前已是最新版本");
            return;
        }

        if (TextUtils.isEmpty(data.latestVersion)
                || TextUtils.isEmpty(data.downloadUrl)
                || TextUtils.isEmpty(data.md5)
                || data.fileSize <= 0) {
            finishOtaFlow("升级信息不完整，请稍后重试");
            return;
        }
        if (!data.md5.matches("(?i)[0-9a-f]{32}")) {
            finishOtaFlow("升级包 MD5 格式异常");
            return;
        }

        disMissDialog();
        showOtaConfirmDialog(data);
    }

    private void showOtaConfirmDialog(OtaCheckModel.OtaData data) {
        StringBuilder message = new StringBuilder();
        message.append("发现新固件版本：").append(data.latestVersion);
        if (!TextUtils.isEmpty(data.currentVersion)) {
            message.append("\n当前版本：").append(data.currentVersion);
        }
        if (data.fileSize > 0) {
            message.append("\n文件大小：").append(formatFileSize(data.fileSize));
        }
        if (!TextUtils.isEmpty(data.releaseNote)) {
            message.append("\n\n").append(data.releaseNote);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(Boolean.TRUE.equals(data.forceUpdate) ? "固件强制升级" : "固件升级")
                .setMessage(message.toString())
                .setPositiveButton("立即升级", (dialog, which) -> queryDeviceOtaSupport(data))
                .setCancelable(!Boolean.TRUE.equals(data.forceUpdate));
        if (!Boolean.TRUE.equals(data.forceUpdate)) {
            builder.setNegativeButton("稍后", (dialog, which) -> finishOtaFlow(null));
        }

        AlertDialog dialog = builder.create();
        dialog.setOnCancelListener(dialog1 -> finishOtaFlow(null));
        dialog.show();
    }

    private void queryDeviceOtaSupport(OtaCheckModel.OtaData data) {
        if (otaSession == null || !otaSession.isControlChannelStarted()) {
            finishOtaFlow("设备连接已断开，请稍后重试");
            return;
        }

        pendingOtaData = data;
        showDialog();
        otaWaitingSupportResponse = true;
        otaWaitingDeviceResponse = true;
        otaHandler.postDelayed(otaDeviceRespTimeoutRunnable, OTA_DEVICE_RESP_TIMEOUT_MS);
        Log.i(TAG, "send OTA support req");
        // OTA support request
        otaSession.sendIoCtrl(32778, new byte[8]);
    }

    private void handleOtaSupportResponse(byte[] data) {
        otaWaitingSupportResponse = false;
        otaWaitingDeviceResponse = false;
        otaHandler.removeCallbacks(otaDeviceRespTimeoutRunnable);

        int isSupport = data != null && data.length > 0 ? data[0] & 0xFF : 0;
        Log.i(TAG, "OTA support response isSupport=" + isSupport + " bytes=" + (data == null ? 0 : data.length));
        if (isSupport != 1) {
            finishOtaFlow("当前设备不支持 OTA 升级");
            return;
        }

        OtaCheckModel.OtaData otaData = pendingOtaData;
        if (otaData == null) {
            finishOtaFlow("升级信息缺失，请重新检查更新");
            return;
        }

        sendOtaToDevice(otaData);
    }

    private void sendOtaToDevice(OtaCheckModel.OtaData data) {
        if (otaSession == null || !otaSession.isControlChannelStarted()) {
            finishOtaFlow("设备连接已断开，请稍后重试");
            return;
        }

        showDialog();
        otaWaitingSupportResponse = false;
        otaWaitingDeviceResponse = true;
        otaHandler.postDelayed(otaDeviceRespTimeoutRunnable, OTA_DEVICE_RESP_TIMEOUT_MS);
        byte[] req = buildDeviceOtaReq(data);
        Log.i(TAG, "send OTA req: version=" + data.latestVersion
                + " url=" + data.downloadUrl
                + " md5=" + data.md5
                + " fileSize=" + data.fileSize
                + " bytes=" + req.length);
        // OTA request
        otaSession.sendIoCtrl(32769, req);
    }

    private void handleOtaDeviceResponse(byte[] data) {
        otaWaitingDeviceResponse = false;
        otaHandler.removeCallbacks(otaDeviceRespTimeoutRunnable);

        if (data == null || data.length < 8) {
            String resp = bytesToUtf8(data).trim();
            Log.i(TAG, "OTA device response=" + resp);
            if (TextUtils.isEmpty(resp)) {
                finishOtaFlow("升级指令已发送");
                return;
            }
            if (resp.contains("\"result\":0") || resp.contains("\"code\":0") || resp.contains("success")) {
                finishOtaFlow("升级指令已发送");
            } else {
                finishOtaFlow("设备拒绝升级：" + resp);
            }
            return;
        }

        int progress = Packet.byteArrayToInt_Little(data, 0);
        int endflag = Packet.byteArrayToInt_Little(data, 4);
        Log.i(TAG, "OTA device progress=" + progress + " endflag=" + endflag + " bytes=" + data.length);
        if (progress == 0 && endflag == 1) {
            finishOtaFlow("OTA 升级失败，请稍后重试");
        } else if (progress >= 100 && endflag == 1) {
            finishOtaFlow("升级包准备完成，设备即将重启升级");
        } else {
            otaWaitingDeviceResponse = true;
            otaHandler.postDelayed(otaDeviceRespTimeoutRunnable, OTA_DEVICE_RESP_TIMEOUT_MS);
        }
    }

    private byte[] buildDeviceOtaReq(OtaCheckModel.OtaData data) {
        byte[] req = new byte[296];
        copyAscii(data.md5, req, 0, 32);
        copyAscii(data.downloadUrl, req, 32, 256);
        System.arraycopy(Packet.intToByteArray_Little((int) data.fileSize), 0, req, 288, 4);
        return req;
    }

    private void copyAscii(String value, byte[] target, int offset, int maxLength) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        byte[] bytes = value.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(bytes, 0, target, offset, Math.min(bytes.length, maxLength));
    }

    private String bytesToUtf8(byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        }
        return new String(data, StandardCharsets.UTF_8).replace("\u0000", "");
    }

    private String optJsonString(JSONObject json, String key) {
        if (json == null || TextUtils.isEmpty(key)) {
            return "";
        }
        return json.optString(key, "");
    }

    private String formatFileSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", bytes / 1024f);
        }
        return String.format(Locale.US, "%.2fMB", bytes / (1024f * 1024f));
    }

    private void finishOtaFlow(String message) {
        otaHandler.removeCallbacks(otaCheckStatusTimeoutRunnable);
        otaHandler.removeCallbacks(otaDeviceRespTimeoutRunnable);
        otaChecking = false;
        otaWaitingSupportResponse = false;
        otaWaitingDeviceResponse = false;
        pendingOtaData = null;
        if (otaCheckDisposable != null && !otaCheckDisposable.isDisposed()) {
            otaCheckDisposable.dispose();
        }
        otaCheckDisposable = null;
        if (otaSession != null) {
            otaSession.removeObserver(otaObserver);
            otaSession.disconnect();
            otaSession = null;
        }
        disMissDialog();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showLong(message);
        }
    }

    @Override
    protected void onDestroy() {
        finishOtaFlow(null);
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.fl_about_update, R.id.fl_about_fb, R.id.fl_about_protocol, R.id.fl_about_privacy})
    public void onViewClicked(View view) {
        Intent mIntent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.fl_about_update:
                XBounceUtil.startXBounce(view);
                startOtaCheck();
                break;
            case R.id.fl_about_fb:
                XBounceUtil.startXBounce(view);
                new Handler().postDelayed(
                        new Runnable() {
                        public void run() {
                            mIntent.setClass(AboutActivity.this, FeedbackActivity.class);
                            startActivity(mIntent);
                        }
                    }, 125);
                break;
            case R.id.fl_about_protocol:
                XBounceUtil.startXBounce(view);
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                mIntent.setClass(AboutActivity.this, AgreementActivity.class);
                                startActivity(mIntent);
                            }
                        }, 125);
                break;
            case R.id.fl_about_privacy:
                XBounceUtil.startXBounce(view);
                final Intent i = new Intent(AboutActivity.this, PrivacyPolicyActivity.class);
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                startActivity(i);
                            }
                        }, 125);
                break;

        }
    }
}
