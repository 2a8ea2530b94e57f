/*
 * Runs a landscape live-view screen for a networked camera device reached through the TUTK IOTC
 * SDK. Once the requested permissions are granted, initDatas sets up screen-off handling and the
 * control listeners, then initializes the SDK with a license key; that call's success callback
 * runs startVideo to connect. Connection and frame reports arrive on SDK threads in
 * mSimpleIRegisterIOTCListener and go as messages to handler on the main thread, which starts the
 * stream, tracks the frame rate and shows failure dialogs. Buttons send base64-encoded commands to
 * the device through send, and snapshots and recordings are written under a cache folder per mid.
 * disconnect tears the session down and is reached from onStop, onDestroy, error paths and the
 * back button, and onResume reconnects if a stream was up.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.base.BaseCallBack;
import com.belmeVex.com.http.ApiConfig;
import com.belmeVex.com.http.SendRequest;
import com.belmeVex.com.mvp.contract.VideoContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.persenter.VideoPresenter;
import com.belmeVex.com.mvp.view.dialog.DefaultDialog;
import com.belmeVex.com.tutk.TutkReleaseHelper;
import com.belmeVex.com.utils.ScreenListener;
import com.belmeVex.com.utils.StringUtil;
import com.belmeVex.com.utils.ToastUtils;
import com.belmeVex.com.utils.TutkPath;
import com.belmeVex.com.utils.TutkThreadPoolProxy;
import com.belmeVex.com.utils.TutkUtils;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.IRegisterVideoDataListener;
import com.tutk.IOTC.Region;
import com.tutk.IOTC.St_SInfoEx;
import com.tutk.IOTC.TUTKGlobalAPIs;
import com.tutk.IOTC.VideoMonitor;
import com.tutk.IOTC.camera.InterfaceCtrl;
import com.tutk.utils.LogUtils;
import com.tutk.utils.TK_Listener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the view side of VideoContract, so the presenter built in initPresenter can report
 * feed results and token errors back through addFootSus and inTokenError.
 */
public class VideoActivity extends BaseActivity<VideoContract.View, VideoContract.Presenter> implements VideoContract.View {
    /**
     * Minimum gap in milliseconds between two accepted taps on the back button, checked by
     * isFastClick; a second tap 300 ms after the first is rejected.
     */
    private static final int cancelDelayTime = 500;
    private static final String TAG = "VideoActivity_IOTCamera";
    /**
     * Order matters: initEvents and the touch handlers reach these views by index, so 0 to 3 are
     * the right, left, down and up pads, 4 the picture button, 5 and 6 the two video states, 7 to
     * 9 top, down and food, 10 snapshot, 11 and 12 the two take-video states and 13 feed.
     * Reordering the ids here rewires every listener that uses an index.
     */
    @BindViews({R.id.iv_camera_move_right, R.id.iv_camera_move_left, R.id.iv_camera_move_down, R.id.iv_camera_move_up
            , R.id.iv_video_picture, R.id.iv_video_video, R.id.iv_video_videoed, R.id.iv_video_top, R.id.iv_video_down, R.id.iv_video_food
            , R.id.iv_video_snapshot, R.id.iv_video_takevideo, R.id.iv_video_takevideo_pressed, R.id.iv_video_feed})
    List<ImageView> imageViewList;
    @BindView(R.id.fl_content)
    FrameLayout frameLayout;
    @BindView(R.id.tv_record_video_time)
    TextView tv_record_video_time;

    @BindView(R.id.iv_video_flipcamera)
    ImageView cameraFlipImageView;

    @BindView(R.id.iv_video_flipcamera_pressed)
    ImageView cameraFlipPressedImageView;

    @BindView(R.id.iv_video_feed)
    ImageView feedImageView;

    @BindView(R.id.iv_video_feed_pressed)
    ImageView feedPressedImageView;

    @BindView(R.id.iv_video_snapshot)
    ImageView snapshotImageView;

    @BindView(R.id.iv_video_snapshot_pressed)
    ImageView snapshotPressedImageView;

    @BindView(R.id.iv_video_charging)
    ImageView chargingImageView;

    @BindView(R.id.iv_video_charging_pressed)
    ImageView chargingPressedImageView;

    @BindView(R.id.iv_video_speaker)
    ImageView speakerImageView;

    @BindView(R.id.iv_video_speaker_pressed)
    ImageView speakerPressedImageView;

    @BindView(R.id.iv_video_takevideo)
    ImageView takeVideoImageView;

    @BindView(R.id.iv_video_takevideo_pressed)
    ImageView takeVideoPressedImageView;

    @BindView(R.id.rl_video_control)
    ConstraintLayout videoControlContainer;

    @BindView(R.id.tv_fps)
    TextView tvFps;
    @BindView(R.id.iv_video_fps_label)
    TextView videoFpsLabel;
    @BindView(R.id.iv_video_cable)
    ImageView ivCable;
    @BindView(R.id.testMonitor)
    VideoMonitor monitor;
    @BindView(R.id.iv_video_toped)
    ImageView ivToped;
    @BindView(R.id.iv_video_top)
    ImageView ivTop;
    @BindView(R.id.iv_video_down)
    ImageView ivDown;
    @BindView(R.id.iv_video_downed)
    ImageView ivDowned;
    @BindView(R.id.iv_video_speak)
    ImageView ivSpeak;
    @BindView(R.id.iv_video_speaked)
    ImageView ivSpeaked;
    @BindView(R.id.iv_video_food)
    ImageView ivFood;
    @BindView(R.id.iv_video_fooded)
    ImageView ivFooded;
    @BindView(R.id.iv_video_video)
    ImageView ivVideo;
    @BindView(R.id.iv_video_videoed)
    ImageView ivVideoed;
    @BindView(R.id.iv_video_action_line)
    View videoActionLine;
    @BindView(R.id.iv_video_action_container)
    LinearLayout videoActionContainer;
    /**
     * Requested together in initDatas; the result callback closes the activity when any permission
     * it reports back is denied.
     */
    private static final String[] permissions = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    public static String videoPath;
    /**
     * Latest touch position inside OnLasterTouchMove; zero means not yet seeded, so the first
     * ACTION_DOWN fills it from the touch point.
     */
    float currentX, currentY;
    /**
     * Position last sent by sendMoveCommand. Sends are skipped until the finger moves more than 30
     * pixels from it on either axis.
     */
    private int lastMoveX, lastMoveY;
    public static final float MAX_MOVE_X = 200f;
    /**
     * Passed as the feather argument to sendMoveCommand by the laser timer task.
     */
    private final String lasterOrFeather = "1";
    private final long recordNowTime = 0;
    private Camera camera;
    private String deviceRegion;
    private String videoUrl;
    private String pwd;
    private String deviceId;
    private String mid;
    private File videoFile;
    /**
     * Time of the previous back-button tap. isFastClick updates it on every call, whether or not
     * it accepts the tap.
     */
    private long lastClickTime;
    private boolean isNetworkConnected = false;
    /**
     * Set by an OnTouchMove runnable once it treats a press as long. sendMove reads it to choose
     * the byte at index 8, and ACTION_UP clears it together with any move messages still queued.
     */
    private boolean isLongClick = false;
    private ScreenListener screenListener;
    Intent intent = new Intent();
    /**
     * True once the screen is closing because of Home, recent apps, screen off, or onStop while
     * finishing. The repeating move runnables and the laser timer check it before sending.
     */
    private boolean isFinish = false;
    /**
     * Shared by every OnTouchMove instance, so while one of those buttons is held, a press on
     * another is ignored until the first is released.
     */
    private boolean isDown;
    /**
     * Runs on the main thread and turns OnTouchMove message codes into commands: codes 1 to 4 go
     * to sendMove as the same digit, while 10 and 11 send a command directly. Any other code is
     * ignored.
     */
    private final Handler moveHandler = new Handler(message -> {
        Log.e("", message.what + "");
        switch (message.what) {
            case 1:
                sendMove("1");
                break;
            case 2:
                sendMove("2");
                break;
            case 3:
                sendMove("3");
                break;
            case 4:
                sendMove("4");
                break;
            case 10:
                Log.i(TAG, "onViewClicked:sup");
                send(EncodeUtils.base64Encode(new byte[]{}));
                break;
            case 11:
                Log.i(TAG, "onViewClicked: sdown");
                send(EncodeUtils.base64Encode(new byte[]{}));
                break;
        }
        return false;
    });
    /***是否开启声音*/
    private boolean needMakeAudio = false;

    // 抓拍结束后恢复抓拍按钮
    // A snapshot that ends after the screen is destroyed leaves the gone buttons alone.
    Handler BtnHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 3 && !isDestroy) {
                // Index 4 is the picture button that CaptureOnClickListener disabled. Restoring
                // its image and enabling it allows the next snapshot.
                Glide.with(VideoActivity.this).load(R.drawable.newtwo).into(imageViewList.get(4));
                imageViewList.get(4).setEnabled(true);
                snapshotImageView.setVisibility(View.VISIBLE);
                snapshotPressedImageView.setVisibility(View.INVISIBLE);
            }
            return false;
        }
    });


    @Override
    protected void initViews() {

    }

    /**
     * Presenter errors are ignored; no toast or dialog is shown for them.
     */
    @Override
    public void showError(int code, String desc) {

    }

    /**
     * Shows either the collapsed line or the action bar, never both: isOpen true hides the line
     * and shows the action container, and false does the reverse.
     */
    @OnCheckedChanged(R.id.iv_video_action_switch)
    protected void onVideoActionSwitch(CompoundButton compoundButton, boolean isOpen) {
        if (isOpen) {
            videoActionLine.setVisibility(View.GONE);
            videoActionContainer.setVisibility(View.VISIBLE);
        } else {
            videoActionLine.setVisibility(View.VISIBLE);
            videoActionContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The view is attached before the presenter is returned, so it can call back into addFootSus
     * and inTokenError from its first use.
     */
    @Override
    protected VideoContract.Presenter initPresenter() {
        mPresenter = new VideoPresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    /**
     * Registers the network receiver and the system-dialog receiver here, and onDestroy
     * unregisters both without checks. It then asks for permissions; nothing connects until the
     * permission callback runs.
     */
    @Override
    protected void initDatas() {
        LogUtils.setDebugMode(true);
        initBundle();
        registerNetworkReceiver();
        registerReceiver(mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        // Permission callback: any entry mapped to false clears grant, while a missing entry
        // counts as granted. When granted, the loading dialog is shown, the screen-off and touch
        // listeners are wired, and SDK initialization starts; its success starts the video. When
        // not granted, the screen closes.
        localDeviceLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
            boolean grant = true;
            for (int i = 0; i < result.size(); i++) {
                Log.i(TAG, "initDatas: result = " + result);
                if (result.get(permissions[i]) != null && !result.get(permissions[i])) {
                    grant = false;
                }
            }
            Log.i(TAG, "initDatas: grant = " + grant + ", @" + Thread.currentThread());
            if (grant) {
                showDialog();
                if (getIntent().getBooleanExtra("", false)) {
                    ToastUtils.showToast(getString(R.string.wakeup_succeed));
                }
                Initialization_video();
                initEvents();
                checkLicenseKey();
            } else {
                finish();
            }
        });
        // Prompts for all four permissions at once; the answer arrives in the callback registered
        // just above.
        localDeviceLauncher.launch(permissions);
        // For a shared device the top and down buttons are hidden; handler later sends the
        // repeated commands meant for such devices.
        if (getIntent().getBooleanExtra("isShare", false)) {
            ivTop.setVisibility(View.INVISIBLE);
            ivDown.setVisibility(View.INVISIBLE);
        }

        // One detector per direction pad, each with a listener that holds its direction id 1 to 4;
        // OnControlTouchListener picks the detector by the same id.
        controlRightComponentGestureDetector = new GestureDetector(this, new ControlComponentSimpleOnGestureListener(1));
        controlLeftComponentGestureDetector = new GestureDetector(this, new ControlComponentSimpleOnGestureListener(2));
        controlBackComponentGestureDetector = new GestureDetector(this, new ControlComponentSimpleOnGestureListener(3));
        controlForwardComponentGestureDetector = new GestureDetector(this, new ControlComponentSimpleOnGestureListener(4));
        controlComponentLongPressHandle = new Handler();
        // Background pool for TK_startRecordingForChannel and TK_stopRecording, so recording start
        // and stop run off the main thread.
        recordingThreadPoolProxy = new TutkThreadPoolProxy(2, 3, 1000 * 10);
    }

    /**
     * Reads the connection details from the launching intent. videoUrl is the id passed to
     * TK_connect, mid names the cache folder for snapshots and recordings, and deviceId is used by
     * Wakeup and as the preference file for the battery level. A null region becomes an empty
     * string.
     */
    private void initBundle() {
        videoUrl = getIntent().getStringExtra("video");
        pwd = getIntent().getStringExtra("");
        deviceId = getIntent().getStringExtra("deviceID");
        mid = getIntent().getStringExtra("mid");
        deviceRegion = getIntent().getStringExtra("deviceRegion");
        if (deviceRegion == null || "".equals(deviceRegion)) {
            deviceRegion = "";
        }
        Log.i(TAG, "initDatas: videoUrl = " + videoUrl);
        Log.i(TAG, "pwd set: " + !TextUtils.isEmpty(pwd));
        Log.i(TAG, "mid: " + mid + ", deviceId: " + deviceId + " and deviceRegion = " + deviceRegion);
    }

    /**
     * Asks the server, through the imess/send endpoint, to wake the device, then reconnects. It
     * runs on the UI thread after session code 10 and returns at once when there is no deviceId.
     * On error the dialog is dismissed and the screen closes. On success, after a 215 ms delay on
     * the main thread, the dialog is dismissed and startVideo connects again.
     */
    private void Wakeup() {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        String url = ApiConfig.imessUrl("imess/send");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userId", "123");
        map.put("sendId", deviceId);
        map.put("deviceId", deviceId);
        map.put("msg", "zrtalive");
        SendRequest.PostRequest(url, map, new BaseCallBack() {
            @Override
            public void onErr(String err) {
                new Handler(getMainLooper()).post(() -> {
                    disMissDialog();
                    finish();
                });
            }

            @Override
            public void onSus(String success) {
                VideoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                disMissDialog();
                                startVideo();
                            }
                        }, 215);
                    }
                });
            }
        });
    }

    /**
     * Builds or reuses the Camera, installs the snapshot listener, registers the IOTC and
     * video-data listeners and connects. SDK initialization (checkLicenseKey) must have succeeded
     * first. disconnect sets camera to null, so a reconnect after onStop or Wakeup takes the
     * creating branch and stores a fresh snapshotCameraListener.
     */
    private void startVideo() {
        if (camera == null) {
            camera = new Camera();
            // Snapshot completion: the SDK has written the image to onceCaptureSnapshotPath. It is
            // copied in 1024-byte chunks into the private cache for mid, the temporary file is
            // deleted, and any MediaStore image row with that path is removed, so the picture is
            // not listed in the shared image collection. isOnceSnapshotCompleted and
            // onceSnapshotPrivatePath are read by the check that CaptureOnClickListener schedules
            // 2025 ms after the click.
            snapshotCameraListener = new InterfaceCtrl.SimpleCameraListener() {
                @Override
                public void OnSnapshotComplete() {
                    Log.e(TAG, "");
                    if (onceCaptureSnapshotPath != null && !"".equals(onceCaptureSnapshotPath)) {
                        File captureSnapshotFile = new File(onceCaptureSnapshotPath);
                        if (captureSnapshotFile.exists()) {
                            isOnceSnapshotCompleted = true;
                            String vavaCaptureResourcesCacheFile = TutkUtils.vavaCaptureResourcesCachePath(mid);
                            Log.e(TAG, "" + vavaCaptureResourcesCacheFile);
                            String filePath = TutkPath.PATH_RESOURCES_CACHE_PICTURE + File.separator + mid + File.separator;
                            File file = new File(filePath);
                            //判断文件夹是否存在,如果不存在则创建文件夹
                            if (!file.exists()) {
                                boolean mkdirResult = file.mkdirs();
                                Log.e("沙盒创建文件", "文件不存在，创建" + (mkdirResult ? "" : ""));
                            } else {
                                Log.e("沙盒创建文件", "文件存在，无需创建");
                            }
                            // Set before the copy starts, so a copy that throws still leaves a
                            // path; the click check then tests whether that file exists.
                            onceSnapshotPrivatePath = vavaCaptureResourcesCacheFile;
                            try {
                                FileInputStream inputStream = new FileInputStream(onceCaptureSnapshotPath);
                                FileOutputStream outputStream = new FileOutputStream(vavaCaptureResourcesCacheFile);
                                byte[] buff = new byte[1024];
                                int len;
                                while (-1 != (len = inputStream.read(buff))) {
                                    outputStream.write(buff, 0, len);
                                }
                                inputStream.close();
                                outputStream.flush();
                                outputStream.close();
                                captureSnapshotFile.delete();

                                String where = MediaStore.Images.Media.DATA + " LIKE ?";
                                String[] selectionArgs = {onceCaptureSnapshotPath};
                                int albumImageUriDeleteResult = getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, selectionArgs);
                                Log.d(TAG, "抓拍删除, albumImageUriDeleteResult = " + albumImageUriDeleteResult);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Cleared whether or not the file existed, so a later callback without a
                        // new click does nothing.
                        onceCaptureSnapshotPath = "";
                    }
                }
            };
            camera.TK_setCameraListener(snapshotCameraListener);
        } else {
            // Same snapshot handling as above, installed directly on the camera without being
            // stored in snapshotCameraListener.
            camera.TK_setCameraListener(new InterfaceCtrl.SimpleCameraListener() {
                @Override
                public void OnSnapshotComplete() {
                    Log.e(TAG, "");
                    if (onceCaptureSnapshotPath != null && !"".equals(onceCaptureSnapshotPath)) {
                        File captureSnapshotFile = new File(onceCaptureSnapshotPath);
                        if (captureSnapshotFile.exists()) {
                            isOnceSnapshotCompleted = true;
                            String vavaCaptureResourcesCacheFile = TutkUtils.vavaCaptureResourcesCachePath(mid);
                            Log.e(TAG, "" + vavaCaptureResourcesCacheFile);
                            String filePath = TutkPath.PATH_RESOURCES_CACHE_PICTURE + File.separator + mid + File.separator;
                            File file = new File(filePath);
                            //判断文件夹是否存在,如果不存在则创建文件夹
                            if (!file.exists()) {
                                boolean mkdirResult = file.mkdirs();
                                Log.e("沙盒创建文件", "文件不存在，创建" + (mkdirResult ? "" : ""));
                            } else {
                                Log.e("沙盒创建文件", "文件存在，无需创建");
                            }
                            onceSnapshotPrivatePath = vavaCaptureResourcesCacheFile;
                            try {
                                FileInputStream inputStream = new FileInputStream(onceCaptureSnapshotPath);
                                FileOutputStream outputStream = new FileOutputStream(vavaCaptureResourcesCacheFile);
                                byte[] buff = new byte[1024];
                                int len;
                                while (-1 != (len = inputStream.read(buff))) {
                                    outputStream.write(buff, 0, len);
                                }
                                inputStream.close();
                                outputStream.flush();
                                outputStream.close();
                                captureSnapshotFile.delete();

                                String where = MediaStore.Images.Media.DATA + " LIKE ?";
                                String[] selectionArgs = {onceCaptureSnapshotPath};
                                int albumImageUriDeleteResult = getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, selectionArgs);
                                Log.d(TAG, "抓拍删除, albumImageUriDeleteResult = " + albumImageUriDeleteResult);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        onceCaptureSnapshotPath = "";
                    }
                }
            });
        }
        // The keep-alive timeout of 20 and the region set to all are global SDK settings, applied
        // before each connection attempt.
        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(20);
        TUTKGlobalAPIs.TUTK_Set_Region(Region.REGION_ALL);
        camera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        camera.registerVideoDataListeners(mIRegisterVideoDataListener);
        // Drops any commands still queued from a previous session before connecting.
        camera.TK_removeAllCmd();
        Log.i(TAG, "pwd set: " + !TextUtils.isEmpty(pwd));
        Log.i("IOTCamera", "tutkId : " + videoUrl);
        Log.e("IOTCamera", ", @" + Thread.currentThread());
        // The password is sent base64 encoded with the fixed user admin. Connection progress comes
        // back through receiveSessionInfo.
        camera.TK_connect(videoUrl, "admin", EncodeUtils.base64Encode2String(pwd.getBytes()));
    }

    /**
     * The SDK calls these methods off the main thread, so callbacks that affect views hand their
     * work to handler or runOnUiThread instead of changing views directly.
     */
    private final InterfaceCtrl.SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {
        @Override
        public void receiveFrameData(final Camera camera, final int avChannel, final int videoWidth, final int videoHeight, boolean isIFrame) {
            Log.v(TAG, videoWidth + "" + videoHeight + "" + isIFrame + ", @" + Thread.currentThread());
        }

        @Override
        public void receiveFrameDataForMediaCodec(final Camera camera, final int avChannel, final byte[] buf, final int length, int pFrmNo, byte[] pFrmInfoBuf, boolean isIFrame, int codecId) {
            Log.v(TAG, buf.length + "" + pFrmNo + "，帧信息长度:" + pFrmInfoBuf.length + "" + isIFrame + "" + codecId + ", @" + Thread.currentThread());
        }

        // Packs the statistics into a Bundle under message code 100 so that handler can read them
        // on the main thread. There it dismisses the loading dialog and watches for a stalled
        // stream.
        @Override
        public void receiveFrameInfo(final Camera camera, final int avChannel, final long bitRate, final int frameRate, final int onlineNm, final int frameCount, final int incompleteFrameCount) {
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
        }

        // Each state is forwarded to handler as message 101 with the code in arg1. Codes 3 to 13
        // are logged. Code 10 alone starts a recovery on the UI thread: tear down, show the
        // loading dialog and ask the server to wake the device; the wake-up's success reconnects.
        @Override
        public void receiveSessionInfo(final Camera camera, final int resultCode) {
            Log.i(TAG, "receiveSessionInfo: " + resultCode);
            Message message = new Message();
            message.what = 101;
            message.arg1 = resultCode;
            handler.sendMessage(message);
            switch (resultCode) {
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                    Log.i(TAG, "receiveSessionInfo:  error code=" + resultCode);
                    if (resultCode == 10) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                disconnect();
                                showDialog();
                                Wakeup();
                            }
                        });
                    }
                    break;
            }
        }

        @Override
        public void receiveChannelInfo(final Camera camera, final int avChannel, final int resultCode) {
            Log.i(TAG, "receiveChannelInfo: " + resultCode);
        }

        // Device replies arrive base64 encoded. After decoding, an 8-byte reply whose hex form
        // ends in 88 carries the battery level at index 6, which is stored and shown. A 9-byte
        // reply with the same ending carries the charging state at index 7. Replies of any other
        // length are ignored.
        @Override
        public void receiveIOCtrlData(final Camera camera, final int avChannel, final int avIOCtrlMsgType, final byte[] data) {
            Log.i(TAG, "接收到的数据（Original）: " + Arrays.toString(data));
            byte[] dataHex = EncodeUtils.base64Decode(data);
            Log.i(TAG, "接收到的数据(Decoded): " + Arrays.toString(dataHex));
            if (dataHex.length == 8) {
                String dataHexString = StringUtil.toHexString(dataHex, '\0');
                Log.i(TAG, "接收到的数据(Decoded): HEX string = " + dataHexString);
                if (dataHexString == null || !dataHexString.startsWith("") || !dataHexString.endsWith("88")) {
                    return;
                }
                byte level = dataHex[6];
                Log.i(TAG, "接收到的数据, 当前设备电量: " + level);
                SPUtils.getInstance(deviceId).put("BatteryNow", level);
                // This runs on an SDK thread, which must not change views, so the icon update is
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deviceStatusUiModify(level);
                    }
                });
                return;
            }
            if (dataHex.length == 9) {
                String dataHexString = StringUtil.toHexString(dataHex, '\0');
                Log.i(TAG, "接收到的数据(Decoded): HEX string = " + dataHexString);
                if (dataHexString == null || !dataHexString.startsWith("") || !dataHexString.endsWith("88")) {
                    return;
                }
                byte batteryState = dataHex[7];
                Log.i(TAG, "接收到的数据, 当前设备充电状态: " + batteryState);
                // State 3 answers with another command to the device. States 1, 2 and 4 show the
                // charging button as pressed, and 0 shows it released. Any other value changes
                // nothing.
                if (3 == batteryState) {
                    byte[] rotateAroundZero = EncodeUtils.base64Encode(new byte[]{});
                    send(rotateAroundZero);
                } else if (1 == batteryState || 2 == batteryState || 4 == batteryState) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            chargingImageView.setVisibility(View.INVISIBLE);
                            chargingPressedImageView.setVisibility(View.VISIBLE);
                        }
                    });
                } else if (0 == batteryState) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            chargingImageView.setVisibility(View.VISIBLE);
                            chargingPressedImageView.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            }
        }

        @Override
        public void receiveJsonIOCtrlData(final Camera camera, final int avChannel, final String jsonRequest, final String[] jsonResponse, final int timeoutSec, int result) {
        }

        @Override
        public void retStartChannel(final Camera camera, final int avChannel, final int ret) {
            Log.i(TAG, "retStartChannel: " + ret);
        }

        @Override
        public void retStartListen(final Camera camera, final int avChannel, final Boolean ret) {
            Log.i(TAG, "retStartListen: " + ret);
        }

        @Override
        public void debugSessionInfo(final Camera camera, final int resultCode) {
            Log.i(TAG, "debugSessionInfo: " + resultCode);
        }

        @Override
        public void debugChannelInfo(final Camera camera, final int avChannel, final int resultCode) {
            Log.i(TAG, "debugChannelInfo: " + resultCode);
        }

        @Override
        public void debugIOCtrlData(final Camera camera, final int avChannel, final int avIOCtrlMsgType, final int result, final byte[] data) {
            Log.e("IOTCamera", avIOCtrlMsgType + "  data=" + Arrays.toString(data));
        }
    };

    /**
     * Registered on each connection but does nothing with the raw video or audio; the picture is
     * shown by monitor, which handler attaches on connect.
     */
    private final IRegisterVideoDataListener mIRegisterVideoDataListener = new IRegisterVideoDataListener() {
        @Override
        public void onReceiveVideoData(Camera camera, int avChannel, byte[] decodeBefore, byte[] decodeAfter, long timestamp, boolean isIFrame) {
        }

        @Override
        public void onRecvVideoFrame(Camera camera, int avChannel, int frameNum, long timeStamp, boolean isIFrame, byte[] receiveVideoData) {
        }

        @Override
        public void onRecvAudioData(Camera camera, int avChannel, int frameNum, long timeStamp, byte[] receiveAudioData) {
        }
    };


    @Override
    protected void initWindow() {
        //设置状态栏字体
        BarUtils.setStatusBarLightMode(this, true);
        //设置横屏
        ScreenUtils.setLandscape(this);
        //横屏屏幕适配
        AdaptScreenUtils.adaptWidth(getResources(), 360);
    }

    /**
     * Tears down the current session in a fixed order. A running recording is finished while the
     * camera still exists. Then audio and the listener are stopped, an IOCtrl is sent, the show
     * and the channel are stopped and the AV client is released. Only then is the session closed
     * with the id read at the start. A second call with camera null only detaches the monitor, so
     * onStop, onDestroy and the error paths can all call it.
     */
    private void disconnect() {
        Log.i(TAG, "disconnect， disconnect, @" + Thread.currentThread());
        // Read before TK_disconnect so that the session can still be closed by id afterwards; -1
        // means no close is attempted.
        int sid = -1;
        if (camera != null) {
            sid = camera.getMSID();
            if (isRecording) {
                // Must run before camera is cleared, because finishRecording keeps its own
                // reference to camera for the stop on the background thread.
                finishRecording();
            }
            camera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            camera.TK_stopSoundToDevice(0);
            camera.TK_stopSoundToPhone(0);

            camera.TK_sendIOCtrlToChannel(0, 767, new byte[1]);

            TutkReleaseHelper.signalCameraIoCtrlExit(camera, 0, TAG, "VideoActivity disconnect");

            camera.TK_stopShow();//先停止
            camera.TK_stop(0);

            TutkReleaseHelper.releaseAvClient(camera, 0, TAG, "VideoActivity disconnect");
            camera.TK_disconnect();
            if (sid >= 0) {
                try {
                    IOTCAPIs.IOTC_Session_Close(sid);
                    Log.i(TAG, "IOTC_Session_Close sid=" + sid);
                } catch (Exception e) {
                    Log.e(TAG, "IOTC_Session_Close failed, sid=" + sid, e);
                }
            }
            // Null marks the screen as disconnected: send then drops commands, onResume may
            // reconnect, and startVideo builds a new Camera.
            camera = null;
        }
        if (monitor != null) {
            monitor.TK_deattachCamera();
        }
    }

    /**
     * Exposes disconnect to outside callers and does nothing more.
     */
    public void releaseAvBeforeAccountKickout() {
        disconnect();
    }


    /** Set in onStop when a stream was up; onResume connects it again. */
    private boolean isStop;

    /**
     * Reconnects only when onStop found a live camera and nothing has reconnected since. isStop is
     * cleared first, so a second resume does not connect twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isStop && camera == null) {
            isStop = false;
            showDialog();
            startVideo();
        }
    }


    /**
     * Click handler for the buttons bound through annotations. The direction pads, snapshot,
     * record and feed buttons use listeners set in initEvents instead.
     */
    @OnClick({R.id.iv_video_photo, R.id.iv_video_speaker, R.id.iv_video_charging
            , R.id.iv_video_photo_pressed, R.id.iv_video_retrun, R.id.iv_video_takevideo, R.id.iv_video_takevideo_pressed, R.id.iv_video_flipcamera, R.id.iv_video_flipcamera_pressed, R.id.iv_video_speaker_pressed, R.id.iv_video_charging_pressed, R.id.iv_video_speak, R.id.iv_video_speaked})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back button sends a final command, tears down and closes, but only when
            // isFastClick reports enough time since the previous tap; this absorbs double taps.
            case R.id.iv_video_retrun:
                if (isFastClick()) {
                    send(EncodeUtils.base64Encode(new byte[]{}));
                    disconnect();
                    finish();
                }
                break;
            // Flip toggles between two buttons. Each sends a command and rotates the monitor view
            // 180 degrees about its centre over 215 ms, and setFillAfter keeps the final angle, so
            // the pressed state rotates it back.
            case R.id.iv_video_flipcamera:
                cameraFlipImageView.setVisibility(View.INVISIBLE);
                cameraFlipPressedImageView.setVisibility(View.VISIBLE);
                send(EncodeUtils.base64Encode(new byte[]{}));
                Animation cameraFlipAnimation = new RotateAnimation(0, 180, monitor.getMeasuredWidth() / 2.0F, monitor.getMeasuredHeight() / 2.0F);
                cameraFlipAnimation.setDuration(215);
                cameraFlipAnimation.setFillAfter(true);
                monitor.startAnimation(cameraFlipAnimation);
                break;
            case R.id.iv_video_flipcamera_pressed:
                cameraFlipImageView.setVisibility(View.VISIBLE);
                cameraFlipPressedImageView.setVisibility(View.INVISIBLE);
                send(EncodeUtils.base64Encode(new byte[]{}));
                Animation cameraFlipPressedAnimation = new RotateAnimation(180, 0, monitor.getMeasuredWidth() / 2.0F, monitor.getMeasuredHeight() / 2.0F);
                cameraFlipPressedAnimation.setDuration(215);
                cameraFlipPressedAnimation.setFillAfter(true);
                monitor.startAnimation(cameraFlipPressedAnimation);
                break;
            // The speaker and speak buttons both start or stop two-way audio and record the choice
            // in needMakeAudio. Held moves and recording start check that flag.
            case R.id.iv_video_speaker:
                needMakeAudio = true;
                speakerImageView.setVisibility(View.INVISIBLE);
                speakerPressedImageView.setVisibility(View.VISIBLE);
                openAudio();
                break;
            case R.id.iv_video_speaker_pressed:
                needMakeAudio = false;
                speakerImageView.setVisibility(View.VISIBLE);
                speakerPressedImageView.setVisibility(View.INVISIBLE);
                closeAudio();
                break;
            // Each charging state sends two commands in a row and swaps the button to its other
            // state. receiveIOCtrlData may later set the visible state to what the device reports.
            case R.id.iv_video_charging:
                chargingImageView.setVisibility(View.INVISIBLE);
                chargingPressedImageView.setVisibility(View.VISIBLE);
                send(EncodeUtils.base64Encode(new byte[]{}));
                send(EncodeUtils.base64Encode(new byte[]{}));
                break;
            case R.id.iv_video_charging_pressed:
                chargingImageView.setVisibility(View.VISIBLE);
                chargingPressedImageView.setVisibility(View.INVISIBLE);
                send(EncodeUtils.base64Encode(new byte[]{}));
                send(EncodeUtils.base64Encode(new byte[]{}));
                break;
            case R.id.iv_video_speak:
                needMakeAudio = true;
                openAudio();
                ivSpeaked.setVisibility(View.VISIBLE);
                ivSpeak.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_video_speaked:
                needMakeAudio = false;
                closeAudio();
                ivSpeaked.setVisibility(View.INVISIBLE);
                ivSpeak.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the device's audio input codec for channel 0 and sets it back on the camera, skipping
     * negative results. It runs once on connect, before the channel starts.
     */
    private void initAudioFormat() {
        final int audioFormat = camera.TK_getAudioInputCodecId(0);
        Log.e("IOTCamera_MAIN", "audioFormat:" + audioFormat);
        if (audioFormat >= 0) {
            camera.TK_setAudioInputCodecId(0, audioFormat);
        }
    }

    /**
     * Starts echo cancelling, sends microphone audio to the device and plays device audio on the
     * phone, all on channel 0. It needs a non-null camera.
     */
    private void openAudio() {
        camera.TK_startAcousticEchoCanceler();
        camera.TK_startSoundToDevice(0, true, 640);
        camera.TK_startSoundToPhone(0, true);
    }

    private void closeAudio() {
        camera.TK_stopSoundToDevice(0);
        camera.TK_stopSoundToPhone(0);
    }

    /**
     * Every device command goes through here as IOCtrl type 800 on channel 0. With no camera the
     * command is dropped, so calls made after disconnect are ignored.
     */
    private void send(byte[] c) {
        if (camera != null) {
            camera.TK_sendIOCtrlToChannel(0, 800, c);
        }
    }

    /**
     * Sends a final command while still connected, then tears down. isStop must be read before
     * disconnect, because disconnect sets camera to null. isFinish records whether the activity is
     * finishing, and the repeating move tasks read it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "onStop， disconnect, @" + Thread.currentThread());
        isStop = camera != null;
        send(EncodeUtils.base64Encode(new byte[]{}));
        disconnect();
        isFinish = isFinishing();
    }

    /**
     * Parses a status text made of authorize_resp followed by a JSON body, reads the battery value
     * as an integer and maps it to an icon in the same bands as the int overload. A malformed JSON
     * body is logged and leaves the icon unchanged.
     */
    private void deviceStatusUiModify(String s) {
        if (s.contains("authorize_resp")) {
            String state = s.replace("authorize_resp,", "");
            if (state.contains("")) {
                String dataLog = state.replace("", "");
                try {
                    JSONObject json = new JSONObject(dataLog);
                    String dumpEnergysString = json.getString("");
                    int dumpEnergys = Integer.parseInt(dumpEnergysString);
                    Log.i(TAG, "dumpEnergysString====" + dumpEnergysString + "===dumpEnergys====" + dumpEnergys);
                    if (dumpEnergys == 100) {
                        Glide.with(this).load(R.drawable.mt_device_battery_100).into(ivCable);
                    } else if (dumpEnergys < 100 && dumpEnergys >= 80) {
                        Glide.with(this).load(R.drawable.mt_device_battery_100).into(ivCable);
                    } else if (dumpEnergys < 80 && dumpEnergys >= 60) {
                        Glide.with(this).load(R.drawable.mt_device_battery_80).into(ivCable);
                    } else if (dumpEnergys < 60 && dumpEnergys >= 40) {
                        Glide.with(this).load(R.drawable.mt_device_battery_60).into(ivCable);
                    } else if (dumpEnergys < 40 && dumpEnergys >= 20) {
                        Glide.with(this).load(R.drawable.mt_device_battery_40).into(ivCable);
                    } else if (dumpEnergys < 20 && dumpEnergys >= 0) {
                        Glide.with(this).load(R.drawable.mt_device_battery_20).into(ivCable);
                    }
                } catch (JSONException e) {
                    Log.i(TAG, "deviceStatusUiModify: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Maps a level to an icon in bands: 80 to 100 show the full icon, 60 to 79 the 80 icon, 40 to
     * 59 the 60 icon, 20 to 39 the 40 icon and 0 to 19 the 20 icon. For example, 65 shows
     * mt_device_battery_80. Values below 0 or above 100 leave the icon as it was. The level
     * arrives as a byte, so it can be negative.
     */
    private void deviceStatusUiModify(int level) {
        int dumpEnergys = level;
        Log.i(TAG, "===dumpEnergys====" + dumpEnergys);
        if (dumpEnergys == 100) {
            Glide.with(this).load(R.drawable.mt_device_battery_100).into(ivCable);
        } else if (dumpEnergys < 100 && dumpEnergys >= 80) {
            Glide.with(this).load(R.drawable.mt_device_battery_100).into(ivCable);
        } else if (dumpEnergys < 80 && dumpEnergys >= 60) {
            Glide.with(this).load(R.drawable.mt_device_battery_80).into(ivCable);
        } else if (dumpEnergys < 60 && dumpEnergys >= 40) {
            Glide.with(this).load(R.drawable.mt_device_battery_60).into(ivCable);
        } else if (dumpEnergys < 40 && dumpEnergys >= 20) {
            Glide.with(this).load(R.drawable.mt_device_battery_40).into(ivCable);
        } else if (dumpEnergys < 20 && dumpEnergys >= 0) {
            Glide.with(this).load(R.drawable.mt_device_battery_20).into(ivCable);
        }
    }

    //token被顶号
    @Override
    public void inTokenError() {
        // Removes the loading dialog before reStartLogin runs, so the dialog does not stay on
        // screen while login restarts.
        disMissDialog();
        reStartLogin();
    }

    /**
     * Called by the presenter after addFoot succeeds; the toast is the only feedback for a feed
     * press.
     */
    @Override
    public void addFootSus(Base success) {
        ToastUtils.showToast(R.string.toast_foot_sus);
    }

    /**
     * Returns true when at least cancelDelayTime ms passed since the previous click.
     */
    public boolean isFastClick() {
        // Example: if the previous tap was at 1000 ms and this one is at 1300 ms, the gap of 300
        // is below 500 and false is returned. lastClickTime becomes 1300 either way, so rapid
        // tapping keeps being rejected.
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = currentTimeMillis - lastClickTime >= cancelDelayTime;
        lastClickTime = currentTimeMillis;
        return result;
    }

    /**
     * Asks the media scanner to index one file and logs the resulting content uri; exceptions from
     * the request are only printed.
     */
    public void scanFile(Context context, String filePath) {
        try {
            MediaScannerConnection.scanFile(context, new String[]{filePath}, null, (path, uri) -> {
                Log.i("*******", "Scanned " + path + ":");
                Log.i("*******", "-> uri=" + uri);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set in onDestroy. handler and BtnHandler drop any message that arrives afterwards, so late
     * messages do not update views of the closed screen.
     */
    private boolean isDestroy;

    /**
     * Order of steps: the pending snapshot restore is removed first, the session is torn down
     * while the SDK is still initialized, and only then is the IOTC layer uninitialized. Both
     * receivers were registered in initDatas. The laser and recording timers are cancelled so no
     * later tick touches the closed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BtnHandler.removeMessages(3);
        disconnect();
        isDestroy = true;
        LogUtils.setDebugMode(false);
        // The flag is set as soon as license initialization is requested, not on its success, so
        // uninit also runs after a failed initialization.
        if (isCameraTK_IOTCInited) {
            Camera.TK_unInitIOTC();
            Log.i("IOTCamera", "@@IOTCamera Camera.TK_unInitIOTC(), @" + Thread.currentThread());
        }
        unregisterReceiver(connectionChangeReceiver);
        unregisterReceiver(mHomeKeyEventReceiver);
        if (null != screenListener) {
            screenListener.unregisterListener();
        }
        if (null != move__laster_timer) {
            move__laster_timer.cancel();
            move__laster_timer = null;
        }
        if (null != videoRecordingCountDownTimer) {
            videoRecordingCountDownTimer.cancel();
            videoRecordingCountDownTimer = null;
        }
    }

    /**
     * Describes how the current session reaches the device by querying IOTC_Session_Check_Ex with
     * the camera's session id. Mode 1 gives Relay and modes 0 and 2 get their own labels; any
     * other mode, or a missing camera, gives None. It is called on each frame report to fill the
     * fps text.
     */
    private String connectMode() {
        St_SInfoEx mSInfoEx = new St_SInfoEx();
        if (null == camera) {
            return "None";
        }
        IOTCAPIs.IOTC_Session_Check_Ex(camera.getMSID(), mSInfoEx);
        String connectMode = "None";
        if (mSInfoEx.Mode == 0) {
            connectMode = "";
        } else if (mSInfoEx.Mode == 1) {
            connectMode = "Relay";
        } else if (mSInfoEx.Mode == 2) {
            connectMode = "";
        }
        return connectMode;
    }

    /**
     * Makes the status queries in handler go out only on the first frame report of this activity;
     * disconnect does not reset it.
     */
    private boolean seeBattery = false;
    private int frameRateErr = 0;

    /**
     * Main-thread side of the IOTC callbacks. Code 100 carries frame statistics from
     * receiveFrameInfo, and code 101 carries a connection state from receiveSessionInfo. Its
     * private fields keep the zero-frame-rate timer across messages.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        private Integer connectFailedRetryNumber;
        // Time the frame rate was first seen at zero in the current run of zero reports; null
        // while frames are flowing.
        private Long zeroFrameRateBeginTimestamp;
        private static final int MESSAGE_RECEIVE_FRAME_INFO = 100;
        private static final int MESSAGE_RECEIVE_SESSION_INFO = 101;

        @Override
        public boolean handleMessage(Message msg) {
            if (isDestroy) {
                return false;
            }
            if (msg.what == MESSAGE_RECEIVE_FRAME_INFO) {
                Bundle bundle = msg.getData();
                long frameBitrate = bundle.getLong("bitRate");
                int frameRate = bundle.getInt("frameRate");
                long onlineNumber = bundle.getInt("onlineNm");
                long frameCount = bundle.getInt("frameCount");
                long incompleteFrameCount = bundle.getInt("incompleteFrameCount");
                // A report with positive bitrate, frame rate, online count and frame count means
                // video is arriving, so the loading dialog is dismissed; otherwise the dialog
                // stays.
                if (frameBitrate > 0 && frameRate > 0 && onlineNumber > 0 && frameCount > 0) {
                    disMissDialog();
                } else {
                    frameCount++;
                    Log.i(TAG, "@@handleMessage(100): frameCount = " + frameCount);
                }
                // For a shared device, one more command follows 2450 ms after the first queries,
                // and then 15 more at 200 ms spacing. The i-th of these goes out (i + 1) * 200 ms
                // later, so the last one leaves 3000 ms after the 2450 ms mark.
                if (!seeBattery) {
                    Log.i(TAG, "handleMessage: ");
                    seeBattery = true;
                    // 首次收到帧信息时向设备发送状态查询
                    send(EncodeUtils.base64Encode(new byte[]{}));
                    send(EncodeUtils.base64Encode(new byte[]{}));
                    send(EncodeUtils.base64Encode(new byte[]{}));
                    Intent intent = getIntent();
                    if (intent.getBooleanExtra("isShare", false)) {
                        new Handler().postDelayed(() -> {
                            send(EncodeUtils.base64Encode(new byte[]{}));
                            Log.i("IOTCamera", "把分享设备镜头拉到最低, @" + System.currentTimeMillis());
                            //把分享设备镜头拉到最低, 重复发送15次
                            for (int i = 0; i < 15; i++) {
                                new Handler().postDelayed(() -> {
                                            send(EncodeUtils.base64Encode(new byte[]{}));
                                            Log.i("IOTCamera", "把分享设备镜头拉到最低, @" + System.currentTimeMillis());
                                        }
                                        , (long) ((i + 1) * 0.2 * 1000));
                            }
                        }, 2450);
                    }
                }
                // Stall detection: the first zero-rate report stores a timestamp. A later zero
                // report more than 8000 ms after it tears the session down and shows a
                // connection-failed dialog; confirming it closes the screen. For example, zero
                // reports at 0 s and 9 s trigger it, while any non-zero report in between clears
                // the timestamp and starts the wait over.
                if (frameRate == 0) {
                    Log.i(TAG, "frameRate:00000000 ");
                    // 帧率为零, 记录时间戳
                    if (null == zeroFrameRateBeginTimestamp) {
                        zeroFrameRateBeginTimestamp = new Date().getTime();
                    } else {
                        if (8 * 1000 < System.currentTimeMillis() - zeroFrameRateBeginTimestamp) {
                            zeroFrameRateBeginTimestamp = null;
                            if (connectFailedRetryNumber == null) {
                                connectFailedRetryNumber = 1;
                            } else {
                                connectFailedRetryNumber = 1;
                            }
                            send(EncodeUtils.base64Encode(new byte[]{}));
                            disconnect();
                            new DefaultDialog.Builder()
                                    .tipsContent(R.string.connectfail)
                                    .onSureClickListener(new DefaultDialog.OnSureClickListener() {
                                        @Override
                                        public void sure() {
                                            finish();
                                        }

                                        @Override
                                        public void cancel() {
                                        }
                                    }).build().show(VideoActivity.this.getSupportFragmentManager(), "");
                        }
                    }
                } else {
                    zeroFrameRateBeginTimestamp = null;
                    connectFailedRetryNumber = null;
                }
                Log.w(TAG, "" + connectMode() + "" + frameRate + "" + frameBitrate + "" + onlineNumber + "" + frameCount + "，未完成帧数:" + incompleteFrameCount + "，Resend:" + (camera == null ? "" : camera.getbResend()) + ", @" + Thread.currentThread());
                // The fps text shows frame rate, bitrate and connection mode. The label picks a
                // divisor by size: below 1000 it shows the raw value, below 1,000,000 the value
                // divided by 1024, and otherwise the value divided by 1024 * 1024. For example,
                // 250000 is divided to about 244.1.
                tvFps.setText(String.format(getString(R.string.video_fps_mode_format), frameRate, frameBitrate, connectMode()));
                if (frameBitrate < 1000) {
                    videoFpsLabel.setText(frameBitrate + "");
                } else if (frameBitrate >= 1000 && frameBitrate < 1000 * 1000) {
                    videoFpsLabel.setText(String.format("", frameBitrate / 1024f));
                } else {
                    videoFpsLabel.setText(String.format("", frameBitrate / (1024f * 1024f)));
                }
            } else if (msg.what == MESSAGE_RECEIVE_SESSION_INFO) {
                int resultCode = msg.arg1;
                switch (resultCode) {
                    // On connect, the audio codec is set, channel 0 is started and shown, the
                    // audio output format is requested with IOCtrl 810, and the monitor attaches
                    // to display the picture.
                    case Camera.CONNECTION_STATE_CONNECTED://刚连接上
                        ToastUtils.showToast(getString(R.string.connect_succeed));
                        Log.d(TAG, connectMode() + ", @" + Thread.currentThread());
                        connectFailedRetryNumber = null;
                        initAudioFormat();
                        camera.TK_start(0);
                        camera.TK_startShow(0, false, false, false);
                        camera.TK_sendIOCtrlToChannel(0, 810, AVIOCTRLDEFs.SMsgAVIoctrlGetAudioOutFormatReq.parseContent(0));
                        monitor.TK_attachCamera(camera, 0);
                        break;
                    // Disconnect, timeout and failure all end the session and show a dialog whose
                    // confirm closes the screen; no retry is attempted here.
                    case Camera.CONNECTION_STATE_DISCONNECTED:
                    case Camera.CONNECTION_STATE_TIMEOUT:
                    case Camera.CONNECTION_STATE_CONNECT_FAILED:
                        Log.e(TAG, "連接断开-------resultCode: " + resultCode + ", @" + Thread.currentThread());
                        disMissDialog();
                        disconnect();
                        if (connectFailedRetryNumber == null) {
                            connectFailedRetryNumber = 1;
                        } else {
                            connectFailedRetryNumber = 1;
                        }
                        new DefaultDialog.Builder()
                                .tipsContent(R.string.connectcut)
                                .onSureClickListener(new DefaultDialog.OnSureClickListener() {
                                    @Override
                                    public void sure() {
                                        finish();
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                }).build().show(VideoActivity.this.getSupportFragmentManager(), "");
                        break;
                }
            }
            return false;
        }
    });
    /**
     * Set by checkLicenseKey once initialization is requested; onDestroy calls
     * Camera.TK_unInitIOTC only when it is true.
     */
    private boolean isCameraTK_IOTCInited;

    /**
     * The system sends ACTION_CLOSE_SYSTEM_DIALOGS with reason homekey or recentapps when the user
     * leaves through Home or the recents list. Either reason closes this screen, and isFinish is
     * set first so the repeating move tasks stop sending.
     */
    private final BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
        public static final String SYSTEM_REASON = "reason";
        public static final String SYSTEM_HOME_KEY = "homekey";
        public static final String SYSTEM_HOME_KEY_LONG = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (!TextUtils.isEmpty(reason)) {
                    if (SYSTEM_HOME_KEY.equals(reason) || SYSTEM_HOME_KEY_LONG.equals(reason)) {
                        Log.i(TAG, "mHomeKeyEventReceiver====================");
                        isFinish = true;
                        Log.i(TAG, "onReceive: ");
                        finish();
                    }
                }
            }
        }
    };

    /**
     * Press-and-hold touch handler for the top, down, food and feed buttons, keyed by a message
     * code. ACTION_DOWN shows feedback, may send an immediate command and starts a repeating
     * runnable on this listener's own handler. ACTION_UP queues one message for a short press,
     * calls sendMoveStop and removes the runnable.
     */
    private class OnTouchMove implements View.OnTouchListener {
        private final Handler handler;

        {
            handler = new Handler();
        }

        private final int msg;
        private Runnable runnable;

        OnTouchMove(int msg) {
            this.msg = msg;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            //发生touch事件时将便会触发该方法
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Audio is paused during the press and reopened on release when needMakeAudio is
                // set.
                if (needMakeAudio) {
                    closeAudio();
                }
                if (isDown) {
                    return false;
                }
                isDown = true;
                switch (msg) {
                    case 1:
                        Glide.with(VideoActivity.this).load(R.drawable.selected_right_light).into(imageViewList.get(0));
                        break;
                    case 2:
                        Glide.with(VideoActivity.this).load(R.drawable.selected_left_light).into(imageViewList.get(1));
                        break;
                    case 3:
                        Glide.with(VideoActivity.this).load(R.drawable.selected_down_light).into(imageViewList.get(2));
                        break;
                    case 4:
                        Glide.with(VideoActivity.this).load(R.drawable.selected_up_light).into(imageViewList.get(3));
                        break;
                    case 10:
                        Glide.with(VideoActivity.this).load(R.drawable.up_new).into(imageViewList.get(7));
                        byte[] up = EncodeUtils.base64Encode(new byte[]{});
                        send(up);
                        break;
                    case 11:
                        Glide.with(VideoActivity.this).load(R.drawable.downnew).into(imageViewList.get(8));
                        byte[] down = EncodeUtils.base64Encode(new byte[]{});
                        send(down);
                        break;
                    // Food and feed also report the feeding to the server through the presenter;
                    // its success shows a toast through addFootSus.
                    case 12:
                        byte[] food = EncodeUtils.base64Encode(new byte[]{});
                        send(food);
                        Log.i(TAG, "MIDMIDMID: " + SPUtils.getInstance().getString("MIDMIDMID"));
                        mPresenter.addFoot(VideoActivity.this, videoUrl, mid);
                        Glide.with(VideoActivity.this).load(R.drawable.foodnew).into(imageViewList.get(9));
                        break;
                    case 22:
                        feedImageView.setVisibility(View.INVISIBLE);
                        feedPressedImageView.setVisibility(View.VISIBLE);
                        byte[] feed = EncodeUtils.base64Encode(new byte[]{});
                        send(feed);
                        mPresenter.addFoot(VideoActivity.this, videoUrl, mid);
                        // The feed button stays pressed for 6.5 * 1/4 * 1000 = 1625 ms, then
                        // returns to its normal image.
                        new Handler().postDelayed(() -> {
                            feedImageView.setVisibility(View.VISIBLE);
                            feedPressedImageView.setVisibility(View.INVISIBLE);
                        }, (int) (6.5f * (1 / 4f) * 1000));
                        break;
                }
                // Runs at once, then repeats every 400 ms for codes 1 to 4 and every 200 ms for
                // other codes. It checks the event and down times of the event passed to
                // ACTION_DOWN against 500 ms. When the gap is larger, it marks a long click and
                // queues the code on moveHandler, unless isFinish is set.
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (event.getEventTime() - event.getDownTime() > 500) {
                            isLongClick = true;
                            if (!isFinish) {
                                Log.i(TAG, "onTouch send:" + msg);
                                moveHandler.sendEmptyMessage(msg);
                            } else {
                                handler.removeCallbacks(this);
                            }
                            Log.i(TAG, "onTouch=========moveHandler====长按");
                        }
                        handler.postDelayed(this, 1 == msg || 2 == msg || 3 == msg || 4 == msg ? 400 : 200);
                    }
                };
                handler.post(runnable);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // A release within 500 ms of the press counts as a short press and queues the code
                // once. A longer press relies on the messages the runnable already queued.
                if (event.getEventTime() - event.getDownTime() <= 500) {
                    Log.i(TAG, "onTouch=========moveHandler====短按");
                    moveHandler.sendEmptyMessage(msg);
                }
                if (needMakeAudio) {
                    openAudio();
                }
                // sendMoveStop runs on every release. For codes 10, 11 and 12 it only clears the
                // highlight, and code 22 falls to its default case.
                sendMoveStop(msg + "");
                isDown = false;
                //松手时移除任务
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                Log.i(TAG, "onTouch=========MotionEvent.ACTION_UP");
                if (isLongClick) {
                    moveHandler.removeMessages(msg);
                    isLongClick = false;
                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                Log.i(TAG, "onTouch=========MotionEvent.ACTION_MOVE");
            }
            Log.i(TAG, "onTouch=========MotionEvent=" + event.getAction());
            return true;
        }
    }

    /**
     * Shared by the four direction pads. onLongPress sets it, and the next ACTION_UP that the
     * detector does not consume clears it and sends the stop command.
     */
    private boolean isLongPressWithGestureDetector = false;

    /**
     * Touch listener for the four direction pads, which passes each event to the gesture detector
     * for its id. A tap sends one step from onSingleTapUp, and a long press starts a command that
     * repeats every 400 ms from onLongPress. When an ACTION_UP is not consumed after a long press,
     * the repeat is cancelled, a stop command with the direction at index 7 is sent, and audio is
     * reopened if it was on.
     */
    private class OnControlTouchListener implements View.OnTouchListener {
        private int controlId;

        public OnControlTouchListener(int controlId) {
            this.controlId = controlId;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean result = false;
            if (1 == controlId) {
                result = controlRightComponentGestureDetector.onTouchEvent(event);
            } else if (2 == controlId) {
                result = controlLeftComponentGestureDetector.onTouchEvent(event);
            } else if (3 == controlId) {
                result = controlBackComponentGestureDetector.onTouchEvent(event);
            } else if (4 == controlId) {
                result = controlForwardComponentGestureDetector.onTouchEvent(event);
            }
            if (!result) {
                int action = event.getAction();
                if (MotionEvent.ACTION_UP == action) {
                    if (isLongPressWithGestureDetector) {
                        Log.d(TAG, "@@, onLongPressTapUp, control id " + controlId);
                        isLongPressWithGestureDetector = false;
                        if (null != controlComponentLongPressRunnable) {
                            controlComponentLongPressHandle.removeCallbacks(controlComponentLongPressRunnable);
                            controlComponentLongPressRunnable = null;
                        }
                        byte[] control = {};
                        switch (controlId) {
                            case 1:
                                control[7] = 1;
                                byte[] right = EncodeUtils.base64Encode(control);
                                send(right);
                                break;
                            case 2:
                                control[7] = 2;
                                byte[] left = EncodeUtils.base64Encode(control);
                                send(left);
                                break;
                            case 3:
                                control[7] = 3;
                                byte[] down = EncodeUtils.base64Encode(control);
                                send(down);
                                break;
                            case 4:
                                control[7] = 4;
                                byte[] up = EncodeUtils.base64Encode(control);
                                send(up);
                                break;
                        }
                        Log.d(TAG, "@@, 移动停止字节码 = " + Arrays.toString(control));
                        Log.d(TAG, "@@[audio control], open audio if needed when hold move stop");
                        if (needMakeAudio) {
                            openAudio();
                        }
                    }
                }
            }
            return result;
        }
    }

    /**
     * Gesture listener for one direction id; each of its boolean callbacks returns false.
     */
    private class ControlComponentSimpleOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        private int controlId;

        public ControlComponentSimpleOnGestureListener(int controlId) {
            this.controlId = controlId;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            Log.d(TAG, "@@, onDown, control id " + controlId);
            return false;
        }

        /**
         * A quick tap sends a single step, with the direction id 1 to 4 written at index 7 of the
         * command.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.d(TAG, "@@, onSingleTapUp, control id " + controlId);
            byte[] control = {};
            switch (controlId) {
                case 1:
                    control[7] = 1;
                    byte[] right = EncodeUtils.base64Encode(control);
                    send(right);
                    break;
                case 2:
                    control[7] = 2;
                    byte[] left = EncodeUtils.base64Encode(control);
                    send(left);
                    break;
                case 3:
                    control[7] = 3;
                    byte[] down = EncodeUtils.base64Encode(control);
                    send(down);
                    break;
                case 4:
                    control[7] = 4;
                    byte[] up = EncodeUtils.base64Encode(control);
                    send(up);
                    break;
            }
            Log.d(TAG, "@@, 单步移动字节码 = " + Arrays.toString(control));
            return false;
        }

        /**
         * Holding a pad pauses two-way audio and starts a runnable on
         * controlComponentLongPressHandle. It sends the move command at once and every 400 ms
         * after, until the release handling in OnControlTouchListener removes it. The runnable is
         * stored in the shared field, so a new long press replaces the one that release would
         * cancel.
         */
        @Override
        public void onLongPress(MotionEvent e) {
            Log.d(TAG, "@@, onLongPress, control id " + controlId);
            isLongPressWithGestureDetector = true;
            Log.d(TAG, "@@[audio control], close audio if needed when hold move");
            if (needMakeAudio) {
                closeAudio();
            }
            controlComponentLongPressRunnable = new Runnable() {
                @Override
                public void run() {
                    byte[] control = {};
                    switch (controlId) {
                        case 1:
                            control[7] = 1;
                            byte[] right = EncodeUtils.base64Encode(control);
                            send(right);
                            break;
                        case 2:
                            control[7] = 2;
                            byte[] left = EncodeUtils.base64Encode(control);
                            send(left);
                            break;
                        case 3:
                            control[7] = 3;
                            byte[] down = EncodeUtils.base64Encode(control);
                            send(down);
                            break;
                        case 4:
                            control[7] = 4;
                            byte[] up = EncodeUtils.base64Encode(control);
                            send(up);
                            break;
                    }
                    Log.d(TAG, "@@, 持续移动字节码 = " + Arrays.toString(control));
                    controlComponentLongPressHandle.postDelayed(this, 400);
                }
            };
            controlComponentLongPressHandle.post(controlComponentLongPressRunnable);
        }
    }

    /**
     * Current repeating move task for the direction pads; null when none is running.
     */
    private Runnable controlComponentLongPressRunnable;
    private Handler controlComponentLongPressHandle;
    private TutkThreadPoolProxy recordingThreadPoolProxy;
    private GestureDetector controlForwardComponentGestureDetector;
    private GestureDetector controlBackComponentGestureDetector;
    private GestureDetector controlLeftComponentGestureDetector;
    private GestureDetector controlRightComponentGestureDetector;

    /**
     * Sends the stop command for direction codes 1 to 4, with the direction at index 7, and clears
     * the pressed highlight on the matching view. Codes 10, 11 and 12 only clear their highlight,
     * and other codes do nothing. The argument must be a decimal number string for
     * Integer.parseInt. The control_servo text is built only for the console print.
     */
    public void sendMoveStop(String topActionName) {
        byte[] moveByte = {};
        String move_stop = "control_servo,0,0,1," + topActionName + ",0";
        System.out.println("" + move_stop);
        Log.i(TAG, "sendMoveStop: " + topActionName);
        switch (Integer.parseInt(topActionName)) {
            case 1:
                Glide.with(this).clear(imageViewList.get(0));
                moveByte[7] = 1;
                send(EncodeUtils.base64Encode(moveByte));
                break;
            case 2:
                Glide.with(this).clear(imageViewList.get(1));
                moveByte[7] = 2;
                send(EncodeUtils.base64Encode(moveByte));
                break;
            case 3:
                Glide.with(this).clear(imageViewList.get(2));
                moveByte[7] = 3;
                send(EncodeUtils.base64Encode(moveByte));
                break;
            case 4:
                Glide.with(this).clear(imageViewList.get(3));
                moveByte[7] = 4;
                send(EncodeUtils.base64Encode(moveByte));
                break;
            case 10:
                Glide.with(this).clear(imageViewList.get(7));
                break;
            case 11:
                Glide.with(this).clear(imageViewList.get(8));
                break;
            case 12:
                Glide.with(this).clear(imageViewList.get(9));
                break;
            default:
                break;
        }
    }

    /**
     * Sends a move for direction 1 to 4, with the direction at index 7. Index 8 takes one value
     * for a single press and another while isLongClick is set. The control_servo text, ending in
     * 300 for 1 and 2 and in 1000 for 3 and 4, is only printed.
     */
    public void sendMove(String topActionName) {
        String top = "control_servo,0,0,1," + topActionName + ",1000";
        if (topActionName.equals("3") || topActionName.equals("4")) {
            top = "control_servo,0,0,1," + topActionName + ",1000";
        } else if (topActionName.equals("1") || topActionName.equals("2")) {
            top = "control_servo,0,0,1," + topActionName + ",300";
        }
        System.out.println("" + top);
        byte[] order = {};
        order[8] = !isLongClick ? (byte) 0xF4 : (byte) 0xB4;
        switch (topActionName) {
            case "1":
                Log.i(TAG, (!isLongClick ? "" : "") + "");
                order[7] = 1;
                break;
            case "2":
                Log.i(TAG, (!isLongClick ? "" : "") + "");
                order[7] = 2;
                break;
            case "3":
                Log.i(TAG, (!isLongClick ? "" : "") + "");
                order[7] = 3;
                break;
            case "4":
                Log.i(TAG, (!isLongClick ? "" : "") + "");
                order[7] = 4;
                break;
        }
        Log.w(TAG, Arrays.toString(order) + "");
        send(EncodeUtils.base64Encode(order));
    }

    /**
     * Watches the screen state through ScreenListener. When the screen turns off, isFinish is set
     * and the screen closes; onDestroy unregisters the listener.
     */
    private void Initialization_video() {
        screenListener = new ScreenListener(this);
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {
                isFinish = true;
                Log.i(TAG, "onScreenOff: ");
                finish();
            }

            @Override
            public void onUserPresent() {

            }
        });
    }


    /**
     * Wires listeners by the index order of imageViewList. Pads 0 to 3 use the gesture-based
     * OnControlTouchListener, 4 and 10 take snapshots, and 5, 6, 11 and 12 toggle recording. Views
     * 7 to 9 and 13 use OnTouchMove with codes 10, 11, 12 and 22. It runs only after permissions
     * are granted.
     */
    private void initEvents() {
        imageViewList.get(0).setOnTouchListener(new OnControlTouchListener(1));
        imageViewList.get(1).setOnTouchListener(new OnControlTouchListener(2));
        imageViewList.get(2).setOnTouchListener(new OnControlTouchListener(3));
        imageViewList.get(3).setOnTouchListener(new OnControlTouchListener(4));
        imageViewList.get(4).setOnClickListener(new CaptureOnClickListener());
        imageViewList.get(5).setOnClickListener(new RecordOnClickListener());
        imageViewList.get(6).setOnClickListener(new RecordOnClickListener());
        imageViewList.get(7).setOnTouchListener(new OnTouchMove(10));
        imageViewList.get(8).setOnTouchListener(new OnTouchMove(11));
        imageViewList.get(9).setOnTouchListener(new OnTouchMove(12));
        imageViewList.get(10).setOnClickListener(new CaptureOnClickListener());
        imageViewList.get(11).setOnClickListener(new RecordOnClickListener());
        imageViewList.get(12).setOnClickListener(new RecordOnClickListener());
        imageViewList.get(13).setOnTouchListener(new OnTouchMove(22));
        Log.i(TAG, "initEvents: doumao ");
    }

    /**
     * Snapshot handshake between CaptureOnClickListener and the snapshot callback. The click sets
     * the capture path, the callback sets the completed flag and the private path, and the delayed
     * check reads and resets all three.
     */
    private boolean isOnceSnapshotCompleted;
    private String onceCaptureSnapshotPath;
    private String onceSnapshotPrivatePath;

    private InterfaceCtrl.SimpleCameraListener snapshotCameraListener;


    private File mp4SaveFile;
    /**
     * Created on each recording start but started only after the SDK reports that recording began;
     * finishRecording and onDestroy cancel it and set it to null.
     */
    CountDownTimer videoRecordingCountDownTimer;

    /**
     * Toggles recording. Starting flips the buttons, prepares a file named by the current time
     * under the cache folder for mid, turns off two-way audio, rejects unsupported codecs, and
     * then starts recording on the pool thread for at most 30 minutes. Stopping is refused during
     * the first five countdown values, with a toast once counting has begun.
     */
    class RecordOnClickListener implements View.OnClickListener {

        final VideoActivity activity = VideoActivity.this;

        private RecordOnClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (!isRecording) {
                Log.i(TAG, "onClick: 开始录制视频");
                isRecording = true;
                ivVideoed.setVisibility(View.VISIBLE);
                ivVideo.setVisibility(View.INVISIBLE);
                takeVideoImageView.setVisibility(View.INVISIBLE);
                takeVideoPressedImageView.setVisibility(View.VISIBLE);
                ivVideo.setVisibility(View.GONE);
                ivVideoed.setVisibility(View.GONE);
                tv_record_video_time.setVisibility(View.VISIBLE);
                tv_record_video_time.setText(getString(R.string.RecordVideoPreparing));
                startRecordTime = System.currentTimeMillis();

                // Counts down from time, which is 30 at the start. Each tick shows the current
                // value and then decrements it, and on completion finishRecording stops the
                // recording. The click handler reads time to block early stops.
                videoRecordingCountDownTimer = new CountDownTimer(time * 1000, 1000) {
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
                // The file name is the current time in milliseconds with no extension, and it sits
                // in the same folder as the snapshot copies.
                mp4SaveFile = new File(TutkPath.PATH_RESOURCES_CACHE_PICTURE + File.separator + mid + File.separator + System.currentTimeMillis() + "");
                String filePath = TutkPath.PATH_RESOURCES_CACHE_PICTURE + File.separator + mid + File.separator;
                File file = new File(filePath);
                //判断文件夹是否存在,如果不存在则创建文件夹
                if (!file.exists()) {
                    boolean mkdirResult = file.mkdirs();
                    Log.e("沙盒创建文件", "文件不存在，创建" + (mkdirResult ? "" : ""));
                } else {
                    Log.e("沙盒创建文件", "文件存在，无需创建");
                }
                // Two-way audio is turned off before recording, and the speaker button is shown
                // released.
                if (needMakeAudio) {
                    needMakeAudio = false;
                    closeAudio();
                    speakerPressedImageView.setVisibility(View.INVISIBLE);
                    speakerImageView.setVisibility(View.VISIBLE);
                }
                int defaultChannelVideoCodecId = camera.TK_getVideoCodecId(0);
                Log.d(TAG, "@@, defaultChannelVideoCodecId = " + defaultChannelVideoCodecId + " and mp4SaveFile.getPath() = " + mp4SaveFile.getPath());
                // Only the listed codec ids are accepted. Any other value undoes the button
                // changes, clears isRecording and mp4SaveFile, and shows a toast before any
                // recording call is made.
                if (78 != defaultChannelVideoCodecId && 80 != defaultChannelVideoCodecId && 79 != defaultChannelVideoCodecId && 76 != defaultChannelVideoCodecId && 81 != defaultChannelVideoCodecId && 82 != defaultChannelVideoCodecId) {
                    Log.w(TAG, "onClick: 录制失败, 不支持的视频格式");
                    isRecording = false;
                    tv_record_video_time.setVisibility(View.INVISIBLE);
                    mp4SaveFile = null;
                    ivVideo.setVisibility(View.VISIBLE);
                    ivVideoed.setVisibility(View.INVISIBLE);
                    takeVideoImageView.setVisibility(View.VISIBLE);
                    takeVideoPressedImageView.setVisibility(View.INVISIBLE);
                    ivVideo.setVisibility(View.GONE);
                    ivVideoed.setVisibility(View.GONE);
                    ToastUtils.showToast(getString(R.string.toast_start_err) + ", 不支持的视频格式");
                    return;
                }
                camera.TK_startSoundToPhone(0, false);
                // The start runs on the pool thread with a limit of 1000 * 60 * 30 = 1,800,000 ms.
                // On success the camera listener is removed, so snapshot callbacks stay off during
                // recording; the startup delay is stored in interval and the countdown starts on
                // the UI thread. On failure the flag, the file and the buttons are reset.
                recordingThreadPoolProxy.submit(() -> {
                    boolean started = camera.TK_startRecordingForChannel(mp4SaveFile.getPath(), true, 0, 1000L * 60 * 30);
                    Log.d(TAG, "开启视频录制, started result = " + started);
                    if (started) {
                        camera.TK_setCameraListener(null);
                        interval = System.currentTimeMillis() - startRecordTime;
                        runOnUiThread(() -> {
                            if (videoRecordingCountDownTimer != null) {
                                videoRecordingCountDownTimer.start(); // 开启计时
                            }
                        });
                    } else {
                        Log.e(TAG, "");
                        isRecording = false;
                        new Handler(getMainLooper()).post(() -> tv_record_video_time.setVisibility(View.INVISIBLE));
                        mp4SaveFile = null;
                        runOnUiThread(() -> {
                            takeVideoImageView.setVisibility(View.VISIBLE);
                            takeVideoPressedImageView.setVisibility(View.INVISIBLE);
                        });
                    }
                });
            } else {
                // time stays at 30 until the first tick and then drops by one per tick, so a value
                // above 25 means fewer than five ticks have shown. A stop is then refused, and the
                // five-second toast appears only once counting has begun. From 25 down, a tap
                // finishes the recording.
                if (time > 25) {
                    if (30 != time) {
                        ToastUtils.showToast(R.string.RecordVideo5s);
                    }
                    return;
                } else {
                    finishRecording();
                }

            }
        }
    }

    /**
     * Cancels the countdown, resets time to 30 for the next recording and hides the timer text on
     * the caller's thread, which must be the UI thread because it changes a view; the stop itself
     * runs on the pool thread. After a successful stop, the snapshot listener is put back,
     * isRecording clears and the buttons are restored. If the stop reports failure, isRecording
     * stays true and the buttons are unchanged.
     */
    private void finishRecording() {
        if (videoRecordingCountDownTimer != null) {
            videoRecordingCountDownTimer.cancel();    // 取消计时
            videoRecordingCountDownTimer = null;
        }
        time = 30;
        tv_record_video_time.setVisibility(View.INVISIBLE);
        Log.i(TAG, "");
        // disconnect clears camera right after calling this, so the task keeps its own reference.
        Camera recordingCamera = camera;
        recordingThreadPoolProxy.submit(() -> {
            Log.i(TAG, interval + "");
            if (recordingCamera.TK_stopRecording(0)) {
                Log.i(TAG, "");
                // The snapshot listener, taken off while recording, is put back.
                recordingCamera.TK_setCameraListener(snapshotCameraListener);
                isRecording = false;
                boolean saved = mp4SaveFile != null && mp4SaveFile.exists();
                mp4SaveFile = null;
                runOnUiThread(() -> {
                    Log.i(TAG, "recording saved = " + saved);
                    takeVideoImageView.setVisibility(View.VISIBLE);
                    takeVideoPressedImageView.setVisibility(View.INVISIBLE);
                });
            }
        });
    }

    /**
     * Written from the pool thread and read on the UI thread; disconnect uses it to finish a
     * recording before the session closes.
     */
    private boolean isRecording = false;
    private long startRecordTime;
    private long interval;
    /**
     * Countdown value shown while recording; 30 means counting has not begun.
     */
    private int time = 30;

    /**
     * Sends a position command only when the new point is more than 30 pixels from the last sent
     * one on either axis. For example, after (100, 100) the point (120, 135) is sent because 35
     * exceeds 30, and it becomes the new reference, while (120, 125) would not be sent.
     */
    public void sendMoveCommand(int iX, int iY, final String feather, boolean isCamera, boolean isUP) {
        Log.i("", iX + "");
        Log.i("", iY + "");
        if (Math.abs(lastMoveX - iX) > 30 || Math.abs(lastMoveY - iY) > 30) {
            lastMoveX = iX;
            lastMoveY = iY;
            Log.i("", "");
            if (random == null) {
                random = new Random();
            }
            send(EncodeUtils.base64Encode(new byte[]{}));
        }
    }

    private Timer move__laster_timer = null;
    private Random random = null;

    /**
     * Touch handler that keeps sending positions while the finger is down. ACTION_DOWN seeds
     * currentX and currentY if they are zero and starts a Timer that calls sendMoveCommand every
     * period milliseconds. ACTION_MOVE updates the position the timer reads, and ACTION_UP cancels
     * the timer. The timer thread cancels itself once isFinish is set.
     */
    private class OnLasterTouchMove implements View.OnTouchListener {
        private final boolean isCamera;
        private final long period;
        private final boolean isUp;

        /**
         * @param period 两条控制指令事件间间隔时间
         */
        public OnLasterTouchMove(boolean isCamera, boolean isUP, long period) {
            this.isCamera = isCamera;
            this.isUp = isUP;
            this.period = period;
            Log.i(TAG, "OnLasterTouchMove: .............逗猫");
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Log.i(TAG, "onTouch=====currentX===" + currentX + "===currentY===" + currentY);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                float touchDownX = event.getX();
                float touchDownY = event.getY();
                if (currentX == 0) {
                    currentX = touchDownX;
                }
                if (currentY == 0) {
                    currentY = touchDownY;
                }
                Log.d(TAG, "MotionEvent.ACTION_DOWN=====touchDownX===" + touchDownX + "===touchDownY===" + touchDownY + "====currentX-==" + currentX + "==currentY==" + currentY);
                // Any previous timer is cancelled first, so only one timer sends through the
                // shared field at a time.
                if (null != move__laster_timer) {
                    move__laster_timer.cancel();
                    move__laster_timer = null;
                }
                move__laster_timer = new Timer();
                move__laster_timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (isFinish) {
                            if (null != move__laster_timer) {
                                move__laster_timer.cancel();
                                move__laster_timer = null;
                            }
                        } else {
                            Log.i(TAG, "isFinish====false=====currentX===" + currentX + "===currentY===" + currentY);
                            sendMoveCommand((int) currentX, (int) currentY, lasterOrFeather, isCamera, isUp);
                        }
                    }
                }, 0, period);//定时器周期
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                Log.i(TAG, "MotionEvent.ACTION_MOVE============");
                currentX = event.getX();
                currentY = event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                //松手时移除任务
                Log.i(TAG, "MotionEvent.ACTION_UP============");
                if (null != move__laster_timer) {
                    move__laster_timer.cancel();
                    move__laster_timer = null;
                }
            }
            return true;
        }

    }

    /**
     * Takes one snapshot. The button is disabled and swapped to its pressed image, and the SDK is
     * told to write the picture to a temporary path. 2025 ms later, a check reports success when
     * the private copy made by the snapshot callback exists, and the button is re-enabled through
     * BtnHandler message 3 after a further 25 ms.
     */
    private class CaptureOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Log.i(TAG, "onClick: 图片");
            Glide.with(VideoActivity.this).load(R.drawable.pictures).into(imageViewList.get(4));
            imageViewList.get(4).setEnabled(false);
            snapshotImageView.setVisibility(View.INVISIBLE);
            snapshotPressedImageView.setVisibility(View.VISIBLE);
            // The temporary path is stored in onceCaptureSnapshotPath before the SDK call, so the
            // completion callback knows which file to move.
            String captureSnapshotFile = TutkUtils.vavaCaptureResourcesPath(null);
            Log.e(TAG, "抓拍capturePath: " + captureSnapshotFile);
            onceCaptureSnapshotPath = captureSnapshotFile;
            String filePath = TutkPath.PATH_RESOURCES_TEMP_PICTURE + File.separator;
            File file = new File(filePath);
            Log.d("", file.getAbsolutePath());
            //判断文件夹是否存在,如果不存在则创建文件夹
            if (!file.exists()) {
                boolean mkdirResult = file.mkdirs();
                Log.e("", "文件不存在，创建" + (mkdirResult ? "" : ""));
            } else {
                Log.e("", "文件存在，无需创建");
            }
            if (file.exists()) {
                Log.e("", "文件创建成功");
            } else {
                Log.e("", "文件创建失败");
            }
            camera.TK_setSnapshot(0, captureSnapshotFile);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Success depends only on whether the private copy exists;
                    // isOnceSnapshotCompleted only decides whether the capture path is cleared
                    // here. Both fields are reset afterwards so that the next click does not see
                    // this snapshot's state.
                    boolean onceSnapshotPrivateExists = onceSnapshotPrivatePath != null && !"".equals(onceSnapshotPrivatePath) && new File(onceSnapshotPrivatePath).exists();
                    if (isOnceSnapshotCompleted && onceSnapshotPrivateExists) {
                        ToastUtils.showToast(R.string.toast_photo_success);
                    } else {
                        onceCaptureSnapshotPath = "";
                        if (onceSnapshotPrivateExists) {
                            ToastUtils.showToast(R.string.toast_photo_success);
                        } else {
                            ToastUtils.showToast(R.string.toast_photo_fail);
                        }
                    }
                    isOnceSnapshotCompleted = false;
                    onceSnapshotPrivatePath = "";
                    BtnHandler.sendEmptyMessageDelayed(3, 25);
                }
            }, 2025);
        }


    }

    /**
     * Treats the network as lost only when neither mobile nor Wi-Fi reports connected; the dialog
     * then offers to close the screen, and the flag records the state.
     */
    private class ConnectionChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if ((mobileNetworkInfo == null || !mobileNetworkInfo.isConnected()) && (wifiNetworkInfo == null || !wifiNetworkInfo.isConnected())) {
                Log.e(TAG, "网络连接不可用, @" + Thread.currentThread());
                showStopDialog();
                isNetworkConnected = false;
            } else {
                isNetworkConnected = true;
            }
        }
    }

    private ConnectionChangeReceiver connectionChangeReceiver;

    /**
     * Register to receive network change broadcasts.
     */
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        connectionChangeReceiver = new ConnectionChangeReceiver();
        registerReceiver(connectionChangeReceiver, filter);
    }

    /**
     * 网络中断时提示并关闭页面
     */
    private void showStopDialog() {
        new DefaultDialog.Builder()
                .tipsContent(R.string.dialog_neterr)
                .onSureClickListener(new DefaultDialog.OnSureClickListener() {
                    @Override
                    public void sure() {
                        finish();
                    }

                    @Override
                    public void cancel() {

                    }
                }).build().show(getSupportFragmentManager(), "");
    }

    /**
     * Initializes the IOTC layer with the license and private keys. Success connects through
     * startVideo, and failure closes the screen.
     */
    private void checkLicenseKey() {
        Camera.TK_initIOTCWithLicenseKey(VideoActivity.this, sdkLicensekey, pscPrivatekey, new TK_Listener() {
            @Override
            public void doInBackground() {
            }

            @Override
            public void success() {
                Log.i("IOTCamera", Thread.currentThread() + "");
                startVideo();
            }

            @Override
            public void failure(int errorCode) {
                Log.e("IOTCamera", errorCode + ", @" + Thread.currentThread());
                finish();
            }
        });
        isCameraTK_IOTCInited = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }


    private static final String sdkLicensekey = "";
    private static final String pscPrivatekey = "";
}
