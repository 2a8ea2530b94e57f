/*
 * Keeps a two-wheel move running by sending a move request on each 100 ms tick, but not while the
 * previous move or stop is unanswered. updateWheels starts the tick loop and feeds it wheel
 * values, onStatus clears the wait and refreshes the acknowledgement clock, and stop cancels the
 * loop and sends a stop request. The loop faults when no new acknowledgement arrives for 3 s, when
 * the transport fails or when a status reports failure. The fault blocks new input until a release
 * or a stop clears it.
 */
package com.belmeVex.com.utils.motion;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class LinearMotionController {
    public static final String TAG = "MotionControl";
    public static final int REFRESH_MS = 100;
    /**
     * Each move asks for 1000 ms, ten refresh periods, so a request lasts well past the next tick.
     */
    public static final int DURATION_MS = REFRESH_MS * 10;
    private static final int ACK_TIMEOUT_MS = 3_000;

    public interface Transport { boolean send(byte[] frame); }
    public interface Logger { void log(String message); }
    public interface FaultListener { void onFault(int state, int reason); }
    public interface Scheduler {
        void postDelayed(Runnable action, long delayMs);
        void remove(Runnable action);
        long now();
    }

    private final Transport transport;
    private final Scheduler scheduler;
    private final Logger logger;
    private final Map<Integer, Long> outstanding = new LinkedHashMap<>();
    private final Set<Integer> acknowledged = new HashSet<>();
    private final Runnable tick = this::tick;
    private int left;
    private int right;
    private int seq;
    private int waitingMoveSeq = -1;
    private int stoppingSeq = -1;
    private long stopSubmittedAt;
    private boolean active;
    private boolean continuous;
    private boolean fault;
    private long lastInput;
    private long lastAck;
    private FaultListener faultListener;

    public LinearMotionController(Transport transport) {
        this(transport, new Scheduler() {
            private final Handler handler = new Handler(Looper.getMainLooper());
            @Override public void postDelayed(Runnable action, long delayMs) { handler.postDelayed(action, delayMs); }
            @Override public void remove(Runnable action) { handler.removeCallbacks(action); }
            @Override public long now() { return SystemClock.elapsedRealtime(); }
        }, message -> Log.d(TAG, message));
    }

    public LinearMotionController(Transport transport, Scheduler scheduler, Logger logger) {
        this.transport = transport;
        this.scheduler = scheduler;
        this.logger = logger;
        // The sequence starts from the low 16 bits of the clock and wraps at 0xffff, so -1 can
        // mark that no sequence is pending.
        seq = (int) (scheduler.now() & 0xffff);
    }

    public void update(int drive, int turn, boolean continuous) {
        int[] wheels = MotionProtocol.mix(drive, turn);
        updateWheels(wheels[0], wheels[1], continuous);
    }
    public void updateWheels(int left, int right, boolean continuous) {
        if (left < -100 || left > 100 || right < -100 || right > 100) throw new IllegalArgumentException("Wheel out of range");
        // Zero on both wheels means release, which also clears a fault.
        if (left == 0 && right == 0) { stop("input released"); return; }
        if (fault) return;
        this.left = left; this.right = right; this.continuous = continuous;
        lastInput = scheduler.now();
        // The first input after idle resets the acknowledgement clock and sends at once; later
        // calls only change the values the next tick sends.
        if (!active) { active = true; lastAck = lastInput; outstanding.clear(); acknowledged.clear(); tick(); }
    }

    private void tick() {
        if (!active) return;
        long now = scheduler.now();
        // Checked first: with lastAck at 1000, a tick at 4000 faults even while waiting for an
        // acknowledgement.
        if (now - lastAck >= ACK_TIMEOUT_MS) { fail("ACK_TIMEOUT", -1, 0); return; }
        if (!continuous && now - lastInput >= 600) { stop("button input expired"); return; }
        // While an answer is pending the tick only reschedules, so after a stop the next move
        // waits for the stop status or the 3 s timeout.
        if (waitingMoveSeq != -1 || stoppingSeq != -1) {
            logger.log("ACK_WAIT seq=" + waitingMoveSeq + " stopSeq=" + stoppingSeq + " ageMs=" + (now - lastAck));
            scheduler.postDelayed(tick, REFRESH_MS);
            return;
        }
        int current = nextSeq();
        waitingMoveSeq = current;
        byte[] frame = MotionProtocol.request(8, current, left, right, DURATION_MS);
        if (!send(frame)) { fail("transport unavailable", -1, 0); return; }
        outstanding.put(current, now);
        // Insertion order makes the first key the oldest, so at most 32 sequences are kept.
        while (outstanding.size() > 32) {
            Integer oldest = outstanding.keySet().iterator().next();
            outstanding.remove(oldest); acknowledged.remove(oldest);
        }
        logger.log("TX MOVE queued=true seq=" + current + " L=" + left + " R=" + right + " durationMs=" + DURATION_MS + " hex=" + MotionProtocol.hex(frame));
        scheduler.postDelayed(tick, REFRESH_MS);
    }

    public void onStatus(MotionProtocol.Status status) {
        if (status.seq == stoppingSeq) {
            logger.log("STOP_STATUS seq=" + status.seq + " state=" + status.name() + " sinceReleaseMs=" + (scheduler.now() - stopSubmittedAt));
            // States 5 or 4, or a failure, end the wait for the stop.
            if (status.state == 5 || status.state == 4 || status.failed()) stoppingSeq = -1;
        }
        Long ack = outstanding.get(status.seq);
        logger.log("RX seq=" + status.seq + " state=" + status.name() + " elapsedMs=" + status.elapsedMs + " reason=" + status.rejectReason() + " ackAgeMs=" + (ack == null ? -1 : scheduler.now() - ack) + " leftUmPerCount=" + status.leftMicrometersPerCount + " rightUmPerCount=" + status.rightMicrometersPerCount);
        // Only statuses for a move sent in this session, and within 3 s, count; a query is never
        // outstanding, so its status is only logged. A repeated status does not refresh lastAck.
        if (!active || ack == null || scheduler.now() - ack > ACK_TIMEOUT_MS) return;
        boolean newAck = acknowledged.add(status.seq);
        if (newAck) lastAck = scheduler.now();
        if (status.failed()) fail(status.name() + " reason=" + status.rejectReason(), status.state, status.rejectReason());
        else if (status.seq == waitingMoveSeq && (status.state == 2 || status.state == 4)) {
            waitingMoveSeq = -1; logger.log("ACK_READY seq=" + status.seq);
        }
    }

    public void query() {
        byte[] frame = MotionProtocol.request(4, nextSeq(), 0, 0, 0);
        logger.log("TX QUERY hex=" + MotionProtocol.hex(frame));
        send(frame);
    }

    public void stop(String reason) {
        scheduler.remove(tick);
        boolean wasActive = active;
        active = false; fault = false; left = right = 0; waitingMoveSeq = -1;
        outstanding.clear(); acknowledged.clear();
        // A stop request is sent only when the loop was running.
        if (wasActive) {
            stoppingSeq = nextSeq();
            stopSubmittedAt = scheduler.now();
            byte[] frame = MotionProtocol.request(3, stoppingSeq, 0, 0, 0);
            logger.log("TX STOP reason=" + reason + " hex=" + MotionProtocol.hex(frame));
            send(frame);
        }
    }

    public boolean isActive() { return active; }

    public void onFrameSending(int sequence, long sendingAt) {
        // Replaces the queue time with the actual send time, so the 3 s window in onStatus counts
        // from when the frame was sent.
        if (active && outstanding.containsKey(sequence)) outstanding.put(sequence, sendingAt);
    }

    public void onSendFailed(int sequence, int result) {
        // A send failure faults the session only for a sequence it still waits on.
        if (active && outstanding.containsKey(sequence)) fail("native send failed ret=" + result, -1, 0);
    }

    public void setFaultListener(FaultListener listener) { faultListener = listener; }

    private void fail(String reason, int state, int rejectReason) {
        // stop clears fault, so the flag must be set after it.
        stop(reason); fault = true;
        if (faultListener != null) faultListener.onFault(state, rejectReason);
    }

    private boolean send(byte[] frame) {
        // A thrown exception counts as an unsent frame.
        try { return transport.send(frame); }
        catch (Exception exception) { logger.log("TX failed: " + exception.getClass().getSimpleName()); return false; }
    }

    private int nextSeq() { seq = (seq + 1) & 0xffff; return seq; }
}
