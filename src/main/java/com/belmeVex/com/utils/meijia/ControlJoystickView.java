/*
 * Turns the angle reported by a JoystickView into one of eight 45-degree directions and tells an
 * OnJoystickDirectChangeListener when a direction is pressed, changed or released. onAngleUpdate
 * keeps the current direction in joystickDirect and, on a change, sends a synthetic release for
 * the old direction before the press of the new one. actionMove separately posts a check of
 * whether the ball lies outside an inner circle, built in the constructor around the parent's
 * center read by reflection. That check reports only while the last action seen by onAngleUpdate
 * is 0.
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

import com.blankj.utilcode.util.ReflectUtils;
import com.belmeVex.com.R;

import me.caibou.rockerview.JoystickView;

public class ControlJoystickView extends JoystickView implements JoystickView.OnAngleUpdateListener{
    private static final String TAG = ControlJoystickView.class.getCanonicalName();
    /**
     * Last action given to onAngleUpdate, where -1 marks release; the task posted by actionMove
     * reports only while this is 0.
     */
    private int controlJoystickAction;
    private boolean isHolding;
    private OnJoystickDirectChangeListener onJoystickDirectChangeListener;

    /**
     * Null until the first angle update, and reset to NONE after each release.
     */
    private ControlJoystickDirect joystickDirect;

    public enum ControlJoystickDirect{
        CONTROL_JOYSTICK_DIRECT_NONE,
        CONTROL_JOYSTICK_DIRECT_LEFT,
        CONTROL_JOYSTICK_DIRECT_TOP,
        CONTROL_JOYSTICK_DIRECT_RIGHT,
        CONTROL_JOYSTICK_DIRECT_BOTTOM,

        CONTROL_JOYSTICK_DIRECT_LEFT_TOP,
        CONTROL_JOYSTICK_DIRECT_RIGHT_TOP,
        CONTROL_JOYSTICK_DIRECT_RIGHT_BOTTOM,
        CONTROL_JOYSTICK_DIRECT_LEFT_BOTTOM,
    }

    /**
     * Gives empty bodies for both interface methods so subclasses override only what they need,
     * and adds a six-argument onDirectChanged overload that each subclass must implement.
     */
    public abstract static class SimpleJoystickDirectChangeListener implements OnJoystickDirectChangeListener {
        public void onDirectChanged(ControlJoystickDirect direct, int action, boolean isHolding, boolean isFakeAction){}
        public abstract void onDirectChanged(ControlJoystickDirect direct, int action, boolean isHolding, boolean isFakeAction, boolean isPreToDirectNeed, boolean isPreToDirect);
        public void onDirectRadiusChanged(ControlJoystickDirect direction,boolean isTouchOuterCircle){}
    }

    public interface OnJoystickDirectChangeListener{
        void onDirectChanged(ControlJoystickDirect direct, int action, boolean isHolding, boolean isFakeAction);
        void onDirectRadiusChanged(ControlJoystickDirect direction,boolean isTouchOuterCircle);
    }

    public ControlJoystickView(Context context) {
        this(context, null);
    }

    public ControlJoystickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Stays null when the parent's center field reads as null, and then onDirectRadiusChanged is
     * never sent.
     */
    private Region innerCircleRegion;
    public ControlJoystickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 通过反射读取父类的圆心
        Point centerPoint = (Point) ReflectUtils.reflect(this).field("center").get();
        Log.d(TAG, "@@@@, centerPoint = " + centerPoint);

        if (centerPoint != null) {
            int centerX = centerPoint.x;
            int centerY = centerPoint.y;
            // Radius is the dimen in pixels; with center (150,150) and radius 50 the region is the
            // disc inside the square from 100 to 200 on both axes.
            int radius = context.getResources().getDimensionPixelOffset(R.dimen.video_control_joystick_inner_circle_radius);

            RectF outer = new RectF();
            outer.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            Path outerPath = new Path();
            outerPath.addRect(outer, Path.Direction.CW);

            Path innerPath = new Path();
            innerPath.addCircle(centerX, centerY, radius, Path.Direction.CW);

            innerCircleRegion = new Region();
            innerCircleRegion.setPath(innerPath, new Region(centerX - radius, centerY - radius, centerX + radius, centerY + radius));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so this view paints only the stick ball over a transparent
        // background.
        canvas.drawColor(Color.TRANSPARENT);
        drawStickBall(canvas);
    }

    @Override
    protected void actionMove(float ballRelativeX, float ballRelativeY, double f) {
        // The Handler binds to the calling thread's Looper, so the check runs on a later message,
        // after this actionMove and the parent's handling of the move have returned.
        new Handler().post(() -> {
            if (controlJoystickAction == 0) {
                ControlJoystickDirect direct = ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_NONE;
                // Sectors run clockwise from right, each 45 degrees wide and centred on its
                // direction: 350 gives RIGHT, 30 RIGHT_BOTTOM, 100 BOTTOM; a value outside 0 to
                // 360 stays NONE.
                if ((0 <= f && 22.5 > f) || (337.5 <= f && 360 > f)) {
                    direct = ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_RIGHT;
                } else if (67.5 <= f && 112.5 > f) {
                    direct = ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_BOTTOM;
                } else if (157.5 <= f && 202.5 > f) {
                    direct = ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_LEFT;
                } else if (247.5 <= f && 292.5 > f) {
                    direct = ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_TOP;
                } else if (22.5 <= f && 67.5 > f) {
                    direct = ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_RIGHT_BOTTOM;
                } else if (112.5 <= f && 157.5 > f) {
                    direct = ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_LEFT_BOTTOM;
                } else if (202.5 <= f && 247.5 > f) {
                    direct = ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_LEFT_TOP;
                } else if (292.5 <= f && 337.5 > f) {
                    direct = ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_RIGHT_TOP;
                }

                if (null != innerCircleRegion && null != onJoystickDirectChangeListener) {
                    // contains truncates the ball coordinates to int; isTouchOuterCircle is true
                    // when the ball lies outside the inner region.
                    onJoystickDirectChangeListener.onDirectRadiusChanged(direct, !innerCircleRegion.contains((int) ballRelativeX, (int) ballRelativeY));
                }
            }
        });

        super.actionMove(ballRelativeX, ballRelativeY, f);
    }

    public void setOnJoystickDirectChangeListener(OnJoystickDirectChangeListener listener) {
        onJoystickDirectChangeListener = listener;
        // Registering this view as the angle listener is what routes angle updates into
        // onAngleUpdate, which sends the direction events.
        setAngleUpdateListener(this);
    }

    @Override
    public void onAngleUpdate(double f, int action) {
        // f 表示当前对应的角度, action 表示当前对应的触摸事件
        // - 1 表示 ACTION_UP
        controlJoystickAction = action;
        Log.d(TAG, "@@@@, onAngleUpdate, action = " + action + " and angle = " + f);
        // A null old direction on the first call counts as NONE, so the first press sends no
        // synthetic release.
        ControlJoystickDirect oldJoystickDirect = joystickDirect;

        if (null == oldJoystickDirect) {
            oldJoystickDirect = ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_NONE;
        }

        // An angle outside 0 to 360 matches no branch and keeps the previous direction.
        if ((0 <= f && 22.5 > f) || (337.5 <= f && 360 > f)) {
            joystickDirect = ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_RIGHT;
        } else if (67.5 <= f && 112.5 > f) {
            joystickDirect = ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_BOTTOM;
        } else if (157.5 <= f && 202.5 > f) {
            joystickDirect = ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_LEFT;
        } else if (247.5 <= f && 292.5 > f) {
            joystickDirect = ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_TOP;
        } else if (22.5 <= f && 67.5 > f) {
            joystickDirect = ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_RIGHT_BOTTOM;
        } else if (112.5 <= f && 157.5 > f) {
            joystickDirect = ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_LEFT_BOTTOM;
        } else if (202.5 <= f && 247.5 > f) {
            joystickDirect = ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_LEFT_TOP;
        } else if (292.5 <= f && 337.5 > f) {
            joystickDirect = ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_RIGHT_TOP;
        }

        // On release the listener gets the current direction with -1, then the state returns to
        // NONE so the next press counts as a change.
        if (-1 == action) {
            if (null != onJoystickDirectChangeListener) {
                onJoystickDirectChangeListener.onDirectChanged(joystickDirect, action, isHolding, false);
            }
            joystickDirect = ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_NONE;
        } else if (oldJoystickDirect != joystickDirect){
            // 方向切换时先为旧方向补发一次抬起
            if (ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_NONE != oldJoystickDirect) {
                if (null != onJoystickDirectChangeListener) {
                    onJoystickDirectChangeListener.onDirectChanged(oldJoystickDirect, -1, isHolding, true);
                }
            }
            {
                // Moving from 10 (RIGHT) to 40 (RIGHT_BOTTOM) sends RIGHT with -1 and isFakeAction
                // true, then RIGHT_BOTTOM with the current action; an unchanged direction sends
                // nothing.
                if (null != onJoystickDirectChangeListener) {
                    onJoystickDirectChangeListener.onDirectChanged(joystickDirect, action, isHolding, false);
                }
            }
        }

    }
}
