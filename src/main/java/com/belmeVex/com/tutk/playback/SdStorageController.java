package com.belmeVex.com.tutk.playback;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.EncodeUtils;
import com.belmeVex.com.utils.DeviceTypeUtils;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SdStorageController implements TutkPlaybackSession.Observer {
    private static final long DEVICE_INFO_TIMEOUT_MS = 8000L;
    private static final long FORMAT_TIMEOUT_MS = 30000L;

    public interface Observer {
        void onStorageInfoChanged(int sdState, int freeMb, int totalMb, boolean formatting, String error);
    }

    private final TutkPlaybackSession session;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Observer> observers = new CopyOnWriteArrayList<>();
    private int sdState = -1;
    private int freeMb;
    private int totalMb;
    private int deviceFreeMb;
    private int deviceTotalMb;
    private boolean formatting;
    private boolean pendingStorageInfoRequest;
    private boolean waitingLegacyDeviceInfo;

    // No legacy device info reply arrived in time: fall back to the 0x8015 request.
    private final Runnable deviceInfoTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            PlaybackLog.w("[TIMEOUT]", "ERR_DEVICE_INFO_MISSING legacy device info timeout, fallback 0x8015");
            waitingLegacyDeviceInfo = false;
            session.sendIoCtrl(32789,
                    PlaybackCommandBuilder.buildDeviceInfoReq());
            handler.removeCallbacks(legacyDeviceInfoTimeoutRunnable);
            handler.postDelayed(legacyDeviceInfoTimeoutRunnable, DEVICE_INFO_TIMEOUT_MS);
        }
    };

    private final Runnable legacyDeviceInfoTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            PlaybackLog.e("[TIMEOUT]", "ERR_DEVICE_INFO_MISSING device info timeout");
            notifyInfo("ERR_DEVICE_INFO_MISSING");
        }
    };

    private final Runnable formatTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            formatting = false;
            PlaybackLog.e("[TIMEOUT]", "ERR_FORMAT_SD_TIMEOUT");
            notifyInfo("ERR_FORMAT_SD_TIMEOUT");
        }
    };

    public SdStorageController(TutkPlaybackSession session) {
        this.session = session;
        this.session.addObserver(this);
    }

    public void addObserver(Observer observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public void requestStorageInfo() {
        if (!session.isControlChannelStarted()) {
            pendingStorageInfoRequest = true;
            PlaybackLog.i("[STORAGE]", "storage info deferred until control channel ready");
            notifyInfo(null);
            return;
        }
        pendingStorageInfoRequest = false;
        sendStorageInfoRequest();
    }

    private void sendStorageInfoRequest() {
        PlaybackLog.i("[STORAGE]", "request storage info");
        waitingLegacyDeviceInfo = true;
        session.sendIoCtrl(PlaybackIoTypes.IOTYPE_USER_IPCAM_SDINFO_REQ, PlaybackCommandBuilder.buildSdInfoReq());
        session.sendIoCtrl(816, PlaybackCommandBuilder.buildDevInfoReq());
        session.sendIoCtrl(800, PlaybackCommandBuilder.buildCheckStatusReq());
        handler.removeCallbacks(deviceInfoTimeoutRunnable);
        handler.removeCallbacks(legacyDeviceInfoTimeoutRunnable);
        handler.postDelayed(deviceInfoTimeoutRunnable, DEVICE_INFO_TIMEOUT_MS);
        notifyInfo(null);
    }

    public void formatSdCard() {
        if (!session.isControlChannelStarted()) {
            PlaybackLog.e("[STORAGE]", "ERR_CONNECT_FAILED format requested before control channel ready");
            notifyInfo("ERR_CONNECT_FAILED");
            return;
        }
        formatting = true;
        notifyInfo(null);
        handler.removeCallbacks(formatTimeoutRunnable);
        handler.postDelayed(formatTimeoutRunnable, FORMAT_TIMEOUT_MS);
        session.sendIoCtrl(896, PlaybackCommandBuilder.buildFormatSdCardReq(0));
    }

    @Override
    public void onConnectionStateChanged(PlaybackConnectionState state, int error) {
    }

    @Override
    public void onControlChannelStarted() {
        if (pendingStorageInfoRequest) {
            pendingStorageInfoRequest = false;
            sendStorageInfoRequest();
        }
    }

    @Override
    public void onControlChannelStartFailed(int avIndex) {
        notifyInfo("ERR_CONTROL_CHANNEL_START_FAILED");
    }

    @Override
    public void onFrameInfo(byte[] frameInfo) {
    }

    @Override
    public void onIoCtrlReceived(int avIndex, int type, byte[] data) {
        if (type == PlaybackIoTypes.IOTYPE_USER_IPCAM_SDINFO_RESP) {
            handleSdInfoResp(data);
        } else if (type == 32790) {
            handleDeviceInfoResp(type, data);
        } else if (type == 817) {
            handleDeviceInfoResp(type, data);
        } else if (type == 897) {
            handleFormatResp(data);
        } else if (type == 801
                || type == 803) {
            handleCheckStatusResp(data);
        }
    }

    public void handleSdInfoResp(byte[] data) {
        try {
            sdState = PlaybackIoCtrlParser.parseSdInfoResp(data).state;
            if (sdState != 2) {
                freeMb = 0;
                totalMb = 0;
            } else if (isValidCapacity(deviceFreeMb, deviceTotalMb)) {
                freeMb = deviceFreeMb;
                totalMb = deviceTotalMb;
            }
            PlaybackLog.i("[STORAGE]", "SDINFO state=" + sdState);
            notifyInfo(null);
        } catch (Exception e) {
            PlaybackLog.e("[STORAGE]", "ERR_DEVICE_INFO_MISSING sdinfo parse", e);
            notifyInfo("ERR_DEVICE_INFO_MISSING");
        }
    }

    public void handleDeviceInfoResp(int type, byte[] data) {
        try {
            handler.removeCallbacks(deviceInfoTimeoutRunnable);
            handler.removeCallbacks(legacyDeviceInfoTimeoutRunnable);
            DeviceInfoResp resp = type == 32790
                    ? PlaybackIoCtrlParser.parseDeviceInfoResp8016(data)
                    : PlaybackIoCtrlParser.parseDeviceInfoResp0331(data);
            deviceFreeMb = resp.freeMb;
            deviceTotalMb = resp.totalMb;
            if (sdState == 2
                    && isValidCapacity(resp.freeMb, resp.totalMb)) {
                freeMb = resp.freeMb;
                totalMb = resp.totalMb;
            } else {
                freeMb = 0;
                totalMb = 0;
            }
            PlaybackLog.i("[STORAGE]", "DEVICE_INFO freeMb=" + freeMb + " totalMb=" + totalMb);
            notifyInfo(null);
        } catch (Exception e) {
            if (waitingLegacyDeviceInfo && type == 817) {
                waitingLegacyDeviceInfo = false;
                PlaybackLog.w("[STORAGE]", "legacy device info parse failed, fallback 0x8015");
                session.sendIoCtrl(32789,
                        PlaybackCommandBuilder.buildDeviceInfoReq());
                handler.postDelayed(legacyDeviceInfoTimeoutRunnable, DEVICE_INFO_TIMEOUT_MS);
            } else {
                PlaybackLog.e("[STORAGE]", "ERR_DEVICE_INFO_MISSING parse", e);
                notifyInfo("ERR_DEVICE_INFO_MISSING");
            }
        }
    }

    public void handleFormatResp(byte[] data) {
        try {
            handler.removeCallbacks(formatTimeoutRunnable);
            formatting = false;
            FormatSdResp resp = PlaybackIoCtrlParser.parseFormatSdResp(data);
            PlaybackLog.i("[STORAGE]", "FORMAT storage=" + resp.storage + " result=" + resp.result);
            if (resp.result == 0) {
                requestStorageInfo();
            } else {
                PlaybackLog.e("[STORAGE]", "ERR_FORMAT_SD_FAILED result=" + resp.result);
                notifyInfo("ERR_FORMAT_SD_FAILED");
            }
        } catch (Exception e) {
            handler.removeCallbacks(formatTimeoutRunnable);
            formatting = false;
            PlaybackLog.e("[STORAGE]", "ERR_FORMAT_SD_FAILED parse", e);
            notifyInfo("ERR_FORMAT_SD_FAILED");
        }
    }

    private void notifyInfo(String error) {
        for (Observer observer : observers) {
            observer.onStorageInfoChanged(sdState, freeMb, totalMb, formatting, error);
        }
    }

    public void handleCheckStatusResp(byte[] data) {
        String printable = printableText(data);
        PlaybackLog.i("[STORAGE]", "CHECK_STATUS full text=" + printable);
        PlaybackLog.i("[STORAGE]", "CHECK_STATUS raw bytes=" + (data == null ? 0 : data.length)
                + " hex=" + PlaybackLog.hex(data)
                + " text=" + printable);
        DeviceTypeUtils.syncSelectedDeviceModelFromCheckStatus(printable, "TutkPlayback");
        try {
            byte[] decoded = EncodeUtils.base64Decode(data);
            PlaybackLog.i("[STORAGE]", "CHECK_STATUS base64Decoded bytes=" + decoded.length
                    + " hex=" + PlaybackLog.hex(decoded)
                    + " text=" + printableText(decoded));
        } catch (Exception ignored) {
            PlaybackLog.i("[STORAGE]", "CHECK_STATUS base64Decoded unavailable");
        }
    }

    private String printableText(byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        }
        String raw = new String(data, StandardCharsets.UTF_8);
        return raw.replace('\u0000', ' ')
                .trim()
                .replace('\n', ' ')
                .replace('\r', ' ');
    }

    private boolean isValidCapacity(int freeMb, int totalMb) {
        return totalMb > 0 && freeMb >= 0 && freeMb <= totalMb;
    }
}
