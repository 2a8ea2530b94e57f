// Stand-in only (no SDK counterpart): the SD card and the settings of the stand-in camera, one per
// camera (device UID). It holds recordings on more than one day (made in code from the sample clip
// stubs/resources/com/tutk/IOTC/sd_sample.h264, see RecFile), the card's capacity and state, the
// recording setting, and the device's firmware version, model, Wi-Fi name and IP. SdCardResponder
// answers the app's IO-controls from it; tests read and change it through the public members.
package com.tutk.IOTC;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SdCard {

    /** SD states as the app reads them (SDINFO): 2 good, 1 no card, 0 abnormal. */
    public static final int STATE_GOOD = 2;
    public static final int STATE_NO_CARD = 1;
    /** Record types of GETRECORD / SETRECORD: 0 off, 1 full-time, 2 event (alarm). */
    public static final int RECORD_OFF = 0;
    public static final int RECORD_FULLTIME = 1;
    public static final int RECORD_EVENT = 2;

    private static final Map<String, SdCard> CARDS = new ConcurrentHashMap<>();

    /** One recording on the card: a file named record_yyyyMMdd_HHmmss.rec. */
    public static final class Recording {
        public final String fileName;
        public final long startMillis;
        public final int durationSeconds;
        public final int eventType;
        private byte[] bytes;

        Recording(long startMillis, int durationSeconds, int eventType) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(startMillis);
            this.fileName = String.format(Locale.US, "record_%04d%02d%02d_%02d%02d%02d.rec",
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                    c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
            this.startMillis = startMillis;
            this.durationSeconds = durationSeconds;
            this.eventType = eventType;
        }

        /** The .rec bytes the download channel serves (built on first use). */
        public synchronized byte[] bytes() {
            if (bytes == null) {
                bytes = RecFile.build(durationSeconds, RecFile.SAMPLE_FPS, RecFile.CODEC_G711A);
            }
            return bytes;
        }
    }

    /** What the device is playing back (play-control and the 0x906A-0x906C commands set it). */
    public static final class Playing {
        public volatile String fileName;
        public volatile int speed = 1;
        public volatile boolean paused;
        public volatile int positionSeconds;

        void start(Recording recording) {
            fileName = recording.fileName;
            speed = 1;
            paused = false;
            positionSeconds = 0;
        }

        void stop() {
            fileName = null;
            speed = 1;
            paused = false;
            positionSeconds = 0;
        }
    }

    private final List<Recording> recordings = new ArrayList<>();
    private final Playing playing = new Playing();
    private int state;
    private int totalMb;
    private int recordType;
    private String firmwareVersion;
    private String sku;
    private String wifiSsid;
    private String ip;
    private int battery;
    private boolean otaSupported;
    /** The OTA request the device took last (md5, url, size) and how it ended. */
    private volatile String lastOtaUrl;
    private volatile String lastOtaMd5;
    private volatile int lastOtaSize;
    private volatile boolean lastOtaSucceeded;

    private SdCard() {
        reset();
    }

    /** The card of the camera with this UID (made on first use as reset() leaves it). */
    public static SdCard of(String uid) {
        return CARDS.computeIfAbsent(uid == null ? "" : uid, k -> new SdCard());
    }

    /**
     * Back to the card every camera starts with: three recordings, two today (08:00:00, 30 s,
     * and 12:30:00, 20 s) and one yesterday (21:15:00, 25 s); a good 32 GB card (29 800 MB);
     * event recording; firmware 20240601_120000 of a J10-C.
     */
    public synchronized void reset() {
        recordings.clear();
        playing.stop();
        Calendar today = Calendar.getInstance();
        recordings.add(new Recording(at(today, 0, 8, 0, 0), 30, 1));
        recordings.add(new Recording(at(today, 0, 12, 30, 0), 20, 1));
        recordings.add(new Recording(at(today, -1, 21, 15, 0), 25, 1));
        state = STATE_GOOD;
        totalMb = 29_800;
        recordType = RECORD_EVENT;
        firmwareVersion = "20240601_120000";
        sku = "J10-C";
        wifiSsid = "HomeNet";
        ip = "192.168.1.23";
        battery = 80;
        otaSupported = true;
        lastOtaUrl = null;
        lastOtaMd5 = null;
        lastOtaSize = 0;
        lastOtaSucceeded = false;
    }

    /** Midnight of today + dayOffset, at the time given. */
    public static long at(Calendar day, int dayOffset, int hour, int minute, int second) {
        Calendar c = (Calendar) day.clone();
        c.add(Calendar.DATE, dayOffset);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, second);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public Playing playing() {
        return playing;
    }

    // ---- recordings ----

    /** The recordings, oldest first. */
    public synchronized List<Recording> recordings() {
        List<Recording> sorted = new ArrayList<>(recordings);
        Collections.sort(sorted, (a, b) -> Long.compare(a.startMillis, b.startMillis));
        return sorted;
    }

    /** Recordings starting in [fromMillis, toMillis). */
    synchronized List<Recording> between(long fromMillis, long toMillis) {
        List<Recording> found = new ArrayList<>();
        for (Recording recording : recordings()) {
            if (recording.startMillis >= fromMillis && recording.startMillis < toMillis) {
                found.add(recording);
            }
        }
        return found;
    }

    synchronized Recording byName(String fileName) {
        for (Recording recording : recordings) {
            if (recording.fileName.equals(fileName)) {
                return recording;
            }
        }
        return null;
    }

    /** The recording that starts at startMillis (to the second) or plays at that time. */
    synchronized Recording at(long millis) {
        Recording containing = null;
        for (Recording recording : recordings) {
            if (Math.abs(recording.startMillis - millis) < 1000L) {
                return recording;
            }
            if (millis >= recording.startMillis && millis < recording.startMillis + recording.durationSeconds * 1000L) {
                containing = recording;
            }
        }
        return containing;
    }

    public synchronized boolean delete(String fileName) {
        Recording recording = byName(fileName);
        return recording != null && recordings.remove(recording);
    }

    /** Erases every recording; the state stays good. */
    public synchronized void format() {
        recordings.clear();
    }

    // ---- capacity and state ----

    public synchronized int state() {
        return state;
    }

    public synchronized void setState(int state) {
        this.state = state;
    }

    public synchronized int totalMb() {
        return state == STATE_GOOD ? totalMb : 0;
    }

    public synchronized void setTotalMb(int totalMb) {
        this.totalMb = totalMb;
    }

    /** Total less what the recordings take, each counted as 1 MB. */
    public synchronized int freeMb() {
        return state == STATE_GOOD ? Math.max(0, totalMb - recordings.size()) : 0;
    }

    // ---- settings and device ----

    public synchronized int recordType() {
        return recordType;
    }

    public synchronized void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public synchronized String firmwareVersion() {
        return firmwareVersion;
    }

    public synchronized void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public synchronized String sku() {
        return sku;
    }

    public synchronized void setSku(String sku) {
        this.sku = sku;
    }

    public synchronized String wifiSsid() {
        return wifiSsid;
    }

    public synchronized String ip() {
        return ip;
    }

    public synchronized int battery() {
        return battery;
    }

    public synchronized boolean otaSupported() {
        return otaSupported;
    }

    public synchronized void setOtaSupported(boolean otaSupported) {
        this.otaSupported = otaSupported;
    }

    void otaTaken(String url, String md5, int size) {
        lastOtaUrl = url;
        lastOtaMd5 = md5;
        lastOtaSize = size;
        lastOtaSucceeded = false;
    }

    void otaEnded(boolean succeeded) {
        lastOtaSucceeded = succeeded;
    }

    public String lastOtaUrl() {
        return lastOtaUrl;
    }

    public String lastOtaMd5() {
        return lastOtaMd5;
    }

    public int lastOtaSize() {
        return lastOtaSize;
    }

    /** True once the image of the last OTA request was fetched and its size and MD5 matched. */
    public boolean lastOtaSucceeded() {
        return lastOtaSucceeded;
    }
}
