/*
 * Checks the motion-control pieces on their own, outside any screen. MotionProtocol frames are
 * built, read back byte by byte and checked against their CRC. MotionProtocolPolicy decides linear
 * motion from a build string. LatestMotionSender is driven by a hand-run task list and a settable
 * clock, so the test chooses when queued sends run and how much time has passed.
 * ManualOperationRateLimiter is run on Robolectric's clock per named scope.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;


import com.belmeVex.com.utils.ManualOperationRateLimiter;
import com.belmeVex.com.utils.motion.LatestMotionSender;
import com.belmeVex.com.utils.motion.MotionProtocol;
import com.belmeVex.com.utils.motion.MotionProtocolPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/** The rules under the live video's motion control: frames, the firmware policy, the sender, the rate limiter. */
@RunWith(RobolectricTestRunner.class)
public class MotionRulesTest {

    @Test
    public void moveFramesAreLittleEndianWithTheirCrcAndTheStatusIsReadBack() {
        // Sequence 0x1234 is written low byte first, so 0x34 lands in byte 7 and 0x12 in byte 8.
        byte[] move = MotionProtocol.request(MotionProtocol.MOVE, 0x1234, -50, 100, 1000);
        assertEquals(MotionProtocol.FRAME_SIZE, move.length);
        assertTrue(MotionProtocol.isFrame(move));
        assertEquals(0x34, move[7]);
        assertEquals(0x12, move[8]);
        // -50 as a 32-bit two's-complement int is 0xFFFFFFCE, so in little-endian order bytes 9 to
        // 12 read CE FF FF FF.
        assertArrayEquals(new byte[] {(byte) 0xCE, -1, -1, -1}, java.util.Arrays.copyOfRange(move, 9, 13));
        // 1000 is 0x03E8: the low byte 0xE8 sits at 17 and the high byte 0x03 at 18. Masking with
        // 0xFF stops the signed bytes from sign-extending before they are joined.
        assertEquals(1000, (move[17] & 0xFF) | (move[18] & 0xFF) << 8);
        // The test recomputes the checksum with crc16(frame, 4, 18), which starts at byte 4. It
        // must equal the little-endian value stored in bytes 22 and 23.
        int crc = MotionProtocol.crc16(move, 4, 18);
        assertEquals(crc, (move[22] & 0xFF) | (move[23] & 0xFF) << 8);
        // An empty range is accepted and yields 0xFFFF.
        assertEquals(0xFFFF, MotionProtocol.crc16(move, 0, 0));

        // A status frame of the same layout (state RUNNING) parses; a wrong CRC does not.
        byte[] status = MotionProtocol.request(MotionProtocol.STOP, 7, 0, 0, 0);
        // Byte 6 holds the state, and 2 reads back as RUNNING. Changing it invalidates the stored
        // checksum, so bytes 22 and 23 are rewritten before parsing.
        status[6] = 2;
        int statusCrc = MotionProtocol.crc16(status, 4, 18);
        status[22] = (byte) statusCrc;
        status[23] = (byte) (statusCrc >> 8);
        MotionProtocol.Status parsed = MotionProtocol.parseStatus(status);
        assertEquals("RUNNING", parsed.name());
        // The sequence given to request comes back unchanged from the status.
        assertEquals(7, parsed.seq);
        assertFalse(parsed.failed());
        // Flipping one bit of the stored checksum makes parseStatus throw IllegalArgumentException
        // instead of returning a status.
        status[22] ^= 1;
        assertThrows(IllegalArgumentException.class, () -> MotionProtocol.parseStatus(status));

        // Three requests are refused: a move with both speeds zero, a move of 10 ms, and command
        // code 9.
        assertThrows(IllegalArgumentException.class, () -> MotionProtocol.request(MotionProtocol.MOVE, 1, 0, 0, 1000));
        assertThrows(IllegalArgumentException.class, () -> MotionProtocol.request(MotionProtocol.MOVE, 1, 10, 10, 10));
        assertThrows(IllegalArgumentException.class, () -> MotionProtocol.request(9, 1, 0, 0, 0));
        assertArrayEquals(new int[] {100, 14}, MotionProtocol.mix(80, 60));
        // Halves round away from zero on both sides. -2.5 gives -3, where Math.round would give
        // -2.
        assertArrayEquals(new int[] {-3, 3}, new int[] {MotionProtocol.symmetricRound(-2.5), MotionProtocol.symmetricRound(2.5)});
    }

    @Test
    public void linearMotionIsOffAndOnlyLaterBuildsCouldTakeIt() {
        // A well-formed later build string is accepted. The last legacy build, a month of 13, a
        // non-date string and null are all refused.
        assertTrue(MotionProtocolPolicy.supportsLinear("20260601_000000"));
        assertFalse(MotionProtocolPolicy.supportsLinear(MotionProtocolPolicy.LAST_LEGACY_BUILD_VERSION));
        assertFalse(MotionProtocolPolicy.supportsLinear("20261301_000000"));
        assertFalse(MotionProtocolPolicy.supportsLinear("v1.2"));
        assertFalse(MotionProtocolPolicy.supportsLinear(null));
        // shouldUseLinear is still false for the build that supportsLinear accepted, so support
        // alone does not turn linear motion on.
        assertFalse(MotionProtocolPolicy.shouldUseLinear("20260601_000000"));
    }

    @Test
    public void theSenderKeepsOnlyTheNewestMoveSendsStopsFirstAndDropsStaleMoves() {
        // queue collects the tasks the sender posts, so nothing is sent until the test runs one.
        // The send function records the sequence from bytes 7 and 8 and returns 0.
        List<Runnable> queue = new ArrayList<>();
        List<Integer> sent = new ArrayList<>();
        List<String> logs = new ArrayList<>();
        // now is the clock the sender reads, so adding to it ages anything already waiting.
        AtomicLong now = new AtomicLong(1000);
        LatestMotionSender sender = new LatestMotionSender(queue::add, frame -> {
            sent.add((frame[7] & 0xFF) | (frame[8] & 0xFF) << 8);
            return 0;
        }, now::get, new LatestMotionSender.Listener() {
            @Override public void sending(byte[] frame, long startedAt, long queueMs) { }
            @Override public void completed(byte[] frame, int result, long elapsedMs) { }
            @Override public void log(String message) { logs.add(message); }
        });
        // Four valid frames are accepted while no task runs. Moves 1 and 2 are overtaken by newer
        // moves, and stop 3 is held apart from move 4.
        assertTrue(sender.submit(MotionProtocol.request(MotionProtocol.MOVE, 1, 50, 50, 1000)));
        assertTrue(sender.submit(MotionProtocol.request(MotionProtocol.MOVE, 2, 50, 50, 1000)));
        assertTrue(sender.submit(MotionProtocol.request(MotionProtocol.STOP, 3, 0, 0, 0)));
        assertTrue(sender.submit(MotionProtocol.request(MotionProtocol.MOVE, 4, 50, 50, 1000)));
        // A three-byte array is not a frame and is refused.
        assertFalse(sender.submit(new byte[] {1, 2, 3}));
        // All four submissions share a single posted task.
        assertEquals(1, queue.size());
        queue.remove(0).run();
        // The one run sends the stop first, then only the newest move; moves 1 and 2 never go out.
        assertEquals(List.of(3, 4), sent);

        // A move waiting longer than 250 ms is dropped; a stop never is.
        sender.submit(MotionProtocol.request(MotionProtocol.MOVE, 5, 50, 50, 1000));
        // 300 ms pass between submit and run, more than the 250 ms limit. Move 5 is therefore
        // logged with a STALE_DROPPED prefix instead of being sent.
        now.addAndGet(300);
        queue.remove(0).run();
        assertEquals(List.of(3, 4), sent);
        assertTrue(logs.get(0).startsWith("STALE_DROPPED"));
        // After close a submit is refused, even for a stop.
        sender.close();
        assertFalse(sender.submit(MotionProtocol.request(MotionProtocol.STOP, 6, 0, 0, 0)));
    }

    @Test
    public void oneManualDeviceCommandPassesPerSecond() {
        // The limiter is used through static calls keyed by scope. The test takes its own scope
        // and resets it first, so a permit left over from an earlier test cannot block the first
        // acquire.
        String scope = "motion-rules-test";
        ManualOperationRateLimiter.reset(scope);
        assertTrue(ManualOperationRateLimiter.tryAcquire(scope));
        assertFalse(ManualOperationRateLimiter.tryAcquire(scope));
        // Scopes are independent: a different name gets its own permit at once.
        assertTrue(ManualOperationRateLimiter.tryAcquire(scope + "-other"));
        // The limiter sees Robolectric's advanced clock; 999 ms is one short of a full second.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(999));
        assertFalse(ManualOperationRateLimiter.tryAcquire(scope));
        // At exactly 1000 ms the same scope passes again.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(1));
        assertTrue(ManualOperationRateLimiter.tryAcquire(scope));
        // reset lets the next acquire through without waiting.
        ManualOperationRateLimiter.reset(scope);
        assertTrue(ManualOperationRateLimiter.tryAcquire(scope));
    }
}
