/*
 * Shows the signed-in user's bound devices in a horizontal, snapping list and drives binding,
 * unbinding, online checks and video for them. Each row's online badge is set from an RTM peer
 * query for "k50" devices or an imess getDeviceInfo POST for "Rockipro" devices. Adding runs a
 * chain of activity results: first type selection, then either a camera-gated QR scan whose Base64
 * result goes to the presenter's bind, or a Bluetooth setup screen. After a bind or unbind
 * succeeds, the stored device state is updated and a Base64 contact-update command is sent to the
 * device over RTM. Opening a Rockipro video takes three steps: a device-info request, a wake-up
 * send, and then VideoActivity; isPause stops their UI work while the page is hidden.
 */
package com.belmeVex.com.mvp.view.fragment.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.belmeVex.com.R;
import com.belmeVex.com.VamApplication;
import com.belmeVex.com.adapter.DeviceListAdapter;
import com.belmeVex.com.agora.data.rtm.RtmTransferCommand;
import com.belmeVex.com.base.BaseCallBack;
import com.belmeVex.com.base.BaseFragment;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.http.ApiConfig;
import com.belmeVex.com.http.SendRequest;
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
import com.belmeVex.com.utils.DeviceTypeUtils;
import com.belmeVex.com.utils.ToastUtils;
import com.belmeVex.com.utils.TutkPasswordUtils;
import com.belmeVex.com.utils.Utils;
import com.tencent.mmkv.MMKV;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 设备列表页
 */
@RuntimePermissions
@SuppressWarnings({"ALL", "SameParameterValue"})
public class DeviceListFragment extends BaseFragment<DeviceListContract.View, DeviceListContract.Presenter>
        implements DeviceListContract.View, View.OnClickListener {

    // Log tag built from the fully qualified class name.
    static final String TAG = DeviceListFragment.class.getName();

    // Used as the request code for startActivityForResult when UnPairActivity is opened, not as a
    // result code.
    public static final int DEVICE_UNBIND_RESULT_CODE = 0x110;
    // Collects the RTM peer id of every k50 device checked so far and is never cleared here, so
    // each query asks about all of those peers while reading back only the current one. For
    // example, after rows for devices A and B, B's query covers both A and B.
    private final Set<String> peerSet = new HashSet<>();
    private final boolean deviceLine = true;
    // True between onPause and onResume; error callbacks and the wake-up reply check it and skip UI
    // work while the page is not shown.
    boolean isPause;
    // Created in initViews; setDeviceList and setLoginBean null-check it because they can be
    // called before that.
    private DeviceListAdapter deviceListAdapter;
    private TextView deviceAdd;
    // Read in initDatas from Utils.getLoginNews and replaced by setLoginBean; its data.mid keys
    // the SPUtils and MMKV entries and goes into the video password and intent.
    LoginBean loginBean;

    private ActivityResultLauncher<String> deviceTypeSelectLauncher;
    private ActivityResultLauncher<String> vamAiProBinder;

    // Time of the previous add-button tap in epoch milliseconds; it starts at 0, so the first tap
    // always passes isFastClick.
    private long lastClickTime;

    // The adapter calls back into this listener for each row, passing the row's status badge and
    // video icon. There is one overload for bound devices and one for reception entries, and each
    // branches on device type.
    private final DeviceListAdapter.OnlineStatusListener onlineStatusListener = new DeviceListAdapter.OnlineStatusListener() {

        @Override
        public void checkOnlineStatus(ImageView viewById, ImageView videoView, DeviceListModel.BindDevice bindDevice) {
            String deviceNo = bindDevice.deviceNo;
            String deviceType = bindDevice.deviceType;
            if ("k50".equals(deviceType)) {
                String peerId = String.format("vamai-device-%s", deviceNo);
                peerSet.add(peerId);
                Log.e(DeviceListFragment.TAG, "peerId = " + peerId);
                // Queries the whole peerSet, not only peerId, and the callback can run off the
                // main thread; that is why both branches post the view changes to the main looper.
                application().rtmEngine().queryPeersOnlineStatus(peerSet, new ResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onSuccess(Map<String, Boolean> stringBooleanMap) {
                        boolean bonline = stringBooleanMap.get(peerId);
                        Log.e(DeviceListFragment.TAG, "checkOnlineStatus" + bindDevice + ",deviceType = " + deviceType + ",bonline = " + bonline);
                        new Handler(activity.getMainLooper()).post(() -> {
                            // An online device shows its video icon and the online badge; an
                            // offline device hides the icon and shows the offline background.
                            if (bonline) {
                                videoView.setVisibility(View.VISIBLE);
                                viewById.setImageResource(R.drawable.item_device_status_online);
                            } else {
                                videoView.setVisibility(View.GONE);
                                viewById.setImageResource(R.drawable.mt_device_offline_background);
                            }
                        });

                    }
                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        Log.e(DeviceListFragment.TAG, "checkOnlineStatus failed ErrorInfo = " + errorInfo);
                        new Handler(activity.getMainLooper()).post(() -> {
                            viewById.setImageResource(R.drawable.mt_device_offline_background);
                            videoView.setVisibility(View.GONE);
                            ToastUtils.showToast("查询" + bindDevice.accountNumber + "设备信息失败");
                        });
                    }
                });

            } else if ("Rockipro".equals(deviceType)) {
                String deviceId = bindDevice.deviceId;
                String area = bindDevice.area;
                if (area != null && !"".equals(area)){
                }
                // Saves the row's device as JSON under key "check" in the SPUtils store named by
                // the user's mid, but only when it has a device number.
                if (!TextUtils.isEmpty(deviceNo)){
                    SPUtils.getInstance(loginBean.data.mid).put("check",new Gson().toJson(bindDevice));
                }
                Log.i(TAG, "checkSus: ????????????????????" + deviceId);
                String ur = ApiConfig.imessUrl("imess/getDeviceInfo");
                Map<String, String> prams = new HashMap<>();
                prams.put("deviceId", deviceId);
                // For Rockipro, any successful getDeviceInfo response counts as online, whatever
                // its body says; the data is not parsed.
                SendRequest.PostRequest(ur, prams, new BaseCallBack() {
                    @Override
                    public void onErr(String err) {
                        // Errors that come back while the page is paused are dropped, so the badge
                        // keeps its previous image.
                        if (isPause)//当前页面没有呈现
                            return;
                        new Handler(activity.getMainLooper()).post(() -> {
                            disMissDialog();
                            videoView.setVisibility(View.GONE);
                            viewById.setImageResource(R.drawable.mt_device_offline_background);
                        });
                    }

                    @Override
                    public void onSus(String data) {
                        new Handler(activity.getMainLooper()).post(() -> {
                            videoView.setVisibility(View.VISIBLE);
                            viewById.setImageResource(R.drawable.item_device_status_online);
                        });

                    }
                });
            }
        }

        @Override
        public void checkOnlineStatus(ImageView viewById, ImageView videoView, VamAllReceptionsBean.DataDTO dataDTO) {
            String deviceNo = dataDTO.deviceNo;
            String deviceType = dataDTO.deviceType;
            if ("k50".equals(deviceType)) {
                String peerId = String.format("vamai-device-%s", deviceNo);
                peerSet.add(peerId);
                Log.e(DeviceListFragment.TAG, "peerId = " + peerId);
                application().rtmEngine().queryPeersOnlineStatus(peerSet, new ResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onSuccess(Map<String, Boolean> stringBooleanMap) {
                        boolean bonline = stringBooleanMap.get(peerId);
                        Log.e(DeviceListFragment.TAG, "checkOnlineStatus" + dataDTO + ",deviceType = " + deviceType + ",bonline = " + bonline);
                        new Handler(activity.getMainLooper()).post(() -> {
                            if (bonline) {
                                videoView.setVisibility(View.VISIBLE);
                                viewById.setImageResource(R.drawable.item_device_status_online);
                            } else {
                                videoView.setVisibility(View.GONE);
                                viewById.setImageResource(R.drawable.mt_device_offline_background);
                            }
                        });

                    }
                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        Log.e(DeviceListFragment.TAG, "checkOnlineStatus failed ErrorInfo = " + errorInfo);
                        new Handler(activity.getMainLooper()).post(() -> {
                            viewById.setImageResource(R.drawable.mt_device_offline_background);
                            ToastUtils.showToast("查询" + dataDTO.accountNumber + "设备信息失败");
                            videoView.setVisibility(View.GONE);

                        });
                    }
                });

            } else if ("Rockipro".equals(deviceType)) {
                String deviceId = dataDTO.deviceId;
                String area = dataDTO.area;
                if (area != null && !"".equals(area)){
                }
                Log.i(TAG, "checkSus: ????????????????????" + deviceId);
                String ur = ApiConfig.imessUrl("imess/getDeviceInfo");
                Map<String, String> prams = new HashMap<>();
                prams.put("deviceId", deviceId);
                SendRequest.PostRequest(ur, prams, new BaseCallBack() {
                    @Override
                    public void onErr(String err) {
                        if (isPause)//当前页面没有呈现
                            return;
                        new Handler(activity.getMainLooper()).post(() -> {
                            disMissDialog();
                            viewById.setImageResource(R.drawable.mt_device_offline_background);
                            videoView.setVisibility(View.GONE);
                        });
                    }

                    @Override
                    public void onSus(String data) {
                        new Handler(activity.getMainLooper()).post(() -> {
                            viewById.setImageResource(R.drawable.item_device_status_online);
                            videoView.setVisibility(View.VISIBLE);
                        });
                    }
                });
            }
        }
    };


    // Row actions from the adapter; it is attached in initDatas.
    private final DeviceListAdapter.OnFuncClick onFuncClick = new DeviceListAdapter.OnFuncClick() {

        @Override
        public void bind() {
            // The input string is ignored by DeviceTypeSelectContract; the selected type comes
            // back to the callback registered in initDatas.
            deviceTypeSelectLauncher.launch("");
        }

        @Override
        public void unbind(DeviceListModel.BindDevice bindDevice) {
            String deviceType = bindDevice.deviceType;
            if ("Rockipro".equals(deviceType)){

                // A Rockipro entry with no device number is treated as offline, and unpairing is
                // refused with a toast.
                if (TextUtils.isEmpty(bindDevice.deviceNo)) {
                    ToastUtils.showToast(R.string.dialog_off_line);
                    return;
                }

                Intent intent = new Intent();
                intent.setClass(requireContext(), UnPairActivity.class);
                intent.putExtra("device", bindDevice.deviceId);
                // The result comes back in onActivityResult under DEVICE_UNBIND_RESULT_CODE.
                startActivityForResult(intent, DEVICE_UNBIND_RESULT_CODE);

            }else if ("k50".equals(deviceType)){
                // k50 devices are unbound through the presenter only after the user confirms; on
                // success it calls unbindSus.
                new DefaultDialog.Builder()
                        .tipsContent(R.string.current_device_unbind)
                        .nextText(R.string.dialog_sure)
                        .cancelText(R.string.dialog_cancel)
                        .onSureClickListener(new DefaultDialog.OnSureClickListener() {
                            @Override
                            public void sure() {
                                mPresenter.unbind(requireContext(), bindDevice.deviceNo, bindDevice.bindUser);
                            }

                            @Override
                            public void cancel() {

                            }
                        })
                        .build()
                        .show(DeviceListFragment.this.activity.getSupportFragmentManager(), "");

            }
        }

        @Override
        public void share() {
            Intent intent = new Intent();
            intent.setClass(requireContext(), ShareActivity.class);
            startActivity(intent);

        }

        @Override
        public void video(DeviceListModel.BindDevice bindDevice,int posishion) {
            String deviceType = bindDevice.deviceType;
            String deviceNo = bindDevice.deviceNo;
            if ("Rockipro".equals(deviceType)) {
                // The device number is passed on as the "video" value; openVideo stops silently
                // when it is empty.
                String tutPsw = bindDevice.deviceNo;
                String tuId = bindDevice.deviceId;
                // Password built by TutkPasswordUtils from the device id, device number and the
                // user's mid; it is passed through to VideoActivity as "pwd".
                String pwd = TutkPasswordUtils.buildTutkPassword(
                        bindDevice.deviceId,bindDevice.deviceNo, loginBean.data.mid);
                String deviceRegion = bindDevice.area;
                getBatteryInfo(tuId,deviceRegion, tutPsw, pwd);
            } else if ("k50".equals(deviceType)) {
                Intent intent = new Intent(requireActivity(), CallEventActivity.class);
                intent.putExtra("deviceNo", deviceNo);
                startActivity(intent);
            }
        }

        @Override
        public void video(VamAllReceptionsBean.DataDTO dataDTO, int posishion) {
            String deviceType = dataDTO.deviceType;
            String deviceNo = dataDTO.deviceNo;
            if ("Rockipro".equals(deviceType)) {
                String tutPsw = dataDTO.deviceNo;
                String tuId = dataDTO.deviceId;
                String pwd = TutkPasswordUtils.buildTutkPassword(
                        dataDTO.deviceId,dataDTO.deviceNo, loginBean.data.mid);
                String deviceRegion = dataDTO.area;
                getBatteryInfo(tuId,deviceRegion, tutPsw, pwd);
            } else if ("k50".equals(deviceType)) {
                Intent intent = new Intent(requireActivity(), CallEventActivity.class);
                intent.putExtra("deviceNo", deviceNo);
                startActivity(intent);
            }
        }
    };

    @Override
    protected void initViews(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.device_list_rv);
        deviceAdd = rootView.findViewById(R.id.device_list_add);
        deviceAdd.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        // Horizontal list; together with the LinearSnapHelper below, a fling stops with one item
        // snapped into place.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        deviceListAdapter = new DeviceListAdapter(requireContext(), onlineStatusListener);
        recyclerView.setAdapter(deviceListAdapter);
        // Turns off the overscroll glow at the list edges.
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 水平滑动是否居中
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);


    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_device_list;
    }

    @Override
    protected void initDatas() {

        loginBean = Utils.getLoginNews();

        deviceTypeSelectLauncher = registerForActivityResult(new DeviceTypeSelectContract(), s -> {
            if (!TextUtils.isEmpty(s)) {
                // The selector's result decides the route: "vamAi-pro" leads to the
                // camera-permission check and QR scan, "vamAi-01" leads to BTConnectActivity, and
                // an empty or other value does nothing.
                if ("vamAi-pro".equals(s)) {
                    DeviceListFragmentPermissionsDispatcher.startQRScanWithPermissionCheck(DeviceListFragment.this);

                } else if ("vamAi-01".equals(s)) {

                    Intent intent = new Intent();
                    intent.setClass(requireActivity(), BTConnectActivity.class);
                    intent.putExtra("isCode",true);
                    intent.putExtra("isAdd",true);
                    // Starts BTConnectActivity 125 ms later rather than inside the result callback
                    // itself.
                    new Handler().postDelayed(() ->
                            startActivity(intent), 125L);
                }
            }
        });
        vamAiProBinder = registerForActivityResult(new VamAiProZXingContract(), s -> {
            if (!TextUtils.isEmpty(s)) {
                // The scanned text is Base64-decoded, and the decoded value is handed to the
                // presenter's bind with the user's mid; success arrives in bindSus.
                String decoded = Utils.getFromBase64(s);
                ((DeviceListContract.Presenter) mPresenter).bind(getContext(), decoded, loginBean.data.mid);
            }
        });
        deviceListAdapter.setOnFuncClick(onFuncClick);
    }

    // The add button shows only while bindList is null or empty. Example: a list with one bound
    // device hides it, and a null list shows it.
    public void setDeviceList(DeviceListModel.DeviceList deviceList) {

        if (deviceListAdapter != null) {
            deviceListAdapter.setDeviceList(deviceList);
        }
        if (deviceList != null && deviceList.bindList != null && !deviceList.bindList.isEmpty()) {
            deviceAdd.setVisibility(View.GONE);
        } else {
            deviceAdd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected DeviceListContract.Presenter initPresenter() {
        //创建P层对象  并依附V层
        mPresenter = new DeviceListPresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    // Casts without checking; this assumes the host activity's Application is a VamApplication.
    private VamApplication application() {
        return (VamApplication) requireActivity().getApplication();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;

    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    public void showError(int errorCode, String msg) {
        disMissDialog();
        ToastUtils.showToast(msg);
    }

    // Keeps the new login in this fragment and also passes it to the adapter when the adapter
    // exists.
    public void setLoginBean(LoginBean loginBean) {
        this.loginBean = loginBean;
        if (deviceListAdapter != null) {
            deviceListAdapter.setLoginBean(loginBean);
        }
    }

    /**
     * token error
     */
    @Override
    public void inTokenError() {
        // Closes the loading dialog, then calls reStartLogin.
        disMissDialog();
        reStartLogin();
    }

    @Override
    public void bindSus(Context context, VamAIProBean vamAIProModel) {

        SPUtils.getInstance().put(loginBean.data.mid, "vamAi-pro");

        MMKVHelper.getInstance().getVamProDefault().encode(loginBean.data.mid,
                GsonUtils.toJson(vamAIProModel.getData()));

        final String deviceNo = vamAIProModel.getData().getDeviceNo();
        updateDeviceno(deviceNo);

        deviceListAdapter.setBindList(newBindDevice(vamAIProModel));
        deviceAdd.setVisibility(View.VISIBLE);

        // The contact update uses type 0 with the user's mid and the label 机主. It is serialised
        // with Gson, Base64-encoded, and sent to the new device number over RTM.
        RtmTransferCommand updateContactCommand = RtmTransferCommand.updateContactCommand(0, loginBean.data.mid, "机主");
        String updateContactCommandString = GsonUtils.toJson(updateContactCommand);
        Log.d(TAG, " updateContact command = " + updateContactCommand + " and its json object string = " + updateContactCommandString);

        final byte[] updateContactCommandStringByteArray = EncodeUtils.base64Encode(updateContactCommandString);
        Log.e(TAG, "@@, 更新联系人字节码 = " + Arrays.toString(updateContactCommandStringByteArray));

        application().sendCommandMessageUsingRtm(updateContactCommandStringByteArray, deviceNo);

    }

    // Builds a list row from the bind response (device number and bind user) and the current login
    // (account, avatar, nickname). The type comes from DeviceTypeUtils for this mid.
    private DeviceListModel.BindDevice newBindDevice(VamAIProBean vamAIProModel) {
        DeviceListModel.BindDevice bindDevice = new DeviceListModel.BindDevice();
        bindDevice.deviceType = DeviceTypeUtils.getSelectedDeviceType(loginBean.data.mid);
        bindDevice.deviceNo = vamAIProModel.getData().getDeviceNo();
        bindDevice.bindUser = vamAIProModel.getData().getBindUser();
        bindDevice.accountNumber = loginBean.data.accountnumber;
        bindDevice.headPortrait = loginBean.data.headportrait;
        bindDevice.userName = loginBean.data.nickname;
        return bindDevice;

    }

    @Override
    public void unbindSus(Context context, Base base) {

        SPUtils.getInstance().put(loginBean.data.mid, "vamAi-01");

        com.blankj.utilcode.util.ToastUtils.showLong("解绑成功");
        MMKV vamAiProDefault = MMKVHelper.getInstance().getVamProDefault();
        String s = vamAiProDefault.decodeString(loginBean.data.mid, "");
        deviceListAdapter.setBindList(null);
        deviceAdd.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(s)) {
            DeviceListModel.BindDevice bindDevice = GsonUtils.fromJson(s, DeviceListModel.BindDevice.class);
            // Removes the MMKV entry whose key is the parsed bindUser, which is a different key
            // from the mid used when saving.
            vamAiProDefault.removeValueForKey(bindDevice.bindUser);

            // Sends a type-3 contact update for the bind user to the device number held by the
            // application, which updateDeviceno set at bind time.
            RtmTransferCommand updateContactCommand = RtmTransferCommand.updateContactCommand(3, bindDevice.bindUser, "");
            String updateContactCommandString = GsonUtils.toJson(updateContactCommand);
            Log.d(TAG, " updateContact command = " + updateContactCommand + " and its json object string = " + updateContactCommandString);

            final byte[] updateContactCommandStringByteArray = EncodeUtils.base64Encode(updateContactCommandString);
            Log.e(TAG, "@@, 更新联系人字节码 = " + Arrays.toString(updateContactCommandStringByteArray));

            application().sendCommandMessageUsingRtm(updateContactCommandStringByteArray, application().getDeviceno());
        }
    }

    // Records the device number on the application only when it really is a VamApplication, unlike
    // application(), which casts without checking.
    private void updateDeviceno(String deviceno) {
        if (requireActivity().getApplication() instanceof VamApplication) {
            VamApplication application = (VamApplication) requireActivity().getApplication();
            application.setDeviceno(deviceno);
        }
    }

    // Despite its name, returns true when at least 1000 ms have passed since the previous call,
    // and it updates lastClickTime on every call. Example: taps at 5000, 5500 and 6400 return
    // true, false and false, because each tap restarts the one-second window.
    public boolean isFastClick(){
        long time = System.currentTimeMillis();
        boolean flag;
        if (time - lastClickTime >= 1000) {
            flag = true;
        } else {
            flag = false;
        }
        lastClickTime = time;
        return flag;
    }
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.device_list_add) {

            // The add button opens the type selector only if the tap passes the one-second
            // debounce.
            if (isFastClick()){
                deviceTypeSelectLauncher.launch("");
            }

        }
    }

    /**
     * 启动扫描 真正的逻辑
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    public void startQRScan() {
        vamAiProBinder.launch("");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result to the generated dispatcher, which then calls
        // startQRScan, onCameraDenied or onCameraNeverAskAgain.
        DeviceListFragmentPermissionsDispatcher.onRequestPermissionsResult(
                this, requestCode, grantResults);
    }

    /**
     * 授权拒绝
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraDenied() {
        Toast.makeText(requireContext(), "permission denied", Toast.LENGTH_SHORT).show();
    }

    /**
     * 授权拒绝 并且不再询问
     */
    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onCameraNeverAskAgain() {

        new AlertDialog.Builder(requireContext())
                .setMessage("扫码功能需要CAMERA权限，是否去设置中设置")
                .setPositiveButton("设置", (dialog, which) -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + requireContext().getPackageName()));
                    startActivity(intent);
                }).setNegativeButton("取消", (dialog, which) -> {

        }).show();
    }

    /**
     * 选择要绑定的设备类型 契约
     */
    class DeviceTypeSelectContract extends ActivityResultContract<String, String> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, String input) {
            return new Intent(requireContext(), DeviceTypeSelectorActivity.class);
        }

        @Override
        public String parseResult(int resultCode, @Nullable Intent intent) {
            return intent != null ? intent.getStringExtra("k50") : "";
        }
    }

    // Opens QRCodeScanningActivity and returns its "SCAN_RESULT" extra, or "" when there is no
    // intent; it ignores the result code.
    class VamAiProZXingContract extends ActivityResultContract<String, String> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, String input) {
            return new Intent(requireActivity(), QRCodeScanningActivity.class);
        }

        @Override
        public String parseResult(int resultCode, @Nullable Intent intent) {
            return intent != null ? intent.getStringExtra("SCAN_RESULT") : "";
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful unpair only logs here; the list is not reloaded.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case DEVICE_UNBIND_RESULT_CODE ->
                        Log.e(TAG, "UnBindSuccess");
                default -> {
                }
            }
        }
    }

    // Despite its name, this only checks that getDeviceInfo succeeds for the device before opening
    // video, and it never reads the response. The "video" parameter carries the device number.
    private void getBatteryInfo(final String tuId, String deviceRegion, String video,  String pwd) {
        Log.d(TAG, "getBatteryInfo, deviceId =" + tuId + " and deviceRegion = " + deviceRegion);
        String ur = ApiConfig.imessUrl("imess/getDeviceInfo");
        Map<String, String> prams = new HashMap<>();
        prams.put("deviceId", tuId);
        SendRequest.PostRequest(ur, prams, new BaseCallBack() {
            @Override
            public void onErr(String err) {
                // If the request fails while the page is shown, the loading dialog is closed and
                // an OfflineDialog with empty handlers is shown; while paused, the failure is
                // ignored.
                if (isPause)//当前页面没有呈现
                    return;
                new Handler(activity.getMainLooper()).post(() -> {
                    disMissDialog();
                    OfflineDialog offlineDialog = new OfflineDialog.Builder()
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
                            .build();
                    offlineDialog.show(getChildFragmentManager(), "");
                });
            }

            @Override
            public void onSus(String data) {
                Log.i(TAG, "get device info:run: open video，data = " + data);
                // Posts to the main looper because openVideo shows a dialog and the callback
                // thread is not known.
                new Handler(activity.getMainLooper()).post(() -> openVideo(tuId, deviceRegion,video,pwd));
            }
        });
    }

    final void openVideo(final String tuId, String deviceRegion, String video,  String pwd) {
        // An empty device number ends the flow with no dialog and no message.
        if (TextUtils.isEmpty(video)) {
            return;
        }
        showDialog();
        openDeviceConnect(tuId,deviceRegion, video,pwd);
    }

    private void openDeviceConnect(final String tuId, String deviceRegion, String video,  String pwd) {
        // With no device id, the dialog just opened is closed and nothing is sent.
        if (TextUtils.isEmpty(tuId)) {
            disMissDialog();
            return;
        }
        String ur = ApiConfig.imessUrl("imess/send");
        Map<String, String> prams = new HashMap<>();
        // The wake-up send uses the device id as both sendId and deviceId, with a fixed userId and
        // message.
        prams.put("userId", "123");
        prams.put("sendId", tuId);
        prams.put("deviceId", tuId);
        prams.put("msg", "zrtalive");
        SendRequest.PostRequest(ur, prams, new BaseCallBack() {
            @Override
            public void onErr(String err) {
                if (isPause)//当前页面没有呈现
                    return;
                new Handler(activity.getMainLooper()).post(() -> {
                    disMissDialog();
                    OfflineDialog offlineDialog = new OfflineDialog.Builder()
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
                            .build();
                    offlineDialog.show(getChildFragmentManager(), "");
                });
            }

            @Override
            public void onSus(String data) {
                Log.i(TAG, "wake up:run: goto VideoActivity，data = " + data);
                // Like the error path, this is dropped while the page is not shown, apart from
                // closing the loading dialog; otherwise VideoActivity starts after 185 ms, if the
                // page is still shown then.
                if (isPause) {//当前页面没有呈现
                    disMissDialog();
                    return;
                }
                // The outer post moves to the main thread, so the no-argument Handler created
                // there runs the delayed start on the main looper.
                new Handler(activity.getMainLooper()).post(() -> new Handler()
                        .postDelayed(() -> {
                            DeviceListFragment.this.disMissDialog();
                            // Checks again after the delay, because the page may have been paused
                            // during the 185 ms.
                            if (isPause)
                                return;
                            Intent intent = new Intent(DeviceListFragment.this.activity, VideoActivity.class);
                            intent.putExtra("video", video);
                            intent.putExtra("pwd", pwd);
                            intent.putExtra("deviceID", tuId);
                            intent.putExtra("mid", loginBean.data.mid);
                            intent.putExtra("deviceArea", deviceRegion);
                            intent.putExtra("isWakeUp", true);//是否是唤醒的
                            startActivity(intent);
                        },185L));
            }
        });
    }

    @Override
    public void representStatusBar() {

    }
}
