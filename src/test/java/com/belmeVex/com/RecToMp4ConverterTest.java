/*
 * Writes .rec recordings built in code into a temporary folder, runs RecToMp4Converter.convert on
 * each and reads the MP4 back with the ffprobe command-line tool. The checks cover the frame rate,
 * which streams are kept and the video codec. Both helpers serve every test: convert gives each
 * case its own input file and output folder, and probe returns ffprobe's key=value lines for text
 * matching. The ffprobe and ffmpeg commands must be on the PATH.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belmeVex.com.tutk.playback.RecToMp4Converter;
import com.tutk.IOTC.RecFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** The frame rate and the audio the .rec to MP4 conversion picks (checked with Debian's ffprobe). */
@RunWith(RobolectricTestRunner.class)
public class RecToMp4ConverterTest {

    /**
     * A fresh folder is made for each test and removed afterwards, so names can repeat across
     * tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File convert(String name, byte[] rec) throws IOException {
        File file = folder.newFile(name + ".rec");
        Files.write(file.toPath(), rec);
        // The output goes into a folder named after the input, so two conversions in one test do
        // not clash.
        return RecToMp4Converter.convert(file, folder.newFolder(name));
    }

    private static String probe(File mp4, String entries) throws Exception {
        // default=noprint_wrappers=1 prints bare key=value lines, one per entry and stream, which
        // rate and the codec checks match as text.
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", entries,
                "-of", "default=noprint_wrappers=1", mp4.getAbsolutePath()).redirectErrorStream(true).start();
        // Output is read in full before waitFor so a full pipe cannot stall the process. Error
        // output is merged in, so a failure shows up in the returned text.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor();
        return out;
    }

    private static double rate(String probe) {
        // The greedy match keeps the last r_frame_rate value as num/den. For example,
        // "r_frame_rate=20/1" gives 20.0. If the key is missing, the whole text remains and
        // parsing throws.
        String[] fraction = probe.replaceAll("(?s).*r_frame_rate=([0-9/]+).*", "$1").split("/");
        return Double.parseDouble(fraction[0]) / Double.parseDouble(fraction[1]);
    }

    @Test
    public void frameRateComesFromTheTimestampsOrIsTwentyFive() throws Exception {
        // 40 frames 50 ms apart: 39 intervals over 1.95 s.
        File timed = convert("timed", RecFile.build(2, 20, 0));
        // 39 / 1.95 is 20 fps, and the result must fall within 0.05 of it.
        assertEquals(39 / 1.95, rate(probe(timed, "stream=r_frame_rate")), 0.05);

        // All frames stamped alike: no duration, so 25 fps.
        RecFile still = new RecFile();
        List<byte[]> frames = RecFile.sampleFrames();
        for (int i = 0; i < frames.size(); i++) {
            // Every frame gets timestamp 1000, and only the first is a key frame.
            still.frame(RecFile.CODEC_H264, i == 0, 1000, frames.get(i));
        }
        assertEquals(25.0, rate(probe(convert("still", still.bytes()), "stream=r_frame_rate")), 0.05);
    }

    @Test
    public void g711AudioIsKeptAndOtherAudioLeftOut() throws Exception {
        String withAlaw = probe(convert("alaw", RecFile.build(1, 10, RecFile.CODEC_G711A)), "stream=codec_name");
        assertTrue(withAlaw, withAlaw.contains("codec_name=h264") && withAlaw.contains("codec_name=aac"));

        RecFile other = new RecFile();
        List<byte[]> frames = RecFile.sampleFrames();
        for (int i = 0; i < frames.size(); i++) {
            other.frame(RecFile.CODEC_H264, i == 0, i * 100L, frames.get(i));
            // Each video frame is paired with an 800-byte frame of codec 139 at the same
            // timestamp, and the output must still hold the h264 stream alone.
            other.frame(139, false, i * 100L, new byte[800]);
        }
        String videoOnly = probe(convert("other", other.bytes()), "stream=codec_name");
        assertEquals("codec_name=h264", videoOnly.trim());
    }

    @Test
    public void mpeg4VideoIsKeptAsMpeg4() throws Exception {
        // One second of raw MPEG-4 video from Debian's ffmpeg, stored as a single key frame of codec 76.
        File m4v = new File(folder.getRoot(), "clip.m4v");
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10",
                "-t", "1", "-c:v", "mpeg4", "-f", "m4v", m4v.getAbsolutePath()).redirectErrorStream(true).start();
        // Draining the output before waitFor keeps the process from blocking, and exit code 0
        // shows the clip was written before it is read.
        ffmpeg.getInputStream().readAllBytes();
        assertEquals(0, ffmpeg.waitFor());
        // The whole .m4v file becomes a single key frame at timestamp 0.
        byte[] rec = new RecFile().frame(76, true, 0, Files.readAllBytes(m4v.toPath())).bytes();

        assertEquals("codec_name=mpeg4", probe(convert("mpeg4", rec), "stream=codec_name").trim());
    }
}
