/*
 * Decodes the byte payloads of playback-related IO control responses into small response objects.
 * Multi-byte integers are read little-endian through Packet helpers at fixed offsets. Each parser
 * rejects null or too-short input with IllegalArgumentException, then reads only the fields the
 * payload length allows. Event and file lists are parsed as a header followed by fixed-size
 * records, with the loop count capped by the bytes actually present. Timestamps come from an
 * 8-byte day structure or from a record file name.
 */
package com.belmeVex.com.tutk.playback;

import com.tutk.IOTC.Packet;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class PlaybackIoCtrlParser {
    /**
     * The list-event header is 12 bytes: channel int at 0, total int at 4, then index, endflag and
     * count bytes at 8, 9 and 10. Byte 11 is not read.
     */
    private static final int LIST_EVENT_HEADER_SIZE = 12;
    /**
     * Each event record is an 8-byte time-day block, then a type byte, a bitmap byte and a 2-byte
     * little-endian second-of-day.
     */
    private static final int EVENT_SIZE = 12;
    /**
     * The file-list header is four little-endian ints: total, index, count and endflag.
     */
    private static final int FILE_LIST_HEADER_SIZE = 16;
    /**
     * Each file name fills a fixed 64-byte slot, padded with zero bytes.
     */
    private static final int FILE_NAME_SIZE = 64;

    private PlaybackIoCtrlParser() {
    }

    public static ListEventPacket parseListEventResp(byte[] data) {
        if (data == null || data.length < LIST_EVENT_HEADER_SIZE) {
            throw new IllegalArgumentException("LISTEVENT_RESP too short");
        }
        ListEventPacket packet = new ListEventPacket();
        packet.channel = Packet.byteArrayToInt_Little(data, 0);
        packet.total = Packet.byteArrayToInt_Little(data, 4);
        packet.index = data[8] & 0xFF;
        packet.endflag = data[9] & 0xFF;
        packet.count = data[10] & 0xFF;
        // The declared count is trusted only as far as whole records fit. For example, if count is
        // 5 but the payload is 48 bytes, (48 - 12) / 12 = 3, so three events are parsed and a
        // warning is logged.
        int readableCount = Math.min(packet.count, (data.length - LIST_EVENT_HEADER_SIZE) / EVENT_SIZE);
        if (readableCount != packet.count) {
            PlaybackLog.w("[EVENT_LIST]", "WARN_LIST_EVENT_COUNT_MISMATCH declaredCount=" + packet.count
                    + " readableCount=" + readableCount
                    + " bytes=" + data.length
                    + " index=" + packet.index
                    + " total=" + packet.total);
        }
        int event = LIST_EVENT_HEADER_SIZE;
        for (int i = 0; i < readableCount; i++) {
            byte[] timeDay = Arrays.copyOfRange(data, event, event + 8);
            int eventType = data[event + 8] & 0xFF;
            int bitmap = data[event + 9] & 0xFF;
            // The second-of-day is assembled as an unsigned 16-bit little-endian value.
            int secondOfDay = (data[event + 10] & 0xFF) | ((data[event + 11] & 0xFF) << 8);
            if (secondOfDay < 0 || secondOfDay > 86400) {
                secondOfDay = 0;
            }
            long timeDayMillis = parseSTimeDayMillis(timeDay);
            packet.events.add(new PlaybackEvent(timeDay, timeDayMillis, eventType, bitmap, secondOfDay));
            event += EVENT_SIZE;
        }
        return packet;
    }

    public static PlayControlResp parsePlayControlResp(byte[] data) {
        if (data == null || data.length < 12) {
            throw new IllegalArgumentException("PLAYCONTROL_RESP too short");
        }
        PlayControlResp resp = new PlayControlResp();
        resp.command = Packet.byteArrayToInt_Little(data, 0);
        resp.result = Packet.byteArrayToInt_Little(data, 4);
        resp.size = Packet.byteArrayToInt_Little(data, 8);
        // The respond byte is optional and defaults to 0 when the payload is exactly 12 bytes.
        resp.respond = data.length > 12 ? data[12] : 0;
        return resp;
    }

    public static RecordingSettingsResp parseGetRecordResp(byte[] data) {
        if (data == null || data.length < 8) {
            throw new IllegalArgumentException("GETRECORD_RESP too short");
        }
        RecordingSettingsResp resp = new RecordingSettingsResp();
        resp.channel = Packet.byteArrayToInt_Little(data, 0);
        resp.recordType = Packet.byteArrayToInt_Little(data, 4);
        return resp;
    }

    public static SetRecordResp parseSetRecordResp(byte[] data) {
        if (data == null || data.length < 4) {
            throw new IllegalArgumentException("SETRECORD_RESP too short");
        }
        SetRecordResp resp = new SetRecordResp();
        resp.result = Packet.byteArrayToInt_Little(data, 0);
        return resp;
    }

    public static SdInfoResp parseSdInfoResp(byte[] data) {
        if (data == null || data.length < 1) {
            throw new IllegalArgumentException("SDINFO_RESP too short");
        }
        SdInfoResp resp = new SdInfoResp();
        // Payloads of 4 or more bytes give a little-endian int. Shorter payloads give the first
        // byte as a signed value, so 0xFF becomes -1.
        resp.state = data.length >= 4 ? Packet.byteArrayToInt_Little(data, 0) : data[0];
        return resp;
    }

    /**
     * Shares its decoding with parseDeviceInfoResp0331.
     */
    public static DeviceInfoResp parseDeviceInfoResp8016(byte[] data) {
        return parseDeviceInfoResp(data);
    }

    public static DeviceInfoResp parseDeviceInfoResp0331(byte[] data) {
        return parseDeviceInfoResp(data);
    }

    public static FormatSdResp parseFormatSdResp(byte[] data) {
        if (data == null || data.length < 5) {
            throw new IllegalArgumentException("FORMATEXTSTORAGE_RESP too short");
        }
        FormatSdResp resp = new FormatSdResp();
        resp.storage = Packet.byteArrayToInt_Little(data, 0);
        // The result is a signed byte at offset 4.
        resp.result = data[4];
        return resp;
    }

    public static EventFileDownloadResp parseEventFileDownloadResp(byte[] data) {
        if (data == null || data.length < 8) {
            throw new IllegalArgumentException("EVENT_DOWNLOAD_FILE_RESP too short");
        }
        EventFileDownloadResp resp = new EventFileDownloadResp();
        resp.type = Packet.byteArrayToInt_Little(data, 0);
        resp.count = Packet.byteArrayToInt_Little(data, 4);
        int offset = 8;
        // The loop count is clamped below at 0 and above by the channels array length, and it also
        // stops when fewer than 4 bytes remain. Slots it does not reach are left untouched.
        int max = Math.min(Math.max(resp.count, 0), resp.channels.length);
        for (int i = 0; i < max && offset + 4 <= data.length; i++) {
            resp.channels[i] = Packet.byteArrayToInt_Little(data, offset);
            offset += 4;
        }
        return resp;
    }

    public static FileListPacket parseFileListResp(byte[] data) {
        if (data == null || data.length < FILE_LIST_HEADER_SIZE) {
            throw new IllegalArgumentException("FILE_LIST_RESP too short");
        }
        FileListPacket packet = new FileListPacket();
        packet.total = Packet.byteArrayToInt_Little(data, 0);
        packet.index = Packet.byteArrayToInt_Little(data, 4);
        packet.count = Packet.byteArrayToInt_Little(data, 8);
        packet.endflag = Packet.byteArrayToInt_Little(data, 12);
        // A negative count reads nothing. The loop is also capped by whole 64-byte slots: a
        // 154-byte payload gives (154 - 16) / 64 = 2 slots.
        int max = Math.min(Math.max(packet.count, 0), (data.length - FILE_LIST_HEADER_SIZE) / FILE_NAME_SIZE);
        int offset = FILE_LIST_HEADER_SIZE;
        for (int i = 0; i < max; i++) {
            String name = readNullTerminatedString(data, offset, FILE_NAME_SIZE);
            // Empty slots, such as all-zero padding, are skipped rather than added as blank
            // entries.
            if (name.length() > 0) {
                packet.files.add(new PlaybackFileEntry(name, parseRecordFileStartMillis(name)));
            }
            offset += FILE_NAME_SIZE;
        }
        return packet;
    }

    /**
     * Uses the same layout as the event download response.
     */
    public static EventFileDownloadResp parseFileDownloadResp(byte[] data) {
        return parseEventFileDownloadResp(data);
    }

    public static FileDeleteResp parseFileDeleteResp(byte[] data) {
        if (data == null || data.length < 4) {
            throw new IllegalArgumentException("FILE_DELETE_RESP too short");
        }
        FileDeleteResp resp = new FileDeleteResp();
        resp.result = Packet.byteArrayToInt_Little(data, 0);
        return resp;
    }

    /**
     * Decodes the 8-byte day block: year as a little-endian short at 0, 1-based month at 2, day at
     * 3, then hour, minute and second at 5, 6 and 7. Byte 4 is not read. A null or short array
     * gives 0.
     */
    public static long parseSTimeDayMillis(byte[] day) {
        if (day == null || day.length < 8) {
            return 0L;
        }
        int year = Packet.byteArrayToShort_Little(day, 0);
        int month = day[2] & 0xFF;
        int date = day[3] & 0xFF;
        int hour = day[5] & 0xFF;
        int minute = day[6] & 0xFF;
        int second = day[7] & 0xFF;
        Calendar c = Calendar.getInstance();
        // clear() resets every field, including milliseconds, so the result depends only on the
        // decoded fields and the default time zone.
        c.clear();
        c.set(Calendar.YEAR, year);
        // The month is shifted to Calendar's 0-based form, and a zero month maps to January
        // instead of going negative.
        c.set(Calendar.MONTH, Math.max(0, month - 1));
        c.set(Calendar.DAY_OF_MONTH, date);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, second);
        return c.getTimeInMillis();
    }

    /**
     * Finds "record_" followed by 15 characters in the form yyyyMMdd_HHmmss, which must come at
     * least 22 characters before ".rec". The time is parsed in the default time zone, and any
     * missing marker or invalid field gives 0.
     */
    public static long parseRecordFileStartMillis(String fileName) {
        int recordStart = fileName.indexOf("record_");
        int ext = fileName.indexOf(".rec", Math.max(recordStart, 0));
        if (recordStart < 0 || ext < 0 || ext - recordStart < 22) {
            return 0L;
        }
        String timestamp = fileName.substring(recordStart + 7, recordStart + 22);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        // Strict parsing makes out-of-range values such as month 13 throw ParseException, which
        // returns 0 instead of rolling over.
        format.setLenient(false);
        try {
            Date date = format.parse(timestamp);
            return date == null ? 0L : date.getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    /**
     * Reads bytes up to the first zero or the end of the slot, whichever comes first, and clamps
     * to the array end. They are decoded as UTF-8 and surrounding whitespace is trimmed.
     */
    private static String readNullTerminatedString(byte[] data, int offset, int length) {
        int end = Math.min(data.length, offset + length);
        int index = offset;
        while (index < end && data[index] != 0) {
            index++;
        }
        return new String(data, offset, Math.max(0, index - offset), StandardCharsets.UTF_8).trim();
    }

    /**
     * Tries three layouts in order and keeps the first that gives a positive total. First come
     * ints at 40 and 44 (total, free) when there are at least 52 bytes. Then come 0 and 4 (free,
     * total). Last come 8 and 12 (free, total) when there are at least 16 bytes.
     */
    private static DeviceInfoResp parseDeviceInfoResp(byte[] data) {
        if (data == null || data.length < 8) {
            throw new IllegalArgumentException("DEVICE_INFO_RESP too short");
        }
        DeviceInfoResp resp = new DeviceInfoResp();
        if (data.length >= 52) {
            resp.totalMb = Packet.byteArrayToInt_Little(data, 40);
            resp.freeMb = Packet.byteArrayToInt_Little(data, 44);
        }
        // For a 52-byte payload whose int at 40 is 0, this branch takes free from offset 0 and
        // total from offset 4.
        if (resp.totalMb <= 0 && data.length >= 8) {
            resp.freeMb = Packet.byteArrayToInt_Little(data, 0);
            resp.totalMb = Packet.byteArrayToInt_Little(data, 4);
        }
        if (resp.totalMb <= 0 && data.length >= 16) {
            resp.freeMb = Packet.byteArrayToInt_Little(data, 8);
            resp.totalMb = Packet.byteArrayToInt_Little(data, 12);
        }
        return resp;
    }
}
