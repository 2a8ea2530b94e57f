package com.belmeVex.com.mvp.view.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseFragment;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.contract.NewDeviceContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.model.UnbindModel;
import com.belmeVex.com.mvp.model.meijiadevice.CheckModel;
import com.belmeVex.com.mvp.persenter.NewDevicePresenter;
import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.mvp.view.activity.device.BTConnectActivity;
import com.belmeVex.com.mvp.view.activity.device.DeviceManagerActivity;
import com.belmeVex.com.mvp.view.activity.device.DeviceSettingsActivity;
import com.belmeVex.com.mvp.view.activity.device.NewVideoActivity;
import com.belmeVex.com.mvp.view.activity.share.DeviceReceptionActivity;
import com.belmeVex.com.mvp.view.dialog.DefaultDialog;
import com.belmeVex.com.utils.DeviceHomePreference;
import com.belmeVex.com.utils.DeviceTypeUtils;
import com.belmeVex.com.utils.HomeDeviceSelection;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ToastUtils;
import com.belmeVex.com.utils.TutkPasswordUtils;
import com.belmeVex.com.utils.Utils;
import com.belmeVex.com.utils.ui.XBounceUtil;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * Device tab of the current (J10) cameras: shows the user's home device, which is either an
 * accepted shared device or the last chosen owned one (NewDevicePresenter resolves which, see
 * DeviceHomePreference), with its model, picture and status, and opens the device's screens.
 * With no home device it offers adding one.
 */
public class NewDeviceFragment extends BaseFragment<NewDeviceContract.View, NewDeviceContract.Presenter>
        implements NewDeviceContract.View {

    private static final String TAG = "NewDeviceFragment";

    ImageButton deviceSettingsButton;
    ImageView deviceUnbindGroup;
    ImageView deviceBindBanner;
    TextView mt_device_action;
    TextView mt_device_action_tip;
    TextView homeDeviceModel;
    ImageView mt_device_device_show;
    ImageView mt_device_status;
    ImageView mt_device_unbind;
    ImageView mt_device_playback;
    ImageView mt_device_info;

    private TextView deviceStatusText;
    private View deviceReceptionButton;

    private LoginBean loginBean;

    /**
     * The device the home shows, or null when there is none (yet).
     */
    private CheckModel.DataBean homeDevice;
    /**
     * True when homeDevice was shared with this user by its owner.
     */
    private boolean homeDeviceShared;
    private String homeDeviceType;
    /**
     * True when the last reply said the user has devices but none is chosen as home.
     */
    private boolean hasUnselectedDevices;

    private long lastClickTime;

    public static NewDeviceFragment newInstance() {
        return new NewDeviceFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_device_new;
    }

    @Override
    protected NewDeviceContract.Presenter initPresenter() {
        return new NewDevicePresenter();
    }

    @Override
    protected void initViews(View view) {
        deviceStatusText = view.findViewById(R.id.mt_device_status_text);
        deviceReceptionButton = view.findViewById(R.id.mt_device_reception);
        Typeface pingFangMedium = TextStyleUtils.createTypeface(requireContext(), "pingfang_medium.ttf");
        mt_device_action.setTypeface(pingFangMedium);
        mt_device_action_tip.setTypeface(pingFangMedium);
        homeDeviceModel.setTypeface(pingFangMedium);
    }

    @Override
    protected void initDatas() {
        loginBean = Utils.getLoginNews();
        // Until the first reply arrives the page shows the model chosen for the account, without
        // device controls.
        showNoDevice();
    }

    @Override
    public void representStatusBar() {
        BarUtils.setStatusBarLightMode(requireActivity(), true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from binding, the device manager or sharing may have changed the home
        // device, so it is resolved again every time the page shows.
        if (!isHidden()) {
            refreshHome();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            refreshHome();
        }
    }

    private String mid() {
        return loginBean != null && loginBean.data != null ? loginBean.data.mid : "";
    }

    /**
     * Asks the presenter for the home device; the answer arrives in checkAllSus or showEmptyHome.
     */
    public void refreshHome() {
        if (mPresenter == null || TextUtils.isEmpty(mid())) {
            return;
        }
        mPresenter.checkAll(activity, mid());
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.mt_device_add) {
            openAddDevice();
            return;
        }
        if (id == R.id.mt_device_status) {
            // Shows the status again and re-reads the home device.
            if (homeDevice == null) {
                ToastUtils.showToast(R.string.no_equipment);
            } else {
                ToastUtils.showToast(isHomeDeviceOnline()
                        ? R.string.device_enter_to_video : R.string.device_enter_to_video_offline);
            }
            refreshHome();
            return;
        }
        // Every other button acts on the home device.
        if (homeDevice == null) {
            ToastUtils.showToast(R.string.no_equipment);
            return;
        }
        if (id == R.id.mt_device_action || id == R.id.mt_device_action_tip) {
            XBounceUtil.startXBounce(view);
            if (isFastClick()) {
                new Handler().postDelayed(this::openLiveVideo, 125);
            }
        } else if (id == R.id.mt_device_settings) {
            openSettings();
        } else if (id == R.id.mt_device_unbind) {
            confirmUnbind();
        } else if (id == R.id.mt_device_playback) {
            openPlayback();
        } else if (id == R.id.mt_device_info) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).openDeviceInfoPage();
            }
        } else if (id == R.id.mt_device_reception) {
            openReception();
        }
    }

    /**
     * Returns true only when at least 1000 ms have passed since the previous call.
     */
    private boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean flag = time - lastClickTime >= 1000;
        lastClickTime = time;
        return flag;
    }

    private void openLiveVideo() {
        if (!isAdded() || homeDevice == null) {
            return;
        }
        Intent intent = new Intent(requireActivity(), NewVideoActivity.class);
        intent.putExtra("video", homeDevice.getDeviceNo());
        intent.putExtra("pwd", homeDevicePassword());
        intent.putExtra("deviceID", homeDevice.getDeviceId());
        intent.putExtra("deviceNo", homeDevice.getDeviceNo());
        intent.putExtra("mid", mid());
        intent.putExtra("deviceArea", homeDeviceArea());
        intent.putExtra("deviceType", homeDeviceType);
        intent.putExtra("isShare", homeDeviceShared);
        startActivity(intent);
    }

    private void openSettings() {
        Intent intent = new Intent(requireActivity(), DeviceSettingsActivity.class);
        // DeviceSettingsActivity reads these keys built from class names: "StringCharSequence"
        // is the type, "String" the device number and "CharSequence" the device id.
        intent.putExtra(String.class.getSimpleName() + CharSequence.class.getSimpleName(), homeDeviceType);
        intent.putExtra(String.class.getSimpleName(), homeDevice.getDeviceNo());
        intent.putExtra(CharSequence.class.getSimpleName(), homeDevice.getDeviceId());
        intent.putExtra("video", homeDevice.getDeviceNo());
        intent.putExtra("pwd", homeDevicePassword());
        startActivity(intent);
    }

    private void confirmUnbind() {
        new DefaultDialog.Builder()
                .tipsContent(R.string.dialog_tips_unpair)
                .cancelText(R.string.dialog_cancel)
                .onSureClickListener(new DefaultDialog.OnSureClickListener() {
                    @Override
                    public void sure() {
                        if (homeDevice == null || mPresenter == null) {
                            return;
                        }
                        showDialog();
                        if (homeDeviceShared) {
                            // A shared device is not unbound; the share received is deleted.
                            mPresenter.unbindSharedDevice(activity, homeDevice.getShareRelationId(),
                                    homeDevice.getDeviceNo());
                        } else {
                            mPresenter.unbind(activity, homeDevice.getDeviceId(), mid());
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                })
                .build()
                .show(getChildFragmentManager(), "");
    }

    private void openPlayback() {
        if (!DeviceTypeUtils.supportsPlayback(homeDeviceType)) {
            DeviceTypeUtils.showUnsupportedFeatureToast(requireContext(), homeDeviceType);
            return;
        }
        // The page reads the device from the credentials persistPlaybackCredentials stored.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).openPlaybackPage();
        }
    }

    private void openReception() {
        Intent intent = new Intent(requireActivity(), DeviceReceptionActivity.class);
        intent.putExtra("deviceNo", homeDevice.getDeviceNo());
        // Only the owner may share the device on.
        intent.putExtra("canShare", !homeDeviceShared);
        startActivity(intent);
    }

    /**
     * With devices on the account the device manager opens (where devices are added, chosen as
     * home and shared). Without any, binding starts directly; the devices owned now are saved
     * first so that the new one becomes the home device once it shows up.
     */
    private void openAddDevice() {
        if (homeDevice != null || hasUnselectedDevices) {
            startActivity(new Intent(requireActivity(), DeviceManagerActivity.class));
            return;
        }
        if (mPresenter instanceof NewDevicePresenter && !TextUtils.isEmpty(mid())) {
            ((NewDevicePresenter) mPresenter).prepareNewDeviceHomeSelection(mid(), () -> {
                if (isAdded()) {
                    startBinding();
                }
            });
        } else {
            startBinding();
        }
    }

    private void startBinding() {
        Intent intent = new Intent(requireActivity(), BTConnectActivity.class);
        intent.putExtra("isCode", true);
        intent.putExtra("isAdd", true);
        startActivity(intent);
    }

    @Override
    public void checkAllSus(Context context, CheckModel sourceModel, CheckModel targetModel) {
        disMissDialog();
        if (!isAdded() || homeDeviceModel == null) {
            return;
        }
        String mid = mid();
        List<CheckModel.DataBean> ownedDevices = sourceModel.getData();
        List<CheckModel.DataBean> sharedDevices = targetModel.getData();

        CheckModel.DataBean device = null;
        boolean shared = false;
        String sharedType = DeviceHomePreference.getHomeSharedDeviceType(mid);
        if (!TextUtils.isEmpty(sharedType)) {
            device = findHomeSharedDevice(sharedDevices, sharedType);
            shared = device != null;
        }
        if (device == null) {
            device = HomeDeviceSelection.ownedDetail(ownedDevices, DeviceHomePreference.getLastOwnDeviceNo(mid));
        }
        if (device == null && ownedDevices != null) {
            // The saved device is no longer in the list: the first owned device takes its place.
            for (CheckModel.DataBean owned : ownedDevices) {
                if (owned != null && !TextUtils.isEmpty(owned.getDeviceNo())) {
                    device = owned;
                    String type = TextUtils.isEmpty(owned.getDeviceType())
                            ? DeviceTypeUtils.getSelectedDeviceType(mid) : owned.getDeviceType();
                    DeviceHomePreference.saveLastOwnDevice(mid, type, owned.getDeviceNo());
                    break;
                }
            }
        }
        if (device == null) {
            showEmptyHome(!isEmpty(ownedDevices) || !isEmpty(sharedDevices));
            return;
        }
        showDevice(device, shared);
    }

    private static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * The home share is the first received device of the saved type whose share status is "1";
     * failing that, the first one with status "1".
     */
    private CheckModel.DataBean findHomeSharedDevice(List<CheckModel.DataBean> sharedDevices, String type) {
        if (sharedDevices == null) {
            return null;
        }
        CheckModel.DataBean fallback = null;
        for (CheckModel.DataBean device : sharedDevices) {
            if (device == null || TextUtils.isEmpty(device.getDeviceNo()) || !"1".equals(device.getStatus())) {
                continue;
            }
            if (type.equals(device.getDeviceType())) {
                return device;
            }
            if (fallback == null) {
                fallback = device;
            }
        }
        return fallback;
    }

    private void showDevice(CheckModel.DataBean device, boolean shared) {
        homeDevice = device;
        homeDeviceShared = shared;
        hasUnselectedDevices = false;
        homeDeviceType = TextUtils.isEmpty(device.getDeviceType())
                ? DeviceTypeUtils.getSelectedDeviceType(mid()) : device.getDeviceType();
        MMKVHelper.getInstance().getDefault().encode("SELECTED_DEVICE_NO", device.getDeviceNo());
        persistPlaybackCredentials();

        homeDeviceModel.setText(DeviceTypeUtils.getDisplayDeviceName(requireContext(), homeDeviceType));
        mt_device_device_show.setImageResource(R.drawable.dts_tv_content_m50x_icon);
        mt_device_device_show.setVisibility(View.VISIBLE);

        deviceBindBanner.setVisibility(View.VISIBLE);
        deviceUnbindGroup.setVisibility(View.GONE);
        deviceSettingsButton.setVisibility(View.VISIBLE);
        mt_device_action.setVisibility(View.VISIBLE);
        mt_device_action_tip.setVisibility(View.VISIBLE);
        mt_device_status.setVisibility(View.VISIBLE);
        mt_device_unbind.setVisibility(View.VISIBLE);
        mt_device_info.setVisibility(View.VISIBLE);
        mt_device_playback.setVisibility(DeviceTypeUtils.supportsPlayback(homeDeviceType) ? View.VISIBLE : View.GONE);
        setReceptionVisible(true);

        boolean online = isHomeDeviceOnline();
        mt_device_status.setImageResource(online ? R.drawable.item_device_status_online
                : R.drawable.mt_device_offline_background);
        mt_device_action_tip.setText(online ? R.string.device_enter_to_video : R.string.device_enter_to_video_offline);
        if (deviceStatusText != null) {
            if (shared) {
                String from = !TextUtils.isEmpty(device.getBindUserNickname()) ? device.getBindUserNickname()
                        : !TextUtils.isEmpty(device.getBindUserAccount()) ? device.getBindUserAccount() : "-";
                deviceStatusText.setText(getString(R.string.device_manager_from, from));
            } else {
                deviceStatusText.setText(getString(R.string.device_manager_id, device.getDeviceNo()));
            }
        }
    }

    /**
     * The layout without a home device: the selected model, the add button and, when the account
     * has devices but none is chosen, the hint to choose one.
     */
    private void showNoDevice() {
        homeDevice = null;
        homeDeviceShared = false;
        homeDeviceType = DeviceTypeUtils.getSelectedDeviceType(mid());
        homeDeviceModel.setText(DeviceTypeUtils.getDisplayDeviceName(requireContext(), homeDeviceType));
        mt_device_device_show.setImageResource(R.drawable.dts_tv_content_m50x_icon);

        deviceBindBanner.setVisibility(View.GONE);
        deviceUnbindGroup.setVisibility(View.VISIBLE);
        deviceSettingsButton.setVisibility(View.GONE);
        mt_device_action.setVisibility(View.GONE);
        mt_device_action_tip.setVisibility(View.GONE);
        mt_device_unbind.setVisibility(View.GONE);
        mt_device_playback.setVisibility(View.GONE);
        mt_device_info.setVisibility(View.GONE);
        setReceptionVisible(false);
        mt_device_status.setVisibility(View.VISIBLE);
        mt_device_status.setImageResource(R.drawable.item_device_status_unbind);
        if (deviceStatusText != null) {
            deviceStatusText.setText(hasUnselectedDevices ? R.string.label_tv_device_list_tip : R.string.no_equipment);
        }
    }

    private void setReceptionVisible(boolean visible) {
        if (deviceReceptionButton != null) {
            deviceReceptionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Online state is kept as a bool under "[deviceNo]isonline" in the default MMKV (the device
     * manager removes it with the device). NewVideoActivity writes it when it connects or gives up
     * connecting; a device with no stored state counts as online.
     */
    private boolean isHomeDeviceOnline() {
        if (homeDevice == null || TextUtils.isEmpty(homeDevice.getDeviceNo())) {
            return false;
        }
        return MMKVHelper.getInstance().getDefault().decodeBool(homeDevice.getDeviceNo() + "isonline", true);
    }

    /**
     * The TUTK password is derived from the owner's mid: the user's own for an owned device, the
     * sharer's for a shared one.
     */
    private String homeDevicePassword() {
        String ownerMid = homeDeviceShared && !TextUtils.isEmpty(homeDevice.getBindUserMid())
                ? homeDevice.getBindUserMid() : mid();
        return TutkPasswordUtils.buildTutkPassword(homeDevice.getDeviceId(), homeDevice.getDeviceNo(), ownerMid);
    }

    private String homeDeviceArea() {
        String area = homeDevice.getArea();
        return TextUtils.isEmpty(area) ? "cn" : area;
    }

    /**
     * Stores the home device's TUTK uid and password in the user's MMKV, where the device
     * information and playback pages read them (PlaybackDeviceCredentialResolver).
     */
    private void persistPlaybackCredentials() {
        String mid = mid();
        if (TextUtils.isEmpty(mid) || TextUtils.isEmpty(homeDevice.getDeviceId())
                || TextUtils.isEmpty(homeDevice.getDeviceNo())) {
            return;
        }
        MMKV mmkv = MMKVHelper.getInstance().getUserDefault(mid);
        mmkv.encode("mid_deviceid", homeDevice.getDeviceId());
        mmkv.encode("mid_deviceno", homeDevice.getDeviceNo());
        mmkv.encode("mid_devicetutkuid", homeDevice.getDeviceNo());
        mmkv.encode("mid_devicetutkpwd", homeDevicePassword());
    }

    /**
     * After the home device was unbound (or its share deleted) no device is home; the device
     * manager is where the user picks the next one.
     */
    private void onHomeDeviceRemoved() {
        String mid = mid();
        if (homeDevice != null && !TextUtils.isEmpty(homeDevice.getDeviceNo())) {
            MMKVHelper.getInstance().getDefault().removeValueForKey(homeDevice.getDeviceNo() + "isonline");
        }
        DeviceHomePreference.clearHomeSelection(mid);
        MMKVHelper.getInstance().getDefault().removeValueForKey("SELECTED_DEVICE_NO");
        showNoDevice();
        refreshHome();
    }

    @Override
    public void unbindSus(Context context, UnbindModel model) {
        disMissDialog();
        ToastUtils.showToast(R.string.unbind_sus);
        if (isAdded()) {
            onHomeDeviceRemoved();
        }
    }

    @Override
    public void unbindSharedSus(Context context, Base model) {
        disMissDialog();
        ToastUtils.showToast(R.string.unbind_sus);
        if (isAdded()) {
            onHomeDeviceRemoved();
        }
    }

    /**
     * @param isEmpty true when the account has devices (owned or shared) but none is chosen as
     *                home, false when it has none at all
     */
    @Override
    public void showEmptyHome(boolean isEmpty) {
        disMissDialog();
        if (!isAdded() || homeDeviceModel == null) {
            return;
        }
        hasUnselectedDevices = isEmpty;
        showNoDevice();
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        // The page keeps what it shows; a failed refresh only tells the user.
        disMissDialog();
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showToast(errorMsg);
        }
    }

    @Override
    public void inTokenError() {
        disMissDialog();
        reStartLogin();
    }
}
