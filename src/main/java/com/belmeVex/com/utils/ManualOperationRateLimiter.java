/*
 * Limits operations per named scope with a sliding time window. Each scope keeps a queue of
 * accepted timestamps taken from `SystemClock.elapsedRealtime()`, which wall-clock changes do not
 * shift. With the constants shown, a scope accepts at most one operation per 1000 ms. All access
 * to the shared map goes through synchronized static methods.
 */
package com.belmeVex.com.utils;

import android.os.SystemClock;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public final class ManualOperationRateLimiter {

    public static final String DEVICE_MANUAL_IO_SCOPE = "device_manual_io";
    public static final long WINDOW_MS = 1000L;
    public static final int MAX_OPERATIONS = 1;

    /**
     * Queues are created lazily per scope and are only removed by `reset`.
     */
    private static final Map<String, ArrayDeque<Long>> OPERATION_WINDOWS = new HashMap<>();

    private ManualOperationRateLimiter() {
    }

    public static synchronized boolean tryAcquire(String scope) {
        long nowMs = SystemClock.elapsedRealtime();
        ArrayDeque<Long> operations = OPERATION_WINDOWS.get(scope);
        if (operations == null) {
            operations = new ArrayDeque<>();
            OPERATION_WINDOWS.put(scope, operations);
        }

        long windowStartMs = nowMs - WINDOW_MS;
        // Timestamps at or before `now - 1000` fall out of the window. Example: an acquire at 5000
        // lets a call at 6000 succeed, but a call at 5999 is refused.
        while (!operations.isEmpty() && operations.peekFirst() <= windowStartMs) {
            operations.removeFirst();
        }

        if (operations.size() >= MAX_OPERATIONS) {
            return false;
        }

        // Only accepted calls are recorded, so refused attempts do not extend the block.
        operations.addLast(nowMs);
        return true;
    }

    public static synchronized void reset(String scope) {
        // Dropping the queue lets the next `tryAcquire` for this scope succeed immediately.
        OPERATION_WINDOWS.remove(scope);
    }
}
