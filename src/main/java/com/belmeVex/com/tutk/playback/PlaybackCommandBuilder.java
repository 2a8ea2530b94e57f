/*
 * Builds byte payloads for playback IO control requests such as event and file listing, play
 * control, seek, speed and downloads. Each static method returns a new array; fixed layouts are
 * filled at set offsets and unwritten bytes stay zero. Time ranges go through buildSTimeDay, and
 * some payloads come from AVIOCTRLDEFs parseContent helpers.
 */
package com.belmeVex.com.tutk.playback;

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Packet;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;

public final class PlaybackCommandBuilder {

    private PlaybackCommandBuilder() {

    }

    /**
     * 24 bytes: a zero int at 0-3, start time at 4-11, end time at 12-19, event at 20 and status
     * at 21; only the low 8 bits of event and status are kept.
     */
    public static byte[] buildListEventReq(Calendar startTime, Calendar endTime, int event, int status) {
        byte[] req = new byte[24];
        System.arraycopy(Packet.intToByteArray_Little(0), 0, req, 0, 4);
        System.arraycopy(buildSTimeDay(startTime.getTimeInMillis()), 0, req, 4, 8);
        System.arraycopy(buildSTimeDay(endTime.getTimeInMillis()), 0, req, 12, 8);
        req[20] = (byte) event;
        req[21] = (byte) status;
        return req;
    }

    /**
     * The array from parseContent must hold at least 22 bytes, since bytes 20 and 21 are
     * overwritten with the two flags.
     */
    public static byte[] buildPlayControlReq(int channel, int command, int param, byte[] rawSTimeDay, byte endflag, byte downloadFlag) {
        byte[] req = AVIOCTRLDEFs.SMsgAVIoctrlPlayRecordReq.parseContent(channel, command, param, rawSTimeDay);
        req[20] = endflag;
        req[21] = downloadFlag;
        return req;
    }

    /**
     * Only the instant is used, read in the default time zone. Year is stored low byte first,
     * month 1-based and day of week 0-based, so a Sunday in March gives byte 2 = 3 and byte 4 = 0.
     */
    public static byte[] buildSTimeDay(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        byte[] sTimeDay = new byte[8];
        int year = calendar.get(Calendar.YEAR);
        sTimeDay[0] = (byte) (year & 0xFF);
        sTimeDay[1] = (byte) ((year >> 8) & 0xFF);
        sTimeDay[2] = (byte) (calendar.get(Calendar.MONTH) + 1);
        sTimeDay[3] = (byte) calendar.get(Calendar.DAY_OF_MONTH);
        sTimeDay[4] = (byte) (calendar.get(Calendar.DAY_OF_WEEK) - 1);
        sTimeDay[5] = (byte) calendar.get(Calendar.HOUR_OF_DAY);
        sTimeDay[6] = (byte) calendar.get(Calendar.MINUTE);
        sTimeDay[7] = (byte) calendar.get(Calendar.SECOND);
        return sTimeDay;
    }

    public static byte[] buildDeviceInfoReq() {
        return AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent();
    }

    public static byte[] buildDevInfoReq() {
        return AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent();
    }

    /**
     * Twelve ASCII characters then four zero bytes; Math.min stops a longer text from overrunning
     * the array.
     */
    public static byte[] buildCheckStatusReq() {
        byte[] req = new byte[16];
        byte[] ascii = "CHECK_STATUS".getBytes(StandardCharsets.UTF_8);
        System.arraycopy(ascii, 0, req, 0, Math.min(ascii.length, req.length));
        return req;
    }

    public static byte[] buildFormatSdCardReq(int storage) {
        return AVIOCTRLDEFs.SMsgAVIoctrlFormatExtStorageReq.parseContent(storage);
    }

    public static byte[] buildSetRecordReq(int channel, int record) {
        return AVIOCTRLDEFs.SMsgAVIoctrlSetRecordReq.parseContent(channel, record);
    }

    public static byte[] buildGetRecordReq(int channel) {
        return AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(channel);
    }

    public static byte[] buildSeekReq(int playbackChannel, int seconds) {
        byte[] req = new byte[8];
        System.arraycopy(Packet.intToByteArray_Little(playbackChannel), 0, req, 0, 4);
        System.arraycopy(Packet.intToByteArray_Little(seconds), 0, req, 4, 4);
        return req;
    }

    public static byte[] buildSpeedReq(int playbackChannel, int speed) {
        byte[] req = new byte[8];
        System.arraycopy(Packet.intToByteArray_Little(playbackChannel), 0, req, 0, 4);
        System.arraycopy(Packet.intToByteArray_Little(speed), 0, req, 4, 4);
        return req;
    }

    /**
     * Always 84 bytes (4 + 10 × 8); events past the tenth are dropped and a null list gives count
     * 0.
     */
    public static byte[] buildEventDownloadFileReq(List<PlaybackEvent> events) {
        int count = events == null ? 0 : Math.min(events.size(), 10);
        // 4-byte count followed by up to 10 STimeDay entries of 8 bytes
        byte[] req = new byte[84];
        System.arraycopy(Packet.intToByteArray_Little(count), 0, req, 0, 4);
        for (int i = 0; i < count; i++) {
            PlaybackEvent event = events.get(i);
            // A null event still counts in the header and leaves its slot zero; raw times are cut
            // or zero-padded to 8 bytes.
            if (event == null || event.rawSTimeDay == null) {
                continue;
            }
            System.arraycopy(event.rawSTimeDay, 0, req, 4 + i * 8, Math.min(8, event.rawSTimeDay.length));
        }
        return req;
    }

    /**
     * Same as buildListEventReq up to byte 19, then the file type as an int at 20-23.
     */
    public static byte[] buildFileListReq(Calendar startTime, Calendar endTime, int filetype) {
        byte[] req = new byte[28];
        System.arraycopy(Packet.intToByteArray_Little(0), 0, req, 0, 4);
        System.arraycopy(buildSTimeDay(startTime.getTimeInMillis()), 0, req, 4, 8);
        System.arraycopy(buildSTimeDay(endTime.getTimeInMillis()), 0, req, 12, 8);
        System.arraycopy(Packet.intToByteArray_Little(filetype), 0, req, 20, 4);
        return req;
    }

    /**
     * Size follows the count, capped at 10: three files give 4 + 3 × 64 = 196 bytes.
     */
    public static byte[] buildFileDownloadReq(List<PlaybackFileEntry> files) {
        int count = files == null ? 0 : Math.min(files.size(), 10);
        // 4-byte count followed by one 64-byte file name slot per entry
        byte[] req = new byte[4 + count * 64];
        System.arraycopy(Packet.intToByteArray_Little(count), 0, req, 0, 4);
        for (int i = 0; i < count; i++) {
            PlaybackFileEntry file = files.get(i);
            if (file == null || file.fileName == null) {
                continue;
            }
            byte[] ascii = file.fileName.getBytes(StandardCharsets.UTF_8);
            // Cutting names to 63 bytes keeps the slot's last byte zero as a terminator; null
            // files or names leave the slot all zero.
            System.arraycopy(ascii, 0, req, 4 + i * 64, Math.min(ascii.length, 63));
        }
        return req;
    }

    public static byte[] buildFileDeleteReq(List<PlaybackFileEntry> files) {
        return buildFileDownloadReq(files);
    }

    public static byte[] buildSdInfoReq() {
        return new byte[4];
    }
}
