// Stand-in only (no SDK counterpart): how the stand-in camera answers the IO-controls of SD-card
// playback, recording settings, storage, device information and firmware update, from SdCard.
// Camera asks it for every command no responder is set for (Camera.setIOCtrlResponder still wins);
// null means "not one of these", and Camera then only acknowledges. Layouts are the ones the app's
// tutk/playback parsers and builders, DeviceInfoFragment and AboutActivity read and write
// (little-endian ints; times as 8-byte STimeDay: year short, month, day, weekday, hour, minute,
// second, in the default time zone).
package com.tutk.IOTC;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

final class SdCardResponder {
    /** AV channel the device plays a recording on (the 794 start reply names it). */
    static final int PLAYBACK_CHANNEL = 1;
    /** AV channel the device serves downloads on (the 36900 / 36906 replies name it). */
    static final int DOWNLOAD_CHANNEL = 2;
    private static final int DOWNLOAD_CHUNK = 64 * 1024;
    private static final int EVENTS_PER_PACKET = 30;
    private static final int FILES_PER_PACKET = 10;

    private SdCardResponder() {
    }

    private static Camera.IOCtrlReply reply(int ioType, byte[] data) {
        return new Camera.IOCtrlReply(ioType, data);
    }

    private static List<Camera.IOCtrlReply> one(int ioType, byte[] data) {
        return Collections.singletonList(reply(ioType, data));
    }

    static List<Camera.IOCtrlReply> answer(Camera camera, int channel, int ioType, byte[] data) {
        SdCard card = SdCard.of(camera.standInUid());
        switch (ioType) {
            case 792:
                return listEvents(card, data);
            case 794:
                return playControl(card, data);
            case 0x906A:
                card.playing().paused = true;
                return one(ioType + 1, new byte[0]);
            case 0x906B:
                card.playing().positionSeconds = data.length >= 8 ? Packet.byteArrayToInt_Little(data, 4) : 0;
                return one(ioType + 1, new byte[0]);
            case 0x906C:
                card.playing().speed = data.length >= 8 ? Packet.byteArrayToInt_Little(data, 4) : 1;
                return one(0x906D, ints(0));
            case 36897:
                return fileList(card, data);
            case 36899:
                return download(camera, card, 36900, recordingsByName(card, data));
            case 36905:
                return download(camera, card, 36906, recordingsByTime(card, data));
            case 36901:
                return deleteFiles(card, data);
            case 36916:
                return one(36917, ints(card.state()));
            case 816:
                return one(817, deviceInfo(card));
            case 32789:
                return one(32790, deviceInfo(card));
            case 800:
                return status(camera, card, data);
            case 786:
                return one(787, ints(0, card.recordType()));
            case 784:
                return setRecord(card, data);
            case 896:
                return format(card, data);
            case 32778:
                return one(32779, new byte[]{(byte) (card.otaSupported() ? 1 : 0), 0, 0, 0, 0, 0, 0, 0});
            case 32769:
                return ota(camera, channel, card, data);
            default:
                return null;
        }
    }

    // ---- events, files, play control ----

    private static List<Camera.IOCtrlReply> listEvents(SdCard card, byte[] req) {
        long from = req.length >= 12 ? timeOf(req, 4) : 0L;
        long to = req.length >= 20 ? timeOf(req, 12) + 1000L : Long.MAX_VALUE;
        List<SdCard.Recording> found = card.between(from, to);
        List<Camera.IOCtrlReply> replies = new ArrayList<>();
        int index = 0;
        int sent = 0;
        do {
            int count = Math.min(EVENTS_PER_PACKET, found.size() - sent);
            byte[] packet = new byte[12 + count * 12];
            put(packet, 0, 0);
            put(packet, 4, found.size());
            packet[8] = (byte) index;
            packet[9] = (byte) (sent + count >= found.size() ? 1 : 0);
            packet[10] = (byte) count;
            for (int i = 0; i < count; i++) {
                SdCard.Recording recording = found.get(sent + i);
                int at = 12 + i * 12;
                System.arraycopy(sTimeDay(recording.startMillis), 0, packet, at, 8);
                packet[at + 8] = (byte) recording.eventType;
                packet[at + 9] = 0;
                packet[at + 10] = (byte) recording.durationSeconds;
                packet[at + 11] = (byte) (recording.durationSeconds >> 8);
            }
            replies.add(reply(793, packet));
            sent += count;
            index++;
        } while (sent < found.size());
        return replies;
    }

    private static List<Camera.IOCtrlReply> fileList(SdCard card, byte[] req) {
        long from = req.length >= 12 ? timeOf(req, 4) : 0L;
        long to = req.length >= 20 ? timeOf(req, 12) : Long.MAX_VALUE;
        List<SdCard.Recording> found = card.between(from, to);
        List<Camera.IOCtrlReply> replies = new ArrayList<>();
        int index = 0;
        int sent = 0;
        do {
            int count = Math.min(FILES_PER_PACKET, found.size() - sent);
            byte[] packet = new byte[16 + count * 64];
            put(packet, 0, found.size());
            put(packet, 4, index);
            put(packet, 8, count);
            put(packet, 12, sent + count >= found.size() ? 1 : 0);
            for (int i = 0; i < count; i++) {
                byte[] name = found.get(sent + i).fileName.getBytes(StandardCharsets.UTF_8);
                System.arraycopy(name, 0, packet, 16 + i * 64, Math.min(63, name.length));
            }
            replies.add(reply(36898, packet));
            sent += count;
            index++;
        } while (sent < found.size());
        return replies;
    }

    /** Commands 16 start (result: the playback channel, -1 when nothing plays at that time),
     *  1 stop, 0 pause, 4 forward at the speed in param, 6 seek to the time given. */
    private static List<Camera.IOCtrlReply> playControl(SdCard card, byte[] req) {
        int command = req.length >= 8 ? Packet.byteArrayToInt_Little(req, 4) : -1;
        int param = req.length >= 12 ? Packet.byteArrayToInt_Little(req, 8) : 0;
        long time = req.length >= 20 ? timeOf(req, 12) : 0L;
        SdCard.Playing playing = card.playing();
        int result = 0;
        if (command == 16) {
            SdCard.Recording recording = card.at(time);
            if (recording == null) {
                result = -1;
            } else {
                playing.start(recording);
                result = PLAYBACK_CHANNEL;
            }
        } else if (command == 1) {
            playing.stop();
        } else if (command == 0) {
            playing.paused = !playing.paused;
        } else if (command == 4) {
            playing.speed = param;
            playing.paused = false;
        } else if (command == 6) {
            if (playing.fileName != null) {
                SdCard.Recording recording = card.byName(playing.fileName);
                playing.positionSeconds = recording == null ? 0
                        : (int) Math.max(0, (time - recording.startMillis) / 1000L);
            }
            playing.paused = false;
        }
        byte[] resp = new byte[16];
        put(resp, 0, command);
        put(resp, 4, result);
        return one(795, resp);
    }

    private static List<SdCard.Recording> recordingsByName(SdCard card, byte[] req) {
        List<SdCard.Recording> found = new ArrayList<>();
        int count = req.length >= 4 ? Packet.byteArrayToInt_Little(req, 0) : 0;
        for (int i = 0; i < count && 4 + (i + 1) * 64 <= req.length; i++) {
            SdCard.Recording recording = card.byName(cString(req, 4 + i * 64, 64));
            if (recording != null) {
                found.add(recording);
            }
        }
        return found;
    }

    private static List<SdCard.Recording> recordingsByTime(SdCard card, byte[] req) {
        List<SdCard.Recording> found = new ArrayList<>();
        int count = req.length >= 4 ? Packet.byteArrayToInt_Little(req, 0) : 0;
        for (int i = 0; i < count && 4 + (i + 1) * 8 <= req.length; i++) {
            SdCard.Recording recording = card.at(timeOf(req, 4 + i * 8));
            if (recording != null) {
                found.add(recording);
            }
        }
        return found;
    }

    /** Reply: transfer type 0 (AVAPI), count, then the channel; the first recording is served. */
    private static List<Camera.IOCtrlReply> download(Camera camera, SdCard card, int respType,
                                                     List<SdCard.Recording> found) {
        byte[] resp = new byte[8 + 4 * 10];
        put(resp, 0, 0);
        put(resp, 4, found.isEmpty() ? 0 : 1);
        put(resp, 8, DOWNLOAD_CHANNEL);
        if (!found.isEmpty()) {
            serve(camera.getMSID(), found.get(0));
        }
        return one(respType, resp);
    }

    /**
     * Waits (up to 30 s) for the app's AV client on the download channel, then sends the
     * recording in frames: a 76-byte frame information (name, file size at 64, frame size at 68,
     * end flag at 72) with each chunk of the file.
     */
    private static void serve(final int sid, final SdCard.Recording recording) {
        Thread thread = new Thread(() -> {
            long end = System.currentTimeMillis() + 30_000L;
            int avIndex = -1;
            while (avIndex < 0 && System.currentTimeMillis() < end) {
                avIndex = AVAPIs.standInClientIndex(sid, DOWNLOAD_CHANNEL);
                if (avIndex < 0) {
                    sleep(10);
                }
            }
            if (avIndex < 0) {
                return;
            }
            byte[] file = recording.bytes();
            byte[] name = recording.fileName.getBytes(StandardCharsets.UTF_8);
            for (int offset = 0; offset < file.length; offset += DOWNLOAD_CHUNK) {
                int size = Math.min(DOWNLOAD_CHUNK, file.length - offset);
                byte[] info = new byte[76];
                System.arraycopy(name, 0, info, 0, Math.min(63, name.length));
                put(info, 64, file.length);
                put(info, 68, size);
                info[72] = (byte) (offset + size >= file.length ? 1 : 0);
                if (!AVAPIs.standInSendFrame(avIndex, info, Arrays.copyOfRange(file, offset, offset + size))) {
                    return;
                }
            }
        }, "stand-in SD download");
        thread.setDaemon(true);
        thread.start();
    }

    private static List<Camera.IOCtrlReply> deleteFiles(SdCard card, byte[] req) {
        List<SdCard.Recording> found = recordingsByName(card, req);
        boolean deleted = !found.isEmpty();
        for (SdCard.Recording recording : found) {
            deleted &= card.delete(recording.fileName);
        }
        return one(36902, ints(deleted ? 0 : -1));
    }

    // ---- storage, settings, device ----

    /** model[16], vendor[16], version, channel, total MB (40), free MB (44), reserved[8]. */
    private static byte[] deviceInfo(SdCard card) {
        byte[] info = new byte[56];
        byte[] model = card.sku().getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(model, 0, info, 0, Math.min(15, model.length));
        byte[] vendor = "stand-in".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(vendor, 0, info, 16, vendor.length);
        put(info, 40, card.totalMb());
        put(info, 44, card.freeMb());
        return info;
    }

    private static List<Camera.IOCtrlReply> setRecord(SdCard card, byte[] req) {
        int type = req.length >= 8 ? Packet.byteArrayToInt_Little(req, 4) : -1;
        boolean known = type == SdCard.RECORD_OFF || type == SdCard.RECORD_FULLTIME || type == SdCard.RECORD_EVENT;
        if (known) {
            card.setRecordType(type);
        }
        return one(785, ints(known ? 0 : -1));
    }

    /** Reply: storage, then a result byte (0 done). */
    private static List<Camera.IOCtrlReply> format(SdCard card, byte[] req) {
        int storage = req.length >= 4 ? Packet.byteArrayToInt_Little(req, 0) : 0;
        boolean ok = storage == 0 && card.state() == SdCard.STATE_GOOD;
        if (ok) {
            card.format();
        }
        byte[] resp = new byte[8];
        put(resp, 0, storage);
        resp[4] = (byte) (ok ? 0 : -1);
        return one(897, resp);
    }

    /**
     * 800 carries either the text CHECK_STATUS (answered with the device's status JSON) or a
     * Base64 battery query AA 55 00 04 01 00 01 88 (answered, Base64 too, with the battery level
     * in byte 6).
     */
    private static List<Camera.IOCtrlReply> status(Camera camera, SdCard card, byte[] req) {
        String text = new String(req, StandardCharsets.US_ASCII).replace("\0", "").trim();
        if (text.startsWith("CHECK_STATUS")) {
            String json = String.format(Locale.US,
                    "{\"SKU\":\"%s\",\"MODEL\":\"%s\",\"WIFI_SSID\":\"%s\",\"IP\":\"%s\",\"I\":\"%s\","
                            + "\"BUILD_VER\":\"%s\",\"SD\":%d}",
                    card.sku(), card.sku(),
                    Base64.encodeToString(card.wifiSsid().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP),
                    card.ip(), camera.standInUid(), card.firmwareVersion(), card.state());
            return one(801, json.getBytes(StandardCharsets.UTF_8));
        }
        byte[] query;
        try {
            query = Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (query.length == 8 && (query[0] & 0xFF) == 0xAA && (query[1] & 0xFF) == 0x55) {
            byte[] resp = query.clone();
            resp[6] = (byte) card.battery();
            return one(801, Base64.encode(resp, Base64.NO_WRAP));
        }
        return null;
    }

    // ---- OTA ----

    /**
     * Request: md5[32], url[256], size at 288. The device answers progress 0 at once, fetches the
     * image from the URL and reports progress (int) and end flag (int) as it goes: 100 and 1 when
     * the size and MD5 match, 0 and 1 when they do not or the fetch fails. On success a URL file
     * name of the form yyyyMMdd_HHmmss.bin becomes the device's firmware version.
     */
    private static List<Camera.IOCtrlReply> ota(final Camera camera, final int channel, final SdCard card, byte[] req) {
        if (req.length < 292) {
            return one(32770, ints(0, 1));
        }
        final String md5 = cString(req, 0, 32);
        final String url = cString(req, 32, 256);
        final int size = Packet.byteArrayToInt_Little(req, 288);
        card.otaTaken(url, md5, size);
        Thread thread = new Thread(() -> {
            boolean ok = false;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                ByteArrayOutputStream image = new ByteArrayOutputStream();
                int lastReported = 0;
                try (InputStream in = connection.getInputStream()) {
                    byte[] chunk = new byte[4096];
                    int read;
                    while ((read = in.read(chunk)) > 0) {
                        image.write(chunk, 0, read);
                        int progress = size > 0 ? (int) Math.min(99, image.size() * 100L / size) : 0;
                        if (progress >= lastReported + 25) {
                            lastReported = progress;
                            camera.standInReceiveIOCtrl(channel, 32770, ints(progress, 0));
                        }
                    }
                }
                byte[] bytes = image.toByteArray();
                ok = bytes.length == size && md5Hex(bytes).equalsIgnoreCase(md5);
            } catch (Exception e) {
                ok = false;
            }
            if (ok) {
                String file = url.substring(url.lastIndexOf('/') + 1);
                String version = file.endsWith(".bin") ? file.substring(0, file.length() - 4) : file;
                if (version.matches("\\d{8}_\\d{6}")) {
                    card.setFirmwareVersion(version);
                }
            }
            card.otaEnded(ok);
            camera.standInReceiveIOCtrl(channel, 32770, ints(ok ? 100 : 0, 1));
        }, "stand-in OTA");
        thread.setDaemon(true);
        thread.start();
        return one(32770, ints(0, 0));
    }

    // ---- bytes ----

    static byte[] sTimeDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        int year = c.get(Calendar.YEAR);
        return new byte[]{(byte) year, (byte) (year >> 8), (byte) (c.get(Calendar.MONTH) + 1),
                (byte) c.get(Calendar.DAY_OF_MONTH), (byte) (c.get(Calendar.DAY_OF_WEEK) - 1),
                (byte) c.get(Calendar.HOUR_OF_DAY), (byte) c.get(Calendar.MINUTE), (byte) c.get(Calendar.SECOND)};
    }

    static long timeOf(byte[] data, int offset) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set((data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8), Math.max(0, (data[offset + 2] & 0xFF) - 1),
                data[offset + 3] & 0xFF, data[offset + 5] & 0xFF, data[offset + 6] & 0xFF, data[offset + 7] & 0xFF);
        return c.getTimeInMillis();
    }

    private static String cString(byte[] data, int offset, int length) {
        int end = offset;
        while (end < Math.min(data.length, offset + length) && data[end] != 0) {
            end++;
        }
        return new String(data, offset, end - offset, StandardCharsets.UTF_8).trim();
    }

    private static byte[] ints(int... values) {
        return AVIOCTRLDEFs.ints(values);
    }

    private static void put(byte[] target, int offset, int value) {
        System.arraycopy(Packet.intToByteArray_Little(value), 0, target, offset, 4);
    }

    private static String md5Hex(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            hex.append(String.format(Locale.US, "%02x", b));
        }
        return hex.toString();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
