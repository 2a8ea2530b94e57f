/*
 * Tracks one touch gesture: the pointer it follows (-1 when none), whether it drives linear
 * motion, and whether that movement is suspended until the next begin.
 */
package com.belmeVex.com.utils.motion;

public final class MotionGestureState {
    private int pointer = -1;
    private boolean linear;
    private boolean suspended;

    public void begin(int pointerId, boolean linearEnabled) {
        pointer = pointerId; linear = linearEnabled; suspended = false;
    }
    public void suspend() { if (linear) suspended = true; }
    public void release() { pointer = -1; linear = suspended = false; }
    public int pointer() { return pointer; }
    public boolean isPressed() { return pointer != -1; }
    public boolean isLinear() { return linear; }
    public boolean acceptsMovement() { return linear && !suspended; }
}
