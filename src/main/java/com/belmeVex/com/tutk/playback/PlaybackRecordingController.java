/*
 * Reads and writes the device's SD-card recording setting over a playback session and reports
 * progress to observers. GETRECORD (786) and SETRECORD (784) are sent through the session, and
 * their responses (787, 785) arrive through the session observer callback. A main-looper Handler
 * fails either call after 5 seconds. Values the device has confirmed are kept apart from pending
 * values, which are committed on success and rolled back on failure or timeout, and a failed write
 * triggers a fresh read to resync. A read requested before the control channel starts is deferred
 * until onControlChannelStarted.
 */
package com.belmeVex.com.tutk.playback;

import android.os.Handler;
import android.os.Looper;

import com.belmeVex.com.tutk.RecordingMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlaybackRecordingController implements TutkPlaybackSession.Observer {
    private static final long GET_RECORD_TIMEOUT_MS = 5_000L;
    private static final long SET_RECORD_TIMEOUT_MS = 5_000L;

    /**
     * Each notification carries the current confirmed values, plus an error code when the state is
     * FAILED.
     */
    public interface Observer {
        void onRecordingStateChanged(RecordingSettingState state, boolean confirmedEnabled,
                                     RecordingMode confirmedMode, String error);
    }

    private final TutkPlaybackSession session;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Observer> observers = new CopyOnWriteArrayList<>();

    /**
     * Changes only on a successful response or a local mode change while recording is off.
     */
    private boolean confirmedEnabled;
    private RecordingMode confirmedMode = RecordingMode.ALAM;
    /**
     * The mode used on the next enable. A disable sends record type 0, which carries no mode, so
     * the mode is remembered here.
     */
    private RecordingMode lastEffectiveMode = RecordingMode.ALAM;
    /**
     * Set when a read is requested before the control channel is ready, and consumed once that
     * channel starts.
     */
    private boolean pendingGetRecordRequest;
    private boolean pendingEnabled;
    private RecordingMode pendingMode = RecordingMode.ALAM;
    /**
     * True from sending SETRECORD until its response or timeout.
     */
    private boolean setRecordInFlight;

    public PlaybackRecordingController(TutkPlaybackSession session) {
        this.session = session;
        session.addObserver(this);
    }

    public void addObserver(Observer observer) {
        // Duplicate registrations are ignored, so each observer is notified once per change.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public boolean isRecordingEnabled() {
        return confirmedEnabled;
    }

    public RecordingMode getRecordingMode() {
        return confirmedMode;
    }

    public void requestRecordingSettings() {
        if (!session.isControlChannelStarted()) {
            pendingGetRecordRequest = true;
            PlaybackLog.i("[RECORDING]", "GETRECORD deferred until control channel ready");
            notifyState(RecordingSettingState.LOADING, null);
            return;
        }
        pendingGetRecordRequest = false;
        sendGetRecord();
    }

    private void sendGetRecord() {
        notifyState(RecordingSettingState.LOADING, null);
        handler.removeCallbacks(getRecordTimeoutRunnable);
        handler.postDelayed(getRecordTimeoutRunnable, GET_RECORD_TIMEOUT_MS);
        // 786: GETRECORD request
        session.sendIoCtrl(786,
                PlaybackCommandBuilder.buildGetRecordReq(0));
    }

    public void setSdCardRecordingEnabled(boolean enabled) {
        // Enabling restores the remembered mode. Disabling stores the current confirmed mode as
        // pending, so it survives the success commit.
        RecordingMode mode = enabled ? lastEffectiveMode : confirmedMode;
        if (mode == null) {
            mode = RecordingMode.ALAM;
        }
        sendSetRecord(enabled, mode);
    }

    public void setRecordingMode(RecordingMode mode) {
        lastEffectiveMode = mode;
        // While recording is off and no enable is in flight, a mode change stays local with no
        // device round trip. It reaches the device on the next enable through lastEffectiveMode.
        if (!confirmedEnabled && !(setRecordInFlight && pendingEnabled)) {
            confirmedMode = mode;
            notifyState(RecordingSettingState.IDLE, null);
            return;
        }
        // Recording is on or an enable is pending, so the new mode is sent with recording enabled.
        sendSetRecord(true, mode);
    }

    /**
     * A second call before a response overwrites the pending values and restarts the timeout, so
     * only the last request's values are committed when a success response arrives.
     */
    private void sendSetRecord(boolean enabled, RecordingMode mode) {
        pendingEnabled = enabled;
        pendingMode = mode;
        setRecordInFlight = true;
        // Disabling always sends record type 0, whatever mode is passed.
        int recordType = enabled ? mode.getTutkRecordType() : 0;
        notifyState(RecordingSettingState.UPDATING, null);
        handler.removeCallbacks(setRecordTimeoutRunnable);
        handler.postDelayed(setRecordTimeoutRunnable, SET_RECORD_TIMEOUT_MS);
        // 784: SETRECORD request
        session.sendIoCtrl(784,
                PlaybackCommandBuilder.buildSetRecordReq(0, recordType));
    }

    @Override
    public void onControlChannelStarted() {
        if (pendingGetRecordRequest) {
            pendingGetRecordRequest = false;
            sendGetRecord();
        }
    }

    @Override
    public void onControlChannelStartFailed(int code) {
        notifyState(RecordingSettingState.FAILED, "ERR_CONTROL_CHANNEL_START_FAILED");
    }

    @Override
    public void onConnectionStateChanged(PlaybackConnectionState state, int code) {
    }

    @Override
    public void onFrameInfo(byte[] frameInfo) {
    }

    @Override
    public void onIoCtrlReceived(int avChannel, int ioType, byte[] data) {
        // 787: GETRECORD response, 785: SETRECORD response
        if (ioType == 787) {
            handleGetRecordResp(data);
        } else if (ioType == 785) {
            handleSetRecordResp(data);
        }
    }

    /**
     * Only reports failure and leaves the confirmed values as they were.
     */
    private final Runnable getRecordTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            PlaybackLog.e("[TIMEOUT]", "ERR_GET_RECORD_TIMEOUT");
            notifyState(RecordingSettingState.FAILED, "ERR_GET_RECORD_TIMEOUT");
        }
    };

    /**
     * Drops the pending change and then reads the device again, so observers end up with the
     * device's actual setting.
     */
    private final Runnable setRecordTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            PlaybackLog.e("[TIMEOUT]", "ERR_SET_RECORD_TIMEOUT");
            setRecordInFlight = false;
            rollbackPendingState();
            notifyState(RecordingSettingState.FAILED, "ERR_SET_RECORD_TIMEOUT");
            requestRecordingSettings();
        }
    };

    private void handleGetRecordResp(byte[] data) {
        try {
            handler.removeCallbacks(getRecordTimeoutRunnable);
            RecordingSettingsResp resp = PlaybackIoCtrlParser.parseGetRecordResp(data);
            // Any nonzero type counts as enabled. A type that matches neither mode leaves the
            // stored modes unchanged.
            confirmedEnabled = resp.recordType != 0;
            RecordingMode mode = modeFromRecordType(resp.recordType);
            if (mode != null) {
                confirmedMode = mode;
                lastEffectiveMode = mode;
            }
            PlaybackLog.i("[RECORDING]", "GETRECORD enabled=" + confirmedEnabled
                    + " type=" + resp.recordType);
            notifyState(RecordingSettingState.IDLE, null);
        } catch (Exception e) {
            PlaybackLog.e("[RECORDING]", "ERR_GET_RECORD_TIMEOUT parse", e);
            notifyState(RecordingSettingState.FAILED, "ERR_GET_RECORD_TIMEOUT");
        }
    }

    private void handleSetRecordResp(byte[] data) {
        try {
            handler.removeCallbacks(setRecordTimeoutRunnable);
            setRecordInFlight = false;
            SetRecordResp resp = PlaybackIoCtrlParser.parseSetRecordResp(data);
            // A nonzero result means the device rejected the change, so pending values are rolled
            // back and the setting is read again.
            if (resp.result != 0) {
                PlaybackLog.e("[RECORDING]", "ERR_SET_RECORD_FAILED result=" + resp.result);
                rollbackPendingState();
                notifyState(RecordingSettingState.FAILED, "ERR_SET_RECORD_FAILED");
                requestRecordingSettings();
                return;
            }
            confirmedEnabled = pendingEnabled;
            confirmedMode = pendingMode != null ? pendingMode : RecordingMode.ALAM;
            // A successful disable leaves lastEffectiveMode alone, so the next enable restores the
            // earlier mode.
            if (confirmedEnabled) {
                lastEffectiveMode = confirmedMode;
            }
            PlaybackLog.i("[RECORDING]", "SETRECORD success enabled=" + confirmedEnabled
                    + " mode=" + confirmedMode);
            notifyState(RecordingSettingState.IDLE, null);
        } catch (Exception e) {
            PlaybackLog.e("[RECORDING]", "ERR_SET_RECORD_FAILED parse", e);
            rollbackPendingState();
            notifyState(RecordingSettingState.FAILED, "ERR_SET_RECORD_FAILED");
            requestRecordingSettings();
        }
    }

    /**
     * Returns null for any record type that matches no known mode.
     */
    private RecordingMode modeFromRecordType(int recordType) {
        if (recordType == RecordingMode.ALAM.getTutkRecordType()) {
            return RecordingMode.ALAM;
        }
        if (recordType == RecordingMode.FULLTIME.getTutkRecordType()) {
            return RecordingMode.FULLTIME;
        }
        return null;
    }

    /**
     * Resets pending values to the confirmed ones, so the check in setRecordingMode on
     * pendingEnabled sees the device's state again.
     */
    private void rollbackPendingState() {
        pendingEnabled = confirmedEnabled;
        pendingMode = confirmedMode;
    }

    private void notifyState(RecordingSettingState state, String code) {
        // CopyOnWriteArrayList iterates over a snapshot, so an observer can remove itself during
        // this loop.
        for (Observer observer : observers) {
            observer.onRecordingStateChanged(state, confirmedEnabled, confirmedMode, code);
        }
    }
}
