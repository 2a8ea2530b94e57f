/*
 * Sends motion frames one at a time on an executor while keeping only the newest waiting move and
 * the newest waiting stop. submit stores a copy and starts a single drain task if none is running.
 * drain takes a waiting stop before a move, calls the backend outside the lock and reports to the
 * listener. Fields are shared between callers and the drain task and guarded by this object's
 * lock. close drops waiting frames, and the loop ends before its next send.
 */
package com.belmeVex.com.utils.motion;

import java.util.concurrent.Executor;
import java.util.function.LongSupplier;

public final class LatestMotionSender implements AutoCloseable {
    public interface Backend { int send(byte[] frame); }
    public interface Listener {
        void sending(byte[] frame, long startedAt, long queueMs);
        void completed(byte[] frame, int result, long elapsedMs);
        void log(String message);
    }
    private static final long MAX_PENDING_AGE_MS = 250;
    private final Executor executor;
    private final Backend backend;
    private final LongSupplier clock;
    private final Listener listener;
    private Pending latest;
    private Pending stop;
    private boolean running;
    private boolean closed;

    public LatestMotionSender(Executor executor, Backend backend, LongSupplier clock, Listener listener) {
        this.executor = executor;
        this.backend = backend;
        this.clock = clock;
        this.listener = listener;
    }

    public synchronized boolean submit(byte[] frame) {
        if (closed || !MotionProtocol.isFrame(frame)) return false;
        Pending pending = new Pending(frame, clock.getAsLong());
        // Byte 6 equal to 3 marks a stop, which also discards the waiting move.
        if ((frame[6] & 0xff) == 3) {
            latest = null;
            stop = pending;
        } else latest = pending;
        if (!running) {
            running = true;
            try { executor.execute(this::drain); }
            catch (RuntimeException exception) { running = false; stop = null; latest = null; return false; }
        }
        return true;
    }

    private void drain() {
        while (true) {
            Pending pending;
            synchronized (this) {
                if (closed || (stop == null && latest == null)) { running = false; return; }
                pending = stop != null ? stop : latest;
                if (stop != null) stop = null; else latest = null;
            }
            long started = clock.getAsLong();
            long queueMs = started - pending.queuedAt;
            // Moves (byte 6 equal to 8) that waited over 250 ms are skipped; queued at 1000 and
            // started at 1300 gives 300, so the move is dropped.
            if ((pending.frame[6] & 0xff) == 8 && queueMs > MAX_PENDING_AGE_MS) {
                listener.log("STALE_DROPPED queueMs=" + queueMs);
                continue;
            }
            int result = -1;
            synchronized (this) { if (closed) { running = false; return; } }
            listener.sending(pending.frame, started, queueMs);
            // A thrown exception leaves the result at -1, which is still passed to completed.
            try { result = backend.send(pending.frame); } catch (Exception exception) { /* result stays -1 */ }
            listener.completed(pending.frame, result, clock.getAsLong() - started);
        }
    }

    @Override public synchronized void close() { closed = true; stop = null; latest = null; }
    private static final class Pending {
        final byte[] frame; final long queuedAt;
        /**
         * Copies the frame so later changes by the caller do not affect what is sent.
         */
        Pending(byte[] frame, long queuedAt) { this.frame = frame.clone(); this.queuedAt = queuedAt; }
    }
}
