/*
 * Handles the live-video screen's handler messages: what 100 carries stream statistics in a
 * Bundle, and what 101 carries a connection state in arg1. Statistics messages update the fps and
 * bitrate labels, dismiss dialogs on the first healthy report, and start device-status polling
 * once. After more than 8 seconds of zero frame rate, they release the camera and reconnect.
 * Connection states either start channel 0 and the monitor, or release and reconnect. All
 * reconnect paths share one failure counter: the first three failures restart video after 125 ms,
 * and later ones ask the user through a dialog. A nonzero frame rate or a connected state clears
 * the counter.
 */
package com.belmeVex.com.mvp.view.activity.device;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.EncodeUtils;
import com.belmeVex.com.R;
import com.belmeVex.com.mvp.view.dialog.DefaultDialog;
import com.belmeVex.com.utils.ToastUtils;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IRegisterIOTCListener;

import java.util.Date;

class StreamMessageCallback implements Handler.Callback {

    final NewVideoActivity activity;
    /**
     * Carries the MyRunnable status-query chain; the chain is first posted 1 second after the
     * first statistics message.
     */
    private Handler mHandler;
    /**
     * Used only by MyRechargingRunnable, which reposts itself every 10 seconds.
     */
    private Handler mRechargingHandler;
    /**
     * Null means no zero-frame period is being timed; set on the first zero report and cleared by
     * a nonzero rate, a triggered retry or active fisheye frames.
     */
    private Long zeroFrameRateBeginTimestamp;//帧率为0的开始时间
    /**
     * Null means no failures counted; shared by the zero-frame, disconnect and poor-network paths,
     * so failures of different kinds add up toward the same limit of three.
     */
    private Integer connectFailedRetryNumber;//重试次数

    StreamMessageCallback(final NewVideoActivity activity) {
        this.activity = activity;
        // The no-argument Handler binds to the constructing thread's Looper, so this object must
        // be created on a thread that has one, such as the UI thread.
        mHandler = new Handler();
        mRechargingHandler = new Handler();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false from a Handler.Callback lets the Handler's own handleMessage run as
        // well; true is returned only on the early exits further down.
        if (activity.isDestroy) {
            return false;
        }
        // While the live session is being released or the activity is finishing, every message is
        // dropped, so no reconnect or UI update can start during teardown.
        if (activity.isLiveSessionReleaseRequested || activity.isLiveSessionReleasing || activity.isFinishing()) {
            NewVideoActivity.logStream("handler ignored during live release: what=" + msg.what
                    + ", releaseRequested=" + activity.isLiveSessionReleaseRequested
                    + ", releasing=" + activity.isLiveSessionReleasing
                    + ", finishing=" + activity.isFinishing());
            return false;
        }

        if (msg.what == 100) {
            final Bundle bundle = msg.getData();
            // The online-count key is read as "onlineNm"; it must match the key used by whoever
            // builds this Bundle.
            final long bitRate = bundle.getLong("bitRate");
            final int frameRate = bundle.getInt("frameRate");
            final int onlineNum = bundle.getInt("onlineNm");
            int frameCount = bundle.getInt("frameCount");
            final int incompleteFrameCount = bundle.getInt("incompleteFrameCount");
            // A report counts as healthy only when bitrate, frame rate, online count and frame
            // count are all positive. The first such report dismisses the connecting dialogs and
            // toasts success; later ones only hide the mask view.
            if (bitRate > 0 && frameRate > 0 && onlineNum > 0 && frameCount > 0) {
                if (activity.isFirst) {
                    FragmentManager fm = activity.getSupportFragmentManager();
                    //取消弹框
                    activity.dismissAllDialogs(fm);
                    //提示
                    ToastUtils.showToast(activity.getString(R.string.connect_succeed));
                    activity.isFirst = false;
                }
                else {
                    if (activity.maskView != null) {
                        activity.maskView.setVisibility(View.GONE);
                    }
                }
            } else {
                // Increments only the local copy, which feeds the log lines below; the Bundle is
                // not changed.
                frameCount++;
                Log.i("VideoActivity_IOTCamera", "@@handleMessage(100): frameCount = " + frameCount);
            }


            // Runs once per seeBattery reset. It sends a status query, schedules the first
            // MyRunnable poll 1 second later, starts power polling and sends a power query.
            if (!activity.seeBattery) {
                Log.e("VideoActivity_IOTCamera", "handleMessage: device status query failed");
                activity.seeBattery = true;
                byte[] bytes = EncodeUtils.base64Encode(new byte[]{});
                activity.send(bytes);
                mHandler.postDelayed(new MyRunnable(), 1000);
                activity.startLivePowerStatusPolling("first frame statistics");
                byte[] power = EncodeUtils.base64Encode(new byte[]{});
                activity.send(power);
                // Rotates the monitor 180 degrees around the centre of its measured size over 215
                // ms; fillAfter keeps it rotated after the animation ends.
                Animation mAnim = new RotateAnimation(0, 180, activity.monitor.getMeasuredWidth() / 2F, activity.monitor.getMeasuredHeight() / 2F);
                mAnim.setDuration(215);
                mAnim.setFillAfter(true);
                activity.monitor.startAnimation(mAnim);
            }
            if (frameRate == 0) {
                Log.i("VideoActivity_IOTCamera", "frameRate:00000000 ");
                // If the app's fisheye decoder still receives compressed frames, the SDK's zero
                // count is ignored and the timer is cleared. Returning true here also skips the
                // label update.
                if (activity.isFisheyeCompressedStreamActive()) {
                    zeroFrameRateBeginTimestamp = null;
                    NewVideoActivity.logStream("skip reconnect: fisheye frames active despite SDK frameRate=0"
                            + ", lastFrameAgeMs=" + (System.currentTimeMillis() - activity.lastFisheyeCompressedFrameTimeMs)
                            + ", bitRate=" + bitRate + ", onlineNm=" + onlineNum
                            + ", frameCount=" + frameCount + ", incompleteFrameCount=" + incompleteFrameCount);
                    return true;
                }
                // The first zero report only starts the timer; a retry needs a later zero report
                // more than 8000 ms after it. Example: zeros at t=0, t=5000 and t=9000 start the
                // timer, do nothing, then trigger a retry (9000 > 8000). Both calls read the same
                // wall clock.
                if (zeroFrameRateBeginTimestamp == null) {
                    zeroFrameRateBeginTimestamp = new Date().getTime();
                } else if (8_000L < (System.currentTimeMillis() - zeroFrameRateBeginTimestamp)) {
                    zeroFrameRateBeginTimestamp = null;
                    if (connectFailedRetryNumber == null) {
                        connectFailedRetryNumber = 1;
                    } else {
                        connectFailedRetryNumber++;
                    }
                    // The laser-mode toggles are re-enabled on the UI thread, and only when their
                    // row is visible and the activity is still alive.
                    activity.runOnUiThread(() -> {
                        if (!activity.isDestroy && !activity.isFinishing() && activity.llLaserModeItem.getVisibility() == View.VISIBLE) {
                            activity.tbLaserModeLightAlways.setEnabled(true);
                            activity.tbLaserModeFlashSlowly.setEnabled(true);
                            activity.tbLaserModeFlashFast.setEnabled(true);
                        }
                    });
                    // The camera is released before any restart, so startVideo runs against a
                    // fresh session.
                    activity.releaseCameraForReconnect("frame rate zero retry");
                    // Counts 1 to 3 restart automatically after 125 ms. From the fourth failure
                    // on, the counter stays above 3 until a nonzero frame rate or connected state
                    // clears it, so each further failure goes straight to the prompt. The prompt's
                    // confirm button restarts after 125 ms, and cancel does nothing.
                    if (3 >= connectFailedRetryNumber) {
                        activity.runOnUiThread(() -> {
                            new Handler().postDelayed(() -> {
                                //打开视频
                                activity.startVideo();
                            }, 125);
                        });
                    } else {
                        activity.showDialog();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new DefaultDialog.Builder()
                                        .tipsContent(R.string.connect_poor_wifi_network)
                                        .onSureClickListener(new DefaultDialog.OnSureClickListener() {
                                            @Override
                                            public void sure() {
                                                new Handler().postDelayed(() -> {
                                                    //打开视频
                                                    activity.startVideo();
                                                }, 125);
                                            }

                                            @Override
                                            public void cancel() {
                                            }
                                        }).build().show(activity.getSupportFragmentManager(), "");
                            }
                        });

                    }
                    // Returning true skips the log and label update for this report.
                    return true;
                }
            } else {
                // Any nonzero frame rate counts as recovery: the timer and the shared retry
                // counter both reset.
                zeroFrameRateBeginTimestamp = null;
                connectFailedRetryNumber = null;
            }
            Log.w("VideoActivity_IOTCamera", "" + activity.connectMode() + "" + frameRate + "" + bitRate + "" + onlineNum + "" + frameCount + "，未完成帧数:" + incompleteFrameCount + "，Resend:" + (activity.camera == null ? -1 : activity.camera.getbResend()) + ", @" + Thread.currentThread());

            // Labels are refreshed for every report that gets this far, including zero-rate
            // reports still inside the 8-second window.
            String streamRateText = activity.formatStreamRate(bitRate);
            activity.tvFps.setText(String.format(activity.getString(R.string.video_fps_mode_format), frameRate, streamRateText, activity.connectMode()));
            activity.videoFpsLabel.setText(streamRateText);
        } else if (msg.what == 101) {
            final int resultCode = msg.arg1;
            // A disconnect or failed connection is ignored while fisheye frames still arrive;
            // otherwise it dismisses the dialog, releases the camera and counts one failure.
            if (resultCode == Camera.CONNECTION_STATE_DISCONNECTED //close connection
                    || resultCode == Camera.CONNECTION_STATE_CONNECT_FAILED //failed connection
            ) {
                Log.e("VideoActivity_IOTCamera", "連接断开-------resultCode: " + resultCode + ", @" + Thread.currentThread());

                if (activity.isFisheyeCompressedStreamActive()) {
                    NewVideoActivity.logStream("skip reconnect: fisheye frames active despite connection state=" + resultCode
                            + ", lastFrameAgeMs=" + (System.currentTimeMillis() - activity.lastFisheyeCompressedFrameTimeMs)
                            + ", msid=" + (activity.camera == null ? -1 : activity.camera.getMSID())
                            + ", mode=" + activity.connectMode());
                    return true;
                }
                activity.disMissDialog();
                activity.releaseCameraForReconnect("connection state retry " + resultCode);
                if (connectFailedRetryNumber == null) {
                    connectFailedRetryNumber = 1;
                } else {
                    connectFailedRetryNumber++;
                }
                if (3 >= connectFailedRetryNumber) {
                    // Within the limit, the loading dialog is shown and video restarts 125 ms
                    // later on a handler created on the UI thread.
                    activity.runOnUiThread(() -> {
                        activity.showDialog();
                        new Handler().postDelayed(() -> {
                            //打开视频
                            activity.startVideo();
                        }, 125);
                    });
                } else {
                    // The device is remembered as offline only once the automatic retries are used
                    // up, just before the manual-retry prompt.
                    activity.rememberOnline(false);
                    activity.showDialog();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new DefaultDialog.Builder()
                                    .tipsContent(R.string.connect_poor_wifi_network)
                                    .onSureClickListener(new DefaultDialog.OnSureClickListener() {
                                        @Override
                                        public void sure() {
                                            new Handler().postDelayed(() -> {
                                                //打开视频
                                                activity.startVideo();
                                            }, 125);
                                        }

                                        @Override
                                        public void cancel() {
                                        }
                                    }).build().show(activity.getSupportFragmentManager(), "");
                        }
                    });
                }
            } else if (2 == resultCode) {
                Log.d("VideoActivity_IOTCamera", "" + activity.connectMode() + ", @" + Thread.currentThread());
                connectFailedRetryNumber = null;
                activity.deviceMaxSessionRetryCount = 0;
                activity.rememberOnline(true);
                activity.initAudioFormat(); // 初始化音频编码格式
                final Camera connectedCamera = activity.camera;
                NewVideoActivity.logStream("connected: start channel/show, channel=0, msid=" + (connectedCamera == null ? -1 : connectedCamera.getMSID()) + ", mode=" + activity.connectMode());
                // Set before the channel starts, so the app's decoder accepts frames from the
                // start of the session.
                activity.fisheyeDecoderAcceptingFrames = true;
                activity.camera.TK_start(0);  // Camera.DEFAULT_AV_CHANNEL:0-3
                NewVideoActivity.logStream("after TK_start: channel=0");
                // In fisheye mode, raw frame receive and frame-data output are enabled instead of
                // the SDK's show pipeline. Each call has its own try, so a failure in one does not
                // stop the other.
                if (activity.fisheyePanoramaEnabled) {
                    try {
                        activity.camera.TK_startRecvFrame(0, true);
                        NewVideoActivity.logStream("fisheye TK_startRecvFrame enabled: channel=0, resend=true");
                    } catch (Exception e) {
                        NewVideoActivity.logStreamError("fisheye TK_startRecvFrame failed: " + e.getMessage());
                    }
                    try {
                        activity.camera.TK_setOutputFrameData(0, true);
                        NewVideoActivity.logStream("fisheye output frame data enabled: channel=0");
                    } catch (Exception e) {
                        NewVideoActivity.logStreamError("fisheye output frame data enable failed: " + e.getMessage());
                    }
                    NewVideoActivity.logStream("fisheye use app decoder renderer: channel=0, skip TK_startShow");
                } else {
                    // Otherwise the SDK renders channel 0 itself, with all three flags false, as
                    // the log line below records.
                    activity.camera.TK_startShow(0, false, false, false);
                    NewVideoActivity.logStream("after TK_startShow: channel=0, send1ff=false, softwareDecode=false, dropPFrame=false");
                }
                // 请求音频格式
                NewVideoActivity.logStream("send audio format req: channel=0, ioCtrl=0x" + Integer.toHexString(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETAUDIOOUTFORMAT_REQ));
                int si = AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETAUDIOOUTFORMAT_REQ;
                var getAudioOutFormatReq = AVIOCTRLDEFs.SMsgAVIoctrlGetAudioOutFormatReq.parseContent(0);
                // Asks the device for its audio output format on channel 0; the reply arrives as
                // IO control data through the monitor listener set below.
                activity.camera.TK_sendIOCtrlToChannel(0, si, getAudioOutFormatReq);
                activity.applyRemoteAudioPlaybackState();
                // Of the session states, only the connected state acts, calling connectType; every
                // IO control message is forwarded to the activity's handleMonitorCtrlData.
                activity.monitor.TK_setMonitorListener(new IRegisterIOTCListener() {
                    @Override
                    public void receiveSessionState(final Camera camera, int errorCode) {
                        final int status = errorCode;
                        switch (status) {
                            case Camera.CONNECTION_STATE_CONNECTING: {
                                break;
                            }
                            case Camera.CONNECTION_STATE_CONNECTED: {
                                //提示连接成功
                                activity.connectType();
                                break;
                            }
                            case Camera.CONNECTION_STATE_DISCONNECTED: {
                                break;
                            }
                            case Camera.CONNECTION_STATE_CONNECT_FAILED:
                            case Camera.CONNECTION_STATE_TIMEOUT:
                            case Camera.CONNECTION_STATE_UNKNOWN_DEVICE:
                            case Camera.CONNECTION_STATE_UNSUPPORTED:
                            case Camera.CONNECTION_STATE_WRONG_PASSWORD:
                            default: {
                                break;
                            }
                        }
                    }

                    @Override
                    public void receiveIOCtrlData(final Camera camera, int sessionChannel, int avIOCtrlMsgType, byte[] data) {
                        activity.handleMonitorCtrlData(camera, sessionChannel, avIOCtrlMsgType, data);
                    }
                });
                NewVideoActivity.logStream("attach monitor camera: channel=0, monitorNull=" + (activity.monitor == null) + ", cameraNull=" + (activity.camera == null));
                // The monitor view is attached to the camera only in non-fisheye mode, matching
                // the TK_startShow choice above.
                if (activity.fisheyePanoramaEnabled) {
                    NewVideoActivity.logStream("fisheye skip monitor TK_attachCamera: channel=0");
                } else {
                    activity.monitor.TK_attachCamera(activity.camera, 0);
                }
            } else if (12 == resultCode) {
                if (activity.isFisheyeCompressedStreamActive()) {
                    NewVideoActivity.logStream("skip reconnect: fisheye frames active despite poor network state"
                            + ", lastFrameAgeMs=" + (System.currentTimeMillis() - activity.lastFisheyeCompressedFrameTimeMs)
                            + ", msid=" + (activity.camera == null ? -1 : activity.camera.getMSID())
                            + ", mode=" + activity.connectMode());
                    return true;
                }
                activity.disMissDialog();
                activity.releaseCameraForReconnect("poor network retry");
                if (connectFailedRetryNumber == null) {
                    connectFailedRetryNumber = 1;
                } else {
                    connectFailedRetryNumber++;
                }
                if (3 >= connectFailedRetryNumber) {
                    activity.runOnUiThread(() -> {
                        activity.showDialog();
                        new Handler().postDelayed(() -> {
                            //打开视频
                            activity.startVideo();
                        }, 125);
                    });
                } else {
                    new DefaultDialog.Builder()
                            .tipsContent(R.string.connect_poor_wifi_network)
                            .onSureClickListener(new DefaultDialog.OnSureClickListener() {
                                @Override
                                public void sure() {
                                    new Handler().postDelayed(() -> {
                                        //打开视频
                                        activity.startVideo();
                                    }, 125);
                                }

                                @Override
                                public void cancel() {
                                }
                            }).build().show(activity.getSupportFragmentManager(), "");
                }
            }
        }
        // Reached for handled statistics and connection messages and for any other what value;
        // false lets the Handler's own handleMessage also see them.
        return false;
    }

    // 周期性查询设备状态：未获取电量时每10秒，获取后每30秒
    // The queries end when the screen stops; the first frame statistics after a restart start them again.
    class MyRunnable implements Runnable {

        @Override
        public void run() {
            // Once the screen is stopped, no new instance is posted, so the chain ends here.
            if (activity.isStop) {
                return;
            }
            if (!activity.isGetBatty) {

                byte[] bytes = EncodeUtils.base64Encode(new byte[]{});
                activity.send(bytes);
                // Each run posts a new instance, so only one poll is pending at a time for this
                // chain.
                mHandler.postDelayed(new MyRunnable(), 10000);
            } else {
                byte[] bytes = EncodeUtils.base64Encode(new byte[]{});
                activity.send(bytes);
                mHandler.postDelayed(new MyRunnable(), 30000);
            }
        }
    }

    /**
     * Sends a status query and a power query every 10 seconds until the screen stops; each run
     * posts a fresh instance on mRechargingHandler.
     */
    class MyRechargingRunnable implements Runnable {

        @Override
        public void run() {
            if (activity.isStop) {
                return;
            }
            NewVideoActivity.logStream("periodic charging status poll");
            byte[] bytes = EncodeUtils.base64Encode(new byte[]{});
            activity.send(bytes);
            byte[] power = EncodeUtils.base64Encode(new byte[]{});
            activity.send(power);
            mRechargingHandler.postDelayed(new MyRechargingRunnable(), 10000);
        }
    }

}
