/*
 * Tests EventFileDownloader against a Camera connected through the AVAPIs test hooks. start
 * connects the camera, starts the download for one event and polls up to five seconds for the AV
 * index the downloader reads. Each frame is sent as a 76-byte info header followed by a payload.
 * The callback completes a CompletableFuture with the output path on success or the message on
 * failure, and each test then checks which files are left in the playback downloads folder.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.belmeVex.com.tutk.playback.EventFileDownloader;
import com.belmeVex.com.tutk.playback.PlaybackCommandBuilder;
import com.belmeVex.com.tutk.playback.PlaybackEvent;
import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.RecFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** A download is written to .part, renamed to .rec only when whole, converted, and the rest removed. */
@RunWith(RobolectricTestRunner.class)
public class EventFileDownloaderTest {

    /**
     * One fixed event at time zero, used by every test.
     */
    private static final PlaybackEvent EVENT = new PlaybackEvent(PlaybackCommandBuilder.buildSTimeDay(0L), 0L, 0, 0, 1);

    /**
     * Only the first completion counts: CompletableFuture.complete does nothing once a value is
     * set, so a later callback cannot replace the outcome.
     */
    private final CompletableFuture<String> outcome = new CompletableFuture<>();
    private final EventFileDownloader.Callback callback = new EventFileDownloader.Callback() {
        @Override
        public void onDownloadStarted(PlaybackEvent event) {
        }

        @Override
        public void onDownloadProgress(PlaybackEvent event, long receivedBytes, long totalBytes) {
        }

        @Override
        public void onDownloadCompleted(PlaybackEvent event, File file) {
            outcome.complete(file.getAbsolutePath());
        }

        @Override
        public void onDownloadFailed(PlaybackEvent event, String message) {
            outcome.complete(message);
        }
    };

    private static File downloads() {
        // The folder the downloader is expected to write to; the tests check for .part and .rec
        // files here.
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "playback");
    }

    /** Starts a download from a connected stand-in camera and returns the AV index it reads. */
    private int start(EventFileDownloader downloader, String uid, int channel) throws Exception {
        Camera camera = new Camera();
        camera.TK_connect(uid, "admin", "pw");
        // Idling the main looper runs anything the connect posted there before the download
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
        downloader.start(EVENT, camera.getMSID(), channel, "cHc=", callback);
        long end = System.currentTimeMillis() + 5000;
        int avIndex;
        // Polls every 10 ms; if no index appears within five seconds the negative value is
        // returned as it is.
        while ((avIndex = AVAPIs.standInClientIndex(camera.getMSID(), channel)) < 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return avIndex;
    }

    /**
     * Header layout: the ASCII name from byte 0, the whole file size as a little-endian int at 64,
     * this frame's size at 68, and an end flag at 72. For "clip.rec", bytes 0 to 7 hold the name
     * and the rest up to 64 stay zero.
     */
    private static byte[] info(String name, int fileSize, int frameSize, boolean end) {
        byte[] info = new byte[76];
        byte[] bytes = name.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(bytes, 0, info, 0, bytes.length);
        System.arraycopy(Packet.intToByteArray_Little(fileSize), 0, info, 64, 4);
        System.arraycopy(Packet.intToByteArray_Little(frameSize), 0, info, 68, 4);
        info[72] = (byte) (end ? 1 : 0);
        return info;
    }

    @Test
    public void aWholeFileBecomesAnMp4AndLeavesNoPartOrRec() throws Exception {
        byte[] rec = RecFile.build(1, 10, 0);
        int avIndex = start(new EventFileDownloader(), "DL000001", 5);
        // The file goes out in two frames, and only the second sets the end flag; their sizes add
        // up to rec.length, so the download counts as whole.
        int half = rec.length / 2;
        AVAPIs.standInSendFrame(avIndex, info("clip.rec", rec.length, half, false), Arrays.copyOf(rec, half));
        AVAPIs.standInSendFrame(avIndex, info("clip.rec", rec.length, rec.length - half, true),
                Arrays.copyOfRange(rec, half, rec.length));

        String result = outcome.get(30, TimeUnit.SECONDS);
        // The converted file keeps the base name with an .mp4 extension and must not be empty.
        assertTrue(result, result.endsWith(File.separator + "clip.mp4") && new File(result).length() > 0);
        assertFalse(new File(downloads(), "clip.rec.part").exists());
        assertFalse(new File(downloads(), "clip.rec").exists());
    }

    @Test
    public void aShortFileIsThrownAway() throws Exception {
        int avIndex = start(new EventFileDownloader(), "DL000002", 6);
        AVAPIs.standInSendFrame(avIndex, info("short.rec", 100, 60, true), new byte[60]);

        // The end flag arrives after only 60 of the 100 declared bytes, so the download fails with
        // both counts in the message.
        assertEquals("ERR_DOWNLOAD_SIZE_MISMATCH received=60 total=100", outcome.get(10, TimeUnit.SECONDS));
        assertFalse(new File(downloads(), "short.rec.part").exists());
        assertFalse(new File(downloads(), "short.rec").exists());
    }

    @Test
    public void aCancelledDownloadRemovesItsPart() throws Exception {
        EventFileDownloader downloader = new EventFileDownloader();
        int avIndex = start(downloader, "DL000003", 7);
        // 100 of 1000 bytes and no end flag keep the download open, so the .part file exists
        // before cancel is called.
        AVAPIs.standInSendFrame(avIndex, info("cut.rec", 1000, 100, false), new byte[100]);
        File part = new File(downloads(), "cut.rec.part");
        long end = System.currentTimeMillis() + 5000;
        while (!part.exists() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(part.exists());
        downloader.cancel();
        // Cancelling must still end in a callback; the value it gives is not checked.
        outcome.get(10, TimeUnit.SECONDS);
        end = System.currentTimeMillis() + 5000;
        // The part file may be removed after the callback fires, so the test polls for up to five
        // seconds.
        while (part.exists() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertFalse(part.exists());
    }
}
