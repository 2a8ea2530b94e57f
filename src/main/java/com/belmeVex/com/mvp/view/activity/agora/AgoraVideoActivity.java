/*
 * Runs a two-party video call with a remote device. It dials or answers a call over Agora RTM,
 * then joins an RTC video channel and an RTM room channel whose names are built from loginUserId.
 * The control widgets (speaker, camera flip, charging, feed and four direction buttons) turn their
 * payloads into base64 bytes and send them through sendControlMessageUsingRtm into the room
 * channel. Replies from the device peer come back through onChannelMessageReceived and update the
 * battery icon and the charging toggle. RTC callbacks fill the application-wide stats manager,
 * track the local and remote uids, and put the remote video into the grid container. Call order
 * matters: initViews requests permissions, initDatas reads the intent and registers handlers
 * before any invite, the invitation-accepted callbacks join both channels, and onDestroy
 * unregisters from and leaves them.
 */
package com.belmeVex.com.mvp.view.activity.agora;

import android.Manifest;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.belmeVex.com.Constants;
import com.belmeVex.com.R;
import com.belmeVex.com.agora.data.rtc.RtcLocalStatsData;
import com.belmeVex.com.agora.data.rtc.RtcRemoteStatsData;
import com.belmeVex.com.agora.data.rtc.RtcStatsData;
import com.belmeVex.com.agora.data.rtc.RtcStatsManager;
import com.belmeVex.com.agora.data.rtc.RtcTransferCommand;
import com.belmeVex.com.agora.data.rtm.RtmResponseMessage;
import com.belmeVex.com.agora.data.rtm.RtmTransferMessage;
import com.belmeVex.com.agora.data.rtm.RtmTransferMsgAction;
import com.belmeVex.com.agora.rtc.AgoraRtcEngineConfig;
import com.belmeVex.com.agora.rtc.AgoraVideoEventHandler;
import com.belmeVex.com.agora.rtm.AgoraMessageEventHandler;
import com.belmeVex.com.agora.rtm.RtmEngine;
import com.belmeVex.com.agora.token.AgoraRtcTokenFactory;
import com.belmeVex.com.agora.token.AgoraRtmTokenFactory;
import io.agora.media.RtcTokenBuilder;
import io.agora.rtm.RtmTokenBuilder;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.mvp.contract.VideoContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.persenter.VideoPresenter;
import com.belmeVex.com.utils.DeviceTypeUtils;
import com.belmeVex.com.utils.TutkUtils;
import com.tencent.mmkv.MMKV;

import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.video.CameraCapturerConfiguration;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The RuntimePermissions annotation makes PermissionsDispatcher generate
 * AgoraVideoActivityPermissionsDispatcher. That class runs the NeedsPermission method once the
 * listed permissions are granted, and otherwise runs the denied or never-ask-again handler
 * declared for the same permission set.
 */
@RuntimePermissions
public class AgoraVideoActivity extends BaseActivity<VideoContract.View, VideoContract.Presenter> implements VideoContract.View, AgoraVideoEventHandler, AgoraMessageEventHandler, CallEventResponse {
    private static final String TAG = AgoraVideoActivity.class.getName();

    /**
     * The shrink line and the spread content container are shown in turn by
     * onControlOperateBarStatusChanged, so exactly one of them is visible at a time.
     */
    @BindView(R.id.agora_control_operatesbar_shrink_line)
    protected View controlOperatesBarShrinkLine;

    @BindView(R.id.agora_video_grid_container)
    protected AgoraVideoGridContainer agoraVideoGridContainer;

    @BindView(R.id.agora_control_content_container)
    protected FrameLayout controlContentContainer;

    @BindView(R.id.agora_control_operatesbar_spread_content_container)
    protected FlexboxLayout controlOperatesBarSpreadContentContainer;

    @BindView(R.id.agora_control_devicebattery_level_imageview)
    protected ImageView deviceBatteryLevelImageView;

    @BindView(R.id.agora_control_video_operate_item)
    protected ToggleButton controlVideoOperateItem;

    @BindView(R.id.agora_control_speaker_operate_item)
    protected ToggleButton controlSpeakerOperateItem;

    @BindView(R.id.agora_control_flipcamera_operate_item)
    protected ToggleButton controlFlipCameraOperateItem;

    /**
     * The checked state of this toggle follows the charging status the device reports. Code that
     * sets it from outside always detaches the shared listener first, so the sync does not send a
     * new charging command.
     */
    @BindView(R.id.agora_control_batterycharging_operate_item)
    protected ToggleButton controlBatteryChargingOperateItem;

    @BindView(R.id.agora_control_operatesbar_switch)
    protected ToggleButton controlOperatesBarSwitch;

    @BindView(R.id.agora_control_left_directionctrl_item)
    protected ImageButton controlLeftDirectionItem;

    @BindView(R.id.agora_control_up_directionctrl_item)
    protected ImageButton controlForwardDirectionItem;

    @BindView(R.id.agora_control_right_directionctrl_item)
    protected ImageButton controlRightDirectionItem;

    @BindView(R.id.agora_control_down_directionctrl_item)
    protected ImageButton controlBackwardDirectionItem;

    /**
     * Shows the remote renderer output frame rate, formatted with the agora_video_fps_format
     * resource by updateLocalVideoStats.
     */
    @BindView(R.id.agora_control_video_fps_label)
    protected TextView agoraVideoFpsLabel;

    /**
     * One detector per direction button, each built with a CtrlItemOnGestureListener for control
     * id 1 (left), 2 (forward), 3 (right) or 4 (backward). OnCtrlItemTouchListener picks the
     * detector by the same id.
     */
    private GestureDetector ctrlLeftGestureDetector;
    private GestureDetector ctrlForwardGestureDetector;
    private GestureDetector ctrlRightGestureDetector;
    private GestureDetector ctrlBackGestureDetector;

    /**
     * Created on the main looper, so the repeating long-press runnable and its removal run on the
     * same thread that delivers touch events. onDestroy clears every pending callback on it.
     */
    private Handler ctrlItemLongPressHandler;
    /**
     * A single flag shared by all four direction buttons. onLongPress sets it, and the touch
     * listener clears it on UP or CANCEL, so only one held button is tracked at a time.
     */
    private boolean isCtrlItemLongPress = false;
    /**
     * The repeating send task for the current long press. It is replaced on each long press and
     * set to null once the touch listener stops it.
     */
    private Runnable ctrlItemLongPressRunnable;

    /**
     * Kept in a field so that code setting the charging toggle from outside can detach this
     * listener and then reattach the same instance.
     */
    private CompoundButton.OnCheckedChangeListener onControlOperateItemCheckedChangeListener;

    /**
     * Read from the "mid" extra. It builds the RTC channel name, the RTM room id, the device peer
     * id, the MMKV battery key and the snapshot cache path.
     */
    private String loginUserId;
    /**
     * Read from the "isCaller" extra, false when absent. Only a caller dials the device in
     * initDatas.
     */
    private boolean isCaller;
    /**
     * The uid the engine assigned in onJoinChannelSuccess, set to -1 by onLeaveChannel. The
     * speaker command sends this value to the other side.
     */
    private int rtcChannelLocalUId;
    /**
     * Set when the first remote frame is decoded and reset to -1 when that user goes offline. The
     * snapshot button uses it as the uid to capture.
     */
    private int rtcChannelRemoteUId;

    /**
     * Assigned by joinRtmChannel or loginRtmServer. While it is null, sendControlMessageUsingRtm
     * sends nothing. onDestroy leaves it, releases it and sets it back to null.
     */
    private RtmChannel rtmRoomChannel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agora_video;
    }

    @Override
    protected VideoContract.Presenter initPresenter() {
        // The presenter is attached to this view before it is handed back to BaseActivity.
        mPresenter = new VideoPresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    protected void initWindow() {
        // Keeps the display on for the whole call, even when the user does not touch the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 透明状态栏
        BarUtils.transparentStatusBar(AgoraVideoActivity.this);
        // 状态栏字体颜色改变
        BarUtils.setStatusBarLightMode(AgoraVideoActivity.this, true);
    }

    @Override
    protected void initViews() {
        // 隐藏状态栏
        controlContentContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        // 隐藏导航栏
        BarUtils.setNavBarVisibility(AgoraVideoActivity.this, false);

        // These ids must match the ids passed to OnCtrlItemTouchListener below, because the touch
        // listener picks a detector by id and the gesture listener picks a command by id.
        ctrlLeftGestureDetector = new GestureDetector(AgoraVideoActivity.this, new CtrlItemOnGestureListener(1));
        ctrlForwardGestureDetector = new GestureDetector(AgoraVideoActivity.this, new CtrlItemOnGestureListener(2));
        ctrlRightGestureDetector = new GestureDetector(AgoraVideoActivity.this, new CtrlItemOnGestureListener(3));
        ctrlBackGestureDetector = new GestureDetector(AgoraVideoActivity.this, new CtrlItemOnGestureListener(4));

        ctrlItemLongPressHandler = new Handler(Looper.getMainLooper());

        // The grid container reads from the same application stats manager that the RTC stats
        // callbacks in this class write to.
        agoraVideoGridContainer.setStatsManager(rtcStatsManager());

        // One listener serves all four toggles and branches on the view id. Every branch that
        // sends a payload base64-encodes it first, because sendControlMessageUsingRtm decodes its
        // input before building the message.
        onControlOperateItemCheckedChangeListener = (buttonView, isChecked) -> {
            int buttonId = buttonView.getId();
            byte[] messageBytes;
            switch (buttonId) {
                case R.id.agora_control_video_operate_item:
                    break;
                case R.id.agora_control_speaker_operate_item:
                    // A checked speaker toggle means audio is sent, hence the inverted mute flag.
                    // The new mute state is then sent to the other side as an RTC-type transfer
                    // command, together with the local uid from onJoinChannelSuccess.
                    rtcEngine().muteLocalAudioStream(!isChecked);
                    RtcTransferCommand speakerTurnRtcTransferCommand = RtcTransferCommand.speakerTurnRtcCommand(rtcChannelLocalUId, !isChecked);
                    String speakerTurnRtcMessageJson = GsonUtils.toJson(speakerTurnRtcTransferCommand);
                    Log.d(TAG, "Speaker turn rtc command = " + speakerTurnRtcTransferCommand + " and its json object string = " + speakerTurnRtcMessageJson);
                    byte[] operateMessageBytes = EncodeUtils.base64Encode(speakerTurnRtcMessageJson);
                    Log.d(TAG, "" + Arrays.toString(operateMessageBytes));

                    sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_RTC, operateMessageBytes);
                    break;
                case R.id.agora_control_flipcamera_operate_item:
                    // The camera-switch command carries no state, so turning this toggle either on
                    // or off sends the same switch request.
                    RtcTransferCommand switchCameraRtcTransferCommand = RtcTransferCommand.switchCameraRtcCommand();
                    String switchCameraRtcMessageJson = GsonUtils.toJson(switchCameraRtcTransferCommand);
                    Log.d(TAG, "Switch camera rtc command = " + switchCameraRtcTransferCommand + " and its json object string = " + switchCameraRtcMessageJson);
                    messageBytes = EncodeUtils.base64Encode(switchCameraRtcMessageJson);
                    Log.d(TAG, "" + Arrays.toString(messageBytes));

                    sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_RTC, messageBytes);
                    break;
                case R.id.agora_control_batterycharging_operate_item:
                    // Switching charging on for a device type without recharge support is undone
                    // right away. The listener is detached around setChecked(false) so the undo
                    // does not run this branch again, and then a toast names the unsupported
                    // feature.
                    if (isChecked && !DeviceTypeUtils.supportsRecharge(DeviceTypeUtils.getSelectedDeviceType(loginUserId))) {
                        controlBatteryChargingOperateItem.setOnCheckedChangeListener(null);
                        controlBatteryChargingOperateItem.setChecked(false);
                        controlBatteryChargingOperateItem.setOnCheckedChangeListener(onControlOperateItemCheckedChangeListener);

                        DeviceTypeUtils.showUnsupportedFeatureToast(AgoraVideoActivity.this, DeviceTypeUtils.getSelectedDeviceType(loginUserId));
                    } else {
                        // 开始或停止充电的逻辑需要发送给设备
                        if (isChecked) {
                            messageBytes = EncodeUtils.base64Encode(new byte[]{});
                            Log.d(TAG, "@@, 开始充电字节码 = " + Arrays.toString(messageBytes));
                            sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, messageBytes);
                        } else {
                            messageBytes = EncodeUtils.base64Encode(new byte[]{});
                            Log.d(TAG, "" + Arrays.toString(messageBytes));
                            sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, messageBytes);
                        }
                        // After the start or stop command, a query that expects a reply is sent
                        // 1325 ms later. The reply arrives in onChannelMessageReceived as a 9-byte
                        // charging status and sets the toggle to the state the device reports. The
                        // Handler uses the looper of this UI-thread listener.
                        byte[] chargingStatusQueryBytes = EncodeUtils.base64Encode(new byte[]{});
                        Log.d(TAG, "" + Arrays.toString(chargingStatusQueryBytes));
                        new android.os.Handler().postDelayed(() -> {
                            // 获取充电状态
                            sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_WITH_RESP, chargingStatusQueryBytes);
                        }, 1325L);
                    }
                    break;
            }
        };
        // All four toggles share one listener. Without these calls, no toggle change would reach
        // the engine or the device.
        controlVideoOperateItem.setOnCheckedChangeListener(onControlOperateItemCheckedChangeListener);
        controlSpeakerOperateItem.setOnCheckedChangeListener(onControlOperateItemCheckedChangeListener);
        controlFlipCameraOperateItem.setOnCheckedChangeListener(onControlOperateItemCheckedChangeListener);
        controlBatteryChargingOperateItem.setOnCheckedChangeListener(onControlOperateItemCheckedChangeListener);

        // Touch listeners are used instead of click listeners so that the gesture detectors can
        // tell a single tap from a held press on the same button.
        controlLeftDirectionItem.setOnTouchListener(new OnCtrlItemTouchListener(1));
        controlForwardDirectionItem.setOnTouchListener(new OnCtrlItemTouchListener(2));
        controlRightDirectionItem.setOnTouchListener(new OnCtrlItemTouchListener(3));
        controlBackwardDirectionItem.setOnTouchListener(new OnCtrlItemTouchListener(4));

        // Runs last, after every view is wired. Once camera, audio and storage are granted, the
        // generated dispatcher calls requestPermissionsWhenStartRtcVideoBroadcast; otherwise it
        // calls the matching denied or never-ask-again handler.
        AgoraVideoActivityPermissionsDispatcher.requestPermissionsWhenStartRtcVideoBroadcastWithPermissionCheck(AgoraVideoActivity.this);
    }

    @Override
    protected void initDatas() {
        // The intent extras must be read first, because every later step depends on loginUserId or
        // isCaller.
        initBundle();

        // Shows the charging toggle for every device type. Support for recharge is checked only
        // when the user switches the toggle on.
        applyDeviceTypeCapabilities();

        // The RTM handler and the call-event response are registered before any dialing, so that
        // acceptance, refusal and room messages reach this activity.
        registerRtmEventHandler(AgoraVideoActivity.this);

        application().getRtmCallEventListener().addCallEventResponse(AgoraVideoActivity.this);

        // Only the caller dials. A callee waits for onRemoteInvitationAccepted to join the
        // channels.
        if (isCaller) {
            callDeviceRtm(rtmEngine());
        }

        // The RTC handler is registered now, but the RTC channel itself is joined only after an
        // invitation is accepted.
        registerRtcEventHandler(AgoraVideoActivity.this);
    }

    private void initBundle() {
        // A missing "mid" extra leaves loginUserId null, and String.format then writes it as
        // "null", giving for example "vamai-channel-null".
        Intent intent = getIntent();
        loginUserId = intent.getStringExtra("mid");
        isCaller = intent.getBooleanExtra("isCaller", false);
    }

    /**
     * 应用不同设备所具有的特性
     */
    private void applyDeviceTypeCapabilities() {
        // 应用不同的设备类型，所具有的差异化特性
        controlBatteryChargingOperateItem.setVisibility(View.VISIBLE);
    }

    /*
     *------------------RTC Start------------------------------------------------------------------
     */

    protected RtcEngine rtcEngine() {
        // The engine, config and stats manager live on the application object, so they outlive
        // this activity. This screen only borrows them and registers itself as a handler.
        return application().rtcEngine();
    }

    protected AgoraRtcEngineConfig rtcConfig() {
        return application().rtcEngineConfig();
    }

    protected RtcStatsManager rtcStatsManager() {
        return application().rtcStatsManager();
    }

    /**
     * Each register call has a matching remove call in onDestroy, so engine callbacks stop
     * reaching this activity once it is destroyed.
     */
    protected void registerRtcEventHandler(AgoraVideoEventHandler handler) {
        application().registerAgoraEventHandler(handler);
    }

    protected void removeRtcEventHandler(AgoraVideoEventHandler handler) {
        application().removeAgoraEventHandler(handler);
    }

    /*
     * Local Actions
     */
    protected SurfaceView prepareRtcVideo(int remoteUserUid, boolean isLocal) {
        // Creates a render surface and binds it to the engine. The mirror mode is looked up in
        // VIDEO_MIRROR_MODES using the config's local or remote mirror index. A local canvas uses
        // uid 0, and a remote canvas is bound to the given remote uid.
        SurfaceView surface = RtcEngine.CreateRendererView(getApplicationContext());
        int[] mirrorModes = Constants.AgoraRtc.VIDEO_MIRROR_MODES;
        AgoraRtcEngineConfig rtcConfiguration = rtcConfig();
        int mirrorMode = mirrorModes[isLocal ? rtcConfiguration.getMirrorLocalIndex()
                : rtcConfiguration.getMirrorRemoteIndex()];
        // RENDER_MODE_HIDDEN scales the video to fill the surface and crops whatever does not fit.
        VideoCanvas canvas = new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, mirrorMode,
                isLocal ? 0 : remoteUserUid);
        if (isLocal) {
            rtcEngine().setupLocalVideo(canvas);
        } else {
            rtcEngine().setupRemoteVideo(canvas);
        }
        return surface;
    }

    protected void removeRtcVideo(int remoteUserUid, boolean isLocal) {
        // A null local canvas unbinds local video. A remote canvas with a null view unbinds that
        // one remote uid.
        if (isLocal) {
            rtcEngine().setupLocalVideo(null);
        } else {
            rtcEngine().setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, remoteUserUid));
        }
    }

    private void joinRtcChannel() {
        // Continues only when the agora_access_token resource is non-empty and differs from the
        // literal "#YOUR ACCESS TOKEN#". Otherwise the method returns without joining and without
        // logging.
        String androidRtcToken = getString(R.string.agora_access_token);
        if (androidRtcToken != null && !"".equals(androidRtcToken) && !"#YOUR ACCESS TOKEN#".equals(androidRtcToken)) {
            // 设置频道模式：1 为直播模式，0 为通信模式。
            rtcEngine().setChannelProfile(1);
            // 设置摄像头的采集模式
            CameraCapturerConfiguration cameraCapturerConfiguration = new CameraCapturerConfiguration(CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT,
                    new CameraCapturerConfiguration.CaptureFormat(640, 480, 7));
            // Captures from the front camera at 640x480 and 7 fps, which matches the 7 fps encoder
            // frame rate set below.
            rtcEngine().setCameraCapturerConfiguration(cameraCapturerConfiguration);

            // 启用视频模块
            rtcEngine().enableVideo();

            // 设置视频的Profile
            rtcConfig().setVideoDimenIndex(Constants.AgoraRtc.VIDEO_DIMENSIONS.length - Constants.AgoraRtc.VIDEO_DIMENSIONS.length);
            // The index just stored is VIDEO_DIMENSIONS.length minus itself, which is always 0.
            // The encoder therefore uses the first VIDEO_DIMENSIONS entry, at 7 fps, standard
            // bitrate and fixed landscape orientation.
            VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(
                    Constants.AgoraRtc.VIDEO_DIMENSIONS[rtcConfig().getVideoDimenIndex()],
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_7,
                    VideoEncoderConfiguration.STANDARD_BITRATE,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE);
            configuration.mirrorMode = VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_AUTO;
            rtcEngine().setVideoEncoderConfiguration(configuration);

            rtcEngine().setAudioProfile(2, 5);
            // Asks the engine for speaker volume reports every 200 ms with smoothing factor 5. The
            // reports arrive in onAudioVolumeIndication, which only logs them.
            rtcEngine().enableAudioVolumeIndication(200, 5, false);

            // For a loginUserId of "42" the name is "vamai-channel-42". It is stored in the
            // config, so joinChannel below reads back the same value the token was built for.
            String channelName = String.format("vamai-channel-%s", loginUserId);
            rtcConfig().setChannelName(channelName);
            Log.d(TAG, "Rtc channel name = " + channelName);
            // The token is built locally for this channel name with the attendee role value.
            String token = new AgoraRtcTokenFactory().newTokenBuild().build(
                    AgoraVideoActivity.this,
                    channelName,
                    RtcTokenBuilder.Role.Role_Attendee.initValue);
            Log.d(TAG, "Renew agora rtc token");

            // Passing uid 0 lets the engine assign a uid, which comes back in
            // onJoinChannelSuccess. A negative return is only logged and the join is not retried.
            int uId = rtcEngine().joinChannel(token, rtcConfig().getChannelName(),
                    "", 0);
            if (uId < 0) {
                Log.e(TAG, "Join rtc channel failed");
            }
        }
    }

    /*
     *------------------RTC End--------------------------------------------------------------------
     */

    /*
     *------------------RTM Start------------------------------------------------------------------
     */

    protected RtmEngine rtmEngine() {
        // Borrows the application-wide RTM engine. The RTM handler registered through the helpers
        // below receives connection, peer and room-channel events.
        return application().rtmEngine();
    }

    protected void registerRtmEventHandler(AgoraMessageEventHandler handler) {
        application().registerAgoraEventHandler(handler);
    }

    protected void removeRtmEventHandler(AgoraMessageEventHandler handler) {
        application().removeAgoraEventHandler(handler);
    }

    /**
     * Logs in as "vamai-user-<loginUserId>". After a successful login it creates and joins the
     * same room channel that joinRtmChannel uses. It has the same token-resource check as
     * joinRtcChannel, and any exception from the reflection or the token build is only printed.
     */
    private void loginRtmServer() {
        String androidRtmToken = getString(R.string.agora_access_token);
        if (androidRtmToken != null && !"".equals(androidRtmToken) && !"#YOUR ACCESS TOKEN#".equals(androidRtmToken)) {
            try {
                // Reads the int field "value" of the Rtm_User enum constant by reflection, because
                // the token factory takes a plain int role.
                int roleValue = (Integer) ReflectUtils.reflect(RtmTokenBuilder.Role.Rtm_User).field("value").get();
                Log.d(TAG, "Rtm user role value = " + roleValue);

                String targetId = String.format("vamai-user-%s", loginUserId);
                Log.d(TAG, "Rtm transfer id with user id = " + targetId);
                String token = new AgoraRtmTokenFactory().newTokenBuild().build(
                        AgoraVideoActivity.this,
                        targetId,
                        roleValue);
                Log.d(TAG, "Renew agora rtm token");
                rtmEngine().login(token, targetId, new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void responseInfo) {
                        String roomId = String.format("vamai-room-channel-%s", loginUserId);
                        Log.d(TAG, "Rtm room channel name = " + roomId);

                        // The channel object is assigned when this call returns, while the join
                        // result arrives later through the callback. So rtmRoomChannel can be
                        // non-null before the join has finished.
                        rtmRoomChannel = rtmEngine().createRoomChannelAndJoin(
                                roomId,
                                application().getRtmChannelEventHandler(),
                                new ResultCallback<Void>() {
                            @Override
                            public void onSuccess(Void responseInfo) {
                                Log.d(TAG, "Create rtm room channel succeed, @@ = ");
                            }
                            @Override
                            public void onFailure(ErrorInfo errorInfo) {
                                Log.e(TAG, "Create rtm room channel failed" + ", error code = " + errorInfo.getErrorCode()
                                        + " and exception message = " + errorInfo.getErrorDescription());
                            }});
                        Log.d(TAG, "Rtm room channel = " + rtmRoomChannel);
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        Log.e(TAG, "Login rtm server failed" + ", error code = " + errorInfo.getErrorCode()
                                + " and exception message = " + errorInfo.getErrorDescription());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 利用rtm发送控制消息
     */
    private void sendControlMessageUsingRtm(RtmTransferMsgAction msgAction, byte[] transferCtrlMsg) {
        // Callers pass base64-encoded bytes, and this method first decodes them back to the raw
        // payload, so every caller must encode before calling. The action selects how the payload
        // is logged and whether a transaction id is attached. The content is then set from the raw
        // bytes, and the message is sent as JSON text on the room channel.
        Log.d(TAG, "Agora control message" + ", data = " + ConvertUtils.bytes2HexString(transferCtrlMsg)
                + " and bytes string = " + Arrays.toString(transferCtrlMsg)
                + " using rtm @Thread = " + Thread.currentThread());
        byte[] originalBytes = EncodeUtils.base64Decode(transferCtrlMsg);
        RtmTransferMessage rtmTransferMessage = new RtmTransferMessage();
        rtmTransferMessage.setAction(msgAction);
        switch (msgAction) {
            case RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY:
            case RTM_TRANSFER_MSG_ACTION_TRANSFER_WITH_RESP:
                Log.d(TAG, "Agora control message, data original = " + ConvertUtils.bytes2HexString(originalBytes));
                if (RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_WITH_RESP == msgAction) {
                    // Only WITH_RESP messages get a fresh random UUID as their transaction id.
                    // TRANSFER_ONLY and RTC messages carry none.
                    rtmTransferMessage.setActionTransactionId(UUID.randomUUID().toString());
                }
                break;
            case RTM_TRANSFER_MSG_ACTION_TRANSFER_RTC:
                // RTC payloads are JSON text, so they are logged as a string. Device payloads are
                // raw bytes and are logged as hex above.
                Log.d(TAG, "Agora control message, data original = " + new String(originalBytes));
                break;
        }
        // The encryption flag and mode come from RtmTransferMessage itself. In base64 mode the raw
        // bytes are re-encoded as base64 text. A mode other than base64 leaves the content unset.
        // An unencrypted message carries the bytes as a String in the platform default charset.
        if (rtmTransferMessage.isContentEncrypted()) {
            switch (rtmTransferMessage.getContentEncryptMode()) {
                case RTM_MESSAGE_CONTENT_ENCRYPT_MODE_BASE64:
                    rtmTransferMessage.setContent(EncodeUtils.base64Encode2String(originalBytes));
                    break;
            }
        } else {
            rtmTransferMessage.setContent(new String(originalBytes));
        }

        // Before a room channel exists, or after onDestroy has cleared it, the message is dropped
        // without an error or a log line.
        if (rtmRoomChannel != null) {
            // The whole transfer message, with action, optional transaction id and content, is
            // serialized to JSON and sent as one RTM text message. The send result is only logged.
            String messageJson = GsonUtils.toJson(rtmTransferMessage);
            Log.d(TAG, "Rtm transfer message content = " + messageJson
                    + " and decode to string = " + Arrays.toString(EncodeUtils.base64Decode(rtmTransferMessage.getContent())));

            // 发送rtm消息
            rtmRoomChannel.sendMessage(rtmEngine().createRtmMessage(messageJson), new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Log.d(TAG, "Send rtm room channel message succeed, @@ = ");
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    Log.e(TAG, "Send rtm room channel message failed" + ", error code = " + errorInfo.getErrorCode()
                            + " and exception message = " + errorInfo.getErrorDescription());
                }
            });
        }
    }

    private void updateLocalVideoStats(RtcRemoteStatsData statsData) {
        // Runs on the UI thread from onRemoteVideoStats and writes the remote renderer frame rate
        // into the fps label. For example, 7 becomes the agora_video_fps_format resource with 7
        // filled in. Null stats and an unbound label are skipped.
        Log.d(TAG, "On rtc remote video stats updated" + ", stats data = " + statsData);
        if (statsData != null) {
            int receivedFPS = statsData.getFrameRate();
            Log.d(TAG, "On rtc remote video stats updated" + ", video received frame rate = " + receivedFPS);
            String strVideoSendBitrate = String.format(getResources().getString(R.string.agora_video_fps_format), receivedFPS);
            Log.d(TAG, "On rtc local video stats updated" + ", video send bitrate per second format = " + strVideoSendBitrate);
            if (agoraVideoFpsLabel != null) {
                agoraVideoFpsLabel.setText(strVideoSendBitrate);
            }
        }
    }

    /*
     *------------------RTM End--------------------------------------------------------------------
     */

    /*
     *------------------RTC Events Callback Implementations Start----------------------------------
     */

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // 本地用户加入频道成功
        Log.d(TAG, "On rtc succeed join channel" + ", uId = " + uid
                + ", channel = " + channel + " and elapsed = " + elapsed + " @Thread = " + Thread.currentThread());
        // Saved so the speaker command can report this uid to the other side.
        rtcChannelLocalUId = uid;
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        // 本地用户离开频道
        Log.d(TAG, "On rtc leave channel" + ", stats = " + stats + " @Thread = " + Thread.currentThread());
        // -1 marks that the local user is no longer in the channel.
        rtcChannelLocalUId = -1;
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        // 远端用户加入频道
        Log.d(TAG, "On rtc user joined" + ", uId = " + uid + " and elapsed = " + elapsed + " @Thread = " + Thread.currentThread());
    }

    @Override
    public void onUserOffline(int uId, int reason) {
        // 远端用户离开频道
        Log.d(TAG, "On rtc user offline" + ", uId = " + uId + " and reason = " + reason + " @Thread = " + Thread.currentThread());
        // Engine callbacks arrive off the UI thread, and this one touches views, so the unbinding,
        // the grid removal and the reset of the remote uid are posted to the UI thread.
        runOnUiThread(() -> {
            removeRtcVideo(uId, false);
            agoraVideoGridContainer.removeUserVideo(uId, false);
            rtcChannelRemoteUId = -1;
        });
    }

    @Override
    public void onRemoteVideoStateChanged(int uId, int state, int reason, int elapsed) {
        // 远端流状态发生了改变
        Log.d(TAG, "On rtc remote video state changed" + ", uId = " + uId + ", state = " + state
                + ", reason = " + reason + " and elapsed = " + elapsed + " @Thread = " + Thread.currentThread());
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uId, int width, int height, int elapsed) {
        // 首帧远端视频数据解码回调
        Log.d(TAG, "On rtc first remote video decode" + ", uId = " + uId + ", width = " + width
                + ", height = " + height + " and elapsed = " + elapsed + " @Thread = " + Thread.currentThread());
        // The remote surface is created at the first decoded frame, not when the user joins. The
        // uid saved here is the one the snapshot button captures.
        runOnUiThread(() -> {
            this.rtcChannelRemoteUId = uId;
            SurfaceView surface = prepareRtcVideo(uId, false);
            agoraVideoGridContainer.addUserVideoSurface(uId, surface, false);
        });
    }

    @Override
    public void onFirstRemoteVideoFrame(int uId, int width, int height, int elapsed) {
        // 首帧远端视频渲染回调
        Log.d(TAG, "On rtc first remote video frame" + ", uId = " + uId + ", width = " + width
                + ", height = " + height + " and elapsed = " + elapsed + " @Thread = " + Thread.currentThread());

    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        // 说话者音量提示回调
        Log.d(TAG, "On rtc audio volume indication" + ", speakers = " + Arrays.asList(speakers)
                + " and totalVolume = " + totalVolume + " @Thread = " + Thread.currentThread());
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
        // 定期报告 SDK 与服务器之间通信的状态数据统计信息
        Log.d(TAG, "On rtc stats" + ", stats = " + stats + " @Thread = " + Thread.currentThread());

        // Stats are written only while the manager is enabled. Slot 0 holds the local entry, which
        // is cast to RtcLocalStatsData, and a missing entry is skipped.
        if (application().rtcStatsManager().isEnabled()) {
            RtcLocalStatsData localStatsData = (RtcLocalStatsData) application().rtcStatsManager().getStatsData(0);
            if (localStatsData != null) {
                localStatsData.setLastMileDelay(stats.lastmileDelay);

                // Local video send and receive bitrate
                localStatsData.setVideoSendBitrate(stats.txVideoKBitRate);
                localStatsData.setVideoRecvBitrate(stats.rxVideoKBitRate);

                // Local audio send and receive bitrate
                localStatsData.setAudioSendBitrate(stats.txAudioKBitRate);
                localStatsData.setAudioRecvBitrate(stats.rxAudioKBitRate);

                // Local CPU cost
                localStatsData.setCpuApp(stats.cpuAppUsage);
                localStatsData.setCpuTotal(stats.cpuTotalUsage);

                // Local send and receive packet loss rate
                localStatsData.setSendLoss(stats.txPacketLossRate);
                localStatsData.setRecvLoss(stats.rxPacketLossRate);
            }
        }
    }

    @Override
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
        // 定期报告本地视频流的相关统计信息
        Log.d(TAG, "On rtc local video stats" + ", stats = " + stats + " @Thread = " + Thread.currentThread());

        if (application().rtcStatsManager().isEnabled()) {
            // Only the sent frame rate is taken from the local video stats. The bitrates come from
            // onRtcStats.
            RtcLocalStatsData localStatsData = (RtcLocalStatsData) application().rtcStatsManager().getStatsData(0);
            if (localStatsData != null) {
                localStatsData.setFrameRate(stats.sentFrameRate);
            }
        }
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
        // 定期报告每个远端端视频流的相关统计信息
        Log.d(TAG, "On rtc remote video stats" + ", stats = " + stats + " @Thread = " + Thread.currentThread());

        if (application().rtcStatsManager().isEnabled()) {
            // The remote entry is looked up by the stream's uid, and a uid without an entry is
            // ignored. After the video fields are filled in, the fps label refresh is posted to
            // the UI thread.
            RtcRemoteStatsData remoteStatsData = (RtcRemoteStatsData) application().rtcStatsManager().getStatsData(stats.uid);
            if (remoteStatsData != null) {
                remoteStatsData.setWidth(stats.width);
                remoteStatsData.setHeight(stats.height);
                remoteStatsData.setFrameRate(stats.rendererOutputFrameRate);
                remoteStatsData.setVideoDelay(stats.delay);
                runOnUiThread(() -> {
                    updateLocalVideoStats(remoteStatsData);
                });
            }
        }
    }

    @Override
    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
        // 定期报告每个远端音频流的相关统计信息
        Log.d(TAG, "On rtc remote audio stats" + ", stats = " + stats + " @Thread = " + Thread.currentThread());

        if (application().rtcStatsManager().isEnabled()) {
            // Audio figures go into the same per-uid remote entry as the video stats. The numeric
            // quality is turned into text by the stats manager.
            RtcRemoteStatsData remoteStatsData = (RtcRemoteStatsData) application().rtcStatsManager().getStatsData(stats.uid);
            if (remoteStatsData != null) {
                remoteStatsData.setAudioNetDelay(stats.networkTransportDelay);
                remoteStatsData.setAudioNetJitter(stats.jitterBufferDelay);
                remoteStatsData.setAudioLoss(stats.audioLossRate);
                remoteStatsData.setAudioQuality(application().rtcStatsManager().qualityToString(stats.quality));
            }
        }
    }

    @Override
    public void onNetworkQuality(int uId, int txQuality, int rxQuality) {
        // 报告上一秒网络探测的结果
        Log.d(TAG, "On rtc network quality" + ", uId = " + uId + ", txQuality = " + txQuality
                + " and rxQuality = " + rxQuality + " @Thread = " + Thread.currentThread());

        if (application().rtcStatsManager().isEnabled()) {
            // Uses the base RtcStatsData type because the uid can be 0 for the local user or a
            // remote uid, and both kinds of entry keep send and receive quality.
            RtcStatsData statsData = application().rtcStatsManager().getStatsData(uId);
            if (statsData != null) {
                statsData.setSendQuality(application().rtcStatsManager().qualityToString(txQuality));
                statsData.setRecvQuality(application().rtcStatsManager().qualityToString(rxQuality));
            }
        }
    }

    @Override
    public void onLastmileQuality(int quality) {
        // 报告通话前网络探测的结果
        Log.d(TAG, "On rtc lastmile quality" + ", quality = " + quality + " @Thread = " + Thread.currentThread());
    }

    @Override
    public void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result) {
        // 报告通话前网络探测的结果
        Log.d(TAG, "On rtc lastmile probe result" + ", result = " + result + " @Thread = " + Thread.currentThread());
    }

    @Override
    public void onLocalVideoSnapshotTaken(int uId, String filePath, int width, int height, int errCode) {
        // 本地截图完成回调
        Log.d(TAG, "On rtc local video snapshot taken" + " uId = " + uId + " and error code = " + errCode + " @Thread = " + Thread.currentThread());
        // This is the asynchronous result of takeSnapshot from the snapshot button. An error code
        // of 0 is treated as success, and any other value shows the failure toast.
        if (errCode == 0) {
            Log.d(TAG, "On local video snapshot taken successful"
                    + ", file path = " + filePath
                    + ", width = " + width
                    + " and height = " + height);
            ToastUtils.showLong(R.string.agora_video_snapshot_succeed);
        } else {
            ToastUtils.showLong(R.string.agora_video_snapshot_failed);
        }
    }

    /*
     *------------------RTC Events Callback Implementations End------------------------------------
     */

    /*
     *------------------RTM Events Callback Implementations Start----------------------------------
     */

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        Log.d(TAG, "On rtm connection state changed" + ", state = " + state
                + " and reason = " + reason + " @Thread = " + Thread.currentThread());
    }

    @Override
    public void onTokenExpired() {
        Log.d(TAG, "On rtm token expired" + " @Thread = " + Thread.currentThread());
    }

    @Override
    public void onPeerMessageReceived(RtmMessage message, String peerId) {
        // 点对点消息
        Log.d(TAG, "On rtm peer send message received" + ", message = " + message + " and send peer id = " + peerId + " @Thread = " + Thread.currentThread());

    }

    @Override
    public void onChannelMemberCountUpdated(int membersCount) {
        Log.d(TAG, "On rtm room channel member count updated" + ", current members count = " + membersCount
                + " @Thread = " + Thread.currentThread());
    }

    @Override
    public void onMemberJoinedChannel(RtmChannelMember member) {
        Log.d(TAG, "On rtm room channel member joined" + ", member = " + member + " @Thread = " + Thread.currentThread());
    }

    @Override
    public void onMemberLeftChannel(RtmChannelMember member) {
        Log.d(TAG, "On rtm room channel member left" + ", member = " + member + " @Thread = " + Thread.currentThread());
        if (member != null) {
            Log.d(TAG, "On rtm room channel member left"
                    + ", member user id = " + member.getUserId()
                    + " @Thread = " + Thread.currentThread());
            // Only the device peer for this loginUserId, "vamai-device-<loginUserId>", ends the
            // screen when it leaves. Other members leaving are just logged.
            if (String.format("vamai-device-%s", loginUserId).equals(member.getUserId())) {
                finish();
            }
        }
    }

    /**
     * RoomChannel群聊消息
     */
    @Override
    public void onChannelMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
        // Handles only messages whose sender id equals the device peer id for this loginUserId.
        // The text is parsed as an RtmResponseMessage, its content is turned into hex text, and
        // that text is decoded to bytes on the UI thread. By byte count, the bytes update either
        // the battery icon or the charging toggle.
        Log.d(TAG, "On rtm room channel message received" + ", message = " + message
                + " and sender = " + fromMember + " @Thread = " + Thread.currentThread());
        if (fromMember != null) {
            Log.d(TAG, "On rtm room channel message received"
                    + ", message send user id = " + fromMember.getUserId() + " @Thread = " + Thread.currentThread());
            if (String.format("vamai-device-%s", loginUserId).equals(fromMember.getUserId())) {

                if (message != null) {
                    Log.d(TAG, "Received rtm room channel message"
                            + ", message type = " + message.getMessageType()
                            + ", text = " + message.getText()
                            + " and received timestamp = " + TimeUtils.millis2String(message.getServerReceivedTs()));

                    // 解析处理ble传递的响应消息
                    RtmResponseMessage rtmResponseMessage = GsonUtils.fromJson(message.getText(), RtmResponseMessage.class);
                    if (rtmResponseMessage != null) {
                        Log.d(TAG, "Received ble transfer response message = " + rtmResponseMessage);

                        // Collects the response as hex text. Base64 content is decoded and
                        // converted to hex. Plain content is appended unchanged, so it must
                        // already be hex text for the parse further down to produce bytes.
                        StringBuilder responseBuilder = new StringBuilder();
                        String strResponseContent = rtmResponseMessage.getContent();
                        if (strResponseContent != null && !"".equals(strResponseContent))  {
                            if (rtmResponseMessage.isContentEncrypted()) {
                                // A null mode, or any mode other than base64, leaves the builder
                                // empty, so the message is then dropped.
                                if (rtmResponseMessage.getContentEncryptMode() != null) {
                                    switch (rtmResponseMessage.getContentEncryptMode()) {
                                        case RTM_MESSAGE_CONTENT_ENCRYPT_MODE_BASE64:
                                            byte[] contentBytes = EncodeUtils.base64Decode(strResponseContent);
                                            Log.d(TAG, "Received ble transfer response message content decrypted, data = " + ConvertUtils.bytes2HexString(contentBytes) + " and original bytes string = " + Arrays.toString(contentBytes));
                                            responseBuilder.append(ConvertUtils.bytes2HexString(contentBytes));
                                            break;
                                    }
                                }
                            } else {
                                responseBuilder.append(strResponseContent);
                            }
                        }
                        String strDataOriginalText = responseBuilder.toString();
                        // Views and MMKV are updated on the UI thread because room messages arrive
                        // on an RTM callback thread.
                        if (strDataOriginalText != null && !"".equals(strDataOriginalText)) {
                            // 应该切换到主线程上
                            Log.d(TAG, "Received ble transfer response message content original data = " + strDataOriginalText);
                            runOnUiThread(() -> {
                                // The hex text is decoded to bytes and then converted back to hex
                                // for the suffix check. For example, 8 bytes whose last byte is
                                // 0x88 give a hex string ending in "88".
                                byte[] dataContentBytes = ConvertUtils.hexString2Bytes(strDataOriginalText);
                                Log.d(TAG, "" + Arrays.toString(dataContentBytes));
                                if (dataContentBytes != null) {
                                    String dataContentBytesHexStr = ConvertUtils.bytes2HexString(dataContentBytes);
                                    Log.d(TAG, "On received ble transfer response message, content value hex string = " + dataContentBytesHexStr);
                                    if (dataContentBytesHexStr != null && !"".equals(dataContentBytesHexStr)) {
                                        if (8 == dataContentBytes.length) { // 响应数据长度为8时，该响应数据为设备电量状态数据
                                            if (dataContentBytesHexStr.startsWith("") && dataContentBytesHexStr.endsWith("88")) {
                                                // The battery value is the seventh byte, at index 6.
                                                // It is stored in MMKV and then mapped to an icon.
                                                byte dataBatteryVal = dataContentBytes[6];
                                                Log.d(TAG, "Device battery level value = " + dataBatteryVal);

                                                // 将电量的值使用 mmkv 框架保存，键值由 loginUserId 组成
                                                MMKV mmkv = MMKV.defaultMMKV();
                                                // For a loginUserId of "42" the key is
                                                // "battery_level_value:[42]". Each user id keeps its
                                                // own stored level.
                                                String batteryLvKey = String.format("battery_level_value:[%s]", loginUserId);
                                                Log.d(TAG, "BLE device battery level value key = " + batteryLvKey + " for mmkv encode");
                                                mmkv.encode(batteryLvKey, dataBatteryVal);

                                                // 将不同数值的电量图像展示出来
                                                int deviceBatteryLevelResourceId = R.drawable.device_battery_level_unknown;
                                                // Mapping: 80 to 100 gives full, 60 to 79 gives
                                                // 80pcts, 40 to 59 gives 60pcts, 20 to 39 gives
                                                // 40pcts, and 0 to 19 gives 20pcts. A byte is
                                                // signed, so 101 to 127 and negative values keep the
                                                // unknown icon. Example: 65 gives
                                                // device_battery_level_80pcts.
                                                if (100 == dataBatteryVal || (80 <= dataBatteryVal && 100 > dataBatteryVal)) {
                                                    deviceBatteryLevelResourceId = R.drawable.device_battery_level_full;
                                                } else if (60 <= dataBatteryVal && 80 > dataBatteryVal) {
                                                    deviceBatteryLevelResourceId = R.drawable.device_battery_level_80pcts;
                                                } else if (40 <= dataBatteryVal && 60 > dataBatteryVal) {
                                                    deviceBatteryLevelResourceId = R.drawable.device_battery_level_60pcts;
                                                } else if (20 <= dataBatteryVal && 40 > dataBatteryVal) {
                                                    deviceBatteryLevelResourceId = R.drawable.device_battery_level_40pcts;
                                                } else if (0 <= dataBatteryVal && 20 > dataBatteryVal) {
                                                    deviceBatteryLevelResourceId = R.drawable.device_battery_level_20pcts;
                                                }

                                                // Glide loads the chosen drawable resource into the
                                                // battery icon view.
                                                Glide.with(AgoraVideoActivity.this).load(deviceBatteryLevelResourceId).into(deviceBatteryLevelImageView);
                                            }
                                        } else if (9 == dataContentBytes.length) { // 响应数据长度为9时，该相应数据为充电状态数据
                                            if (dataContentBytesHexStr.startsWith("") && dataContentBytesHexStr.endsWith("88")) {
                                                // The charging status is the eighth byte, at index
                                                // 7.
                                                byte dataChargingStatusVal = dataContentBytes[7];
                                                Log.d(TAG, "Device charging status value = " + dataChargingStatusVal);

                                                // 0 为未充电，1、2、4 为充电中，据此更新充电开关
                                                if (0 == dataChargingStatusVal) {
                                                    // The listener is detached around both setChecked
                                                    // calls so that matching the device state does not
                                                    // send a new start or stop command. Status values
                                                    // other than 0, 1, 2 and 4 leave the toggle as it
                                                    // is.
                                                    controlBatteryChargingOperateItem.setOnCheckedChangeListener(null);
                                                    controlBatteryChargingOperateItem.setChecked(false);
                                                    controlBatteryChargingOperateItem.setOnCheckedChangeListener(onControlOperateItemCheckedChangeListener);
                                                } else if (1 == dataChargingStatusVal
                                                        || 2 == dataChargingStatusVal
                                                        || 4 == dataChargingStatusVal) {
                                                    controlBatteryChargingOperateItem.setOnCheckedChangeListener(null);
                                                    controlBatteryChargingOperateItem.setChecked(true);
                                                    controlBatteryChargingOperateItem.setOnCheckedChangeListener(onControlOperateItemCheckedChangeListener);
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        Log.e(TAG, "Unknown received room channel message, can't convert to ble transfer response message with json format");
                    }
                }
            } else {
                Log.e(TAG, "The received room channel message from unknown sender");
            }
        }
    }

    /*
     *------------------RTM Events Callback Implementations End------------------------------------
     */

    @OnClick(R.id.agora_video_return)
    protected void onAgoraVideoReturned() {
        // Only closes the screen. Leaving the channels and unregistering happen in onDestroy.
        finish();
    }

    @Override
    public void addFootSus(Base base) {

    }

    @Override
    public void inTokenError() {

    }

    @OnCheckedChanged(R.id.agora_control_operatesbar_switch)
    protected void onControlOperateBarStatusChanged(CompoundButton buttonView, boolean isChecked) {
        // Opening the bar hides the shrink line and shows the spread container, and closing it
        // does the reverse.
        if (controlOperatesBarSwitch == buttonView) {
            if (isChecked) {
                controlOperatesBarShrinkLine.setVisibility(View.GONE);
                controlOperatesBarSpreadContentContainer.setVisibility(View.VISIBLE);
            } else {
                controlOperatesBarShrinkLine.setVisibility(View.VISIBLE);
                controlOperatesBarSpreadContentContainer.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.agora_control_remote_agora_snapshot_item)
    protected void onControlAgoraRemoteVideoSnapshot() {
        String snapshotSaveFilePath = String.format("%1$s/Agora/Snapshots/%2$s/Snapshot_%3$s_%4$s.jpg",
                PathUtils.getInternalAppCachePath(),
                loginUserId,
                TimeUtils.getNowString(),
                AppUtils.getAppPackageName());
        Log.d(TAG, "Snapshot saved file path = " + snapshotSaveFilePath);

        String cachePath = TutkUtils.vavaCaptureResourcesCachePath(loginUserId);
        Log.d(TAG, "Snapshot saved file path@ = " + cachePath);
        // createOrExistsFile makes sure the target file and its folders exist before capture.
        // takeSnapshot captures rtcChannelRemoteUId. A negative return fails at once, and
        // otherwise the result arrives later in onLocalVideoSnapshotTaken.
        if (FileUtils.createOrExistsFile(cachePath)) {
            int snapshotResCode = rtcEngine().takeSnapshot(rtcChannelRemoteUId, cachePath);
            Log.d(TAG, "Snapshot result = " + snapshotResCode);
            if (snapshotResCode < 0) {
                ToastUtils.showLong(R.string.agora_video_snapshot_failed);
            }
        } else {
            ToastUtils.showLong(R.string.agora_video_snapshot_failed);
        }
    }

    @OnClick(R.id.agora_control_remote_agora_feed_item)
    protected void onControlFeedOperated() {
        // The feed command is sent as TRANSFER_ONLY, so it gets no transaction id and no reply is
        // handled for it.
        byte[] messageBytes = {};
        byte[] messageBytheBase64Encoded = EncodeUtils.base64Encode(messageBytes);
        Log.d(TAG, "" + Arrays.toString(messageBytheBase64Encoded));
        sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, messageBytheBase64Encoded);
    }

    /**
     * One instance per direction button. controlId chooses which command a tap, a held press and
     * the final release send.
     */
    private class CtrlItemOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        private int controlId;

        public CtrlItemOnGestureListener(int controlId) {
            this.controlId = controlId;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning false reports DOWN as not handled. The detector still times the long
            // press, and OnCtrlItemTouchListener checks for the end of a long press only on events
            // the detector did not consume.
            Log.d(TAG, "@@, onDown, control id " + controlId);
            // true代表消化。消化：onDown()的下一个事件由该类自己处理。比如：执行相同的动作（手指滑动时执行多次动作）
            // false,，代表不消化。
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // For a quick tap, each control id writes its own value at index 7 of the command
            // bytes, encodes them in base64 and sends them once as TRANSFER_ONLY.
            Log.d(TAG, "@@, onSingleTapUp, control id " + controlId);
            byte[] messageBytes = new byte[] {};
            byte[] encodedBytes;
            switch (controlId) {
                case 1:
                    messageBytes[7] = 0x02;
                    encodedBytes = EncodeUtils.base64Encode(messageBytes);
                    sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, encodedBytes);
                    break;
                case 2:
                    messageBytes[7] = 0x04;
                    encodedBytes = EncodeUtils.base64Encode(messageBytes);
                    sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, encodedBytes);
                    break;
                case 3:
                    messageBytes[7] = 0x01;
                    encodedBytes = EncodeUtils.base64Encode(messageBytes);
                    sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, encodedBytes);
                    break;
                case 4:
                    messageBytes[7] = 0x03;
                    encodedBytes = EncodeUtils.base64Encode(messageBytes);
                    sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, encodedBytes);
                    break;
            }
            Log.d(TAG, "@@, 单步移动字节码 = " + Arrays.toString(messageBytes));

            // false, - 事件响应链不会中断，响应将沿着事件传递方向继续传递(参考dispatchTouchEvent的流向),用户响应onClick();
            // true,  - 事件响应链被打断, 不再向后传递, 即后续的Move, Up等事件不再向本View传递,相当于把本次事件“消费”掉了;
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A held press sets the shared flag and posts a runnable that sends this direction's
            // command at once and then every 400 ms. For example, a hold lasting 1.3 s after
            // detection sends at 0, 400, 800 and 1200 ms, and then once more on release.
            super.onLongPress(e);
            Log.d(TAG, "@@, onLongPress, control id " + controlId);
            isCtrlItemLongPress = true;
            ctrlItemLongPressRunnable = new Runnable() {
                @Override
                public void run() {
                    byte[] messageBytes = new byte[] {};
                    byte[] encodedBytes;
                    switch (controlId) {
                        case 1:
                            messageBytes[7] = 0x02;
                            encodedBytes = EncodeUtils.base64Encode(messageBytes);
                            sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, encodedBytes);
                            break;
                        case 2:
                            messageBytes[7] = 0x04;
                            encodedBytes = EncodeUtils.base64Encode(messageBytes);
                            sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, encodedBytes);
                            break;
                        case 3:
                            messageBytes[7] = 0x01;
                            encodedBytes = EncodeUtils.base64Encode(messageBytes);
                            sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, encodedBytes);
                            break;
                        case 4:
                            messageBytes[7] = 0x03;
                            encodedBytes = EncodeUtils.base64Encode(messageBytes);
                            sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, encodedBytes);
                            break;
                    }
                    Log.d(TAG, "@@, 持续移动字节码 = " + Arrays.toString(messageBytes));
                    // The runnable posts itself again, so the repeats go on until the touch
                    // listener removes it on UP or CANCEL, or onDestroy clears the handler.
                    ctrlItemLongPressHandler.postDelayed(this, 400L);
                }
            };
            // Only the newest runnable is kept in the shared field, which is the one the touch
            // listener removes.
            ctrlItemLongPressHandler.post(ctrlItemLongPressRunnable);
        }
    }

    /**
     * Passes each event to the detector chosen by controlId. On an UP or CANCEL after a long
     * press, it stops the repeating send and sends one more command for the same direction.
     */
    private class OnCtrlItemTouchListener implements View.OnTouchListener {
        private int controlId;

        public OnCtrlItemTouchListener(int controlId) {
            this.controlId = controlId;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean consumeTouch = false;
            // An id outside 1 to 4 leaves the event unconsumed and, since no long press can be
            // flagged for it, does nothing.
            switch (controlId) {
                case 1:
                    consumeTouch = ctrlLeftGestureDetector.onTouchEvent(event);
                    break;
                case 2:
                    consumeTouch = ctrlForwardGestureDetector.onTouchEvent(event);
                    break;
                case 3:
                    consumeTouch = ctrlRightGestureDetector.onTouchEvent(event);
                    break;
                case 4:
                    consumeTouch = ctrlBackGestureDetector.onTouchEvent(event);
                    break;
                default:
                    consumeTouch = false;
            }

            if (!consumeTouch) {
                if ((MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction())
                        && isCtrlItemLongPress) {
                    Log.d(TAG, "@@, onLongPressTapUp, control id " + controlId);
                    // The flag is cleared first so that a later UP or CANCEL does not run this
                    // release branch a second time.
                    isCtrlItemLongPress = false;
                    // 退出Handler发送对象
                    if (ctrlItemLongPressRunnable != null) {
                        // Removing the pending runnable stops the 400 ms repeat. The field is then
                        // cleared so no stale task is kept.
                        ctrlItemLongPressHandler.removeCallbacks(ctrlItemLongPressRunnable);
                        ctrlItemLongPressRunnable = null;
                    }
                    // On release, the same direction's command bytes are built, base64-encoded and
                    // sent once more as TRANSFER_ONLY.
                    byte[] messageBytes = new byte[] {};
                    byte[] encodedBytes;
                    switch (controlId) {
                        case 1:
                            messageBytes[7] = 0x02;
                            encodedBytes = EncodeUtils.base64Encode(messageBytes);
                            sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, encodedBytes);
                            break;
                        case 2:
                            messageBytes[7] = 0x04;
                            encodedBytes = EncodeUtils.base64Encode(messageBytes);
                            sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, encodedBytes);
                            break;
                        case 3:
                            messageBytes[7] = 0x01;
                            encodedBytes = EncodeUtils.base64Encode(messageBytes);
                            sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, encodedBytes);
                            break;
                        case 4:
                            messageBytes[7] = 0x03;
                            encodedBytes = EncodeUtils.base64Encode(messageBytes);
                            sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, encodedBytes);
                            break;
                    }
                    Log.d(TAG, "" + Arrays.toString(messageBytes));
                }
            }
            return consumeTouch;
        }
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    protected void requestPermissionsWhenStartRtcVideoBroadcast() {
        // Runs once all three permissions are granted. It sets the broadcaster role, turns on
        // video, makes the volume keys control the voice-call stream, and captures local audio
        // while keeping it muted.
        Log.d(TAG, "Request camera, audio and external storage permissions when start agora rtc video broadcast");

        // 设置用户角色,"用户角色: 1 为主播，2 为观众。仅在直播模式下有效."
        rtcEngine().setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
        // 启用视频模块
        rtcEngine().enableVideo();
        // 忽略Phone的静音键
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        // Audio is captured but not sent. The speaker toggle later calls
        // muteLocalAudioStream(!isChecked) to start or stop sending it.
        rtcEngine().enableLocalAudio(true);
        rtcEngine().muteLocalAudioStream(true);
    }

    @OnShowRationale({Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE})
    protected void showRationaleForRtcVideoBroadcast(PermissionRequest request) {
    }

    @OnPermissionDenied({ Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE })
    protected void onRtcVideoBroadcastDenied() {
        // Denial shows a toast and closes the screen 625 ms later. The delay lets the toast appear
        // before the screen closes.
        ToastUtils.showLong(R.string.toast_agora_audio_denied);
        new Handler().postDelayed(() -> finish(), 625L);
    }

    @OnNeverAskAgain({ Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE })
    protected void onRtcVideoBroadcastNeverAskAgain() {
        ToastUtils.showLong(R.string.toast_agora_audio_denied);
        new Handler().postDelayed(() -> finish(), 625L);
    }

    @NeedsPermission({Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    protected void requestPermissionsWhenStartRtcVideoAudience() {
        // The audio-only variant still sets the broadcaster role, but it turns local video off and
        // mutes both the local video and the local audio streams.
        Log.d(TAG, "Request audio and external storage permissions when start agora rtc video audience");

        // 设置用户角色,"用户角色: 1 为主播，2 为观众。仅在直播模式下有效."
        rtcEngine().setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
        // 禁用本地视频
        rtcEngine().enableLocalVideo(false);
        // 停止/继续发送本地视频流
        rtcEngine().muteLocalVideoStream(true);
        // 忽略Phone的静音键
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        // 启用本地音频，参数false为不启用本地音频
        rtcEngine().enableLocalAudio(true);
        // 停止/继续发送本地音频流
        rtcEngine().muteLocalAudioStream(true);
    }

    @OnShowRationale({Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    protected void showRationaleForRtcVideoAudience(PermissionRequest request) {
    }

    @OnPermissionDenied({Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    protected void onRtcVideoAudienceDenied() {
        ToastUtils.showLong(R.string.toast_agora_audio_denied);
        new Handler().postDelayed(() -> finish(), 625L);
    }

    @OnNeverAskAgain({Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    protected void onRtcVideoAudienceNeverAskAgain() {
        ToastUtils.showLong(R.string.toast_agora_audio_denied);
        new Handler().postDelayed(() -> finish(), 625L);
    }

    @Override
    protected void onDestroy() {
        // Teardown order: stop any held-button repeat, unregister the RTM handler, leave and
        // release the room channel, drop the call-event response, unregister the RTC handler, and
        // leave the RTC channel.
        super.onDestroy();
        // 停止长按持续移动
        ctrlItemLongPressHandler.removeCallbacksAndMessages(null);

        // 移除注册事件监听
        removeRtmEventHandler(AgoraVideoActivity.this);
        // 释放rtm room channel
        if (rtmRoomChannel != null) {
            // Leave is called without a callback, and release frees the channel. Clearing the
            // field makes any later send drop its message.
            rtmRoomChannel.leave(null);
            rtmRoomChannel.release();
            rtmRoomChannel = null;
        }
        application().getRtmCallEventListener().removeCallEventResponse(AgoraVideoActivity.this);

        // 移除注册事件监听
        removeRtcEventHandler(AgoraVideoActivity.this);
        // 离开频道
        rtcEngine().leaveChannel();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result must be forwarded to the generated dispatcher, or the NeedsPermission and
        // denied handlers would never run after the user answers.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 让permissionsDispatcher代理库处理回调
        AgoraVideoActivityPermissionsDispatcher.onRequestPermissionsResult(AgoraVideoActivity.this, requestCode, grantResults);

    }

    @Override
    public void showError(int code, String msg) {

    }

    @Override
    public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {

    }

    @Override
    public void onLocalInvitationAccepted(LocalInvitation localInvitation, String content) {
        // When the device accepts the outgoing call, both channels are joined: RTC for the media
        // and RTM for the control messages.
        joinRtcChannel();
        joinRtmChannel();
    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation localInvitation, String content) {
        // The refusal callback may arrive off the UI thread, so the offline toast and the closing
        // 1625 ms later are posted to the UI thread.
        runOnUiThread(() -> {
            ToastUtils.showLong(R.string.dialog_off_line);
            new Handler().postDelayed(() -> finish(), 1625L);
        });
    }

    @Override
    public void onLocalInvitationCanceled(LocalInvitation localInvitation) {

    }

    @Override
    public void onLocalInvitationFailure(LocalInvitation localInvitation, int errorCode) {

    }

    @Override
    public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {

    }

    @Override
    public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
        // Answering an incoming call joins the same two channels as an accepted outgoing one.
        joinRtcChannel();
        joinRtmChannel();
    }

    @Override
    public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {

    }

    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {

    }

    @Override
    public void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int errorCode) {

    }

    @Override
    public void onPeersOnlineStatusChanged(Map<String, Integer> peersStatus) {

    }

    /**
     * 拨号视频通话RTM
     */
    private void callDeviceRtm(RtmEngine rtmEngine) {
        // 发送设备ID为参数的呼叫
        final String peer = String.format("vamai-device-%s", loginUserId);
        // The query covers a single peer id, "vamai-device-<loginUserId>", which is also the key
        // read back from the result map.
        Set<String> peers = new HashSet<>();
        peers.add(peer);
        rtmEngine.queryPeersOnlineStatus(peers, new ResultCallback<Map<String, Boolean>>() {
            @Override
            public void onSuccess(Map<String, Boolean> stringBooleanMap) {
                // If the device is online, it is invited. If it is offline, an offline toast is
                // shown and the screen closes 625 ms later. A failed status query is only logged,
                // and the screen stays open.
                if (stringBooleanMap.get(peer)) {
                    // 用户在线
                    rtmEngine.inviteCall(peer, new ResultCallback<Void>(){
                        @Override
                        public void onSuccess(Void aVoid) {
                            Log.d(TAG, "inviteCall onSuccess is called");
                        }
                        @Override
                        public void onFailure(ErrorInfo errorInfo) {
                            Log.d(TAG, " inviteCall fail ErrorInfo = " + errorInfo);
                        }
                    });
                } else {
                    // 用户不在线，提示离线后关闭页面
                    AgoraVideoActivity.this.runOnUiThread(() -> {
                        ToastUtils.showLong(R.string.dialog_off_line);
                        new Handler().postDelayed(() -> finish(), 625L);
                    });
                }

            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.d(TAG, "queryPeersOnlineStatus failed, ErrorInfo = " + errorInfo);
            }
        });
    }

    private void joinRtmChannel() {
        // The room id is "vamai-room-channel-<loginUserId>", the same one loginRtmServer uses.
        // Room events go to the application's channel event handler, which forwards them to the
        // registered RTM handlers.
        String roomId = String.format("vamai-room-channel-%s", loginUserId);
        Log.d(TAG, "Rtm room channel name = " + roomId);

        rtmRoomChannel = rtmEngine().createRoomChannelAndJoin(
                roomId,
                application().getRtmChannelEventHandler(),
                new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void responseInfo) {
                        Log.d(TAG, "Create rtm room channel succeed, @@ = ");
                    }
                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        Log.e(TAG, "Create rtm room channel failed" + ", error code = " + errorInfo.getErrorCode()
                                + " and exception message = " + errorInfo.getErrorDescription());
                    }});
        Log.d(TAG, "Rtm room channel = " + rtmRoomChannel);
    }
}
