/*
 * Plays a local video file full screen through a fisheye panorama view, using the calibration
 * saved in preferences. The activity exits at once if no calibration is saved or no video path was
 * passed. A playback thread starts only when the view hands over a decoder surface. That thread
 * reads the file's first video track, decodes it straight onto the surface and paces input by
 * sample timestamps. The volatile flag set in onDestroy ends the decode loop, and the codec and
 * extractor are then released in play's finally block.
 */
package com.belmeVex.com.mvp.view.activity.data;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.belmeVex.com.R;
import com.belmeVex.com.utils.ToastUtils;
import com.belmeVex.com.utils.ui.FisheyePanoramaView;
import com.belmeVex.com.utils.video.FisheyeCalibration;
import com.belmeVex.com.utils.video.PanoramaPreferences;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Plays a local video file through the fisheye panorama view, applying the saved calibration.
 */
public class FisheyeLocalPlaybackActivity extends Activity {
    private static final String TAG = "FisheyeLocalPlayback";
    public static final String EXTRA_VIDEO_PATH = "fisheye_video_path";

    private MediaExtractor extractor;
    private MediaCodec decoder;
    private FisheyeCalibration calibration;
    /**
     * Written on the main thread in onDestroy and read by the decode thread on every loop pass, so
     * it is volatile to make the write visible across threads.
     */
    private volatile boolean released;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calibration = PanoramaPreferences.calibration();
        // With no saved calibration the activity shows a toast and finishes before building any
        // views, so no playback ever starts.
        if (calibration == null) {
            ToastUtils.showToast(R.string.panorama_calibration_required);
            finish();
            return;
        }
        String videoPath = getIntent().getStringExtra(EXTRA_VIDEO_PATH);
        if (videoPath == null || videoPath.isEmpty()) {
            finish();
            return;
        }

        FrameLayout root = new FrameLayout(this);
        FisheyePanoramaView panoramaView = new FisheyePanoramaView(this);
        panoramaView.setOutputRotationDegrees(180f);
        panoramaView.setForwardAngleDegrees(90f);
        panoramaView.setViewOffsetY(0.5f);
        panoramaView.resetViewToDirectionDegrees(90f);
        root.addView(panoramaView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Close button at top-right.
        ImageButton closeBtn = new ImageButton(this);
        closeBtn.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeBtn.setBackgroundColor(Color.TRANSPARENT);
        closeBtn.setContentDescription("Close playback");
        closeBtn.setOnClickListener(v -> finish());
        // FrameLayout.LayoutParams sizes and margins are in raw pixels, so the button's on-screen
        // size depends on screen density.
        int btnSize = 96;
        FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(btnSize, btnSize, Gravity.END | Gravity.TOP);
        btnParams.topMargin = 24;
        btnParams.rightMargin = 24;
        root.addView(closeBtn, btnParams);
        setContentView(root);
        // Playback waits for the view to supply a decoder surface, and videoPath is captured for
        // that later call.
        panoramaView.setDecoderSurfaceCallback(surface -> startPlayback(videoPath, surface, panoramaView));
    }

    private void startPlayback(String videoPath,
                               Surface surface,
                               FisheyePanoramaView panoramaView) {
        // Decoding blocks and sleeps, so it runs on its own thread instead of the UI thread.
        new Thread(() -> play(videoPath, surface, panoramaView), "FisheyeLocalPlayback").start();
    }

    private void play(String videoPath,
                      Surface surface,
                      FisheyePanoramaView panoramaView) {
        try {
            extractor = new MediaExtractor();
            extractor.setDataSource(videoPath);
            int videoTrack = findVideoTrack(extractor);
            // A negative result means no track has a "video/" MIME type, so the method returns and
            // the finally block still releases the extractor.
            if (videoTrack < 0) {
                Log.e(TAG, "local playback has no video track: " + videoPath);
                return;
            }
            extractor.selectTrack(videoTrack);
            MediaFormat format = extractor.getTrackFormat(videoTrack);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime == null || !mime.startsWith("video/")) {
                Log.e(TAG, "local playback unsupported mime=" + mime);
                return;
            }
            int width = format.getInteger(MediaFormat.KEY_WIDTH);
            int height = format.getInteger(MediaFormat.KEY_HEIGHT);
            // The view is given the stream's own dimensions before the calibration is applied.
            panoramaView.setFrameSize(width, height);
            float[] p = calibration.normalized();
            panoramaView.setFisheyeCalibration(p[0], p[1], p[2], 210f, -90f, false);
            // Log the calibration applied to the panorama renderer.
            Log.i(TAG, "PANORAMA_CALIBRATION_APPLIED frame=" + width + "x" + height
                    + " pixels=" + calibration.toJson());
            Log.i(TAG, "local playback source frame=" + width + "x" + height + ", mime=" + mime);

            decoder = MediaCodec.createDecoderByType(mime);
            // Passing the surface makes the decoder render frames directly to it; the null crypto
            // argument and zero flags configure a plain, unencrypted decoder.
            decoder.configure(format, surface, null, 0);
            decoder.start();
            decodeLoop();
        } catch (IOException | RuntimeException error) {
            Log.e(TAG, "local playback decode failed", error);
        } finally {
            releaseDecoder();
        }
    }

    /**
     * Feeds samples to the decoder and drains its output until output end-of-stream or release.
     * Pacing happens on the input side: the first sample anchors media time to elapsedRealtime,
     * and each later sample waits until its offset has passed. For example, if the first sample is
     * at 0 µs and a sample at 40 000 µs is read 15 000 µs later, waitUs is 25 000 and the thread
     * sleeps 25 ms. Waits of 1 ms or less are skipped.
     */
    private void decodeLoop() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean extractorDone = false;
        boolean sawOutputEos = false;
        long firstSampleUs = -1L;
        long firstSystemUs = 0L;
        while (!released && !sawOutputEos) {
            if (!extractorDone) {
                // Waits up to 10 ms for a free input buffer. A negative index means none was free,
                // so the pass goes straight on to draining output.
                int inputIndex = decoder.dequeueInputBuffer(10_000L);
                if (inputIndex >= 0) {
                    ByteBuffer inputBuffer = decoder.getInputBuffer(inputIndex);
                    if (inputBuffer == null) {
                        // A null buffer restarts the loop and skips the output drain for this
                        // pass.
                        continue;
                    }
                    inputBuffer.clear();
                    int sampleSize = extractor.readSampleData(inputBuffer, 0);
                    // A negative size means the extractor has no more samples, so an empty buffer
                    // flagged end-of-stream is queued and no further input is read.
                    if (sampleSize < 0) {
                        decoder.queueInputBuffer(inputIndex, 0, 0, 0L,
                                MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        extractorDone = true;
                    } else {
                        long presentationUs = extractor.getSampleTime();
                        if (firstSampleUs < 0L) {
                            firstSampleUs = presentationUs;
                            firstSystemUs = SystemClock.elapsedRealtimeNanos() / 1_000L;
                        }
                        long waitUs = firstSystemUs + (presentationUs - firstSampleUs)
                                - SystemClock.elapsedRealtimeNanos() / 1_000L;
                        if (waitUs > 1_000L) {
                            try {
                                Thread.sleep(waitUs / 1_000L);
                            } catch (InterruptedException error) {
                                // Restores the interrupt flag and stops decoding; play's finally
                                // block still releases the decoder.
                                Thread.currentThread().interrupt();
                                return;
                            }
                        }
                        decoder.queueInputBuffer(inputIndex, 0, sampleSize,
                                presentationUs, 0);
                        extractor.advance();
                    }
                }
            }
            int outputIndex = decoder.dequeueOutputBuffer(info, 10_000L);
            if (outputIndex >= 0) {
                // Only buffers holding data are rendered to the surface; an empty end-of-stream
                // buffer is released without rendering.
                decoder.releaseOutputBuffer(outputIndex, info.size > 0);
                // The loop ends once the decoder reports output end-of-stream, which follows the
                // end-of-stream input queued above.
                sawOutputEos = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
            }
        }
    }

    /**
     * Returns the index of the first track whose MIME type starts with "video/", or -1 if there is
     * none.
     */
    private static int findVideoTrack(MediaExtractor source) {
        for (int index = 0; index < source.getTrackCount(); index++) {
            String mime = source.getTrackFormat(index).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("video/")) {
                return index;
            }
        }
        return -1;
    }

    private void releaseDecoder() {
        if (decoder != null) {
            try {
                // stop throws if the codec was never started, for example when configure failed.
                // The exception is swallowed so that release and the extractor cleanup still run.
                decoder.stop();
            } catch (RuntimeException ignored) {
            }
            decoder.release();
            decoder = null;
        }
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The activity does not wait for the decode thread. The loop sees the flag at the top of
        // its next pass and exits, but a pacing sleep already in progress finishes first.
        released = true;
        super.onDestroy();
    }
}
