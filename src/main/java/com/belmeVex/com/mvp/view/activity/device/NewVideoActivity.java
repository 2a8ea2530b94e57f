/*
 * Runs the landscape live view for one TUTK camera, from connecting to tearing down, and carries
 * the device controls the screen offers. initDatas resolves the uid and password, then startVideo
 * registers the IOTC, snapshot and video-data listeners and connects. The IOTC listener turns
 * frame and session reports into messages 100 and 101 on a main-looper Handler, restarts a failed
 * channel, and forces a fresh connection when the picture stays at zero for long. When the monitor
 * reports ready, a CHECK_STATUS request and the default stream settings go out, and every
 * IO-control reply passes through handleMonitorCtrlData in a fixed order. In panorama mode the
 * compressed frames skip the monitor and go to a private HEVC decoder thread and, while recording,
 * to the HEVC recorder. onStop releases the session so onStart can reconnect, while finishing, a
 * return tap, destroy or an account kick-out release it for good, after which startVideo refuses
 * to run.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.belmeVex.com.Constants;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.contract.meijia.MeijiaVideoContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.persenter.meijia.MeijiaVideoPresenter;
import com.belmeVex.com.mvp.view.dialog.DefaultDialog;
import com.belmeVex.com.mvp.view.dialog.LingxiTtsDialog;
import com.belmeVex.com.tutk.SdCardRecordingController;
import com.belmeVex.com.tutk.TutkReleaseHelper;
import com.belmeVex.com.tutk.playback.PlaybackCommandBuilder;
import com.belmeVex.com.tutk.playback.PlaybackDeviceCredentialResolver;
import com.belmeVex.com.tutk.playback.PlaybackDeviceCredentials;
import com.belmeVex.com.utils.DeviceTypeUtils;
import com.belmeVex.com.utils.ManualOperationRateLimiter;
import com.belmeVex.com.utils.ToastUtils;
import com.belmeVex.com.utils.TutkPath;
import com.belmeVex.com.utils.TutkThreadPoolProxy;
import com.belmeVex.com.utils.TutkUtils;
import com.belmeVex.com.utils.meijia.ControlJoystickView;
import com.belmeVex.com.utils.meijia.CustomLongClickButton;
import com.belmeVex.com.utils.meijia.HorizontalDirectionControlJoystickView;
import com.belmeVex.com.utils.meijia.VerticalDirectionControlJoystickView;
import com.belmeVex.com.utils.motion.LinearMotionController;
import com.belmeVex.com.utils.motion.MotionInputMapping;
import com.belmeVex.com.utils.motion.MotionJoystickInput;
import com.belmeVex.com.utils.motion.MotionProtocol;
import com.belmeVex.com.utils.motion.MotionProtocolPolicy;
import com.belmeVex.com.utils.tts.LingxiTtsController;
import com.belmeVex.com.utils.tts.LingxiTtsProtocol;
import com.belmeVex.com.utils.tts.LingxiTtsSettings;
import com.belmeVex.com.utils.ui.FisheyePanoramaView;
import com.belmeVex.com.utils.video.FisheyeCalibration;
import com.belmeVex.com.utils.video.FisheyeHevcDecoder;
import com.belmeVex.com.utils.video.FisheyeHevcRecorder;
import com.belmeVex.com.utils.video.PanoramaPreferences;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.IRegisterVideoDataListener;
import com.tutk.IOTC.Region;
import com.tutk.IOTC.St_SInfoEx;
import com.tutk.IOTC.TUTKGlobalAPIs;
import com.tutk.IOTC.VideoMonitor;
import com.tutk.IOTC.camera.InterfaceCtrl;
import com.tutk.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import eightbitlab.com.blurview.BlurView;

import org.json.JSONObject;

/**
 * Live video of the current camera over TUTK: connect, show the stream on the monitor (or on the
 * fisheye panorama view), sound both ways, resolution, volume and night vision, the sport / voice
 * / home / laser modes, joystick motion frames, snapshot and recording into the gallery folder,
 * the TTS dialog, auto-charging and the feed log. Connection results go through
 * StreamMessageCallback, which retries up to three times and then offers a reconnect dialog.
 */
public class NewVideoActivity extends BaseActivity<MeijiaVideoContract.View, MeijiaVideoContract.Presenter> implements MeijiaVideoContract.View {
    /**
     * Log tag for the screen's own events; stream events go to STREAM_TAG through logStream and
     * logStreamError.
     */
    private static final String TAG = "NewVideoActivity";
    private static final String STREAM_TAG = "NewVideoActivity_Stream";
    /**
     * Minimum gap in milliseconds that isFastClick needs between two clicks; the return button
     * acts only when this much time has passed since the previous click.
     */
    private static final int cancelDelayTime = 500;
    /** IOTYPE_USER_IPCAM_SETSTREAMCTRL_REQ: the text commands and CHECK_STATUS go on this type. */
    private static final int IOCTRL_SET_STREAM_CTRL_REQ = 800;
    /**
     * A reply whose text starts with "{" is applied as a status only when it arrives with this
     * type or IOCTRL_CHECK_STATUS_RESP; JSON text under any other type is dropped in
     * handleMonitorCtrlData.
     */
    private static final int IOCTRL_SET_STREAM_CTRL_RESP = 801;
    private static final int IOCTRL_CHECK_STATUS_RESP = 803;
    /** Frames from the fisheye stream older than this no longer count as an active stream. */
    private static final long FISHEYE_FRAME_ACTIVE_MS = 3_000L;
    /** Frame-info reports (about one a second) with no picture before a fresh connection is forced. */
    private static final int ZERO_FRAME_INFO_LIMIT = 45;
    /**
     * receiveChannelInfo restarts a failed channel this many times, 500 ms apart; the next failure
     * releases the camera and reconnects from scratch. With 3, failures one to three call TK_start
     * again and the fourth reconnects.
     */
    private static final int CHANNEL_START_RETRY_LIMIT = 3;
    /**
     * These two keys are not per device, so the TTS draft and the TTS settings are shared by every
     * camera opened on this screen.
     */
    private static final String MMKV_TTS_DRAFT = "lingxi_tts_draft";
    private static final String MMKV_TTS_SETTINGS = "lingxi_tts_settings";
    /**
     * Filled by volumeSettingsKey with the device number, or with the uid when there is no number,
     * so the flag is kept per device.
     */
    private static final String MMKV_VOLUME_SETTINGS_FORMAT = "volume_settings_%s";

    // ---- views bound by NewVideoActivity_ViewBinding ----
    TextView tv_record_video_time;
    ImageView ivVideo;
    ImageView ivVideoed;
    ImageView ivCable;
    FrameLayout frameLayout;
    VideoMonitor monitor;
    FisheyePanoramaView fisheyePanoramaView;
    BlurView maskView;
    ImageView ivFood;
    ImageView ivTop;
    ImageView ivDown;
    ImageView ivFooded;
    ImageView ivToped;
    ImageView ivDowned;
    TextView videoFpsLabel;
    View videoActionLine;
    LinearLayout videoActionContainer;
    LinearLayout videoAction;
    ImageView snapshotImageView;
    ImageView snapshotPressedImageView;
    ImageView takeVideoImageView;
    ImageView takeVideoPressedImageView;
    ImageView speakerImageView;
    ImageView speakerPressedImageView;
    ImageView cameraFlipImageView;
    ImageView cameraFlipPressedImageView;
    ImageView chargingImageView;
    ImageView chargingPressedImageView;
    ImageView feedImageView;
    ImageView feedPressedImageView;
    ConstraintLayout videoControlContainer;
    ConstraintLayout videoRockerControlContainer;
    ImageView ivVideoRockerControlMaskLeft;
    ImageView ivVideoRockerControlMaskLeftTop;
    ImageView ivVideoRockerControlMaskTop;
    ImageView ivVideoRockerControlMaskRightTop;
    ImageView ivVideoRockerControlMaskRight;
    ImageView ivVideoRockerControlMaskRightBottom;
    ImageView ivVideoRockerControlMaskBottom;
    ImageView ivVideoRockerControlMaskLeftBottom;
    ConstraintLayout videoRockerControlTips;
    ControlJoystickView videoJoystickControl;
    FrameLayout flSuckingCat;
    ImageView ivCamL;
    ImageView ivCamR;
    ImageView ivPlay;
    ImageView ivCamUp;
    ImageView ivCamDown;
    ImageView ivLensDown;
    ImageView ivLensUp;
    ConstraintLayout videoActionContainerWrapper;
    FrameLayout feedActionContainer;
    ToggleButton tbControlExchange;
    FrameLayout videoRecordActionContainer;
    TextView networkBpsLabel;
    ImageView ivBatteryRecharge;
    ImageView ivBatteryRecharging;
    ImageView ivModeExchange;
    LinearLayout llSportModeItem;
    CustomLongClickButton ivSportModeWalk8;
    ImageView ivSportModeWalk8Pressed;
    CustomLongClickButton ivSportModeWalkAround;
    ImageView ivSportModeWalkAroundPressed;
    CustomLongClickButton ivSportModeWalkSprint;
    ImageView ivSportModeWalkSprintPressed;
    CustomLongClickButton ivSportModeWalkRotate;
    ImageView ivSportModeWalkRotatePressed;
    LinearLayout llVoiceModeItem;
    CustomLongClickButton ivVoiceMode3WhiskersCatSound;
    ImageView ivVoiceMode3WhiskersCatSoundPressed;
    CustomLongClickButton ivVoiceMode2WhiskersCatSound;
    ImageView ivVoiceMode2WhiskersCatSoundPressed;
    CustomLongClickButton ivVoiceModeBirdSound;
    ImageView ivVoiceModeBirdSoundPressed;
    CustomLongClickButton ivVoiceModeCricketSound;
    ImageView ivVoiceModeCricketSoundPressed;
    LinearLayout llHomeModeItem;
    CustomLongClickButton ivHomeModeFeedWater;
    ImageView ivHomeModeFeedWaterPressed;
    CustomLongClickButton ivHomeModeToyPlay;
    ImageView ivHomeModeToyPlayPressed;
    CustomLongClickButton ivHomeModeFoodPet;
    ImageView ivHomeModeFoodPetPressed;
    LinearLayout llLaserModeItem;
    CustomLongClickButton ivLaserModeLightAlways;
    ImageView ivLaserModeLightAlwaysPressed;
    ToggleButton tbLaserModeLightAlways;
    CustomLongClickButton ivLaserModeFlashSlowly;
    ImageView ivLaserModeFlashSlowlyPressed;
    ToggleButton tbLaserModeFlashSlowly;
    CustomLongClickButton ivLaserModeFlashFast;
    ImageView ivLaserModeFlashFastPressed;
    ToggleButton tbLaserModeFlashFast;
    ToggleButton tbNightVisionChange;
    ToggleButton tbResolutionChange;
    ToggleButton tbTakeSnapshot;
    ToggleButton tbRecordVideo;
    ImageButton ibRecordVideo;
    ToggleButton tbRemoteVoiceSpeaker;
    ToggleButton tbVoiceSpeaker;
    ConstraintLayout controlTwoHandsLeftItem;
    ConstraintLayout controlTwoHandsRightItem;
    ConstraintLayout controlTwoHandsLeftRockerItem;
    ImageView ivVideoTwoHandsLeftRockerControlTop;
    ImageView ivVideoTwoHandsLeftRockerControlMaskTop;
    ImageView ivVideoTwoHandsLeftRockerControlBottom;
    ImageView ivVideoTwoHandsLeftRockerControlMaskBottom;
    VerticalDirectionControlJoystickView videoTwoHandsLeftJoystickControl;
    ConstraintLayout controlTwoHandsRightRockerItem;
    ImageView ivVideoTwoHandsRightRockerControlLeft;
    ImageView ivVideoTwoHandsRightRockerControlMaskLeft;
    ImageView ivVideoTwoHandsRightRockerControlRight;
    ImageView ivVideoTwoHandsRightRockerControlMaskRight;
    HorizontalDirectionControlJoystickView videoTwoHandsRightJoystickControl;
    ImageView ivOperateSettings;
    TextView tvFps;
    ImageView ivSpeak;
    ImageView ivSpeaked;
    List<ImageView> imageViewList;

    // ---- live session state (read by StreamMessageCallback and the record runnables) ----
    Camera camera;
    /**
     * Volatile because the IOTC and video-data callbacks read it off the UI thread; set first in
     * onDestroy so those callbacks and posted work stop touching views.
     */
    volatile boolean isDestroy;
    volatile boolean isStop;
    volatile boolean isFinish;
    /**
     * Once set, startVideo and onStart refuse to connect again; only releaseLiveSession sets it,
     * and nothing shown clears it, so the release is final for this activity.
     */
    volatile boolean isLiveSessionReleaseRequested;
    /**
     * True only while releaseCamera runs under releaseCameraForReconnect or releaseLiveSession;
     * the finally blocks clear it even when the release throws.
     */
    volatile boolean isLiveSessionReleasing;
    /**
     * Reset to its first-run value whenever the session is released for a reconnect or restarted
     * in onStart, so a new connection behaves like the first one.
     */
    boolean isFirst = true;
    boolean seeBattery;
    boolean isGetBatty;
    /**
     * Per-device flag kept in MMKV: false makes the monitor-ready step send VOL, HINT_VOL and
     * PET_VOL, true sends only HINT_VOL. It becomes true the first time a status reply carries
     * VOL.
     */
    boolean isVolumeSettings;
    int deviceMaxSessionRetryCount;
    /**
     * While true, the toggle listeners that send device commands return at once, so checks set
     * from code (status replies, reverts, the laser group) do not send anything.
     */
    boolean suppressManualDeviceToggleCallback;
    /**
     * Chosen once in initDatas and not changed afterwards; it decides whether frames go to the
     * panorama decoder and whether IO-control replies are handled by the IOTC listener instead of
     * the monitor's listener.
     */
    boolean fisheyePanoramaEnabled;
    /**
     * Set on the callback thread by MonitorReadyListener in panorama mode; onRecvVideoFrame uses
     * it so only the first frame fakes the ready event. releaseCamera clears it so the next
     * session fakes it again.
     */
    volatile boolean fisheyeMonitorReadyReceived;
    volatile boolean fisheyeMonitorBootstrapSettingsSent;
    /**
     * onRecvVideoFrame drops every frame while this is false; releaseCamera clears it first so
     * frames still arriving during a release are not decoded or recorded.
     */
    volatile boolean fisheyeDecoderAcceptingFrames;
    /**
     * Wall-clock time of the last compressed fisheye frame; 0 means none yet, which
     * isFisheyeCompressedStreamActive reads as inactive.
     */
    volatile long lastFisheyeCompressedFrameTimeMs;
    CountDownTimer videoRecordingCountDownTimer;

    private String videoUrl;
    private String pwd;
    private String deviceId;
    private String deviceNo;
    private String mid;
    private String deviceType;
    private long lastClickTime;
    private boolean isVideoStarted;
    private boolean needMakeAudio;
    private boolean needListenAudio = true;
    private boolean isRecording;
    private boolean isFisheyeRecording;
    /**
     * Seconds left on the recording countdown, 30 while idle. RecordOnClickListener reads it to
     * refuse a stop during the first five seconds, and finishRecording resets it.
     */
    private int time = 30;
    private File mp4SaveFile;
    private boolean livePowerStatusPollingStarted;
    private boolean controlsHidden;
    /**
     * Index of the visible mode row: 0 sport, 1 voice, 2 home, 3 laser; the mode-exchange button
     * steps it round modulo 4.
     */
    private int currentModeIndex;
    private boolean twoHandsControl;
    /**
     * Last axis values of the two-hand sticks, kept apart because each stick's callback reports
     * only its own axis; driveAxes always gets both, so holding one stick keeps its value while
     * the other changes.
     */
    private int leftHandDrive;
    private int rightHandTurn;
    /**
     * BUILD_VER from the latest status reply, null until one arrives; MotionProtocolPolicy decides
     * from it whether the single stick drives with linear frames.
     */
    private String deviceBuildVersion;

    /**
     * Set by OnSnapshotComplete after the capture was copied into the private cache; the 2025 ms
     * check in takeSnapshot reads it together with the copied path.
     */
    private boolean isOnceSnapshotCompleted;
    /**
     * Path the camera was told to write the next snapshot to; an empty value tells
     * OnSnapshotComplete that no snapshot is pending.
     */
    private String onceCaptureSnapshotPath;
    private String onceSnapshotPrivatePath;

    /**
     * Main-looper handler whose callback is StreamMessageCallback; the IOTC listener posts frame
     * info as what 100 and session results as what 101 through it.
     */
    private Handler handler;
    private StreamMessageCallback streamMessageCallback;
    /**
     * Carries the screen's own delayed work (TTS scheduling, power polling, feed icon reset,
     * snapshot check, channel restarts); onDestroy removes everything still queued on it.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Recording start and stop calls run on this pool, so the UI thread does not wait on them.
     */
    private TutkThreadPoolProxy recordingThreadPoolProxy;
    private InterfaceCtrl.MonitorListener monitorReadyListener;
    private SdCardRecordingController sdCardRecordingController;
    private LinearMotionController motionController;
    private MotionJoystickInput motionJoystickInput;
    private LingxiTtsController ttsController;
    private LingxiTtsDialog ttsDialog;
    /**
     * Writes the fisheye HEVC frames to the MP4 file while isFisheyeRecording is set; created once
     * and reused for every recording of this screen.
     */
    private final FisheyeHevcRecorder fisheyeHevcRecorder = new FisheyeHevcRecorder();
    /**
     * Exists only in panorama mode; built in initFisheyeView and released in onDestroy.
     */
    private FisheyeStreamDecoder fisheyeStreamDecoder;

    private static final String[] talkPermissions = {Manifest.permission.RECORD_AUDIO};

    public static void logStream(String message) {
        Log.i(STREAM_TAG, message);
    }

    public static void logStreamError(String message) {
        Log.e(STREAM_TAG, message);
    }

    /**
     * Status bar text, landscape orientation and width adaptation are set here, which BaseActivity
     * is expected to call before the layout is inflated.
     */
    @Override
    protected void initWindow() {
        //设置状态栏字体
        BarUtils.setStatusBarLightMode(this, true);
        //设置横屏
        ScreenUtils.setLandscape(this);
        //横屏屏幕适配
        AdaptScreenUtils.adaptWidth(getResources(), 360);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_video;
    }

    @Override
    protected MeijiaVideoContract.Presenter initPresenter() {
        return new MeijiaVideoPresenter();
    }

    @Override
    protected void initViews() {
        // The callback is created before the handler because the handler dispatches every message
        // to it.
        streamMessageCallback = new StreamMessageCallback(this);
        handler = new Handler(Looper.getMainLooper(), streamMessageCallback);
        recordingThreadPoolProxy = new TutkThreadPoolProxy(2, 3, 1000 * 10);
        tv_record_video_time.setVisibility(View.INVISIBLE);
        ivVideo.setVisibility(View.GONE);
        ivVideoed.setVisibility(View.GONE);
        takeVideoPressedImageView.setVisibility(View.INVISIBLE);
        snapshotPressedImageView.setVisibility(View.INVISIBLE);
        speakerPressedImageView.setVisibility(View.INVISIBLE);
        ivSpeaked.setVisibility(View.INVISIBLE);
        chargingPressedImageView.setVisibility(View.INVISIBLE);
        ivBatteryRecharging.setVisibility(View.GONE);
        feedPressedImageView.setVisibility(View.INVISIBLE);
        tbResolutionChange.setEnabled(false);
        tbNightVisionChange.setEnabled(false);
        // The list is filled by view binding and is read by index, so reordering its bound views
        // changes which views capture and record.
        imageViewList.get(10).setOnClickListener(new CaptureOnClickListener());
        imageViewList.get(11).setOnClickListener(new RecordOnClickListener());
        imageViewList.get(12).setOnClickListener(new RecordOnClickListener());
        ibRecordVideo.setOnClickListener(new RecordOnClickListener());
        // The TTS button may be absent from the layout, hence the null check.
        View ttsButton = findViewById(R.id.ib_operate_tts);
        if (ttsButton != null) {
            ttsButton.setOnClickListener(v -> showTtsDialog());
        }
        // Tapping the picture hides the controls; the next tap brings them back.
        installControlsVisibilityListener(false);
        // Starts on the sport row with the single-stick layout; initMotionControl then attaches
        // the stick listeners that drive the device.
        showModeItems(0);
        applyControlLayout(false);
        initMotionControl();
    }

    @Override
    protected void initDatas() {
        LogUtils.setDebugMode(true);
        initBundle();
        // A missing RECORD_AUDIO entry in the result counts as a denial and resets the talk views
        // instead of starting talk.
        localDeviceLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
            Boolean granted = result.get(Manifest.permission.RECORD_AUDIO);
            if (granted != null && granted) {
                startTalk();
            } else {
                setTalkViews(false);
            }
        });
        // Panorama mode needs both the preference and a stored calibration, so initFisheyeView can
        // rely on calibration() not being null.
        fisheyePanoramaEnabled = PanoramaPreferences.isEnabled() && PanoramaPreferences.calibration() != null;
        initFisheyeView();
        isVolumeSettings = MMKVHelper.getInstance().getDefault().decodeBool(volumeSettingsKey(), false);
        // TTS payloads go out on IOCTRL_SET_STREAM_CTRL_REQ and return false when no camera is
        // connected; its timers run on uiHandler, and changed() refreshes the dialog only while it
        // is on screen.
        ttsController = new LingxiTtsController(payload -> sendIoCtrl(IOCTRL_SET_STREAM_CTRL_REQ, payload),
                new LingxiTtsController.Scheduler() {
                    @Override
                    public void postDelayed(Runnable runnable, long delayMs) {
                        uiHandler.postDelayed(runnable, delayMs);
                    }

                    @Override
                    public void remove(Runnable runnable) {
                        uiHandler.removeCallbacks(runnable);
                    }
                }, new LingxiTtsController.Listener() {
                    @Override
                    public void log(String message) {
                        Log.i(LingxiTtsController.TAG, message);
                    }

                    @Override
                    public void changed() {
                        if (ttsDialog != null && ttsDialog.isShowing()) {
                            ttsDialog.refresh();
                        }
                    }
                });
        // Recharge controls are shown only for device types that support recharging;
        // onChargingState and startAutoCharging keep that rule later.
        boolean recharge = DeviceTypeUtils.supportsRecharge(deviceType);
        ivBatteryRecharge.setVisibility(recharge ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_operate_autocharging).setVisibility(recharge ? View.VISIBLE : View.GONE);
        // Without a uid or password there is nothing to connect to: the screen toasts and closes,
        // and the return keeps startVideo from running.
        if (TextUtils.isEmpty(videoUrl) || TextUtils.isEmpty(pwd)) {
            Log.e(TAG, "initDatas: no device uid/password, mid = " + mid);
            ToastUtils.showToast(R.string.connectfail);
            finish();
            return;
        }
        showDialog();
        startVideo();
    }

    /**
     * The device comes from the selected home device (per-user MMKV, as playback and device info
     * read it); the launching intent may name another one with the extras VideoActivity uses.
     */
    private void initBundle() {
        // A null result leaves the fields unset, and the fallbacks below fill what they can from
        // the intent and MMKV.
        PlaybackDeviceCredentials credentials = PlaybackDeviceCredentialResolver.resolveCurrentDevice();
        if (credentials != null) {
            videoUrl = credentials.uid;
            pwd = credentials.password;
            deviceId = credentials.deviceId;
            deviceNo = credentials.deviceNo;
            mid = credentials.mid;
        }
        // The intent's uid is only compared and logged; the selected device is what connects.
        String extraUid = getIntent().getStringExtra("video");
        if (!TextUtils.isEmpty(extraUid) && !extraUid.equals(videoUrl)) {
            Log.w(TAG, "initBundle: intent device " + extraUid + " differs from the selected one " + videoUrl);
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getIntent().getStringExtra("deviceID");
        }
        if (TextUtils.isEmpty(mid)) {
            mid = getIntent().getStringExtra("mid");
        }
        if (TextUtils.isEmpty(deviceNo)) {
            deviceNo = MMKVHelper.getInstance().getDefault().decodeString(Constants.MMKV.SELECTED_DEVICE_NO, "");
        }
        deviceType = DeviceTypeUtils.getCurrentLoginSelectedDeviceType();
        Log.i(TAG, "initBundle: uid = " + videoUrl + ", pwd set: " + !TextUtils.isEmpty(pwd)
                + ", mid: " + mid + ", deviceId: " + deviceId + ", deviceNo: " + deviceNo + ", type: " + deviceType);
    }

    /**
     * Example: with deviceNo "A1" the key is "volume_settings_A1"; with an empty deviceNo the uid
     * takes its place.
     */
    private String volumeSettingsKey() {
        return String.format(Locale.US, MMKV_VOLUME_SETTINGS_FORMAT, TextUtils.isEmpty(deviceNo) ? videoUrl : deviceNo);
    }

    // ---- connection ----

    void startVideo() {
        // After a final release or during destroy no new session starts, even when a delayed retry
        // or the play button asks for one.
        if (isDestroy || isFinishing() || isLiveSessionReleaseRequested) {
            logStream("startVideo skipped: destroy=" + isDestroy + ", releaseRequested=" + isLiveSessionReleaseRequested);
            return;
        }
        isVideoStarted = true;
        isStop = false;
        showDialog();
        // An existing Camera object is reused; releaseCamera sets it to null, so after a release a
        // new one is built here.
        if (camera == null) {
            camera = new Camera();
        }
        // Listeners are registered on every start because releaseCamera unregisters them and may
        // have dropped the camera.
        camera.TK_setCameraListener(snapshotCameraListener);
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(20);
        TUTKGlobalAPIs.TUTK_Set_Region(Region.REGION_ALL);
        camera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        camera.registerVideoDataListeners(mIRegisterVideoDataListener);
        camera.TK_removeAllCmd();
        logStream("startVideo: uid=" + videoUrl + ", fisheye=" + fisheyePanoramaEnabled + ", @" + Thread.currentThread());
        // The stored device type picks the connect overload; types other than the Meijia type pass
        // the extra fourth argument.
        String type = MMKVHelper.getInstance().getDefault().decodeString("SEL_TYPE");
        if (Constants.DeviceType.MEIJIA_DEVICE_TYPE.equals(type)) {
            camera.TK_connect(videoUrl, "admin", EncodeUtils.base64Encode2String(pwd.getBytes()));
        } else {
            camera.TK_connect(videoUrl, "admin", EncodeUtils.base64Encode2String(pwd.getBytes()), "00000000");
        }
    }

    /**
     * Closes the camera's session so startVideo can open a fresh one; the screen stays open.
     */
    void releaseCameraForReconnect(String reason) {
        // Unlike releaseLiveSession this does not set isLiveSessionReleaseRequested, so startVideo
        // may open a new session right after.
        logStream("release camera for reconnect: " + reason);
        isLiveSessionReleasing = true;
        try {
            releaseCamera(reason);
        } finally {
            isLiveSessionReleasing = false;
        }
        // The battery and first-run flags go back to their start values so the next session
        // repeats its first-run steps.
        seeBattery = false;
        isFirst = true;
        // runOnUiThread runs the mask change at once on the UI thread and posts it from other
        // threads; the destroy check skips it for a closing screen.
        runOnUiThread(() -> {
            if (maskView != null && !isDestroy) {
                maskView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The order matters: frame flags are cleared first so late frames stop being decoded, a
     * running recording is finished while camera still points at the session, listeners are
     * removed before the streams stop, and the session id is read before teardown so the IOTC
     * session can be closed afterwards.
     */
    private void releaseCamera(String reason) {
        int sid = -1;
        fisheyeDecoderAcceptingFrames = false;
        fisheyeMonitorReadyReceived = false;
        if (motionController != null) {
            motionController.stop("release " + reason);
        }
        if (ttsController != null) {
            ttsController.closeSession();
        }
        if (camera != null) {
            Camera releasing = camera;
            // The id is taken before TK_disconnect so IOTC_Session_Close below gets the id this
            // session used; a negative id skips the close.
            sid = releasing.getMSID();
            if (isRecording) {
                finishRecording();
            }
            releasing.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            releasing.TK_setCameraListener(null);
            releasing.TK_stopSoundToDevice(0);
            releasing.TK_stopSoundToPhone(0);
            TutkReleaseHelper.signalCameraIoCtrlExit(releasing, 0, TAG, reason);
            releasing.TK_stopShow();
            releasing.TK_stop(0);
            TutkReleaseHelper.releaseAvClient(releasing, 0, TAG, reason);
            releasing.TK_disconnect();
            if (sid >= 0) {
                try {
                    IOTCAPIs.IOTC_Session_Close(sid);
                } catch (Exception e) {
                    Log.e(TAG, "IOTC_Session_Close failed, sid=" + sid, e);
                }
            }
            // With camera null, sendIoCtrl drops every later command and the TTS and motion
            // senders get false back.
            camera = null;
        }
        // The monitor is detached and its ready listener removed, so a stale ready event cannot
        // reach the next session; retStartChannel installs a new one.
        if (monitor != null) {
            if (monitorReadyListener != null) {
                monitor.TK_unRegisterMonitorListener(monitorReadyListener);
                monitorReadyListener = null;
            }
            monitor.TK_setMonitorListener(null);
            monitor.TK_deattachCamera();
        }
        // The SD-card controller belonged to the old camera and is rebuilt by onLiveMonitorReady
        // for the next session.
        sdCardRecordingController = null;
        logStream("camera released: sid=" + sid + ", reason=" + reason);
    }

    /**
     * Called by VamApplication before an account kick-out: closes the camera's audio and video
     * so the next account starts from a released session.
     */
    public void releaseAvBeforeAccountKickout() {
        releaseLiveSession("account kick-out");
    }

    /**
     * Running it twice is harmless: once a final release has happened and no camera is left, it
     * returns at once.
     */
    private void releaseLiveSession(String reason) {
        if (isLiveSessionReleaseRequested && camera == null) {
            return;
        }
        isLiveSessionReleaseRequested = true;
        isLiveSessionReleasing = true;
        try {
            releaseCamera(reason);
        } finally {
            isLiveSessionReleasing = false;
        }
    }

    /**
     * Mode 0 maps to P2P, 1 to Relay and 2 to LAN; any other value, or no camera, gives "None".
     */
    String connectMode() {
        St_SInfoEx mSInfoEx = new St_SInfoEx();
        if (null == camera) {
            return "None";
        }
        IOTCAPIs.IOTC_Session_Check_Ex(camera.getMSID(), mSInfoEx);
        String connectMode = "None";
        if (mSInfoEx.Mode == 0) {
            connectMode = "P2P";
        } else if (mSInfoEx.Mode == 1) {
            connectMode = "Relay";
        } else if (mSInfoEx.Mode == 2) {
            connectMode = "LAN";
        }
        return connectMode;
    }

    /** What the app last saw of the camera, for the device home ("[deviceNo]isonline"). */
    void rememberOnline(boolean online) {
        // Example: deviceNo "A1" writes "A1isonline"; with no device number the uid is used in its
        // place.
        MMKVHelper.getInstance().getDefault().encode((TextUtils.isEmpty(deviceNo) ? videoUrl : deviceNo) + "isonline", online);
    }

    /** The monitor reports the session connected: show how the phone reaches the device. */
    void connectType() {
        runOnUiThread(() -> {
            if (networkBpsLabel != null) {
                networkBpsLabel.setText(connectMode());
            }
        });
    }

    /**
     * The limits are decimal but the divisors are binary. Example: 999 gives "999B/s", 1500 gives
     * 1500 / 1024 = 1.46, "1.5KB/s", and 2,000,000 gives 2,000,000 / 1,048,576 = 1.91, "1.9MB/s".
     */
    String formatStreamRate(long bitRate) {
        if (bitRate < 1000) {
            return String.format(Locale.US, "%dB/s", bitRate);
        } else if (bitRate < 1000 * 1000) {
            return String.format(Locale.US, "%.1fKB/s", bitRate / 1024f);
        }
        return String.format(Locale.US, "%.1fMB/s", bitRate / (1024f * 1024f));
    }

    /**
     * True only in panorama mode with a frame less than 3 s old: a frame at t counts at t + 2999
     * ms and no longer at t + 3000 ms.
     */
    boolean isFisheyeCompressedStreamActive() {
        return fisheyePanoramaEnabled && lastFisheyeCompressedFrameTimeMs > 0
                && System.currentTimeMillis() - lastFisheyeCompressedFrameTimeMs < FISHEYE_FRAME_ACTIVE_MS;
    }

    /**
     * The screen's own progress dialog is always dismissed; other dialog fragments are dismissed
     * only when a manager is given and its state is not yet saved, using the state-loss variant.
     */
    void dismissAllDialogs(FragmentManager fm) {
        disMissDialog();
        if (fm == null || fm.isStateSaved()) {
            return;
        }
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Reads the camera's input codec on channel 0 and sets it back; a negative value is not
     * applied.
     */
    void initAudioFormat() {
        if (camera == null) {
            return;
        }
        final int audioFormat = camera.TK_getAudioInputCodecId(0);
        Log.e("IOTCamera_MAIN", "audioFormat:" + audioFormat);
        if (audioFormat >= 0) {
            camera.TK_setAudioInputCodecId(0, audioFormat);
        }
    }

    /** Sound from the device plays on the phone while the listen toggle is on. */
    void applyRemoteAudioPlaybackState() {
        // The talk state is passed with the start call, so startTalk calls this again to restart
        // phone playback with the new value.
        if (camera == null) {
            return;
        }
        if (needListenAudio) {
            camera.TK_startSoundToPhone(0, needMakeAudio);
        } else {
            camera.TK_stopSoundToPhone(0);
        }
    }

    /**
     * Starts the power polling only once per session; onStart clears the flag for a restarted
     * session. The first run comes 10 s after the call.
     */
    void startLivePowerStatusPolling(String reason) {
        if (livePowerStatusPollingStarted) {
            return;
        }
        livePowerStatusPollingStarted = true;
        logStream("live power status polling started: " + reason);
        uiHandler.postDelayed(streamMessageCallback.new MyRechargingRunnable(), 10000);
    }

    // ---- IO control ----

    void send(byte[] c) {
        sendIoCtrl(IOCTRL_SET_STREAM_CTRL_REQ, c);
    }

    /**
     * The camera is read once into a local, so a release that nulls the field cannot land between
     * the check and the send. Commands go to channel 0; false means nothing was sent.
     */
    private boolean sendIoCtrl(int type, byte[] data) {
        Camera current = camera;
        if (current == null || data == null) {
            return false;
        }
        current.TK_sendIOCtrlToChannel(0, type, data);
        return true;
    }

    void sendSetStreamCtrl(byte[] content, String reason) {
        logStream("set stream ctrl: " + reason);
        if (!sendIoCtrl(IOCTRL_SET_STREAM_CTRL_REQ, content)) {
            logStreamError("set stream ctrl dropped (no camera): " + reason);
        }
    }

    /**
     * The result is not checked, so with no camera the request is silently dropped.
     */
    void sendCheckStatusRequest(String reason) {
        logStream("check status request: " + reason);
        sendIoCtrl(IOCTRL_SET_STREAM_CTRL_REQ, PlaybackCommandBuilder.buildCheckStatusReq());
    }

    /**
     * Every manual command shares one limiter scope, so a toggle, a mode item and a resolution
     * change all compete for the same slot.
     */
    boolean tryAcquireManualDeviceCommand() {
        return ManualOperationRateLimiter.tryAcquire(ManualOperationRateLimiter.DEVICE_MANUAL_IO_SCOPE);
    }

    /** Puts a toggle back where it was without running its listener's command again. */
    void revertManualToggle(CompoundButton buttonView, boolean isChecked) {
        // The try/finally clears the flag even when a listener throws, so later user changes still
        // send commands.
        suppressManualDeviceToggleCallback = true;
        try {
            buttonView.setChecked(!isChecked);
        } finally {
            suppressManualDeviceToggleCallback = false;
        }
    }

    private void setToggleSilently(CompoundButton buttonView, boolean checked) {
        suppressManualDeviceToggleCallback = true;
        try {
            buttonView.setChecked(checked);
        } finally {
            suppressManualDeviceToggleCallback = false;
        }
    }

    /**
     * IO-control messages of the attached camera, as the monitor listener hears them.
     */
    void handleMonitorCtrlData(Camera camera, int sessionChannel, int avIOCtrlMsgType, byte[] data) {
        // The order decides who owns a reply: SD-card replies first, then motion frames, then TTS
        // responses, then JSON status text, then Base64 battery frames. A reply taken by an
        // earlier step never reaches a later one.
        if (isDestroy || data == null) {
            return;
        }
        if (sdCardRecordingController != null && sdCardRecordingController.handleIoCtrlResponse(avIOCtrlMsgType, data)) {
            Log.i(TAG, "sd card recording: enabled=" + sdCardRecordingController.isSdCardRecordingEnabled()
                    + ", mode=" + sdCardRecordingController.getRecordingMode());
            return;
        }
        if (MotionProtocol.isFrame(data)) {
            try {
                MotionProtocol.Status status = MotionProtocol.parseStatus(data);
                if (motionController != null) {
                    motionController.onStatus(status);
                }
            } catch (IllegalArgumentException e) {
                Log.w(LinearMotionController.TAG, "motion status dropped: " + e.getMessage());
            }
            return;
        }
        // A TTS parse error is only logged and the data falls through to the text and battery
        // steps.
        try {
            LingxiTtsProtocol.Response response = LingxiTtsProtocol.parseResponse(data);
            if (response != null) {
                if (ttsController != null) {
                    ttsController.onResponse(response);
                }
                return;
            }
        } catch (RuntimeException e) {
            Log.w(LingxiTtsController.TAG, "tts response dropped: " + e.getMessage());
        }
        // Zero bytes are removed before trimming because the device's text commands and replies
        // fill a fixed buffer with zeros, as textContent does.
        String text = new String(data, StandardCharsets.UTF_8).replace("\0", "").trim();
        if (text.startsWith("{")) {
            if (avIOCtrlMsgType == IOCTRL_SET_STREAM_CTRL_RESP || avIOCtrlMsgType == IOCTRL_CHECK_STATUS_RESP) {
                applyCheckStatus(text);
            }
            return;
        }
        handleDeviceStatusBytes(data);
    }

    /**
     * The device model is synced first, then each key is applied only when present. The toggles
     * are set silently so showing the device's state does not send a command back.
     */
    private void applyCheckStatus(String text) {
        Log.i(TAG, "CHECK_STATUS response=" + text);
        DeviceTypeUtils.syncSelectedDeviceModelFromCheckStatus(text, TAG);
        try {
            JSONObject status = new JSONObject(text);
            // RESOLUTION is read first and CHANGE_RESOLUTION is the fallback. Any value containing
            // "1080" checks the toggles: "1920x1080" checks them, "360" unchecks them.
            String resolution = status.optString("RESOLUTION", status.optString("CHANGE_RESOLUTION", ""));
            if (!TextUtils.isEmpty(resolution)) {
                setToggleSilently(tbResolutionChange, resolution.contains("1080"));
                ToggleButton resolutionChange = findViewById(R.id.tbt_change_resolution);
                if (resolutionChange != null) {
                    setToggleSilently(resolutionChange, resolution.contains("1080"));
                }
            }
            if (status.has("NIGHT_MODE")) {
                boolean night = status.optInt("NIGHT_MODE", 0) == 1;
                setToggleSilently(tbNightVisionChange, night);
            }
            // The first reply carrying VOL marks this device's volume as set and persists it, so
            // the next ready event sends only HINT_VOL.
            if (status.has("VOL") && !isVolumeSettings) {
                isVolumeSettings = true;
                MMKVHelper.getInstance().getDefault().encode(volumeSettingsKey(), true);
            }
            if (status.has("BATTERY")) {
                // A missing or non-number BATTERY gives -1, which onBatteryLevel rejects by its
                // range check.
                onBatteryLevel(status.optInt("BATTERY", -1));
            }
            if (status.has("CHARGING")) {
                onChargingState(status.optInt("CHARGING", 0));
            }
            String buildVersion = status.optString("BUILD_VER", "");
            if (!TextUtils.isEmpty(buildVersion)) {
                deviceBuildVersion = buildVersion;
            }
        } catch (Exception e) {
            Log.e(TAG, "CHECK_STATUS parse failed", e);
        }
        // Reached even after a parse failure, so the toggles disabled by a user change come back
        // once any status reply arrives, and the background reset clears the disabled layer drawn
        // while waiting.
        tbResolutionChange.setEnabled(true);
        tbNightVisionChange.setEnabled(true);
        ToggleButton resolutionChange = findViewById(R.id.tbt_change_resolution);
        if (resolutionChange != null) {
            resolutionChange.setEnabled(true);
        }
        tbNightVisionChange.setBackgroundResource(0);
    }

    /** Battery and charging reports, Base64 frames as VideoActivity reads them. */
    private void handleDeviceStatusBytes(byte[] data) {
        // Data that is not Base64, or decodes to null, is dropped silently.
        byte[] dataHex;
        try {
            dataHex = EncodeUtils.base64Decode(data);
        } catch (Exception e) {
            return;
        }
        if (dataHex == null) {
            return;
        }
        // Only these two frame shapes are read: 8 bytes ending 0x88 carry the battery level in
        // byte 6, 9 bytes ending 0x88 carry the charging state in byte 7. Bytes are signed, so a
        // value above 127 arrives negative and is rejected.
        if (dataHex.length == 8 && (dataHex[7] & 0xFF) == 0x88) {
            onBatteryLevel(dataHex[6]);
        } else if (dataHex.length == 9 && (dataHex[8] & 0xFF) == 0x88) {
            onChargingState(dataHex[7]);
        }
    }

    /**
     * Values outside 0 to 100 are ignored. The level is kept per device in SPUtils under deviceId;
     * for example 65 picks the 80 icon and 19 picks the 20 icon.
     */
    private void onBatteryLevel(int level) {
        if (level < 0 || level > 100) {
            return;
        }
        isGetBatty = true;
        if (!TextUtils.isEmpty(deviceId)) {
            SPUtils.getInstance(deviceId).put("BatteryNow", level);
        }
        int drawable;
        if (level >= 80) {
            drawable = R.drawable.mt_device_battery_100;
        } else if (level >= 60) {
            drawable = R.drawable.mt_device_battery_80;
        } else if (level >= 40) {
            drawable = R.drawable.mt_device_battery_60;
        } else if (level >= 20) {
            drawable = R.drawable.mt_device_battery_40;
        } else {
            drawable = R.drawable.mt_device_battery_20;
        }
        Glide.with(this).load(drawable).into(ivCable);
    }

    /**
     * States 1, 2 and 4 count as charging; every other value shows the idle charging icons, and
     * the recharge button only where the device type supports it.
     */
    private void onChargingState(int batteryState) {
        boolean charging = 1 == batteryState || 2 == batteryState || 4 == batteryState;
        chargingImageView.setVisibility(charging ? View.INVISIBLE : View.VISIBLE);
        chargingPressedImageView.setVisibility(charging ? View.VISIBLE : View.INVISIBLE);
        ivBatteryRecharge.setVisibility(!charging && DeviceTypeUtils.supportsRecharge(deviceType) ? View.VISIBLE : View.GONE);
        ivBatteryRecharging.setVisibility(charging ? View.VISIBLE : View.GONE);
    }

    // ---- the camera's listeners ----

    private final InterfaceCtrl.SimpleCameraListener snapshotCameraListener = new InterfaceCtrl.SimpleCameraListener() {
        // The capture is copied into the private cache for mid and the temp file is deleted even
        // when the copy fails. The path is cleared afterwards, so a repeated or late callback with
        // nothing pending returns at the first check.
        @Override
        public void OnSnapshotComplete() {
            if (onceCaptureSnapshotPath == null || "".equals(onceCaptureSnapshotPath)) {
                return;
            }
            File captureSnapshotFile = new File(onceCaptureSnapshotPath);
            if (captureSnapshotFile.exists()) {
                String vavaCaptureResourcesCacheFile = TutkUtils.vavaCaptureResourcesCachePath(mid);
                try (FileInputStream inputStream = new FileInputStream(captureSnapshotFile);
                     FileOutputStream outputStream = new FileOutputStream(vavaCaptureResourcesCacheFile)) {
                    byte[] buff = new byte[1024];
                    int len;
                    while (-1 != (len = inputStream.read(buff))) {
                        outputStream.write(buff, 0, len);
                    }
                    outputStream.flush();
                    onceSnapshotPrivatePath = vavaCaptureResourcesCacheFile;
                    isOnceSnapshotCompleted = true;
                } catch (IOException e) {
                    Log.e(TAG, "snapshot copy failed", e);
                }
                captureSnapshotFile.delete();
            }
            onceCaptureSnapshotPath = "";
        }
    };

    private final InterfaceCtrl.SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {
        // Touched only from this listener's callbacks. The zero-frame count resets on any non-zero
        // report, on a connect and when it reaches the limit; the channel count resets on a
        // connect and after the fourth failure.
        private int zeroFrameInfoCount;
        private int channelStartRetryCount;

        @Override
        public void receiveFrameInfo(final Camera camera, final int avChannel, final long bitRate, final int frameRate, final int onlineNm, final int frameCount, final int incompleteFrameCount) {
            // The stats travel to StreamMessageCallback as message 100 with their names as Bundle
            // keys; the receiving side reads those same keys.
            Bundle bundle = new Bundle();
            bundle.putLong("bitRate", bitRate);
            bundle.putInt("frameRate", frameRate);
            bundle.putInt("onlineNm", onlineNm);
            bundle.putInt("frameCount", frameCount);
            bundle.putInt("incompleteFrameCount", incompleteFrameCount);
            Message message = new Message();
            message.what = 100;
            message.setData(bundle);
            handler.sendMessage(message);
            // While panorama frames are arriving the zero reports are not counted, because the
            // monitor does not show that picture. At about one report a second, 45 zero reports in
            // a row force a new connection after roughly 45 s.
            if (frameRate == 0 && bitRate == 0 && !isFisheyeCompressedStreamActive()) {
                zeroFrameInfoCount++;
                if (zeroFrameInfoCount >= ZERO_FRAME_INFO_LIMIT) {
                    zeroFrameInfoCount = 0;
                    // The in-place retries of the handler did not bring the picture back.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The camera is released before startVideo so the retry begins from a fresh connection.
                            NewVideoActivity.this.releaseCameraForReconnect("frame rate zero retry exhausted");
                            NewVideoActivity.this.startVideo();
                        }
                    });
                }
            } else {
                zeroFrameInfoCount = 0;
            }
        }

        @Override
        public void receiveSessionInfo(final Camera camera, final int resultCode) {
            Log.i(TAG, "receiveSessionInfo: " + resultCode);
            Message message = new Message();
            message.what = 101;
            message.arg1 = resultCode;
            handler.sendMessage(message);
            // Reaching CONNECTED clears both counters, so each session gets its own retries.
            if (resultCode == Camera.CONNECTION_STATE_CONNECTED) {
                channelStartRetryCount = 0;
                zeroFrameInfoCount = 0;
            } else if (resultCode == Camera.CONNECTION_STATE_UNKNOWN_DEVICE
                    || resultCode == Camera.CONNECTION_STATE_WRONG_PASSWORD
                    || resultCode == Camera.CONNECTION_STATE_UNSUPPORTED) {
                // Retrying cannot help: the device or its password is wrong.
                runOnUiThread(() -> {
                    if (isDestroy || isFinishing()) {
                        return;
                    }
                    disMissDialog();
                    new DefaultDialog.Builder()
                            .tipsContent(R.string.connectfail)
                            .onSureClickListener(new DefaultDialog.OnSureClickListener() {
                                @Override
                                public void sure() {
                                    NewVideoActivity.this.finish();
                                }

                                /**
                                 * Cancel does nothing, so the activity stays open.
                                 */
                                @Override
                                public void cancel() {
                                }
                            }).build().show(getSupportFragmentManager(), "");
                });
            }
        }

        @Override
        public void receiveChannelInfo(final Camera camera, final int avChannel, final int resultCode) {
            Log.i(TAG, "receiveChannelInfo: channel=" + avChannel + ", result=" + resultCode);
            // Only CONNECT_FAILED is retried, and nothing is retried after a final release.
            if (resultCode != Camera.CONNECTION_STATE_CONNECT_FAILED || isLiveSessionReleaseRequested) {
                return;
            }
            channelStartRetryCount++;
            if (channelStartRetryCount <= CHANNEL_START_RETRY_LIMIT) {
                // The restart runs only if the same Camera is still current; if a reconnect
                // replaced it in the meantime, the old object is left alone.
                uiHandler.postDelayed(() -> {
                    if (NewVideoActivity.this.camera == camera) {
                        camera.TK_start(avChannel);
                    }
                }, 500);
                return;
            }
            channelStartRetryCount = 0;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The result code goes into the reason text so logs show which connection state exhausted
                    // retries.
                    NewVideoActivity.this.releaseCameraForReconnect("connection state retry exhausted " + resultCode);
                    NewVideoActivity.this.startVideo();
                }
            });
        }

        @Override
        public void retStartChannel(final Camera camera, final int avChannel, final int ret) {
            Log.i(TAG, "retStartChannel: " + ret);
            // A failed start or a missing monitor installs no ready listener, so the ready step
            // does not run for this channel.
            if (ret < 0 || monitor == null) {
                return;
            }
            // The previous ready listener is removed first so one session never has two of them;
            // onRecvVideoFrame also calls the current one in panorama mode.
            if (monitorReadyListener != null) {
                monitor.TK_unRegisterMonitorListener(monitorReadyListener);
            }
            monitorReadyListener = new MonitorReadyListener();
            monitor.TK_registerMonitorListener(monitorReadyListener);
        }

        @Override
        public void receiveIOCtrlData(final Camera camera, final int avChannel, final int avIOCtrlMsgType, final byte[] data) {
            Log.v(TAG, "receiveIOCtrlData: type=" + avIOCtrlMsgType + ", bytes=" + (data == null ? 0 : data.length));
            // The attached monitor's listener (StreamMessageCallback) handles the answers; in panorama
            // mode the monitor is not attached, so they are handled here.
            if (fisheyePanoramaEnabled) {
                // Posted to the UI thread because the handling changes toggles and icons.
                runOnUiThread(() -> handleMonitorCtrlData(camera, avChannel, avIOCtrlMsgType, data));
            }
        }

        /**
         * Reacts to the monitor becoming ready. It hides the mask, pushes the initial stream settings and
         * wires the resolution and night-vision toggles.
         */
        class MonitorReadyListener extends InterfaceCtrl.SimpleMonitorListener {
            @Override
            public void monitorIsReady(int channel, boolean isSoftwareDecode) {
                // This flag is set on the callback thread before anything is posted to the UI thread.
                if (NewVideoActivity.this.fisheyePanoramaEnabled) {
                    NewVideoActivity.this.fisheyeMonitorReadyReceived = true;
                    NewVideoActivity.logStream("fisheye monitor bootstrap: monitorIsReady received");
                }
                NewVideoActivity.logStream("monitor ready: channel=" + channel + ", isSoftwareDecode=" + isSoftwareDecode);
                // Views and click listeners are touched only on the UI thread.
                NewVideoActivity.this.runOnUiThread(() -> {
                    if (NewVideoActivity.this.maskView != null) {
                        NewVideoActivity.this.maskView.setVisibility(View.GONE);
                    }

                    // The status is requested first, and the settings follow 800 ms later.
                    NewVideoActivity.this.sendCheckStatusRequest("monitor ready");
                    // Created on the UI thread inside runOnUiThread, so it posts to the main
                    // looper; the 800 ms gap keeps the settings from going out together with the
                    // status request.
                    new Handler().postDelayed(() -> {
                        if (NewVideoActivity.this.fisheyePanoramaEnabled) {
                            // The flag is set before the settings are actually sent.
                            NewVideoActivity.this.fisheyeMonitorBootstrapSettingsSent = true;
                            NewVideoActivity.logStream("fisheye monitor bootstrap: initial settings requested");
                        }
                        // Every ready event requests 1080, whatever the toggle currently shows.
                        NewVideoActivity.this.sendSetStreamCtrl(NewVideoActivity.SMsgAVIOCtrlSetStreamResolutionReq.parseContent("CHANGE_RESOLUTION,1080"), "monitor ready set resolution 1080");
                        // If isVolumeSettings is false, VOL, HINT_VOL and PET_VOL are set to 60, 60 and
                        // 50. Otherwise only HINT_VOL is reapplied and the other two stay unchanged.
                        if (!NewVideoActivity.this.isVolumeSettings) {
                            NewVideoActivity.this.sendSetStreamCtrl(NewVideoActivity.SMsgAVIOCtrlSetVolumeReq.parseContent("VOL,60"), "monitor ready set VOL 60");
                            NewVideoActivity.this.sendSetStreamCtrl(NewVideoActivity.SMsgAVIOCtrlSetVolumeReq.parseContent("HINT_VOL,60"), "monitor ready set HINT_VOL 60");
                            NewVideoActivity.this.sendSetStreamCtrl(NewVideoActivity.SMsgAVIOCtrlSetVolumeReq.parseContent("PET_VOL,50"), "monitor ready set PET_VOL 50");
                        } else {
                            NewVideoActivity.this.sendSetStreamCtrl(NewVideoActivity.SMsgAVIOCtrlSetVolumeReq.parseContent("HINT_VOL,60"), "monitor ready set HINT_VOL 60");
                        }
                    }, 800);

                    ToggleButton resolutionChange = NewVideoActivity.this.findViewById(R.id.tbt_change_resolution);
                    // Each ready event replaces the listener installed by the previous one, so repeated
                    // events do not stack handlers.
                    resolutionChange.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Ignores check changes made while the suppress flag is set.
                            if (NewVideoActivity.this.suppressManualDeviceToggleCallback) {
                                return;
                            }
                            // Only changes that come from the user pressing the button continue.
                            if (!buttonView.isPressed()) {
                                return;
                            }
                            // If another manual command holds the slot, the toggle is reverted and nothing is sent.
                            if (!NewVideoActivity.this.tryAcquireManualDeviceCommand()) {
                                NewVideoActivity.this.revertManualToggle(buttonView, isChecked);
                                return;
                            }
                            ((ToggleButton) NewVideoActivity.this.findViewById(R.id.tbt_change_resolution)).setEnabled(false);

                            if (isChecked) {
                                NewVideoActivity.this.sendSetStreamCtrl(NewVideoActivity.SMsgAVIOCtrlSetStreamResolutionReq.parseContent("CHANGE_RESOLUTION,1080"), "resolution toggle button set 1080");
                            } else {
                                NewVideoActivity.this.sendSetStreamCtrl(NewVideoActivity.SMsgAVIOCtrlSetStreamResolutionReq.parseContent("CHANGE_RESOLUTION,360"), "resolution toggle button set 360");
                            }

                            // The status is queried again 800 ms later so the UI can reflect what the device applied.
                            new Handler().postDelayed(() -> NewVideoActivity.this.sendCheckStatusRequest("resolution toggle button"), 800);
                        }
                    });

                    // Uses the same guard order as the tbt_change_resolution listener: suppress flag, user
                    // press, command slot.
                    NewVideoActivity.this.tbResolutionChange.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (NewVideoActivity.this.suppressManualDeviceToggleCallback) {
                            return;
                        }
                        if (!buttonView.isPressed()) {
                            return;
                        }
                        if (!NewVideoActivity.this.tryAcquireManualDeviceCommand()) {
                            NewVideoActivity.this.revertManualToggle(buttonView, isChecked);
                            return;
                        }
                        NewVideoActivity.this.tbResolutionChange.setEnabled(false);

                        if (isChecked) {
                            NewVideoActivity.this.sendSetStreamCtrl(NewVideoActivity.SMsgAVIOCtrlSetStreamResolutionReq.parseContent("CHANGE_RESOLUTION,1080"), "resolution switch set 1080");
                        } else {
                            NewVideoActivity.this.sendSetStreamCtrl(NewVideoActivity.SMsgAVIOCtrlSetStreamResolutionReq.parseContent("CHANGE_RESOLUTION,360"), "resolution switch set 360");
                        }

                        new Handler().postDelayed(() -> NewVideoActivity.this.sendCheckStatusRequest("resolution switch"), 800);
                    });

                    NewVideoActivity.this.tbNightVisionChange.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (NewVideoActivity.this.suppressManualDeviceToggleCallback) {
                            return;
                        }
                        if (!buttonView.isPressed()) {
                            return;
                        }
                        if (!NewVideoActivity.this.tryAcquireManualDeviceCommand()) {
                            NewVideoActivity.this.revertManualToggle(buttonView, isChecked);
                            // On refusal the disabled background follows isChecked, while the accepted
                            // path below uses the inverse mapping.
                            NewVideoActivity.this.tbNightVisionChange.setBackgroundResource(isChecked ? R.drawable.tb_operate_night_vision_night_background_disable_layerlist : R.drawable.tb_operate_night_vision_light_background_disable_layerlist);
                            return;
                        }
                        NewVideoActivity.this.tbNightVisionChange.setBackgroundResource(!isChecked ? R.drawable.tb_operate_night_vision_night_background_disable_layerlist : R.drawable.tb_operate_night_vision_light_background_disable_layerlist);
                        NewVideoActivity.this.tbNightVisionChange.setEnabled(false);

                        // Checked sends NIGHT_MODE 1 and unchecked sends NIGHT_MODE 0.
                        if (isChecked) {
                            NewVideoActivity.this.sendSetStreamCtrl(NewVideoActivity.SMsgAVIOCtrlSetManualNightVisionReq.parseContent("NIGHT_MODE,1"), "night vision switch set 1");
                        } else {
                            NewVideoActivity.this.sendSetStreamCtrl(NewVideoActivity.SMsgAVIOCtrlSetManualNightVisionReq.parseContent("NIGHT_MODE,0"), "night vision switch set 0");
                        }

                        new Handler().postDelayed(() -> NewVideoActivity.this.sendCheckStatusRequest("night vision switch"), 800);
                    });
                    // Runs after the toggles are wired; it dismisses the progress dialog and, for
                    // playback-capable devices, asks for the SD-card recording settings.
                    NewVideoActivity.this.onLiveMonitorReady();
                });
            }
        }
    };

    private final IRegisterVideoDataListener mIRegisterVideoDataListener = new IRegisterVideoDataListener() {
        @Override
        public void onReceiveVideoData(Camera camera, int avChannel, byte[] decodeBefore, byte[] decodeAfter, long timestamp, boolean isIFrame) {
        }

        @Override
        public void onRecvVideoFrame(Camera camera, int avChannel, int frameNum, long timeStamp, boolean isIFrame, byte[] receiveVideoData) {
            // Frames count only in panorama mode while the decoder flag is on; a null frame is
            // dropped.
            if (!fisheyePanoramaEnabled || !fisheyeDecoderAcceptingFrames || receiveVideoData == null) {
                return;
            }
            lastFisheyeCompressedFrameTimeMs = System.currentTimeMillis();
            // The recorder gets the callback's array as is; the decoder queue takes its own copy.
            if (isFisheyeRecording) {
                fisheyeHevcRecorder.onFrame(receiveVideoData, receiveVideoData.length, isIFrame);
            }
            if (fisheyeStreamDecoder != null) {
                fisheyeStreamDecoder.queue(receiveVideoData, timeStamp);
            }
            // The monitor is not attached in panorama mode and never reports ready: the stream's
            // first frame does.
            if (!fisheyeMonitorReadyReceived && monitorReadyListener != null) {
                monitorReadyListener.monitorIsReady(avChannel, false);
            }
        }

        @Override
        public void onRecvAudioData(Camera camera, int avChannel, int frameNum, long timeStamp, byte[] receiveAudioData) {
        }
    };

    /** The picture is up: SD-card recording settings and the motion status are read once. */
    private void onLiveMonitorReady() {
        // If the camera was released before this ran, nothing is requested.
        if (camera == null) {
            return;
        }
        disMissDialog();
        if (DeviceTypeUtils.supportsPlayback(deviceType)) {
            sdCardRecordingController = new SdCardRecordingController(camera);
            sdCardRecordingController.requestRecordingSettings();
        }
    }

    // ---- fisheye panorama ----

    private void initFisheyeView() {
        // When panorama is off only its view is hidden and the monitor shows the stream; when on,
        // the monitor is made invisible but keeps its place and click listener.
        if (!fisheyePanoramaEnabled) {
            fisheyePanoramaView.setVisibility(View.GONE);
            return;
        }
        FisheyeCalibration calibration = PanoramaPreferences.calibration();
        fisheyePanoramaView.setVisibility(View.VISIBLE);
        monitor.setVisibility(View.INVISIBLE);
        // The first three normalized calibration values configure the view together with fixed
        // constants; the decoder is sized by the calibration's reference frame.
        float[] normalized = calibration.normalized();
        fisheyePanoramaView.setFrameSize(calibration.referenceWidth, calibration.referenceHeight);
        fisheyePanoramaView.setFisheyeCalibration(normalized[0], normalized[1], normalized[2], 180f, 0f, false);
        fisheyeStreamDecoder = new FisheyeStreamDecoder(calibration.referenceWidth, calibration.referenceHeight);
        fisheyePanoramaView.setDecoderSurfaceCallback(surface -> fisheyeStreamDecoder.setSurface(surface));
    }

    /**
     * Decodes the fisheye stream's HEVC frames into the panorama view's surface, starting at a
     * key frame. Runs on its own thread.
     */
    private static final class FisheyeStreamDecoder {
        private final int width;
        private final int height;
        private final HandlerThread thread = new HandlerThread("fisheye-decoder");
        private final Handler decodeHandler;
        private MediaCodec codec;
        private Surface surface;
        /**
         * The codec cannot start in the middle of a stream, so frames are dropped until one
         * contains an HEVC key frame; it is set again after each surface change and each decode
         * error.
         */
        private boolean waitingForKeyFrame = true;

        FisheyeStreamDecoder(int width, int height) {
            // A non-positive size falls back to 1920 by 1080.
            this.width = width > 0 ? width : 1920;
            this.height = height > 0 ? height : 1080;
            thread.start();
            decodeHandler = new Handler(thread.getLooper());
        }

        /**
         * Posted to the decode thread so the codec is only touched there; the codec is released
         * because it was configured for the old surface, and a null surface stops decoding.
         */
        void setSurface(Surface newSurface) {
            decodeHandler.post(() -> {
                releaseCodec();
                surface = newSurface;
                waitingForKeyFrame = true;
            });
        }

        /**
         * The frame is copied before posting, so the queued frame does not depend on what the
         * caller later does with its array.
         */
        void queue(byte[] frame, long timeStamp) {
            final byte[] copy = frame.clone();
            decodeHandler.post(() -> decode(copy, timeStamp));
        }

        /**
         * Nothing is decoded without a surface. The codec is created lazily on the first key frame
         * once a surface exists.
         */
        private void decode(byte[] frame, long timeStamp) {
            if (surface == null) {
                return;
            }
            if (waitingForKeyFrame) {
                if (!FisheyeHevcDecoder.containsHevcKeyFrame(frame)) {
                    return;
                }
                waitingForKeyFrame = false;
            }
            try {
                if (codec == null) {
                    MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, width, height);
                    codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_HEVC);
                    codec.configure(format, surface, null, 0);
                    codec.start();
                }
                // Waits at most 10,000 µs (10 ms) for an input buffer; if none frees up, this
                // frame is skipped but output is still drained.
                int inputIndex = codec.dequeueInputBuffer(10_000);
                if (inputIndex >= 0) {
                    ByteBuffer input = codec.getInputBuffer(inputIndex);
                    if (input != null) {
                        input.clear();
                        // A frame longer than the buffer is cut to its capacity. The presentation
                        // time is in microseconds, so the stream timestamp is multiplied by 1000.
                        input.put(frame, 0, Math.min(frame.length, input.remaining()));
                        codec.queueInputBuffer(inputIndex, 0, Math.min(frame.length, input.capacity()), timeStamp * 1000, 0);
                    }
                }
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                int outputIndex;
                // Drains every ready output buffer without waiting and renders each to the
                // surface.
                while ((outputIndex = codec.dequeueOutputBuffer(info, 0)) >= 0) {
                    codec.releaseOutputBuffer(outputIndex, true);
                }
            } catch (Exception e) {
                logStreamError("fisheye decode failed: " + e.getMessage());
                releaseCodec();
                waitingForKeyFrame = true;
            }
        }

        /**
         * A failing stop is ignored so release still runs and the field is cleared.
         */
        private void releaseCodec() {
            if (codec != null) {
                try {
                    codec.stop();
                } catch (Exception ignored) {
                }
                codec.release();
                codec = null;
            }
        }

        /**
         * quitSafely still runs messages already queued, so the posted codec release completes
         * before the thread ends.
         */
        void release() {
            decodeHandler.post(() -> {
                releaseCodec();
                surface = null;
            });
            thread.quitSafely();
        }
    }

    // ---- view handlers (wired by NewVideoActivity_ViewBinding) ----

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_video_retrun) {
            // isFastClick returns true only when at least 500 ms passed since the previous click,
            // so a quick double tap does not release twice.
            if (isFastClick()) {
                releaseLiveSession("return");
                finish();
            }
        } else if (id == R.id.iv_video_flipcamera) {
            cameraFlipImageView.setVisibility(View.INVISIBLE);
            cameraFlipPressedImageView.setVisibility(View.VISIBLE);
            // The flip icon pair tracks the state: the normal icon rotates the monitor to 180
            // degrees, the pressed one rotates it back to 0.
            rotateMonitor(0, 180);
        } else if (id == R.id.iv_video_flipcamera_pressed) {
            cameraFlipImageView.setVisibility(View.VISIBLE);
            cameraFlipPressedImageView.setVisibility(View.INVISIBLE);
            rotateMonitor(180, 0);
        } else if (id == R.id.iv_video_speaker) {
            setListenAudio(true);
        } else if (id == R.id.iv_video_speaker_pressed) {
            setListenAudio(false);
        } else if (id == R.id.iv_video_speak) {
            requestTalk();
        } else if (id == R.id.iv_video_speaked) {
            stopTalk();
        } else if (id == R.id.iv_video_charging || id == R.id.iv_video_recharge || id == R.id.iv_operate_autocharging) {
            startAutoCharging(true);
        } else if (id == R.id.iv_video_charging_pressed || id == R.id.iv_video_recharging) {
            startAutoCharging(false);
        } else if (id == R.id.iv_video_food || id == R.id.iv_video_fooded || id == R.id.iv_operate_feed_un) {
            feed("feed button");
        } else if (id == R.id.iv_video_top || id == R.id.iv_video_toped || id == R.id.iv_cam_up || id == R.id.iv_lens_up) {
            sendModeCommand("lens up");
        } else if (id == R.id.iv_video_down || id == R.id.iv_video_downed || id == R.id.iv_cam_down || id == R.id.iv_lens_down) {
            sendModeCommand("lens down");
        } else if (id == R.id.iv_play) {
            // Play reconnects only when no camera exists, for example after a reconnect release.
            if (camera == null) {
                startVideo();
            }
        } else if (id == R.id.iv_operate_settings) {
            toggleVisibility(videoActionContainerWrapper);
        } else if (id == R.id.iv_mode_exchange) {
            // Steps through the four mode rows: from laser (3) it wraps to sport (0).
            showModeItems((currentModeIndex + 1) % 4);
        } else if (id == R.id.iv_mode_sport_item_walk8) {
            pressModeItem(ivSportModeWalk8, ivSportModeWalk8Pressed, "sport walk 8");
        } else if (id == R.id.iv_mode_sport_item_walk8_pressed) {
            releaseModeItem(ivSportModeWalk8, ivSportModeWalk8Pressed, "sport walk 8 stop");
        } else if (id == R.id.iv_mode_sport_item_camera_horizontal) {
            pressModeItem(ivSportModeWalkAround, ivSportModeWalkAroundPressed, "sport walk around");
        } else if (id == R.id.iv_mode_sport_item_camera_horizontal_pressed) {
            releaseModeItem(ivSportModeWalkAround, ivSportModeWalkAroundPressed, "sport walk around stop");
        } else if (id == R.id.iv_mode_sport_item_camera_vertical) {
            pressModeItem(ivSportModeWalkSprint, ivSportModeWalkSprintPressed, "sport sprint");
        } else if (id == R.id.iv_mode_sport_item_camera_vertical_pressed) {
            releaseModeItem(ivSportModeWalkSprint, ivSportModeWalkSprintPressed, "sport sprint stop");
        } else if (id == R.id.iv_mode_sport_item_camera_rotate) {
            pressModeItem(ivSportModeWalkRotate, ivSportModeWalkRotatePressed, "sport rotate");
        } else if (id == R.id.iv_mode_sport_item_camera_rotate_pressed) {
            releaseModeItem(ivSportModeWalkRotate, ivSportModeWalkRotatePressed, "sport rotate stop");
        } else if (id == R.id.iv_mode_voice_item_cat_with_3whiskers) {
            pressModeItem(ivVoiceMode3WhiskersCatSound, ivVoiceMode3WhiskersCatSoundPressed, "voice cat 3 whiskers");
        } else if (id == R.id.iv_mode_voice_item_cat_with_3whiskers_pressed) {
            releaseModeItem(ivVoiceMode3WhiskersCatSound, ivVoiceMode3WhiskersCatSoundPressed, "voice cat 3 whiskers stop");
        } else if (id == R.id.iv_mode_voice_item_cat_with_2whiskers) {
            pressModeItem(ivVoiceMode2WhiskersCatSound, ivVoiceMode2WhiskersCatSoundPressed, "voice cat 2 whiskers");
        } else if (id == R.id.iv_mode_voice_item_cat_with_2whiskers_pressed) {
            releaseModeItem(ivVoiceMode2WhiskersCatSound, ivVoiceMode2WhiskersCatSoundPressed, "voice cat 2 whiskers stop");
        } else if (id == R.id.iv_mode_voice_item_bird) {
            pressModeItem(ivVoiceModeBirdSound, ivVoiceModeBirdSoundPressed, "voice bird");
        } else if (id == R.id.iv_mode_voice_item_bird_pressed) {
            releaseModeItem(ivVoiceModeBirdSound, ivVoiceModeBirdSoundPressed, "voice bird stop");
        } else if (id == R.id.iv_mode_voice_item_cricket) {
            pressModeItem(ivVoiceModeCricketSound, ivVoiceModeCricketSoundPressed, "voice cricket");
        } else if (id == R.id.iv_mode_voice_item_cricket_pressed) {
            releaseModeItem(ivVoiceModeCricketSound, ivVoiceModeCricketSoundPressed, "voice cricket stop");
        } else if (id == R.id.iv_mode_home_item_water) {
            pressModeItem(ivHomeModeFeedWater, ivHomeModeFeedWaterPressed, "home water");
        } else if (id == R.id.iv_mode_home_item_water_pressed) {
            releaseModeItem(ivHomeModeFeedWater, ivHomeModeFeedWaterPressed, "home water stop");
        } else if (id == R.id.iv_mode_home_item_play_with_toy) {
            pressModeItem(ivHomeModeToyPlay, ivHomeModeToyPlayPressed, "home toy");
        } else if (id == R.id.iv_mode_home_item_play_with_toy_pressed) {
            releaseModeItem(ivHomeModeToyPlay, ivHomeModeToyPlayPressed, "home toy stop");
        } else if (id == R.id.iv_mode_home_item_pet_food) {
            // The pet-food item both marks itself pressed and feeds; a refused press (rate limit)
            // still feeds.
            pressModeItem(ivHomeModeFoodPet, ivHomeModeFoodPetPressed, "home pet food");
            feed("home pet food");
        } else if (id == R.id.iv_mode_home_item_pet_food_pressed) {
            releaseModeItem(ivHomeModeFoodPet, ivHomeModeFoodPetPressed, "home pet food stop");
        } else if (id == R.id.iv_mode_laser_item_light_always) {
            // The laser items only flip their toggles; the commands go out from the toggles'
            // checked-change handling, onLaserItemsControlStateChanged.
            tbLaserModeLightAlways.setChecked(!tbLaserModeLightAlways.isChecked());
        } else if (id == R.id.iv_mode_laser_item_flash_slowly) {
            tbLaserModeFlashSlowly.setChecked(!tbLaserModeFlashSlowly.isChecked());
        } else if (id == R.id.iv_mode_laser_item_flash_fast) {
            tbLaserModeFlashFast.setChecked(!tbLaserModeFlashFast.isChecked());
        } else if (id == R.id.iv_mode_laser_item_light_always_pressed
                || id == R.id.iv_mode_laser_item_flash_slowly_pressed
                || id == R.id.iv_mode_laser_item_flash_fast_pressed) {
            // Unchecking a toggle that is already off fires no change, so only the active mode
            // produces one "laser off" command.
            tbLaserModeLightAlways.setChecked(false);
            tbLaserModeFlashSlowly.setChecked(false);
            tbLaserModeFlashFast.setChecked(false);
        }
    }

    /** A long press on a mode item keeps the action going until the pressed view is tapped. */
    public boolean onViewLongClicked(View view) {
        // Consuming the long press keeps a plain click from also firing after it.
        onViewClicked(view);
        return true;
    }

    public void onControlsStateChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        // Only a check takes a snapshot; takeSnapshot later unchecks the toggle silently, and that
        // uncheck does nothing here.
        if (id == R.id.tb_operate_snapshot) {
            if (isChecked) {
                takeSnapshot();
            }
        } else if (id == R.id.tb_operate_video) {
            // The comparison stops the echo: startRecording sets isRecording before checking the
            // toggle from code, so the echoed change matches and nothing runs again.
            if (isChecked != isRecording) {
                new RecordOnClickListener().onClick(buttonView);
            }
        } else if (id == R.id.tb_operate_remote_voice) {
            // setListenAudio checks the toggle only when it differs, so this call does not loop
            // back.
            setListenAudio(isChecked);
        } else if (id == R.id.tb_operate_voice) {
            if (isChecked) {
                requestTalk();
            } else {
                stopTalk();
            }
        }
    }

    /** The three laser modes exclude each other; unchecking the active one turns the laser off. */
    public void onLaserItemsControlStateChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag also blocks the cascade below: unchecking the other two toggles from code
        // re-enters here and returns, so only the clicked toggle sends a command.
        if (suppressManualDeviceToggleCallback) {
            return;
        }
        int id = buttonView.getId();
        suppressManualDeviceToggleCallback = true;
        try {
            // Example: turning on slow flash while always-on is checked unchecks always-on
            // silently and sends only "laser flash slowly"; unchecking the active mode sends
            // "laser off".
            if (isChecked) {
                if (id != R.id.tb_mode_laser_item_light_always) {
                    tbLaserModeLightAlways.setChecked(false);
                }
                if (id != R.id.tb_mode_laser_item_flash_slowly) {
                    tbLaserModeFlashSlowly.setChecked(false);
                }
                if (id != R.id.tb_mode_laser_item_flash_fast) {
                    tbLaserModeFlashFast.setChecked(false);
                }
            }
        } finally {
            suppressManualDeviceToggleCallback = false;
        }
        // The pressed overlays are set from the toggles' final state, after the group was made
        // exclusive.
        ivLaserModeLightAlwaysPressed.setVisibility(tbLaserModeLightAlways.isChecked() ? View.VISIBLE : View.INVISIBLE);
        ivLaserModeFlashSlowlyPressed.setVisibility(tbLaserModeFlashSlowly.isChecked() ? View.VISIBLE : View.INVISIBLE);
        ivLaserModeFlashFastPressed.setVisibility(tbLaserModeFlashFast.isChecked() ? View.VISIBLE : View.INVISIBLE);
        if (!isChecked) {
            sendModeCommand("laser off");
        } else if (id == R.id.tb_mode_laser_item_light_always) {
            sendModeCommand("laser always on");
        } else if (id == R.id.tb_mode_laser_item_flash_slowly) {
            sendModeCommand("laser flash slowly");
        } else {
            sendModeCommand("laser flash fast");
        }
    }

    /** Checked: two joysticks (drive with the left hand, turn with the right); unchecked: one. */
    public void onControlActionExchangedChanged(CompoundButton buttonView, boolean isChecked) {
        // A held stick is stopped before the layout changes, since its release event may never
        // arrive once its view is hidden.
        if (motionController != null) {
            motionController.stop("control layout exchanged");
        }
        applyControlLayout(isChecked);
    }

    public void onVideoActionSwitch(CompoundButton compoundButton, boolean isOpen) {
        // Open shows the action container and hides the thin line; closed does the opposite.
        if (isOpen) {
            videoActionLine.setVisibility(View.GONE);
            videoActionContainer.setVisibility(View.VISIBLE);
        } else {
            videoActionLine.setVisibility(View.VISIBLE);
            videoActionContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Tap on the picture while the controls show: hides them for a clear view. The listener is
     * swapped so the next tap brings them back through onViewClickedSecond.
     */
    public void onViewClickedFirst(TextView tvFps, ImageButton ttsButton, ConstraintLayout videoActionContainerWrapper, ConstraintLayout modeItems, ConstraintLayout operateItems, ConstraintLayout controlTwoHandsLeftItem, ConstraintLayout controlTwoHandsRightItem, ConstraintLayout controlTwoHandsLeftRockerItem, ConstraintLayout controlTwoHandsRightRockerItem, ConstraintLayout videoControlContainer, ConstraintLayout videoRockerControlContainer, ConstraintLayout videoRockerControlTips, ConstraintLayout joystickMasks, ConstraintLayout leftTips, ConstraintLayout rightTips, ImageButton ibRecordVideo, View view) {
        // The flag makes applyControlLayout leave the views alone while hidden.
        controlsHidden = true;
        ConstraintLayout[] layouts = {videoActionContainerWrapper, modeItems, operateItems, controlTwoHandsLeftItem, controlTwoHandsRightItem, controlTwoHandsLeftRockerItem, controlTwoHandsRightRockerItem, videoControlContainer, videoRockerControlContainer, videoRockerControlTips, joystickMasks, leftTips, rightTips};
        for (ConstraintLayout layout : layouts) {
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        }
        if (ttsButton != null) {
            ttsButton.setVisibility(View.GONE);
        }
        if (ibRecordVideo != null) {
            ibRecordVideo.setVisibility(View.GONE);
        }
        if (tvFps != null) {
            tvFps.setVisibility(View.VISIBLE);
        }
        // Hidden sticks cannot send a release, so any motion is stopped here.
        if (motionController != null) {
            motionController.stop("controls hidden");
        }
        installControlsVisibilityListener(true);
    }

    /** Tap on the picture while the controls are hidden: shows them again. */
    public void onViewClickedSecond(TextView tvFps, ImageButton ttsButton, ConstraintLayout videoActionContainerWrapper, ConstraintLayout modeItems, ConstraintLayout operateItems, ConstraintLayout controlTwoHandsLeftItem, ConstraintLayout controlTwoHandsRightItem, ConstraintLayout controlTwoHandsLeftRockerItem, ConstraintLayout controlTwoHandsRightRockerItem, ConstraintLayout videoControlContainer, ConstraintLayout videoRockerControlContainer, ConstraintLayout videoRockerControlTips, ConstraintLayout joystickMasks, ConstraintLayout leftTips, ConstraintLayout rightTips, ImageButton ibRecordVideo, View view) {
        // The flag is cleared before applyControlLayout, which would otherwise return without
        // changing anything.
        controlsHidden = false;
        ConstraintLayout[] layouts = {videoActionContainerWrapper, modeItems, operateItems, controlTwoHandsLeftItem, controlTwoHandsRightItem, controlTwoHandsLeftRockerItem, controlTwoHandsRightRockerItem, videoControlContainer, videoRockerControlContainer, videoRockerControlTips, joystickMasks, leftTips, rightTips};
        for (ConstraintLayout layout : layouts) {
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }
        }
        if (ttsButton != null) {
            ttsButton.setVisibility(View.VISIBLE);
        }
        if (ibRecordVideo != null) {
            ibRecordVideo.setVisibility(View.VISIBLE);
        }
        // Only the joysticks of the current layout come back.
        applyControlLayout(twoHandsControl);
        installControlsVisibilityListener(false);
    }

    /**
     * The views are looked up on every call and the same set goes to either listener; both the
     * monitor and the panorama view get it, so a tap on whichever is visible toggles the controls.
     */
    private void installControlsVisibilityListener(boolean hidden) {
        ImageButton ttsButton = findViewById(R.id.ib_operate_tts);
        ConstraintLayout modeItems = findViewById(R.id.cl_mode_items_container);
        ConstraintLayout operateItems = findViewById(R.id.cl_operate_items_container);
        ConstraintLayout joystickMasks = findViewById(R.id.rl_video_control_joystick_masks_container);
        ConstraintLayout leftTips = findViewById(R.id.rl_video_control_lefthand_joystick_tips_container);
        ConstraintLayout rightTips = findViewById(R.id.rl_video_control_righthand_joystick_tips_container);
        View.OnClickListener listener;
        if (hidden) {
            listener = new ShowControlsClickListener(this, tvFps, ttsButton, videoActionContainerWrapper, modeItems, operateItems,
                    controlTwoHandsLeftItem, controlTwoHandsRightItem, controlTwoHandsLeftRockerItem, controlTwoHandsRightRockerItem,
                    videoControlContainer, videoRockerControlContainer, videoRockerControlTips, joystickMasks, leftTips, rightTips, ibRecordVideo);
        } else {
            listener = new HideControlsClickListener(this, tvFps, ttsButton, videoActionContainerWrapper, modeItems, operateItems,
                    controlTwoHandsLeftItem, controlTwoHandsRightItem, controlTwoHandsLeftRockerItem, controlTwoHandsRightRockerItem,
                    videoControlContainer, videoRockerControlContainer, videoRockerControlTips, joystickMasks, leftTips, rightTips, ibRecordVideo);
        }
        monitor.setOnClickListener(listener);
        fisheyePanoramaView.setOnClickListener(listener);
    }

    // ---- modes ----

    private void showModeItems(int modeIndex) {
        // Shows exactly one of the four rows; entering laser mode also enables its three toggles.
        currentModeIndex = modeIndex;
        llSportModeItem.setVisibility(modeIndex == 0 ? View.VISIBLE : View.GONE);
        llVoiceModeItem.setVisibility(modeIndex == 1 ? View.VISIBLE : View.GONE);
        llHomeModeItem.setVisibility(modeIndex == 2 ? View.VISIBLE : View.GONE);
        llLaserModeItem.setVisibility(modeIndex == 3 ? View.VISIBLE : View.GONE);
        if (modeIndex == 3) {
            tbLaserModeLightAlways.setEnabled(true);
            tbLaserModeFlashSlowly.setEnabled(true);
            tbLaserModeFlashFast.setEnabled(true);
        }
    }

    /**
     * A press refused by the rate limiter changes no icon and sends nothing.
     */
    private void pressModeItem(View item, View pressed, String action) {
        if (!tryAcquireManualDeviceCommand()) {
            return;
        }
        item.setVisibility(View.INVISIBLE);
        pressed.setVisibility(View.VISIBLE);
        sendModeCommand(action);
    }

    /**
     * A release is not rate limited, so a stop command is always sent and the icons always return.
     */
    private void releaseModeItem(View item, View pressed, String action) {
        item.setVisibility(View.VISIBLE);
        pressed.setVisibility(View.INVISIBLE);
        sendModeCommand(action);
    }

    /**
     * The device's mode and lens commands are byte templates kept blank in this code base (as in
     * VideoActivity); the empty template is sent as they are.
     */
    private void sendModeCommand(String action) {
        Log.i(TAG, "device command: " + action);
        send(EncodeUtils.base64Encode(new byte[]{}));
    }

    /**
     * On supported devices the icons switch right away, before the device reports; onChargingState
     * corrects them from the next charging report. Power polling starts here if it has not
     * already.
     */
    private void startAutoCharging(boolean start) {
        if (!DeviceTypeUtils.supportsRecharge(deviceType)) {
            DeviceTypeUtils.showUnsupportedFeatureToast(this, deviceType);
            return;
        }
        chargingImageView.setVisibility(start ? View.INVISIBLE : View.VISIBLE);
        chargingPressedImageView.setVisibility(start ? View.VISIBLE : View.INVISIBLE);
        ivBatteryRecharge.setVisibility(start ? View.GONE : View.VISIBLE);
        ivBatteryRecharging.setVisibility(start ? View.VISIBLE : View.GONE);
        sendModeCommand(start ? "auto charging start" : "auto charging stop");
        startLivePowerStatusPolling(start ? "auto charging" : "auto charging stop");
    }

    /** Feeds and logs it on the server (POST /interact/add). */
    private void feed(String reason) {
        // The pressed feed icon shows for 6.5 × 0.25 × 1000 = 1625 ms and is restored only if the
        // screen still exists; the server record goes out through the presenter when one exists.
        feedImageView.setVisibility(View.INVISIBLE);
        feedPressedImageView.setVisibility(View.VISIBLE);
        sendModeCommand(reason);
        if (mPresenter != null) {
            mPresenter.addFoot(NewVideoActivity.this, TextUtils.isEmpty(deviceNo) ? videoUrl : deviceNo, mid);
        }
        uiHandler.postDelayed(() -> {
            if (!isDestroy) {
                feedImageView.setVisibility(View.VISIBLE);
                feedPressedImageView.setVisibility(View.INVISIBLE);
            }
        }, (int) (6.5f * (1 / 4f) * 1000));
    }

    /**
     * Rotates around the monitor's centre; fillAfter keeps the end angle, so the picture stays
     * flipped until the other icon rotates it back.
     */
    private void rotateMonitor(float from, float to) {
        Animation animation = new RotateAnimation(from, to, monitor.getMeasuredWidth() / 2.0F, monitor.getMeasuredHeight() / 2.0F);
        animation.setDuration(215);
        animation.setFillAfter(true);
        monitor.startAnimation(animation);
    }

    private void toggleVisibility(View view) {
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    // ---- sound ----

    private void setListenAudio(boolean listen) {
        // Stores the choice, syncs both icon pairs and the toggle, then starts or stops phone
        // playback to match.
        needListenAudio = listen;
        speakerImageView.setVisibility(listen ? View.INVISIBLE : View.VISIBLE);
        speakerPressedImageView.setVisibility(listen ? View.VISIBLE : View.INVISIBLE);
        if (tbRemoteVoiceSpeaker.isChecked() != listen) {
            tbRemoteVoiceSpeaker.setChecked(listen);
        }
        applyRemoteAudioPlaybackState();
    }

    /**
     * Without the permission the launcher asks for it and its callback starts talk or resets the
     * views.
     */
    private void requestTalk() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startTalk();
        } else {
            localDeviceLauncher.launch(talkPermissions);
        }
    }

    /**
     * needMakeAudio is set before applyRemoteAudioPlaybackState so phone playback restarts with
     * talk on; with no camera only the views and flag change.
     */
    private void startTalk() {
        needMakeAudio = true;
        setTalkViews(true);
        if (camera != null) {
            camera.TK_startAcousticEchoCanceler();
            camera.TK_startSoundToDevice(0, true, 640);
        }
        applyRemoteAudioPlaybackState();
    }

    /**
     * Stops sending to the device; phone playback is not restarted, so it keeps the value it was
     * started with.
     */
    private void stopTalk() {
        needMakeAudio = false;
        setTalkViews(false);
        if (camera != null) {
            camera.TK_stopSoundToDevice(0);
        }
    }

    private void setTalkViews(boolean talking) {
        ivSpeaked.setVisibility(talking ? View.VISIBLE : View.INVISIBLE);
        ivSpeak.setVisibility(talking ? View.INVISIBLE : View.VISIBLE);
        if (tbVoiceSpeaker.isChecked() != talking) {
            tbVoiceSpeaker.setChecked(talking);
        }
    }

    // ---- joystick motion ----

    private void initMotionControl() {
        // Motion frames go out on IOCTRL_SET_STREAM_CTRL_REQ; without a camera the sender returns
        // false. Faults are only logged.
        motionController = new LinearMotionController(frame -> sendIoCtrl(IOCTRL_SET_STREAM_CTRL_REQ, frame));
        motionController.setFaultListener((state, reason) -> Log.w(LinearMotionController.TAG, "motion fault state=" + state + " reason=" + reason));
        // Free driving with the stick when the device firmware takes linear frames.
        motionJoystickInput = new MotionJoystickInput(videoJoystickControl, 60f, new MotionJoystickInput.Listener() {
            @Override
            public boolean enabled() {
                return MotionProtocolPolicy.shouldUseLinear(deviceBuildVersion);
            }

            @Override
            public void onAxes(float drive, float turn) {
                // The axes are scaled by 100 and rounded before mapping to wheels: drive 0.5 and
                // turn -0.25 become 50 and -25.
                int[] wheels = MotionInputMapping.wheels(Math.round(drive * 100), Math.round(turn * 100));
                motionController.updateWheels(wheels[0], wheels[1], true);
            }
        });
        // Otherwise the stick's eight directions drive at fixed speeds.
        videoJoystickControl.setOnJoystickDirectChangeListener(new ControlJoystickView.OnJoystickDirectChangeListener() {
            @Override
            public void onDirectChanged(ControlJoystickView.ControlJoystickDirect direct, int action, boolean isHolding, boolean isFakeAction) {
                // Action -1 is treated as a release, giving NONE, which stops motion and clears
                // every mask.
                if (-1 == action) {
                    driveDirection(ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_NONE);
                } else {
                    driveDirection(direct);
                }
                showJoystickMask(-1 == action ? ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_NONE : direct);
            }

            @Override
            public void onDirectRadiusChanged(ControlJoystickView.ControlJoystickDirect direction, boolean isTouchOuterCircle) {
            }
        });
        videoTwoHandsLeftJoystickControl.setOnJoystickDirectChangeListener(new ControlJoystickView.OnJoystickDirectChangeListener() {
            @Override
            public void onDirectChanged(ControlJoystickView.ControlJoystickDirect direct, int action, boolean isHolding, boolean isFakeAction) {
                // Only TOP drives forward at 60; any other held direction of this vertical stick
                // drives back at -60.
                if (-1 == action || direct == ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_NONE) {
                    leftHandDrive = 0;
                } else {
                    leftHandDrive = direct == ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_TOP ? 60 : -60;
                }
                ivVideoTwoHandsLeftRockerControlMaskTop.setVisibility(leftHandDrive > 0 ? View.VISIBLE : View.INVISIBLE);
                ivVideoTwoHandsLeftRockerControlMaskBottom.setVisibility(leftHandDrive < 0 ? View.VISIBLE : View.INVISIBLE);
                driveAxes(leftHandDrive, rightHandTurn);
            }

            @Override
            public void onDirectRadiusChanged(ControlJoystickView.ControlJoystickDirect direction, boolean isTouchOuterCircle) {
            }
        });
        videoTwoHandsRightJoystickControl.setOnJoystickDirectChangeListener(new ControlJoystickView.OnJoystickDirectChangeListener() {
            @Override
            public void onDirectChanged(ControlJoystickView.ControlJoystickDirect direct, int action, boolean isHolding, boolean isFakeAction) {
                // Only RIGHT turns at 40; any other held direction of this horizontal stick turns
                // at -40.
                if (-1 == action || direct == ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_NONE) {
                    rightHandTurn = 0;
                } else {
                    rightHandTurn = direct == ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_RIGHT ? 40 : -40;
                }
                ivVideoTwoHandsRightRockerControlMaskRight.setVisibility(rightHandTurn > 0 ? View.VISIBLE : View.INVISIBLE);
                ivVideoTwoHandsRightRockerControlMaskLeft.setVisibility(rightHandTurn < 0 ? View.VISIBLE : View.INVISIBLE);
                driveAxes(leftHandDrive, rightHandTurn);
            }

            @Override
            public void onDirectRadiusChanged(ControlJoystickView.ControlJoystickDirect direction, boolean isTouchOuterCircle) {
            }
        });
        showJoystickMask(ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_NONE);
    }

    /**
     * Fixed speeds per direction: straight moves use drive 60 or turn 40, diagonals keep drive 60
     * but turn only 30. NONE and unknown values give 0, 0, which stops.
     */
    private void driveDirection(ControlJoystickView.ControlJoystickDirect direct) {
        int drive = 0;
        int turn = 0;
        switch (direct) {
            case CONTROL_JOYSTICK_DIRECT_TOP:
                drive = 60;
                break;
            case CONTROL_JOYSTICK_DIRECT_BOTTOM:
                drive = -60;
                break;
            case CONTROL_JOYSTICK_DIRECT_LEFT:
                turn = -40;
                break;
            case CONTROL_JOYSTICK_DIRECT_RIGHT:
                turn = 40;
                break;
            case CONTROL_JOYSTICK_DIRECT_LEFT_TOP:
                drive = 60;
                turn = -30;
                break;
            case CONTROL_JOYSTICK_DIRECT_RIGHT_TOP:
                drive = 60;
                turn = 30;
                break;
            case CONTROL_JOYSTICK_DIRECT_LEFT_BOTTOM:
                drive = -60;
                turn = -30;
                break;
            case CONTROL_JOYSTICK_DIRECT_RIGHT_BOTTOM:
                drive = -60;
                turn = 30;
                break;
            default:
                break;
        }
        driveAxes(drive, turn);
    }

    /** Sends MOVE frames while an axis is held and a STOP once both are released. */
    private void driveAxes(int drive, int turn) {
        if (motionController == null) {
            return;
        }
        // Both axes at zero send a stop instead of a zero move frame. Example: releasing the left
        // stick while the right is held at 40 gives 0, 40, so the device keeps turning.
        if (drive == 0 && turn == 0) {
            motionController.stop("joystick released");
            return;
        }
        int[] wheels = MotionProtocol.mix(drive, turn);
        motionController.updateWheels(wheels[0], wheels[1], true);
    }

    private void showJoystickMask(ControlJoystickView.ControlJoystickDirect direct) {
        ivVideoRockerControlMaskLeft.setVisibility(direct == ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_LEFT ? View.VISIBLE : View.INVISIBLE);
        ivVideoRockerControlMaskLeftTop.setVisibility(direct == ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_LEFT_TOP ? View.VISIBLE : View.INVISIBLE);
        ivVideoRockerControlMaskTop.setVisibility(direct == ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_TOP ? View.VISIBLE : View.INVISIBLE);
        ivVideoRockerControlMaskRightTop.setVisibility(direct == ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_RIGHT_TOP ? View.VISIBLE : View.INVISIBLE);
        ivVideoRockerControlMaskRight.setVisibility(direct == ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_RIGHT ? View.VISIBLE : View.INVISIBLE);
        ivVideoRockerControlMaskRightBottom.setVisibility(direct == ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_RIGHT_BOTTOM ? View.VISIBLE : View.INVISIBLE);
        ivVideoRockerControlMaskBottom.setVisibility(direct == ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_BOTTOM ? View.VISIBLE : View.INVISIBLE);
        ivVideoRockerControlMaskLeftBottom.setVisibility(direct == ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_LEFT_BOTTOM ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The choice is stored even while the controls are hidden, so onViewClickedSecond restores the
     * right sticks.
     */
    private void applyControlLayout(boolean twoHands) {
        twoHandsControl = twoHands;
        if (controlsHidden) {
            return;
        }
        videoRockerControlContainer.setVisibility(twoHands ? View.GONE : View.VISIBLE);
        videoRockerControlTips.setVisibility(twoHands ? View.GONE : View.VISIBLE);
        controlTwoHandsLeftItem.setVisibility(twoHands ? View.VISIBLE : View.GONE);
        controlTwoHandsRightItem.setVisibility(twoHands ? View.VISIBLE : View.GONE);
        controlTwoHandsLeftRockerItem.setVisibility(twoHands ? View.VISIBLE : View.GONE);
        controlTwoHandsRightRockerItem.setVisibility(twoHands ? View.VISIBLE : View.GONE);
    }

    // ---- TTS ----

    private void showTtsDialog() {
        // The dialog needs a connected camera to send to. The draft and settings come from MMKV,
        // and the dialog's actions write them back.
        if (camera == null) {
            ToastUtils.showToast(R.string.connectfail);
            return;
        }
        String draft = MMKVHelper.getInstance().getDefault().decodeString(MMKV_TTS_DRAFT, "");
        LingxiTtsSettings settings = LingxiTtsSettings.fromJson(MMKVHelper.getInstance().getDefault().decodeString(MMKV_TTS_SETTINGS, ""));
        ttsDialog = new LingxiTtsDialog(this, ttsController, draft, settings, new LingxiTtsDialog.Actions() {
            @Override
            public void send(String text, LingxiTtsSettings settings) {
                ttsController.start(text, settings);
            }

            @Override
            public void saveDraft(String text) {
                MMKVHelper.getInstance().getDefault().encode(MMKV_TTS_DRAFT, text);
            }

            @Override
            public void saveSettings(LingxiTtsSettings settings) {
                MMKVHelper.getInstance().getDefault().encode(MMKV_TTS_SETTINGS, settings.toJson());
            }
        });
        ttsDialog.show();
    }

    // ---- snapshot ----

    private void takeSnapshot() {
        // With no camera the toggle is reset silently and the failure is shown at once.
        if (camera == null) {
            setToggleSilently(tbTakeSnapshot, false);
            ToastUtils.showToast(R.string.toast_photo_fail);
            return;
        }
        snapshotImageView.setVisibility(View.INVISIBLE);
        snapshotPressedImageView.setVisibility(View.VISIBLE);
        // Index 4 of the bound list stays disabled until the result check below re-enables it.
        imageViewList.get(4).setEnabled(false);
        isOnceSnapshotCompleted = false;
        onceSnapshotPrivatePath = "";
        String captureSnapshotFile = TutkUtils.vavaCaptureResourcesPath(null);
        Log.i(TAG, "抓拍capturePath: " + captureSnapshotFile);
        onceCaptureSnapshotPath = captureSnapshotFile;
        // The snapshot listener is set again in case another listener replaced it on this camera.
        camera.TK_setCameraListener(snapshotCameraListener);
        camera.TK_setSnapshot(0, captureSnapshotFile);
        // After 2025 ms success needs both the completion flag and the copied file. On failure the
        // pending path is cleared, so a late callback returns without copying; the toasts appear
        // even when the screen is gone, the views only when it is not.
        uiHandler.postDelayed(() -> {
            boolean onceSnapshotPrivateExists = onceSnapshotPrivatePath != null && !"".equals(onceSnapshotPrivatePath) && new File(onceSnapshotPrivatePath).exists();
            if (isOnceSnapshotCompleted && onceSnapshotPrivateExists) {
                ToastUtils.showToast(R.string.toast_photo_success);
            } else {
                onceCaptureSnapshotPath = "";
                ToastUtils.showToast(R.string.toast_photo_fail);
            }
            isOnceSnapshotCompleted = false;
            onceSnapshotPrivatePath = "";
            if (isDestroy) {
                return;
            }
            imageViewList.get(4).setEnabled(true);
            snapshotImageView.setVisibility(View.VISIBLE);
            snapshotPressedImageView.setVisibility(View.INVISIBLE);
            setToggleSilently(tbTakeSnapshot, false);
        }, 2025);
    }

    private class CaptureOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            takeSnapshot();
        }
    }

    // ---- recording ----

    class RecordOnClickListener implements View.OnClickListener {

        final NewVideoActivity activity = NewVideoActivity.this;

        private RecordOnClickListener() {
        }

        @Override
        public void onClick(View v) {
            // Example with the countdown running: before the first tick time is 30 and a tap is
            // ignored; after one to four ticks (29 to 26) a tap shows the five-second toast; from
            // the fifth tick (25) a tap stops the recording.
            if (!isRecording) {
                startRecording(this);
            } else if (time > 25) {
                if (30 != time) {
                    ToastUtils.showToast(R.string.RecordVideo5s);
                }
            } else {
                finishRecording();
            }
        }
    }

    /**
     * With no camera the start fails at once and the toggle is unchecked silently.
     */
    private void startRecording(RecordOnClickListener listener) {
        if (camera == null) {
            runOnUiThread(new RecordStartFailureRunnable(listener));
            setToggleSilently(tbRecordVideo, false);
            return;
        }
        Log.i(TAG, "onClick: 开始录制视频");
        // isRecording is set before the toggle is checked, so onControlsStateChanged sees matching
        // states and does not start a second recording.
        isRecording = true;
        setToggleSilently(tbRecordVideo, true);
        ivVideoed.setVisibility(View.VISIBLE);
        ivVideo.setVisibility(View.INVISIBLE);
        takeVideoImageView.setVisibility(View.INVISIBLE);
        takeVideoPressedImageView.setVisibility(View.VISIBLE);
        ivVideo.setVisibility(View.GONE);
        ivVideoed.setVisibility(View.GONE);
        tv_record_video_time.setVisibility(View.VISIBLE);
        tv_record_video_time.setText(getString(R.string.RecordVideoPreparing));
        time = 30;
        // A 30 s countdown with 1 s ticks: each tick shows time and then lowers it, and the end
        // stops the recording.
        videoRecordingCountDownTimer = new CountDownTimer(time * 1000L, 1000) {
            // 参数依次为总时长,和计时的时间间隔
            @Override
            public void onTick(long millisUntilFinished) {
                tv_record_video_time.setText(time + "");
                time--;           // 计时器自减
            }

            @Override
            public void onFinish() {
                finishRecording();
            }
        };
        // Files go into a folder per mid; a failed mkdirs is only logged and the recording fails
        // later when the file cannot be written.
        String filePath = TutkPath.PATH_RESOURCES_CACHE_PICTURE + File.separator + mid + File.separator;
        File folder = new File(filePath);
        //判断文件夹是否存在,如果不存在则创建文件夹
        if (!folder.exists() && !folder.mkdirs()) {
            Log.e(TAG, "startRecording: cannot create " + filePath);
        }
        mp4SaveFile = new File(folder, System.currentTimeMillis() + ".mp4");
        // In panorama mode the recorder writes the compressed frames that onRecvVideoFrame hands
        // it, at the calibration's reference size or 1920 by 1080 without one.
        if (fisheyePanoramaEnabled) {
            FisheyeCalibration calibration = PanoramaPreferences.calibration();
            int width = calibration == null ? 1920 : calibration.referenceWidth;
            int height = calibration == null ? 1080 : calibration.referenceHeight;
            isFisheyeRecording = fisheyeHevcRecorder.start(mp4SaveFile, width, height, new FisheyeHevcRecorder.Callback() {
                @Override
                public void onStarted() {
                    runOnUiThread(new RecordStartSuccessRunnable(listener));
                }

                @Override
                public void onError(String message) {
                    logStreamError("fisheye recording: " + message);
                }
            });
            // A recorder that fails to start resets every recording flag and the toggle, then
            // reports failure.
            if (!isFisheyeRecording) {
                isRecording = false;
                mp4SaveFile = null;
                setToggleSilently(tbRecordVideo, false);
                runOnUiThread(new RecordStartFailureRunnable(listener));
            }
            return;
        }
        // The camera and file are captured before the pool task runs, so a release clearing the
        // fields in between does not change what it uses.
        final Camera recordingCamera = camera;
        final File recordingFile = mp4SaveFile;
        recordingThreadPoolProxy.submit(() -> {
            boolean started = recordingCamera.TK_startRecordingForChannel(recordingFile.getPath(), true, 0, 1000L * 60 * 30);
            Log.d(TAG, "开启视频录制, started result = " + started);
            if (started) {
                runOnUiThread(new RecordStartSuccessRunnable(listener));
            } else {
                // A failed start resets the flags on the pool thread; the views are reset on the
                // UI thread.
                isRecording = false;
                mp4SaveFile = null;
                runOnUiThread(() -> {
                    tv_record_video_time.setVisibility(View.INVISIBLE);
                    setToggleSilently(tbRecordVideo, false);
                });
                runOnUiThread(new RecordStartFailureRunnable(listener));
            }
        });
    }

    /**
     * The countdown is cancelled and time reset before the stop, and mp4SaveFile is cleared at
     * once so a new recording cannot reuse it. The result depends only on whether the saved file
     * exists afterwards.
     */
    private void finishRecording() {
        if (videoRecordingCountDownTimer != null) {
            videoRecordingCountDownTimer.cancel();    // 取消计时
            videoRecordingCountDownTimer = null;
        }
        time = 30;
        if (tv_record_video_time != null) {
            tv_record_video_time.setVisibility(View.INVISIBLE);
        }
        final File savedFile = mp4SaveFile;
        mp4SaveFile = null;
        // The fisheye recorder is stopped on the pool thread, and the file check runs there after
        // stop returns.
        if (isFisheyeRecording) {
            isFisheyeRecording = false;
            isRecording = false;
            recordingThreadPoolProxy.submit(() -> {
                fisheyeHevcRecorder.stop();
                onRecordingFinished(savedFile != null && savedFile.exists());
            });
            return;
        }
        final Camera recordingCamera = camera;
        isRecording = false;
        // With no camera left nothing can be stopped, and the result is reported from the file as
        // it stands.
        if (recordingCamera == null) {
            onRecordingFinished(savedFile != null && savedFile.exists());
            return;
        }
        recordingThreadPoolProxy.submit(() -> {
            recordingCamera.TK_stopRecording(0);
            onRecordingFinished(savedFile != null && savedFile.exists());
        });
    }

    // 开始录像
    private void onRecordingFinished(final boolean isRecordingMp4FileExisted) {
        // Posted to the UI thread because it runs from the recording pool in most cases.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isRecordingMp4FileExisted) {
                    ToastUtils.showToast(R.string.toast_start_sus);
                } else {
                    ToastUtils.showToast(R.string.toast_start_err);
                }
                // The toast still appears after the activity starts finishing, but the views are left
                // alone.
                if (NewVideoActivity.this.isFinish) {
                    return;
                }

                NewVideoActivity.this.ivVideo.setVisibility(View.VISIBLE);
                NewVideoActivity.this.ivVideoed.setVisibility(View.INVISIBLE);
                NewVideoActivity.this.takeVideoImageView.setVisibility(View.VISIBLE);
                NewVideoActivity.this.takeVideoPressedImageView.setVisibility(View.INVISIBLE);

                // 录像图标不显示
                NewVideoActivity.this.ivVideo.setVisibility(View.GONE);
                NewVideoActivity.this.ivVideoed.setVisibility(View.GONE);
                setToggleSilently(tbRecordVideo, false);
            }
        });
    }

    // ---- requests ----

    /** Builds a zero-terminated text command in a fixed buffer, as CHECK_STATUS is sent. */
    private static byte[] textContent(String text, int size) {
        // Example: "NIGHT_MODE,1" is 12 bytes, so it goes into a 32-byte buffer whose bytes 12 to
        // 31 stay zero. A command of 32 or more bytes gets a buffer one byte longer, so one zero
        // byte always ends it.
        byte[] ascii = text.getBytes(StandardCharsets.UTF_8);
        byte[] content = new byte[Math.max(size, ascii.length + 1)];
        System.arraycopy(ascii, 0, content, 0, ascii.length);
        return content;
    }

    /** "CHANGE_RESOLUTION,1080" or "CHANGE_RESOLUTION,360". */
    static class SMsgAVIOCtrlSetStreamResolutionReq {
        static byte[] parseContent(String command) {
            return textContent(command, 32);
        }
    }

    /** "VOL,n", "HINT_VOL,n" or "PET_VOL,n". */
    static class SMsgAVIOCtrlSetVolumeReq {
        static byte[] parseContent(String command) {
            return textContent(command, 32);
        }
    }

    /** "NIGHT_MODE,1" (night) or "NIGHT_MODE,0" (day). */
    static class SMsgAVIOCtrlSetManualNightVisionReq {
        static byte[] parseContent(String command) {
            return textContent(command, 32);
        }
    }

    // ---- presenter view ----

    @Override
    public void addFootSus(Base base) {
        // Success reply of the feed record sent by feed.
        ToastUtils.showToast(R.string.toast_foot_sus);
    }

    @Override
    public void showError(int code, String desc) {
        // The error is logged in every case; the toast appears only when a description came back.
        Log.w(TAG, "showError: " + code + ", " + desc);
        if (!TextUtils.isEmpty(desc)) {
            ToastUtils.showToast(desc);
        }
    }

    //token被顶号
    @Override
    public void inTokenError() {
        // The progress dialog is closed before restarting the login flow.
        disMissDialog();
        reStartLogin();
    }

    /**
     * Returns true when at least cancelDelayTime ms passed since the previous click.
     */
    public boolean isFastClick() {
        // lastClickTime is updated on every call, refused ones too, so steady fast tapping keeps
        // being refused: taps at 0, 300 and 600 ms give true, false, false.
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = currentTimeMillis - lastClickTime >= cancelDelayTime;
        lastClickTime = currentTimeMillis;
        return result;
    }

    // ---- lifecycle ----

    @Override
    protected void onStart() {
        super.onStart();
        // Reconnects only after an onStop that released for reconnect, once a session had been
        // started and no final release happened; the polling and battery flags start over for the
        // new session.
        if (isStop && !isDestroy && !isLiveSessionReleaseRequested && camera == null && isVideoStarted) {
            isStop = false;
            livePowerStatusPollingStarted = false;
            seeBattery = false;
            isFirst = true;
            startVideo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "onStop， disconnect, @" + Thread.currentThread());
        // isFinishing decides the kind of release: a closing screen releases for good, a screen
        // that is merely hidden keeps the option to reconnect in onStart.
        isStop = true;
        isFinish = isFinishing();
        if (isFinish) {
            releaseLiveSession("stop finishing");
        } else {
            releaseCameraForReconnect("stop");
        }
    }

    @Override
    protected void onDestroy() {
        // The flags are set before the release so callbacks still arriving stop touching views.
        isDestroy = true;
        isFinish = true;
        releaseLiveSession("destroy");
        // Pending messages and delayed work on both handlers are dropped so none runs against the
        // destroyed screen.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        uiHandler.removeCallbacksAndMessages(null);
        if (ttsDialog != null && ttsDialog.isShowing()) {
            ttsDialog.dismiss();
        }
        ttsDialog = null;
        // The decoder thread ends here; its codec release is posted ahead of the thread quitting.
        if (fisheyeStreamDecoder != null) {
            fisheyeStreamDecoder.release();
            fisheyeStreamDecoder = null;
        }
        if (null != videoRecordingCountDownTimer) {
            videoRecordingCountDownTimer.cancel();
            videoRecordingCountDownTimer = null;
        }
        LogUtils.setDebugMode(false);
        super.onDestroy();
    }
}
