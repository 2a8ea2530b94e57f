/*
 * Downloads one recorded file from a device on a background thread, writes it to disk, converts it
 * to MP4 and reports each stage through a Callback. start records the session and channel, bumps a
 * generation counter and queues download on a single-thread executor. The worker opens an AV
 * client, receives frames into a ".part" file, renames it to ".rec" when the file ends, converts
 * that to MP4 in a per-login gallery folder and deletes the ".rec". cancel sets a volatile flag,
 * releases the AV client and interrupts the task. sid, iotcChannel, avIndex and generation are
 * shared between caller and worker and are changed under this object's monitor in start, cancel,
 * releaseDownloadAvClient and the worker's finally block.
 */
package com.belmeVex.com.tutk.playback;

import android.os.Environment;

import com.belmeVex.com.VamApplication;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.tutk.TutkReleaseHelper;
import com.belmeVex.com.utils.TutkPath;
import com.belmeVex.com.utils.Utils;
import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.St_AVClientStartInConfig;
import com.tutk.IOTC.St_AVClientStartOutConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class EventFileDownloader {

    /**
     * Size of the receive buffer, 512 * 1024 = 524288 bytes; resolvePayloadSize never returns more
     * than this.
     */
    private static final int RECV_BUFFER_SIZE = 512 * 1024;
    /**
     * Frame info buffer length; parseFrameInfo needs at least 73 bytes of it (FRAME_INFO_SIZE -
     * 3), enough to reach the end flag at offset 72.
     */
    private static final int FRAME_INFO_SIZE = 76;
    /**
     * Longest gap allowed between received frames before the download fails; it is measured from
     * the last frame, not from the start.
     */
    private static final int RECV_TIMEOUT_MS = 30 * 1000;
    private static final int AV_CLIENT_TIMEOUT_SEC = 30;
    private static final int AVAPI_TRANSFER_TYPE = 0;

    /**
     * A single thread runs downloads one at a time, so a start made during a running download is
     * queued behind it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Volatile because the worker loop reads it without holding the lock while cancel writes it
     * from another thread.
     */
    private volatile boolean cancelled;
    private int avIndex = -1;
    private int sid = -1;
    private int iotcChannel = -1;
    /**
     * Incremented by each start; compared with workerGeneration in the finally block to tell
     * whether a newer start has replaced sid and channel.
     */
    private int generation;
    /**
     * Generation of the running worker; only that one thread writes it, since the executor has a
     * single thread.
     */
    private int workerGeneration;
    /**
     * Future of the most recent start; cancel interrupts only this one.
     */
    private Future<?> task;

    /**
     * All methods are called on the executor's worker thread, not on the thread that called start.
     */
    public interface Callback {
        void onDownloadStarted(PlaybackEvent event);

        void onDownloadProgress(PlaybackEvent event, long receivedBytes, long totalBytes);

        void onDownloadCompleted(PlaybackEvent event, File file);

        void onDownloadFailed(PlaybackEvent event, String message);
    }

    /**
     * Stores sid and channel at once, so cancel can release them even before the worker has opened
     * its AV client.
     */
    public synchronized void start(PlaybackEvent event,
                      int sid,
                      int iotcChannel,
                      String avPassword,
                      Callback callback) {
        cancelled = false;
        this.sid = sid;
        this.iotcChannel = iotcChannel;
        // The generation is captured here, on the caller's thread, so the worker later knows which
        // start it belongs to.
        int startGeneration = ++generation;
        task = executor.submit(() -> {
            workerGeneration = startGeneration;
            download(
                    event,
                    sid,
                    iotcChannel,
                    avPassword,
                    callback
            );
        });
    }

    /**
     * Only acts when an AV client or session is recorded; after the release, task.cancel(true)
     * interrupts the worker, whose loop then stops at its next check of cancelled.
     */
    public synchronized void cancel() {
        cancelled = true;
        if (avIndex >= 0 || sid >= 0) {
            releaseDownloadAvClient("cancel");
            if (task != null) {
                task.cancel(true);
            }
        }
    }

    /**
     * Runs on the executor thread; every exit path, normal or exceptional, ends in the finally
     * block that closes the stream and releases the AV client.
     */
    private void download(PlaybackEvent event,
                          int sid,
                          int iotcChannel,
                          String avPassword,
                          Callback callback) {
        byte[] recvBuffer = new byte[RECV_BUFFER_SIZE];
        byte[] frameInfo = new byte[FRAME_INFO_SIZE];
        int[] actualFrameSize = new int[1];
        int[] expectedFrameSize = new int[1];
        int[] outFrmInfoSize = new int[1];
        int[] outFrmSeq = new int[1];
        FileOutputStream recOutputStream = null;
        File recFile = null;
        File targetFile = null;
        long fileTotalSize = 0;
        long receivedBytes = 0;
        long lastProgressAt = 0;
        long lastRecvAt = System.currentTimeMillis();

        try {
            // The index is stored in the field so that cancel and releaseDownloadAvClient can
            // release it from another thread.
            avIndex = startDownloadAvClient(sid, iotcChannel, avPassword);
            if (avIndex < 0) {
                callback.onDownloadFailed(event, "ERR_DOWNLOAD_CHANNEL_START_FAILED:" + avIndex);
                return;
            }
            callback.onDownloadStarted(event);
            // Resets the inactivity clock so time spent starting the AV client does not count
            // towards the 30 s receive timeout.
            lastRecvAt = System.currentTimeMillis();

            while (!cancelled) {
                int ret = AVAPIs.avRecvFrameData2(
                        avIndex,
                        recvBuffer,
                        recvBuffer.length,
                        actualFrameSize,
                        expectedFrameSize,
                        frameInfo,
                        frameInfo.length,
                        outFrmInfoSize,
                        outFrmSeq
                );
                // No data yet: polls every 20 ms until 30000 ms pass with no frame, then fails.
                if (ret == AVAPIs.AV_ER_DATA_NOREADY) {
                    if (System.currentTimeMillis() - lastRecvAt > RECV_TIMEOUT_MS) {
                        callback.onDownloadFailed(event, "ERR_DOWNLOAD_RECV_TIMEOUT");
                        return;
                    }
                    sleepQuietly(20);
                    continue;
                }
                if (ret < 0) {
                    callback.onDownloadFailed(event, "ERR_DOWNLOAD_RECV_FAILED:" + ret);
                    return;
                }

                lastRecvAt = System.currentTimeMillis();
                // Every frame carries its own header; a malformed one ends the download instead of
                // writing data of unknown size.
                DownloadFrameInfo info = parseFrameInfo(frameInfo, outFrmInfoSize[0]);
                if (info == null) {
                    callback.onDownloadFailed(event, "ERR_DOWNLOAD_FRAME_INFO_INVALID");
                    return;
                }

                // The first valid frame opens the output; its header alone supplies the file name
                // and the total size used for the end and mismatch checks.
                if (recOutputStream == null) {
                    fileTotalSize = info.fileSize;
                    targetFile = createTargetFile(info.fileName);
                    recFile = new File(targetFile.getParentFile(), targetFile.getName() + ".part");
                    recOutputStream = new FileOutputStream(recFile, false);
                    PlaybackLog.i(
                            "[DOWNLOAD]",
                            "file start name=" + targetFile.getAbsolutePath()
                                    + " size=" + fileTotalSize
                                    + " avIndex=" + avIndex
                                    + " channel=" + iotcChannel
                    );
                }

                // The byte count to write comes from the header and the receive results, not only
                // from ret.
                int writeSize = resolvePayloadSize(ret, actualFrameSize[0], expectedFrameSize[0], info.frameSize);
                if (writeSize > 0) {
                    recOutputStream.write(recvBuffer, 0, writeSize);
                    receivedBytes += writeSize;
                }

                long now = System.currentTimeMillis();
                // lastProgressAt starts at 0, so the first frame always reports progress; later
                // reports are at least 500 ms apart.
                if (now - lastProgressAt >= 500) {
                    callback.onDownloadProgress(event, receivedBytes, fileTotalSize);
                    lastProgressAt = now;
                }

                // The file ends on an end flag of 1 or once the byte count reaches a known total;
                // with a total of 0 only the end flag can end it.
                if (info.endFlag == 1 || (fileTotalSize > 0 && receivedBytes >= fileTotalSize)) {
                    recOutputStream.flush();
                    recOutputStream.close();
                    recOutputStream = null;
                    // With a known total the counts must match exactly: for a total of 1000, an
                    // end flag at 900 bytes or 1200 received bytes both fail and delete the
                    // ".part" file.
                    if (fileTotalSize > 0 && receivedBytes != fileTotalSize) {
                        deleteQuietly(recFile);
                        callback.onDownloadFailed(
                                event,
                                "ERR_DOWNLOAD_SIZE_MISMATCH received=" + receivedBytes + " total=" + fileTotalSize
                        );
                        return;
                    }

                    // The ".part" name is dropped only after the size check passes, so a ".rec"
                    // file holds a complete download.
                    if (recFile != null && targetFile != null && !recFile.renameTo(targetFile)) {
                        callback.onDownloadFailed(event, "ERR_DOWNLOAD_RENAME_FAILED");
                        return;
                    }
                    PlaybackLog.i(
                            "[DOWNLOAD_CONVERT]",
                            "download rec complete path=" + (targetFile == null ? "" : targetFile.getAbsolutePath())
                                    + " received=" + receivedBytes
                                    + " total=" + fileTotalSize
                                    + " thread=" + Thread.currentThread().getName()
                    );
                    PlaybackLog.i("[DOWNLOAD_CONVERT]", "convert start");
                    // Conversion writes the MP4 into the gallery folder; the ".rec" is deleted
                    // afterwards, once conversion has returned.
                    File mp4File = convertRecToGalleryMp4(targetFile);
                    PlaybackLog.i(
                            "[DOWNLOAD_CONVERT]",
                            "convert completed mp4=" + mp4File.getAbsolutePath()
                                    + " exists=" + mp4File.exists()
                                    + " size=" + mp4File.length()
                    );
                    PlaybackLog.i(
                            "[DOWNLOAD_CONVERT]",
                            "delete temp rec start path=" + targetFile.getAbsolutePath()
                    );
                    deleteQuietly(targetFile);
                    PlaybackLog.i(
                            "[DOWNLOAD_CONVERT]",
                            "delete temp rec completed exists=" + targetFile.exists()
                    );
                    // A final progress report is sent outside the 500 ms throttle so listeners see
                    // the last counts before completion.
                    callback.onDownloadProgress(event, receivedBytes, fileTotalSize);
                    PlaybackLog.i("[DOWNLOAD_CONVERT]", "callback completed start");
                    callback.onDownloadCompleted(event, mp4File);
                    PlaybackLog.i("[DOWNLOAD_CONVERT]", "callback completed finished");
                    return;
                }
            }

            // Reached only when the loop exits because cancelled became true.
            callback.onDownloadFailed(event, "ERR_DOWNLOAD_CANCELLED");
        } catch (Exception e) {
            PlaybackLog.e("[DOWNLOAD]", "download error", e);
            String message = e.getMessage();
            // Exceptions with no message get a code built from the class name, for example
            // "ERR_DOWNLOAD_EXCEPTION:IOException".
            if (message == null || message.length() == 0) {
                message = "ERR_DOWNLOAD_EXCEPTION:" + e.getClass().getSimpleName();
            }
            callback.onDownloadFailed(event, message);
        } finally {
            // On early returns and exceptions the stream can still be open; on the normal end path
            // it was already closed and set to null.
            closeQuietly(recOutputStream);
            // The partial file is deleted only on cancel; it is left on disk after other failures.
            if (cancelled) {
                deleteQuietly(recFile);
            }
            PlaybackLog.i("[DOWNLOAD_CONVERT]", "release download av client start");
            synchronized (this) {
                // A newer start owns sid and channel; this worker releases only its own AV index.
                boolean newerStart = workerGeneration != generation;
                int nextSid = sid;
                int nextChannel = iotcChannel;
                // Clearing sid and channel for the duration of the release means only this
                // worker's avIndex is passed on; the newer start's values are put back afterwards.
                if (newerStart) {
                    sid = -1;
                    iotcChannel = -1;
                }
                releaseDownloadAvClient("download finally");
                if (newerStart) {
                    sid = nextSid;
                    iotcChannel = nextChannel;
                }
            }
            PlaybackLog.i("[DOWNLOAD_CONVERT]", "release download av client finished");
        }
    }

    /**
     * Takes a snapshot of the three handles and resets them to -1 before releasing, so a second
     * call, from cancel or the finally block, returns early instead of releasing twice.
     */
    private synchronized void releaseDownloadAvClient(String reason) {
        int currentSid = sid;
        int currentChannel = iotcChannel;
        int currentAvIndex = avIndex;
        PlaybackLog.i(
                "[DOWNLOAD_CONVERT]",
                "releaseDownloadAvClient prepare reason=" + reason
                        + " sid=" + currentSid
                        + " channel=" + currentChannel
                        + " avIndex=" + currentAvIndex
        );
        avIndex = -1;
        sid = -1;
        iotcChannel = -1;
        // Nothing to release when neither an AV index nor a session is recorded; the channel alone
        // is not checked.
        if (currentAvIndex < 0 && currentSid < 0) {
            return;
        }
        TutkReleaseHelper.releaseAvClient(
                currentSid,
                currentChannel,
                currentAvIndex,
                "TutkPlayback",
                "EventFileDownloader " + reason
        );
    }

    /**
     * Builds the AV client settings: 30 s timeout, resend 1, auth type 0, account "admin" with the
     * given password, security mode 0.
     */
    private int startDownloadAvClient(int sid, int iotcChannel, String avPassword) {
        St_AVClientStartInConfig inConfig = new St_AVClientStartInConfig();
        inConfig.iotc_session_id = sid;
        inConfig.iotc_channel_id = iotcChannel;
        inConfig.timeout_sec = AV_CLIENT_TIMEOUT_SEC;
        inConfig.resend = 1;
        inConfig.auth_type = 0;
        inConfig.account_or_identity = "admin";
        inConfig.password_or_token = avPassword;
        inConfig.security_mode = 0;
        St_AVClientStartOutConfig outConfig = new St_AVClientStartOutConfig();
        // A negative result is an error code, which download puts into its failure message.
        int avIndex = AVAPIs.avClientStartEx(inConfig, outConfig);
        PlaybackLog.i(
                "[DOWNLOAD]",
                "avClientStartEx sid=" + sid
                        + " channel=" + iotcChannel
                        + " result=" + avIndex
                        + " outSecurity=" + outConfig.security_mode
                        + " outResend=" + outConfig.resend
        );
        return avIndex;
    }

    // Frame info layout: 64-byte file name, file size at 64, frame size at 68, end flag at 72.
    private DownloadFrameInfo parseFrameInfo(byte[] frameInfo, int frameInfoSize) {
        // 73 bytes are needed: 64 for the name plus 4, 4 and 1 for size, frame size and end flag.
        if (frameInfo == null || frameInfo.length < FRAME_INFO_SIZE - 3 || frameInfoSize < FRAME_INFO_SIZE - 3) {
            return null;
        }
        DownloadFrameInfo info = new DownloadFrameInfo();
        int nameLen = 0;
        for (int i = 0; i < 64; i++) {
            if (frameInfo[i] == 0) {
                break;
            }
            nameLen++;
        }
        // The name ends at the first zero byte, or after all 64 bytes if none is found.
        info.fileName = new String(frameInfo, 0, nameLen, StandardCharsets.UTF_8);
        // Masking keeps the size unsigned, so four 0xFF bytes give 4294967295 rather than -1.
        info.fileSize = Packet.byteArrayToInt_Little(frameInfo, 64) & 0xffffffffL;
        info.frameSize = Packet.byteArrayToInt_Little(frameInfo, 68);
        info.endFlag = frameInfo[72] & 0xff;
        // An empty name or a negative frame size makes the header invalid.
        if (info.fileName.length() == 0 || info.frameSize < 0) {
            return null;
        }
        return info;
    }

    /**
     * Starts from ret, prefers the header's frame size when positive, then narrows it by each
     * positive size the receive call reported.
     */
    private int resolvePayloadSize(int ret, int actualFrameSize, int expectedFrameSize, int frameSize) {
        int size = ret;
        // Example: ret 4096, frameSize 4000, expected 4096, actual 3900 gives min(4000, 4096,
        // 3900) = 3900.
        if (frameSize > 0) {
            size = frameSize;
        }
        if (expectedFrameSize > 0) {
            size = Math.min(size, expectedFrameSize);
        }
        if (actualFrameSize > 0) {
            size = Math.min(size, actualFrameSize);
        }
        // The final clamp keeps the write between 0 and the buffer length.
        return Math.max(0, Math.min(size, RECV_BUFFER_SIZE));
    }

    private File createTargetFile(String fileName) throws IOException {
        // Replaces path and reserved characters, so "a/b:c" becomes "a_b_c", then ".rec" is
        // appended unless already present in any letter case.
        String safeName = fileName.replaceAll("[\\\\/:*?\"<>|]", "_");
        if (!safeName.toLowerCase(Locale.US).endsWith(".rec")) {
            safeName += ".rec";
        }
        // Uses the app's external Downloads directory, or internal files storage when that is
        // unavailable, always inside a "playback" subfolder.
        File baseDir = VamApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (baseDir == null) {
            baseDir = VamApplication.getContext().getFilesDir();
        }
        File dir = new File(baseDir, "playback");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("create download dir failed: " + dir.getAbsolutePath());
        }
        File target = new File(dir, safeName);
        if (!target.exists()) {
            return target;
        }
        // Strips the four-character ".rec" suffix and tries name_1.rec up to name_999.rec, failing
        // when all of them exist.
        String baseName = safeName.substring(0, safeName.length() - 4);
        for (int i = 1; i < 1000; i++) {
            File candidate = new File(dir, baseName + "_" + i + ".rec");
            if (!candidate.exists()) {
                return candidate;
            }
        }
        throw new IOException("too many duplicate download files");
    }

    private File convertRecToGalleryMp4(File recFile) throws IOException {
        File galleryDir = createGalleryOutputDir();
        PlaybackLog.i(
                "[DOWNLOAD]",
                "convert rec to gallery mp4 rec=" + recFile.getAbsolutePath()
                        + " galleryDir=" + galleryDir.getAbsolutePath()
        );
        return RecToMp4Converter.convert(recFile, galleryDir);
    }

    /**
     * Uses the logged-in mid as the folder name, falling back to "playback" when login data is
     * missing, empty or throws.
     */
    private File createGalleryOutputDir() throws IOException {
        String mid = "playback";
        try {
            LoginBean bean = Utils.getLoginNews();
            if (bean != null && bean.data != null && bean.data.mid != null && bean.data.mid.length() > 0) {
                mid = bean.data.mid;
            }
        } catch (Exception e) {
            PlaybackLog.w("[DOWNLOAD]", "resolve login mid failed, use fallback");
        }
        File dir = new File(TutkPath.PATH_RESOURCES_CACHE_PICTURE + File.separator + mid);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("create gallery output dir failed: " + dir.getAbsolutePath());
        }
        return dir;
    }

    /**
     * Restores the interrupt flag so an interrupt from cancel stays set after the sleep.
     */
    private void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void closeQuietly(FileOutputStream outputStream) {
        if (outputStream == null) {
            return;
        }
        try {
            outputStream.close();
        } catch (IOException ignored) {
        }
    }

    private void deleteQuietly(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (!file.delete()) {
            PlaybackLog.w("[DOWNLOAD]", "delete temp file failed path=" + file.getAbsolutePath());
        }
    }

    /**
     * Header values parsed from a single frame; only the first frame's fileName and fileSize are
     * used.
     */
    private static class DownloadFrameInfo {
        String fileName;
        long fileSize;
        int frameSize;
        int endFlag;
    }
}
