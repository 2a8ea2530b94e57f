/*
 * Manages one TUTK camera connection for playback. connect builds a fresh Camera, registers IOTC
 * and frame-info listeners, arms a 30-second timeout and logs in, and SDK callbacks then move the
 * state from CONNECTING to CONNECTED or FAILED and start the control channel. Once connected,
 * callers send IO control commands on the control channel, open a playback channel and optionally
 * route its audio to the phone. Observer notifications are posted to the main looper, except frame
 * info, which goes out on the callback thread. cleanupCamera detaches the current camera under
 * cameraLock and then tears down channels, listeners, connection and session, and callbacks from a
 * camera that is no longer current are dropped.
 */
package com.belmeVex.com.tutk.playback;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.EncodeUtils;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.tutk.TutkReleaseHelper;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.Region;
import com.tutk.IOTC.TUTKGlobalAPIs;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TutkPlaybackSession {
    /**
     * Read by connect when it arms the timeout. If the session is still CONNECTING when it fires,
     * the state becomes FAILED with code 6 and the camera is cleaned up.
     */
    private static final long CONNECT_TIMEOUT_MS = 30_000L;
    /**
     * Passed as the fourth TK_connect argument for every device type except "Meijia", and written
     * to the connect log line.
     */
    private static final String DEFAULT_AUTH_KEY = "00000000";

    /**
     * Every callback except onFrameInfo is invoked on the main thread. onFrameInfo runs
     * synchronously on whichever thread the SDK delivers frame info.
     */
    public interface Observer {
        void onConnectionStateChanged(PlaybackConnectionState state, int resultCode);

        void onControlChannelStarted();

        void onControlChannelStartFailed(int reason);

        void onIoCtrlReceived(int channel, int ioCtrlType, byte[] data);

        void onFrameInfo(byte[] frameInfo);
    }

    /**
     * Every state, control-channel and IO control notification is posted through this handler, and
     * it also runs the connect timeout.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Observers are added and removed from any thread while main-thread loops iterate the list. A
     * copy-on-write list keeps those loops free of concurrent-modification errors.
     */
    private final List<Observer> observers = new CopyOnWriteArrayList<>();
    private final Runnable connectTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable is cancelled on CONNECTED, on failure and on cleanup. This check also
            // makes a late run a no-op once the state has moved on.
            if (connectionState == PlaybackConnectionState.CONNECTING) {
                PlaybackLog.e("[TIMEOUT]", "ERR_CONNECT_FAILED timeout state=" + PlaybackLog.cameraConnectionStateName(1));
                setConnectionState(PlaybackConnectionState.FAILED, 6);
                // The argument is false because FAILED was just posted. Passing true would post a
                // second DISCONNECTED change for the same attempt.
                cleanupCamera("connect timeout", false);
            }
        }
    };

    /**
     * Null when there is no session. A new instance is made on each connect, and isStaleCallback
     * compares callbacks against it by identity.
     */
    private Camera camera;
    /**
     * Kept in plain form. getAvPassword re-encodes it exactly as connect does, and cleanup sets it
     * to null.
     */
    private String currentPassword;
    /**
     * Guards the snapshot-and-clear in cleanupCamera and the camera read in isStaleCallback. Once
     * cleanup has run, any callback from the old camera is seen as stale.
     */
    private final Object cameraLock = new Object();
    private InterfaceCtrl.SimpleIRegisterIOTCListener iotcListener;
    private InterfaceCtrl.SimpleIRegisterFrameInfoListener frameInfoListener;

    private PlaybackConnectionState connectionState = PlaybackConnectionState.IDLE;
    /**
     * Assigned only here, so the control channel is always 0. Every channel-match check in the
     * listeners compares against it.
     */
    private int controlChannel = 0;
    /**
     * A value of -1 means no playback channel is open. cleanupCamera and stopPlaybackChannel only
     * tear down the channel when it is non-negative.
     */
    private int playbackChannel = -1;
    /**
     * Set by whichever of receiveChannelInfo or retStartChannel reports success first, so
     * onControlChannelStarted fires once per connection. Cleanup resets it.
     */
    private boolean controlChannelStarted;
    private boolean playbackAudioStarted;
    /**
     * Nothing resets this flag, so the warning is logged once per session object, not once per
     * connection.
     */
    private boolean frameTagWarningLogged;

    /**
     * The contains check (equals-based) stops a repeated add from delivering every event twice to
     * the same observer.
     */
    public void addObserver(Observer observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    /**
     * A null or empty uid or a null password posts FAILED with code 8 and returns, leaving any
     * existing connection untouched. An empty password is accepted.
     */
    public void connect(String uid, String password) {
        if (uid == null || uid.length() == 0 || password == null) {
            PlaybackLog.e("[SESSION]", "ERR_DEVICE_INFO_MISSING uid/password empty");
            setConnectionState(PlaybackConnectionState.FAILED, 8);
            return;
        }
        // Tears down any previous camera first. If the old state was not IDLE, observers receive
        // DISCONNECTED before this attempt's CONNECTING.
        disconnect();
        currentPassword = password;
        camera = new Camera();
        iotcListener = createIotcListener();
        frameInfoListener = createFrameInfoListener();

        IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(20);
        TUTKGlobalAPIs.TUTK_Set_Region(Region.REGION_ALL);
        camera.TK_registerIOTCListener(iotcListener);
        camera.TK_registerFrameInfoListener(frameInfoListener);
        // Clears any commands queued on the new camera before login.
        camera.TK_removeAllCmd();
        // The state is set before the timeout is scheduled, because the timeout only acts while
        // the state is CONNECTING.
        setConnectionState(PlaybackConnectionState.CONNECTING, 1);

        // The device type comes from the default MMKV store under "SEL_TYPE". Only the exact
        // string "Meijia" selects the three-argument login; null or any other value uses the
        // auth-key login.
        String type = MMKVHelper.getInstance().getDefault().decodeString("SEL_TYPE");
        boolean mei = "Meijia".equals(type);
        PlaybackLog.i("[SESSION]", "connect uid=" + uid + " deviceType=" + type + " authKey="
            + (mei ? "<legacy-none>" : DEFAULT_AUTH_KEY));
        // Removing first keeps at most one timeout pending, even if connect is called again
        // quickly.
        mainHandler.removeCallbacks(connectTimeoutRunnable);
        mainHandler.postDelayed(connectTimeoutRunnable, CONNECT_TIMEOUT_MS);
        if (mei) {
            // The password is sent as base64 of its bytes in the platform default charset.
            // getAvPassword produces the same string.
            camera.TK_connect(uid, "admin", EncodeUtils.base64Encode2String(password.getBytes()));
        } else {
            camera.TK_connect(uid, "admin", EncodeUtils.base64Encode2String(password.getBytes()), DEFAULT_AUTH_KEY);
        }
    }

    /**
     * Posts DISCONNECTED with code 3 unless the state is IDLE. A session already in FAILED
     * therefore also reports DISCONNECTED.
     */
    public void disconnect() {
        cleanupCamera("disconnect", true);
    }

    /**
     * The notifyDisconnected argument is false on the timeout and failure paths, because those
     * have already posted FAILED. connectionState itself is never reset to IDLE here.
     */
    private void cleanupCamera(String reason, boolean notifyDisconnected) {
        mainHandler.removeCallbacks(connectTimeoutRunnable);
        int sid;
        Camera currentCamera;
        InterfaceCtrl.SimpleIRegisterIOTCListener currentIotcListener;
        int currentPlaybackChannel;
        int currentControlChannel;
        boolean currentControlStarted;
        // The fields are snapshotted and cleared in one locked step. Stale checks then see null,
        // and a second cleanup call finds no camera to tear down again.
        synchronized (cameraLock) {
            currentCamera = camera;
            currentIotcListener = iotcListener;
            currentPlaybackChannel = playbackChannel;
            currentControlChannel = controlChannel;
            currentControlStarted = controlChannelStarted;
            camera = null;
            currentPassword = null;
            iotcListener = null;
            frameInfoListener = null;
            controlChannelStarted = false;
            playbackChannel = -1;
            playbackAudioStarted = false;
        }
        // getMSID is read after the camera has been detached. All teardown below uses the
        // snapshot, never the fields.
        sid = currentCamera == null ? -1 : currentCamera.getMSID();
        PlaybackLog.i("[SESSION]", "cleanup reason=" + reason + " cameraNull=" + (currentCamera == null)
            + " msid=" + sid + " state=" + connectionState);
        if (currentCamera != null) {
            int msid = currentCamera.getMSID();
            // The playback channel goes first: stop sound, signal IO control exit, stop show,
            // stop, release the AV client. Each block has its own try, so a failure only skips the
            // rest of that block.
            if (currentPlaybackChannel >= 0) {
                try {
                    currentCamera.TK_stopSoundToPhone(currentPlaybackChannel);
                    TutkReleaseHelper.signalCameraIoCtrlExit(currentCamera, currentPlaybackChannel, "TutkPlayback", reason + " playback");
                    currentCamera.TK_stopShow(currentPlaybackChannel);
                    currentCamera.TK_stop(currentPlaybackChannel);
                    TutkReleaseHelper.releaseAvClient(currentCamera, currentPlaybackChannel, "TutkPlayback", reason + " playback");
                    PlaybackLog.i("[SESSION]", "stop playback channel=" + currentPlaybackChannel);
                } catch (Exception e) {
                    PlaybackLog.e("[SESSION]", "stop playback channel error", e);
                }
            }
            // The control channel is stopped and released even if it never started.
            // currentControlStarted is only logged.
            try {
                TutkReleaseHelper.signalCameraIoCtrlExit(currentCamera, currentControlChannel, "TutkPlayback", reason + " control");
                currentCamera.TK_stop(currentControlChannel);
                TutkReleaseHelper.releaseAvClient(currentCamera, currentControlChannel, "TutkPlayback", reason + " control");
                PlaybackLog.i("[SESSION]", "stop control channel=" + currentControlChannel + " started=" + currentControlStarted);
            } catch (Exception e) {
                PlaybackLog.e("[SESSION]", "stop control channel error", e);
            }
            if (currentIotcListener != null) {
                try {
                    currentCamera.TK_unregisterIOTCListener(currentIotcListener);
                } catch (Exception e) {
                    PlaybackLog.e("[SESSION]", "unregister iotc listener error", e);
                }
            }
            try {
                currentCamera.TK_unRegisterFrameInfoListener();
            } catch (Exception e) {
                PlaybackLog.e("[SESSION]", "unregister frame listener error", e);
            }
            try {
                // The session id was taken before TK_disconnect, so the IOTC session can still be
                // closed afterwards by that id.
                currentCamera.TK_disconnect();
                PlaybackLog.i("[SESSION]", "TK_disconnect sid=" + msid);
            } catch (Exception e) {
                PlaybackLog.e("[SESSION]", "TK_disconnect error", e);
            }
            // Only a non-negative id is closed. For example, a camera that never got a session
            // returns a negative msid and skips this step.
            if (msid >= 0) {
                try {
                    IOTCAPIs.IOTC_Session_Close(msid);
                    PlaybackLog.i("[SESSION]", "IOTC_Session_Close sid=" + msid);
                } catch (Exception e) {
                    PlaybackLog.e("[SESSION]", "IOTC_Session_Close error sid=" + msid, e);
                }
            }
        }
        // The state stays FAILED or DISCONNECTED after cleanup. Only a session that was never
        // connected stays IDLE.
        if (notifyDisconnected && connectionState != PlaybackConnectionState.IDLE) {
            setConnectionState(PlaybackConnectionState.DISCONNECTED, 3);
        }
    }

    /**
     * Called automatically on CONNECTED. The outcome arrives later through receiveChannelInfo or
     * retStartChannel, not as a return value. A null camera posts failure code 8.
     */
    public void startControlChannel() {
        if (camera == null) {
            PlaybackLog.e("[SESSION]", "ERR_CONTROL_CHANNEL_START_FAILED camera null");
            notifyControlChannelStartFailed(8);
            return;
        }
        PlaybackLog.i("[SESSION]", "start control channel=" + controlChannel);
        camera.TK_start(controlChannel);
    }

    public void sendIoCtrl(int ioCtrlType, byte[] data) {
        sendIoCtrl(controlChannel, ioCtrlType, data);
    }

    /**
     * Drops the command, with only a log line, unless the state is CONNECTED. Null data is sent as
     * an empty array, and only payloads of 32 bytes or fewer are hex-logged.
     */
    public void sendIoCtrl(int channel, int ioCtrlType, byte[] data) {
        if (camera == null || !isConnected()) {
            PlaybackLog.e("[IO_SEND]", "ERR_CONNECT_FAILED ioCtrl=0x" + Integer.toHexString(ioCtrlType));
            return;
        }
        PlaybackLog.i("[IO_SEND]", "channel=" + channel + " ioCtrl=0x" + Integer.toHexString(ioCtrlType)
            + " bytes=" + (data == null ? 0 : data.length) + (data != null && data.length <= 32 ? " hex=" + PlaybackLog.hex(data) : ""));
        camera.TK_sendIOCtrlToChannel(channel, ioCtrlType, data == null ? new byte[0] : data);
    }

    /**
     * Checks only for a camera and a non-negative channel, not the connection state. Recording the
     * channel first lets stopPlaybackChannel and cleanupCamera tear it down later.
     */
    public boolean startPlaybackChannel(int channel) {
        if (camera == null || channel < 0) {
            PlaybackLog.e("[PLAYBACK]", "ERR_PLAYBACK_CHANNEL_INVALID channel=" + channel);
            return false;
        }
        playbackChannel = channel;
        camera.TK_start(channel);
        camera.TK_startShow(channel, false, false, false);
        return true;
    }

    /**
     * Builds the request for the playback channel but sends it on the control channel with type
     * 810. The reply reaches observers through onIoCtrlReceived.
     */
    public void requestPlaybackAudioOutFormat() {
        if (camera == null || playbackChannel < 0 || !isConnected()) {
            PlaybackLog.w("[AUDIO]", "WARN_AUDIO_FORMAT_REQ_SKIPPED playbackChannel=" + playbackChannel);
            return;
        }
        byte[] req = AVIOCTRLDEFs.SMsgAVIoctrlGetAudioOutFormatReq.parseContent(playbackChannel);
        PlaybackLog.i("[AUDIO]", "GETAUDIOOUTFORMAT_REQ controlChannel=" + controlChannel
            + " playbackChannel=" + playbackChannel + " req=" + PlaybackLog.hex(req));
        camera.TK_sendIOCtrlToChannel(controlChannel, 810, req);
    }

    /**
     * When forceRestart is set or audio is already marked started, sound is stopped before
     * restarting. The flag becomes true only if the start call does not throw.
     */
    public void startPlaybackAudioToPhone(boolean forceRestart) {
        if (camera == null || playbackChannel < 0) {
            PlaybackLog.w("[AUDIO]", "WARN_AUDIO_START_SKIPPED playbackChannel=" + playbackChannel);
            playbackAudioStarted = false;
            return;
        }
        try {
            if (forceRestart || playbackAudioStarted) {
                camera.TK_stopSoundToPhone(playbackChannel);
            }
            PlaybackLog.i("[AUDIO]", "start sound to phone playbackChannel=" + playbackChannel
                + " restart=" + forceRestart);
            camera.TK_startSoundToPhone(playbackChannel, true);
            playbackAudioStarted = true;
        } catch (Exception e) {
            playbackAudioStarted = false;
            PlaybackLog.e("[AUDIO]", "start sound to phone error playbackChannel=" + playbackChannel, e);
        }
    }

    /**
     * The flag is cleared even if the stop call throws, so a later start will not issue a
     * redundant stop.
     */
    public void stopPlaybackAudioToPhone() {
        if (camera == null || playbackChannel < 0) {
            playbackAudioStarted = false;
            return;
        }
        try {
            PlaybackLog.i("[AUDIO]", "stop sound to phone playbackChannel=" + playbackChannel);
            camera.TK_stopSoundToPhone(playbackChannel);
        } catch (Exception e) {
            PlaybackLog.e("[AUDIO]", "stop sound to phone error playbackChannel=" + playbackChannel, e);
        }
        playbackAudioStarted = false;
    }

    /**
     * Stops audio first, then follows the same order as cleanupCamera's playback teardown. The
     * fields are reset even after an exception, so a failed stop still leaves no open channel
     * recorded.
     */
    public void stopPlaybackChannel() {
        if (camera == null || playbackChannel < 0) {
            playbackChannel = -1;
            playbackAudioStarted = false;
            return;
        }
        try {
            stopPlaybackAudioToPhone();
            TutkReleaseHelper.signalCameraIoCtrlExit(camera, playbackChannel, "TutkPlayback", "stopPlaybackChannel");
            camera.TK_stopShow(playbackChannel);
            camera.TK_stop(playbackChannel);
            TutkReleaseHelper.releaseAvClient(camera, playbackChannel, "TutkPlayback", "stopPlaybackChannel");
        } catch (Exception e) {
            PlaybackLog.e("[PLAYBACK]", "stop playback channel error", e);
        }
        playbackChannel = -1;
        playbackAudioStarted = false;
    }

    public boolean isConnected() {
        return connectionState == PlaybackConnectionState.CONNECTED;
    }

    /**
     * Both conditions are required: the flag alone can survive a state change to FAILED until
     * cleanup resets it.
     */
    public boolean isControlChannelStarted() {
        return isConnected() && controlChannelStarted;
    }

    public int getControlChannel() {
        return controlChannel;
    }

    public int getPlaybackChannel() {
        return playbackChannel;
    }

    /**
     * Returns -1 when there is no camera. Otherwise it returns the SDK session id, which may
     * itself be negative before login completes.
     */
    public int getSessionId() {
        return camera == null ? -1 : camera.getMSID();
    }

    /**
     * Returns the same base64 string passed to TK_connect, or null after cleanup or before any
     * connect.
     */
    public String getAvPassword() {
        if (currentPassword == null) {
            return null;
        }
        return EncodeUtils.base64Encode2String(currentPassword.getBytes());
    }

    /**
     * Returns null between cleanup and the next connect, so callers must check.
     */
    public Camera getCamera() {
        return camera;
    }

    public PlaybackConnectionState getConnectionState() {
        return connectionState;
    }

    /**
     * The SDK may fire these callbacks on its own threads. Each callback first checks that its
     * camera is still current, so events from a replaced camera are ignored.
     */
    private InterfaceCtrl.SimpleIRegisterIOTCListener createIotcListener() {
        return new InterfaceCtrl.SimpleIRegisterIOTCListener() {
            @Override
            public void receiveSessionInfo(final Camera camera, final int resultCode) {
                if (isStaleCallback(camera, "receiveSessionInfo")) {
                    return;
                }
                PlaybackLog.i("[SESSION]", "receiveSessionInfo result=" + resultCode
                    + " name=" + PlaybackLog.cameraConnectionStateName(resultCode)
                    + " msid=" + (camera == null ? -1 : camera.getMSID()));
                // CONNECTED cancels the timeout, publishes the state and starts the control
                // channel at once.
                if (resultCode == Camera.CONNECTION_STATE_CONNECTED) {
                    mainHandler.removeCallbacks(connectTimeoutRunnable);
                    setConnectionState(PlaybackConnectionState.CONNECTED, resultCode);
                    startControlChannel();
                } else if (isFailureState(resultCode)) {
                    mainHandler.removeCallbacks(connectTimeoutRunnable);
                    PlaybackLog.e("[SESSION]", "ERR_CONNECT_FAILED result=" + resultCode
                        + " name=" + PlaybackLog.cameraConnectionStateName(resultCode));
                    setConnectionState(PlaybackConnectionState.FAILED, resultCode);
                    // The argument is false so FAILED is not followed by a DISCONNECTED
                    // notification.
                    cleanupCamera("session failure " + PlaybackLog.cameraConnectionStateName(resultCode), false);
                }
            }

            @Override
            public void receiveChannelInfo(final Camera camera, final int channel, final int resultCode) {
                if (isStaleCallback(camera, "receiveChannelInfo")) {
                    return;
                }
                PlaybackLog.i("[SESSION]", "receiveChannelInfo channel=" + channel
                    + " result=" + resultCode + " name=" + PlaybackLog.cameraConnectionStateName(resultCode));
                // Both this callback and retStartChannel report the control channel started;
                // observers hear onControlChannelStarted once per connection (twice sent every
                // request twice: two event lists, two OTA checks and update dialogs).
                if (channel == controlChannel && resultCode == Camera.CONNECTION_STATE_CONNECTED) {
                    if (!controlChannelStarted) {
                        controlChannelStarted = true;
                        notifyControlChannelStarted();
                    }
                } else if (channel == controlChannel && isFailureState(resultCode)) {
                    PlaybackLog.e("[SESSION]", "ERR_CONTROL_CHANNEL_START_FAILED result=" + resultCode
                        + " name=" + PlaybackLog.cameraConnectionStateName(resultCode));
                    notifyControlChannelStartFailed(resultCode);
                    setConnectionState(PlaybackConnectionState.FAILED, resultCode);
                    cleanupCamera("control channel failure " + PlaybackLog.cameraConnectionStateName(resultCode), false);
                }
            }

            @Override
            public void retStartChannel(Camera camera, int channel, int result) {
                if (isStaleCallback(camera, "retStartChannel")) {
                    return;
                }
                PlaybackLog.i("[SESSION]", "retStartChannel channel=" + channel + " result=" + result);
                // Any non-negative result counts as success. Any negative result on the control
                // channel is treated as failure, unlike receiveChannelInfo, which uses
                // isFailureState.
                if (channel == controlChannel && result >= 0) {
                    if (!controlChannelStarted) {
                        controlChannelStarted = true;
                        notifyControlChannelStarted();
                    }
                } else if (channel == controlChannel) {
                    PlaybackLog.e("[SESSION]", "ERR_CONTROL_CHANNEL_START_FAILED result=" + result);
                    notifyControlChannelStartFailed(result);
                    setConnectionState(PlaybackConnectionState.FAILED, result);
                    cleanupCamera("retStartChannel failure " + result, false);
                }
            }

            @Override
            public void receiveIOCtrlData(Camera camera, int channel, int type, byte[] data) {
                if (isStaleCallback(camera, "receiveIOCtrlData")) {
                    return;
                }
                PlaybackLog.i("[IO_RECV]", "channel=" + channel + " ioCtrl=0x" + Integer.toHexString(type)
                    + " bytes=" + (data == null ? 0 : data.length)
                    + (data != null && data.length <= 32 ? " hex=" + PlaybackLog.hex(data) : ""));
                // The same array reference is handed to the main thread, so observers see whatever
                // the SDK leaves in it.
                notifyIoCtrlReceived(channel, type, data);
            }
        };
    }

    // Callbacks from a null or replaced camera are treated as stale.
    private boolean isStaleCallback(Camera callbackCamera, String callbackName) {
        // The camera is read under the lock so that a cleanup running concurrently is seen as soon
        // as it has cleared the field.
        Camera currentCamera;
        synchronized (cameraLock) {
            currentCamera = camera;
        }
        // Identity comparison, so a new Camera from a later connect never matches an old callback.
        // A null callback camera is always stale.
        if (callbackCamera != null && callbackCamera == currentCamera) {
            return false;
        }
        PlaybackLog.i("[SESSION]", callbackName + " ignored stale callback callbackMsid="
            + (callbackCamera == null ? -1 : callbackCamera.getMSID())
            + " currentMsid=" + (currentCamera == null ? -1 : currentCamera.getMSID()));
        return true;
    }

    private InterfaceCtrl.SimpleIRegisterFrameInfoListener createFrameInfoListener() {
        return new InterfaceCtrl.SimpleIRegisterFrameInfoListener() {
            @Override
            public void frameDataInfo(int channel, byte[] frameInfo) {
                // Frame info has no stale-camera check. It is delivered as long as this listener
                // stays registered.
                if (!frameTagWarningLogged) {
                    frameTagWarningLogged = true;
                    PlaybackLog.w("[FRAME]", "WARN_CAMERA_SDK_NO_FRAME_TAG raw frameInfo callback has no documented tag field");
                }
                // Delivered synchronously on the SDK callback thread, unlike the other events,
                // which are posted to the main thread.
                for (Observer observer : observers) {
                    observer.onFrameInfo(frameInfo);
                }
            }
        };
    }

    /**
     * The field changes immediately on the caller's thread, while observers hear about it later on
     * the main thread. isConnected can therefore change before observers are notified.
     */
    private void setConnectionState(final PlaybackConnectionState state, final int resultCode) {
        connectionState = state;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Observer observer : observers) {
                    observer.onConnectionStateChanged(state, resultCode);
                }
            }
        });
    }

    private void notifyControlChannelStarted() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Observer observer : observers) {
                    observer.onControlChannelStarted();
                }
            }
        });
    }

    private void notifyControlChannelStartFailed(final int reason) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Observer observer : observers) {
                    observer.onControlChannelStartFailed(reason);
                }
            }
        });
    }

    private void notifyIoCtrlReceived(final int channel, final int type, final byte[] data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Observer observer : observers) {
                    observer.onIoCtrlReceived(channel, type, data);
                }
            }
        });
    }

    /**
     * True only for the inclusive range 3 to 13. For example, 2 gives false, 13 gives true and 14
     * gives false.
     */
    private boolean isFailureState(int resultCode) {
        return resultCode == 3
            || resultCode == 4
            || resultCode == 5
            || resultCode == 6
            || resultCode == 7
            || resultCode == 8
            || resultCode == 9
            || resultCode == 10
            || resultCode == 11
            || resultCode == 12
            || resultCode == 13;
    }
}
