/*
 * Turns touches on a joystick view into drive and turn axes when the listener enables linear mode
 * at the press. A MotionGestureState follows the pressing pointer. That pointer's offset from the
 * view centre is scaled by the travel in pixels, clamped to the unit circle, passed through a dead
 * zone and sent to onAxes. A release sends zero axes, recentres the thumb and posts onReleased.
 * Linear gestures return true and pass events on to the view themselves, while other gestures
 * return false.
 */
package com.belmeVex.com.utils.motion;

import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public final class MotionJoystickInput implements View.OnTouchListener {
    public interface Listener {
        boolean enabled();
        void onAxes(float drive, float turn);
        default void onReleased() { }
    }

    private final View joystick;
    private final Listener listener;
    private final float travelPx;
    private final MotionGestureState gesture = new MotionGestureState();

    public MotionJoystickInput(View joystick, float travelDp, Listener listener) {
        this.joystick = joystick;
        this.listener = listener;
        travelPx = travelDp * joystick.getResources().getDisplayMetrics().density;
        joystick.setOnTouchListener(this);
    }

    @Override public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            boolean isLinearMode = listener.enabled();
            if (isLinearMode) {
                float x = event.getX() - view.getWidth() / 2f;
                float y = event.getY() - view.getHeight() / 2f;
                // A linear press outside the circle inscribed in the view width is not claimed.
                if (Math.hypot(x, y) > view.getWidth() / 2f) {
                    gesture.release();
                    return false;
                }
            }
            gesture.begin(event.getPointerId(0), isLinearMode);
            if (isLinearMode) view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean isLinearMode = gesture.isLinear();

        boolean released = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ||
            (action == MotionEvent.ACTION_POINTER_UP && event.getPointerId(event.getActionIndex()) == gesture.pointer());
        if (released) {
            gesture.release();
            if (isLinearMode) {
                centerThumb();
                listener.onAxes(0f, 0f);
                Log.i("MotionControl", "INPUT_RELEASE view=" + view.getId() + " action=" + action);
            }
            view.post(listener::onReleased);
        }
        else if (gesture.acceptsMovement()) {
            // The tracked pointer is missing from this event, so the gesture ends as a release.
            int index = event.findPointerIndex(gesture.pointer());
            if (index < 0) {
                centerThumb();
                gesture.release();
                listener.onAxes(0f, 0f);
                view.post(listener::onReleased);
            } else {
                // Up from the centre gives positive drive: height 200, y 40 and travel 80 px give
                // (100-40)/80 = 0.75.
                float drive = (view.getHeight() / 2f - event.getY(index)) / travelPx;
                float turn = (event.getX(index) - view.getWidth() / 2f) / travelPx;
                float length = (float) Math.hypot(drive, turn);
                // Drive 0.8 and turn 0.8 have length 1.13 and become about 0.71 each.
                if (length > 1f) {
                    drive /= length;
                    turn /= length;
                }
                listener.onAxes(deadZone(drive), deadZone(turn));
            }
        }
        // The view's own touch handling runs only while movement is accepted, so a suspended
        // gesture stops reaching it.
        if (gesture.acceptsMovement()) view.onTouchEvent(event);
        return isLinearMode;
    }

    private static float deadZone(float value) {
        float magnitude = Math.abs(value);
        // Values up to 0.1 give 0, and the rest is rescaled to reach 1: 0.55 gives (0.55-0.1)/0.9
        // = 0.5.
        return magnitude <= 0.1f ? 0f : Math.signum(value) * (magnitude - 0.1f) / 0.9f;
    }

    public boolean isPressed() { return gesture.isPressed(); }

    /**
     * A linear gesture stays pressed but ignores movement until it is released; other gestures are
     * released.
     */
    public void reset() {
        if (gesture.isLinear()) {
            gesture.suspend();
            centerThumb();
        } else gesture.release();
    }

    private void centerThumb() {
        // Sends a synthetic cancel at the centre to the view, then recycles the event.
        long time = SystemClock.uptimeMillis();
        MotionEvent up = MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL,
                joystick.getWidth() / 2f, joystick.getHeight() / 2f, 0);
        try { joystick.onTouchEvent(up); } finally { up.recycle(); }
        joystick.invalidate();
        Log.d("MotionControl", "THUMB_RESET view=" + joystick.getId());
    }
}
