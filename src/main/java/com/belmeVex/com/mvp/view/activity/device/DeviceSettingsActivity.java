/*
 * Shows the settings screen for one bound device and routes each row's click by a device type
 * string, which comes from the launching intent or, when that is empty, from DeviceTypeUtils. For
 * "vamAi-01", Wi-Fi reset and unbinding open other screens for a result, and a RESULT_OK from
 * either closes this one. Unbinding a "vamAi-pro" device goes through DeviceSettingsPresenter
 * after a confirm dialog, and unbindSus then clears a stored entry and pushes a contact update
 * over RTM. The battery row chains two POST requests, device info and then a wake-up message,
 * before opening BatteryChargingActivity with the device extras.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belmeVex.com.R;
import com.belmeVex.com.agora.data.rtm.RtmTransferCommand;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.base.BaseCallBack;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.http.ApiConfig;
import com.belmeVex.com.http.SendRequest;
import com.belmeVex.com.mvp.contract.DeviceSettingsContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.CheckModel;
import com.belmeVex.com.mvp.model.DeviceListModel;
import com.belmeVex.com.mvp.persenter.DeviceSettingsPresenter;
import com.belmeVex.com.mvp.view.activity.share.ShareActivity;
import com.belmeVex.com.mvp.view.dialog.DefaultDialog;
import com.belmeVex.com.utils.DeviceTypeUtils;
import com.belmeVex.com.utils.TextStyleUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class DeviceSettingsActivity extends BaseActivity<DeviceSettingsContract.View, DeviceSettingsContract.Presenter> implements DeviceSettingsContract.View {

    private static final String TAG = "DeviceSettingsActivity";
    private String currentSelectBindDeviceNo;//当前选择的绑定的设备No
    /**
     * Stream URL from the "video" extra; the battery flow stops before the wake-up request when it
     * is empty.
     */
    private String selectDeviceUrl;
    /**
     * Password from the "pwd" extra, used only as an extra for BatteryChargingActivity.
     */
    private String selectDevicePwd;
    private String currentSelectBindDeviceId;//当前选择的绑定的设备Id
    private String selectedDeviceType;
    /**
     * Time in milliseconds of the last battery-row click, read and overwritten by isFastClick; it
     * starts at 0, so the first click always passes.
     */
    private long lastClickTime;
    /**
     * Both codes are request codes for startActivityForResult; onActivityResult finishes this
     * screen when either comes back with RESULT_OK.
     */
    public static final int DEVICE_RESET_WIFI_RESULT_CODE = 0x111;
    public static final int DEVICE_UNBIND_RESULT_CODE = 0x110;
    DeviceSettingsPresenter mPresenter;
    /**
     * JSON of a DeviceListModel.BindDevice from the "user" extra; the pro unbind path parses it
     * for deviceNo and bindUser, and ignores the click while it is empty.
     */
    String user = "";

    @Override
    protected DeviceSettingsContract.Presenter initPresenter() {
        // Kept in a field so the dialog callback can call unbind on it directly; attachView links
        // it to this view, whose callbacks include unbindSus.
        mPresenter = new DeviceSettingsPresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_devices_settings;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.ds_iv_back).setOnClickListener(v -> {
            finish();
        });

        // One typeface is loaded here and applied to the title and every row label below.
        Typeface tfPingFangMedium = TextStyleUtils.createTypeface(this, "pingfang_medium.ttf");
        ((TextView) findViewById(R.id.ds_main_title)).setTypeface(tfPingFangMedium);

        //设备 Wi-Fi 设置
        ((TextView) findViewById(R.id.ds_wifi_setting_item_label)).setTypeface(tfPingFangMedium);
        findViewById(R.id.ds_wifi_setting_item)
                .setOnClickListener(v -> {
                    // Only vamAi-01 opens BTConnectActivity in result mode; the pro type gets a
                    // not-supported toast and any other type does nothing.
                    if ("vamAi-01".equals(selectedDeviceType)) {
                        Intent resetWifi = new Intent();
                        resetWifi.setClass(DeviceSettingsActivity.this, BTConnectActivity.class);
                        resetWifi.putExtra("isCode", true);
                        resetWifi.putExtra("isAdd", false);
                        resetWifi.putExtra("isResult", true);
                        startActivityForResult(resetWifi, DEVICE_RESET_WIFI_RESULT_CODE);
                    } else if ("vamAi-pro".equals(selectedDeviceType)) {
                        ToastUtils.showLong(R.string.toast_device_not_suppport_the_operate);
                    }
                });

        //设备分享
        ((TextView) findViewById(R.id.ds_devices_shared_item_label)).setTypeface(tfPingFangMedium);
        findViewById(R.id.ds_devices_shared_item)
                .setOnClickListener(v -> {
                    if ("vamAi-01".equals(selectedDeviceType)) {
                        // An empty device number is treated as offline and blocks sharing; the pro
                        // branch opens ShareActivity without that check.
                        if (TextUtils.isEmpty(currentSelectBindDeviceNo)) {
                            com.belmeVex.com.utils.ToastUtils.showToast(R.string.dialog_off_line);
                            return;
                        }
                        Intent shareIntent = new Intent();
                        shareIntent.setClass(DeviceSettingsActivity.this, ShareActivity.class);
                        startActivity(shareIntent);
                    } else if ("vamAi-pro".equals(selectedDeviceType)) {
                        Intent shareIntent = new Intent();
                        shareIntent.setClass(DeviceSettingsActivity.this, ShareActivity.class);
                        startActivity(shareIntent);
                    }
                });

        //解绑
        ((TextView) findViewById(R.id.ds_unbind_item_label)).setTypeface(tfPingFangMedium);
        findViewById(R.id.ds_unbind_item)
                .setOnClickListener(v -> {
                    if ("vamAi-01".equals(selectedDeviceType)) {
                        if (TextUtils.isEmpty(currentSelectBindDeviceNo)) {
                            com.belmeVex.com.utils.ToastUtils.showToast(R.string.dialog_off_line);
                            return;
                        }
                        Intent unpairDeviceIntent = new Intent();
                        unpairDeviceIntent.setClass(DeviceSettingsActivity.this, UnPairActivity.class);
                        // UnPairActivity receives the device id, not the device number, under the
                        // "device" key.
                        unpairDeviceIntent.putExtra("device", currentSelectBindDeviceId);
                        startActivityForResult(unpairDeviceIntent, DEVICE_UNBIND_RESULT_CODE);
                    } else if ("vamAi-pro".equals(selectedDeviceType)) {
                        // Without the bound-device JSON there is nothing to parse, so the click is
                        // ignored with no message.
                        if (TextUtils.isEmpty(user)) {
                            return;
                        }
                        //弹出解绑确认框
                        DefaultDialog defaultDialog = new DefaultDialog.Builder()
                                .tipsContent(R.string.current_device_unbind)
                                .nextText(R.string.dialog_sure)
                                .cancelText(R.string.dialog_cancel)
                                .onSureClickListener(new DefaultDialog.OnSureClickListener() {
                                    @Override
                                    public void sure() {
                                        // Parsing happens at confirm time; unbindSus parses the
                                        // same string again after success to get bindUser.
                                        DeviceListModel.BindDevice bindDevice = GsonUtils.fromJson(user, DeviceListModel.BindDevice.class);
                                        mPresenter.unbind(DeviceSettingsActivity.this, bindDevice.deviceNo, bindDevice.bindUser);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                }).build();
                        defaultDialog.show(getSupportFragmentManager(), "");
                    }
                });

        //电池充电
        ((TextView) findViewById(R.id.ds_battery_charging_item_label)).setTypeface(tfPingFangMedium);
        findViewById(R.id.ds_battery_charging_item)
                .setOnClickListener(v -> {
                    // The capability check runs before the type branches, so an unsupported type
                    // gets its toast whichever branch it would take.
                    if (!DeviceTypeUtils.supportsRecharge(selectedDeviceType)) {
                        DeviceTypeUtils.showUnsupportedFeatureToast(this, selectedDeviceType);
                        return;
                    }
                    if ("vamAi-01".equals(selectedDeviceType)) {
                        if (TextUtils.isEmpty(currentSelectBindDeviceNo)) {
                            com.belmeVex.com.utils.ToastUtils.showToast(R.string.dialog_off_line);
                            return;
                        }
                        // Despite the name, isFastClick returns true for an accepted click: clicks
                        // at t=0 and t=600 ms start one request, not two.
                        if (isFastClick()) {
                            getDeviceBatteryInfo();
                        }
                    } else if ("vamAi-pro".equals(selectedDeviceType)) {
                    }
                });
        //工作时间
        ((TextView) findViewById(R.id.ds_working_time_item_label)).setTypeface(tfPingFangMedium);
        findViewById(R.id.ds_working_time_item)
                .setOnClickListener(v -> {
                    //正在开发中
                    com.belmeVex.com.utils.ToastUtils.showToast("正在开发中");
                });
    }

    @Override
    protected void initDatas() {
        initBundle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result closes this screen; a cancelled unbind or Wi-Fi reset leaves
        // the user here.
        if (resultCode == RESULT_OK) {
            if (requestCode == DEVICE_UNBIND_RESULT_CODE
                    || requestCode == DEVICE_RESET_WIFI_RESULT_CODE) {
                finish();
            }
        }
    }

    @Override
    public void inTokenError() {

    }

    @Override
    public void onDeviceStatusCheckResult(CheckModel base) {

    }

    @Override
    public void unbindSus(Context mContext, Base base) {
        // The toast and the final finish run for every device type; only the pro type also does
        // the local and remote cleanup.
        ToastUtils.showLong("解绑成功");
        if ("vamAi-pro".equals(selectedDeviceType)) {
            DeviceListModel.BindDevice bindDevice = GsonUtils.fromJson(user, DeviceListModel.BindDevice.class);
            // Removes the entry keyed by bindUser from the pro default MMKV store.
            MMKVHelper.getInstance().getVamProDefault().removeValueForKey(bindDevice.bindUser);

            //更新联系人列表
            RtmTransferCommand rtmTransferCommand = RtmTransferCommand.updateContactCommand(3,
                    bindDevice.bindUser, "");
            String rtmMessage = GsonUtils.toJson(rtmTransferCommand);
            Log.d(TAG, " updateContact command = " + rtmTransferCommand + " and its json object string = " + rtmMessage);
            // The command is turned into JSON, then Base64 bytes, and sent over RTM to the device
            // number held by the application.
            byte[] bytes = EncodeUtils.base64Encode(rtmMessage);
            Log.e(TAG, "@@, 更新联系人字节码 = " + Arrays.toString(bytes));
            application().sendCommandMessageUsingRtm(bytes,application().getDeviceno());

        }
        finish();
    }

    @Override
    public void showError(int errorCode, String msg) {

    }

    private void initBundle() {
        // The type extra uses the key "StringCharSequence", the two simple class names joined,
        // which keeps it apart from the "String" key for the number and the "CharSequence" key for
        // the id.
        selectedDeviceType = getIntent().getStringExtra(String.class.getSimpleName() + CharSequence.class.getSimpleName());
        if (TextUtils.isEmpty(selectedDeviceType)) {
            selectedDeviceType = DeviceTypeUtils.getCurrentLoginSelectedDeviceType();
        }
        // It makes the battery row visible for every type; unsupported types are caught at click
        // time instead.
        applyDeviceTypeCapabilities();
        currentSelectBindDeviceNo = getIntent().getStringExtra(String.class.getSimpleName());
        currentSelectBindDeviceId = getIntent().getStringExtra(CharSequence.class.getSimpleName());
        Log.d(TAG, "initBundle: currentSelectBindDeviceNo = " + currentSelectBindDeviceNo
                + " and currentSelectBindDeviceId = " + currentSelectBindDeviceId);
        selectDeviceUrl = getIntent().getStringExtra("video");
        selectDevicePwd = getIntent().getStringExtra("pwd");
        user = getIntent().getStringExtra("user");
        Log.d(TAG, "initBundle: selectDeviceUrl = " + selectDeviceUrl);
    }

    private void applyDeviceTypeCapabilities() {
        findViewById(R.id.ds_battery_charging_item).setVisibility(View.VISIBLE);
    }

    private boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        // A click counts only if 1000 ms or more passed since the previous call; lastClickTime is
        // updated on rejected clicks too, so taps at 0, 600 and 1200 ms accept only the first.
        boolean isValidClick = currentClickTime - lastClickTime >= 1000;
        lastClickTime = currentClickTime;
        return isValidClick;
    }

    private void getDeviceBatteryInfo() {
        // The loading dialog stays up until one of the callbacks below dismisses it.
        showDialog();
        String url = ApiConfig.imessUrl("imess/getDeviceInfo");
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("deviceId", currentSelectBindDeviceId);
        SendRequest.PostRequest(url, paramsMap, new BaseCallBack() {
            @Override
            public void onErr(String err) {
                // Callbacks are posted to the main looper so the dialog and toast calls run on the
                // UI thread, whichever thread delivers them.
                new Handler(getMainLooper()).post(() -> {
                    disMissDialog();
                    com.belmeVex.com.utils.ToastUtils.showToast(R.string.dialog_off_line);
                });
            }

            @Override
            public void onSus(String data) {
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        disMissDialog();
                        prepareDeviceWakeup();
                    }
                });
            }
        });
    }

    private void prepareDeviceWakeup() {
        // Without a stream URL the flow ends here silently, with the first dialog already
        // dismissed.
        if (TextUtils.isEmpty(selectDeviceUrl)) {
            return;
        }
        // A second loading dialog covers the wake-up request.
        showDialog();
        wakeupDevice();
    }

    private void wakeupDevice() {
        // An empty id closes the dialog that prepareDeviceWakeup opened before returning.
        if (TextUtils.isEmpty(currentSelectBindDeviceId)) {
            disMissDialog();
            return;
        }
        String wakeupUrl = ApiConfig.imessUrl("imess/send");
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", "123");
        // The device id is sent as both sendId and deviceId, with fixed userId and msg values.
        paramsMap.put("sendId", currentSelectBindDeviceId);
        paramsMap.put("deviceId", currentSelectBindDeviceId);
        paramsMap.put("msg", "zrtalive");
        SendRequest.PostRequest(wakeupUrl, paramsMap, new BaseCallBack() {
            @Override
            public void onErr(String err) {
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        disMissDialog();
                        com.belmeVex.com.utils.ToastUtils.showToast(R.string.dialog_off_line);
                    }
                });
            }

            @Override
            public void onSus(String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This runs on the UI thread, so the no-argument Handler uses the main
                        // looper; after 185 ms the dialog closes and BatteryChargingActivity
                        // starts with the number, id, URL and password.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                disMissDialog();
                                Intent batteryChargingIntent = new Intent();
                                batteryChargingIntent.setClass(DeviceSettingsActivity.this, BatteryChargingActivity.class);
                                batteryChargingIntent.putExtra("deviceNo", currentSelectBindDeviceNo);
                                batteryChargingIntent.putExtra("deviceId", currentSelectBindDeviceId);
                                batteryChargingIntent.putExtra("deviceUrl", selectDeviceUrl);
                                batteryChargingIntent.putExtra("devicePwd", selectDevicePwd);
                                startActivity(batteryChargingIntent);
                            }
                        }, 185);
                    }
                });
            }
        });
    }
}
