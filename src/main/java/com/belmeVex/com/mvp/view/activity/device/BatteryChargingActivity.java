/*
 * Connects to a TUTK camera device, asks it for its charging status over IO control messages,
 * shows one of three status panels or the toggle depending on the status byte in the reply, and
 * lets the user switch charging with a toggle button. initDatas reads deviceId, deviceUrl and
 * devicePwd from the launching Intent and then starts SDK init; only the init success callback
 * creates the Camera, registers the listener and calls TK_connect. Listener callbacks do not touch
 * views directly: session state and frame info are posted to the handler as messages 0x65 and
 * 0x64, and status replies are applied through runOnUiThread. The first 0x64 message sends one
 * status request, guarded by seeChargingStatus. disconnect tears the session down and sets
 * tutkCamera to null, so it runs before each finish and again in onDestroy, and later calls do
 * nothing.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.EncodeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belmeVex.com.R;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.tutk.TutkReleaseHelper;
import com.belmeVex.com.utils.StringUtil;
import com.belmeVex.com.utils.TextStyleUtils;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.Region;
import com.tutk.IOTC.TUTKGlobalAPIs;
import com.tutk.IOTC.camera.InterfaceCtrl;
import com.tutk.utils.TK_Listener;

import java.util.Arrays;

/**
 * 设备电池充电界面
 */
public class BatteryChargingActivity extends BaseActivity {

    /**
     * Log tag; getCanonicalName gives the fully qualified class name.
     */
    private static final String TAG = BatteryChargingActivity.class.getCanonicalName();

    /**
     * SDKLicenseKey
     */
    private static final String sdkLicensekey = "";

    /**
     * Second key passed to TK_initIOTCWithLicenseKey together with sdkLicensekey.
     */
    private static final String pscPrivatekey = "";

    /**
     * Holder of the charging toggle: VISIBLE for status 0x00 and 0x01, GONE for 0x02 and 0x04.
     */
    @BindView(R.id.tv_battery_changing_action)
    FrameLayout batteryChangingAction;

    /**
     * Status 0x00 sets it checked and 0x01 sets it unchecked, both without firing commands; a user
     * change fires batteryChangingOperateCheckedChangeListener.
     */
    @BindView(R.id.tv_battery_changing_action_label)
    ToggleButton batteryChangingToggleButton;

    /**
     * VISIBLE only for status 0x00; INVISIBLE for 0x01 so it keeps its space, GONE for 0x02 and
     * 0x04.
     */
    @BindView(R.id.tv_battery_changing_content_banner)
    ImageView batteryChangingBanner;

    /**
     * Shown only for status 0x01.
     */
    @BindView(R.id.tv_battery_changing_pathfinding_container)
    ConstraintLayout batteryChangingPathfindingContainer;

    /**
     * Its drawable is loaded with Glide in initViews.
     */
    @BindView(R.id.tv_battery_changing_pathfinding)
    ImageView batteryChangingPathfindingImageView;

    /**
     * Shown only for status 0x02.
     */
    @BindView(R.id.tv_battery_changing_changing_container)
    RelativeLayout batteryChangingChangingContainer;

    /**
     * Its drawable is loaded with Glide in initViews.
     */
    @BindView(R.id.tv_battery_changing_changing)
    ImageView batteryChangingImageView;

    /**
     * Shown only for status 0x04.
     */
    @BindView(R.id.tv_battery_changing_end_container)
    ConstraintLayout batteryChangingEndContainer;

    /**
     * Set true as soon as checkLicenseKey has issued the init call, before success or failure is
     * known; onDestroy reads it to decide on TK_unInitIOTC.
     */
    private boolean isTUTKCameraIOTCInited;
    /**
     * Created in the init success callback and set back to null by disconnect; send and disconnect
     * check for null, so calls after teardown only log.
     */
    private Camera tutkCamera;

    /**
     * Kept so disconnect can unregister the same listener instance that was registered.
     */
    private InterfaceCtrl.SimpleIRegisterIOTCListener tutkRegisterIOTCListener;

    /**
     * Filled from Intent extras in initBundle; devicePwd must not be null when the connect runs,
     * since its bytes are base64-encoded for TK_connect.
     */
    private String deviceId, deviceUrl, devicePwd;

    /**
     * 是否已请求查看当前设备的充电状态
     */
    private boolean seeChargingStatus = false;

    /**
     * Set in onDestroy after disconnect; from then on the handler drops every message.
     */
    private boolean isDestroy;

    /**
     * Built with no Looper argument, so it runs on the thread that constructs the activity, the UI
     * thread; it handles what 0x65 (session state in arg1) and 0x64 (frame info) and returns false
     * in every case, so Handler's own handleMessage also runs.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        private Long zeroFrameRateBeginTimestamp;
        private Integer connectFailedRetryNumber;
        @Override
        public boolean handleMessage(Message msg) {
            // Messages queued before onDestroy can still be delivered; ignoring them keeps camera
            // calls from following teardown.
            if(BatteryChargingActivity.this.isDestroy) {
                return false;
            }

            // Posted by receiveSessionInfo with the raw result code in arg1.
            if (msg.what == 0x65) {
                // 连接状态消息;
                int resultCode = msg.arg1;
                // Any of these three states closes the screen; disconnect runs first so the camera
                // and session are released before finish.
                if (resultCode == Camera.CONNECTION_STATE_TIMEOUT
                        || resultCode == Camera.CONNECTION_STATE_CONNECT_FAILED
                        || resultCode == Camera.CONNECTION_STATE_DISCONNECTED) {
                    // 断开
                    Log.e(TAG, "連接断开-------resultCode: " + resultCode + ", @" + Thread.currentThread());

                    disconnect();

                    finish();
                } else if (resultCode == Camera.CONNECTION_STATE_CONNECTED) {
                    // 连接成功正在播放中;
                    tutkCamera.TK_start(0);

                    // Display starts on channel 0 after TK_start on the same channel; the
                    // listener's receiveFrameInfo callbacks then post 0x64, which sends the status
                    // request.
                    tutkCamera.TK_startShow(0, false, false, false);

                    // 获取声音类型
                    byte[] bs = AVIOCTRLDEFs.SMsgAVIoctrlGetAudioOutFormatReq.parseContent(0);
                    // Audio format request goes out as IO control type 810 on channel 0, while
                    // device commands in send use type 800.
                    tutkCamera.TK_sendIOCtrlToChannel(0, 810, bs);


                }
            } else if (msg.what == 0x64) {
                // 已经开始播放状态消息;
                if (!BatteryChargingActivity.this.seeChargingStatus) {
                    // Set before sending so only the first 0x64 message requests the status; later
                    // frame-info messages skip this branch.
                    BatteryChargingActivity.this.seeChargingStatus = true;

                    // 发送指令, 查看当前设备充电情况;
                    byte[] bs = EncodeUtils.base64Encode(new byte[]{});
                    // send does nothing but log if tutkCamera is already null.
                    send(bs);
                }
            }
            return false;
        }
    });

    private CompoundButton.OnCheckedChangeListener batteryChangingOperateCheckedChangeListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_changing;
    }

    /**
     * No presenter; the activity drives the camera itself.
     */
    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initViews() {

        // Back icon releases the session before finishing; onDestroy calls disconnect again, which
        // then finds a null camera and only logs.
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            disconnect();

            BatteryChargingActivity.this.finish();
        });

        // One typeface is loaded here and applied to the title, the three tip labels and the
        // toggle.
        Typeface typeface = TextStyleUtils.createTypeface(this, "pingfang_medium.ttf");
        TextView headerLabel = findViewById(R.id.iv_main_title);
        headerLabel.setTypeface(typeface);

        TextView batteryChangingPathfindingTip = findViewById(R.id.tv_battery_changing_pathfinding_tip);
        batteryChangingPathfindingTip.setTypeface(typeface);

        TextView batteryChangingMessageFinding = findViewById(R.id.tv_battery_changing_changing_tip);
        batteryChangingMessageFinding.setTypeface(typeface);

        TextView batteryChangingEndTip = findViewById(R.id.tv_battery_changing_end_tip);
        batteryChangingEndTip.setTypeface(typeface);

        // RESOURCE disk caching stores the decoded result of the drawables rather than their
        // source data.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        // Background is cleared so only the drawable loaded by Glide shows.
        this.batteryChangingPathfindingImageView.setBackground(null);
        Glide.with(this).load(R.drawable.tv_battery_changing_pathfinding).apply(options).into(this.batteryChangingPathfindingImageView);

        this.batteryChangingImageView.setBackground(null);
        Glide.with(this).load(R.drawable.tv_battery_changing_changing).apply(options).into(this.batteryChangingImageView);

        this.batteryChangingToggleButton.setTypeface(typeface);
        // Listener is also stored in a field so status updates can detach it, change the checked
        // state and reattach it without sending commands.
        this.batteryChangingToggleButton.setOnCheckedChangeListener(this.batteryChangingOperateCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each branch sends two commands through send, one after the other, on channel 0
                // as type 800.
                if (isChecked) {
                    Log.e(TAG, "sendDeviceStopCharging");
                    byte[] bs = EncodeUtils.base64Encode(new byte[]{});
                    send(bs);

                    bs = EncodeUtils.base64Encode(new byte[]{});
                    send(bs);
                } else {
                    Log.e(TAG, "sendDeviceCharging");
                    byte[] bs = EncodeUtils.base64Encode(new byte[]{});
                    send(bs);

                    bs = EncodeUtils.base64Encode(new byte[]{});
                    send(bs);
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        // Extras must be read before checkLicenseKey, whose success callback connects with
        // deviceUrl and devicePwd.
        initBundle();

        checkLicenseKey();
    }

    @Override
    protected void onDestroy() {
        // disconnect runs before isDestroy is set and before TK_unInitIOTC, so the camera session
        // is closed while the SDK is still initialised.
        super.onDestroy();
        this.handler.removeMessages(3);
        disconnect();

        this.isDestroy = true;
        // Only un-initialise when checkLicenseKey has issued the init call.
        if (this.isTUTKCameraIOTCInited) {
            Log.d(TAG, "@@IOTCamera Camera.TK_unInitIOTC(), @" + Thread.currentThread());
            Camera.TK_unInitIOTC();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity by default; disconnect releases the camera at
        // once rather than waiting for onDestroy.
        super.onBackPressed();
        disconnect();
        BatteryChargingActivity.this.finish();
    }

    /**
     * 获取界面参数
     */
    private void initBundle() {
        // A missing extra leaves its field null; deviceUrl and devicePwd are used without checks
        // by the connect call.
        Intent intent = getIntent();
        this.deviceId = intent.getStringExtra("deviceId");
        this.deviceUrl = intent.getStringExtra("deviceUrl");
        this.devicePwd = intent.getStringExtra("devicePwd");

        Log.d(TAG, "initBundle: deviceId = " + this.deviceId + ", deviceUrl = " + this.deviceUrl);
    }

    /**
     * 检测LicenseKey
     */
    private void checkLicenseKey() {

        // On success: create the camera if needed, set a session alive timeout of 20 and all
        // regions, register the listener and connect as user admin with the base64-encoded
        // password. On failure the screen closes. Init is issued here and the flag below is set
        // right after, before either callback.
        Camera.TK_initIOTCWithLicenseKey(BatteryChargingActivity.this, sdkLicensekey, pscPrivatekey, new TK_Listener() {
            @Override
            public void success() {
                Log.d(TAG, "@@IOTCamera, tutk init succeed");

                // Reuses an existing camera; disconnect sets it to null, so a new one is made
                // after teardown.
                if (tutkCamera == null) {
                    tutkCamera = new Camera();
                }

                // 设置session alive timeout time
                IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(20);

                TUTKGlobalAPIs.TUTK_Set_Region(Region.REGION_ALL);

                // Stored in tutkRegisterIOTCListener so disconnect can unregister this exact
                // instance.
                tutkCamera.TK_registerIOTCListener(tutkRegisterIOTCListener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {
                    @Override
                    public void receiveSessionInfo(Camera camera, int resultCode) {
                        super.receiveSessionInfo(camera, resultCode);

                        Log.d(TAG, "receiveSessionInfo: " + resultCode);

                        // Every result code goes to the handler, which finishes on timeout,
                        // connect-failed or disconnected and starts playback on connected.
                        Message msg = new Message();
                        msg.what = 0x65;
                        msg.arg1 = resultCode;
                        handler.sendMessage(msg);

                        // Codes 3 through 13 are only logged here except 10, which also
                        // disconnects and finishes on the UI thread; the handler message above is
                        // sent for all codes.
                        if (resultCode == 3 ||
                                resultCode == 4 ||
                                resultCode == 5 ||
                                resultCode == 6 ||
                                resultCode == 7 ||
                                resultCode == 8 ||
                                resultCode == 9 ||
                                resultCode == 10 ||
                                resultCode == 11 ||
                                resultCode == 12 ||
                                resultCode == 13) {
                            Log.i(TAG, "receiveSessionInfo: error code = " + resultCode);

                            if (resultCode == 10) {
                                BatteryChargingActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        disconnect();
                                        BatteryChargingActivity.this.finish();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void debugSessionInfo(Camera camera, int session) {
                        super.debugSessionInfo(camera, session);
                    }

                    @Override
                    public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNm,
                                                 int frameCount, int incompleteFrameCount) {
                        super.receiveFrameInfo(camera, avChannel, bitRate, frameRate, onlineNm, frameCount, incompleteFrameCount);

                        Log.d(TAG, "receiveFrameInfo: bitRate = " + bitRate);

                        // Frame statistics are bundled, but the handler reads only the message's
                        // what (0x64) to trigger the one-time status request.
                        Bundle bundle = new Bundle();
                        bundle.putLong("bitRate", bitRate);
                        bundle.putInt("frameRate", frameRate);
                        bundle.putInt("onlineNm", onlineNm);
                        bundle.putInt("frameCount", frameCount);
                        bundle.putInt("incompleteFrameCount", incompleteFrameCount);
                        Message msg = new Message();
                        msg.what = 0x64;
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] dataBytes) {
                        super.receiveIOCtrlData(camera, avChannel, avIOCtrlMsgType, dataBytes);

                        Log.d(TAG, "receiveIOCtrlData: " + Arrays.toString(dataBytes));

                        Log.i(TAG, "接收到的数据（Original）: " + Arrays.toString(dataBytes));
                        // Payload is base64-decoded first; only a decoded reply of exactly 9 bytes
                        // is treated as a status response, with the status at index 7.
                        byte[] bytes = EncodeUtils.base64Decode(dataBytes);
                        Log.i(TAG, "接收到的数据(Decoded): " + Arrays.toString(bytes));

                        if (bytes.length == 9) {
                            String hexStr = StringUtil.toHexString(bytes, (char) 0x00);
                            Log.i(TAG, "接收到的数据(Decoded): HEX string = " + hexStr);

                            // Replies whose hex form does not end in 88 are ignored.
                            if (hexStr != null && hexStr.startsWith("") && hexStr.endsWith("88")) {
                                // 0x03 sends another command, 0x01, 0x02 and 0x04 each pick one
                                // panel, 0x00 shows the toggle as checked; any other value changes
                                // nothing.
                                byte deviceChangingStatus = bytes[7];
                                Log.i(TAG, "接收到的数据, 当前设备充电状态: " + deviceChangingStatus);

                                // For 0x03 the command is sent straight from the callback; the UI
                                // is not touched.
                                if (0x03 == deviceChangingStatus) {
                                    byte[] bs = EncodeUtils.base64Encode(new byte[]{});
                                    send(bs);
                                } else if (0x01 == deviceChangingStatus || 0x02 == deviceChangingStatus || 0x04 == deviceChangingStatus) {
                                    // 充电状态: 寻路, 充电中; 充电结束;
                                    BatteryChargingActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Banner is hidden first for all three statuses; 0x02
                                            // and 0x04 then set it to GONE.
                                            BatteryChargingActivity.this.batteryChangingBanner.setVisibility(View.INVISIBLE);
                                            // Cast widens the byte; only 1, 2 or 4 reach here
                                            // because of the enclosing check, so no default case
                                            // is needed.
                                            switch ((int) deviceChangingStatus) {
                                                case 0x01:
                                                    // 显示按钮和寻路; 隐藏充电中和充电结束;
                                                    BatteryChargingActivity.this.batteryChangingAction.setVisibility(View.VISIBLE);
                                                    BatteryChargingActivity.this.batteryChangingToggleButton.setEnabled(true);
                                                    // Listener is detached while setChecked runs so
                                                    // syncing the toggle to the device state does not
                                                    // send commands back, then reattached.
                                                    BatteryChargingActivity.this.batteryChangingToggleButton.setOnCheckedChangeListener(null);
                                                    BatteryChargingActivity.this.batteryChangingToggleButton.setChecked(false);
                                                    BatteryChargingActivity.this.batteryChangingToggleButton.setOnCheckedChangeListener(BatteryChargingActivity.this.batteryChangingOperateCheckedChangeListener);

                                                    BatteryChargingActivity.this.batteryChangingPathfindingContainer.setVisibility(View.VISIBLE);
                                                    BatteryChargingActivity.this.batteryChangingChangingContainer.setVisibility(View.GONE);
                                                    BatteryChargingActivity.this.batteryChangingEndContainer.setVisibility(View.GONE);
                                                    break;
                                                case 0x02:
                                                    // 隐藏; 显示充电中;
                                                    BatteryChargingActivity.this.batteryChangingAction.setVisibility(View.GONE);
                                                    BatteryChargingActivity.this.batteryChangingBanner.setVisibility(View.GONE);

                                                    BatteryChargingActivity.this.batteryChangingPathfindingContainer.setVisibility(View.GONE);
                                                    BatteryChargingActivity.this.batteryChangingChangingContainer.setVisibility(View.VISIBLE);
                                                    BatteryChargingActivity.this.batteryChangingEndContainer.setVisibility(View.GONE);
                                                    break;
                                                case 0x04:
                                                    // 隐藏; 显示充电结束;
                                                    BatteryChargingActivity.this.batteryChangingAction.setVisibility(View.GONE);
                                                    BatteryChargingActivity.this.batteryChangingBanner.setVisibility(View.GONE);

                                                    BatteryChargingActivity.this.batteryChangingPathfindingContainer.setVisibility(View.GONE);
                                                    BatteryChargingActivity.this.batteryChangingChangingContainer.setVisibility(View.GONE);
                                                    BatteryChargingActivity.this.batteryChangingEndContainer.setVisibility(View.VISIBLE);
                                                    break;
                                            }
                                        }
                                    });
                                } else if (0x00 == deviceChangingStatus) {
                                    // check 充电状态
                                    BatteryChargingActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            BatteryChargingActivity.this.batteryChangingAction.setVisibility(View.VISIBLE);
                                            BatteryChargingActivity.this.batteryChangingBanner.setVisibility(View.VISIBLE);
                                            BatteryChargingActivity.this.batteryChangingToggleButton.setEnabled(true);
                                            // Same detach-set-reattach step as for 0x01, but the
                                            // toggle ends checked.
                                            BatteryChargingActivity.this.batteryChangingToggleButton.setOnCheckedChangeListener(null);
                                            BatteryChargingActivity.this.batteryChangingToggleButton.setChecked(true);
                                            BatteryChargingActivity.this.batteryChangingToggleButton.setOnCheckedChangeListener(BatteryChargingActivity.this.batteryChangingOperateCheckedChangeListener);

                                            BatteryChargingActivity.this.batteryChangingPathfindingContainer.setVisibility(View.GONE);
                                            BatteryChargingActivity.this.batteryChangingChangingContainer.setVisibility(View.GONE);
                                            BatteryChargingActivity.this.batteryChangingEndContainer.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void debugIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, int type, byte[] dataBytes) {
                        super.debugIOCtrlData(camera, avChannel, avIOCtrlMsgType, type, dataBytes);
                    }
                });
                tutkCamera.TK_removeAllCmd();
                // getBytes uses the platform default charset before base64 encoding; a null
                // devicePwd throws here.
                tutkCamera.TK_connect(deviceUrl, "admin", EncodeUtils.base64Encode2String(devicePwd.getBytes()));
            }

            @Override
            public void failure(int timeout) {
                // Logs the value passed to failure and closes the screen without calling
                // disconnect.
                Log.e(TAG, timeout + "");
                BatteryChargingActivity.this.finish();
            }

            @Override
            public void doInBackground() {
            }
        });

        Log.d(TAG, "@@IOTCamera Camera.TK_initIOTCWithLicenseKey(), @" + Thread.currentThread());
        // Set once the init call is issued, whatever callback follows, so onDestroy un-initialises
        // in either case.
        this.isTUTKCameraIOTCInited = true;
    }

    /**
     * Teardown order: unregister the listener so no more callbacks post messages, send IO control
     * 767 with one zero byte, signal IO control exit and stop channel 0, release the AV client,
     * disconnect, then close the session id read at the start. Setting tutkCamera to null makes
     * every later call only log.
     */
    private void disconnect() {
        Log.d(TAG, "disconnect，disconnect, @" + Thread.currentThread());
        if (tutkCamera != null) {
            int sid = tutkCamera.getMSID();

            tutkCamera.TK_unregisterIOTCListener(tutkRegisterIOTCListener);

            tutkCamera.TK_sendIOCtrlToChannel(0, 767,
                    new byte[1]);
            TutkReleaseHelper.signalCameraIoCtrlExit(tutkCamera, 0, TAG, "BatteryChargingActivity disconnect");
            tutkCamera.TK_stop(0);
            TutkReleaseHelper.releaseAvClient(tutkCamera, 0, TAG, "BatteryChargingActivity disconnect");
            tutkCamera.TK_disconnect();
            // A negative id means there is no session to close; a failed close is logged and
            // teardown still ends by nulling the camera.
            if (sid >= 0) {
                try {
                    IOTCAPIs.IOTC_Session_Close(sid);
                    Log.d(TAG, "IOTC_Session_Close sid=" + sid);
                } catch (Exception e) {
                    Log.e(TAG, "IOTC_Session_Close failed, sid=" + sid, e);
                }
            }
            tutkCamera = null;
        }
    }

    /**
     * Public so code outside the activity can run disconnect.
     */
    public void releaseAvBeforeAccountKickout() {
        disconnect();
    }

    /**
     * 发送IO控制指令
     */
    private void send(byte[] bytes) {
        // Every device command goes on channel 0 as IO control type 800; with a null camera
        // (before init success or after disconnect) the bytes are only logged.
        Log.d(TAG, "send，bytes = " + Arrays.toString(bytes) + ", @" + Thread.currentThread());
        if (tutkCamera != null) {
            tutkCamera.TK_sendIOCtrlToChannel(0, 800, bytes);
        }
    }

}
