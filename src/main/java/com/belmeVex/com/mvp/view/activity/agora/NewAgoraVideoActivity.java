/*
 * Runs a live video session with a remote device over Agora RTC and controls that device by
 * sending JSON commands as Agora RTM peer messages. initDatas reads the user and device ids from
 * the intent, restores and resends the saved speed level, registers this activity for RTC and RTM
 * callbacks, and joins the device's channel. When the remote user joins, its video is bound to a
 * SurfaceView, and the first decoded frame unlocks the controls. Commands from the toggles, the
 * circular pad and finish all go through sendControlMessageUsingRtm to the single remote peer, and
 * replies come back through onPeerMessageReceived to update the battery icon and the charging
 * toggle. The long-press state (isLongPress, mPressId and two runnables) is shared by handleTouch,
 * the main-thread HANDLER and onStop.
 */
package com.belmeVex.com.mvp.view.activity.agora;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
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
import io.agora.media.RtcTokenBuilder;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.mvp.contract.VideoContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.persenter.VideoPresenter;
import com.belmeVex.com.utils.DeviceTypeUtils;
import com.belmeVex.com.utils.PermissionUtil;
import com.belmeVex.com.utils.ScreenUtils;
import com.belmeVex.com.utils.TutkUtils;
import com.belmeVex.com.utils.ui.CircleView;
import com.tencent.mmkv.MMKV;

import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.video.CameraCapturerConfiguration;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

import permissions.dispatcher.PermissionRequest;

/**
 * Acts as both the RTC and the RTM event handler and is registered on the application object in
 * initDatas. RTC callbacks log the calling thread and can arrive off the main thread, so every
 * callback that touches views wraps that work in runOnUiThread.
 */
public class NewAgoraVideoActivity extends BaseActivity<VideoContract.View, VideoContract.Presenter> implements VideoContract.View, AgoraVideoEventHandler, AgoraMessageEventHandler {
    /**
     * Uses the fully qualified class name as the log tag, so filter logcat on the whole package
     * path.
     */
    private static final String TAG = NewAgoraVideoActivity.class.getName();
    /**
     * Static handler on the main looper that carries the long-press runnables. Being static, it
     * outlives the activity, which is why onStop removes both runnables from it.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Circular direction pad. initViews consumes its touches until the first remote frame is
     * decoded, and after that it reports presses to handleTouch.
     */
    @BindView(R.id.circle_view)
    protected CircleView circleView;
    /**
     * Checked selects speed level 2 and unchecked selects level 1. The state is persisted per
     * device and user in MMKV.
     */
    @BindView(R.id.agora_speed_control_toggle)
    protected ToggleButton speed_control_toggle;
    /**
     * Holds the rendered video surfaces keyed by RTC uid and receives the stats manager in
     * initViews.
     */
    @BindView(R.id.new_agora_video_grid_container)
    protected AgoraVideoGridContainer agoraVideoGridContainer;
    /**
     * Updated only from 8-byte device responses that carry a battery level.
     */
    @BindView(R.id.new_agora_control_devicebattery_level_imageview)
    protected ImageView deviceBatteryLevelImageView;
    /**
     * Mirrors the device's charging state from 9-byte responses. Its listener is detached while
     * code sets it, so it only sends charging commands when the user taps it.
     */
    @BindView(R.id.new_agora_control_batterycharging_operate_item_toggle)
    protected ToggleButton controlBatteryChargingOperateItem;
    /**
     * Shown as indeterminate by prepareRtcVideo and hidden again by onFirstRemoteVideoDecoded.
     */
    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;
    /**
     * Made non-clickable in initViews and clickable again once the first remote frame is decoded,
     * so a snapshot cannot be requested before there is video.
     */
    @BindView(R.id.new_agora_control_snapshot_operate_item_action)
    protected ImageButton controlSnapShotChargingOperateItem;
    /**
     * Checked means local audio is sent. The shared listener mutes the local stream when it is
     * unchecked.
     */
    @BindView(R.id.new_agora_control_mic_operate_item_toggle)
    protected ToggleButton controlMicOperateItem;
    /**
     * Checked means remote audio is played. The shared listener mutes all remote streams when it
     * is unchecked.
     */
    @BindView(R.id.new_agora_control_speaker_operate_item_toggle)
    protected ToggleButton controlSpeakerOperateItem;
    /**
     * Shows the remote renderer frame rate, written by updateLocalVideoStats from remote video
     * stats.
     */
    @BindView(R.id.new_agora_control_video_fps_label)
    protected TextView agoraVideoFpsLabel;
    // 底部控制区域
    @BindView(R.id.new_agora_control_content_container)
    protected FrameLayout controlContentContainer;

    //前摄圆角
    private final TextureVideoViewOutlineProvider provider = new TextureVideoViewOutlineProvider(0);
    /**
     * One listener is shared by all four toggles and dispatches on view id. It is kept in a field
     * so that code can detach it, call setChecked, and attach it again without sending a command.
     */
    private CompoundButton.OnCheckedChangeListener onControlOperateItemCheckedChangeListener;
    /**
     * Must match the check in onRequestPermissionsResult, or permission results are never handed
     * to PermissionUtil.
     */
    private final int PERMISSION_REQUEST_CODE = 10004;

    /**
     * Both come from intent extras in initBundle. loginUserId keys the MMKV entries and the
     * snapshot path, and deviceNo builds the RTM peer id, the RTC channel name and the speed key.
     */
    private String loginUserId, deviceNo;
    // local rtc channel id, init to -1, will change after join channel success
    private int rtcChannelLocalUId = -1;
    // remote rtc channel id, set when the remote user joins, -1 after the remote user goes offline
    private int rtcChannelRemoteUId;
    // 底部控制配置项容器布局
    @BindView(R.id.command_panel)
    protected LinearLayout commandPanel;

    /**
     * 音视频事件回调
     *
     * @param channel 频道
     * @param uId     用户id
     * @param elapsed 时长
     */
    @Override
    public void onJoinChannelSuccess(String channel, int uId, int elapsed) {
        // The local uid recorded here is sent inside the speaker and mic commands. finish and
        // onDestroy use its -1 default to tell whether the channel was ever joined.
        Log.d(TAG, "On rtc succeed join channel, uId = " + uId + ", channel = " + channel + " and elapsed = " + elapsed + " @Thread = " + Thread.currentThread());

        // Store the uid before muting remote audio, so that a toggle command sent right after
        // joining already carries the real uid instead of -1.
        rtcChannelLocalUId = uId;

        // 静音音频流操作
        rtcEngine().muteAllRemoteAudioStreams(true);
    }

    /**
     * Fires after leaveChannel in onDestroy. It undoes the join state and frees the call slot for
     * the next call.
     */
    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        Log.d(TAG, "On rtc leave channel, stats = " + stats + " @Thread = " + Thread.currentThread());

        // Back to -1, so a later onDestroy sees the channel as left and removes the handler again.
        rtcChannelLocalUId = -1;

        // Unregister here because onDestroy only removes the RTC handler itself when the uid is
        // still -1.
        removeRtcEventHandler(this);

        // 重置呼叫状态为空闲
        application().getRtmCallEventListener().setCallStatus(CallStatus.CALL_STATUS_IDLE);
    }

    /**
     * A remote user joining is the point where its video gets a surface. The remote uid is kept
     * for snapshots.
     */
    @Override
    public void onUserJoined(int uId, int elapsed) {
        Log.d(TAG, "On rtc user joined, uId = " + uId + " and elapsed = " + elapsed + " @Thread = " + Thread.currentThread());

        // Creating and adding views needs the UI thread, while this callback may come on the
        // engine thread.
        runOnUiThread(() -> {
            // takeSnapshot in onControlAgoraRemoteVideoSnapshot aims at this uid.
            rtcChannelRemoteUId = uId;

            // Binds the remote canvas in the engine and shows the progress bar until the first
            // frame is decoded.
            SurfaceView surface = prepareRtcVideo(uId, false);

            // Radius 0 in the provider makes the clip a plain rectangle the size of the view's
            // visible area.
            surface.setOutlineProvider(provider);
            surface.setClipToOutline(true);

            // false marks the surface as remote when it is added to the grid.
            agoraVideoGridContainer.addUserVideoSurface(uId, surface, false);
        });
    }

    /**
     * The remote user leaving ends the whole screen. There is no waiting for a rejoin.
     */
    @Override
    public void onUserOffline(int uId, int reason) {
        Log.d(TAG, "On rtc user offline, uId = " + uId + " and reason = " + reason + " @Thread = " + Thread.currentThread());

        // View removal and finish must run on the UI thread.
        runOnUiThread(() -> {
            // Unbind the remote canvas in the engine before the view is dropped, so the engine
            // stops rendering into it.
            removeRtcVideo(uId, false);

            // The container is checked for null because this can run during teardown.
            if (agoraVideoGridContainer != null) {
                agoraVideoGridContainer.removeUserVideo(uId, false);
            }

            // Reset so that no snapshot targets the departed uid.
            rtcChannelRemoteUId = -1;
            // finish also sends the RTC leave command to the peer and, if never joined, resets the
            // call status.
            finish();
        });
    }

    /**
     * Unbinds video. The local side passes null, and the remote side passes a canvas with a null
     * view for that uid, which tells the engine to stop drawing that uid.
     */
    protected void removeRtcVideo(int uId, boolean isLocal) {
        if (isLocal) {
            rtcEngine().setupLocalVideo(null);
        } else {
            // RENDER_MODE_HIDDEN here has no visible effect because the canvas has no view.
            rtcEngine().setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uId));
        }
    }

    /**
     * Creates a render SurfaceView, picks the mirror mode from the engine config, binds the canvas
     * as local or remote, and starts the loading indicator. The caller is responsible for adding
     * the returned surface to a layout.
     */
    protected SurfaceView prepareRtcVideo(int uId, boolean isLocal) {
        SurfaceView surface = RtcEngine.CreateRendererView(getApplicationContext());

        // Mirror modes are chosen by index from a constant table. The config stores separate
        // indexes for local and remote video.
        int[] mirrorModes = Constants.AgoraRtc.VIDEO_MIRROR_MODES;
        AgoraRtcEngineConfig rtcConfig = rtcConfig();
        // Example: if getMirrorRemoteIndex returns 1, the remote canvas uses
        // VIDEO_MIRROR_MODES[1]. An index outside the table throws ArrayIndexOutOfBoundsException.
        int mirrorMode = mirrorModes[isLocal ? rtcConfig.getMirrorLocalIndex() : rtcConfig.getMirrorRemoteIndex()];

        // In Agora a canvas with uid 0 means the local user, so the real uid is only used for
        // remote canvases.
        int rtcChannelVideoUId = isLocal ? 0 : uId;
        // RENDER_MODE_FIT keeps the whole frame visible inside the surface and may add bars,
        // unlike the hidden mode used when unbinding.
        VideoCanvas canvas = new VideoCanvas(surface, VideoCanvas.RENDER_MODE_FIT, mirrorMode, rtcChannelVideoUId);

        if (isLocal) {
            rtcEngine().setupLocalVideo(canvas);
        } else {
            rtcEngine().setupRemoteVideo(canvas);
        }

        // The indicator stays on until onFirstRemoteVideoDecoded hides it, which also happens for
        // local surfaces created here.
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);

        return surface;
    }

    /**
     * Only logs. Video state changes do not drive the UI here.
     */
    @Override
    public void onRemoteVideoStateChanged(int uId, int state, int reason, int elapsed) {
        Log.d(TAG, "On rtc remote video state changed, uId = " + uId + ", state = " + state + ", reason = " + reason + " and elapsed = " + elapsed + " @Thread = " + Thread.currentThread());
    }

    /**
     * The first decoded remote frame is the signal that the session works, so this is where the
     * controls become usable.
     */
    @Override
    public void onFirstRemoteVideoDecoded(int uId, int width, int height, int elapsed) {
        Log.d(TAG, "On rtc first remote video decode, uId = " + uId + ", width = " + width + ", height = " + height + " and elapsed = " + elapsed + " @Thread = " + Thread.currentThread());

        // Views change here, so the work is posted to the UI thread.
        runOnUiThread(() -> {
            progressBar.setIndeterminate(false);
            progressBar.setVisibility(View.GONE);

            // operate items' stack
            controlSpeakerOperateItem.setEnabled(true);
            controlMicOperateItem.setEnabled(true);

            // Replacing the consuming listener from initViews with one that returns false lets
            // CircleView handle its own touches and start reporting presses to handleTouch.
            circleView.setOnTouchListener((v, event) -> false);
            // Snapshots now have a remote frame to capture.
            controlSnapShotChargingOperateItem.setClickable(true);
            controlBatteryChargingOperateItem.setEnabled(true);


            // Speed changes are only allowed once video is flowing. Its saved value was already
            // sent from initBundle.
            speed_control_toggle.setEnabled(true);

        });
    }

    /**
     * Only logs. Controls are unlocked on the decode event instead.
     */
    @Override
    public void onFirstRemoteVideoFrame(int uId, int width, int height, int elapsed) {
        Log.d(TAG, "On rtc first remote video frame, uId = " + uId + ", width = " + width + ", height = " + height + " and elapsed = " + elapsed + " @Thread = " + Thread.currentThread());
    }

    /**
     * Only logs. Volume indication is enabled in joinRtcChannel with a 200 ms interval.
     */
    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        Log.d(TAG, "On rtc audio volume indication, speakers = " + Arrays.asList(speakers) + " and totalVolume = " + totalVolume + " @Thread = " + Thread.currentThread());
    }

    /**
     * Copies channel-wide stats into the local entry of the stats manager when stats collection is
     * on.
     */
    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats status) {
        Log.d(TAG, "On rtc stats, stats = " + status + " @Thread = " + Thread.currentThread());

        // When stats are disabled, every stats callback returns without doing anything.
        if (application().rtcStatsManager().isEnabled()) {
            // The local user's stats live under key 0. The cast assumes that entry is of the local
            // type.
            RtcLocalStatsData data = (RtcLocalStatsData) application().rtcStatsManager().getStatsData(0);
            // getStatsData can return null when no entry has been created for the key, so the copy
            // is skipped then.
            if (data != null) {
                data.setLastMileDelay(status.lastmileDelay);
                data.setVideoSendBitrate(status.txVideoKBitRate);
                data.setVideoRecvBitrate(status.rxVideoKBitRate);
                data.setAudioSendBitrate(status.txAudioKBitRate);
                data.setAudioRecvBitrate(status.rxAudioKBitRate);
                data.setCpuApp(status.cpuAppUsage);
                data.setCpuTotal(status.cpuAppUsage);
                data.setSendLoss(status.txPacketLossRate);
                data.setRecvLoss(status.rxPacketLossRate);
            }
        }
    }

    /**
     * Adds the sent frame rate to the same local stats entry that onRtcStats fills.
     */
    @Override
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
        Log.d(TAG, "On rtc local video stats, stats = " + stats + " @Thread = " + Thread.currentThread());

        if (application().rtcStatsManager().isEnabled()) {
            RtcLocalStatsData data = (RtcLocalStatsData) application().rtcStatsManager().getStatsData(0);
            if (data != null) {
                data.setFrameRate(stats.sentFrameRate);
            }
        }
    }

    /**
     * 本地视频快照事件回调 = 截屏回调结果
     *
     * @param uId      用户id
     * @param filePath 文件路径
     * @param width    宽度
     * @param height   高度
     * @param errCode  截屏出错码 = 0 为截屏成功, 其它值为截屏失败
     */
    @Override
    public void onLocalVideoSnapshotTaken(int uId, String filePath, int width, int height, int errCode) {
        // errCode 0 shows the success toast and any other value shows the failure toast. The saved
        // file path is only logged.
        Log.d(TAG, "On rtc local video snapshot taken uId = " + uId + " and error code = " + errCode + " @Thread = " + Thread.currentThread());
        // 截屏成功
        if (0 == errCode) {
            Log.d(TAG, "On local video snapshot taken successful, file path = " + filePath + ", width = " + width + " and height = " + height);
            // Toasts from ToastUtils can be shown from a non-UI thread, so this callback does not
            // need runOnUiThread.
            ToastUtils.showLong(R.string.agora_video_snapshot_succeed);
        }
        // 截屏失败
        else {
            ToastUtils.showLong(R.string.agora_video_snapshot_failed);
        }
    }

    /**
     * Fills the stats entry of the sending remote uid and refreshes the frame-rate label with its
     * renderer output frame rate.
     */
    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
        Log.d(TAG, "On rtc remote video stats, stats = " + stats + " @Thread = " + Thread.currentThread());

        if (application().rtcStatsManager().isEnabled()) {
            // Keyed by the remote uid, so each remote user has its own entry, separate from the
            // local one at 0.
            RtcRemoteStatsData data = (RtcRemoteStatsData) application().rtcStatsManager().getStatsData(stats.uid);
            if (data != null) {
                data.setWidth(stats.width);
                data.setHeight(stats.height);
                data.setFrameRate(stats.rendererOutputFrameRate);
                data.setVideoDelay(stats.delay);

                // Posted to the UI thread because it writes to a TextView.
                runOnUiThread(() -> updateLocalVideoStats(data));
            }
        }
    }

    /**
     * Adds the remote audio transport delay, jitter buffer delay, loss and a text quality label to
     * the same per-uid entry as the video stats.
     */
    @Override
    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
        Log.d(TAG, "On rtc remote audio stats, stats = " + stats + " @Thread = " + Thread.currentThread());

        if (application().rtcStatsManager().isEnabled()) {
            RtcRemoteStatsData data = (RtcRemoteStatsData) application().rtcStatsManager().getStatsData(stats.uid);
            if (data != null) {
                data.setAudioNetDelay(stats.networkTransportDelay);
                data.setAudioNetJitter(stats.jitterBufferDelay);
                data.setAudioLoss(stats.audioLossRate);
                // qualityToString turns the engine's numeric quality into display text.
                data.setAudioQuality(application().rtcStatsManager().qualityToString(stats.quality));
            }
        }
    }

    /**
     * Agora reports uid 0 here for the local user, so local network quality lands in the same
     * entry as onRtcStats, and remote users land in their own entries.
     */
    @Override
    public void onNetworkQuality(int uId, int txQuality, int rxQuality) {
        Log.d(TAG, "On rtc network quality, uId = " + uId + ", txQuality = " + txQuality + " and rxQuality = " + rxQuality + " @Thread = " + Thread.currentThread());

        if (application().rtcStatsManager().isEnabled()) {
            RtcStatsData data = application().rtcStatsManager().getStatsData(uId);
            if (data != null) {
                data.setSendQuality(application().rtcStatsManager().qualityToString(txQuality));
                data.setRecvQuality(application().rtcStatsManager().qualityToString(rxQuality));
            }
        }
    }

    /**
     * Only logs. No last-mile probe is started by this activity.
     */
    @Override
    public void onLastmileQuality(int quality) {
        Log.d(TAG, "On rtc lastmile quality, quality = " + quality + " @Thread = " + Thread.currentThread());
    }

    @Override
    public void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result) {
        Log.d(TAG, "On rtc lastmile probe result, result = " + result + " @Thread = " + Thread.currentThread());
    }

    /**
     * Only logs RTM connection changes and does not react to a disconnect.
     */
    @Override
    public void onConnectionStateChanged(int state, int reason) {
        Log.d(TAG, "On rtm connection state changed, state = " + state + " and reason = " + reason + " @Thread = " + Thread.currentThread());
    }

    /**
     * Only logs. No token renewal is done when the token expires.
     */
    @Override
    public void onTokenExpired() {
        Log.d(TAG, "On rtm token expired @Thread = " + Thread.currentThread());
    }

    /**
     * Several paths call finish (remote offline, onStop, the return button, permission dialogs and
     * delayed calls). The isFinishing guard makes sure the leave command and status reset happen
     * only once.
     */
    @Override
    public void finish() {
        if (isFinishing()) {
            return;
        }
        // destroy
        super.finish();
        // just update call status here
        if (rtcChannelLocalUId == -1) {
            // Without a join, onLeaveChannel never fires, so the call status is reset to idle here
            // instead.
            application().getRtmCallEventListener().setCallStatus(CallStatus.CALL_STATUS_IDLE);
        }
        // operate items
        if (controlMicOperateItem.isEnabled() && controlMicOperateItem.isChecked()) {
            // Runs only while the mic toggle is enabled and checked, that is, after the first
            // remote frame.
            rtcEngine().muteAllRemoteAudioStreams(true);
        }
        // (RTM) inform remote rtm peer rtc channel - action - leave
        RtcTransferCommand leaveRtcTransferCommand = RtcTransferCommand.leaveRtcCommand();
        // The command is serialised to JSON and then base64 encoded, because
        // sendControlMessageUsingRtm expects base64 input and decodes it back before sending.
        String leaveRtcTransferCommandJson = GsonUtils.toJson(leaveRtcTransferCommand);
        Log.d(TAG, "leave rtc command = " + leaveRtcTransferCommand + " and its json object string = " + leaveRtcTransferCommandJson);
        // For TRANSFER_RTC the sender logs the decoded bytes as text, so the peer receives the
        // JSON unchanged apart from content encoding.
        byte[] commandJsonBytes = EncodeUtils.base64Encode(leaveRtcTransferCommandJson);
        Log.e(TAG, "" + Arrays.toString(commandJsonBytes));
        // Sent over RTM so the device learns about the leave even though this side is going away.
        sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_RTC, commandJsonBytes);
    }


    /**
     * Built in initBundle from deviceNo. It is the only sender whose messages are processed and
     * the only target of sendControlMessageUsingRtm.
     */
    private String remotePeerId;

    /**
     * Parses a peer reply as an RtmResponseMessage, turns its content into raw bytes through a hex
     * string, and on the UI thread updates either the battery icon (8 bytes) or the charging
     * toggle (9 bytes). Everything else is only logged.
     */
    @Override
    public void onPeerMessageReceived(RtmMessage peerMessage, String peerId) {
        Log.d(TAG, "On rtm peer send message received, message = " + peerMessage + " and send peer id = " + peerId + " @Thread = " + Thread.currentThread());

        // A null peer id cannot be matched, so the message is dropped.
        if (null == peerId) { return; }

        // Messages from any other peer go to the error log at the end and change nothing.
        if (peerId.equals(remotePeerId)) {
            // received remote peer rtm message
            if (null != peerMessage) {
                // getServerReceivedTs is formatted with TimeUtils only for the log line.
                Log.d(TAG, "Received rtm message, message type = " + peerMessage.getMessageType() + ", text = " + peerMessage.getText() + " and received timestamp = " + TimeUtils.millis2String(peerMessage.getServerReceivedTs()));
                // The message text must be JSON for RtmResponseMessage. A null result takes the
                // error branch.
                RtmResponseMessage responseMessage = GsonUtils.fromJson(peerMessage.getText(), RtmResponseMessage.class);
                if (null != responseMessage) {
                    Log.d(TAG, "Received ble transfer response message = " + responseMessage);
                    // Collects the payload as a hex string. It stays empty when the content is
                    // empty or uses an unhandled encrypt mode, and then no UI update happens.
                    StringBuilder responseMessageOriginalBuilder = new StringBuilder();
                    String responseMessageContent = responseMessage.getContent();

                    // Both null and empty content are skipped.
                    if (null != responseMessageContent && !"".equals(responseMessageContent)) {
                        // get the 'sync' or 'async' mode transfer content
                        if (responseMessage.isContentEncrypted()) {
                            // Encrypted content with no mode set is ignored.
                            if (null != responseMessage.getContentEncryptMode()) {
                                switch (responseMessage.getContentEncryptMode()) {
                                    case RTM_MESSAGE_CONTENT_ENCRYPT_MODE_BASE64:
                                        // Base64 content is decoded to bytes and appended as hex,
                                        // so both branches leave a hex string in the builder.
                                        byte[] contentEncryptedOriginalBytes = EncodeUtils.base64Decode(responseMessageContent);
                                        Log.d(TAG, "Received ble transfer response message content decrypted, data = " + ConvertUtils.bytes2HexString(contentEncryptedOriginalBytes) + " and original bytes string = " + Arrays.toString(contentEncryptedOriginalBytes));
                                        responseMessageOriginalBuilder.append(ConvertUtils.bytes2HexString(contentEncryptedOriginalBytes));
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } else {
                            // no process needed
                            responseMessageOriginalBuilder.append(responseMessageContent);
                        }
                    }
                    // The builder is only passed on when it holds something.
                    if (null != responseMessageOriginalBuilder.toString() && !"".equals(responseMessageOriginalBuilder.toString())) {
                        Log.d(TAG, "Received ble transfer response message content original data = " + responseMessageOriginalBuilder);
                        // Glide loads and toggle changes need the UI thread. The builder is read
                        // inside the lambda, after the method has finished filling it.
                        runOnUiThread(() -> {
                            // ConvertUtils.hexString2Bytes can return null, which the next check
                            // handles.
                            byte[] originalBytes = ConvertUtils.hexString2Bytes(responseMessageOriginalBuilder.toString());
                            Log.d(TAG, "" + Arrays.toString(originalBytes));
                            if (null != originalBytes) {
                                // Converting back to hex gives one normal form for the suffix
                                // checks below.
                                String originalHexString = ConvertUtils.bytes2HexString(originalBytes);
                                Log.d(TAG, "On received ble transfer response message, content value hex string = " + originalHexString);
                                if (!"".equals(originalHexString)) {
                                    /* 这里回来的是直接protocol格式的字节码流 =  用于直接处理UI呈现以及其它后续逻辑处理 */
                                    int responseMessageOriginalBytesArrayLength = originalBytes.length;
                                    // Payload length alone picks the reply type: 8 bytes carry a
                                    // battery level and 9 bytes carry a charging status. Other
                                    // lengths are ignored.
                                    if (8 == responseMessageOriginalBytesArrayLength) {
                                        // The last byte must be 0x88, seen as the hex suffix "88",
                                        // before the level is read.
                                        if (originalHexString.startsWith("") && originalHexString.endsWith("88")) {
                                            // 获取设备当前电量值
                                            byte deviceBatteryLevelValue = originalBytes[6];
                                            // The level is read from index 6 as a signed Java
                                            // byte, so raw values above 127 become negative.
                                            Log.d(TAG, "Device battery level value = " + deviceBatteryLevelValue);
                                            // save
                                            final MMKV mmkv = MMKV.defaultMMKV();
                                            // The key holds only the user id, so a second device
                                            // of the same user overwrites the saved level.
                                            String batteryLevelValueKey = String.format("battery_level_value:[%s]", loginUserId);
                                            Log.d(TAG, "BLE device battery level value key = " + batteryLevelValueKey + " for mmkv encode");
                                            mmkv.encode(batteryLevelValueKey, deviceBatteryLevelValue);
                                            // update
                                            int deviceBatteryLevelDrawableRes = R.drawable.device_battery_level_unknown_new;
                                            // Buckets map the level to a drawable. For example 100
                                            // or 85 give full, 65 gives 80pcts, 45 gives 60pcts,
                                            // 25 gives 40pcts and 5 gives 20pcts. Values above 100
                                            // or negative keep the unknown drawable.
                                            if (100 == deviceBatteryLevelValue
                                                    || 80 <= deviceBatteryLevelValue && 100 > deviceBatteryLevelValue) {
                                                // set FULL (80 - 100)
                                                deviceBatteryLevelDrawableRes = R.drawable.device_battery_level_full_new;
                                            } else if (60 <= deviceBatteryLevelValue && 80 > deviceBatteryLevelValue) {
                                                // set 80 PCTS
                                                deviceBatteryLevelDrawableRes = R.drawable.device_battery_level_80pcts_new;
                                            } else if (40 <= deviceBatteryLevelValue && 60 > deviceBatteryLevelValue) {
                                                // set 60 PCTS
                                                deviceBatteryLevelDrawableRes = R.drawable.device_battery_level_60pcts_new;
                                            } else if (20 <= deviceBatteryLevelValue && 40 > deviceBatteryLevelValue) {
                                                // set 40 PCTS
                                                deviceBatteryLevelDrawableRes = R.drawable.device_battery_level_40pcts_new;
                                            } else if (0 <= deviceBatteryLevelValue && 20 > deviceBatteryLevelValue) {
                                                // set 20 PCTS
                                                deviceBatteryLevelDrawableRes = R.drawable.device_battery_level_20pcts_new;
                                            }
                                            // Glide is tied to this activity, so the load is
                                            // dropped if the activity is destroyed.
                                            Glide.with(this).load(deviceBatteryLevelDrawableRes).into(deviceBatteryLevelImageView);
                                        }
                                    }
                                    // 获取设备充电状态
                                    else if (9 == responseMessageOriginalBytesArrayLength) {
                                        // The same 0x88 last-byte check applies to the charging
                                        // reply.
                                        if (originalHexString.startsWith("") && originalHexString.endsWith("88")) {
                                            // 获取设备充电状态
                                            byte deviceChargingStatusValue = originalBytes[7];
                                            // The status byte is read from index 7.
                                            Log.d(TAG, "Device charging status value = " + deviceChargingStatusValue);
                                            // 0 unchecks the toggle and 1, 2 or 4 check it. Any
                                            // other value leaves the toggle as it is.
                                            switch (deviceChargingStatusValue) {
                                                case 0:
                                                    // Detaching the listener first keeps setChecked from
                                                    // sending a start or stop charging command back to
                                                    // the device.
                                                    controlBatteryChargingOperateItem.setOnCheckedChangeListener(null);
                                                    controlBatteryChargingOperateItem.setChecked(false);
                                                    controlBatteryChargingOperateItem.setOnCheckedChangeListener(onControlOperateItemCheckedChangeListener);
                                                    break;
                                                case 1:
                                                case 2:
                                                case 4:
                                                    controlBatteryChargingOperateItem.setOnCheckedChangeListener(null);
                                                    controlBatteryChargingOperateItem.setChecked(true);
                                                    controlBatteryChargingOperateItem.setOnCheckedChangeListener(onControlOperateItemCheckedChangeListener);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // The reply could not be parsed as RtmResponseMessage and is dropped.
                    Log.e(TAG, "Unknown received message, can't convert to ble transfer response message with json format");
                }
            }
        } else {
            Log.e(TAG, "The received message from unknown peer");
        }
    }

    /**
     * Only logs. This screen uses peer messages, not channel messages.
     */
    @Override
    public void onChannelMemberCountUpdated(int memberCount) {
        Log.d(TAG, "On rtm room channel member count updated, current members count = " + memberCount + " @Thread = " + Thread.currentThread());
    }

    /**
     * Only logs a member joining the RTM channel.
     */
    @Override
    public void onMemberJoinedChannel(RtmChannelMember member) {
        Log.d(TAG, "On rtm room channel member joined, member = " + member + " @Thread = " + Thread.currentThread());
    }

    /**
     * Only logs a member leaving the RTM channel.
     */
    @Override
    public void onMemberLeftChannel(RtmChannelMember member) {
        Log.d(TAG, "On rtm room channel member left, member = " + member + " @Thread = " + Thread.currentThread());
    }

    /**
     * Only logs channel messages. All control traffic is peer to peer.
     */
    @Override
    public void onChannelMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
        Log.d(TAG, "On rtm room channel message received, message = " + message + " and sender = " + fromMember + " @Thread = " + Thread.currentThread());
    }

    /**
     * 视频播放遮层处理类
     */
    public static class TextureVideoViewOutlineProvider extends ViewOutlineProvider {
        /**
         * Corner radius in pixels. This activity passes 0.
         */
        private final float mRadius;

        /**
         * The radius is fixed for the provider's lifetime.
         */
        public TextureVideoViewOutlineProvider(float radius) {
            mRadius = radius;
        }

        /**
         * Builds a rounded-rect outline from the view's on-screen visible size with its origin at
         * 0,0, so clipping follows the part of the view that is visible.
         */
        @Override
        public void getOutline(View view, Outline outline) {
            Rect rect = new Rect();
            // getGlobalVisibleRect gives window coordinates, so only the width and height are used
            // below.
            view.getGlobalVisibleRect(rect);
            int leftMargin = 0;
            int topMargin = 0;
            // Example: a visible rect from (10,200) to (350,455) gives an outline of
            // (0,0,340,255). If the view is partly off screen, the outline is smaller than the
            // view.
            Rect selfRect = new Rect(leftMargin, topMargin, rect.right - rect.left - leftMargin, rect.bottom - rect.top - topMargin);
            //通过 outline 设置矩形
            outline.setRoundRect(selfRect, mRadius);
        }
    }

    /* MVP 实现 ------------------------------------------------------------------------------------------------*/

    @Override
    protected VideoContract.Presenter initPresenter() {
        // The presenter is attached to this view before BaseActivity uses it.
        mPresenter = new VideoPresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        // The views bound with @BindView come from this layout.
        return R.layout.activity_agora_video_new;
    }

    /**
     * Keeps the screen on during the call and draws a transparent status bar with light icons.
     */
    @Override
    protected void initWindow() {
        //不锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //透明菜单栏
        BarUtils.transparentStatusBar(this);
        // false selects light status-bar icons over the video.
        BarUtils.setStatusBarLightMode(this, false);
    }

    /**
     * Sets up the layout, the shared toggle listener and the pad, and requests permissions. The
     * controls stay locked until the first remote frame.
     */
    @Override
    protected void initViews() {
        // hijack all touch event from players - container like
        circleView.setOnTouchListener((v, event) -> true);

        /*
         * 重绘 command panel 位置
         */
        int agoraVideoSurfaceMarginHorizontal = getResources().getDimensionPixelSize(R.dimen.agora_video_surface_margin_horizontal);
        // Extra spacing added below the video area.
        int agoraVideoCommandPanelAdditionalDimen = getResources().getDimensionPixelSize(R.dimen.agora_video_command_panel_additional_dimen);
        int agoraVideoSurfaceMarginVertical = getResources().getDimensionPixelSize(R.dimen.agora_video_surface_margin_vertical);
        // The panel's top margin is the vertical margin plus the extra spacing plus the height of
        // a 4:3 area as wide as the screen minus both horizontal margins, plus 1 px. Example:
        // screen 1080 and horizontal margin 24 give (1080 - 48) * 0.75 = 774, so the margin is 775
        // plus the two dimens, truncated to int.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) commandPanel.getLayoutParams();
        layoutParams.topMargin = (int) (agoraVideoSurfaceMarginVertical + agoraVideoCommandPanelAdditionalDimen
                + (ScreenUtils.getScreenWidth(this) - agoraVideoSurfaceMarginHorizontal * 2) * 0.75F + 1);
        // The layout params must be set again for the new margin to be applied.
        commandPanel.setLayoutParams(layoutParams);

        // The grid reads stats from the same manager that the stats callbacks fill.
        agoraVideoGridContainer.setStatsManager(rtcStatsManager());

        // Each case changes the engine state and/or sends a device command. Code that sets a
        // toggle programmatically must detach this listener first, or the command is sent again.
        onControlOperateItemCheckedChangeListener = (buttonView, isChecked) -> {
            int buttonViewId = buttonView.getId();
            switch (buttonViewId) {
                // Speaker: unchecked mutes every remote audio stream and tells the peer, using the
                // local uid from onJoinChannelSuccess.
                case R.id.new_agora_control_speaker_operate_item_toggle:
                    // Speaker - Stop mixing audio stream                  ✔
                    {
                        // The toggle means "on", so mute is its inverse.
                        boolean mute = !isChecked;
                        rtcEngine().muteAllRemoteAudioStreams(mute);

                        // (RTM) inform remote rtm peer rtc channel - action - mute operate
                        RtcTransferCommand speakerControlRtcTransferCommand = RtcTransferCommand.speakerTurnRtcCommand(rtcChannelLocalUId, mute);
                        // The JSON command is base64 encoded before sending because the sender
                        // decodes its input.
                        String speakerControlRtcTransferCommandJson = GsonUtils.toJson(speakerControlRtcTransferCommand);
                        Log.d(TAG, "Speaker turn rtc command = " + speakerControlRtcTransferCommand + " and its json object string = " + speakerControlRtcTransferCommandJson);
                        byte[] speakerControlRtcTransferCommandJsonBytes = EncodeUtils.base64Encode(speakerControlRtcTransferCommandJson);
                        Log.e(TAG, "" + Arrays.toString(speakerControlRtcTransferCommandJsonBytes));
                        // Sent as TRANSFER_RTC, whose content is logged as plain text.
                        sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_RTC, speakerControlRtcTransferCommandJsonBytes);
                    }
                    break;

                // Mic: unchecked stops sending local audio and tells the peer in the same way as
                // the speaker case.
                case R.id.new_agora_control_mic_operate_item_toggle:
                    // MIC - Stop mixing local audio stream               ✔
                    {
                        boolean mute = !isChecked;
                        // Local audio starts muted in
                        // requestPermissionsWhenStartRtcVideoBroadcast, so the mic toggle is what
                        // turns it on.
                        rtcEngine().muteLocalAudioStream(mute);

                        // (RTM) inform remote rtm peer rtc channel - action - mute operate
                        RtcTransferCommand micControlRtcTransferCommand = RtcTransferCommand.micTurnRtcCommand(rtcChannelLocalUId, mute);
                        // Built with micTurnRtcCommand; its log line reuses the speaker wording.
                        String micControlRtcTransferCommandJson = GsonUtils.toJson(micControlRtcTransferCommand);
                        Log.d(TAG, "Speaker turn rtc command = " + micControlRtcTransferCommand + " and its json object string = " + micControlRtcTransferCommandJson);
                        byte[] micControlRtcTransferCommandJsonBytes = EncodeUtils.base64Encode(micControlRtcTransferCommandJson);
                        Log.e(TAG, "" + Arrays.toString(micControlRtcTransferCommandJsonBytes));
                        sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_RTC, micControlRtcTransferCommandJsonBytes);
                    }
                    break;

                // Charging: sends a start or stop command and then, after a delay, a battery-level
                // query that expects a reply.
                case R.id.new_agora_control_batterycharging_operate_item_toggle:
                    {
                        // Only turning the toggle on checks whether the selected device type
                        // supports recharging. Turning it off always sends the stop command.
                        if (isChecked) {
                            // Device support is looked up from the type selected for this user.
                            if (!DeviceTypeUtils.supportsRecharge(DeviceTypeUtils.getSelectedDeviceType(loginUserId))) {
                                // Unsupported devices get the toggle reverted without running this
                                // listener again, plus a toast.
                                controlBatteryChargingOperateItem.setOnCheckedChangeListener(null);
                                controlBatteryChargingOperateItem.setChecked(false);
                                controlBatteryChargingOperateItem.setOnCheckedChangeListener(onControlOperateItemCheckedChangeListener);
                                DeviceTypeUtils.showUnsupportedFeatureToast(this,
                                        DeviceTypeUtils.getSelectedDeviceType(loginUserId));
                                // This break leaves the whole switch, so no charging or query
                                // command is sent for unsupported devices.
                                break;
                            }
                            // try to start charging
                            byte[] bleDeviceRequestCharging = {};
                            // 传输设备的protocol格式的命令字节码
                            byte[] base64BleRequestChargingBytes = EncodeUtils.base64Encode(bleDeviceRequestCharging);
                            // Logs the command bytes before sending.
                            Log.d(TAG, "@@, 开始充电字节码 = " + Arrays.toString(base64BleRequestChargingBytes));
                            // TRANSFER_ONLY gets no transaction id and expects no reply.
                            sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, base64BleRequestChargingBytes);
                        } else {
                            // stop charging
                            byte[] bleDeviceStopCharging = {};
                            // 传输设备的protocol格式的命令字节码
                            byte[] base64BleStopChargingBytes = EncodeUtils.base64Encode(bleDeviceStopCharging);
                            Log.d(TAG, "" + Arrays.toString(base64BleStopChargingBytes));
                            // The stop command uses TRANSFER_ONLY as well.
                            sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, base64BleStopChargingBytes);
                        }
                        // query Device Battery Level after a short delay
                        byte[] bleDeviceQueryBatteryLevel = {};
                        // 传输设备的protocol格式的命令字节码
                        byte[] base64BleQueryBatteryLevelBytes = EncodeUtils.base64Encode(bleDeviceQueryBatteryLevel);
                        // Logs the query bytes.
                        Log.d(TAG, "" + Arrays.toString(base64BleQueryBatteryLevelBytes));
                        // The query waits 1325 ms after the charging command and is sent as
                        // TRANSFER_WITH_RESP, which adds a UUID transaction id. The reply updates
                        // the battery icon in onPeerMessageReceived. The Handler binds to the
                        // listener's thread, which is the UI thread.
                        new Handler().postDelayed(() -> sendControlMessageUsingRtm(
                                RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_WITH_RESP,
                                base64BleQueryBatteryLevelBytes), 1325);
                    }
                    break;

                // Speed: checked saves and sends level 2, unchecked saves and sends level 1.
                case R.id.agora_speed_control_toggle:
                    {
                        if (isChecked) {
                            onSpeedHighChecked();
                        } else {
                            onSpeedMediumChecked();
                        }
                    }
                    break;

                // Any other view id does nothing.
                default:
                    break;
            }
        };
        // The same listener instance is attached to every toggle, so the view id alone decides the
        // action.
        controlSpeakerOperateItem.setOnCheckedChangeListener(onControlOperateItemCheckedChangeListener);
        controlMicOperateItem.setOnCheckedChangeListener(onControlOperateItemCheckedChangeListener);
        controlBatteryChargingOperateItem.setOnCheckedChangeListener(onControlOperateItemCheckedChangeListener);
        speed_control_toggle.setOnCheckedChangeListener(onControlOperateItemCheckedChangeListener);

        // Pad presses go to handleTouch with a press id, where -1 means no segment.
        circleView.setCircleListener(this::handleTouch);
        // Once permissions are granted, video and local audio are enabled through
        // requestPermissionsWhenStartRtcVideoBroadcast.
        requestCallPermissions();

        // == Snapshot
        controlSnapShotChargingOperateItem.setClickable(false);
    }

    /**
     * Takes base64-encoded payload bytes, decodes them back to raw bytes, wraps them in an
     * RtmTransferMessage with the given action, re-encodes the content according to the message's
     * own encrypt settings, and sends the JSON to remotePeerId. Callers must pass base64, or the
     * decode below yields the wrong bytes.
     */
    private void sendControlMessageUsingRtm(RtmTransferMsgAction msgAction, byte[] originalBytes) {
        Log.d(TAG, "Agora control message, data = " + ConvertUtils.bytes2HexString(originalBytes) + " and bytes string = " + Arrays.toString(originalBytes) + " using rtm @Thread = " + Thread.currentThread());
        // Raw command bytes are recovered here, so the content is encoded only once, according to
        // the message settings.
        byte[] contentOriginalBytes = EncodeUtils.base64Decode(originalBytes);
        RtmTransferMessage rtmTransferMessage = new RtmTransferMessage();
        rtmTransferMessage.setAction(msgAction);
        // The action only changes the logging and whether a transaction id is added.
        switch (msgAction) {
            case RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY:
            case RTM_TRANSFER_MSG_ACTION_TRANSFER_WITH_RESP:
                Log.d(TAG, "Agora control message, data original = " + ConvertUtils.bytes2HexString(contentOriginalBytes));
                // Only TRANSFER_WITH_RESP gets a random UUID transaction id, which the device can
                // echo in its reply.
                if (RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_WITH_RESP == msgAction) {
                    // response message action transfer with id
                    rtmTransferMessage.setActionTransactionId(UUID.randomUUID().toString());
                }
                break;
            // RTC commands are JSON text, so they are logged as a string instead of hex.
            case RTM_TRANSFER_MSG_ACTION_TRANSFER_RTC:
                Log.d(TAG, "Agora control message, data original = " + new String(contentOriginalBytes));
                break;
            default:
                break;
        }
        // The encryption flag and mode come from RtmTransferMessage itself, not from the caller.
        if (rtmTransferMessage.isContentEncrypted()) {
            switch (rtmTransferMessage.getContentEncryptMode()) {
                case RTM_MESSAGE_CONTENT_ENCRYPT_MODE_BASE64:
                    // Base64 mode stores the content as a base64 string.
                    rtmTransferMessage.setContent(EncodeUtils.base64Encode2String(contentOriginalBytes));
                    break;
                default:
                    break;
            }
        } else {
            // Without encryption, the bytes are sent as a string in the platform charset.
            rtmTransferMessage.setContent(new String(contentOriginalBytes));
        }
        // The whole message object becomes the RTM text payload.
        String rtmTransferJsonString = GsonUtils.toJson(rtmTransferMessage);
        Log.d(TAG, "Rtm transfer message content = " + rtmTransferJsonString + " and decode to string = " + Arrays.toString(EncodeUtils.base64Decode(rtmTransferMessage.getContent())));
        // Create transmitted message
        RtmMessage msg = rtmEngine().createRtmMessage(rtmTransferJsonString);
        // Send message to peer
        rtmEngine().sendMessageToPeer(remotePeerId, msg, new SendMessageOptions(), new ResultCallback<Void>() {
            // Success is only logged.
            @Override
            public void onSuccess(Void unused) {
                Log.d(TAG, "Send rtm message succeed, @@ = ");
            }

            // A failed send is only logged and not retried, so the UI may show a state the device
            // never received.
            @Override
            public void onFailure(final ErrorInfo errorInfo) {
                Log.e(TAG, "Send rtm message failed, error code = " + errorInfo.getErrorCode() +
                        " and exception message = " + errorInfo.getErrorDescription());
            }
        });
    }


    /**
     * 申请权限
     */
    public void requestCallPermissions() {
        // Groups are requested by name so PermissionUtil can expand them into individual
        // permissions.
        String[] groupNameArray = new String[]{
                "android.permission-group.CAMERA",     //权限组 = 调用摄像头
                "android.permission-group.MICROPHONE", //权限组 = 麦克风
                "android.permission-group.STORAGE",    //权限组 = 外部存储
        };
        // Results come back through onRequestPermissionsResult to permissionsListener.
        PermissionUtil.requestByGroupName(this, groupNameArray, PERMISSION_REQUEST_CODE, permissionsListener);
    }

    /**
     * 权限处理
     */
    private final PermissionUtil.OnPermissionsListener permissionsListener = new PermissionUtil.OnPermissionsListener() {
        // All permissions were already held, so video can start right away.
        @Override
        public void onPermissionsOwned() {
            LogUtils.e(TAG, "onPermissionsOwned");
            // 所有权限已授权 = 开始广播视频
            requestPermissionsWhenStartRtcVideoBroadcast();
        }

        // Permanently refused permissions can only be granted in system settings, so this dialog
        // sends the user there.
        @Override
        public void onPermissionsForbidden(String[] nameGroup, int[] group, ArrayList<String> pmList) {
            //方法功能: 所有权限被禁止
            LogUtils.e(TAG, "以下权限被禁止：" + pmList.toString());
            // The dialog has only a positive button, so the way forward is the settings screen.
            new AlertDialog.Builder(NewAgoraVideoActivity.this)
                    .setTitle("")
                    .setMessage("请前往设置中手动打开" + pmList + "")
                    .setPositiveButton("", (dialog, which) -> {
                        // Opens this app's details page in system settings.
                        Intent intent = new Intent();
                        //直接跳转到当前应用的设置界面
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // The package: URI picks this app's settings page.
                        Uri uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                        // The call ends here, and the user starts it again after granting in
                        // settings.
                        finish();
                    }).create().show();
        }

        // Refused permissions that can still be asked for again.
        @Override
        public void onPermissionsDenied(String[] nameGroup, int[] group, ArrayList<String> pmList) {
            //方法功能: 权限被拒绝授权
            LogUtils.e(TAG, "以下权限被拒绝授权：" + pmList.toString());

            // The positive button asks again for exactly the refused list with the same request
            // code and listener, which can repeat this dialog.
            new AlertDialog.Builder(NewAgoraVideoActivity.this)
                    .setTitle("")
                    .setMessage("" + pmList + "】权限为应用必要权限，请授权")
                    .setPositiveButton("", (dialog, which) ->
                            PermissionUtil.requestByPermissionName(NewAgoraVideoActivity.this,
                                    pmList.toArray(new String[]{}), PERMISSION_REQUEST_CODE, permissionsListener)
                    ).create().show();
        }

        // Granting in the system dialog leads to the same video start as permissions already held.
        @Override
        public void onPermissionsSucceed() {
            LogUtils.e(TAG, "onPermissionsSucceed");
            // 所有权限已授权 = 开始广播视频
            requestPermissionsWhenStartRtcVideoBroadcast();
        }
    };

    /**
     * Forwards results to PermissionUtil only for this screen's request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The superclass sees every result first.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are left to the superclass.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            PermissionUtil.onRequestPermissionsResult(this, permissions, grantResults, permissionsListener, false);
        }
    }

    /**
     * The order matters: ids must be read before the handlers are registered and the join is made.
     */
    @Override
    protected void initDatas() {

        /**
         * 进入初始化信息
         */
        initBundle();
        // Makes the charging item visible before the controls unlock.
        applyDeviceTypeCapabilities();
        // handleVirbate uses vib without a null check, so it has to be set before any pad press.
        vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        /**
         * 当前视频界面需要的RTM/RTC数据
         */
        registerRtmEventHandler(this);
        // Handlers are registered before joining so that onJoinChannelSuccess and onUserJoined are
        // not missed.
        registerRtcEventHandler(this);

        /**
         * 进入先加入频道
         */
        joinRtcChannel();
    }

    /**
     * Reads the ids, builds the RTM peer id, and restores and resends the saved speed level.
     */
    private void initBundle() {

        // The "mid" extra becomes loginUserId.
        loginUserId = getIntent().getStringExtra("mid");
        // The device number feeds the peer id, the channel name and the speed key.
        deviceNo = getIntent().getStringExtra("deviceNo");

        /*
         * 把设备 ID 组合成 RTM 远程对端通信 ID
         */
        remotePeerId = String.format("vamai-device-%s", deviceNo);

        // 上一次保存信息的速度档接着使用   默认 = 中速(1), 高速 = 2
        MMKV mmkv = MMKV.defaultMMKV();
        // The speed is stored per device and user. The same key format is used in
        // onSpeedHighChecked and onSpeedMediumChecked.
        String speedLevelKey = String.format("speed_level_device:[%s]__user:[%s]", deviceNo, loginUserId);
        // With no saved value, medium speed (1) is used.
        int defaultSpeedLevel = 1;
        // decodeInt returns the default when the key is absent.
        int speedLevel = mmkv.decodeInt(speedLevelKey, defaultSpeedLevel);
        Log.d(TAG, "speedLevel value key = " + speedLevelKey + " for initBundle while speed = " + speedLevel);
        // Any saved value other than 2 is treated as medium. Each branch also sends the level to
        // the device right away.
        if (speedLevel == 2) {
            speed_control_toggle.setChecked(true);
            handleSpeedControl(2);
        } else {
            speed_control_toggle.setChecked(false);
            handleSpeedControl(1);
        }
    }

    /**
     * 设备针对性配置信息适配
     */
    private void applyDeviceTypeCapabilities() {
        // 设备电量
        View controlDeviceBatteryLevel = findViewById(R.id.new_agora_control_batterycharging_operate_item);
        // Shows the battery-charging item whenever it exists in the layout.
        if (null != controlDeviceBatteryLevel) {
            controlDeviceBatteryLevel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown runs after the superclass's onDestroy.
        super.onDestroy();
        // The RTM handler is always removed here.
        removeRtmEventHandler(this);
        // When the uid is -1 there is no onLeaveChannel left to remove the RTC handler. Otherwise
        // leaveChannel below triggers onLeaveChannel, which removes it.
        if (rtcChannelLocalUId == -1) {
            removeRtcEventHandler(this);
        }
        // Always leaves the channel, even if the join failed.
        rtcEngine().leaveChannel();
    }

    /**
     * Going to the background stops any running long-press loop and ends the call.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the flag stops longPressRunnable from rescheduling itself.
        isLongPress = false;
        // Removing both runnables ensures no pad command is sent after the screen stops.
        if (longPressRunnable != null) {
            HANDLER.removeCallbacks(longPressRunnable);
        }
        HANDLER.removeCallbacks(checkLongPressRunnable);
        // This avoids calling finish again when the activity is already closing.
        if (!isFinishing()) {
            finish();
        }
    }


    /* 权限申请 -------------------------------------------------------------------------------------------------*/

    protected void showRationaleForRtcVideoAudience(PermissionRequest request) {

    }

    /**
     * Empty hook. No rationale is shown for broadcast permissions.
     */
    protected void showRationaleForRtcVideoBroadcast(PermissionRequest request) {

    }

    /**
     * Audience setup: no local video, local audio on but muted, and volume keys set to the
     * voice-call stream.
     */
    protected void requestPermissionsWhenStartRtcVideoAudience() {
        Log.d(TAG, "Request audio and external storage permissions when start agora rtc video audience");

        // Turns off local video capture.
        rtcEngine().enableLocalVideo(false);
        // Volume keys then control the call volume.
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        rtcEngine().enableLocalAudio(true);
        // Local audio starts muted until the mic toggle is checked.
        rtcEngine().muteLocalAudioStream(true);
    }

    /**
     * Toasts, then finishes after 625 ms so the toast can be seen.
     */
    protected void onRtcVideoAudienceDenied() {
        ToastUtils.showLong(R.string.toast_agora_audio_denied);

        new Handler().postDelayed(this::finish, 625);
    }

    /**
     * Same toast and delayed finish as the denied case.
     */
    protected void onRtcVideoAudienceNeverAskAgain() {
        ToastUtils.showLong(R.string.toast_agora_audio_denied);

        new Handler().postDelayed(this::finish, 625);
    }

    /**
     * Broadcast setup after permissions are granted: video on, local audio on but muted, and
     * volume keys set to the voice-call stream.
     */
    protected void requestPermissionsWhenStartRtcVideoBroadcast() {
        Log.d(TAG, "Request camera, audio and external storage permissions when start agora rtc video broadcast");

        // Enables video; joinRtcChannel has already done this once.
        rtcEngine().enableVideo();
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        rtcEngine().enableLocalAudio(true);
        // Muted until the mic toggle is checked, matching the mute state sent to the peer.
        rtcEngine().muteLocalAudioStream(true);
    }

    /**
     * Toasts the audio-denied text and finishes after 625 ms.
     */
    protected void onRtcVideoBroadcastDenied() {
        ToastUtils.showLong(R.string.toast_agora_audio_denied);

        new Handler().postDelayed(this::finish, 625);
    }

    /**
     * Same behaviour as the denied case.
     */
    protected void onRtcVideoBroadcastNeverAskAgain() {
        ToastUtils.showLong(R.string.toast_agora_audio_denied);

        new Handler().postDelayed(this::finish, 625);
    }

    /**
     * Presenter errors are ignored.
     */
    @Override
    public void showError(int code, String msg) {

    }

    /**
     * Presenter callback that does nothing on this screen.
     */
    @Override
    public void addFootSus(Base mBase) {

    }

    /**
     * Token errors from the presenter are ignored.
     */
    @Override
    public void inTokenError() {

    }

    /**
     * Peer online status is not used.
     */
    @Override
    public void onPeersOnlineStatusChanged(Map<String, Integer> peersStatus) {

    }


    /* RTC VIDEO 支持 -------------------------------------------------------------------------------------------------*/

    protected RtcEngine rtcEngine() {
        // The engine belongs to the application and is shared, so this screen configures it but
        // does not create or destroy it.
        return application().rtcEngine();
    }

    protected AgoraRtcEngineConfig rtcConfig() {
        // Shared config. joinRtcChannel writes the dimension index and channel name into it.
        return application().rtcEngineConfig();
    }

    protected RtcStatsManager rtcStatsManager() {
        // Shared stats store filled by the stats callbacks.
        return application().rtcStatsManager();
    }

    protected void registerRtcEventHandler(@NonNull AgoraVideoEventHandler rtcEventHandler) {
        // Registers the handler for the application's RTC callback dispatch.
        application().registerAgoraEventHandler(rtcEventHandler);
    }

    protected void removeRtcEventHandler(@NonNull AgoraVideoEventHandler rtcEventHandler) {
        // Unregisters the handler. It is called from both onLeaveChannel and onDestroy.
        application().removeAgoraEventHandler(rtcEventHandler);
    }


    /* RTM 支持 -------------------------------------------------------------------------------------------------*/

    /**
     * Here to call the supports out the current class.
     */
    protected RtmEngine rtmEngine() {
        // RTM engine from the application, used to create and send peer messages.
        return application().rtmEngine();
    }

    protected void registerRtmEventHandler(@NonNull AgoraMessageEventHandler rtmEventHandler) {
        // Registers the handler for RTM callbacks such as onPeerMessageReceived.
        application().registerAgoraEventHandler(rtmEventHandler);
    }

    protected void removeRtmEventHandler(@NonNull AgoraMessageEventHandler rtmEventHandler) {
        // Removed unconditionally in onDestroy.
        application().removeAgoraEventHandler(rtmEventHandler);
    }


    /* RTC 控制 -------------------------------------------------------------------------------------------------*/


    private void joinRtcChannel() {
        // Joins only when the token string resource is non-empty and differs from the literal
        // "#YOUR ACCESS TOKEN#". Otherwise nothing happens and no error is logged.
        String accessToken = getString(R.string.agora_access_token);
        // The resource value is only checked here; the join uses a token built by
        // AgoraRtcTokenFactory.
        if (null != accessToken && !"".equals(accessToken) && !"#YOUR ACCESS TOKEN#".equals(accessToken)) {
            // 音视频直播/通信 = 默认：0，CHANNEL_PROFILE_COMMUNICATION：点对点的直播场景
            rtcEngine().setChannelProfile(0);
            // 初始化视频采集摄像头采集参数
            CameraCapturerConfiguration cameraCapturerConfiguration
                    = new CameraCapturerConfiguration(CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT,
                    new CameraCapturerConfiguration.CaptureFormat(640, 480, 7));
            // Front camera capture at 640x480, 7 fps.
            rtcEngine().setCameraCapturerConfiguration(cameraCapturerConfiguration);

            // Video has to be enabled for the encoder and canvas settings to matter.
            rtcEngine().enableVideo();


            // 视频编码器配置
            rtcConfig().setVideoDimenIndex(0);
            // Encodes at 360x360, 7 fps, standard bitrate, in fixed landscape orientation.
            // Dimension index 0 is stored alongside these values.
            int width = 360;
            int height = 360;
            // The encoder settings are fixed here and not read from the config.
            VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(
                    new VideoEncoderConfiguration.VideoDimensions(width, height),
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_7,
                    VideoEncoderConfiguration.STANDARD_BITRATE,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE
                    );
            // MIRROR_MODE_AUTO lets the engine decide mirroring for the encoded stream.
            configuration.mirrorMode = VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_AUTO;
            // Must be applied before joinChannel to affect the first frames sent.
            rtcEngine().setVideoEncoderConfiguration(configuration);
            // 设置音频质量
            rtcEngine().setAudioProfile(2, 0);
            // 设置要报告的音量指示的时间间隔。当设置为非正数时，音量提示被禁用。否则，它的值应该大于等于10。
            // 启用说话者音量指示
            rtcEngine().enableAudioVolumeIndication(200, 5, false);
            // 加入频道 = 注册用户通过DeviceNo来进行标识
            String channelName = String.format("vamai-channel-%s", deviceNo);
            // The channel name is stored in the shared config, and the join below reads it back
            // from there.
            rtcConfig().setChannelName(channelName);
            Log.d(TAG, "Rtc channel name = " + channelName);

            // Rtc Token builder
            AgoraRtcTokenFactory rtcTokenFactory = new AgoraRtcTokenFactory();
            // A token is built for this channel with the attendee role value.
            String renewedToken = rtcTokenFactory.newTokenBuild().build(
                    this,
                    channelName,
                    RtcTokenBuilder.Role.Role_Attendee.initValue);
            // Only the token length is logged; a null token logs 0.
            Log.d(TAG, "Renew agora rtc token, token length = " + (null == renewedToken ? 0 : renewedToken.length()));

            // Uid 0 asks the SDK to assign one, which arrives in onJoinChannelSuccess. A negative
            // return is an immediate failure.
            int joinChannelSuccess = rtcEngine().joinChannel(renewedToken, rtcConfig().getChannelName(), "", 0); // if you do not specify the uid, we will generate the uid for you
            // A failed join is only logged. The screen stays open with no video until something
            // calls finish.
            if (joinChannelSuccess < 0) {
                Log.e(TAG, "Join rtc channel failed");
            }
        }
    }

    /**
     * Formats the remote renderer frame rate with the agora_video_fps_format string and writes it
     * to the fps label. Must run on the UI thread.
     */
    private void updateLocalVideoStats(RtcRemoteStatsData remoteStats) {
        Log.d(TAG, "On rtc remote video stats updated, stats data = " + remoteStats);
        // A null stats object changes nothing.
        if (null == remoteStats) {
            return;
        }
        int receivedFrameRate = remoteStats.getFrameRate();
        Log.d(TAG, "On rtc remote video stats updated, video received frame rate = " + receivedFrameRate);
        // Example: a frame rate of 7 fills the format's integer placeholder with 7.
        String videoSendBitrate4SingleSecondFormat = String.format(getResources().getString(R.string.agora_video_fps_format), receivedFrameRate);
        Log.d(TAG, "On rtc local video stats updated, video send bitrate per second format = " + videoSendBitrate4SingleSecondFormat);
        /**
         * 修改update的TV
         */
        if (null != agoraVideoFpsLabel) {
            // The label may be null if it is missing from the layout.
            agoraVideoFpsLabel.setText(videoSendBitrate4SingleSecondFormat);
        }
    }


    /* 事件处理 -------------------------------------------------------------------------------------------------*/

    @OnClick(R.id.new_agora_video_return_button_item)
    protected void onAgoraVideoReturned() {
        // The return button goes through finish, so the leave command is still sent.
        finish();
    }

    /**
     * The snapshot is written to the per-user cache path from TutkUtils. snapShotFilePath is only
     * logged.
     */
    @OnClick(R.id.new_agora_control_snapshot_operate_item_action)
    protected void onControlAgoraRemoteVideoSnapshot() {
        String snapShotFilePath = String.format("%1$s/Agora/Snapshots/%2$s/Snapshot_%3$s_%4$s.jpg",
                PathUtils.getInternalAppCachePath(),
                loginUserId,
                TimeUtils.getNowString(),
                AppUtils.getAppPackageName());
        Log.d(TAG, "Snapshot saved file path = " + snapShotFilePath);

        // 唯一值标识
        String vavaCaptureResourcesName =  TutkUtils.vavaCaptureResourcesCachePath(loginUserId);
        Log.d(TAG, "Snapshot saved file path@ = " + vavaCaptureResourcesName);

        // The file must exist or be creatable before the engine can write into it.
        if (FileUtils.createOrExistsFile(vavaCaptureResourcesName)) {
            // Targets the remote uid. A negative result fails immediately, and any other outcome
            // is reported later through the snapshot callback.
            int result = rtcEngine().takeSnapshot(rtcChannelRemoteUId, vavaCaptureResourcesName);
            Log.d(TAG, "Snapshot result = " + result);
            if (result < 0) {
                // take snapshot failed
                ToastUtils.showLong(R.string.agora_video_snapshot_failed);
            }
        } else {
            // create or exists file failed
            ToastUtils.showLong(R.string.agora_video_snapshot_failed);
        }
    }

    /* Toggle 支持 ----------------------------------------------------------*/

    protected void onSpeedHighChecked() {
        // Level 2 is saved before it is sent, so the next session restores high speed.
        final MMKV mmkv = MMKV.defaultMMKV();
        String speedLevelValueKey = String.format("speed_level_device:[%s]__user:[%s]", deviceNo, loginUserId);
        Log.d(TAG, "speedLevel value key = " + speedLevelValueKey + " for mmkv encode");
        mmkv.encode(speedLevelValueKey, 2);
        handleSpeedControl(2);
    }

    /**
     * Level 1 is saved under the same key format.
     */
    protected void onSpeedMediumChecked() {
        final MMKV mmkv = MMKV.defaultMMKV();
        String speedLevelValueKey = String.format("speed_level_device:[%s]__user:[%s]", deviceNo, loginUserId);
        Log.d(TAG, "speedLevel value key = " + speedLevelValueKey + " for mmkv encode");
        mmkv.encode(speedLevelValueKey, 1);
        handleSpeedControl(1);
    }

    /**
     * Becomes true 600 ms after a press through checkLongPressRunnable. It keeps longPressRunnable
     * repeating and is cleared on release, move, pointer up and onStop.
     */
    private boolean isLongPress = false;

    /**
     * The pad state machine: each press sends one step immediately and arms a 600 ms check; if the
     * check fires, the long-press loop repeats every 400 ms until release. Example: press at 0 ms
     * sends a step, the loop sends at 600, 1000, 1400 ms, and release at 1500 ms clears the flag,
     * removes the loop and sends handleTouchUp.
     */
    public void handleTouch(int pressId, MotionEvent event) {
        // Masked actions are used so that multi-touch pointer-up events are recognised.
        int action = event.getActionMasked();
        Log.e("", "pressId = " + pressId + ",  event =" + action);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The loop reads mPressId, so it keeps the segment where the press started.
                mPressId = pressId;
                // A tap always sends one step, even if it never becomes a long press.
                handleSingleTap(pressId);
                handleVirbate(pressId);
                // The long-press check is armed for 600 ms.
                HANDLER.postDelayed(checkLongPressRunnable, 600);
                break;
            // On release, a running loop is stopped and a final command is sent. Before 600 ms
            // only the pending check is cancelled.
            case MotionEvent.ACTION_UP:
                if (isLongPress) {
                    isLongPress = false;
                    // Runs after the flag is cleared, and the loop callback is removed right
                    // after.
                    handleTouchUp(pressId);
                    HANDLER.removeCallbacks(longPressRunnable);
                } else {
                    // A release before 600 ms cancels the check, so the tap stays a single step.
                    HANDLER.removeCallbacks(checkLongPressRunnable);
                }
                break;
            // A move or pointer up stops any loop and restarts the whole press with the new id.
            // Every MOVE event therefore sends a fresh step and vibration and restarts the 600 ms
            // timer, so a finger that keeps moving never reaches the long-press loop.
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_POINTER_UP:
                if (isLongPress) {
                    isLongPress = false;
                    HANDLER.removeCallbacks(longPressRunnable);
                } else {
                    HANDLER.removeCallbacks(checkLongPressRunnable);
                }
                // Moving to another segment changes the id the loop will use.
                mPressId = pressId;
                handleSingleTap(pressId);
                handleVirbate(pressId);
                // The check is armed again from the moment of the move.
                HANDLER.postDelayed(checkLongPressRunnable, 600);
                break;
            default:
                break;
        }
    }

    /**
     * Set in initDatas from the system vibrator service.
     */
    private Vibrator vib;

    /**
     * Short vibration as press feedback. Id -1 means the touch is not on a segment.
     */
    private void handleVirbate(int pressId) {
        if (pressId == -1) {
            return;
        }
        // 100 ms vibration.
        vib.vibrate(100);
        // 单纯做到点击效果
    }

    /**
     * Sends the release command when a long press ends. Ids 0 to 3 each set a command value before
     * sending as TRANSFER_ONLY, and other ids send nothing.
     */
    private void handleTouchUp(int pressId) {
        Log.d(TAG, "@@, onLongPressTapUp, control id " + pressId);

        byte[] bs = {};
        // The id-to-value mapping is the same as in handleSingleTap and handleLongPress, so a
        // change to one must be copied to all three.
        switch (pressId) {
            case 0:
                bs[7] = 4;
                byte[] bytes0 = EncodeUtils.base64Encode(bs);
                sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, bytes0);
                break;
            case 1:
                bs[7] = 1;
                byte[] bytes1 = EncodeUtils.base64Encode(bs);
                sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, bytes1);
                break;
            case 2:
                bs[7] = 3;
                byte[] bytes2 = EncodeUtils.base64Encode(bs);
                sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, bytes2);
                break;
            case 3:
                bs[7] = 2;
                byte[] bytes3 = EncodeUtils.base64Encode(bs);
                sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, bytes3);
                break;
            default:
                break;
        }
        // Logs the command bytes.
        Log.d(TAG, "" + Arrays.toString(bs));
    }

    /**
     * Sends one step for ids 0 to 3 as TRANSFER_ONLY. Other ids send nothing.
     */
    private void handleSingleTap(int controlId) {
        // Id -1 is rejected early, so neither a command nor a log line is produced.
        if (controlId == -1) {
            return;
        }
        byte[] bs = {};
        // Ids 0 to 3 each set a different value in the command before it is sent.
        switch (controlId) {
            case 0:
                bs[7] = 4;
                byte[] bytes0 = EncodeUtils.base64Encode(bs);
                sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, bytes0);
                break;
            case 1:
                bs[7] = 1;
                byte[] bytes1 = EncodeUtils.base64Encode(bs);
                sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, bytes1);
                break;
            case 2:
                bs[7] = 3;
                byte[] bytes2 = EncodeUtils.base64Encode(bs);
                sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, bytes2);
                break;
            case 3:
                bs[7] = 2;
                byte[] bytes3 = EncodeUtils.base64Encode(bs);
                sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, bytes3);
                break;
            default:
                break;
        }
        Log.d(TAG, "@@, 单步移动字节码 = " + Arrays.toString(bs));
    }

    /**
     * Sends the repeating command for the held id. There is no -1 guard here; -1 falls to the
     * default case and sends nothing.
     */
    private void handleLongPress(int controlId) {
        byte[] bs = {};
        switch (controlId) {
            case 0:
                bs[7] = 4;
                byte[] bytes0 = EncodeUtils.base64Encode(bs);
                sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, bytes0);
                break;
            case 1:
                bs[7] = 1;
                byte[] bytes1 = EncodeUtils.base64Encode(bs);
                sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, bytes1);
                break;
            case 2:
                bs[7] = 3;
                byte[] bytes2 = EncodeUtils.base64Encode(bs);
                sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, bytes2);
                break;
            case 3:
                bs[7] = 2;
                byte[] bytes3 = EncodeUtils.base64Encode(bs);
                sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, bytes3);
                break;
            default:
                break;
        }
        Log.d(TAG, "@@, 持续移动字节码 = " + Arrays.toString(bs));
    }

    // speedLevel: 1 = 中速, 2 = 高速
    private void handleSpeedControl(int speedLevel) {
        // Level 2 sends the command as built and level 1 sets one extra byte before sending. Any
        // other level sends nothing but still logs.
        byte[] bs = {};
        if (speedLevel == 2) {
            byte[] bytes = EncodeUtils.base64Encode(bs);
            sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, bytes);
        } else if (speedLevel == 1) {
            bs[6] = (byte) 0x0A;
            byte[] bytes = EncodeUtils.base64Encode(bs);
            sendControlMessageUsingRtm(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_ONLY, bytes);
        }
        Log.d(TAG, "" + Arrays.toString(bs));
    }

    /**
     * The segment id used by the repeating loop. Set on every down or move event.
     */
    private int mPressId;
    /**
     * Sends one long-press step and reschedules itself every 400 ms while isLongPress is true.
     * Clearing the flag or removing the callback ends the loop.
     */
    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads mPressId on each run, so a move during the loop changes what is sent.
            handleLongPress(mPressId);
            // The flag is checked after sending, so one extra step can go out just as the press
            // ends.
            if(isLongPress) {
                HANDLER.postDelayed(longPressRunnable, 400);
            }
        }
    };
    /**
     * Fires 600 ms after a press. It marks the press as long and starts the loop immediately, at
     * 600 ms and not 1000 ms.
     */
    private final Runnable checkLongPressRunnable = () -> {
        isLongPress = true;
        HANDLER.post(longPressRunnable);
    };
}
