/*
 * Turns a live HEVC frame stream into an MP4. onFrame copies each buffer and queues it on a single
 * writer thread. processFrame on that thread rewrites it as start-code-delimited NAL units
 * appended to a temporary file, timing the samples it writes. stop drains the writer, remuxes the
 * file into the target and always deletes the temporary file. All mutable state is guarded by
 * lock, and callbacks run only after the lock is released.
 */
package com.belmeVex.com.utils.video;

import android.os.SystemClock;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Writes incoming H.265 frames as an Annex-B elementary stream.
 * After stop(): FFmpeg remux "-c:v copy" -> MP4 tagged hvc1.
 */
public final class FisheyeHevcRecorder {

    /**
     * onStarted fires once per recording when the first sample is about to be written. onError
     * fires after a write failure, and also when stop cannot produce an MP4.
     */
    public interface Callback {
        void onStarted();
        void onError(String message);
    }

    private final Object lock = new Object();
    private ExecutorService writerExecutor;
    private FileOutputStream elementaryOutput;
    private File outputFile;
    private File elementaryFile;
    /**
     * These hold the latest VPS, SPS and PPS NAL units seen, without start codes. All three must
     * be non-null before the first sample is written.
     */
    private byte[] vps;
    private byte[] sps;
    private byte[] pps;
    /**
     * Both are elapsedRealtime values for the first and last written sample, -1 until one is
     * written. stop derives the duration from them.
     */
    private long firstFrameTimeMs;
    private long lastFrameTimeMs;
    private int frameCount;
    private boolean recording;
    private boolean waitingForKeyFrame;
    private boolean streamStarted;
    private Callback callback;

    public boolean start(File file, int width, int height, Callback callback) {
        if (file == null || width <= 0 || height <= 0) return false;
        synchronized (lock) {
            // A previous session's queued frames are discarded with shutdownNow and its stream is
            // closed, so a restart without stop never mixes two recordings.
            shutdownWriterLocked();
            closeElementaryLocked();
            if (file.exists() && !file.delete()) return false;
            outputFile = file;
            // The raw stream goes to a sibling file, which is opened only when the first usable
            // key frame arrives.
            elementaryFile = new File(file.getAbsolutePath() + ".h265.part");
            if (elementaryFile.exists() && !elementaryFile.delete()) return false;
            this.callback = callback;
            vps = null;
            sps = null;
            pps = null;
            firstFrameTimeMs = -1L;
            lastFrameTimeMs = -1L;
            frameCount = 0;
            waitingForKeyFrame = true;
            recording = true;
            streamStarted = false;
            // A single thread keeps samples written in the order onFrame queued them.
            writerExecutor = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, "FisheyeElementaryWriter");
                thread.setPriority(Thread.NORM_PRIORITY - 1);
                return thread;
            });
            return true;
        }
    }

    // Copies the frame and hands it to writerExecutor.
    public void onFrame(byte[] data, int size, boolean isIFrame) {
        if (data == null || size <= 0) return;
        byte[] snapshot;
        ExecutorService executor;
        synchronized (lock) {
            if (!recording || writerExecutor == null) return;
            // size is clamped to the array length so the copy never reads past data. The copy lets
            // the caller reuse its buffer as soon as this returns.
            int copySize = Math.min(data.length, size);
            snapshot = new byte[copySize];
            System.arraycopy(data, 0, snapshot, 0, copySize);
            executor = writerExecutor;
        }
        try {
            // The task is queued outside the lock so the producer does not wait behind a write in
            // progress.
            executor.execute(() -> processFrame(snapshot, isIFrame));
        } catch (RuntimeException ignored) {
            // stop() raced with producer; drop this temporary recording frame.
        }
    }

    private void processFrame(byte[] frame, boolean isIFrame) {
        Callback startedCallback = null;
        Callback errorCallback = null;
        String error = null;
        synchronized (lock) {
            // A writer thread interrupted by shutdownNow belongs to an earlier session and writes nothing.
            if (!recording || Thread.currentThread().isInterrupted()) return;
            try {
                // Parameter sets are collected from every frame, including frames dropped while
                // waiting, so a VPS/SPS/PPS sent ahead of the key frame still counts.
                updateParameterSetsLocked(frame);
                boolean keyFrame = isIFrame || FisheyeHevcDecoder.containsHevcKeyFrame(frame
                );
                if (waitingForKeyFrame) {
                    if (!keyFrame || vps == null || sps == null || pps == null) return;
                    // The stream starts only at a key frame with VPS/SPS/PPS known.
                    elementaryOutput = new FileOutputStream(elementaryFile, false);
                    waitingForKeyFrame = false;
                    streamStarted = true;
                    startedCallback = callback;
                }
                byte[] sample = toAnnexBSample(frame);
                // A frame that yields no NAL of at least two bytes writes nothing and is not
                // counted.
                if (sample.length == 0) return;
                elementaryOutput.write(sample);
                // Times are taken at write time on this thread, so they include queue delay and
                // ignore any timestamp inside the stream.
                long nowMs = SystemClock.elapsedRealtime();
                if (firstFrameTimeMs < 0L) firstFrameTimeMs = nowMs;
                lastFrameTimeMs = nowMs;
                frameCount++;
            } catch (IOException exception) {
                error = "HEVC elementary stream write failed: " + exception.getMessage();
                errorCallback = callback;
                // A write failure ends the recording and deletes any existing target file. Frames
                // still queued then return at the recording check.
                stopLocked(true);
            }
        }
        if (startedCallback != null) startedCallback.onStarted();
        if (errorCallback != null) errorCallback.onError(error);
    }

    public boolean stop() {
        ExecutorService executor;
        synchronized (lock) {
            // Clearing recording first makes any queued frames return at once, so the drain that
            // follows only runs no-op tasks.
            recording = false;
            waitingForKeyFrame = false;
            executor = writerExecutor;
            writerExecutor = null;
        }
        if (executor != null) {
            executor.shutdown();
            try {
                if (!executor.awaitTermination(3000L, TimeUnit.MILLISECONDS)) executor.shutdownNow();
            } catch (InterruptedException interrupted) {
                Thread.currentThread().interrupt();
                executor.shutdownNow();
            }
        }
        File elementary;
        File output;
        int frames;
        long durationMs = 0L;
        synchronized (lock) {
            closeElementaryLocked();
            elementary = elementaryFile;
            output = outputFile;
            frames = frameCount;
            // Duration is the gap between the first and last written samples, and stays 0 when
            // only one sample was written.
            if (firstFrameTimeMs >= 0L && lastFrameTimeMs >= firstFrameTimeMs) {
                durationMs = lastFrameTimeMs - firstFrameTimeMs;
            }
        }

        boolean success = false;
        String error = null;
        try {
            // Remuxing is attempted only if a key-frame start happened and at least one sample
            // reached a non-empty file.
            if (!streamStarted || elementary == null || elementary.length() == 0L || output == null
                    || frames == 0) {
                error = "no complete HEVC key-frame stream was captured";
            } else {
                remuxWithFfmpeg(elementary, output, frames, durationMs);
                success = output.exists() && output.length() > 1024L;
                if (!success) error = "FFmpeg produced an empty MP4";
            }
        } catch (IOException exception) {
            error = exception.getMessage();
        } finally {
            // The temporary stream is always removed. A failed run also removes the target, and
            // any output of 1024 bytes or less counts as failed.
            if (elementary != null && elementary.exists()) elementary.delete();
            if (!success && output != null && output.exists()) output.delete();
        }
        if (!success && callback != null) callback.onError("HEVC MP4 remux failed: " + error);
        return success;
    }

    public boolean isRecording() {
        synchronized (lock) {
            return recording;
        }
    }

    // FFmpegKit: "-y -f hevc -r FPS -i raw.h265 -c:v copy -tag:v hvc1 -an -movflags +faststart -f mp4 out.part"
    private static void remuxWithFfmpeg(File elementary, File output, int frameCount, long durationMs)
            throws IOException {
        File mp4Part = new File(output.getAbsolutePath() + ".part");
        if (mp4Part.exists() && !mp4Part.delete()) {
            throw new IOException("delete previous MP4 part failed");
        }
        // The frame rate is the count of intervals between written samples over the measured
        // duration, so 131 samples over 10000 ms gives 13.0. With one sample, zero duration or a
        // result outside 1..60 (for example, two samples 10 ms apart give 100), 13 is used.
        double durationSeconds = durationMs > 0L ? durationMs / 1000d : 0d;
        double fps = frameCount > 1 && durationSeconds > 0d
                ? (frameCount - 1) / durationSeconds : 13d;
        if (fps < 1d || fps > 60d) fps = 13d;
        // Locale.US keeps a dot as the decimal separator whatever the device locale.
        String fpsText = String.format(Locale.US, "%.6f", fps);
        List<String> args = new ArrayList<>();
        args.add("-y");
        args.add("-f");
        args.add("hevc");
        // Placed before -i, the rate applies to the raw input, which carries no timestamps of its
        // own.
        args.add("-r");
        args.add(fpsText);
        args.add("-i");
        args.add(elementary.getAbsolutePath());
        args.add("-c:v");
        args.add("copy");
        args.add("-tag:v");
        args.add("hvc1");
        args.add("-an");
        args.add("-movflags");
        args.add("+faststart");
        args.add("-f");
        args.add("mp4");
        args.add(mp4Part.getAbsolutePath());

        FFmpegSession session = FFmpegKit.executeWithArguments(args.toArray(new String[0]));
        ReturnCode code = session == null ? null : session.getReturnCode();
        if (!ReturnCode.isSuccess(code)) {
            String logs = session == null ? "" : session.getAllLogsAsString();
            throw new IOException("FFmpeg return=" + (session == null ? "null" : code)
                    + ", logs=" + logs);
        }
        // The finished file replaces the target only after FFmpeg reports success.
        if (output.exists() && !output.delete()) throw new IOException("replace old MP4 failed");
        if (!mp4Part.renameTo(output)) {
            throw new IOException("rename MP4 part failed");
        }
    }

    private void updateParameterSetsLocked(byte[] frame) {
        for (byte[] nal : splitHevcNals(frame)) {
            nal = stripNestedNalLength(nal);
            if (nal.length < 2) continue;
            // The HEVC NAL type is bits 1..6 of the first header byte: 0x40 gives 32 (VPS), 0x42
            // gives 33 (SPS) and 0x44 gives 34 (PPS). A later set replaces an earlier one.
            int type = (nal[0] >> 1) & 0x3F;
            if (type == 32) vps = nal;
            else if (type == 33) sps = nal;
            else if (type == 34) pps = nal;
        }
    }

    private void stopLocked(boolean deleteOutput) {
        recording = false;
        waitingForKeyFrame = false;
        closeElementaryLocked();
        if (deleteOutput && outputFile != null && outputFile.exists()) outputFile.delete();
    }

    private void shutdownWriterLocked() {
        if (writerExecutor != null) {
            writerExecutor.shutdownNow();
            writerExecutor = null;
        }
    }

    private void closeElementaryLocked() {
        if (elementaryOutput != null) {
            try {
                elementaryOutput.flush();
                elementaryOutput.close();
            } catch (IOException ignored) {
            }
            elementaryOutput = null;
        }
    }

    private static byte[] toAnnexBSample(byte[] frame) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream(frame.length + 16);
        for (byte[] nal : splitHevcNals(frame)) {
            nal = stripNestedNalLength(nal);
            if (nal.length < 2) continue;
            // Every NAL gets a four-byte start code, whether the input used length prefixes or
            // start codes. NALs under two bytes are too short for a header and are dropped.
            output.write(0);
            output.write(0);
            output.write(0);
            output.write(1);
            output.write(nal);
        }
        return output.toByteArray();
    }

    private static List<byte[]> splitHevcNals(byte[] frame) {
        // Length-prefixed parsing is tried first. The buffer is read as Annex-B only if that
        // parsing cannot account for every byte.
        byte[] whole = frame;
        frame = stripTutkFrameLength(frame);
        List<byte[]> lengthPrefixed = splitLengthPrefixedNals(frame);
        if (!lengthPrefixed.isEmpty()) return lengthPrefixed;
        List<byte[]> annexB = splitAnnexBNals(frame);
        // A lone length-prefixed NAL unit looks like a wrapped frame; read it from offset 0 as well.
        return annexB.isEmpty() && frame != whole ? splitLengthPrefixedNals(whole) : annexB;
    }

    private static byte[] stripTutkFrameLength(byte[] frame) {
        // A leading four-byte big-endian length is dropped only when it equals the rest of the
        // buffer. For example, a 104-byte frame whose first four bytes read 100 becomes its last
        // 100 bytes.
        if (frame.length > 4 && readInt(frame, 0) == frame.length - 4) {
            byte[] stripped = new byte[frame.length - 4];
            System.arraycopy(frame, 4, stripped, 0, stripped.length);
            return stripped;
        }
        return frame;
    }

    private static byte[] stripNestedNalLength(byte[] nal) {
        // This loops because such length headers can be stacked, and each must match the remaining
        // length exactly.
        while (nal.length > 4 && readInt(nal, 0) == nal.length - 4) {
            byte[] stripped = new byte[nal.length - 4];
            System.arraycopy(nal, 4, stripped, 0, stripped.length);
            nal = stripped;
        }
        return nal;
    }

    private static List<byte[]> splitLengthPrefixedNals(byte[] frame) {
        List<byte[]> nals = new ArrayList<>();
        int offset = 0;
        while (offset + 4 <= frame.length) {
            int length = readInt(frame, offset);
            offset += 4;
            // Parsing is all-or-nothing. A non-positive or overrunning length, or one to three
            // leftover bytes at the end, returns an empty list, so the caller falls back to start
            // codes.
            if (length <= 0 || length > frame.length - offset) {
                nals.clear();
                return nals;
            }
            byte[] nal = new byte[length];
            System.arraycopy(frame, offset, nal, 0, length);
            nals.add(nal);
            offset += length;
        }
        if (offset != frame.length) nals.clear();
        return nals;
    }

    private static List<byte[]> splitAnnexBNals(byte[] frame) {
        List<byte[]> nals = new ArrayList<>();
        int nalStart = findStartCode(frame, 0);
        while (nalStart >= 0) {
            int payloadStart = nalStart + startCodeLength(frame, nalStart);
            int nextStart = findStartCode(frame, payloadStart);
            int payloadEnd = nextStart >= 0 ? nextStart : frame.length;
            while (payloadEnd > payloadStart && frame[payloadEnd - 1] == 0) payloadEnd--;
            if (payloadEnd > payloadStart) {
                byte[] nal = new byte[payloadEnd - payloadStart];
                System.arraycopy(frame, payloadStart, nal, 0, nal.length);
                nals.add(nal);
            }
            nalStart = nextStart;
        }
        return nals;
    }

    private static int findStartCode(byte[] frame, int offset) {
        // At each position the three-byte 00 00 01 is checked before the four-byte 00 00 00 01,
        // and the returned index is the first zero of the match. A code in the last three bytes
        // has no payload after it and is not reported.
        for (int i = Math.max(0, offset); i + 3 < frame.length; i++) {
            if (frame[i] == 0 && frame[i + 1] == 0 && frame[i + 2] == 1) return i;
            if (i + 3 < frame.length && frame[i] == 0 && frame[i + 1] == 0 && frame[i + 2] == 0 && frame[i + 3] == 1) {
                return i;
            }
        }
        return -1;
    }

    private static int startCodeLength(byte[] frame, int offset) {
        // At an index from findStartCode, the third byte is 1 only for the three-byte form.
        // Otherwise it is the third zero of 00 00 00 01.
        return frame[offset + 2] == 1 ? 3 : 4;
    }

    private static int readInt(byte[] data, int offset) {
        // The value is big-endian, with each byte masked to unsigned first. A top byte of 0x80 or
        // more gives a negative result, which the length checks treat as no match.
        return ((data[offset] & 0xFF) << 24)
                | ((data[offset + 1] & 0xFF) << 16)
                | ((data[offset + 2] & 0xFF) << 8)
                | (data[offset + 3] & 0xFF);
    }
}
