/*
 * Converts a .rec recording into an MP4 file in an output directory. The .rec file is a
 * little-endian file header followed by frames, each with its own header and payload. convert
 * opens the file once to find the first supported video codec and, for H.264 or HEVC, its
 * parameter sets. It then reads the file again to write the raw video payloads, and any G.711
 * audio after the first video key frame, into .part files next to the target. FFmpegKit remuxes
 * those files into an MP4 .part file, which is then renamed onto the target. Every pass opens a
 * fresh RecReader and must call readRecHeader before nextFrame. The raw .part files are deleted in
 * a finally block whether or not the remux succeeds.
 */
package com.belmeVex.com.tutk.playback;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import com.tutk.IOTC.Packet;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Has only static members and a private constructor; all conversion state lives in locals and in
 * the small holder classes at the end of the file.
 */
public final class RecToMp4Converter {
    /**
     * Expected value of the little-endian int at offset 0 of the file header; readRecHeader
     * rejects any other value. The file header's real size is read from offset 8 and may exceed
     * REC_HEADER_SIZE, which is the minimum read.
     */
    private static final int REC_MAGIC = 826492242;
    private static final int REC_HEADER_SIZE = 64;
    /**
     * Expected value at offset 0 of every frame header. FRAME_HEADER_SIZE is likewise the minimum;
     * the frame header's own size field at offset 4 can ask for more bytes to be skipped.
     */
    private static final int FRAME_MAGIC = 826692178;
    private static final int FRAME_HEADER_SIZE = 48;

    /**
     * These ids are compared with the codec field at offset 12 of each frame header.
     */
    private static final int MEDIA_CODEC_VIDEO_MPEG4 = 76;
    private static final int MEDIA_CODEC_VIDEO_H263 = 77;
    private static final int MEDIA_CODEC_VIDEO_H264 = 78;
    private static final int MEDIA_CODEC_VIDEO_HEVC = 80;
    private static final int MEDIA_CODEC_VIDEO_VP8 = 81;
    private static final int MEDIA_CODEC_VIDEO_VP9 = 82;
    private static final int MEDIA_CODEC_AUDIO_G711U = 137;
    private static final int MEDIA_CODEC_AUDIO_G711A = 138;
    /**
     * Passed to ffmpeg as -ar because the exported raw G.711 audio file has no header to carry its
     * rate.
     */
    private static final int AUDIO_SAMPLE_RATE_HZ = 8000;

    private RecToMp4Converter() {
    }

    /**
     * Returns the MP4 produced by the ffmpeg path. It throws IOException when the directory cannot
     * be created, when no supported video stream exists, or when the H.264 or HEVC parameter sets
     * never become complete.
     */
    public static File convert(File recFile, File outputDir) throws IOException {
        PlaybackLog.i("[DOWNLOAD_CONVERT]",
                "rec convert inspect start rec=" + recFile.getAbsolutePath()
                        + " size=" + recFile.length()
                        + " outputDir=" + outputDir.getAbsolutePath());

        if (!outputDir.exists() && !outputDir.mkdirs()) {
            throw new IOException("create gallery dir failed: " + outputDir.getAbsolutePath());
        }

        // This inspection pass reads the whole file independently of the export pass;
        // convertWithFfmpeg reuses only the codec id.
        VideoConfig config = inspectVideoConfig(recFile);
        if (config == null) {
            throw new IOException("no supported video stream in rec file");
        }
        PlaybackLog.i("[DOWNLOAD_CONVERT]",
                "rec convert config codec=" + config.codecId
                        + " mime=" + config.mimeType
                        + " width=" + config.width
                        + " height=" + config.height
                        + " hasCsd0=" + (config.csd0 != null)
                        + " hasCsd1=" + (config.csd1 != null));
        return convertWithFfmpeg(recFile, outputDir, config);
    }

    /**
     * Builds the MP4 through MediaMuxer instead of ffmpeg. Annex-B frames are rewritten as
     * length-prefixed samples, and the track format comes from the csd buffers in config. Output
     * goes to a .part file that is renamed to the target only after the muxer has stopped and been
     * released.
     */
    private static File convertWithMediaMuxer(File recFile, File outputDir, VideoConfig config) throws IOException {
        // HEVC is refused before any file is created, so nothing needs cleaning up here.
        if (config.codecId == MEDIA_CODEC_VIDEO_HEVC) {
            PlaybackLog.w("[DOWNLOAD_CONVERT]",
                    "HEVC mp4 mux disabled to avoid native MediaMuxer abort");
            throw new IOException("HEVC录像暂不支持转为MP4，已保留REC文件");
        }

        File targetFile = createTargetMp4File(recFile, outputDir);
        // For a target of clip.mp4 the muxer writes clip.mp4.part, so a failed run never leaves a
        // half-written file under the final name.
        File tempFile = new File(targetFile.getParentFile(), targetFile.getName() + ".part");
        if (tempFile.exists() && !tempFile.delete()) {
            throw new IOException("delete old mp4 part failed: " + tempFile.getAbsolutePath());
        }

        MediaMuxer muxer = null;
        int writtenSamples = 0;
        boolean muxerStarted = false;
        try {
            PlaybackLog.i("[DOWNLOAD_CONVERT]",
                    "muxer create start part=" + tempFile.getAbsolutePath());
            muxer = new MediaMuxer(tempFile.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

            // Width and height stay at the 1920x1080 defaults unless an H.264 SPS was parsed in
            // inspectVideoConfig.
            MediaFormat outputFormat = MediaFormat.createVideoFormat(config.mimeType, config.width, config.height);
            if (config.csd0 != null) {
                outputFormat.setByteBuffer("csd-0", ByteBuffer.wrap(config.csd0));
            }
            if (config.csd1 != null) {
                outputFormat.setByteBuffer("csd-1", ByteBuffer.wrap(config.csd1));
            }

            // addTrack has to come before start, and writeSampleData is only allowed after start;
            // muxerStarted records which side of that boundary a failure happened on.
            int trackIndex = muxer.addTrack(outputFormat);
            PlaybackLog.i("[DOWNLOAD_CONVERT]", "muxer start");
            muxer.start();
            muxerStarted = true;
            PlaybackLog.i("[DOWNLOAD_CONVERT]", "write samples start");
            writtenSamples = writeVideoSamples(recFile, muxer, trackIndex, config);
            PlaybackLog.i("[DOWNLOAD_CONVERT]",
                    "write samples completed count=" + writtenSamples);
            if (writtenSamples <= 0) {
                throw new IOException("no video sample written");
            }
        } catch (Throwable e) {
            // Only I/O failures discard the partial output
            if (e instanceof IOException && tempFile.exists()) {
                tempFile.delete();
            }
            if (muxer != null) {
                // stop is attempted only when the muxer was started and holds at least one sample.
                // A failing stop is rethrown as IOException.
                if (muxerStarted && writtenSamples > 0) {
                    try {
                        PlaybackLog.i("[DOWNLOAD_CONVERT]",
                                "muxer stop start sampleCount=" + writtenSamples);
                        muxer.stop();
                        PlaybackLog.i("[DOWNLOAD_CONVERT]", "muxer stop completed");
                    } catch (RuntimeException stopError) {
                        throw new IOException("stop mp4 muxer failed", stopError);
                    }
                }
                try {
                    PlaybackLog.i("[DOWNLOAD_CONVERT]", "muxer release start");
                    muxer.release();
                    PlaybackLog.i("[DOWNLOAD_CONVERT]", "muxer release completed");
                } catch (Exception ignored) {
                }
            }
            throw e;
        }

        // A run with zero samples has already thrown inside the try block, so this stop belongs to
        // a successful write.
        if (writtenSamples > 0) {
            try {
                PlaybackLog.i("[DOWNLOAD_CONVERT]",
                        "muxer stop start sampleCount=" + writtenSamples);
                muxer.stop();
                PlaybackLog.i("[DOWNLOAD_CONVERT]", "muxer stop completed");
            } catch (RuntimeException e) {
                throw new IOException("stop mp4 muxer failed", e);
            }
        }
        try {
            PlaybackLog.i("[DOWNLOAD_CONVERT]", "muxer release start");
            muxer.release();
            PlaybackLog.i("[DOWNLOAD_CONVERT]", "muxer release completed");
        } catch (Exception ignored) {
        }

        // An existing target is removed first so that the rename can move the part file into its
        // place; createTargetMp4File normally picks a name that does not exist yet.
        if (targetFile.exists() && !targetFile.delete()) {
            throw new IOException("replace existing mp4 failed: " + targetFile.getAbsolutePath());
        }
        if (!tempFile.renameTo(targetFile)) {
            throw new IOException("rename mp4 part failed: " + tempFile.getAbsolutePath());
        }
        PlaybackLog.i("[DOWNLOAD_CONVERT]",
                "mp4 rename completed target=" + targetFile.getAbsolutePath()
                        + " size=" + targetFile.length());
        return targetFile;
    }

    /**
     * Returns as soon as the parameter sets are complete. For MPEG-4, H.263, VP8 and VP9,
     * hasRequiredConfig is always true, so the first such frame ends the scan. At end of file it
     * returns null when no supported frame was seen or when the H.264 SPS/PPS pair or the HEVC
     * VPS+SPS+PPS group never appeared.
     */
    private static VideoConfig inspectVideoConfig(File recFile) throws IOException {
        RecReader reader = new RecReader(recFile);
        try {
            reader.readRecHeader();
            Frame frame;
            VideoConfig config = null;
            while ((frame = reader.nextFrame()) != null) {
                if (!isSupportedVideoCodec(frame.codecId)) {
                    continue;
                }
                // The codec of the first supported video frame fixes the config. Later supported
                // frames are still scanned, but their NAL units are read with that first codec's
                // rules.
                if (config == null) {
                    config = new VideoConfig(frame.codecId, mimeTypeForCodec(frame.codecId));
                }
                List<byte[]> nals = splitAnnexBNals(frame.payload);
                if (!nals.isEmpty()) {
                    config.collectParameterSets(nals);
                }
                if (config.hasRequiredConfig()) {
                    return config;
                }
            }
            return config != null && config.hasRequiredConfig() ? config : null;
        } finally {
            reader.close();
        }
    }

    /**
     * Writes every frame of config's codec, starting at the first key frame, and returns how many
     * samples went to the muxer. Frames of other codecs and empty payloads are skipped.
     */
    private static int writeVideoSamples(File recFile, MediaMuxer muxer, int trackIndex, VideoConfig config) throws IOException {
        RecReader reader = new RecReader(recFile);
        try {
            reader.readRecHeader();
            int sampleCount = 0;
            long lastSampleTimeUs = -1L;
            long baseTimestampMs = -1L;
            boolean keyFrameSeen = false;

            Frame frame;
            while ((frame = reader.nextFrame()) != null) {
                if (frame.codecId != config.codecId || frame.payload.length == 0) {
                    continue;
                }

                boolean keyFrame = isKeyFrame(frame, config.codecId);
                // Frames before the first key frame are dropped, because a decoder cannot start
                // from them.
                if (!keyFrameSeen && !keyFrame) {
                    continue;
                }
                keyFrameSeen = true;

                if (baseTimestampMs < 0) {
                    baseTimestampMs = frame.timestampMs;
                }
                // Times are relative to the first written frame. For example, a base of 5000 ms
                // and a frame at 5040 ms give 40000 us. Math.max stops an earlier timestamp from
                // going negative.
                long sampleTimeUs = Math.max(0L, (frame.timestampMs - baseTimestampMs) * 1000L);
                // Keep timestamps strictly increasing, stepping about one 30 fps frame
                if (sampleTimeUs <= lastSampleTimeUs) {
                    // For example, a repeated 40000 us becomes 73333 us.
                    sampleTimeUs = lastSampleTimeUs + 33333L;
                }
                lastSampleTimeUs = sampleTimeUs;

                // Parameter sets are stripped because they already travel in csd-0/csd-1. Start
                // codes become 4-byte lengths, and a payload with no start code passes through
                // unchanged.
                byte[] sample = toLengthPrefixedSample(frame.payload, config.codecId, true);
                // An empty result means the frame held only parameter sets. It is skipped,
                // although lastSampleTimeUs has already moved forward for it.
                if (sample.length == 0) {
                    continue;
                }
                if (sampleCount == 0) {
                    PlaybackLog.i("[DOWNLOAD_CONVERT]",
                            "first sample codec=" + config.codecId
                                    + " keyFrame=" + keyFrame
                                    + " payloadSize=" + frame.payload.length
                                    + " sampleSize=" + sample.length
                                    + " nalTypes=" + describeNalTypes(frame.payload, config.codecId));
                }

                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                info.set(0, sample.length, sampleTimeUs, keyFrame ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                muxer.writeSampleData(trackIndex, ByteBuffer.wrap(sample), info);
                sampleCount++;
            }
            return sampleCount;
        } finally {
            reader.close();
        }
    }

    /**
     * Remux path used by convert. For a target of clip.mp4 it writes clip.mp4.h264.part, or
     * clip.mp4.h265.part for HEVC; every other codec also uses the .h264.part name. It may also
     * write clip.mp4.mulaw.part or clip.mp4.alaw.part, and ffmpeg writes clip.mp4.part. The final
     * file is created only by the rename at the end.
     */
    private static File convertWithFfmpeg(File recFile, File outputDir, VideoConfig config) throws IOException {
        File targetFile = createTargetMp4File(recFile, outputDir);
        File tempFile = new File(targetFile.getParentFile(), targetFile.getName() + ".part");
        if (tempFile.exists() && !tempFile.delete()) {
            throw new IOException("delete old mp4 part failed: " + tempFile.getAbsolutePath());
        }

        File elementaryFile = new File(targetFile.getParentFile(),
                targetFile.getName() + (config.codecId == MEDIA_CODEC_VIDEO_HEVC ? ".h265.part" : ".h264.part"));
        if (elementaryFile.exists() && !elementaryFile.delete()) {
            throw new IOException("delete old elementary stream failed: " + elementaryFile.getAbsolutePath());
        }

        File audioFile = null;
        try {
            ExportedVideoStream exported = exportElementaryStreams(
                    recFile,
                    elementaryFile,
                    targetFile.getParentFile(),
                    targetFile.getName(),
                    config);
            audioFile = exported.audioFile;
            // Both the frame count and the file length are checked, so an export that counted
            // frames but wrote no bytes also fails before ffmpeg runs.
            if (exported.frames <= 0 || elementaryFile.length() <= 0L) {
                throw new IOException("no video sample exported");
            }
            PlaybackLog.i("[DOWNLOAD_CONVERT]",
                    "ffmpeg remux start"
                            + " elementary=" + elementaryFile.getAbsolutePath()
                            + " bytes=" + elementaryFile.length()
                            + " frames=" + exported.frames
                            + " durationMs=" + exported.durationMs
                            + " audio=" + (audioFile == null ? "" : audioFile.getAbsolutePath())
                            + " output=" + tempFile.getAbsolutePath());
            runFfmpegRemux(elementaryFile, audioFile, tempFile, config, exported.frames, exported.durationMs);

            if (targetFile.exists() && !targetFile.delete()) {
                throw new IOException("replace existing mp4 failed: " + targetFile.getAbsolutePath());
            }
            if (!tempFile.renameTo(targetFile)) {
                throw new IOException("rename mp4 part failed: " + tempFile.getAbsolutePath());
            }
            PlaybackLog.i("[DOWNLOAD_CONVERT]",
                    "ffmpeg mp4 completed target=" + targetFile.getAbsolutePath()
                            + " size=" + targetFile.length());
            return targetFile;
        } catch (IOException e) {
            if (tempFile.exists()) {
                tempFile.delete();
            }
            throw e;
        } finally {
            if (elementaryFile.exists() && !elementaryFile.delete()) {
                PlaybackLog.w("[DOWNLOAD_CONVERT]",
                        "delete elementary stream failed path=" + elementaryFile.getAbsolutePath());
            }
            if (audioFile != null && audioFile.exists() && !audioFile.delete()) {
                PlaybackLog.w("[DOWNLOAD_CONVERT]",
                        "delete audio stream failed path=" + audioFile.getAbsolutePath());
            }
        }
    }

    /**
     * Video-only export. A null audio directory sends audio frames past the audio branch of
     * exportElementaryStreams, so the result never carries an audio file.
     */
    private static ExportedVideoStream exportAnnexBVideoStream(File recFile, File outputFile, VideoConfig config)
            throws IOException {
        return exportElementaryStreams(recFile, outputFile, null, "", config);
    }

    /**
     * Single pass that copies the payloads of config's codec byte for byte, start codes and
     * parameter sets included, into outputFile. The payloads of the first supported audio codec go
     * to a separate file under audioOutputDir. It returns the video frame count, the time span
     * from the first to the last exported video frame, and the audio file, which is null if no
     * audio was kept.
     */
    private static ExportedVideoStream exportElementaryStreams(File recFile, File outputFile,
                                                               File audioOutputDir, String outputBaseName,
                                                               VideoConfig config) throws IOException {
        RecReader reader = new RecReader(recFile);
        FileOutputStream output = null;
        FileOutputStream audioOutput = null;
        File audioFile = null;
        int audioCodecId = 0;
        int frames = 0;
        int audioFrames = 0;
        long audioBytes = 0L;
        boolean keyFrameSeen = false;
        long firstTimestampMs = -1L;
        long lastTimestampMs = -1L;
        Map<Integer, Integer> skippedAudioCodecCounts = new HashMap<>();
        try {
            output = new FileOutputStream(outputFile, false);
            reader.readRecHeader();

            Frame frame;
            while ((frame = reader.nextFrame()) != null) {
                // When audioOutputDir is null, or the payload is empty, audio frames fall through
                // to the isProbablyAudioCodec check below and are only counted.
                if (isSupportedAudioCodec(frame.codecId) && frame.payload.length > 0 && audioOutputDir != null) {
                    // Audio before the first exported video key frame is dropped to keep both aligned.
                    if (!keyFrameSeen) {
                        continue;
                    }
                    // The audio file is opened lazily on the first accepted audio frame. Its codec
                    // decides both the file extension and which later audio frames are written;
                    // for example, a name base of clip.mp4 with G.711A gives clip.mp4.alaw.part.
                    if (audioOutput == null) {
                        audioCodecId = frame.codecId;
                        audioFile = new File(audioOutputDir,
                                outputBaseName + audioExtensionForCodec(audioCodecId) + ".part");
                        if (audioFile.exists() && !audioFile.delete()) {
                            throw new IOException("delete old audio stream failed: " + audioFile.getAbsolutePath());
                        }
                        audioOutput = new FileOutputStream(audioFile, false);
                        PlaybackLog.i("[DOWNLOAD_CONVERT]",
                                "ffmpeg audio export start"
                                        + " codec=" + audioCodecId
                                        + " format=" + audioInputFormatForCodec(audioCodecId)
                                        + " sampleRate=" + AUDIO_SAMPLE_RATE_HZ
                                        + " path=" + audioFile.getAbsolutePath());
                    }
                    if (frame.codecId == audioCodecId) {
                        audioOutput.write(frame.payload);
                        audioFrames++;
                        audioBytes += frame.payload.length;
                    } else {
                        Integer count = skippedAudioCodecCounts.get(frame.codecId);
                        skippedAudioCodecCounts.put(frame.codecId, count == null ? 1 : count + 1);
                    }
                    continue;
                }

                // Ids 134 to 143 that reach this point are counted for the warning log instead of
                // being treated as video.
                if (isProbablyAudioCodec(frame.codecId)) {
                    Integer count = skippedAudioCodecCounts.get(frame.codecId);
                    skippedAudioCodecCounts.put(frame.codecId, count == null ? 1 : count + 1);
                    continue;
                }

                if (frame.codecId != config.codecId || frame.payload.length == 0) {
                    continue;
                }

                boolean keyFrame = isKeyFrame(frame, config.codecId);
                if (!keyFrameSeen && !keyFrame) {
                    continue;
                }
                keyFrameSeen = true;
                // The duration runs from the first to the last exported video frame, and
                // runFfmpegRemux turns it into a frame rate.
                if (firstTimestampMs < 0L) {
                    firstTimestampMs = frame.timestampMs;
                }
                lastTimestampMs = frame.timestampMs;

                if (frames == 0) {
                    PlaybackLog.i("[DOWNLOAD_CONVERT]",
                            "ffmpeg first frame codec=" + config.codecId
                                    + " keyFrame=" + keyFrame
                                    + " payloadSize=" + frame.payload.length
                                    + " nalTypes=" + describeNalTypes(frame.payload, config.codecId));
                }
                output.write(frame.payload);
                frames++;
            }
            output.flush();
            if (audioOutput != null) {
                audioOutput.flush();
            }
            // With no exported frames, both timestamps are still -1, and Math.max also clamps a
            // decreasing timestamp sequence to 0.
            long durationMs = Math.max(0L, lastTimestampMs - firstTimestampMs);
            PlaybackLog.i("[DOWNLOAD_CONVERT]",
                    "ffmpeg export elementary completed"
                            + " frames=" + frames
                            + " bytes=" + outputFile.length()
                            + " durationMs=" + durationMs);
            if (audioFile != null) {
                PlaybackLog.i("[DOWNLOAD_CONVERT]",
                        "ffmpeg audio export completed"
                                + " codec=" + audioCodecId
                                + " frames=" + audioFrames
                                + " bytes=" + audioBytes
                                + " path=" + audioFile.getAbsolutePath());
                // An audio file with nothing in it is deleted, and audioFile is set to null so
                // that the caller remuxes video only.
                if (audioFrames <= 0 || audioBytes <= 0L) {
                    if (!audioFile.delete()) {
                        PlaybackLog.w("[DOWNLOAD_CONVERT]",
                                "delete empty audio stream failed path=" + audioFile.getAbsolutePath());
                    }
                    audioFile = null;
                }
            }
            if (!skippedAudioCodecCounts.isEmpty()) {
                PlaybackLog.w("[DOWNLOAD_CONVERT]",
                        "ffmpeg skipped audio codecs=" + skippedAudioCodecCounts);
            }
            return new ExportedVideoStream(frames, durationMs, audioFile, audioCodecId);
        } finally {
            // The streams and the reader are closed here even when an exception escapes; a file
            // that is still open on failure stays on disk for convertWithFfmpeg's cleanup.
            closeQuietly(output);
            closeQuietly(audioOutput);
            reader.close();
        }
    }

    /**
     * Builds one ffmpeg command that copies the raw video into MP4 and optionally encodes the raw
     * audio to AAC, then runs it synchronously. Any result that is not success becomes an
     * IOException.
     */
    private static void runFfmpegRemux(File inputFile, File audioFile, File outputFile, VideoConfig config,
                                       int frames, long durationMs) throws IOException {
        // MPEG-4 video is read as its own raw stream (m4v); H.263, VP8 and VP9 have no raw form
        // that ffmpeg writes into MP4, so for them ffmpeg fails and the caller gets the IOException.
        String inputFormat = config.codecId == MEDIA_CODEC_VIDEO_HEVC ? "hevc"
                : config.codecId == MEDIA_CODEC_VIDEO_MPEG4 ? "m4v" : "h264";
        String videoTag = config.codecId == MEDIA_CODEC_VIDEO_HEVC ? "hvc1"
                : config.codecId == MEDIA_CODEC_VIDEO_MPEG4 ? "mp4v" : "avc1";
        // The rate is estimated as frame intervals / seconds; for example, 250 frames (249
        // intervals) over 9.96 s gives 25 fps. It stays at 25 unless there are at least two frames
        // and a positive duration.
        double durationSeconds = durationMs > 0L ? durationMs / 1000.0 : 0.0;
        double fps = 25.0;
        if (frames > 1 && durationSeconds > 0.0) {
            fps = (frames - 1) / durationSeconds;
        }
        // This catches broken timing. For example, 10 frames within 50 ms would give 180 fps and
        // fall back to 25.
        if (fps < 1.0 || fps > 120.0) {
            PlaybackLog.w("[DOWNLOAD_CONVERT]",
                    "ffmpeg fps out of range, fallback fps=" + fps + " frames=" + frames + " durationMs=" + durationMs);
            fps = 25.0;
        }
        // Locale.US keeps a dot as the decimal separator, so the value stays parseable on devices
        // whose locale uses a comma.
        String fpsText = String.format(Locale.US, "%.6f", fps);
        PlaybackLog.i("[DOWNLOAD_CONVERT]",
                "ffmpeg remux args inputFormat=" + inputFormat
                        + " frames=" + frames
                        + " durationSeconds=" + durationSeconds
                        + " fps=" + fpsText
                        + " videoTag=" + videoTag
                        + " audio=" + (audioFile == null ? "" : audioFile.getAbsolutePath()));
        List<String> args = new ArrayList<>();
        // -y lets ffmpeg overwrite the .part output without asking.
        args.add("-y");
        args.add("-f");
        args.add(inputFormat);
        // Placed before -i, -r sets the frame rate of the raw input, which has no timestamps of
        // its own.
        args.add("-r");
        args.add(fpsText);
        args.add("-i");
        args.add(inputFile.getAbsolutePath());
        // Raw G.711 has no container, so its format, rate and channel count must be given before
        // its -i. The same existence and length check is repeated below so that the audio
        // arguments and the audio input always match.
        if (audioFile != null && audioFile.exists() && audioFile.length() > 0L) {
            args.add("-f");
            args.add(audioInputFormatForFile(audioFile));
            args.add("-ar");
            args.add(String.valueOf(AUDIO_SAMPLE_RATE_HZ));
            args.add("-ac");
            args.add("1");
            args.add("-i");
            args.add(audioFile.getAbsolutePath());
        }
        // Video is copied without re-encoding, and the tag sets the MP4 sample entry to avc1, hvc1
        // or mp4v.
        args.add("-c:v");
        args.add("copy");
        args.add("-tag:v");
        args.add(videoTag);
        if (audioFile != null && audioFile.exists() && audioFile.length() > 0L) {
            args.add("-c:a");
            args.add("aac");
            args.add("-b:a");
            args.add("64k");
            // -shortest ends the output when the shorter of the video and audio streams ends.
            args.add("-shortest");
        } else {
            // Without an audio file, -an keeps any audio out of the output.
            args.add("-an");
        }
        args.add("-f");
        args.add("mp4");
        args.add(outputFile.getAbsolutePath());

        // The call blocks until ffmpeg finishes. If the session is null, the failure is still
        // reported, with empty logs and stack.
        FFmpegSession session = FFmpegKit.executeWithArguments(args.toArray(new String[0]));
        ReturnCode returnCode = session == null ? null : session.getReturnCode();
        if (!ReturnCode.isSuccess(returnCode)) {
            String logs = session == null ? "" : session.getAllLogsAsString();
            String stack = session == null ? "" : session.getFailStackTrace();
            PlaybackLog.e("[DOWNLOAD_CONVERT]",
                    "ffmpeg remux failed returnCode=" + returnCode
                            + " logs=" + logs
                            + " failStack=" + stack);
            throw new IOException("ffmpeg remux failed returnCode=" + returnCode);
        }
    }

    /**
     * Audio-only pass that, unlike exportElementaryStreams, does not wait for a video key frame
     * and so keeps audio from the start of the file. It returns the audio file, or null when
     * nothing was written. Only the first supported audio codec seen is written; frames of the
     * other one are counted and logged.
     */
    private static File exportAudioStream(File recFile, File outputDir, String outputBaseName) throws IOException {
        RecReader reader = new RecReader(recFile);
        FileOutputStream output = null;
        File audioFile = null;
        int audioCodecId = 0;
        int frames = 0;
        long audioBytes = 0L;
        Map<Integer, Integer> skippedAudioCodecCounts = new HashMap<>();
        try {
            reader.readRecHeader();
            Frame frame;
            while ((frame = reader.nextFrame()) != null) {
                // Unsupported ids, and empty payloads of supported ones, skip the frame. Only
                // those in the 134 to 143 range are counted for the log.
                if (!isSupportedAudioCodec(frame.codecId) || frame.payload.length <= 0) {
                    if (isProbablyAudioCodec(frame.codecId)) {
                        Integer count = skippedAudioCodecCounts.get(frame.codecId);
                        skippedAudioCodecCounts.put(frame.codecId, count == null ? 1 : count + 1);
                    }
                    continue;
                }

                if (output == null) {
                    audioCodecId = frame.codecId;
                    audioFile = new File(outputDir,
                            outputBaseName + audioExtensionForCodec(audioCodecId) + ".part");
                    if (audioFile.exists() && !audioFile.delete()) {
                        throw new IOException("delete old audio stream failed: " + audioFile.getAbsolutePath());
                    }
                    output = new FileOutputStream(audioFile, false);
                    PlaybackLog.i("[DOWNLOAD_CONVERT]",
                            "ffmpeg audio export start"
                                    + " codec=" + audioCodecId
                                    + " format=" + audioInputFormatForCodec(audioCodecId)
                                    + " sampleRate=" + AUDIO_SAMPLE_RATE_HZ
                                    + " path=" + audioFile.getAbsolutePath());
                }
                if (frame.codecId == audioCodecId) {
                    output.write(frame.payload);
                    frames++;
                    audioBytes += frame.payload.length;
                } else {
                    Integer count = skippedAudioCodecCounts.get(frame.codecId);
                    skippedAudioCodecCounts.put(frame.codecId, count == null ? 1 : count + 1);
                }
            }
            if (output != null) {
                output.flush();
            }
            if (!skippedAudioCodecCounts.isEmpty()) {
                PlaybackLog.w("[DOWNLOAD_CONVERT]",
                        "ffmpeg skipped audio codecs=" + skippedAudioCodecCounts);
            }
            if (audioFile != null && frames > 0 && audioBytes > 0L) {
                PlaybackLog.i("[DOWNLOAD_CONVERT]",
                        "ffmpeg audio export completed"
                                + " codec=" + audioCodecId
                                + " frames=" + frames
                                + " bytes=" + audioBytes
                                + " path=" + audioFile.getAbsolutePath());
                return audioFile;
            }
            // An audio file that ends up empty is deleted before null is returned.
            if (audioFile != null && audioFile.exists() && !audioFile.delete()) {
                PlaybackLog.w("[DOWNLOAD_CONVERT]",
                        "delete empty audio stream failed path=" + audioFile.getAbsolutePath());
            }
            return null;
        } finally {
            closeQuietly(output);
            reader.close();
        }
    }

    /**
     * Counts the same frames that the video export would write, without writing them. For example,
     * 251 frames from 1000 ms to 11000 ms give a durationMs of 10000. One frame or a non-positive
     * span gives a duration of 0, and runFfmpegRemux then uses 25 fps.
     */
    private static ExportedVideoStream inspectExportedVideoStream(File recFile, VideoConfig config) throws IOException {
        RecReader reader = new RecReader(recFile);
        int frames = 0;
        boolean keyFrameSeen = false;
        long firstTimestampMs = -1L;
        long lastTimestampMs = -1L;
        try {
            reader.readRecHeader();
            Frame frame;
            while ((frame = reader.nextFrame()) != null) {
                if (frame.codecId != config.codecId || frame.payload.length == 0) {
                    continue;
                }
                boolean keyFrame = isKeyFrame(frame, config.codecId);
                if (!keyFrameSeen && !keyFrame) {
                    continue;
                }
                keyFrameSeen = true;
                if (firstTimestampMs < 0L) {
                    firstTimestampMs = frame.timestampMs;
                }
                lastTimestampMs = frame.timestampMs;
                frames++;
            }
        } finally {
            reader.close();
        }
        long durationMs = lastTimestampMs - firstTimestampMs;
        if (frames <= 1 || durationMs <= 0L) {
            PlaybackLog.w("[DOWNLOAD_CONVERT]",
                    "duration estimate fallback frames=" + frames + " durationMs=" + durationMs);
            return new ExportedVideoStream(frames, 0L);
        }
        PlaybackLog.i("[DOWNLOAD_CONVERT]",
                "duration estimate frames=" + frames + " durationMs=" + durationMs);
        return new ExportedVideoStream(frames, durationMs);
    }

    /**
     * Close failures are ignored so that cleanup in finally blocks cannot replace the original
     * exception.
     */
    private static void closeQuietly(FileOutputStream output) {
        if (output == null) {
            return;
        }
        try {
            output.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Log helper that lists up to 12 NAL units as type:length and appends ... for the rest. For
     * example, an H.264 frame holding SPS, PPS and an IDR slice might give 7:12,8:4,5:3000. A
     * payload with no start code gives no-annexb.
     */
    private static String describeNalTypes(byte[] payload, int codecId) {
        List<byte[]> nals = splitAnnexBNals(payload);
        if (nals.isEmpty()) {
            return "no-annexb";
        }
        StringBuilder builder = new StringBuilder();
        int limit = Math.min(nals.size(), 12);
        for (int i = 0; i < limit; i++) {
            if (i > 0) {
                builder.append(',');
            }
            byte[] nal = nals.get(i);
            // The H.264 type is the low 5 bits of the first byte, and the HEVC type is bits 1 to
            // 6. Other codecs print the whole first byte. splitAnnexBNals never returns an empty
            // unit, so nal[0] exists.
            int type = codecId == MEDIA_CODEC_VIDEO_H264
                    ? (nal[0] & 0x1F)
                    : codecId == MEDIA_CODEC_VIDEO_HEVC
                    ? ((nal[0] >> 1) & 0x3F)
                    : (nal[0] & 0xFF);
            builder.append(type).append(':').append(nal.length);
        }
        if (nals.size() > limit) {
            builder.append("...");
        }
        return builder.toString();
    }

    /**
     * Relies on the extension chosen by audioExtensionForCodec; any name without .alaw is treated
     * as mulaw.
     */
    private static String audioInputFormatForFile(File audioFile) {
        return audioFile.getName().toLowerCase(Locale.US).contains(".alaw") ? "alaw" : "mulaw";
    }

    /**
     * Called by inspectVideoConfig only after isSupportedVideoCodec has passed, so the default
     * branch is not reached from there.
     */
    private static String mimeTypeForCodec(int codecId) throws IOException {
        switch (codecId) {
            case MEDIA_CODEC_VIDEO_H264:
                return MediaFormat.MIMETYPE_VIDEO_AVC;
            case MEDIA_CODEC_VIDEO_HEVC:
                return MediaFormat.MIMETYPE_VIDEO_HEVC;
            case MEDIA_CODEC_VIDEO_MPEG4:
                return MediaFormat.MIMETYPE_VIDEO_MPEG4;
            case MEDIA_CODEC_VIDEO_H263:
                return MediaFormat.MIMETYPE_VIDEO_H263;
            case MEDIA_CODEC_VIDEO_VP8:
                return MediaFormat.MIMETYPE_VIDEO_VP8;
            case MEDIA_CODEC_VIDEO_VP9:
                return MediaFormat.MIMETYPE_VIDEO_VP9;
            default:
                throw new IOException("unsupported video codec: " + codecId);
        }
    }

    /**
     * For H.264 and HEVC, a frame whose flag bit is clear still counts as a key frame if it
     * contains an H.264 IDR slice (type 5) or an HEVC IRAP unit (types 16 to 21). For every other
     * codec, only the flag bit counts.
     */
    private static boolean isKeyFrame(Frame frame, int codecId) {
        // Bit 0 of the frame flags marks an I-frame
        if ((frame.flags & 1) != 0) {
            return true;
        }
        for (byte[] nal : splitAnnexBNals(frame.payload)) {
            if (nal.length == 0) {
                continue;
            }
            if (codecId == MEDIA_CODEC_VIDEO_H264) {
                int type = nal[0] & 0x1F;
                if (type == 5) {
                    return true;
                }
            } else if (codecId == MEDIA_CODEC_VIDEO_HEVC) {
                int type = (nal[0] >> 1) & 0x3F;
                if (type >= 16 && type <= 21) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * For example, 00 00 00 01 65 AA BB becomes 00 00 00 03 65 AA BB. With skipParameterSets, SPS,
     * PPS and VPS units are left out, and a frame holding only those becomes empty.
     */
    private static byte[] toLengthPrefixedSample(byte[] payload, int codecId, boolean skipParameterSets) throws IOException {
        List<byte[]> nals = splitAnnexBNals(payload);
        if (nals.isEmpty()) {
            // A payload with no start code is returned as the same array, not a copy.
            return payload;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream(payload.length);
        for (byte[] nal : nals) {
            if (skipParameterSets && isParameterSetNal(nal, codecId)) {
                continue;
            }
            writeIntBigEndian(output, nal.length);
            output.write(nal);
        }
        return output.toByteArray();
    }

    /**
     * H.264 types 7 and 8 are SPS and PPS. HEVC types 32, 33 and 34 are VPS, SPS and PPS. Other
     * codecs have none.
     */
    private static boolean isParameterSetNal(byte[] nal, int codecId) {
        if (nal.length == 0) {
            return false;
        }
        if (codecId == MEDIA_CODEC_VIDEO_H264) {
            int type = nal[0] & 0x1F;
            return type == 7 || type == 8;
        }
        if (codecId == MEDIA_CODEC_VIDEO_HEVC) {
            int type = (nal[0] >> 1) & 0x3F;
            return type == 32 || type == 33 || type == 34;
        }
        return false;
    }

    /**
     * Bytes before the first start code are dropped, and empty units are never added. For example,
     * 00 00 01 67 AA 00 00 00 01 68 BB yields [67 AA] and [68 BB]: the first unit ends where the
     * 4-byte code starts at index 5, and the second starts at index 9.
     */
    private static List<byte[]> splitAnnexBNals(byte[] input) {
        List<byte[]> nals = new ArrayList<>();
        int startIndex = findStartCode(input, 0);
        if (startIndex < 0) {
            return nals;
        }
        while (startIndex >= 0) {
            int nalStart = startIndex + startCodeLength(input, startIndex);
            int nextStart = findStartCode(input, nalStart);
            int nalEnd = nextStart >= 0 ? nextStart : input.length;
            // Trailing zero bytes are dropped from the NAL unit
            while (nalEnd > nalStart && input[nalEnd - 1] == 0) {
                nalEnd--;
            }
            if (nalEnd > nalStart) {
                byte[] nal = new byte[nalEnd - nalStart];
                System.arraycopy(input, nalStart, nal, 0, nal.length);
                nals.add(nal);
            }
            startIndex = nextStart;
        }
        return nals;
    }

    /**
     * Returns the index of the first 00 00 01 or 00 00 00 01 at or after from, or -1. The loop
     * bounds require at least one byte after the code, so a start code at the very end of the
     * buffer is not matched.
     */
    private static int findStartCode(byte[] input, int from) {
        for (int i = Math.max(0, from); i + 3 < input.length; i++) {
            if (input[i] == 0 && input[i + 1] == 0) {
                if (input[i + 2] == 1 || (i + 4 < input.length && input[i + 2] == 0 && input[i + 3] == 1)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Matches findStartCode: a 1 in the third byte means the 3-byte form, and anything else means
     * the 4-byte form found there.
     */
    private static int startCodeLength(byte[] input, int index) {
        return input[index + 2] == 1 ? 3 : 4;
    }

    /**
     * For example, 300 is written as 00 00 01 2C, the 4-byte length prefix used in MP4 samples.
     */
    private static void writeIntBigEndian(ByteArrayOutputStream output, int value) {
        output.write((value >> 24) & 0xFF);
        output.write((value >> 16) & 0xFF);
        output.write((value >> 8) & 0xFF);
        output.write(value & 0xFF);
    }

    /**
     * The csd buffers are kept in Annex-B form with a 4-byte start code ahead of each parameter
     * set.
     */
    private static byte[] withStartCode(byte[] nal) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream(nal.length + 4);
        output.write(0);
        output.write(0);
        output.write(0);
        output.write(1);
        output.write(nal);
        return output.toByteArray();
    }

    /**
     * Picks an output name that does not exist yet. For example, cam:01.rec becomes cam_01.mp4, or
     * cam_01_1.mp4 up to cam_01_999.mp4 if taken. A leading dot is not treated as an extension, so
     * .rec becomes .rec.mp4.
     */
    private static File createTargetMp4File(File recFile, File outputDir) throws IOException {
        String baseName = recFile.getName();
        int dotIndex = baseName.lastIndexOf('.');
        if (dotIndex > 0) {
            baseName = baseName.substring(0, dotIndex);
        }
        // Characters that are invalid in common file systems are replaced with underscores.
        baseName = baseName.replaceAll("[\\\\/:*?\"<>|]", "_");
        String fileName = baseName + ".mp4";
        File file = new File(outputDir, fileName);
        if (!file.exists()) {
            return file;
        }
        for (int i = 1; i < 1000; i++) {
            file = new File(outputDir, baseName + "_" + i + ".mp4");
            if (!file.exists()) {
                return file;
            }
        }
        throw new IOException("too many duplicate mp4 files");
    }

    /**
     * Every codec other than G.711A maps to mulaw, here and in audioInputFormatForCodec.
     */
    private static String audioExtensionForCodec(int codecId) {
        return codecId == MEDIA_CODEC_AUDIO_G711A ? ".alaw" : ".mulaw";
    }

    private static String audioInputFormatForCodec(int codecId) {
        return codecId == MEDIA_CODEC_AUDIO_G711A ? "alaw" : "mulaw";
    }

    /**
     * The range includes both supported ids, 137 and 138. Callers use it to count audio frames
     * they skip, so that those frames are not mistaken for video.
     */
    private static boolean isProbablyAudioCodec(int codecId) {
        return codecId >= 134 && codecId <= 143;
    }

    private static boolean isSupportedAudioCodec(int codecId) {
        return codecId == MEDIA_CODEC_AUDIO_G711U || codecId == MEDIA_CODEC_AUDIO_G711A;
    }

    private static boolean isSupportedVideoCodec(int codecId) {
        return codecId == MEDIA_CODEC_VIDEO_H264
                || codecId == MEDIA_CODEC_VIDEO_HEVC
                || codecId == MEDIA_CODEC_VIDEO_MPEG4
                || codecId == MEDIA_CODEC_VIDEO_H263
                || codecId == MEDIA_CODEC_VIDEO_VP8
                || codecId == MEDIA_CODEC_VIDEO_VP9;
    }

    /**
     * Immutable result shared by the export and inspection passes. audioFile is null and
     * audioCodecId is 0 when no audio was kept.
     */
    private static final class ExportedVideoStream {
        final int frames;
        final long durationMs;
        final File audioFile;
        final int audioCodecId;

        ExportedVideoStream(int frames, long durationMs) {
            this(frames, durationMs, null, 0);
        }

        ExportedVideoStream(int frames, long durationMs, File audioFile, int audioCodecId) {
            this.frames = frames;
            this.durationMs = durationMs;
            this.audioFile = audioFile;
            this.audioCodecId = audioCodecId;
        }
    }

    /**
     * Sequential reader over one FileInputStream. Each call advances the shared file position, so
     * readRecHeader must run once before any nextFrame, and the reader cannot go back.
     */
    private static final class RecReader {
        private final FileInputStream input;

        RecReader(File file) throws IOException {
            this.input = new FileInputStream(file);
        }

        /**
         * The magic and the header size are little-endian ints at offsets 0 and 8. A declared size
         * below 64 is not rewound, so the 64 bytes already read stay consumed.
         */
        void readRecHeader() throws IOException {
            byte[] header = readFully(REC_HEADER_SIZE);
            int magic = Packet.byteArrayToInt_Little(header, 0);
            if (magic != REC_MAGIC) {
                throw new IOException(String.format(Locale.US, "invalid rec magic: 0x%08X", magic));
            }
            int headerSize = Packet.byteArrayToInt_Little(header, 8);
            if (headerSize > REC_HEADER_SIZE) {
                skipFully(headerSize - REC_HEADER_SIZE);
            }
        }

        /**
         * Returns null only when a full 48-byte frame header cannot be read, which includes a
         * partial header at the end. A bad magic, a negative size, or a payload that runs past the
         * end of the file throws instead.
         */
        Frame nextFrame() throws IOException {
            byte[] header;
            try {
                header = readFully(FRAME_HEADER_SIZE);
            } catch (EOFException e) {
                return null;
            }
            int magic = Packet.byteArrayToInt_Little(header, 0);
            if (magic != FRAME_MAGIC) {
                throw new IOException(String.format(Locale.US, "invalid frame magic: 0x%08X", magic));
            }
            int headerSize = Packet.byteArrayToInt_Little(header, 4);
            int codecId = Packet.byteArrayToInt_Little(header, 12);
            int flags = Packet.byteArrayToInt_Little(header, 16);
            // The timestamp at offset 20 is read as an unsigned 32-bit value, so values above 2^31
            // ms stay positive.
            long timestampMs = Packet.byteArrayToInt_Little(header, 20) & 0xFFFFFFFFL;
            int payloadSize = Packet.byteArrayToInt_Little(header, 24);
            if (payloadSize < 0) {
                throw new IOException("invalid payload size: " + payloadSize);
            }
            if (headerSize > FRAME_HEADER_SIZE) {
                skipFully(headerSize - FRAME_HEADER_SIZE);
            }
            // Checking the remaining length before allocating keeps a corrupt size field from
            // allocating a huge array.
            if (payloadSize > remainingBytes()) {
                throw new EOFException();
            }

            Frame frame = new Frame();
            frame.codecId = codecId;
            frame.flags = flags;
            frame.timestampMs = timestampMs;
            frame.payload = readFully(payloadSize);
            return frame;
        }

        /**
         * Uses the channel that shares the stream's position, so the bytes already read or skipped
         * are excluded.
         */
        private long remainingBytes() throws IOException {
            FileChannel channel = input.getChannel();
            return Math.max(0L, channel.size() - channel.position());
        }

        /**
         * Loops because read may return fewer bytes than requested. End of stream before size
         * bytes raises EOFException, which nextFrame treats as the end of the file when reading a
         * header.
         */
        private byte[] readFully(int size) throws IOException {
            byte[] data = new byte[size];
            int offset = 0;
            while (offset < size) {
                int read = input.read(data, offset, size - offset);
                if (read < 0) {
                    throw new EOFException();
                }
                offset += read;
            }
            return data;
        }

        private void skipFully(int size) throws IOException {
            long remaining = size;
            while (remaining > 0) {
                long skipped = input.skip(remaining);
                // skip() may make no progress; read a single byte to detect end of stream
                if (skipped <= 0) {
                    if (input.read() < 0) {
                        throw new EOFException();
                    }
                    skipped = 1;
                }
                remaining -= skipped;
            }
        }

        void close() {
            try {
                input.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Mutable holder filled by nextFrame. The payload is a freshly read array of exactly
     * payloadSize bytes.
     */
    private static final class Frame {
        int codecId;
        int flags;
        long timestampMs;
        byte[] payload;
    }

    /**
     * Collects what a muxer track needs. For H.264, csd0 holds the SPS and csd1 the PPS. For HEVC,
     * csd0 holds VPS+SPS+PPS together. Each buffer keeps the first value found.
     */
    private static final class VideoConfig {
        final int codecId;
        final String mimeType;
        byte[] csd0;
        byte[] csd1;
        /**
         * These are the defaults whenever no H.264 SPS is parsed, which is always the case for
         * other codecs.
         */
        int width = 1920;
        int height = 1080;

        VideoConfig(int codecId, String mimeType) {
            this.codecId = codecId;
            this.mimeType = mimeType;
        }

        void collectParameterSets(List<byte[]> nals) throws IOException {
            if (codecId == MEDIA_CODEC_VIDEO_H264) {
                for (byte[] nal : nals) {
                    int type = nal[0] & 0x1F;
                    // Only the first SPS is kept and parsed. If parsing fails, the default
                    // dimensions remain.
                    if (type == 7 && csd0 == null) {
                        csd0 = withStartCode(nal);
                        int[] size = H264SpsParser.parseDimensions(nal);
                        if (size != null) {
                            width = size[0];
                            height = size[1];
                        }
                    } else if (type == 8 && csd1 == null) {
                        csd1 = withStartCode(nal);
                    }
                }
            } else if (codecId == MEDIA_CODEC_VIDEO_HEVC) {
                // The three HEVC parameter sets are accepted only when one call, and therefore one
                // frame's NAL list, contains all of them. A frame with only a VPS and an SPS
                // leaves csd0 unset.
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                boolean hasVps = false;
                boolean hasSps = false;
                boolean hasPps = false;
                for (byte[] nal : nals) {
                    int type = (nal[0] >> 1) & 0x3F;
                    if (type == 32 || type == 33 || type == 34) {
                        output.write(withStartCode(nal));
                        hasVps |= type == 32;
                        hasSps |= type == 33;
                        hasPps |= type == 34;
                    }
                }
                if (hasVps && hasSps && hasPps && csd0 == null) {
                    csd0 = output.toByteArray();
                }
            }
        }

        /**
         * Only H.264 and HEVC need parameter sets. Every other codec is ready as soon as a
         * VideoConfig exists.
         */
        boolean hasRequiredConfig() {
            if (codecId == MEDIA_CODEC_VIDEO_H264) {
                return csd0 != null && csd1 != null;
            }
            if (codecId == MEDIA_CODEC_VIDEO_HEVC) {
                return csd0 != null;
            }
            return true;
        }
    }

    private static final class H264SpsParser {
        /**
         * Walks the SPS fields in H.264 bitstream order up to the frame cropping values and
         * returns {width, height}. Returns null on any exception, such as reading past the data,
         * or when the result is not positive.
         */
        static int[] parseDimensions(byte[] spsNal) {
            try {
                // Index 1 skips the NAL header byte. Emulation-prevention bytes are removed so
                // that bit positions match the specification.
                byte[] rbsp = discardEmulationPreventionBytes(spsNal, 1);
                BitReader br = new BitReader(rbsp);
                int profileIdc = br.readBits(8);
                // These are the constraint flags, level_idc and seq_parameter_set_id, read only to
                // advance.
                br.readBits(8);
                br.readBits(8);
                br.readUE();
                // Only these high profiles carry chroma format, bit depth and scaling-matrix
                // fields, which must be consumed to reach the size fields.
                if (profileIdc == 100 || profileIdc == 110 || profileIdc == 122 || profileIdc == 244
                        || profileIdc == 44 || profileIdc == 83 || profileIdc == 86 || profileIdc == 118
                        || profileIdc == 128 || profileIdc == 138 || profileIdc == 144) {
                    int chromaFormatIdc = br.readUE();
                    if (chromaFormatIdc == 3) {
                        br.readBit();
                    }
                    br.readUE();
                    br.readUE();
                    br.readBit();
                    if (br.readBit()) {
                        // There are 12 scaling lists for 4:4:4 chroma and 8 otherwise. The first 6
                        // are 4x4 lists of 16 entries and the rest are 8x8 lists of 64.
                        int count = chromaFormatIdc == 3 ? 12 : 8;
                        for (int i = 0; i < count; i++) {
                            if (br.readBit()) {
                                skipScalingList(br, i < 6 ? 16 : 64);
                            }
                        }
                    }
                }
                // log2_max_frame_num_minus4, followed by pic_order_cnt_type, whose value decides
                // which fields follow.
                br.readUE();
                int pocType = br.readUE();
                if (pocType == 0) {
                    br.readUE();
                } else if (pocType == 1) {
                    br.readBit();
                    br.readSE();
                    br.readSE();
                    int cycles = br.readUE();
                    for (int i = 0; i < cycles; i++) {
                        br.readSE();
                    }
                }
                // max_num_ref_frames and gaps_in_frame_num_value_allowed_flag.
                br.readUE();
                br.readBit();
                int widthMbsMinus1 = br.readUE();
                int heightMapUnitsMinus1 = br.readUE();
                boolean frameMbsOnly = br.readBit();
                if (!frameMbsOnly) {
                    // mb_adaptive_frame_field_flag is present only for streams that are not
                    // frame-only.
                    br.readBit();
                }
                // direct_8x8_inference_flag, then frame_cropping_flag, which says whether four
                // crop values follow.
                br.readBit();
                int cropLeft = 0;
                int cropRight = 0;
                int cropTop = 0;
                int cropBottom = 0;
                if (br.readBit()) {
                    cropLeft = br.readUE();
                    cropRight = br.readUE();
                    cropTop = br.readUE();
                    cropBottom = br.readUE();
                }
                // For example, widthMbsMinus1 119 gives 120*16 = 1920. heightMapUnitsMinus1 67,
                // frame-only with a bottom crop of 4, gives 68*16 - 8 = 1080. Non-frame-only
                // streams double the height before cropping.
                int width = (widthMbsMinus1 + 1) * 16 - (cropLeft + cropRight) * 2;
                int height = (2 - (frameMbsOnly ? 1 : 0)) * (heightMapUnitsMinus1 + 1) * 16 - (cropTop + cropBottom) * 2;
                return width > 0 && height > 0 ? new int[]{width, height} : null;
            } catch (Exception ignored) {
                return null;
            }
        }

        /**
         * Each 00 00 03 becomes 00 00; for example, 00 00 03 01 reads back as 00 00 01.
         */
        private static byte[] discardEmulationPreventionBytes(byte[] input, int from) {
            ByteArrayOutputStream output = new ByteArrayOutputStream(input.length);
            for (int i = from; i < input.length; i++) {
                if (i + 2 < input.length && input[i] == 0 && input[i + 1] == 0 && input[i + 2] == 3) {
                    output.write(0);
                    output.write(0);
                    i += 2;
                } else {
                    output.write(input[i]);
                }
            }
            return output.toByteArray();
        }

        /**
         * Reads the scaling-list deltas only to move past them. After nextScale reaches 0, no more
         * bits are read for that list.
         */
        private static void skipScalingList(BitReader br, int size) {
            int lastScale = 8;
            int nextScale = 8;
            for (int j = 0; j < size; j++) {
                if (nextScale != 0) {
                    int delta = br.readSE();
                    nextScale = (lastScale + delta + 256) % 256;
                }
                lastScale = nextScale == 0 ? lastScale : nextScale;
            }
        }
    }

    /**
     * Reads bits most significant first. Reading past the data throws
     * ArrayIndexOutOfBoundsException, which parseDimensions catches.
     */
    private static final class BitReader {
        private final byte[] data;
        private int bitOffset;

        BitReader(byte[] data) {
            this.data = data;
        }

        boolean readBit() {
            return readBits(1) == 1;
        }

        int readBits(int count) {
            int value = 0;
            for (int i = 0; i < count; i++) {
                int byteIndex = bitOffset / 8;
                int shift = 7 - (bitOffset % 8);
                bitOffset++;
                int bit = (data[byteIndex] >> shift) & 1;
                value = (value << 1) | bit;
            }
            return value;
        }

        /**
         * Unsigned Exp-Golomb. For example, the bits 00111 have 2 leading zeros, so the value is
         * (1<<2)-1 plus the next two bits (3), which is 6.
         */
        int readUE() {
            int leadingZeroBits = 0;
            while (!readBit()) {
                leadingZeroBits++;
            }
            int value = (1 << leadingZeroBits) - 1;
            if (leadingZeroBits != 0) {
                value += readBits(leadingZeroBits);
            }
            return value;
        }

        /**
         * Maps the unsigned codes 1, 2, 3, 4 to 1, -1, 2, -2, and 0 stays 0.
         */
        int readSE() {
            int value = readUE();
            if ((value & 1) == 0) {
                return -(value / 2);
            }
            return (value + 1) / 2;
        }
    }
}
