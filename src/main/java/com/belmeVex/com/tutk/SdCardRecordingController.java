/*
 * Keeps a local copy of a camera's SD-card recording settings and sends set, read and format
 * requests over one IO-control channel of a Camera. Setters update local state first and then send
 * a request. Replies are handled separately by handleIoCtrlResponse, which routes them by message
 * type and refreshes the fields, so the caller must forward received IO-control messages there for
 * the getters to follow the camera.
 */
package com.belmeVex.com.tutk;

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.Packet;

public class SdCardRecordingController {
    public static final int DEFAULT_SD_CARD_STORAGE_INDEX = 0;

    private final Camera camera;
    private final int channel;
    private final int storageIndex;

    private boolean sdCardRecordingEnabled;
    private boolean loopRecordingEnabled;
    /**
     * Defaults to ALAM, which is what gets sent when recording is enabled before any reply has set
     * the mode.
     */
    private RecordingMode recordingMode = RecordingMode.ALAM;
    private int lastSetRecordingResult;
    private int lastFormatSdCardResult;

    public SdCardRecordingController(Camera camera) {
        this(camera, 0, DEFAULT_SD_CARD_STORAGE_INDEX);
    }

    public SdCardRecordingController(Camera camera, int channel, int storageIndex) {
        this.camera = camera;
        this.channel = channel;
        this.storageIndex = storageIndex;
    }

    public boolean isSdCardRecordingEnabled() {
        return sdCardRecordingEnabled;
    }

    public boolean isLoopRecordingEnabled() {
        return loopRecordingEnabled;
    }

    public RecordingMode getRecordingMode() {
        return recordingMode;
    }

    public int getLastSetRecordingResult() {
        return lastSetRecordingResult;
    }

    public int getLastFormatSdCardResult() {
        return lastFormatSdCardResult;
    }

    public void setSdCardRecordingEnabled(boolean enabled) {
        // The flag is set before sending, so it reflects the request even if the camera rejects
        // it; the int from a later type-785 reply lands in lastSetRecordingResult.
        sdCardRecordingEnabled = enabled;
        // record type 0 stops recording
        sendRecordingType(enabled ? recordingMode.getTutkRecordType() : 0);
    }

    public void setRecordingMode(RecordingMode mode) {
        recordingMode = mode;
        // While recording is off the mode is only stored, and it goes out on the next
        // setSdCardRecordingEnabled(true).
        if (sdCardRecordingEnabled) {
            sendRecordingType(mode.getTutkRecordType());
        }
    }

    public void requestRecordingSettings() {
        camera.TK_sendIOCtrlToChannel(
                channel,
                786,
                AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(channel));
    }

    public boolean setLoopRecordingEnabled(boolean enabled) {
        loopRecordingEnabled = enabled;
        return false;
    }

    public void formatSdCard() {
        camera.TK_sendIOCtrlToChannel(
                channel,
                896,
                AVIOCTRLDEFs.SMsgAVIoctrlFormatExtStorageReq.parseContent(storageIndex));
    }

    /**
     * Returns true only for a known type with enough bytes; null data, unknown types and short
     * payloads return false and leave every field unchanged.
     */
    public boolean handleIoCtrlResponse(int ioCtrlMessageType, byte[] data) {
        if (data == null) {
            return false;
        }
        if (ioCtrlMessageType == 785) {
            return handleSetRecordingResponse(data);
        }
        if (ioCtrlMessageType == 787) {
            return handleGetRecordingResponse(data);
        }
        if (ioCtrlMessageType == 897) {
            return handleFormatSdCardResponse(data);
        }
        return false;
    }

    private void sendRecordingType(int recordType) {
        camera.TK_sendIOCtrlToChannel(
                channel,
                784,
                AVIOCTRLDEFs.SMsgAVIoctrlSetRecordReq.parseContent(channel, recordType));
    }

    private boolean handleSetRecordingResponse(byte[] data) {
        if (data.length < 4) {
            return false;
        }
        lastSetRecordingResult = Packet.byteArrayToInt_Little(data, 0);
        return true;
    }

    private boolean handleGetRecordingResponse(byte[] data) {
        // The record type is the int at offset 4, so at least 8 bytes are needed.
        if (data.length < 8) {
            return false;
        }

        int recordType = Packet.byteArrayToInt_Little(data, 4);
        // Any nonzero type means enabled, but only 2 and 1 change the mode; a reply with type 3
        // sets enabled and keeps the previous mode.
        sdCardRecordingEnabled = recordType != 0;
        if (recordType == RecordingMode.ALAM.getTutkRecordType()) {
            recordingMode = RecordingMode.ALAM;
        } else if (recordType == RecordingMode.FULLTIME.getTutkRecordType()) {
            recordingMode = RecordingMode.FULLTIME;
        }
        return true;
    }

    private boolean handleFormatSdCardResponse(byte[] data) {
        if (data.length < 5) {
            return false;
        }
        // data[4] is a signed byte, so a raw 0xFF is stored as -1.
        lastFormatSdCardResult = data[4];
        return true;
    }
}
