/*
 * Drives the device home screen for a signed-in user: it shows a bind prompt when the account has
 * no device and an enter-video panel with battery and online status when it has one. The device
 * type saved for the user id picks one of two paths. For "vamAi-01", the presenter's check result
 * fills the shared deviceno, video, pwd, deviceId and deviceRegion fields, which later feed an
 * imess getDeviceInfo query, a wake-up send and finally VideoActivity. For "vamAi-pro", the check
 * result is stored in MMKV, the device's RTM online status is subscribed, and entering opens
 * CallEventActivity. The isPause flag, set in onPause and cleared in onResume, gates most network
 * and Handler callbacks, and APK download events drive a ProgressDialog.
 */
package com.belmeVex.com.mvp.view.fragment.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmeVex.com.R;
import com.belmeVex.com.VamApplication;
import com.belmeVex.com.agora.data.rtm.RtmTransferCommand;
import com.belmeVex.com.base.BaseCallBack;
import com.belmeVex.com.base.BaseFragment;
import com.belmeVex.com.base.DownloadApkListener;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.http.ApiConfig;
import com.belmeVex.com.http.SendRequest;
import com.belmeVex.com.mvp.contract.DeviceContract;
import com.belmeVex.com.mvp.model.CheckBean;
import com.belmeVex.com.mvp.model.CheckModel;
import com.belmeVex.com.mvp.model.DeviceListModel;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.model.UnbindModel;
import com.belmeVex.com.mvp.model.VamAIProBean;
import com.belmeVex.com.mvp.model.WakeUpModel;
import com.belmeVex.com.mvp.model.data.Location;
import com.belmeVex.com.mvp.persenter.DevicePresenter;
import com.belmeVex.com.mvp.view.activity.agora.CallEventActivity;
import com.belmeVex.com.mvp.view.activity.device.BTConnectActivity;
import com.belmeVex.com.mvp.view.activity.device.DeviceSettingsActivity;
import com.belmeVex.com.mvp.view.activity.device.QRCodeScanningActivity;
import com.belmeVex.com.mvp.view.activity.device.UnPairActivity;
import com.belmeVex.com.mvp.view.activity.device.VideoActivity;
import com.belmeVex.com.mvp.view.activity.share.ShareActivity;
import com.belmeVex.com.mvp.view.dialog.DefaultDialog;
import com.belmeVex.com.mvp.view.dialog.HomeMenuDialog;
import com.belmeVex.com.mvp.view.dialog.OfflineDialog;
import com.belmeVex.com.mvp.view.dialog.ProgressDialog;
import com.belmeVex.com.utils.FileDownUtils;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ToastUtils;
import com.belmeVex.com.utils.TutkPasswordUtils;
import com.belmeVex.com.utils.Utils;
import com.belmeVex.com.utils.ui.XBounceUtil;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DeviceContract.View so DevicePresenter can hand back check, bind, unbind, wake-up and
 * error results, and DownloadApkListener so an APK download can drive the progress dialog; the
 * view is attached to the presenter in initPresenter.
 */
public class DeviceFragment extends BaseFragment<DeviceContract.View, DeviceContract.Presenter>
        implements DeviceContract.View, DownloadApkListener {
    private static final String TAG = "DeviceFragment";
    /**
     * Shows the current device number prefixed with "ID："; it is filled from the cached check JSON
     * in initDatas, from checkSus and from choiceDevice, and cleared when the account has no
     * device.
     */
    @BindView(R.id.tvDeviceId)
    TextView tvDeviceId;
    /**
     * Older battery icon, fed from the coarse battery buckets in onResume, the two
     * deviceStatusUiModify overloads and uiHandler message 3.
     */
    @BindView(R.id.ivBattery)
    ImageView ivBattery;
    /**
     * Host callback for the device list, the drawer, the bottom popup and returning to the device;
     * set through setDataListener, and several click and check paths call it directly, so the host
     * must set it before those run.
     */
    OnDataListener dataListener;
    /**
     * Filled in initDatas; every later use reads loginBean.data.mid as the user id for presenter
     * calls, SPUtils file names and MMKV keys, so it has to be loaded before onResume, the check
     * callbacks or any click handler run.
     */
    LoginBean loginBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_device;
    }

    /**
     * Cached instance handed out by newInstance; onDestroy sets it back to null so the next
     * newInstance call builds a fresh fragment instead of reusing a destroyed one.
     */
    private static volatile DeviceFragment instance = null;

    private final boolean isCome = false;

    private final boolean isFirstFrame = false;

    private String rtmpUrl;

    private final boolean connected = false;

    private final boolean deviceLine = true;

    /**
     * Created on the first click of the settings icon and reused afterwards, so its on-screen
     * location and click listener are set only once, from ivDeviceSetting's position at that first
     * click.
     */
    private HomeMenuDialog menuDialog = null;

    /**
     * Double-checked locking on a volatile field, so every caller gets the same fragment instance
     * until it is destroyed with its screen.
     */
    public static DeviceFragment newInstance() {
        if (instance == null) {
            synchronized (DeviceFragment.class) {
                if (instance == null) {
                    instance = new DeviceFragment();
                }
            }
        }
        return instance;
    }

    /**
     * Older ready/start groups; initViews leaves both hidden and checkSus hides both again after
     * toggling them, so what is visible comes from the mt_device_* containers and buttons.
     */
    private Group groupReady, groupStart;
    private ImageView ivDeviceSetting;
    private TextView tvPairingTip, tvStart;

    @Override
    protected void initViews(View view) {
        groupReady = view.findViewById(R.id.groupDeviceReady);
        groupStart = view.findViewById(R.id.groupDeviceStart);
        ivDeviceSetting = view.findViewById(R.id.ivDeviceSetting);
        tvPairingTip = view.findViewById(R.id.tvPairingTip);
        tvStart = view.findViewById(R.id.tvStart);
        // Net effect of these four calls: both groups end up GONE.
        groupReady.setVisibility(View.VISIBLE);
        groupStart.setVisibility(View.GONE);
        groupReady.setVisibility(View.GONE);
        groupStart.setVisibility(View.GONE);
        // The typeface is loaded by TextStyleUtils from the named font file and reused for all
        // four text views below, so it is created once per view setup.
        Typeface bebasMono = TextStyleUtils.createTypeface(requireContext(), "pingfang_medium.ttf");
        TextView bindActionText = view.findViewById(R.id.mt_device_bind_action_button);
        bindActionText.setTypeface(bebasMono);
        TextView bindActionTipText = view.findViewById(R.id.mt_device_bind_action_tip);
        bindActionTipText.setTypeface(bebasMono);
        TextView enterActionText = view.findViewById(R.id.mt_device_enter_action_button);
        enterActionText.setTypeface(bebasMono);
        TextView enterActionTipText = view.findViewById(R.id.mt_device_enter_action_tip);
        enterActionTipText.setTypeface(bebasMono);
    }

    /**
     * Bind prompt; visible only while the account has no device (empty check result or
     * unbindUIChange) and hidden once a device is known.
     */
    @BindView(R.id.mt_device_bind_action_container)
    ConstraintLayout deviceBindActionContainer;

    /**
     * Enter-video panel; its visibility is also used by the settings click as the test for "a
     * device is present", so it must be shown whenever deviceno or vamAiProDeviceNo is set.
     */
    @BindView(R.id.mt_device_enter_action_container)
    ConstraintLayout deviceEnterActionContainer;

    /**
     * Tip under the enter button; set to the online or offline text by the getDeviceInfo callbacks
     * and cleared for vamAi-pro in onResume.
     */
    @BindView(R.id.mt_device_enter_action_tip)
    TextView deviceStartVideoTip;

    @BindView(R.id.mt_device_unbind)
    ImageView deviceUnbindIcon;

    @BindView(R.id.mt_device_add)
    ImageButton deviceAddButton;

    @BindView(R.id.mt_device_battery)
    ImageView deviceBatteryLevel;

    @BindView(R.id.mt_device_settings)
    ImageButton deviceSettingsButton;

    /**
     * Checked means the last getDeviceInfo query succeeded (or, for vamAi-pro, onResume forced it
     * on); unchecked means the query failed.
     */
    @BindView(R.id.mt_device_status)
    ToggleButton deviceOnlineStatus;

    /**
     * Exactly one of the two large device pictures is made visible in initDatas, matching
     * selectedDeviceType; for any other stored type both keep their layout visibility.
     */
    @BindView(R.id.mt_device_vampro)
    ImageView deviceVamProBigIcon;

    @BindView(R.id.mt_device_vam01)
    ImageView deviceVam01BigIcon;

    /**
     * Pairing hint image animated by Translate and animationHandler; hidden once the loop ends.
     */
    @BindView(R.id.iv_pair_tip)
    ImageView ivAnimation;

    /**
     * Opens UnPairActivity through ResultContract; whatever string comes back, the callback clears
     * deviceno and pushes the empty value to the application.
     */
    private ActivityResultLauncher<Boolean> launcher;

    /**
     * Launched by startQRScan; the scanned text, if non-empty, is sent to the presenter's bind
     * call with the user id, and the result arrives in bindSus.
     */
    private ActivityResultLauncher<String> vamAiProBinder;

    /**
     * Created inside onDownStart's posted runnable; the progress, finish and error callbacks post
     * to the same main looper afterwards and use this field, so onDownStart has to be the first
     * download event.
     */
    ProgressDialog progressDialog;

    /**
     * Either "vamAi-01" or "vamAi-pro" in the checks below; read once in initDatas from the
     * default SPUtils store under the user id, defaulting to "vamAi-01", so changing the stored
     * type only takes effect when the view is set up again.
     */
    String selectedDeviceType;

    /**
     * Time of the last enter/start click in milliseconds; starts at 0, so the first click always
     * passes isFastClick.
     */
    private long lastClickTime;

    /**
     * Number of the selected vamAi-01 device; empty means no device, which blocks the drawer, the
     * add popup, unpair and share, and keeps the pairing animation looping.
     */
    private String deviceno;

    /**
     * Number of the first vamAi-pro device from checkSus or bindSus; passed to CallEventActivity
     * and used as the RTM target for commands.
     */
    private String vamAiProDeviceNo;

    /**
     * Runs after initViews; it loads the login data, registers both result launchers, restores the
     * cached device view, and picks the device type that every later branch in this class reads.
     */
    @Override
    protected void initDatas() {
        loginBean = Utils.getLoginNews();
        tvPairingTip.setTypeface(TextStyleUtils.createTypeface(requireActivity(), "pmzdbtt2.ttf"));
        tvStart.setTypeface(TextStyleUtils.createTypeface(requireActivity(), "pmzdbtt2.ttf"));
        // Result launchers have to be registered during setup, before the fragment is started,
        // which is why both are created here rather than on click.
        launcher = registerForActivityResult(new ResultContract(), new ActivityResultCallback<String>() {
            @Override
            public void onActivityResult(String result) {
                deviceno = "";
                updateDeviceno();
            }
        });
        vamAiProBinder = registerForActivityResult(new VamAiProZXingContract(), new ActivityResultCallback<String>() {
            @Override
            public void onActivityResult(String result) {
                // ZXing contract returns "" or null when the scan produced nothing, and both are
                // skipped here, so a cancelled scan never calls bind.
                if (!TextUtils.isEmpty(result)) {
                    mPresenter.bind(getContext(), result, loginBean.data.mid);
                }
            }
        });
        // Reads the last successful check JSON that checkSus saved in the SPUtils file named by
        // the user id, so the enter panel can show before the network check returns; checkSus
        // writes "" when the account has no device, which skips this block.
        String s = SPUtils.getInstance(loginBean.data.mid).getString("check");
        if (!TextUtils.isEmpty(s)) {
            Type type = new TypeToken<CheckModel>() {
            }.getType();
            CheckModel checkModel = new Gson().fromJson(s, type);
            // With a cached non-empty list the enter panel, battery and status views are shown,
            // and the battery starts at the 0 picture until checkSus or onResume supplies a real
            // level; an empty cached list leaves the layout as it was.
            if (checkModel.getData().size() != 0) {
                groupReady.setVisibility(View.GONE);
                groupStart.setVisibility(View.VISIBLE);
                tvDeviceId.setText("ID：" + checkModel.getData().get(0).getDeviceNo());
                groupReady.setVisibility(View.GONE);
                groupStart.setVisibility(View.GONE);
                deviceBindActionContainer.setVisibility(View.GONE);
                deviceEnterActionContainer.setVisibility(View.VISIBLE);
                deviceAddButton.setVisibility(View.GONE);
                deviceBatteryLevel.setVisibility(View.VISIBLE);
                deviceBatteryLevel.setImageResource(R.drawable.mt_device_battery_0);
                deviceOnlineStatus.setVisibility(View.VISIBLE);
                deviceUnbindIcon.setVisibility(View.GONE);
                deviceSettingsButton.setVisibility(View.VISIBLE);
            }
        }

        // The device type is stored in the default SPUtils file with the user id as its key; an
        // account that never saved a type follows the "vamAi-01" path.
        selectedDeviceType = SPUtils.getInstance().getString(loginBean.data.mid, "vamAi-01");
        Log.d(TAG, "@@, selected device type string = " + selectedDeviceType);
        if ("vamAi-01".equals(selectedDeviceType)) {
            deviceVam01BigIcon.setVisibility(View.VISIBLE);
            deviceVamProBigIcon.setVisibility(View.GONE);
        } else if ("vamAi-pro".equals(selectedDeviceType)) {
            deviceVam01BigIcon.setVisibility(View.GONE);
            deviceVamProBigIcon.setVisibility(View.VISIBLE);
        }

        // The add button stays hidden for vamAi-pro; for vamAi-01 it is hidden later by checkSus
        // in both branches.
        if ("vamAi-pro".equals(selectedDeviceType)) {
            deviceAddButton.setVisibility(View.GONE);
        }

        // RTM login happens only for vamAi-pro, and onDestroy logs out under the same condition,
        // so login and logout stay paired by selectedDeviceType.
        if ("vamAi-pro".equals(selectedDeviceType)) {
            loginRtmServer(loginBean.data.mid);
        }
    }

    /**
     * Turns off light status-bar mode for this page through BarUtils.
     */
    @Override
    public void representStatusBar() {
        BarUtils.setStatusBarLightMode(requireActivity(), false);
    }

    /**
     * Returns the app's versionName, or "1.1" when the package lookup throws for any reason.
     */
    public String getVersion() {
        try {
            PackageManager manager = activity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "1.1";
        }
    }

    /**
     * Last known battery percent used by onResume, checkSus and choiceDevice; 0 means unknown and
     * maps to the empty battery picture.
     */
    private int BatteryNow = 0;

    /**
     * Clears isPause first so network and Handler callbacks started from here are not dropped,
     * then refreshes the device and the battery display for the selected device type.
     */
    @Override
    public void onResume() {
        super.onResume();
        isPause = false;

        // The device check is skipped while the fragment is hidden; the battery lookup below still
        // runs either way.
        if (!isHidden()) {
            if ("vamAi-01".equals(selectedDeviceType)) {
                Log.i(TAG, "[onResume]check: loginBean.data.mid = " + loginBean.data.mid);
                mPresenter.check(activity, loginBean.data.mid);
            } else if ("vamAi-pro".equals(selectedDeviceType)) {
                mPresenter.checkVamAIDevice(activity, loginBean.data.mid);
            }
        }

        // For vamAi-01 the level comes from the SPUtils file named by deviceId, key "BatteryNow",
        // defaulting to 0; before the first checkSus deviceId has not been filled from a check
        // result yet.
        if ("vamAi-01".equals(selectedDeviceType)) {
            Log.i(TAG, "[onResume]BatteryNow, deviceId = " + deviceId);
            BatteryNow = SPUtils.getInstance(deviceId).getInt("BatteryNow", 0);
        } else if ("vamAi-pro".equals(selectedDeviceType)) {
            // MMKV key is built from the user id, for example user id 42 gives
            // "battery_level_value:[42]"; decodeInt yields 0 when the key is absent, which shows
            // the empty battery.
            MMKV mmkv = MMKV.defaultMMKV();
            String key = String.format("battery_level_value:[%s]", loginBean.data.mid);
            Log.d(TAG, "BLE device battery level value key = " + key + " for mmkv decode");
            int blePower = mmkv.decodeInt(key);
            BatteryNow = blePower;
            // For vamAi-pro the device is shown as online and the tip is cleared without a server
            // query, and both battery icons are updated right away from the stored level.
            deviceOnlineStatus.setChecked(true);
            deviceStartVideoTip.setText("");
            deviceStatusUiModify(BatteryNow);
            deviceStatusLightUIModify(BatteryNow);
        }

        // Buckets for the older icon: 100 and 80 to 99 show battery100, 60 to 79 battery80, 40 to
        // 59 battery60, 20 to 39 battery40, 1 to 19 battery20, and 0 or below battery0; for
        // example 75 loads battery80 and 15 loads battery20.
        if (BatteryNow > 0) {
            if (BatteryNow == 100) {
                Glide.with(this)
                        .load(R.drawable.battery100)
                        .into(ivBattery);
            } else if (BatteryNow < 100 && BatteryNow >= 80) {
                Glide.with(this)
                        .load(R.drawable.battery100)
                        .into(ivBattery);
            } else if (BatteryNow < 80 && BatteryNow >= 60) {
                Glide.with(this)
                        .load(R.drawable.battery80)
                        .into(ivBattery);
            } else if (BatteryNow < 60 && BatteryNow >= 40) {
                Glide.with(this)
                        .load(R.drawable.battery60)
                        .into(ivBattery);
            } else if (BatteryNow < 40 && BatteryNow >= 20) {
                Glide.with(this)
                        .load(R.drawable.battery40)
                        .into(ivBattery);

            } else if (BatteryNow < 20 && BatteryNow >= 0) {
                Glide.with(this)
                        .load(R.drawable.battery20)
                        .into(ivBattery);
            } else {
                Glide.with(this)
                        .load(R.drawable.battery0)
                        .into(ivBattery);
            }
        } else {
            Glide.with(this)
                    .load(R.drawable.battery0)
                    .into(ivBattery);

        }

    }

    /**
     * Creates the presenter and attaches this view, so presenter results arrive in checkSus,
     * bindSus, unbindSus, wakeUpSus, showError and inTokenError.
     */
    @Override
    protected DeviceContract.Presenter initPresenter() {
        mPresenter = new DevicePresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    /**
     * Connection details for the selected vamAi-01 device: video holds the device number, pwd is
     * built by TutkPasswordUtils, and deviceRegion falls back to "cn" when the server sends none.
     */
    private String video = null, pwd = null, deviceId = null, deviceRegion;

    /**
     * Index into the check result; checkSus sets it to 0 before reading, so the first device in
     * the list is the one chosen there.
     */
    private int selectPos = 0;

    /**
     * Created on the thread that builds the fragment and drops every message while paused; what -1
     * passes msg.obj as text to the string parser of deviceStatusUiModify, and what 3 shows the
     * empty battery picture.
     */
    private final Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (isPause) {
                return;
            }
            switch (msg.what) {
                case -1:
                    deviceStatusUiModify(msg.obj + "");
                    break;
                case 3:
                    Glide.with(DeviceFragment.this)
                            .load(R.drawable.battery0)
                            .into(ivBattery);
                    break;
            }
        }
    };

    /**
     * One handler for all listed views; the switch below groups ids that share the same action,
     * such as ivRight with tvStart and each container with its button.
     */
    @OnClick({R.id.ivDeviceSetting, R.id.iv_home_logo, R.id.mt_device_bind_action_button, R.id.mt_device_add,
              R.id.mt_device_bind_action_container,
              R.id.mt_device_enter_action_container,
              R.id.mt_device_enter_action_button,
              R.id.mt_device_settings,
              R.id.tvPairAction,
              R.id.tvStart,
              R.id.ivDeviceDown,
              R.id.ivRight})
    public void onViewClicked(View view) {
        // Shared only by the settings and pair branches; the menu callbacks and other branches
        // build their own intents.
        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.ivDeviceDown:
            case R.id.iv_home_logo:
                // The drawer opens only when a vamAi-01 device number is set.
                if (!TextUtils.isEmpty(deviceno)) {
                    dataListener.openDrawerLayout();
                }
                break;
            case R.id.ivDeviceSetting:
                // Built on first use and then reused for every later click.
                if (menuDialog == null) {
                    menuDialog = new HomeMenuDialog();
                    // Location is the icon's screen position pushed 12 dp down, computed by
                    // getLocation.
                    menuDialog.setLocation(getLocation(ivDeviceSetting));
                    menuDialog.setOnDialogClickListener(new HomeMenuDialog.OnDialogClickListener() {
                        @Override
                        public void settingWiFi() {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), BTConnectActivity.class);
                            intent.putExtra("isCode", true);
                            intent.putExtra("isAdd", false);
                            startActivity(intent);
                        }

                        @Override
                        public void unpair() {
                            // Unpair needs a selected device; otherwise the offline toast is shown
                            // and no dialog opens.
                            if (TextUtils.isEmpty(deviceno)) {
                                ToastUtils.showToast(R.string.dialog_off_line);
                                return;
                            }
                            new DefaultDialog.Builder()
                                    .tipsContent(R.string.dialog_tips_unpair)
                                    .cancelText(R.string.dialog_cancel)
                                    .onSureClickListener(new DefaultDialog.OnSureClickListener() {
                                        @Override
                                        public void sure() {
                                            // On success the presenter calls unbindSus, which
                                            // reruns the check so the empty-list branch of
                                            // checkSus resets the screen.
                                            mPresenter.unbind(activity, deviceId, loginBean.data.mid);
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    })
                                    .build()
                                    .show(getChildFragmentManager(), "");
                        }

                        @Override
                        public void share() {
                            // Sharing also needs a selected device number.
                            if (TextUtils.isEmpty(deviceno)) {
                                ToastUtils.showToast(R.string.dialog_off_line);
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setClass(requireActivity(), ShareActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                menuDialog.show(getChildFragmentManager(), "HomeMenuDialog");
                break;
            case R.id.ivRight:
            case R.id.tvStart:
                Log.i(TAG, "onViewClicked: startaaaaaa");
                XBounceUtil.startXBounce(view);
                // isFastClick returns true only when at least one second has passed since the
                // previous click, and the request then runs 125 ms after the bounce starts.
                if (isFastClick()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getBatteryInfo(deviceId, deviceRegion, video, pwd);
                        }
                    }, 125);
                }
                break;
            case R.id.mt_device_add:
                if (!TextUtils.isEmpty(deviceno)) {
                    dataListener.openBottomPopupWindow();
                }
                break;
            case R.id.mt_device_bind_action_container:
            case R.id.mt_device_bind_action_button:
                // For vamAi-pro, binding scans a QR code; startQRScan is reached through
                // DeviceFragmentPermissionsDispatcher rather than directly, so a camera permission
                // check comes first.
                if ("vamAi-pro".equals(selectedDeviceType)) {
                    DeviceFragmentPermissionsDispatcher.startQRScanWithPermissionCheck(this);
                } else {
                    XBounceUtil.startXBounce(view);
                    // vamAi-01 binding opens Bluetooth setup in add mode, started 125 ms after the
                    // bounce animation begins.
                    Intent intent2BTConnect = new Intent();
                    intent2BTConnect.setClass(requireActivity(), BTConnectActivity.class);
                    intent2BTConnect.putExtra("isCode", true);
                    intent2BTConnect.putExtra("isAdd", true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(intent2BTConnect);
                        }
                    }, 125);
                }
                break;
            case R.id.mt_device_enter_action_container:
            case R.id.mt_device_enter_action_button:
                XBounceUtil.startXBounce(view);
                if (isFastClick()) {
                    // The device type picks the action: vamAi-01 checks online status and then
                    // opens video, while vamAi-pro opens the call screen for the stored device
                    // number.
                    new Handler().postDelayed(() -> {
                        if ("vamAi-01".equals(selectedDeviceType)) {
                            getBatteryInfo(deviceId, deviceRegion, video, pwd);
                        } else if ("vamAi-pro".equals(selectedDeviceType)) {
                            Intent intent1 = new Intent(requireActivity(), CallEventActivity.class);
                            intent1.putExtra("deviceNo", vamAiProDeviceNo);
                            startActivity(intent1);
                        }
                    }, 125);
                }
                break;
            case R.id.mt_device_settings:
                // A visible enter panel is the test for a bound device; otherwise the no-equipment
                // toast is shown.
                if (deviceEnterActionContainer.getVisibility() == View.VISIBLE) {
                    intent.setClass(requireActivity(), DeviceSettingsActivity.class);
                    // Extra keys are built from class simple names: "StringCharSequence" carries
                    // the device type, "String" the device number and "CharSequence" the device
                    // id, so the receiving activity must read those exact keys.
                    intent.putExtra(String.class.getSimpleName() + CharSequence.class.getSimpleName(), selectedDeviceType);
                    intent.putExtra(String.class.getSimpleName(), deviceno);
                    intent.putExtra(CharSequence.class.getSimpleName(), deviceId);
                    intent.putExtra("video", video);
                    intent.putExtra("pwd", pwd);
                    // The vamAi-pro device JSON saved by checkSus or bindSus under the user id; it
                    // defaults to "", which is still passed as the user extra.
                    String json = MMKVHelper.getInstance().getVamProDefault().decodeString(loginBean.data.mid, "");
                    if (json != null) {
                        intent.putExtra("user", json);
                    }
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(R.string.no_equipment);
                }
                break;
            case R.id.tvPairAction:
                XBounceUtil.startXBounce(view);
                // Reuses the outer intent inside the delayed runnable, 125 ms after the bounce
                // starts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        intent.setClass(getActivity(), BTConnectActivity.class);
                        intent.putExtra("isCode", true);
                        intent.putExtra("isAdd", true);
                        startActivity(intent);
                    }
                }, 125);
                break;
        }
    }

    /**
     * The launcher input is ignored by VamAiProZXingContract, so any string works here.
     */
    public void startQRScan() {
        vamAiProBinder.launch("");
    }

    /**
     * Opens QRCodeScanningActivity and reads its "SCAN_RESULT" extra; resultCode is not checked,
     * so the extra decides the outcome.
     */
    class VamAiProZXingContract extends ActivityResultContract<String, String> {
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, String input) {
            return new Intent(requireActivity(), QRCodeScanningActivity.class);
        }

        @Override
        public String parseResult(int resultCode, @Nullable Intent intent) {
            // A missing result intent yields "", and a present intent without the extra yields
            // null; the callback skips both.
            if (intent != null) {
                return intent.getStringExtra("SCAN_RESULT");
            }
            return "";
        }
    }

    /**
     * Each call records the current time, even when it returns false. Example: clicks at 0, 400
     * and 1200 ms after a previous one give false for 400 ms and, measured from 400, false again
     * for 1200 ms, so a steady stream of clicks under one second apart keeps being refused.
     */
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean flag = time - lastClickTime >= 1 * 1000;
        lastClickTime = time;
        return flag;
    }

    private void openDeviceConnect(String deviceId, String deviceRegion, String video, String pwd) {
        // With no device id the loading dialog opened by openVideo is closed and nothing is sent.
        if (TextUtils.isEmpty(deviceId)) {
            disMissDialog();
            return;
        }

        // Posts a wake-up message to the device through the imess send endpoint with fixed userId
        // and message text, using the device id as both sendId and deviceId.
        String imessUrl = ApiConfig.imessUrl("imess/send");
        Map<String, String> map = new HashMap<>();
        map.put("userId", "123");
        map.put("sendId", deviceId);
        map.put("deviceId", deviceId);
        map.put("msg", "zrtalive");
        // Replies are handled on the main looper; on failure the device is marked offline and the
        // offline toast is shown.
        SendRequest.PostRequest(imessUrl, map, new BaseCallBack() {
            @Override
            public void onErr(String msg) {
                if (isPause)
                    return;
                // Network callbacks are moved to the main looper before touching views. Replies
                // that arrive while paused are ignored, here and in onSus below (which still
                // closes the loading dialog).
                Handler handler = new Handler(activity.getMainLooper());
                handler.post(() -> {
                    disMissDialog();
                    deviceOnlineStatus.setChecked(false);
                    deviceStartVideoTip.setText(R.string.device_enter_to_video_offline);
                    if (!deviceOnlineStatus.isChecked()) {
                        ToastUtils.showToast(R.string.dialog_off_line);
                    } else {
                        new OfflineDialog.Builder()
                                .onSureClickListener(new OfflineDialog.OnSureClickListener() {
                                    @Override
                                    public void sure() {

                                    }

                                    @Override
                                    public void cancel() {

                                    }

                                    @Override
                                    public void missDialog() {

                                    }
                                })
                                .build()
                                .show(getChildFragmentManager(), "");
                    }
                });
            }

            @Override
            public void onSus(String data) {
                Log.i(TAG, "wake up:run: goto VideoActivity，data = " + data);
                // While the page is not shown, only the loading dialog is closed.
                if (isPause) {
                    disMissDialog();
                    return;
                }
                new Handler(activity.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The device is marked online first; VideoActivity is opened 185 ms later,
                        // and isPause is checked again at that point in case the page was left
                        // during the delay.
                        deviceOnlineStatus.setChecked(true);
                        deviceStartVideoTip.setText(R.string.device_enter_to_video);
                        // No-argument Handler, created here on the main looper because this
                        // runnable runs on it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                disMissDialog();
                                if (isPause)
                                    return;
                                Intent intent = new Intent(activity, VideoActivity.class);
                                intent.putExtra("video", video);
                                intent.putExtra("pwd", pwd);
                                intent.putExtra("deviceID", deviceId);
                                intent.putExtra("mid", loginBean.data.mid);
                                intent.putExtra("deviceArea", deviceRegion);
                                intent.putExtra("isWakeUp", true);
                                startActivity(intent);
                            }
                        }, 185);
                    }
                });
            }
        });
    }

    /**
     * Despite the name, queries imess getDeviceInfo for the device's online status; success marks
     * the device online and continues to openVideo, which sends the wake-up.
     */
    private void getBatteryInfo(String deviceId, String deviceRegion, String video, String pwd) {
        Log.d(TAG, "getBatteryInfo, deviceId =" + deviceId + " and deviceRegion = " + deviceRegion);
        String imessUrl = ApiConfig.imessUrl("imess/getDeviceInfo");
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", deviceId);
        SendRequest.PostRequest(imessUrl, map, new BaseCallBack() {
            @Override
            public void onErr(String msg) {
                if (isPause)
                    return;

                Handler handler = new Handler(activity.getMainLooper());
                handler.post(() -> {
                    disMissDialog();
                    deviceOnlineStatus.setChecked(false);
                    deviceStartVideoTip.setText(R.string.device_enter_to_video_offline);
                    if (!deviceOnlineStatus.isChecked()) {
                        ToastUtils.showToast(R.string.dialog_off_line);
                    } else {
                        new OfflineDialog.Builder()
                                .onSureClickListener(new OfflineDialog.OnSureClickListener() {
                                    @Override
                                    public void sure() {

                                    }

                                    @Override
                                    public void cancel() {

                                    }

                                    @Override
                                    public void missDialog() {

                                    }
                                })
                                .build()
                                .show(getChildFragmentManager(), "");
                    }
                });
            }

            @Override
            public void onSus(String data) {
                Log.i(TAG, "get device info:run: open video，data = " + data);
                // Success is handled on the main looper and leads straight to openVideo; unlike
                // the failure branch, it has no isPause check of its own.
                Handler handler = new Handler(activity.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deviceOnlineStatus.setChecked(true);
                        deviceStartVideoTip.setText(R.string.device_enter_to_video);
                        openVideo(deviceId, deviceRegion, video, pwd);
                    }
                });
            }
        });
    }

    /**
     * An empty video value, as after a check with no device, returns before any dialog is shown;
     * otherwise the loading dialog stays up until openDeviceConnect's callbacks close it.
     */
    final void openVideo(String deviceId, String deviceRegion, String video, String pwd) {
        if (TextUtils.isEmpty(video)) {
            return;
        }
        showDialog();
        openDeviceConnect(deviceId, deviceRegion, video, pwd);
    }

    /**
     * Clears the cached instance so newInstance builds a new fragment, and logs out of RTM for
     * vamAi-pro to match the login done in initDatas.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
        if ("vamAi-pro".equals(selectedDeviceType)) {
            application().rtmEngine().logout();
        }
    }

    /**
     * Example: a view at screen position (300, 500) on a display with density 2 gives
     * Location(300, 524), since 12 dp becomes 24 px.
     */
    private Location getLocation(View view) {
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        int left = locations[0];
        int top = locations[1];
        return new Location(left, top + dp2px(12));
    }

    /**
     * Converts dp to pixels with the display density; for example 12 dp at density 3 gives 36.0.
     */
    private float dp2px(int dp) {
        return dp * getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * False until the first onPause; read by the network callbacks, uiHandler and the pairing
     * animation loop to skip work while the page is not shown.
     */
    boolean isPause;

    /**
     * Sets the flag after super so callbacks arriving from now on skip their UI work until
     * onResume clears it.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    /**
     * Parses a text status of the form "authorize_resp,OK,{json}": for
     * "authorize_resp,OK,{\"p\":\"65\"}" both prefixes are stripped, p reads as 65, and battery60
     * is loaded.
     */
    private void deviceStatusUiModify(String ioCtrlMessage) {
        // Text without "authorize_resp" or without "OK" leaves the icon unchanged.
        if (ioCtrlMessage.indexOf("authorize_resp") != -1) {
            String lightString = ioCtrlMessage.replace("authorize_resp,", "");
            if (lightString.indexOf("OK") != -1) {
                String dumpEnergysString = lightString.replace("OK,", "");
                try {
                    // A malformed JSON body is logged and the icon keeps its previous picture; a
                    // level outside 0 to 100 matches no branch and also leaves it unchanged.
                    JSONObject jsonObjectDump = new JSONObject(dumpEnergysString);
                    String dumpEnergysString_ = jsonObjectDump.getString("p");
                    int dumpEnergys = Integer.valueOf(dumpEnergysString_);
                    Log.i(TAG, "dumpEnergysString====" + dumpEnergysString_ + "===dumpEnergys====" + dumpEnergys);
                    if (dumpEnergys == 100) {
                        Glide.with(this)
                                .load(R.drawable.battery100)
                                .into(ivBattery);
                    } else if (dumpEnergys < 100 && dumpEnergys >= 80) {
                        Glide.with(this)
                                .load(R.drawable.battery100)
                                .into(ivBattery);
                    } else if (dumpEnergys < 80 && dumpEnergys >= 60) {
                        Glide.with(this)
                                .load(R.drawable.battery80)
                                .into(ivBattery);
                    } else if (dumpEnergys < 60 && dumpEnergys >= 40) {
                        Glide.with(this)
                                .load(R.drawable.battery60)
                                .into(ivBattery);
                    } else if (dumpEnergys < 40 && dumpEnergys >= 20) {
                        Glide.with(this)
                                .load(R.drawable.battery40)
                                .into(ivBattery);

                    } else if (dumpEnergys < 20 && dumpEnergys >= 0) {
                        Glide.with(this)
                                .load(R.drawable.battery20)
                                .into(ivBattery);
                    }
                } catch (JSONException e) {
                    Log.i(TAG, "deviceStatusUiModify: " + e.getMessage());
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Uses the same buckets as onResume for the older icon; 0 or below shows battery0, and a value
     * above 100 matches no branch, leaving the icon as it was.
     */
    private void deviceStatusUiModify(int ioCtrlMessage) {
        int dumpEnergysString_ = ioCtrlMessage;
        int dumpEnergys = Integer.valueOf(dumpEnergysString_);
        Log.i(TAG, "===dumpEnergys====" + dumpEnergys);
        if (dumpEnergys > 0) {
            if (dumpEnergys == 100) {
                Glide.with(this)
                        .load(R.drawable.battery100)
                        .into(ivBattery);
            } else if (dumpEnergys < 100 && dumpEnergys >= 80) {
                Glide.with(this)
                        .load(R.drawable.battery100)
                        .into(ivBattery);
            } else if (dumpEnergys < 80 && dumpEnergys >= 60) {
                Glide.with(this)
                        .load(R.drawable.battery80)
                        .into(ivBattery);
            } else if (dumpEnergys < 60 && dumpEnergys >= 40) {
                Glide.with(this)
                        .load(R.drawable.battery60)
                        .into(ivBattery);
            } else if (dumpEnergys < 40 && dumpEnergys >= 20) {
                Glide.with(this)
                        .load(R.drawable.battery40)
                        .into(ivBattery);

            } else if (dumpEnergys < 20 && dumpEnergys >= 0) {
                Glide.with(this)
                        .load(R.drawable.battery20)
                        .into(ivBattery);
            }

        } else {
            Glide.with(this)
                    .load(R.drawable.battery0)
                    .into(ivBattery);
        }

    }

    /**
     * Same buckets as deviceStatusUiModify but for the panel's battery view with the
     * mt_device_battery_* pictures; for example 45 loads mt_device_battery_40 and 0 loads
     * mt_device_battery_0.
     */
    private void deviceStatusLightUIModify(int ioCtrlMessage) {
        int dumpEnergy = ioCtrlMessage;
        Log.i(TAG, "===dump energy====, lavel = " + dumpEnergy + " and device id = " + deviceId);
        if (dumpEnergy > 0) {
            if (dumpEnergy == 100) {
                Glide.with(this)
                        .load(R.drawable.mt_device_battery_100)
                        .into(deviceBatteryLevel);
            } else if (dumpEnergy < 100 && dumpEnergy >= 80) {
                Glide.with(this)
                        .load(R.drawable.mt_device_battery_100)
                        .into(deviceBatteryLevel);
            } else if (dumpEnergy < 80 && dumpEnergy >= 60) {
                Glide.with(this)
                        .load(R.drawable.mt_device_battery_80)
                        .into(deviceBatteryLevel);
            } else if (dumpEnergy < 60 && dumpEnergy >= 40) {
                Glide.with(this)
                        .load(R.drawable.mt_device_battery_60)
                        .into(deviceBatteryLevel);
            } else if (dumpEnergy < 40 && dumpEnergy >= 20) {
                Glide.with(this)
                        .load(R.drawable.mt_device_battery_40)
                        .into(deviceBatteryLevel);

            } else if (dumpEnergy < 20 && dumpEnergy >= 0) {
                Glide.with(this)
                        .load(R.drawable.mt_device_battery_20)
                        .into(deviceBatteryLevel);
            }

        } else {
            Glide.with(this)
                    .load(R.drawable.mt_device_battery_0)
                    .into(deviceBatteryLevel);
        }

    }

    public void sendIOCtrl(int avIndex, int type, byte[] bytes) {
        TK_sendIOCtrlToChannel(avIndex, type, bytes);
    }

    public void TK_sendIOCtrlToChannel(int avIndex, int ioType, byte[] data) {

    }

    /**
     * Stores the position and, for vamAi-01 only, reruns the presenter check; the result arrives
     * in checkSus.
     */
    public void selectDevice(int pos) {
        selectPos = pos;
        Log.i(TAG, "[selectDevice with position]check: loginBean.data.mid = " + loginBean.data.mid + " and position = " + pos);
        if ("vamAi-01".equals(selectedDeviceType)) {
            mPresenter.check(activity, loginBean.data.mid);
        }
    }

    /**
     * Returns early when the presenter has not been created yet; for vamAi-pro nothing is done.
     */
    public void selectDevice() {
        if (mPresenter == null) {
            return;
        }
        if ("vamAi-01".equals(selectedDeviceType)) {
            Log.i(TAG, "[selectDevice]check: loginBean.data.mid = " + loginBean.data.mid);
            mPresenter.check(activity, loginBean.data.mid);
        } else if ("vamAi-pro".equals(selectedDeviceType)) {
        }
    }

    /**
     * Handles the vamAi-01 check result: with devices it fills the shared connection fields from
     * the first entry, caches the result, shows the enter panel and queries online status; with
     * none it clears everything and shows the bind prompt.
     */
    @Override
    public void checkSus(Context context, CheckModel checkModel) {
        Log.i(TAG, "checkSus: " + new Gson().toJson(checkModel));
        disMissDialog();
        selectPos = 0;
        // Every field below is read from index 0, since selectPos was just set to 0.
        if (checkModel.getData().size() != 0) {
            deviceno = checkModel.getData().get(selectPos).getDeviceNo();
            video = checkModel.getData().get(selectPos).getDeviceNo();
            // The password is derived from the device id, device number and user id, so it has to
            // be rebuilt whenever any of these changes, as choiceDevice also does.
            pwd = TutkPasswordUtils.buildTutkPassword(checkModel.getData().get(selectPos).getDeviceId(),
                    deviceno,
                    loginBean.data.mid);
            deviceId = checkModel.getData().get(selectPos).getDeviceId();
            deviceRegion = checkModel.getData().get(selectPos).getArea();
            // Both a null and an empty area fall back to "cn".
            if (deviceRegion == null || "".equals(deviceRegion)) {
                deviceRegion = "cn";
            }
            if (!TextUtils.isEmpty(deviceno)) {
                //有设备
                groupReady.setVisibility(View.GONE);
                groupStart.setVisibility(View.VISIBLE);
                updateDeviceno();
                tvDeviceId.setText("ID：" + checkModel.getData().get(selectPos).getDeviceNo());
                // Cached JSON is what initDatas restores on the next start.
                SPUtils.getInstance(loginBean.data.mid).put("check", new Gson().toJson(checkModel));
                groupReady.setVisibility(View.GONE);
                groupStart.setVisibility(View.GONE);
                deviceBindActionContainer.setVisibility(View.GONE);
                deviceEnterActionContainer.setVisibility(View.VISIBLE);
                deviceAddButton.setVisibility(View.GONE);
                deviceBatteryLevel.setVisibility(View.VISIBLE);
                deviceBatteryLevel.setImageResource(R.drawable.mt_device_battery_0);
                deviceOnlineStatus.setVisibility(View.VISIBLE);
                deviceUnbindIcon.setVisibility(View.GONE);
                deviceSettingsButton.setVisibility(View.VISIBLE);
            }
            // Battery is read from the SPUtils file named by the new device id and drawn on the UI
            // thread for both icons.
            BatteryNow = SPUtils.getInstance(deviceId).getInt("BatteryNow", 0);
            Log.i(TAG, "当前设备电量: " + BatteryNow + " and deviceId = " + deviceId);
            requireActivity().runOnUiThread(() -> {
                deviceStatusUiModify(BatteryNow);
                deviceStatusLightUIModify(BatteryNow);
            });
            if (dataListener != null) {
                dataListener.data(checkModel.getData());
            }
            Log.i(TAG, "checkSus: ????????????????????" + deviceId);
            // query device online status
            String imessUrl = ApiConfig.imessUrl("imess/getDeviceInfo");
            // Online-status query for the chosen device; only the toggle and tip change, and no
            // video is opened.
            Map<String, String> map = new HashMap<>();
            map.put("deviceId", deviceId);
            SendRequest.PostRequest(imessUrl, map, new BaseCallBack() {
                @Override
                public void onErr(String msg) {
                    if (isPause)
                        return;
                    Handler handler = new Handler(activity.getMainLooper());
                    handler.post(() -> {
                        disMissDialog();
                        deviceOnlineStatus.setChecked(false);
                        deviceStartVideoTip.setText(R.string.device_enter_to_video_offline);
                        if (!deviceOnlineStatus.isChecked()) {
                            return;
                        } else {
                            new OfflineDialog.Builder()
                                    .onSureClickListener(new OfflineDialog.OnSureClickListener() {
                                        @Override
                                        public void sure() {
                                            dataListener.returnDevice();
                                        }

                                        @Override
                                        public void cancel() {

                                        }

                                        @Override
                                        public void missDialog() {

                                        }
                                    })
                                    .build()
                                    .show(getChildFragmentManager(), "");
                        }
                    });
                }

                @Override
                public void onSus(String data) {
                    Handler handler = new Handler(activity.getMainLooper());
                    handler.post(() -> {
                        deviceOnlineStatus.setChecked(true);
                        deviceStartVideoTip.setText(R.string.device_enter_to_video);
                    });
                }
            });

        } else {
            // No device: clears the connection fields, publishes an empty list to the host,
            // overwrites the cache with "" so initDatas shows nothing on the next start, and
            // switches to the bind prompt.
            deviceId = "";
            deviceRegion = "";
            groupReady.setVisibility(View.VISIBLE);
            groupStart.setVisibility(View.GONE);
            deviceno = "";
            video = "";
            updateDeviceno();
            tvDeviceId.setText("");
            dataListener.data(new ArrayList<>());
            SPUtils.getInstance(loginBean.data.mid).put("check", "");
            groupReady.setVisibility(View.GONE);
            groupStart.setVisibility(View.GONE);
            deviceBindActionContainer.setVisibility(View.VISIBLE);
            deviceEnterActionContainer.setVisibility(View.GONE);
            deviceOnlineStatus.setVisibility(View.GONE);
            deviceUnbindIcon.setVisibility(View.VISIBLE);
            deviceAddButton.setVisibility(View.GONE);
            deviceBatteryLevel.setVisibility(View.GONE);
            deviceSettingsButton.setVisibility(View.GONE);
        }
    }

    private boolean isFirstUnbind;

    /**
     * Reruns the check so checkSus rebuilds the screen for the account's remaining devices, which
     * is the empty-list branch when none are left.
     */
    @Override
    public void unbindSus(Context context, UnbindModel unbindModel) {
        ToastUtils.showToast(R.string.unbind_sus);
        Log.i(TAG, "unbindSus: 11111111111111");
        mPresenter.check(activity, loginBean.data.mid);
    }

    /**
     * Only closes the loading dialog.
     */
    @Override
    public void wakeUpSus(Context context, WakeUpModel wakeUpModel) {
        disMissDialog();
    }

    /**
     * Saved APK location from onDownFinish, read when the user taps open in the progress dialog.
     */
    private String path;

    /**
     * Creates and shows the progress dialog on the main looper, and wires its open action to
     * install the APK at path and close the dialog.
     */
    @Override
    public void onDownStart() {
        Log.i(TAG, "onDownStart: ");
        Handler handler = new Handler(activity.getMainLooper());
        handler.post(() -> {
            progressDialog = new ProgressDialog();
            progressDialog.setOnOpenAPKListener(() -> {
                FileDownUtils.getInstance().installApk(activity, path);
                progressDialog.dismiss();
            });
            progressDialog.show(getChildFragmentManager(), "");
        });
    }

    /**
     * Posted to the main looper after onDownStart's post, so the dialog already exists when this
     * runs.
     */
    @Override
    public void onDownProgress(int progress, Long max, Long min) {
        Log.i(TAG, "onDownProgress: ");
        Handler handler = new Handler(activity.getMainLooper());
        handler.post(() -> progressDialog.setProgress(progress, max, min));
    }

    /**
     * Stores the path before posting, so the install action sees it once the dialog reports the
     * finish.
     */
    @Override
    public void onDownFinish(String path) {
        Log.i(TAG, "onDownFinish: " + path);
        this.path = path;
        Handler handler = new Handler(activity.getMainLooper());
        handler.post(() -> progressDialog.onDownFinish());
    }

    /**
     * Closes the progress dialog on the main looper.
     */
    @Override
    public void onDownError(String errmsg) {
        Log.i(TAG, "onDownError: ");
        Handler handler = new Handler(activity.getMainLooper());
        handler.post(() -> progressDialog.dismiss());
    }

    /**
     * Handles the vamAi-pro check result; only the first device is used, and an empty list clears
     * the device number and shows the bind prompt.
     */
    @Override
    public void checkSus(Context context, CheckBean<VamAIProBean.DataBean> checkModel) {
        List<VamAIProBean.DataBean> data = checkModel.getData();
        if (!data.isEmpty()) {
            VamAIProBean.DataBean first = data.get(0);
            // Stored as JSON under the user id; the settings click reads it back as the user
            // extra.
            MMKVHelper.getInstance().getVamProDefault().encode(loginBean.data.mid, GsonUtils.toJson(first));
            vamAiProDeviceNo = first.getDeviceNo();
            // RTM peer id is the device number with a fixed prefix, for example "ABC" gives
            // "vamai-device-ABC"; online status is subscribed for that single peer.
            String subscriptionTargetPeer = String.format("vamai-device-%s", vamAiProDeviceNo);
            Set<String> subscriptionPeerUserId = new HashSet<>();
            subscriptionPeerUserId.add(subscriptionTargetPeer);
            application().rtmEngine().subscribePeersOnlineStatus(subscriptionPeerUserId);
            updateVamAiProDeviceno();
            bindSusUIChange();
        } else {
            // The empty value is also pushed to the application so no stale device number stays
            // there.
            vamAiProDeviceNo = "";
            updateVamAiProDeviceno();
            unbindUIChange();
        }
    }

    /**
     * Called after a QR bind succeeds; the panel is switched for either device type, but storing
     * and the contact command happen only for vamAi-pro.
     */
    @Override
    public void bindSus(Context context, VamAIProBean vamAIProModel) {
        bindSusUIChange();
        if ("vamAi-pro".equals(selectedDeviceType)) {
            MMKVHelper.getInstance().getVamProDefault().encode(loginBean.data.mid, GsonUtils.toJson(vamAIProModel.getData()));
            vamAiProDeviceNo = vamAIProModel.getData().getDeviceNo();
            updateVamAiProDeviceno();
            // Builds an update-contact command with index 0, the user id and a fixed label, then
            // serialises it with Gson.
            RtmTransferCommand command = RtmTransferCommand.updateContactCommand(0, loginBean.data.mid, "机主");
            String commandJSON = GsonUtils.toJson(command);
            Log.d(TAG, " updateContact command = " + command + " and its json object string = " + commandJSON);
            // The JSON text is Base64-encoded into bytes, which is the form
            // sendCommandMessageUsingRtm takes, and sent to the device number as the RTM target.
            byte[] base64Codes = EncodeUtils.base64Encode(commandJSON);
            Log.e(TAG, "@@, 更新联系人字节码 = " + Arrays.toString(base64Codes));
            application().sendCommandMessageUsingRtm(base64Codes, vamAiProDeviceNo);
        }
    }

    /**
     * Shows the enter panel, battery (reset to the 0 picture) and status views and hides the bind
     * prompt and unbind icon, matching what checkSus does when a device exists.
     */
    private void bindSusUIChange() {
        deviceBindActionContainer.setVisibility(View.GONE);
        deviceEnterActionContainer.setVisibility(View.VISIBLE);
        deviceBatteryLevel.setVisibility(View.VISIBLE);
        deviceBatteryLevel.setImageResource(R.drawable.mt_device_battery_0);
        deviceOnlineStatus.setVisibility(View.VISIBLE);
        deviceUnbindIcon.setVisibility(View.GONE);
        deviceSettingsButton.setVisibility(View.VISIBLE);
    }

    /**
     * Reverse of bindSusUIChange; the add button is left as it was.
     */
    private void unbindUIChange() {
        deviceBindActionContainer.setVisibility(View.VISIBLE);
        deviceEnterActionContainer.setVisibility(View.GONE);
        deviceBatteryLevel.setVisibility(View.GONE);
        deviceOnlineStatus.setVisibility(View.GONE);
        deviceUnbindIcon.setVisibility(View.VISIBLE);
        deviceSettingsButton.setVisibility(View.GONE);
    }

    /**
     * Switches to a device picked by the host: it rebuilds the same connection fields as checkSus,
     * including the "cn" fallback, and redraws the battery, but leaves panel visibility and the
     * cached check JSON unchanged.
     */
    public void choiceDevice(CheckModel.DataBean dataBean) {
        deviceno = dataBean.getDeviceNo();
        updateDeviceno();
        tvDeviceId.setText("ID：" + dataBean.getDeviceNo());
        pwd = TutkPasswordUtils.buildTutkPassword(dataBean.getDeviceId(), dataBean.getDeviceNo(), loginBean.data.mid);
        deviceId = dataBean.getDeviceId();
        deviceRegion = dataBean.getArea();
        if (deviceRegion == null || "".equals(deviceRegion)) {
            deviceRegion = "cn";
        }
        video = dataBean.getDeviceNo();
        BatteryNow = SPUtils.getInstance(deviceId).getInt("BatteryNow", 0);
        Log.i(TAG, "当前设备电量: " + BatteryNow + " and deviceId = " + deviceId);
        requireActivity().runOnUiThread(() -> {
            deviceStatusUiModify(BatteryNow);
            deviceStatusLightUIModify(BatteryNow);
        });
        // Refreshes the online toggle and tip for the picked device only; failure while paused is
        // ignored.
        String imessUrl = ApiConfig.imessUrl("imess/getDeviceInfo");
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", deviceId);
        SendRequest.PostRequest(imessUrl, map, new BaseCallBack() {
            @Override
            public void onErr(String msg) {
                if (isPause)
                    return;
                Handler handler = new Handler(activity.getMainLooper());
                handler.post(() -> {
                    disMissDialog();
                    deviceOnlineStatus.setChecked(false);
                    deviceStartVideoTip.setText(R.string.device_enter_to_video_offline);
                    if (!deviceOnlineStatus.isChecked()) {
                        return;
                    } else {
                        new OfflineDialog.Builder()
                                .onSureClickListener(new OfflineDialog.OnSureClickListener() {
                                    @Override
                                    public void sure() {

                                    }

                                    @Override
                                    public void cancel() {

                                    }

                                    @Override
                                    public void missDialog() {

                                    }
                                })
                                .build()
                                .show(getChildFragmentManager(), "");
                    }
                });
            }

            @Override
            public void onSus(String data) {
                Handler handler = new Handler(activity.getMainLooper());
                handler.post(() -> {
                    deviceOnlineStatus.setChecked(true);
                    deviceStartVideoTip.setText(R.string.device_enter_to_video);
                });
            }
        });
    }

    /**
     * Same Bluetooth add-mode launch as the vamAi-01 bind button, without the bounce delay.
     */
    public void bindNewDevice() {
        Intent intent = new Intent();
        intent.setClass(requireActivity(), BTConnectActivity.class);
        intent.putExtra("isCode", true);
        intent.putExtra("isAdd", true);
        startActivity(intent);
    }

    @Override
    public void seeDeviceListSus(Context context, DeviceListModel listModel) {

    }

    /**
     * Logs in to RTM under the user id, passing null as the second argument.
     */
    private void loginRtmServer(String userId) {
        application().loginRtmServer(userId, null);
    }

    /**
     * Opens UnPairActivity with the current device number and returns its "s" extra, or "" when no
     * intent comes back; the launcher callback ignores the value.
     */
    class ResultContract extends ActivityResultContract<Boolean, String> {
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Boolean input) {
            // deviceno is read when the launcher starts, so the current device at that moment is
            // what UnPairActivity receives.
            Intent intent = new Intent(activity, UnPairActivity.class);
            intent.putExtra("device", deviceno);
            return intent;
        }

        @Override
        public String parseResult(int resultCode, @Nullable Intent intent) {
            if (intent != null) {
                return intent.getStringExtra("s");
            }
            return "";
        }
    }

    /**
     * Closes any loading dialog and shows the server message; errorCode does not change what is
     * shown.
     */
    @Override
    public void showError(int errorCode, String msg) {
        disMissDialog();
        ToastUtils.showToast(msg);
    }

    /**
     * Host-side contract for device data and navigation; data receives the full vamAi-01 device
     * list on every check, an empty list when there are none.
     */
    public interface OnDataListener {
        /**
         * 传递设备信息
         */
        void data(List<CheckModel.DataBean> data);

        /**
         * 打开抽屉
         */
        @Deprecated
        void openDrawerLayout();

        /**
         * 打开底部弹窗
         */
        void openBottomPopupWindow();

        /**
         * Called from the offline dialog's confirm action in checkSus.
         */
        void returnDevice();
    }

    /**
     * Must be called by the host before clicks or check results, since several paths call
     * dataListener without a null check.
     */
    public void setDataListener(OnDataListener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * Token failure closes the loading dialog and sends the user back through reStartLogin.
     */
    @Override
    public void inTokenError() {
        disMissDialog();
        reStartLogin();
    }

    /**
     * Pushes the vamAi-01 device number into the application when it is a VamApplication;
     * updateVamAiProDeviceno writes the same setter, so whichever runs last decides the stored
     * value.
     */
    private void updateDeviceno() {
        if (requireActivity().getApplication() instanceof VamApplication) {
            ((VamApplication) requireActivity().getApplication()).setDeviceno(deviceno);
        }
    }

    /**
     * vamAi-pro counterpart of updateDeviceno, writing vamAiProDeviceNo into the same application
     * setter.
     */
    private void updateVamAiProDeviceno() {
        if (requireActivity().getApplication() instanceof VamApplication) {
            ((VamApplication) requireActivity().getApplication()).setDeviceno(vamAiProDeviceNo);
        }
    }

    /**
     * Casts without the instanceof check used by updateDeviceno, so the RTM calls expect the
     * application to be a VamApplication.
     */
    private VamApplication application() {
        return (VamApplication) requireActivity().getApplication();
    }

    /**
     * Forwards the grant results to DeviceFragmentPermissionsDispatcher after the default
     * handling.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DeviceFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Shows a short toast when camera access is refused for QR scanning.
     */
    void onCameraDenied() {
        Toast.makeText(requireContext(), "permission denied", Toast.LENGTH_SHORT).show();
    }

    /**
     * When camera access was refused permanently, offers to open this app's details page in system
     * settings; the negative button only closes the dialog.
     */
    void onCameraNeverAskAgain() {
        new AlertDialog.Builder(requireContext())
                .setMessage("扫码功能需要CAMERA权限，是否去设置中设置")
                .setPositiveButton("设置", (dialog, which) -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The settings screen is targeted with a "package:" URI built from this app's
                    // package name.
                    Uri uri = Uri.parse("package:" + requireContext().getPackageName());
                    intent.setData(uri);
                    startActivity(intent);
                })
                .setNegativeButton("取消", (dialog, which) -> {

                })
                .show();
    }


    /**
     * Built once by Translate and reused for every run of the hint loop.
     */
    private TranslateAnimation translateAni = null;

    /**
     * 添加提示
     */
    public void Translate() {
        // Moves the hint from -1% to +2% of the parent's height over 600 ms, played once per
        // start; for a 1000 px parent that is -10 px to +20 px. Looping comes from the end
        // listener, not from the repeat count.
        if (translateAni == null) {
            //创建TranslateAnimation,并设置位移的起点和终点
            translateAni = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
                    0f, Animation.RELATIVE_TO_PARENT, -0.01F,
                    Animation.RELATIVE_TO_PARENT, 0.02f);
            //设置时长
            translateAni.setDuration(600);
            // 设置动画执行的次数 -1表示一直循环  0表示一次
            translateAni.setRepeatCount(0);
            // 设置动画的模式，RESTART表示正向循环，REVERSE表示反向循环
            translateAni.setRepeatMode(Animation.RESTART);

            // Listener added once, together with the animation, so repeated Translate calls do not
            // stack listeners.
            translateAni.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                /**
                 * 动画结束
                 * @param animation
                 */
                @Override
                public void onAnimationEnd(Animation animation) {
                    // 循环动画
                    if (!isPause && TextUtils.isEmpty(deviceno)) {
                        // Hides the image now and restarts it 600 ms later, giving a pause between
                        // runs; the loop continues only while the page is shown and no device
                        // number is set.
                        animationHandler.sendEmptyMessage(2);
                        animationHandler.sendEmptyMessageDelayed(1, 600);
                    } else {
                        // Once paused or a device is set, the hint stays hidden until Translate is
                        // called again.
                        ivAnimation.setVisibility(View.INVISIBLE);
                        Log.i(TAG, "onAnimationEnd: 停止");
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        // 将动画效果绑定到ImageView中
        animationHandler.sendEmptyMessage(1);
    }

    /**
     * Runs on the thread that built the fragment; what 1 restarts the animation and shows the
     * image, what 2 hides it, and neither checks isPause itself.
     */
    private final Handler animationHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Starting the animation before making the image visible lets the first frame
                    // draw at the animated offset.
                    ivAnimation.startAnimation(translateAni);
                    ivAnimation.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    ivAnimation.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    };

}
