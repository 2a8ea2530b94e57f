/*
 * Collects a Wi-Fi name and password for a camera and, on the QR-code way in, passes them to
 * Code64Activity after the user confirms them. initDatas asks for location permission so the
 * current SSID can be read to prefill the name field. It also reads the intent flags and, on the
 * Bluetooth way in, registers BluetoothReceiver to record a device address. Text watchers enable
 * Next only while both fields are filled and the name contains no "5g" or "5G". Next opens
 * ConfirmWifiDialog, and its positive button starts Code64Activity for a result. onActivityResult
 * finishes on success, and onDestroy unregisters the launcher, the receiver and the static
 * instance.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.mvp.contract.BindDeviceContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.persenter.BindDevicePresenter;
import com.belmeVex.com.mvp.view.activity.login.transformation.BiggerDotPasswordTransformationMethod;
import com.belmeVex.com.mvp.view.dialog.ConfirmWifiDialog;
import com.belmeVex.com.receiver.BluetoothReceiver;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ToastUtils;
import com.belmeVex.com.utils.ui.XBounceUtil;

public class BTConnectActivity extends BaseActivity<BindDeviceContract.View, BindDeviceContract.Presenter> implements BindDeviceContract.View {
    private static final String TAG = "BTConnectActivity";

    @BindView(R.id.bc_et_bt_wifi_name)
    EditText wifiSettingsWifiName;
    @BindView(R.id.bc_et_bt_wifi_password)
    EditText wifiSettingsWifiPwd;
    @BindView(R.id.bc_tv_bt_next)
    TextView bindDeviceNextAction;
    @BindView(R.id.bc_et_bt_wifi_name_icon)
    ToggleButton wifiSettingsWifiNameIcon;
    @BindView(R.id.bc_viewWifiName)
    View wifiSettingsWifiNameBottomLine;
    @BindView(R.id.bc_et_bt_wifi_password_icon)
    ToggleButton wifiSettingsWifiPwdIcon;
    @BindView(R.id.bc_viewWifiPassword)
    View wifiSettingsWifiPwdBottomLine;


    /**
     * Underline colours swapped by the text watchers: active while a field has text, default while
     * it is empty.
     */
    private int activeUnderlineColor;
    private int defaultUnderlineColor;
    // 2 = Wi-Fi name and password input
    private int step = 1;
    /**
     * Intent flags read in initDatas. isCode selects the QR-code way and skips Bluetooth. isAdd
     * picks the tip text. isResult makes a successful return pass a result back to the caller.
     */
    private boolean isCode = false;
    private boolean isAdd = false;
    private boolean isResult = false;
    /**
     * "sgg" followed by the settingWifi extra, or just "sgg" when the extra is missing; here it
     * appears only in log lines.
     */
    private String settingWifi;
    /**
     * Request code given to startActivityForResult for Code64Activity and matched again in
     * onActivityResult.
     */
    public static final int QRCODE_RESULT_CODE = 0x0110;
    /**
     * Holds the most recently created instance. onDestroy clears it if it still points to that instance.
     */
    public static BTConnectActivity btConnectActivity;
    /**
     * Looks for the camera's "sgg…" Bluetooth name while this screen is open on the Bluetooth way
     * in (no "isCode"); null on the QR-code way.
     */
    private BluetoothReceiver bluetoothReceiver;
    private String bluetoothAddress;

    /** Address of the camera BluetoothReceiver found, or null. */
    public String getBluetoothAddress() {
        return bluetoothAddress;
    }


    @Override
    protected BindDeviceContract.Presenter initPresenter() {
        BindDevicePresenter presenter = new BindDevicePresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published only after super.onCreate returns.
        btConnectActivity = this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bt_connect;
    }

    @Override
    protected void initViews() {
        Typeface boldTypeface = TextStyleUtils.createTypeface(this, "pingfang_medium.ttf");
        ((TextView) findViewById(R.id.bc_main_title)).setTypeface(boldTypeface);
        ((TextView) findViewById(R.id.bc_tv_bt_tip)).setTypeface(boldTypeface);
        wifiSettingsWifiName.setTypeface(boldTypeface);
        wifiSettingsWifiPwd.setTypeface(boldTypeface);
        this.activeUnderlineColor = ContextCompat.getColor(this, R.color.bt_connect_underline_active_color);
        this.defaultUnderlineColor = ContextCompat.getColor(this, R.color.bt_connect_underline_color);
        wifiSettingsWifiName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the programmatic setText calls that prefill the
                // SSID.
                bindDeviceNextAction.setEnabled(newDataCheckedWithoutToast());
                if (!TextUtils.isEmpty(s)) {
                    wifiSettingsWifiNameBottomLine.setBackgroundColor(activeUnderlineColor);
                    // Only the icon's checked state changes here; no handler for this toggle is
                    // bound in this class.
                    wifiSettingsWifiNameIcon.setChecked(true);
                } else {
                    wifiSettingsWifiNameBottomLine.setBackgroundColor(defaultUnderlineColor);
                    wifiSettingsWifiNameIcon.setChecked(false);
                }
            }
        });

        wifiSettingsWifiPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bindDeviceNextAction.setEnabled(newDataCheckedWithoutToast());
                if (!TextUtils.isEmpty(s)) {
                    wifiSettingsWifiPwdBottomLine.setBackgroundColor(activeUnderlineColor);
                    // Checking this toggle fires onWifiPwdLightChanged through its
                    // @OnCheckedChanged binding. As a result, the password shows as plain text
                    // once anything is typed and switches back to dots when the field is cleared.
                    wifiSettingsWifiPwdIcon.setChecked(true);
                } else {
                    wifiSettingsWifiPwdBottomLine.setBackgroundColor(defaultUnderlineColor);
                    wifiSettingsWifiPwdIcon.setChecked(false);
                }
            }
        });
        // Masks the password with dots by default, until the password toggle is checked.
        wifiSettingsWifiPwd.setTransformationMethod(BiggerDotPasswordTransformationMethod.getInstance());
        bindDeviceNextAction.setTypeface(boldTypeface);

    }

    @Override
    public void bindSus(Base bean) {

    }

    private final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    protected void initDatas() {
        // The callback receives a map from each requested permission to whether it was granted.
        localDeviceLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), permissions -> {
            boolean result = true;
            for (int i = 0; i < permissions.size(); i++) {
                // One denied permission is enough to finish the screen.
                if (!permissions.get(locationPermissions[i])) {
                    result = false;
                }
            }
            if (!result) {
                finish();
            } else {
                // 获取连接wifi
                wifiSettingsWifiName.setText(getConnectWifiSsid());
                wifiSettingsWifiName.setSelection(wifiSettingsWifiName.getText().length());
            }
        });
        localDeviceLauncher.launch(locationPermissions);

        settingWifi = "sgg" + (getIntent().getStringExtra("settingWifi") == null ? "" : getIntent().getStringExtra("settingWifi"));
        Log.i(TAG, "initDatas: " + settingWifi);

        isCode = getIntent().getBooleanExtra("isCode", false);
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        isResult = getIntent().getBooleanExtra("isResult", false);
        // BluetoothAdapter.getDefaultAdapter returns null on a device without Bluetooth, so no
        // search is started there.
        if (!isCode && BluetoothAdapter.getDefaultAdapter() != null) {
            registerBluetoothReceiver();
        }

        TextView tvTip = findViewById(R.id.bc_tv_bt_tip);
        if (!isAdd) {
            tvTip.setText(R.string.bt_connect_tip_text_noAdded);
        } else {
            tvTip.setText(R.string.bt_connect_tip_text);
        }
        // Set before the prefill below so the text watchers already apply the step-2 rules to the
        // prefilled name.
        step = 2;
        wifiSettingsWifiName.setText(getConnectWifiSsid());
        wifiSettingsWifiName.setSelection(wifiSettingsWifiName.getText().length());
    }

    /** The Bluetooth way in (ChooseConnectActivity's Bluetooth choice): BluetoothReceiver's search. */
    private void registerBluetoothReceiver() {
        bluetoothReceiver = new BluetoothReceiver();
        bluetoothReceiver.setBtBackListener(new BluetoothReceiver.BTBackListener() {
            @Override
            public void find(String address) {
                bluetoothAddress = address;
            }

            // When Bluetooth is switched on while the screen is open, the search is started again.
            @Override
            public void open() {
                bluetoothReceiver.startDiscovery();
            }

            @Override
            public void close() {
                Log.i(TAG, "Bluetooth turned off");
            }

            @Override
            public void noFind() {
                Log.i(TAG, "no " + settingWifi + " device found");
            }
        });
        // Listens for found devices, bond changes and adapter on/off changes, plus one custom
        // action string.
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        registerReceiver(bluetoothReceiver, filter);
        // Starts the search right away; if Bluetooth is off, the open callback starts it again
        // later.
        bluetoothReceiver.startDiscovery();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a cancelled result leaves this screen open.
        if (Activity.RESULT_OK == resultCode && QRCODE_RESULT_CODE == requestCode) {
            if (isResult) {
                // The extra key is "Boolean", the simple name of the Boolean class.
                setResult(Activity.RESULT_OK, new Intent().putExtra(Boolean.class.getSimpleName(), true));

            }
            finish();
        }
    }


    @OnClick({R.id.bc_iv_back, R.id.bc_tv_bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bc_iv_back:
                finish();
                break;
            case R.id.bc_tv_bt_next:
                XBounceUtil.startXBounce(view);
                // Checks both fields again with a toast for each empty one. The 5G rule is applied
                // only through the button's enabled state, not here.
                if (2 == step) {
                    if (TextUtils.isEmpty(wifiSettingsWifiName.getText().toString())) {
                        ToastUtils.showToast(R.string.toast_no_input_wifiname);
                        return;
                    }
                    if (TextUtils.isEmpty(wifiSettingsWifiPwd.getText().toString())) {
                        ToastUtils.showToast(R.string.toast_no_input_wifiPW);
                        return;
                    }
                    showWificonfirmDialog(wifiSettingsWifiName.getText().toString(), wifiSettingsWifiPwd.getText().toString(), this);
                }
                break;
        }
    }

    private void showWificonfirmDialog(String ssId, String ssPassword, Context context) {
        ConfirmWifiDialog confirmWifiDialog = new ConfirmWifiDialog(this, ssId, ssPassword);
        confirmWifiDialog.setListener(new ConfirmWifiDialog.OnMyCustomDialogListener() {
            @Override
            public void onPositiveClick() {
                // Only the QR-code way starts another screen from here.
                if (isCode) {
                    Intent intent = new Intent();
                    intent.setClass(context, Code64Activity.class);
                    // Values are sent exactly as entered and checked.
                    intent.putExtra("wifiName", wifiSettingsWifiName.getText().toString());
                    intent.putExtra("wifiPW", wifiSettingsWifiPwd.getText().toString());
                    intent.putExtra(Boolean.class.getSimpleName(), true);
                    // Code64Activity's result returns to onActivityResult under
                    // QRCODE_RESULT_CODE.
                    startActivityForResult(intent, QRCODE_RESULT_CODE);
                }
            }

            @Override
            public void onNegativeClick() {

            }
        });
        confirmWifiDialog.showAtCenter();
    }

    @OnCheckedChanged(R.id.bc_et_bt_wifi_password_icon)
    protected void onWifiPwdLightChanged(CompoundButton view, boolean checked) {
        // The caret position is saved and restored so that switching between dots and plain text
        // does not move the caret.
        int cursorPosition = wifiSettingsWifiPwd.getSelectionStart();
        if (checked) {
            wifiSettingsWifiPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            wifiSettingsWifiPwd.setTransformationMethod(BiggerDotPasswordTransformationMethod.getInstance());
        }
        wifiSettingsWifiPwd.setSelection(cursorPosition);
    }

    /**
     * Returns the SSID of the current Wi-Fi connection, or an empty string when it cannot be read.
     */
    private String getConnectWifiSsid() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        Log.d("wifiInfo", wifiInfo.toString());
        Log.d("SSID", wifiInfo.getSSID());
        String ssId = wifiInfo.getSSID();
        // WifiInfo wraps a UTF-8 SSID in double quotes; replace removes every quote, so "Home"
        // (with quotes) becomes Home.
        ssId = ssId.replace("\"", "");
        ssId = ssId.replace("\"", "");
        // Android reports "<unknown ssid>" when the SSID cannot be read, for example without
        // location permission or without a connection; that case yields an empty name.
        if (ssId.equals("<unknown ssid>")) {
            return "";
        }
        return ssId;
    }

    /**
     * Decides whether Next is enabled; it shows no toast, unlike the checks in onViewClicked.
     */
    private boolean newDataCheckedWithoutToast() {
        if (2 == step) {
            if (TextUtils.isEmpty(wifiSettingsWifiName.getText().toString())) {
                return false;
            }
            if (TextUtils.isEmpty(wifiSettingsWifiPwd.getText().toString())) {
                return false;
            }
            // Matches anywhere in the name and is case-sensitive: "Home_5G" and "home5g" are
            // rejected, but "Home_5x" is accepted.
            if (wifiSettingsWifiName.getText().toString().contains("5g")) {
                return false;
            }
            if (wifiSettingsWifiName.getText().toString().contains("5G")) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The permission launcher is registered in initDatas and released here.
        localDeviceLauncher.unregister();
        // The receiver exists only on the Bluetooth way in, so it is unregistered only when it was
        // registered.
        if (bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver);
        }
        // Clears the static reference only if it still points to this instance, so a newer
        // instance created before this one is destroyed keeps its reference.
        if (btConnectActivity == this) {
            btConnectActivity = null;
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        disMissDialog();
        ToastUtils.showToast(msg);
        // Any presenter error closes the screen after the message is shown.
        finish();
    }

    @Override
    public void inTokenError() {
        disMissDialog();
        reStartLogin();
    }
}
