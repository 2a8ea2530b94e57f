/*
 * Shows the signed-in user's device card: the first bound device, plus any devices shared with the
 * user. The user can switch between them in a popup, see whether the selected device is online,
 * and start video, share, unbind or add-device flows. setDeviceList stores the lists,
 * findSelectedDevicePos picks a position from the saved SELECTED_DEVICE_NO, and changeUI draws
 * that position. Position 0 is the bound device, n>0 is shared item n-1, -1 means no devices and
 * -2 means no data. "k50" devices get online state from Agora RTM peer presence on peerSet, while
 * other types use a POST to imess/getDeviceInfo. Presence subscriptions are dropped in onPause and
 * restored in onResume.
 */
package com.belmeVex.com.mvp.view.fragment.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belmeVex.com.R;
import com.belmeVex.com.VamApplication;
import com.belmeVex.com.agora.data.rtm.RtmTransferCommand;
import com.belmeVex.com.agora.rtm.AgoraMessageEventHandler;
import com.belmeVex.com.agora.rtm.RtmEngine;
import com.belmeVex.com.base.BaseCallBack;
import com.belmeVex.com.base.BaseFragment;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.http.ApiConfig;
import com.belmeVex.com.http.SendRequest;
import com.belmeVex.com.mvp.DeviceFunc;
import com.belmeVex.com.mvp.contract.DeviceListContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.DeviceListModel;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.model.VamAIProBean;
import com.belmeVex.com.mvp.model.VamAllReceptionsBean;
import com.belmeVex.com.mvp.persenter.DeviceListPresenter;
import com.belmeVex.com.mvp.view.activity.agora.CallEventActivity;
import com.belmeVex.com.mvp.view.activity.device.BTConnectActivity;
import com.belmeVex.com.mvp.view.activity.device.DeviceTypeSelectorActivity;
import com.belmeVex.com.mvp.view.activity.device.QRCodeScanningActivity;
import com.belmeVex.com.mvp.view.activity.device.UnPairActivity;
import com.belmeVex.com.mvp.view.activity.device.VideoActivity;
import com.belmeVex.com.mvp.view.activity.share.ShareActivity;
import com.belmeVex.com.mvp.view.dialog.DefaultDialog;
import com.belmeVex.com.mvp.view.dialog.OfflineDialog;
import com.belmeVex.com.mvp.view.window.ChooseDevicePopupWindow;
import com.belmeVex.com.utils.DeviceTypeUtils;
import com.belmeVex.com.utils.RoundImageView;
import com.belmeVex.com.utils.ToastUtils;
import com.belmeVex.com.utils.TutkPasswordUtils;
import com.belmeVex.com.utils.Utils;
import com.belmeVex.com.utils.ui.XBounceUtil;
import com.tencent.mmkv.MMKV;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * The PermissionsDispatcher annotation generates NewDeviceListFragmentPermissionsDispatcher, which
 * this class uses for the CAMERA check before QR scanning.
 */
@RuntimePermissions
public class NewDeviceListFragment extends BaseFragment<DeviceListContract.View, DeviceListContract.Presenter> implements DeviceListContract.View, DeviceFunc, AgoraMessageEventHandler, ChooseDevicePopupWindow.ItemClick{
    static final String TAG = NewDeviceListFragment.class.getName();
    /**
     * Null when the no-argument constructor is used, so every call through it is guarded.
     */
    private @Nullable BinderChanged mBinderChanged;
    /**
     * Request code passed to startActivityForResult for UnPairActivity and matched again in
     * onActivityResult.
     */
    public static final int DEVICE_UNBIND_RESULT_CODE = 0x110;
    @BindView(R.id.device_list_add)
    TextView deviceAdd;
    @BindView(R.id.item_device_control_avatar)
    RoundImageView userAvatar;
    @BindView(R.id.item_device_control_nick)
    TextView userNick;
    @BindView(R.id.item_device_control_account)
    TextView userAccount;
    @BindView(R.id.online_control_group)
    Group bindActionGroup;
    /**
     * These three views are looked up in initViews rather than bound by annotation, so they stay
     * null until the view exists; startCheck relies on that null check.
     */
    ProgressBar checkProgress;
    ImageView deviceStatus;
    ImageView videoLayout;
    /**
     * Only element 0 is ever read; it is the device at position 0 of the popup and of changeUI.
     */
    private List<DeviceListModel.BindDevice> mBindList;
    /**
     * Shared devices occupy positions 1..size in the changeUI numbering, so position p maps to
     * index p-1.
     */
    private List<VamAllReceptionsBean.DataDTO> mSharedList;
    private String mSelectedDeviceNo;
    LoginBean loginBean;
    /**
     * Written on every isFastClick call, including calls that are rejected.
     */
    private long lastClickTime;
    private DeviceListModel.DeviceList deviceList;
    /**
     * True sends online checks to the HTTP path and false to the RTM presence path. updateParams
     * only changes it for "k50" or TUTK-type devices, so any other type keeps the previous
     * selection's value.
     */
    private boolean isSelectedDeviceRockipro;
    private final boolean deviceLine = true;
    /**
     * RTM peer names of the form "vamai-device-<deviceNo>". Entries are only ever added, and the
     * whole set is queried, subscribed and unsubscribed at once.
     */
    private final Set<String> peerSet = new HashSet<>();
    /**
     * Only set for "k50" devices; it is the key looked up in both the presence query result and
     * presence change events.
     */
    private String selectedDeviceName = "";
    /**
     * Raised when updateParams adds a new peer name, and cleared after the next successful
     * presence query subscribes the whole set.
     */
    private boolean shouldSubscribe = false;

    /**
     * Set by startCheck when the views do not yet exist, and applied once in onResume.
     */
    private boolean shouldCheckProgress;

    private ChooseDevicePopupWindow chooseDevicePopupWindow;

    private ActivityResultLauncher<String> vamAiProBinder;
    private ActivityResultLauncher<String> deviceTypeSelectLauncher;

    /**
     * Besides driving resubscription, this flag makes HTTP error callbacks return early so no
     * offline UI or dialog is shown while paused.
     */
    boolean isPause;

    @Override
    public void onResume() {
        super.onResume();
        // Applies a progress state that startCheck requested before the views were created, then
        // clears the request.
        if (shouldCheckProgress) {
            checkProgress.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
            deviceStatus.setVisibility(View.GONE);
            shouldCheckProgress = false;
        }
        // onPause unsubscribed every known peer, so presence updates are resumed here.
        if (isPause) {
            application().rtmEngine().subscribePeersOnlineStatus(peerSet);
        }
        isPause = false;
    }

    public NewDeviceListFragment(){}

    public NewDeviceListFragment(@NonNull BinderChanged changed){
        mBinderChanged = changed;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is set before unsubscribing so that onResume knows it must subscribe again.
        isPause = true;
        unSubscribe();
    }

    /**
     * Returns true when at least 1000 ms have passed since the previous call, so true means the
     * click may proceed. Because the timestamp is updated on every call, steady tapping keeps
     * being rejected. Example: calls at 0 ms (true), 500 ms (false) and 1200 ms (false, because
     * 700 ms have passed since 500).
     */
    private boolean isFastClick() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isFast = currentTimeMillis - lastClickTime >= 1000;
        lastClickTime = currentTimeMillis;
        return isFast;
    }

    @OnClick({R.id.item_device_share, R.id.item_device_unbind, R.id.item_device_control_nick, R.id.device_list_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_device_share:
                // Sharing needs a loaded list; before setDeviceList runs, the tap is ignored.
                if(deviceList == null) return;
                share();
                break;
            case R.id.item_device_unbind:
                // Unbinding always targets the first bound device, never a shared one.
                if(mBindList == null || mBindList.isEmpty()) return;
                unbind(mBindList.get(0));
                break;
            case R.id.device_list_add:
                if (isFastClick()) {
                    deviceTypeSelectLauncher.launch("");
                }
                break;
            case R.id.item_device_control_nick:
                // The chooser opens only when the bound device plus the shared devices number two
                // or more.
                if(getDeviceCount() <= 1) return;

                // The expanded arrow marks the open popup; onItemClick and onPopDismiss put the
                // normal arrow back. setBounds is required because setCompoundDrawablesRelative
                // draws with the drawable's existing bounds.
                Drawable d = getResources().getDrawable(R.drawable.select_device_arrow_expand);
                int minimumWidth = d.getMinimumWidth();
                int minimumHeight = d.getMinimumHeight();
                d.setBounds(0, 0, minimumWidth,minimumHeight);
                userNick.setCompoundDrawablesRelative(null, null, d, null);
                chooseDevicePopupWindow.show();
                break;
        }
    }


    @Override
    public void showError(int errorCode, String errorMessage) {
        // Dismisses any loading dialog first so the toast is not left behind it.
        disMissDialog();
        ToastUtils.showToast(errorMessage);
    }

    @Override
    public void inTokenError() {
        disMissDialog();
        // A token error closes the loading dialog and hands off to the base class's re-login flow.
        reStartLogin();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_device_list_new;
    }

    @Override
    protected void initViews(View view) {
        checkProgress = view.findViewById(R.id.item_device_progress);
        deviceStatus = view.findViewById(R.id.item_device_status);
        videoLayout = view.findViewById(R.id.item_device_video);
    }

    /**
     * Contract for the QR scanner. The input string is ignored, and the result is the
     * "SCAN_RESULT" extra, or "" when no intent comes back; the result code is not consulted.
     */
    class VamAiProZXingContract extends ActivityResultContract<String, String>{

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, String input) {
            return new Intent(requireActivity(), QRCodeScanningActivity.class);
        }

        @Override
        public String parseResult(int resultCode, @Nullable Intent intent) {
            if(intent != null){
                return intent.getStringExtra("SCAN_RESULT");
            }
            return "";
        }
    }

    /**
     * Contract for the type picker. The chosen type string comes back in the "k50" extra, and ""
     * is returned when there is no intent.
     */
    class DeviceTypeSelectContract extends ActivityResultContract<String, String> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, String input) {
            return new Intent(requireContext(), DeviceTypeSelectorActivity.class);
        }

        @Override
        public String parseResult(int resultCode, @Nullable Intent intent) {
            if(intent != null){
                return intent.getStringExtra("k50");
            }
            return "";
        }
    }


    @Override
    protected void initDatas() {
        // Login data is read once here; setLoginBean can replace it later, and many methods read
        // loginBean.data.mid without a null check.
        loginBean = Utils.getLoginNews();
        chooseDevicePopupWindow = new ChooseDevicePopupWindow(requireContext(), userNick, 0, 69, this);
        // Both launchers must be registered during creation, because the Activity Result API
        // rejects registration after the fragment has started.
        deviceTypeSelectLauncher = registerForActivityResult(new DeviceTypeSelectContract(), result->{

            // An empty result means the picker closed without a choice; types other than the two
            // below are ignored.
            if(TextUtils.isEmpty(result)) return;
            if("vamAi-pro".equals(result)){
                // Goes through the generated dispatcher so that startQRScan runs only once CAMERA
                // has been granted.
                NewDeviceListFragmentPermissionsDispatcher.startQRScanWithPermissionCheck(this);
            }else if( "vamAi-01".equals(result)){
                Intent intent = new Intent();
                intent.setClass(requireActivity(), BTConnectActivity.class);
                intent.putExtra("isCode", true);
                intent.putExtra("isAdd", true);
                // The Bluetooth setup screen is started 125 ms later through a Handler on the
                // current thread's looper.
                new Handler().postDelayed(() -> startActivity(intent), 125);
            }

        });
        vamAiProBinder = registerForActivityResult(new VamAiProZXingContract(), result -> {
            if (!TextUtils.isEmpty(result)) {
                // The scanned text is Base64-decoded before binding; the presenter reports back
                // through bindSus or showError.
                String resultString = Utils.getFromBase64(result);
                mPresenter.bind(getContext(), resultString, loginBean.data.mid);
            }
        });
    }

    /**
     * Requires an attached activity whose Application is a VamApplication, otherwise it throws.
     */
    private VamApplication application(){
        return (VamApplication) requireActivity().getApplication();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, so presence events also arrive while the
        // fragment is hidden or paused; onPeersOnlineStatusChanged filters out the hidden case.
        application().registerAgoraEventHandler(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        application().removeAgoraEventHandler(this);
    }

    @Override
    protected DeviceListContract.Presenter initPresenter() {
        // Attaches this view so presenter results come back to bindSus, unbindSus, showError or
        // inTokenError.
        mPresenter = new DeviceListPresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    public void startQRScan() {
        // Called by the dispatcher only after CAMERA is granted; the input string is unused by the
        // contract.
        vamAiProBinder.launch("");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, which calls startQRScan, onCameraDenied or
        // onCameraNeverAskAgain.
        NewDeviceListFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraDenied() {
        Toast.makeText(requireContext(), "permission denied", Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onCameraNeverAskAgain() {
        // With the permission permanently denied, the positive button opens this app's system
        // details settings page; the negative button does nothing.
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).setMessage("扫码功能需要CAMERA权限，是否去设置中设置")
                .setPositiveButton("设置", (di, i) -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.parse("package:" + requireContext().getPackageName());
                    intent.setData(uri);
                    startActivity(intent);
                })
                .setNegativeButton("取消", (di, i) -> {

                })
                .create();
        dialog.show();
    }

    @Override
    public void representStatusBar() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a successful unbind result this only logs; no fragment state changes here.
        if (resultCode == Activity.RESULT_OK) {
           if (requestCode == DEVICE_UNBIND_RESULT_CODE) {
               Log.e(TAG, "UnBindSuccess");
           }
        }
    }

    @Override
    public void bindSus(Context context, VamAIProBean model) {
        // Marks this user's stored type as "vamAi-pro" and stores the returned device data as JSON
        // under the user's mid, for unbindSus to read back later.
        SPUtils.getInstance().put(loginBean.data.mid, "vamAi-pro");
        MMKVHelper.getInstance().getVamProDefault().encode(loginBean.data.mid, GsonUtils.toJson(model.getData()));
        String deviceno = model.getData().getDeviceNo();
        // Makes the new device the application's current device number, which unbindSus later uses
        // as the RTM target.
        updateDeviceno(deviceno);
        deviceAdd.setVisibility(View.VISIBLE);
        if(mBinderChanged != null) mBinderChanged.bindSus();
        // The update-contact command is serialised to JSON, Base64-encoded and sent over RTM to
        // the newly bound device.
        RtmTransferCommand command = RtmTransferCommand.updateContactCommand(0, loginBean.data.mid, "机主");
        final String commandJson = GsonUtils.toJson(command);
        Log.d(TAG, " updateContact command = " + command + " and its json object string = " + commandJson);
        byte[] data = EncodeUtils.base64Encode(commandJson);
        Log.e(TAG, "@@, 更新联系人字节码 = " + Arrays.toString(data));
        application().sendCommandMessageUsingRtm(data, deviceno);
    }

    private void updateDeviceno(String deviceno) {
        // The application's device number is only updated when the Application really is a
        // VamApplication.
        if(requireActivity().getApplication() instanceof  VamApplication){
            ((VamApplication) requireActivity().getApplication()).setDeviceno(deviceno);
            
        }
    }
    @Override
    public void unbindSus(Context context, Base model) {
        // Switches the stored type back to "vamAi-01" and reads the JSON that bindSus stored under
        // the user's mid.
        SPUtils.getInstance().put(loginBean.data.mid, "vamAi-01");
        com.blankj.utilcode.util.ToastUtils.showLong("解绑成功");
        MMKV vamProDefault = MMKVHelper.getInstance().getVamProDefault();
        String encodedString = vamProDefault.decodeString(loginBean.data.mid, "");
        deviceAdd.setVisibility(View.VISIBLE);
        if(mBinderChanged != null) mBinderChanged.unbindSus();
        // The contact-removal command is sent only when bind data was stored; otherwise unbinding
        // just updates the type, toast, button and listener. The removed MMKV key is the parsed
        // bindUser, not the mid read above.
        if(!TextUtils.isEmpty(encodedString)){
            DeviceListModel.BindDevice bindDevice = GsonUtils.fromJson(encodedString, DeviceListModel.BindDevice.class);
            vamProDefault.removeValueForKey(bindDevice.bindUser);
            RtmTransferCommand command = RtmTransferCommand.updateContactCommand(3, bindDevice.bindUser, "");
            final String commandJson = GsonUtils.toJson(command);
            Log.d(TAG, " updateContact command = " + command + " and its json object string = " + commandJson);
            byte[] data = EncodeUtils.base64Encode(commandJson);
            Log.e(TAG, "@@, 更新联系人字节码 = " + Arrays.toString(data));
            // The command goes to the application's current device number, set during bindSus.
            application().sendCommandMessageUsingRtm(data, application().getDeviceno());
        }

    }


    public void setDeviceList(DeviceListModel.DeviceList bean) {

        // The selected number is read again on every list update so that choices saved by
        // onItemClick or findSelectedDevicePos carry over.
        mSelectedDeviceNo = MMKVHelper.getInstance().getDefault().decodeString("SELECTED_DEVICE_NO", "");
        int selectedPos;
        if (bean == null) {
            deviceList = null;
            mBindList = null;
            mSharedList = null;
            // -2 tells changeUI that there is no data at all, as opposed to -1, which means empty
            // lists.
            selectedPos = -2;
        } else {
            deviceList = bean;
            mBindList = deviceList.bindList;
            mSharedList = deviceList.sharedList;
            selectedPos = findSelectedDevicePos();
        }
        chooseDevicePopupWindow.setDeviceList(bean);
        // The popup cannot show a negative index, so -1 and -2 both highlight item 0.
        chooseDevicePopupWindow.setSelectedItem(selectedPos < 0? 0 : selectedPos );
        changeUI(selectedPos);
    }


    /**
     * 找到已选中的设备在设备列表中的位置
     */
    private int findSelectedDevicePos(){
        // Tries the bound device first and then each shared device against the saved number,
        // returning 0 or i+1 on a match. Without a match it falls back to the first shared device
        // (returning 1) when nothing is bound, else to the bound device (0), or returns -1 when
        // both lists are empty. Example: bound A, shared [B, C] and saved "C" gives 2.
        int pos = 0;
        if( !isBindListEmpty()) {
            DeviceListModel.BindDevice deviceModel = mBindList.get(0);
            String deviceNo = deviceModel.deviceNo;
            // Runs for the bound device even when a shared device ends up selected, so its peer
            // name always joins peerSet; a later updateParams call may overwrite the flags.
            updateParams(deviceNo, deviceModel.deviceType);
            if (mSelectedDeviceNo.equals(deviceNo)) {
                persistPlaybackCredentials(deviceModel.deviceId, deviceModel.deviceNo, loginBean.data.mid, "owner");
                return 0;
            }
            pos = 1;
        }

        // Here pos counts the devices already passed, so a value above 0 afterwards means at least
        // one device exists.
        if (! isShareListEmpty()) {
            for (int i = 0; i < mSharedList.size(); i++) {
                VamAllReceptionsBean.DataDTO dataModel = mSharedList.get(i);
                String deviceNo = dataModel.deviceNo;
                String deviceType = dataModel.deviceType;
                if(mSelectedDeviceNo.equals(deviceNo)){
                    updateParams(deviceNo, deviceType);
                    persistPlaybackCredentials(dataModel.deviceId, dataModel.deviceNo, getSharedDevicePasswordSeed(dataModel), "shared");
                    return  i + 1;
                }
                pos++;
            }

        }

        // No match and only shared devices: the first shared device is chosen and saved so the
        // next load matches it directly.
        if(pos > 0 && isBindListEmpty()){
            VamAllReceptionsBean.DataDTO dataModel = mSharedList.get(0);
            String deviceNo = dataModel.deviceNo;
            updateParams(deviceNo, dataModel.deviceType);
            MMKVHelper.getInstance().getDefault().encode("SELECTED_DEVICE_NO", deviceNo);
            persistPlaybackCredentials(dataModel.deviceId, dataModel.deviceNo, getSharedDevicePasswordSeed(dataModel), "shared");
            return 1;
        }

        // No match but a bound device exists: the bound device is chosen and saved; its parameters
        // were already set above.
        if(pos > 0) {
            DeviceListModel.BindDevice deviceModel = mBindList.get(0);
            MMKVHelper.getInstance().getDefault().encode("SELECTED_DEVICE_NO", deviceModel.deviceNo);
            persistPlaybackCredentials(deviceModel.deviceId, deviceModel.deviceNo, loginBean.data.mid, "owner");
            return 0;
        }

        // Reached only when both lists are empty.
        return  -1;
    }

    private void persistPlaybackCredentials(String deviceId, String deviceNo, String passwordSeed, String deviceSource) {
        // Skips silently when login data is missing, any input is empty, or the device id or seed
        // is shorter than 5 characters; the length check also keeps both substring(0, 5) calls in
        // range.
        if (loginBean == null || loginBean.data == null || TextUtils.isEmpty(loginBean.data.mid) ||
                TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(deviceNo) || TextUtils.isEmpty(passwordSeed)
                || deviceId.length() < 5 || passwordSeed.length() < 5) {
            return;
        }
        // The TUTK password is derived from device id, device number and seed, which is the
        // owner's mid for a bound device and the sharer's mid for a shared one.
        String playbackPassword = TutkPasswordUtils.buildTutkPassword(deviceId, deviceNo, passwordSeed);
        MMKV mmkv = MMKVHelper.getInstance().getUserDefault(loginBean.data.mid);
        mmkv.encode("mid_deviceid", deviceId);
        mmkv.encode("mid_deviceno", deviceNo);
        // The TUTK uid stored is the device number itself.
        mmkv.encode("mid_devicetutkuid", deviceNo);
        mmkv.encode("mid_devicetutkpwd", playbackPassword);
        Log.i(TAG, "persistPlaybackCredentials source=" + deviceSource + " deviceNo=" + deviceNo
                + " deviceIdPrefix=" + deviceId.substring(0, 5)
                + " seedPrefix=" + passwordSeed.substring(0, 5));
    }

    private String getSharedDevicePasswordSeed(VamAllReceptionsBean.DataDTO dataModel) {
        // Prefers the mid carried on the shared entry, then the current user's mid, and finally
        // "", which persistPlaybackCredentials rejects.
        if (!TextUtils.isEmpty(dataModel.mid)) {
            return dataModel.mid;
        }
        return loginBean != null && loginBean.data != null ? loginBean.data.mid : "";
    }


    private void updateParams(String deviceNo, String deviceType){

        // For "k50" the peer name is built from the number, e.g. "123" becomes "vamai-device-123".
        // A name not yet in peerSet is added and flagged for subscription after the next
        // successful query.
        if("k50".equals(deviceType)){
            selectedDeviceName = String.format("vamai-device-%s", deviceNo);

            if(!peerSet.contains(selectedDeviceName)){
                shouldSubscribe = true;
                peerSet.add(selectedDeviceName);
            }
            isSelectedDeviceRockipro = false;
        }else if(isTutkDeviceType(deviceType)){
            isSelectedDeviceRockipro = true;
        }

    }

    private boolean isTutkDeviceType(String deviceType){
        // A null or empty type counts as TUTK, so untyped devices use the HTTP status check, the
        // UnPairActivity unbind and the wake-up video path.
        return TextUtils.isEmpty(deviceType)
                || "Rockipro".equals(deviceType)
                || DeviceTypeUtils.isKnownSelectedType(deviceType);
    }


    private void unSubscribe(){
        // Drops presence subscriptions for every peer in the set; onResume subscribes the same set
        // again.
        application().rtmEngine().unsubscribePeersOnlineStatus(peerSet);
    }
    private void changeUI(int pos){

        // The add button and the bind actions depend only on whether a bound device exists,
        // whatever device is selected.
        if(isBindListEmpty()){
            deviceAdd.setVisibility(View.VISIBLE);
            bindActionGroup.setVisibility(View.GONE);
        }else{
            deviceAdd.setVisibility(View.GONE);
        }
        // The selector arrow is shown only when the popup has something to choose from.
        if (getDeviceCount() > 1){
            Drawable d = getResources().getDrawable(R.drawable.select_device_arrow_normal);
            int minimumWidth = d.getMinimumWidth();
            int minimumHeight = d.getMinimumHeight();
            d.setBounds(0, 0, minimumWidth,minimumHeight);
            userNick.setCompoundDrawablesRelative(null, null, d, null);
        }else{
            userNick.setCompoundDrawablesRelative(null, null, null, null);
        }
        switch (pos) {
            // Only findSelectedDevicePos returns -1, and only with both lists empty, so the inner
            // branch always shows the user's own profile and the unbound status icon.
            case -1:
                bindActionGroup.setVisibility(View.GONE);
                userNick.setText("我的设备");
                if(isBindListEmpty()) {
                    userAccount.setText(loginBean.data.accountnumber);
                    Glide.with(requireContext()).load(loginBean.data.headportrait).error(R.drawable.account_user_default_avatar3x).placeholder(R.drawable.account_user_default_avatar3x).into(userAvatar);
                    videoLayout.setVisibility(View.GONE);
                    checkProgress.setVisibility(View.GONE);
                    deviceStatus.setVisibility(View.VISIBLE);
                    deviceStatus.setImageResource(R.drawable.item_device_status_unbind);
                }
                break;
            case 0:
                bindActionGroup.setVisibility(View.VISIBLE);
                // The click listener is replaced on each render and captures this model, so the
                // video button always opens the device last drawn.
                DeviceListModel.BindDevice bindDeviceModel = mBindList.get(0);

                Glide.with(requireContext()).load(bindDeviceModel.headPortrait).error(R.drawable.account_user_default_avatar3x).placeholder(R.drawable.account_user_default_avatar3x).into(userAvatar);
                userAccount.setText(bindDeviceModel.accountNumber);
                userNick.setText("我的设备");
                videoLayout.setOnClickListener(v -> {
                    if (isFastClick()) {
                        XBounceUtil.startXBounce(videoLayout);
                        video(bindDeviceModel);
                    }
                });
                checkOnlineStatus(bindDeviceModel);
                break;
            // Without data, the status icon, video button and progress bar are all hidden and the
            // user's own profile is shown.
            case -2: {
                bindActionGroup.setVisibility(View.GONE);
                checkProgress.setVisibility(View.GONE);
                userNick.setText("我的设备");
                userAccount.setText(loginBean.data.accountnumber);
                Glide.with(requireContext()).load(loginBean.data.headportrait).error(R.drawable.account_user_default_avatar3x).placeholder(R.drawable.account_user_default_avatar3x).into(userAvatar);
                videoLayout.setVisibility(View.GONE);
                deviceStatus.setVisibility(View.GONE);
                break;
            }
            default:    // 大于0为共享列表中的设备
                bindActionGroup.setVisibility(View.GONE);
                // Position p maps to shared index p-1; e.g. position 2 shows mSharedList.get(1).
                // The nickname falls back to the userName when empty.
                VamAllReceptionsBean.DataDTO dataModel = mSharedList.get(pos - 1);

                Glide.with(requireContext()).load(dataModel.headPortrait).error(R.drawable.account_user_default_avatar3x).placeholder(R.drawable.account_user_default_avatar3x).into(userAvatar);
                userAccount.setText(dataModel.accountNumber);
                String nick = dataModel.nickName;
                if(TextUtils.isEmpty(nick)) nick = dataModel.userName;
                userNick.setText(String.format("%s的共享设备", nick));
                videoLayout.setOnClickListener(v -> {
                    if (isFastClick()) {
                        XBounceUtil.startXBounce(videoLayout);
                        video(dataModel);
                    }
                });
                checkOnlineStatus(dataModel);
                break;
        }
    }

    /**
     * The bound list adds at most one device, whatever its size, matching the single position 0.
     */
    private int getDeviceCount(){
        int count = 0;
        if(!isBindListEmpty()){
            count++;
        }
        if(!isShareListEmpty()){
            count+= mSharedList.size();
        }
        return count;
    }
    private boolean isShareListEmpty(){
        return mSharedList == null || mSharedList.isEmpty();
    }
    private boolean isBindListEmpty(){
        return mBindList == null || mBindList.isEmpty();
    }


    /**
     * With isSelectedDeviceRockipro false, this queries presence for the whole peerSet and reads
     * only selectedDeviceName; a missing or false entry counts as offline. Otherwise it POSTs the
     * deviceId to imess/getDeviceInfo, and any success counts as online whatever the body.
     */
    private void checkOnlineStatus(DeviceListModel.BindDevice deviceModel) {
        String  deviceNo = deviceModel.deviceNo;

        String area;
        if (!isSelectedDeviceRockipro) {
            // 先查询该设备是否在线
            RtmEngine engine = application().rtmEngine();
            Log.e(TAG, "checkOnlineStatus");
            engine.queryPeersOnlineStatus(peerSet, new ResultCallback<Map<String, Boolean>>() {
                @Override
                public void onSuccess(Map<String, Boolean> map) {
                    Log.e(TAG, "checkOnlineStatus onSuccess");
                    boolean isOnline = Boolean.TRUE.equals(map.get(selectedDeviceName));
                    // UI changes are posted to the UI thread because the views are touched from
                    // the RTM callback.
                    activity.runOnUiThread(()->{
                        checkProgress.setVisibility(View.GONE);
                         if(isOnline) {
                             deviceStatus.setVisibility(View.VISIBLE);
                             videoLayout.setVisibility(View.VISIBLE);
                             deviceStatus.setImageResource(R.drawable.item_device_status_online);
                         }else{
                             deviceStatus.setVisibility(View.VISIBLE);
                             videoLayout.setVisibility(View.GONE);
                             deviceStatus.setImageResource(R.drawable.mt_device_offline_background);
                         }
                    });
                    // Subscribing after the first successful query keeps later status changes
                    // flowing to onPeersOnlineStatusChanged.
                    if(shouldSubscribe){
                        shouldSubscribe = false;
                        engine.subscribePeersOnlineStatus(peerSet);
                    }
                }
                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    Log.e(TAG, "checkOnlineStatus failed ErrorInfo = " + errorInfo);
                    activity.runOnUiThread(()->{
                        checkProgress.setVisibility(View.GONE);
                            deviceStatus.setVisibility(View.VISIBLE);
                            deviceStatus.setImageResource(R.drawable.mt_device_offline_background);
                            videoLayout.setVisibility(View.GONE);
                        ToastUtils.showToast("查询" + deviceModel.accountNumber +  "设备信息失败");
                    });
                }
            });
        } else {
            String deviceId = deviceModel.deviceId;
            area = deviceModel.area;
            if (area == null || "".equals(area)) {
                area = null;
            }
            // The device JSON is stored under "check" in the user's SPUtils file only when the
            // device number is present.
            if(!TextUtils.isEmpty(deviceNo))
                SPUtils.getInstance(loginBean.data.mid).put("check",new Gson().toJson(deviceModel));
            Log.i(TAG, "checkSus: ????????????????????" + deviceId);
            String url = ApiConfig.imessUrl("imess/getDeviceInfo");
            Map<String, String> map = new HashMap<>();
            map.put("deviceId", deviceId);

            SendRequest.PostRequest(url, map, new BaseCallBack() {

                @Override
                public void onErr(String msg) {
                    // Errors are dropped while paused; the success callback below has no such
                    // check.
                    if(isPause) return;
                    new Handler(activity.getMainLooper()).post(() -> {
                        videoLayout.setVisibility(View.GONE);
                        deviceStatus.setVisibility(View.VISIBLE);
                        deviceStatus.setImageResource(R.drawable.mt_device_offline_background);
                        checkProgress.setVisibility(View.GONE);
                    });
                }

                @Override
                public void onSus(String data) {
                    new Handler(activity.getMainLooper()).post(() -> {
                        videoLayout.setVisibility(View.VISIBLE);
                        deviceStatus.setVisibility(View.VISIBLE);
                        deviceStatus.setImageResource(R.drawable.item_device_status_online);
                        checkProgress.setVisibility(View.GONE);
                    });
                }
            });

        }

    }

    /**
     * Same two paths as the bound-device overload, but for a shared entry: RTM presence for "k50",
     * otherwise the getDeviceInfo POST that treats any success as online.
     */
    private void checkOnlineStatus(VamAllReceptionsBean.DataDTO dataModel) {
        String  deviceNo = dataModel.deviceNo;

        if (!isSelectedDeviceRockipro) {
            // 先查询该设备是否在线
            RtmEngine engine = application().rtmEngine();
            engine.queryPeersOnlineStatus(peerSet, new ResultCallback<Map<String, Boolean>>() {
                @Override
                public void onSuccess(Map<String, Boolean> map) {
                    boolean isOnline = Boolean.TRUE.equals(map.get(selectedDeviceName));
                    activity.runOnUiThread(()->{
                        checkProgress.setVisibility(View.GONE);
                        if(isOnline) {
                            deviceStatus.setVisibility(View.VISIBLE);
                            videoLayout.setVisibility(View.VISIBLE);
                            deviceStatus.setImageResource(R.drawable.item_device_status_online);
                        }else{
                            deviceStatus.setVisibility(View.VISIBLE);
                            videoLayout.setVisibility(View.GONE);
                            deviceStatus.setImageResource(R.drawable.mt_device_offline_background);
                        }
                    });
                    // As in the other overload, a newly added peer name is subscribed only after a
                    // successful query.
                    if(shouldSubscribe){
                        shouldSubscribe = false;
                        engine.subscribePeersOnlineStatus(peerSet);
                    }
                }
                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    Log.e(TAG, "checkOnlineStatus failed ErrorInfo = " + errorInfo);
                    activity.runOnUiThread(()->{
                        checkProgress.setVisibility(View.GONE);
                        deviceStatus.setVisibility(View.VISIBLE);
                        deviceStatus.setImageResource(R.drawable.mt_device_offline_background);
                        videoLayout.setVisibility(View.GONE);
                        ToastUtils.showToast("查询" + dataModel.accountNumber +  "设备信息失败");
                    });
                }
            });
        } else {
            String deviceId = dataModel.deviceId;
            String deviceArea = dataModel.area;
            if (deviceArea == null || "".equals(deviceArea)) {
                deviceArea = null;
            }
            // Saves the shared entry's JSON under the same "check" key used for bound devices,
            // overwriting it.
            if(!TextUtils.isEmpty(deviceNo))
                SPUtils.getInstance(loginBean.data.mid).put("check",new Gson().toJson(dataModel));
            Log.i(TAG, "checkSus: ????????????????????" + deviceId);
            String url = ApiConfig.imessUrl("imess/getDeviceInfo");
            Map<String, String> map = new HashMap<>();
            map.put("deviceId", deviceId);

            SendRequest.PostRequest(url, map, new BaseCallBack() {

                @Override
                public void onErr(String msg) {
                    // Errors are ignored while paused, so the status may keep showing progress
                    // until the next check.
                    if(isPause) return;
                    new Handler(activity.getMainLooper()).post(() -> {
                        videoLayout.setVisibility(View.GONE);
                        deviceStatus.setVisibility(View.VISIBLE);
                        deviceStatus.setImageResource(R.drawable.mt_device_offline_background);
                        checkProgress.setVisibility(View.GONE);
                    });
                }

                @Override
                public void onSus(String data) {
                    new Handler(activity.getMainLooper()).post(() -> {
                        videoLayout.setVisibility(View.VISIBLE);
                        deviceStatus.setVisibility(View.VISIBLE);
                        deviceStatus.setImageResource(R.drawable.item_device_status_online);
                        checkProgress.setVisibility(View.GONE);
                    });
                }
            });

        }

    }

    /**
     * Replaces the login data that the profile, passwords and credential storage all read from.
     */
    public void setLoginBean(LoginBean loginBean){
        this.loginBean = loginBean;
    }

    @Override
    public void unbind(DeviceListModel.BindDevice model) {
        String type = model.deviceType;
        // TUTK-type devices are unbound in UnPairActivity using the device id. With no device
        // number, only an offline toast is shown. The result returns to onActivityResult under
        // DEVICE_UNBIND_RESULT_CODE.
        if(isTutkDeviceType(type)){
            if(TextUtils.isEmpty(model.deviceNo)) {
                ToastUtils.showToast(R.string.dialog_off_line);
                return;
            }
            Intent intent = new Intent();
            intent.setClass(requireContext(), UnPairActivity.class);
            intent.putExtra("device", model.deviceId);
            startActivityForResult(intent, DEVICE_UNBIND_RESULT_CODE);
        }else if("k50".equals(type)) {
            new DefaultDialog.Builder()
                    .tipsContent(R.string.current_device_unbind)
                    .nextText(R.string.dialog_sure)
                    .cancelText(R.string.dialog_cancel)
                    .onSureClickListener(new DefaultDialog.OnSureClickListener() {
                        @Override
                        public void sure() {
                            mPresenter.unbind(requireContext(), model.deviceNo, model.bindUser);
                        }

                        @Override
                        public void cancel() {

                        }
                    })
                    .build()
                    .show(activity.getSupportFragmentManager(), "");
        }
    }

    @Override
    public void video(DeviceListModel.BindDevice model) {

        String type = model.deviceType;
        String uri = model.deviceNo;

        // TUTK-type devices get a password seeded with the user's own mid and go through
        // getBatteryInfo, then openVideo, then openDeviceConnect before VideoActivity opens.
        if(isTutkDeviceType(type)){
            String video = model.deviceNo;
            String deviceId = model.deviceId;
            String pwd = TutkPasswordUtils.buildTutkPassword(model.deviceId, model.deviceNo, loginBean.data.mid);
            String deviceArea = model.area;
            getBatteryInfo(deviceId, deviceArea, video, pwd);
        }else if("k50".equals(type)){
            Intent intent = new Intent(requireActivity(), CallEventActivity.class);
            intent.putExtra("deviceNo", uri);
            startActivity(intent);
        }
    }

    @Override
    public void video(VamAllReceptionsBean.DataDTO model) {

        String type = model.deviceType;
        String uri = model.deviceNo;

        if(isTutkDeviceType(type)){
            String video = model.deviceNo;
            String deviceId = model.deviceId;
            // For a shared device, the password seed is the sharer's mid when present, matching
            // the seed used in persistPlaybackCredentials.
            String pwd = TutkPasswordUtils.buildTutkPassword(model.deviceId, model.deviceNo, getSharedDevicePasswordSeed(model));
            String deviceArea = model.area;
            getBatteryInfo(deviceId, deviceArea, video, pwd);
        }else if("k50".equals(type)){
            Intent intent = new Intent(requireActivity(), CallEventActivity.class);
            intent.putExtra("deviceNo", uri);
            startActivity(intent);
        }
    }

    @Override
    public void share() {
        // Opens the share screen without extras; it is reached from onClick only once a device
        // list has been loaded.
        Intent shareIntent = new Intent();
        shareIntent.setClass(requireContext(), ShareActivity.class);
        startActivity(shareIntent);
    }


    private void getBatteryInfo(final String deviceId, final String deviceRegion, final String video, final String pwd) {
        // POSTs the device id to imess/getDeviceInfo only as a reachability check: the response
        // body is just logged. Success moves on to openVideo on the main looper, and failure shows
        // an OfflineDialog unless paused.
        Log.d(TAG, "getBatteryInfo, deviceId =" + deviceId + " and deviceRegion = " + deviceRegion );
        String url = ApiConfig.imessUrl("imess/getDeviceInfo");
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", deviceId);
        SendRequest.PostRequest(url, map, new BaseCallBack() {

            @Override
            public void onErr(String msg) {
                if(isPause) return;
                new Handler(activity.getMainLooper()).post(() -> {
                    disMissDialog();
                    // The dialog's listener methods are all empty, so it only informs the user.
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
                            .build().show(getChildFragmentManager(), "");
                });
            }

            @Override
            public void onSus(String data) {
                Log.i(TAG, "get device info:run: open video，data = " + data);
                new Handler(activity.getMainLooper()).post(() -> openVideo(deviceId, deviceRegion, video, pwd));
            }
        });
    }


    final void openVideo(final String deviceId, final String deviceRegion, final String video, final String pwd) {
        // An empty device number stops here, before any loading dialog is shown.
        if(TextUtils.isEmpty(video)) return;
        // Every exit path in openDeviceConnect dismisses this dialog.
        showDialog();
        openDeviceConnect(deviceId,deviceRegion, video, pwd);
    }

    private void openDeviceConnect(final String deviceId, final String deviceRegion, final String video, final String pwd) {
        // Without a device id there is nothing to send to, so the dialog opened by openVideo is
        // closed.
        if(TextUtils.isEmpty(deviceId)) {
            disMissDialog();
            return;
        }
        String url = ApiConfig.imessUrl("imess/send");
        Map<String, String> map = new HashMap<>();
        // Sends a fixed message to imess/send for this device id; success opens VideoActivity with
        // isWakeUp set.
        map.put("userId", "123");
        map.put("sendId", deviceId);
        map.put("deviceId", deviceId);
        map.put("msg", "zrtalive");
        SendRequest.PostRequest(url, map, new BaseCallBack() {

            @Override
            public void onErr(String msg) {
                // Failure while paused is dropped, leaving the loading dialog open; otherwise the
                // dialog is closed and an OfflineDialog shown.
                if(isPause) return;
                new Handler(activity.getMainLooper()).post(() -> {
                    disMissDialog();
                    new OfflineDialog.Builder().onSureClickListener(new OfflineDialog.OnSureClickListener() {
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
                            .build().show(getChildFragmentManager(), "");
                });
            }

            @Override
            public void onSus(String data) {
                Log.i(TAG, "wake up:run: goto VideoActivity，data = " + data);
                // VideoActivity starts after a 0x0B9 (185) ms delay posted from the UI thread;
                // this path does not check isPause.
                requireActivity().runOnUiThread(() -> new Handler().postDelayed(() -> {
                    disMissDialog();
                    Intent intent = new Intent(activity, VideoActivity.class);
                    intent.putExtra("video", video);
                    intent.putExtra("pwd", pwd);
                    intent.putExtra("deviceID", deviceId);
                    intent.putExtra("mid", loginBean.data.mid);
                    intent.putExtra("deviceArea", deviceRegion);
                    intent.putExtra("isWakeUp", true);
                    startActivity(intent);
                }, 0x0B9));
            }
        });
    }


    /**
     * Shows the progress state immediately when the views exist; otherwise onResume applies it
     * through shouldCheckProgress.
     */
    public void startCheck() {
        if(checkProgress != null){
            checkProgress.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
            deviceStatus.setVisibility(View.GONE);
        }else
            shouldCheckProgress = true;
    }

    @Override
    public void onTokenExpired() {

    }

    /**
     * 更新设备在线状态
     *
     * @param peersStatus key为远端设备name， value为设备在线状态，0为在线，其余视为离线
     */
    @Override
    public void onPeersOnlineStatusChanged(Map<String, Integer> peersStatus) {
        // Events are also delivered while hidden, because the handler stays registered from
        // onCreate to onDestroy, so they are ignored then.
        if(isHidden()){
            return;
        }
        if(!peersStatus.containsKey(selectedDeviceName)){ // 表明未查询到该设备的在线状态
            requireActivity().runOnUiThread(()-> checkProgress.setVisibility(View.GONE));
        }else{
            Integer connectionState = peersStatus.get(selectedDeviceName);
            // A value of 0 means online and anything else offline; unlike the query path, these
            // two branches leave the progress bar as it is.
            if(connectionState == 0){ // 在线
                requireActivity().runOnUiThread(() -> {
                    videoLayout.setVisibility(View.VISIBLE);
                    deviceStatus.setVisibility(View.VISIBLE);
                    deviceStatus.setImageResource(R.drawable.item_device_status_online);
            });
            }else{ // 离线
                requireActivity().runOnUiThread(() -> {
                    videoLayout.setVisibility(View.GONE);
                    deviceStatus.setVisibility(View.VISIBLE);
                    deviceStatus.setImageResource(R.drawable.mt_device_offline_background);
                });
            }
        }
    }

    /**
     * The remaining RTM callbacks are required by the handler interface but are not used by this
     * screen.
     */
    @Override
    public void onConnectionStateChanged(int state, int reason) {

    }

    @Override
    public void onMemberJoinedChannel(RtmChannelMember rtmChannelMember) {

    }

    @Override
    public void onMemberLeftChannel(RtmChannelMember rtmChannelMember) {

    }

    @Override
    public void onPeerMessageReceived(RtmMessage rtmMessage, String s) {

    }

    @Override
    public void onChannelMessageReceived(RtmMessage rtmMessage, RtmChannelMember rtmChannelMember) {

    }

    @Override
    public void onChannelMemberCountUpdated(int i) {

    }

    /**
     * Converts the popup index to the changeUI numbering. With no bound device, popup index i is
     * shared item i and becomes position i+1; otherwise 0 is the bound device and i is shared item
     * i-1. Example: nothing bound and index 1 gives mSharedList.get(1) at position 2.
     */
    @Override
    public void onItemClick(int pos) {
        Drawable d = getResources().getDrawable(R.drawable.select_device_arrow_normal);
        int minimumWidth = d.getMinimumWidth();
        int minimumHeight = d.getMinimumHeight();
        d.setBounds(0, 0, minimumWidth,minimumHeight);
        userNick.setCompoundDrawablesRelative(null, null, d, null);
        chooseDevicePopupWindow.dismiss();

        String deviceNo;
        String type;
        String deviceId;
            if(isBindListEmpty()){
                VamAllReceptionsBean.DataDTO dataModel = mSharedList.get(pos);
                deviceNo = dataModel.deviceNo;
                type = dataModel.deviceType;
                deviceId = dataModel.deviceId;
                pos = pos + 1;
            }else {
                if(pos == 0){
                    DeviceListModel.BindDevice deviceModel = mBindList.get(0);
                    deviceNo = deviceModel.deviceNo;
                    type = deviceModel.deviceType;
                    deviceId = deviceModel.deviceId;
                }else{
                    VamAllReceptionsBean.DataDTO dataModel = mSharedList.get(pos - 1);
                    deviceNo = dataModel.deviceNo;
                    type = dataModel.deviceType;
                    deviceId = dataModel.deviceId;

                }
            }
        // The popup is given the converted position, the same numbering setDeviceList uses.
        chooseDevicePopupWindow.setSelectedItem(pos);

        // Saving the number lets the next setDeviceList reselect this device.
        MMKVHelper.getInstance().getDefault().encode("SELECTED_DEVICE_NO", deviceNo);
        if (isBindListEmpty()) {
            // Here pos has already been shifted, so pos-1 is the shared item that was clicked.
            persistPlaybackCredentials(deviceId, deviceNo,
                    getSharedDevicePasswordSeed(mSharedList.get(pos - 1)), "shared");
        } else if (pos == 0) {
            persistPlaybackCredentials(deviceId, deviceNo, loginBean.data.mid, "owner");
        } else {
            persistPlaybackCredentials(deviceId, deviceNo,
                    getSharedDevicePasswordSeed(mSharedList.get(pos - 1)), "shared");
        }
        // updateParams must run before changeUI, because the status check started there reads
        // isSelectedDeviceRockipro and selectedDeviceName.
        updateParams(deviceNo, type);
        changeUI(pos);

    }

    @Override
    public void onPopDismiss() {
        Drawable d = getResources().getDrawable(R.drawable.select_device_arrow_normal);
        int minimumWidth = d.getMinimumWidth();
        int minimumHeight = d.getMinimumHeight();
        d.setBounds(0, 0, minimumWidth,minimumHeight);
        userNick.setCompoundDrawablesRelative(null, null, d, null);
    }

    /**
     * Implemented by whoever passes it to the constructor; it is told about bind and unbind only
     * after the presenter reports success.
     */
    public interface BinderChanged {
        void bindSus();
        void unbindSus();
    }
}
