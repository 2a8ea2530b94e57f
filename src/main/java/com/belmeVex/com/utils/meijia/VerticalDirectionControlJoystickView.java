/*
 * Joystick view that reports only vertical directions, plus whether the thumb has left an inner
 * circle. Once a direction listener is set, the base view calls onAngleUpdate, which stores the
 * latest action and sends onDirectChanged when the vertical direction changes or the touch ends.
 * actionMove posts a check that sorts the angle into four directions and sends
 * onDirectRadiusChanged, using the inner-circle region built from the base view's centre. That
 * check runs only while the action stored by onAngleUpdate is ACTION_DOWN, so both callbacks share
 * controlJoystickAction.
 */
package com.belmeVex.com.utils.meijia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.blankj.utilcode.util.ReflectUtils;
import com.belmeVex.com.R;

import me.caibou.rockerview.JoystickView;

public class VerticalDirectionControlJoystickView  extends JoystickView implements JoystickView.OnAngleUpdateListener {
    private static final String TAG = ControlJoystickView.class.getCanonicalName();

    /**
     * Starts at 0, the value of MotionEvent.ACTION_DOWN, but actionMove still reports nothing
     * until a listener is set.
     */
    private int controlJoystickAction;

    /**
     * Direction last sent through onDirectChanged; null is read as none, and it is reset to none
     * after a release (action -1).
     */
    private ControlJoystickView.ControlJoystickDirect joystickDirect;

    /**
     * Stays null when the base view's centre is null, and then onDirectRadiusChanged is never
     * sent.
     */
    private Region innerCircleRegion;

    public VerticalDirectionControlJoystickView(Context context) {
        this(context, null);
    }

    public VerticalDirectionControlJoystickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalDirectionControlJoystickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the base view's private centre point by reflection so the inner region shares that
        // centre.
        Point centerPoint = ReflectUtils.reflect(this).field("center").get();
        Log.d(TAG, "@@@@, centerPoint = " + centerPoint);

        if (centerPoint != null) {
            int posX = centerPoint.x;
            int posY = centerPoint.y;

            // The circle is clipped to its bounding square; for example, centre (150,150) with
            // radius 40 gives clip (110,110)-(190,190).
            int innerCircleRadius = context.getResources()
                    .getDimensionPixelOffset(R.dimen.video_control_joystick_inner_circle_radius_min);
            RectF rectF = new RectF();
            Path rectPath = new Path();
            int top = (posY - innerCircleRadius);
            int left = (posX - innerCircleRadius);
            int right = (posX + innerCircleRadius);
            int bottom = (posY + innerCircleRadius);
            rectF.set(left, top, right, bottom);
            rectPath.addRect(rectF, Path.Direction.CW);
            Path circlePath = new Path();
            circlePath.addCircle(posX, posY, innerCircleRadius, Path.Direction.CW);
            innerCircleRegion = new Region();
            innerCircleRegion.setPath(circlePath, new Region(left, top, right, bottom));
        }
    }

    /**
     * Skips super.onDraw and draws only the stick ball over a transparent fill.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        drawStickBall(canvas);
    }

    /**
     * Posts the report to a Handler on the calling thread's looper, so it runs after
     * super.actionMove; it uses this call's x, y and angle.
     */
    @Override
    protected void actionMove(float x, float y, double angle) {
        Handler handler = new Handler();
        handler.post(() -> {
            if (controlJoystickAction == MotionEvent.ACTION_DOWN) {
                ControlJoystickView.ControlJoystickDirect controlJoystickDirect = ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_NONE;
                // The quarters are half-open: 100 degrees gives bottom, 250 gives top, 45 gives
                // bottom rather than right, and an angle outside 0..360 stays none.
                if (0.0 <= angle && 45.0 > angle ||
                        315.0 <= angle && 360.0 > angle) {
                    controlJoystickDirect = ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_RIGHT;
                } else if (45.0 <= angle && 135.0 > angle) {
                    controlJoystickDirect = ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_BOTTOM;
                } else if (135.0 <= angle && 225.0 > angle) {
                    controlJoystickDirect = ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_LEFT;
                } else if (225.0 <= angle && 315.0 > angle) {
                    controlJoystickDirect = ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_TOP;
                }

                if (null == innerCircleRegion || null == onJoystickDirectChangeListener) {
                    return;
                }

                // True when the thumb point lies outside the inner circle; coordinates are
                // truncated to int for the region test.
                boolean isRadiusOk = !innerCircleRegion.contains((int) x, (int) y);
                onJoystickDirectChangeListener.onDirectRadiusChanged(controlJoystickDirect, isRadiusOk);
            }
        });

        super.actionMove(x, y, angle);
    }

    private ControlJoystickView.OnJoystickDirectChangeListener onJoystickDirectChangeListener;

    /**
     * Also registers this view as the angle listener, so onAngleUpdate starts running only after
     * this call.
     */
    public void setOnJoystickDirectChangeListener(ControlJoystickView.OnJoystickDirectChangeListener onJoystickDirectChangeListener) {
        this.onJoystickDirectChangeListener = onJoystickDirectChangeListener;
        setAngleUpdateListener(this);
    }

    private boolean isHolding;

    /**
     * A change of direction first ends the old non-none direction with action -1 and true, then
     * reports the new one; for example, 100 degrees (bottom) followed by 250 (top) sends (bottom,
     * -1, ..., true), then (top, action, ..., false).
     */
    @Override
    public void onAngleUpdate(double angle, int action) {
        this.controlJoystickAction = action;
        Log.d(TAG, "@@@@, onAngleUpdate, action = " + action + " and angle = " + angle);
        ControlJoystickView.ControlJoystickDirect currentJoystickDirect = null == joystickDirect ?
                ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_NONE : joystickDirect;

        // Only vertical directions are reported; left and right map to none.
        if (0.0 <= angle && 45.0 > angle ||
                315.0 <= angle && 360.0 > angle) {
            joystickDirect = ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_NONE;
        } else if (45.0 <= angle && 135.0 > angle) {
            joystickDirect = ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_BOTTOM;
        } else if (135.0 <= angle && 225.0 > angle) {
            joystickDirect = ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_NONE;
        } else if (225.0 <= angle && 315.0 > angle) {
            joystickDirect = ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_TOP;
        }

        // Action -1 ends the touch: the current direction is sent with -1 and the state returns to
        // none, so the next press reports again.
        if (-1 == action) {
            if (null != onJoystickDirectChangeListener) {
                onJoystickDirectChangeListener.onDirectChanged(joystickDirect, action, isHolding, false);
            }
            joystickDirect = ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_NONE;
        } else if (currentJoystickDirect != joystickDirect) {
            if (ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_NONE != currentJoystickDirect &&
                    null != onJoystickDirectChangeListener) {
                onJoystickDirectChangeListener.onDirectChanged(currentJoystickDirect, -1, isHolding, true);
            }

            if (null != onJoystickDirectChangeListener) {
                // A new none direction is sent with -1 in place of the caller's action.
                if (ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_NONE == joystickDirect) {
                    onJoystickDirectChangeListener.onDirectChanged(joystickDirect, -1, isHolding, false);
                } else {
                    onJoystickDirectChangeListener.onDirectChanged(joystickDirect, action, isHolding, false);
                }
            }
        }
    }
}
