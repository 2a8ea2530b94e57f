/*
 * Shows two switchable lists for the signed-in user: contacts the user shares devices with (share
 * tab) and devices shared to the user (reception tab). initDatas reads the stored user JSON, the
 * per-user device type and the starting tab, and getInitData asks the presenter for the current
 * tab's list. The presenter answers through the ShareContract.View callbacks, each of which builds
 * a fresh adapter. Tapping a camera-style reception row runs getBatteryInfo, then openVideo, then
 * Wakeup, then VideoActivity, passing device details through shared fields. Deletes and nickname
 * edits go to the presenter, and their success callbacks update rows and send Base64-encoded JSON
 * commands over RTM.
 */
package com.belmeVex.com.mvp.view.activity.share;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.belmeVex.com.R;
import com.belmeVex.com.adapter.ShareAdapter;
import com.belmeVex.com.adapter.ShareReceptionAdapter;
import com.belmeVex.com.adapter.VamAiProShareAdapter;
import com.belmeVex.com.adapter.VamAiProShareReceptionAdapter;
import com.belmeVex.com.adapter.VamAllReceptionAdapter;
import com.belmeVex.com.agora.data.rtm.RtmTransferCommand;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.base.BaseCallBack;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.http.ApiConfig;
import com.belmeVex.com.http.SendRequest;
import com.belmeVex.com.mvp.contract.ShareContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.CheckBean;
import com.belmeVex.com.mvp.model.CheckModel;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.model.LoginsBean;
import com.belmeVex.com.mvp.model.ReceptionBean;
import com.belmeVex.com.mvp.model.VamAIProBean;
import com.belmeVex.com.mvp.model.VamAIReceptionBean;
import com.belmeVex.com.mvp.model.VamAIShareBean;
import com.belmeVex.com.mvp.model.VamAllReceptionsBean;
import com.belmeVex.com.mvp.persenter.SharePresenter;
import com.belmeVex.com.mvp.view.activity.agora.CallEventActivity;
import com.belmeVex.com.mvp.view.activity.device.VideoActivity;
import com.belmeVex.com.mvp.view.dialog.UpdateFriendNameDialog;
import com.belmeVex.com.utils.TextStyleUtils;
import com.belmeVex.com.utils.ToastUtils;
import com.belmeVex.com.utils.TutkPasswordUtils;
import com.belmeVex.com.utils.ui.XBounceUtil;
import com.belmeVex.com.widget.refresh.SwipeRecyclerView;
import com.belmeVex.com.widget.refresh.VerticalSwipeRefreshLayout;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves both as the click listener for the header controls and as the presenter's view, so every
 * list reply, error and token failure lands here.
 */
public class ShareActivity extends BaseActivity<ShareContract.View, ShareContract.Presenter> implements View.OnClickListener, ShareContract.View {
    private static final String TAG = "ShareActivity";
    /**
     * Set to true by either checkSus when the check reply lists no devices; while true, the share
     * button shows a toast instead of opening ShareFindActivity.
     */
    private boolean isNullShare;
    private SwipeRecyclerView rvDatas;
    private ImageView shareListBack;
    private ImageView shareListShareAction;
    private ConstraintLayout shareListReceptionRadioContainer;
    private ImageView receptionCheckedImageView;
    private TextView receptionCheckedLabel;
    private ConstraintLayout shareListShareRadioContainer;
    private ImageView shareCheckedImageView;
    private TextView shareCheckedLabel;
    private VerticalSwipeRefreshLayout refresher;
    private ConstraintLayout noDataTipContainer;

    /**
     * Pixel padding read from a dimension resource and applied to the tab label that is not
     * selected.
     */
    private int extendpadding;
    private boolean isPressR;
    private boolean isShareVideo;
    /**
     * Time in milliseconds of the last isFastClick call, used to throttle row taps.
     */
    private long lastClickTime;

    private LoginBean loginBean;

    /**
     * Written only by selectDevice.
     */
    private int selectPos = 0;
    /**
     * deviceId, deviceRegion, video and pwd hold the connection details of the last tapped
     * reception row. They are set before the online check starts and read later by openVideo and
     * Wakeup, so a second tap before the replies arrive overwrites them.
     */
    private String deviceId = null;
    private String deviceRegion = null;
    private String video = null;
    private String pwd = null;
    /**
     * Read per user id in initDatas and passed to both check and getShareList.
     */
    String selectedDeviceType;//当前设备型号
    /**
     * Id of the contact being deleted, kept until deleteShareSus builds its RTM command.
     */
    private String deleteId;
    private VamAiProShareAdapter vamAiProShareAdapter;
    /**
     * clickBean and modifyName keep the edited share row and its new name from the dialog's
     * confirm until modifyFriendNickNameSus runs.
     */
    private VamAIShareBean.DataDTO clickBean;
    private String modifyName = "";
    private VamAiProShareReceptionAdapter vamAiProShareReceptionAdapter;
    /**
     * Reception row whose nickname is being edited, from either reception list, kept for
     * modifyReceptionNickSus.
     */
    private VamAIReceptionBean.DataDTO mReceptionBean;
    private VamAllReceptionAdapter vamAllReceptionAdapter;

    /**
     * Static, so one value is shared by every instance of this activity; initDatas overwrites it
     * from the intent each time.
     */
    private static boolean isReception;


    /**
     * Attaches this view before returning, so the presenter can deliver callbacks to the activity.
     */
    @Override
    protected ShareContract.Presenter initPresenter() {
        SharePresenter sharePresenter = new SharePresenter();
        sharePresenter.attachView(this);
        return sharePresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    /**
     * Binds the header tabs, the list and the empty-state tip, and applies one font to the labels.
     * Pull-to-refresh reloads the current tab through getInitData.
     */
    @Override
    protected void initViews() {
        Typeface typeface = TextStyleUtils.createTypeface(this, "pingfang_medium.ttf");
        extendpadding = getResources().getDimensionPixelSize(R.dimen.share_tv_expand_padding);
        refresher = findViewById(R.id.refresher);
        refresher.setColorSchemeColors(ContextCompat.getColor(this, R.color.themeColor));
        refresher.setOnRefreshListener(() -> {
            getInitData();
        });
        rvDatas = findViewById(R.id.rvDatas);
        // The spinner starts on and is cleared only by a list reply or showError.
        refresher.setRefreshing(true);
        shareListBack = findViewById(R.id.sl_iv_back);
        shareListBack.setOnClickListener(this);
        shareListShareRadioContainer = findViewById(R.id.sl_tv_share);
        shareListShareRadioContainer.setOnClickListener(this);
        shareCheckedImageView = findViewById(R.id.sl_tv_share_bottom);
        shareCheckedLabel = findViewById(R.id.sl_tv_share_plus);
        shareCheckedLabel.setTypeface(typeface);
        shareListReceptionRadioContainer = findViewById(R.id.sl_tv_reception);
        shareListReceptionRadioContainer.setOnClickListener(this);
        receptionCheckedImageView = findViewById(R.id.sl_tv_reception_bottom);
        receptionCheckedLabel = findViewById(R.id.sl_tv_reception_plus);
        receptionCheckedLabel.setTypeface(typeface);
        shareListShareAction = findViewById(R.id.sl_iv_share_action);
        shareListShareAction.setOnClickListener(this);

        noDataTipContainer = findViewById(R.id.rv_no_datas_tip_container);
        TextView shareMissingTip = findViewById(R.id.rv_share_nodatas_tip);
        shareMissingTip.setTypeface(typeface);
    }

    /**
     * Returns without a request when no user is loaded. The reception tab fetches all receptions
     * and hides the share button. The share tab fetches shares filtered by selectedDeviceType,
     * passing the fixed arguments 1 and 1000, and shows the button.
     */
    private void getInitData() {
        if (loginBean == null) {
            return;
        }
        if (loginBean.data == null) {
            return;
        }
        if (isReception) {
            mPresenter.getAllShareReception(this, loginBean.data.mid);
            shareListShareAction.setVisibility(View.GONE);
        } else {
            Log.e("dev_user","mid = " + loginBean.data.mid + ",selectedDeviceType = " + selectedDeviceType);
            mPresenter.getShareList(this, loginBean.data.mid, 1, 1000, selectedDeviceType);
            shareListShareAction.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Needs a user JSON stored under "user", because loginBean.data.mid is read here without the
     * null checks used in getInitData.
     */
    @Override
    protected void initDatas() {
        String str = MMKVHelper.getInstance().getDefault().decodeString("user");

        loginBean = new Gson().fromJson(str, LoginBean.class);
        // Device type is stored per user id and defaults to "vamAi-01" when nothing is stored.
        selectedDeviceType = SPUtils.getInstance().getString(loginBean.data.mid, "vamAi-01");
        // On finger-up, closes any open swipe menus. Returning false lets the list still handle
        // the same touch for scrolling and item clicks.
        rvDatas.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (view.getId() != 0) {
                    rvDatas.closeSwipeItems();
                }
            }
            return false;
        });
        // The reply arrives at one of the checkSus overloads and may set isNullShare.
        mPresenter.check(this, loginBean.data.mid, selectedDeviceType);

        // The tab comes from the "isReception" extra, and the share tab is the default.
        if (getIntent() != null) {
            isReception = getIntent().getBooleanExtra("isReception", false);
        }else {
            isReception = false;
        }
        // Only the tab visuals change here; onResume loads the list through getInitData.
        if (!isReception) {
            shareUIChange();
        } else {
            receptionUIChange();
        }
    }

    /**
     * Reloads on every return to the foreground, so the list reflects changes made in screens
     * started from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getInitData();
    }

    /**
     * Second step of the video chain, reached from getBatteryInfo's success. It does nothing when
     * no device number was stored. Otherwise it shows the loading dialog, which every exit path of
     * Wakeup later dismisses.
     */
    private void openVideo() {
        if (TextUtils.isEmpty(video)) {
            return;
        }
        showDialog();
        Wakeup();
    }

    /**
     * Any success reply counts as online; the response body is not read. Both callbacks post to a
     * Handler on the main looper before touching the dialog or showing a toast, because those need
     * the UI thread.
     */
    private void getBatteryInfo() {//判断设备是否在线
        String url = ApiConfig.imessUrl("imess/getDeviceInfo");
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", deviceId);
        Log.e("dev_user", "getBatteryInfo" + deviceId);
        SendRequest.PostRequest(url, map, new BaseCallBack() {
            @Override
            public void onErr(String response) {
                Handler mHandler = new Handler(getMainLooper());
                mHandler.post(() -> {
                    disMissDialog();
                    ToastUtils.showToast(R.string.dialog_off_line);
                });
            }

            @Override
            public void onSus(String response) {
                Handler mHandler = new Handler(getMainLooper());
                mHandler.post(() -> {
                    openVideo();
                });
            }
        });
    }

    /**
     * Header clicks play the bounce animation first. The 125 ms delay lets it run before
     * navigating or reloading.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sl_iv_back:
                finish();
                break;
            case R.id.sl_iv_share_action:
                // Blocks the share screen when the check found no devices.
                if (isNullShare) {
                    ToastUtils.showToast(R.string.no_equipment);
                    return;
                }
                XBounceUtil.startXBounce(v);
                new Handler().postDelayed(() -> {
                    Intent intent = new Intent();
                    intent.setClass(ShareActivity.this, ShareFindActivity.class);
                    startActivity(intent);
                }, 125);
                break;

            case R.id.sl_tv_reception:
                XBounceUtil.startXBounce(v);
                // The flag is switched before the delayed reload, so getInitData fetches the newly
                // chosen tab.
                isReception = true;
                receptionUIChange();
                new Handler().postDelayed(() -> {
                    getInitData();
                }, 125);
                break;

            case R.id.sl_tv_share:
                XBounceUtil.startXBounce(v);
                isReception = false;
                shareUIChange();
                new Handler().postDelayed(() -> {
                    getInitData();
                }, 125);
                break;
        }
    }

    /**
     * 分享列表数据回调
     *
     * @param base
     */
    @Override
    public void getShareListSus(LoginsBean base) {
        refresher.setRefreshing(false);
        rvDatas.setLayoutManager(new LinearLayoutManager(this));
        ShareAdapter adapters = new ShareAdapter(ShareActivity.this);
        adapters.setListener(new ShareAdapter.OnItemClickListener<LoginsBean.DataDTO>() {
            @Override
            public void onShareItemClick(LoginsBean.DataDTO shareBean) {
                Log.d(TAG, "onShareItemClick, mid = " + shareBean.mid + " and deviceNo = " + shareBean.deviceno);

                rvDatas.closeSwipeItems();
            }

            @Override
            public void onDeleteShare(LoginsBean.DataDTO shareBean) {
                // A delete needs the contact id, the device number and a loaded user. The dialog
                // shown here is dismissed by deleteShareSus or showError.
                if (shareBean.mid == null) {
                    return;
                }
                if (shareBean.deviceno == null) {
                    return;
                }
                if (loginBean == null) {
                    return;
                }
                deleteId = shareBean.mid;
                showDialog();
                mPresenter.deleteShare(ShareActivity.this, loginBean.data.mid, deleteId, shareBean.deviceno);
            }
        });
        rvDatas.setAdapter(adapters);
        adapters.setShares(base.data);
        noDataTipContainer.setVisibility(base.data == null || base.data.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getShareListSus(VamAIShareBean base) {
        refresher.setRefreshing(false);
        rvDatas.setLayoutManager(new LinearLayoutManager(this));
        vamAiProShareAdapter = new VamAiProShareAdapter(ShareActivity.this);

        vamAiProShareAdapter.setListener(new VamAiProShareAdapter.OnItemClickListener<VamAIShareBean.DataDTO>() {
            @Override
            public void onModifyNick(VamAIShareBean.DataDTO shareBean) {
                // Saved because the success callback arrives later and needs the friend id and
                // device number for the RTM command.
                clickBean = shareBean;
                UpdateFriendNameDialog updateFriendNameDialog = new UpdateFriendNameDialog(true);
                updateFriendNameDialog.setOnUpdateName(s -> {
                    modifyName = s;
                    // Sends the user's mid, the friend id, the device number, the new name and the
                    // row id.
                    mPresenter.modifyFriendNickName(ShareActivity.this, /*mid*/loginBean.data.mid, /*friend*/clickBean.friend, /*deviceNo*/clickBean.deviceNo, s, clickBean.id);
                });
                updateFriendNameDialog.show(getSupportFragmentManager(), "UpdateFriendNameDialog");
            }

            @Override
            public void onShareItemClick(VamAIShareBean.DataDTO shareBean) {
                Log.d(TAG, "onShareItemClick, friend = " + shareBean.friend + " and deviceNo = " + shareBean.deviceNo);

                rvDatas.closeSwipeItems();
            }

            @Override
            public void onDeleteShare(VamAIShareBean.DataDTO shareBean) {
                if (shareBean.friend == null) {
                    return;
                }
                if (shareBean.deviceNo == null) {
                    return;
                }
                if (loginBean == null) {
                    return;
                }
                deleteId = shareBean.friend;
                showDialog();
                mPresenter.deleteShare(ShareActivity.this, loginBean.data.mid, deleteId, shareBean.deviceNo);
            }
        });
        rvDatas.setAdapter(vamAiProShareAdapter);
        vamAiProShareAdapter.setShares(base.getData());
        noDataTipContainer.setVisibility(base.getData() == null || base.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getShareReceptionListSus(ReceptionBean base) {
        refresher.setRefreshing(false);
        rvDatas.setLayoutManager(new LinearLayoutManager(this));
        ShareReceptionAdapter adapter = new ShareReceptionAdapter(ShareActivity.this);
        adapter.setListener(new ShareReceptionAdapter.OnItemClickListener<ReceptionBean.DataDTO>() {
            @Override
            public void onReceptionItemClick(ReceptionBean.DataDTO receptionBean) {
                video = receptionBean.getDeviceno();
                deviceId = receptionBean.getDeviceId();
                deviceRegion = receptionBean.getArea();
                // A missing or empty area falls back to "cn", which is passed to VideoActivity as
                // deviceArea.
                if (deviceRegion == null || "".equals(deviceRegion)) {
                    deviceRegion = "cn";
                }

                // Stops before the request chain when there is no device id, although video and
                // deviceRegion have already been overwritten.
                if (TextUtils.isEmpty(deviceId)) {
                    return;
                }
                // The password is built by TutkPasswordUtils from the device id, device number and
                // owner mid of the tapped row.
                pwd = TutkPasswordUtils.buildTutkPassword(receptionBean.getDeviceId(), receptionBean.getDeviceno(), receptionBean.getMid());
                Log.d(TAG, "onReceptionItemClick, deviceId = " + deviceId + ", deviceRegion = " + deviceRegion + ", video = " + video + " and video = " + video);

                // Calls within 1000 ms of the previous tap are dropped; see isFastClick.
                if (isFastClick())
                    getBatteryInfo();
            }
        });
        rvDatas.setAdapter(adapter);
        Log.i("dev_list", (base.getData() == null ? 0 : base.getData().size()) + "----");
        adapter.setReceptions(base.getData());
        noDataTipContainer.setVisibility(base.getData() == null || base.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getShareReceptionListSus(VamAIReceptionBean vamAIReceptionBean) {
        refresher.setRefreshing(false);
        List<VamAIReceptionBean.DataDTO> dataDTOList = vamAIReceptionBean.getData();
        rvDatas.setLayoutManager(new LinearLayoutManager(this));
        vamAiProShareReceptionAdapter = new VamAiProShareReceptionAdapter(ShareActivity.this);
        vamAiProShareReceptionAdapter.setListener(new VamAiProShareReceptionAdapter.OnReceptionViewHolderViewClickListener<VamAIReceptionBean.DataDTO>() {
            @Override
            public void onItemViewClick(VamAIReceptionBean.DataDTO receptionBean) {
                Log.e("dev_user","VamAiProShareReceptionAdapter is clicked, receptionBean = " + receptionBean);
                if(isFastClick()){
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        Intent intent = new Intent(ShareActivity.this, CallEventActivity.class);
                        intent.putExtra("deviceNo", receptionBean.deviceNo);//deviceno
                        startActivity(intent);
                    }, 125);
                }
            }

            @Override
            public void modifyReceptionNick(VamAIReceptionBean.DataDTO receptionBean) {
                Log.e("dev_user","is Clicked");
                mReceptionBean = receptionBean;
                UpdateFriendNameDialog updateFriendNameDialog = new UpdateFriendNameDialog(false);
                updateFriendNameDialog.setOnUpdateName(s -> {
                    modifyName = s;
                    mPresenter.modifyReceptionNick(ShareActivity.this, /*deviceNo*/mReceptionBean.deviceNo,s,/*id*/mReceptionBean.id);
                });
                updateFriendNameDialog.show(getSupportFragmentManager(), "UpdateFriendNameDialog");
            }
        });
        rvDatas.setAdapter(vamAiProShareReceptionAdapter);
        vamAiProShareReceptionAdapter.setReceptions(dataDTOList);
        noDataTipContainer.setVisibility(dataDTOList == null || dataDTOList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Third step of the video chain. It posts deviceId as both sender and target, with fixed
     * userId and msg values. On error it dismisses the dialog and shows the offline toast. On
     * success it waits 185 ms, then opens VideoActivity with the stored fields plus isShare and
     * isWakeUp set to true.
     */
    private void Wakeup() {
        // Dismisses the dialog opened by openVideo so it is not left showing.
        if (TextUtils.isEmpty(deviceId)) {
            disMissDialog();
            return;
        }
        String url = ApiConfig.imessUrl("imess/send");
        Map<String, String> map = new HashMap<>();
        map.put("userId", "123");
        map.put("sendId", deviceId);
        map.put("deviceId", deviceId);
        map.put("msg", "zrtalive");
        SendRequest.PostRequest(url, map, new BaseCallBack() {
            @Override
            public void onErr(String response) {
                Handler mHandler = new Handler(getMainLooper());
                mHandler.post(() -> {
                    disMissDialog();
                    ToastUtils.showToast(R.string.dialog_off_line);
                });
            }

            @Override
            public void onSus(String response) {
                Log.i(TAG, "wake up:run: goto VideoActivity");
                // The Handler is created inside runOnUiThread, so its no-argument constructor
                // binds to the main looper rather than to the callback's thread.
                runOnUiThread(() -> {
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        disMissDialog();
                        Intent intent = new Intent(ShareActivity.this, VideoActivity.class);
                        intent.putExtra("video", video);
                        intent.putExtra("pwd", pwd);
                        intent.putExtra("deviceID", deviceId);
                        intent.putExtra("mid", loginBean.data.mid);
                        intent.putExtra("isShare", true);
                        intent.putExtra("deviceArea", deviceRegion);
                        intent.putExtra("isWakeUp", true);
                        startActivity(intent);
                    }, 185);
                });
            }
        });
    }

    /**
     * Returns true when at least 1000 ms have passed since the previous call, and every call
     * resets the timestamp, even a rejected one. With taps at 5000, 5600 and 6300 ms, the first
     * passes, the second fails (600 ms), and the third also fails (700 ms since 5600).
     */
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean flag = (time - lastClickTime) >= 1000;
        lastClickTime = time;
        return flag;
    }

    @Override
    public void deleteShareSus(Base base) {
        disMissDialog();
        // Send an RTM command so the device drops the deleted contact
        int flag = 2;
        // Flag 2 here and flag 1 in modifyFriendNickNameSus are the two flag values this class
        // passes. The name is empty because the contact is being removed.
        RtmTransferCommand updateDeleteContactCommand = RtmTransferCommand.updateContactCommand(flag, deleteId, "");
        String updateJsonObject = GsonUtils.toJson(updateDeleteContactCommand);
        Log.d(TAG, " updateContact command = " + updateDeleteContactCommand + " and its json object string = " + updateJsonObject);
        // The Gson JSON string is Base64-encoded into the bytes handed to RTM.
        byte[] commandBytes = EncodeUtils.base64Encode(updateJsonObject);
        Log.e(TAG, "@@, 更新联系人字节码 = " + Arrays.toString(commandBytes));
        // The target is the application's current device number, not the deleted row's;
        // modifyFriendNickNameSus instead targets clickBean.deviceNo.
        application().sendCommandMessageUsingRtm(commandBytes, application().getDeviceno());
        getInitData();
    }


    /**
     * Records the position and reruns the check through a two-argument overload reached by casting
     * to SharePresenter.
     */
    public void selectDevice(int pos) {
        selectPos = pos;
        ((SharePresenter) mPresenter).check(this, loginBean.data.mid);
    }

    /**
     * Only an empty list changes the flag; a non-empty reply leaves isNullShare as it was.
     */
    @Override
    public void checkSus(CheckModel checkModel) {
        if (checkModel.getData().size() == 0) {
            isNullShare = true;
        }
    }

    @Override
    public void checkSus(CheckBean<VamAIProBean.DataBean> checkModel) {
        if (checkModel.getData().size()==0){
            isNullShare = true;
        }
    }

    /**
     * Uses clickBean and modifyName saved when the dialog was confirmed to update the visible row.
     * It then sends flag 1 with the friend id and new name to that row's device.
     */
    @Override
    public void modifyFriendNickNameSus(Base base) {
        if (vamAiProShareAdapter != null) {
            vamAiProShareAdapter.updateNickName(clickBean, modifyName);
        }

        // Send an RTM command to notify the other client that the contact information has been modified
        int flag = 1;
        RtmTransferCommand updateContactCommand = RtmTransferCommand.updateContactCommand(flag, clickBean.friend, modifyName);
        String updateJsonObject = GsonUtils.toJson(updateContactCommand);
        Log.d(TAG, " updateContact command = " + updateContactCommand + " and its json object string = " + updateJsonObject);
        byte[] commandBytes = EncodeUtils.base64Encode(updateJsonObject);
        Log.e(TAG, "@@, 更新联系人字节码 = " + Arrays.toString(commandBytes));
        application().sendCommandMessageUsingRtm(commandBytes, clickBean.deviceNo);
    }

    @Override
    public void modifyReceptionNickSus(Base base) {
        if (vamAiProShareReceptionAdapter != null) {
            vamAiProShareReceptionAdapter.updateNickName(mReceptionBean, modifyName);
        }else if (vamAllReceptionAdapter != null){
            vamAllReceptionAdapter.updateNickName(mReceptionBean, modifyName);
        }
    }

    @Override
    public void getAllShareReceptionSus(VamAllReceptionsBean allReceptionsBean) {
        refresher.setRefreshing(false);
        List<VamAllReceptionsBean.DataDTO> dataDTOS = allReceptionsBean.getData();
        rvDatas.setLayoutManager(new LinearLayoutManager(this));
        vamAllReceptionAdapter = new VamAllReceptionAdapter(ShareActivity.this);
        vamAllReceptionAdapter.setListener(new VamAiProShareReceptionAdapter.OnReceptionViewHolderViewClickListener<VamAllReceptionsBean.DataDTO>() {
            @Override
            public void onItemViewClick(VamAllReceptionsBean.DataDTO receptionBean) {
                Log.e("dev_user","VamAiProShareReceptionAdapter is clicked, receptionBean = " + receptionBean);
                String deviceType = receptionBean.deviceType;
                if(isFastClick()){
                    if("k50".equals(deviceType)){
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        Intent intent = new Intent(ShareActivity.this, CallEventActivity.class);
                        intent.putExtra("deviceNo", receptionBean.deviceNo);//deviceno
                        startActivity(intent);
                    }, 125);
                    }else if ("Rockipro".equals(deviceType)) {
                        video = receptionBean.deviceNo;
                        deviceId = receptionBean.deviceId;
                        deviceRegion = receptionBean.area;
                        // A missing or empty area falls back to "cn", as in the ReceptionBean
                        // list.
                        if (deviceRegion == null || "".equals(deviceRegion)) {
                            deviceRegion = "cn";
                        }

                        if (TextUtils.isEmpty(deviceId)) {
                            return;
                        }
                        pwd = TutkPasswordUtils.buildTutkPassword(receptionBean.deviceId, receptionBean.deviceNo, receptionBean.mid);
                        Log.d(TAG, "onReceptionItemClick, deviceId = " + deviceId + ", deviceRegion = " + deviceRegion + ", video = " + video + " and video = " + video);
                        getBatteryInfo();
                        }
                }
            }

            @Override
            public void modifyReceptionNick(VamAllReceptionsBean.DataDTO receptionBean) {
                Log.e("dev_user","is Clicked");
                mReceptionBean = receptionBean;
                UpdateFriendNameDialog updateFriendNameDialog = new UpdateFriendNameDialog(false);
                updateFriendNameDialog.setOnUpdateName(s -> {
                    modifyName = s;
                    mPresenter.modifyReceptionNick(ShareActivity.this, /*deviceNo*/mReceptionBean.deviceNo,s,/*id*/mReceptionBean.id);
                });
                updateFriendNameDialog.show(getSupportFragmentManager(), "UpdateFriendNameDialog");
            }
        });
        rvDatas.setAdapter(vamAllReceptionAdapter);
        vamAllReceptionAdapter.setReceptions(dataDTOS);
        noDataTipContainer.setVisibility(dataDTOS == null || dataDTOS.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(int code, String Erros) {
        Log.e("dev_user","code = " + code + "message = " + Erros);
        disMissDialog();
        refresher.setRefreshing(false);
    }

    @Override
    public void inTokenError() {
        disMissDialog();
        reStartLogin();
    }

    /**
     * Marks the share tab as selected with a 20sp label and its indicator image. The reception
     * label shrinks to 15.34sp, gets the extra padding and loses its indicator.
     */
    private void shareUIChange() {
        shareCheckedImageView.setVisibility(View.VISIBLE);
        shareCheckedLabel.setVisibility(View.VISIBLE);
        shareCheckedLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        receptionCheckedImageView.setVisibility(View.GONE);
        receptionCheckedLabel.setVisibility(View.VISIBLE);
        receptionCheckedLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.34f);
        receptionCheckedLabel.setPaddingRelative(extendpadding, extendpadding, extendpadding, extendpadding);
    }

    /**
     * Mirror of shareUIChange that marks the reception tab as selected.
     */
    private void receptionUIChange() {
        shareCheckedImageView.setVisibility(View.GONE);
        shareCheckedLabel.setVisibility(View.VISIBLE);
        shareCheckedLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.34f);
        shareCheckedLabel.setPaddingRelative(extendpadding, extendpadding, extendpadding, extendpadding);

        receptionCheckedImageView.setVisibility(View.VISIBLE);
        receptionCheckedLabel.setVisibility(View.VISIBLE);
        receptionCheckedLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
    }

}
