/*
 * Variant of ControlJoystickView whose onAngleUpdate reports only LEFT and RIGHT, treating the up
 * and down quarters as no direction, with an inner circle built from the smaller radius dimen. It
 * uses that class's direction enum and listener type and the same press, synthetic release and
 * release sequence. Entering an up or down quarter is reported as NONE with action -1. The radius
 * check posted by actionMove still classifies into four directions, TOP and BOTTOM included.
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

public class HorizontalDirectionControlJoystickView  extends JoystickView implements JoystickView.OnAngleUpdateListener {
    /**
     * Uses ControlJoystickView's name, so both views log under the same tag.
     */
    private static final String TAG = ControlJoystickView.class.getCanonicalName();
    private int controlJoystickAction;
    private boolean isHolding;
    private ControlJoystickView.OnJoystickDirectChangeListener onJoystickDirectChangeListener;

    private ControlJoystickView.ControlJoystickDirect joystickDirect;


    public HorizontalDirectionControlJoystickView(Context context) {
        this(context, null);
    }

    public HorizontalDirectionControlJoystickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Region innerCircleRegion;
    public HorizontalDirectionControlJoystickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 通过反射读取父类的圆心
        Point centerPoint = (Point) ReflectUtils.reflect(this).field("center").get();
        Log.d(TAG, "@@@@, centerPoint = " + centerPoint);

        if (centerPoint != null) {
            int centerX = centerPoint.x;
            int centerY = centerPoint.y;
            int radius = context.getResources().getDimensionPixelOffset(R.dimen.video_control_joystick_inner_circle_radius_min);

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
        canvas.drawColor(Color.TRANSPARENT);
        drawStickBall(canvas);
    }

    @Override
    protected void actionMove(float ballRelativeX, float ballRelativeY, double f) {
        new Handler().post(() -> {
            if (controlJoystickAction == 0) {
                ControlJoystickView.ControlJoystickDirect direct = ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_NONE;
                // Four 90-degree sectors clockwise from right: 30 is RIGHT, 100 BOTTOM, 200 LEFT,
                // 300 TOP; a boundary such as 45 goes to the later sector.
                if ((0 <= f && 45 > f) || (315 <= f && 360 > f)) {
                    direct = ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_RIGHT;
                } else if (45 <= f && 135 > f) {
                    direct = ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_BOTTOM;
                } else if (135 <= f && 225 > f) {
                    direct = ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_LEFT;
                } else if (225 <= f && 315 > f) {
                    direct = ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_TOP;
                }

                if (null != innerCircleRegion && null != onJoystickDirectChangeListener) {
                    // As in ControlJoystickView, true means the truncated ball position is outside
                    // the inner region, and nothing is sent while the region or listener is null.
                    onJoystickDirectChangeListener.onDirectRadiusChanged(direct, !innerCircleRegion.contains((int) ballRelativeX, (int) ballRelativeY));
                }
            }
        });

        super.actionMove(ballRelativeX, ballRelativeY, f);
    }

    public void setOnJoystickDirectChangeListener(ControlJoystickView.OnJoystickDirectChangeListener listener) {
        onJoystickDirectChangeListener = listener;
        setAngleUpdateListener(this);
    }

    @Override
    public void onAngleUpdate(double f, int action) {
        // f 表示当前对应的角度, action 表示当前对应的触摸事件
        // - 1 表示 ACTION_UP
        controlJoystickAction = action;
        Log.d(TAG, "@@@@, onAngleUpdate, action = " + action + " and angle = " + f);
        ControlJoystickView.ControlJoystickDirect oldJoystickDirect = joystickDirect;

        // A null old direction counts as NONE, so a first press sends no synthetic release.
        if (null == oldJoystickDirect) {
            oldJoystickDirect = ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_NONE;
        }

        // 只区分左右两个方向，上下方向视为无方向
        if ((0 <= f && 45 > f) || (315 <= f && 360 > f)) {
            // An angle outside 0 to 360 matches no branch and keeps the previous direction; 90 or
            // 270 maps to NONE.
            joystickDirect = ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_RIGHT;
        } else if (45 <= f && 135 > f) {
            joystickDirect = ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_NONE;
        } else if (135 <= f && 225 > f) {
            joystickDirect = ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_LEFT;
        } else if (225 <= f && 315 > f) {
            joystickDirect = ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_NONE;
        }

        // Release sends the current direction, which may be NONE, with -1 and then resets the
        // state.
        if (-1 == action) {
            if (null != onJoystickDirectChangeListener) {
                onJoystickDirectChangeListener.onDirectChanged(joystickDirect, action, isHolding, false);
            }
            joystickDirect = ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_NONE;
        } else if (oldJoystickDirect != joystickDirect){
            // 方向切换时先为旧方向补发一次抬起
            if (ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_NONE != oldJoystickDirect) {
                if (null != onJoystickDirectChangeListener) {
                    onJoystickDirectChangeListener.onDirectChanged(oldJoystickDirect, -1, isHolding, true);
                }
            }

            if (null != onJoystickDirectChangeListener) {
                // Moving from 20 (RIGHT) to 100 sends RIGHT with -1 and isFakeAction true, then
                // NONE with -1; moving from 100 to 200 sends only LEFT with the current action,
                // because the old direction was NONE.
                if (ControlJoystickView.ControlJoystickDirect.CONTROL_JOYSTICK_DIRECT_NONE == joystickDirect) {
                    onJoystickDirectChangeListener.onDirectChanged(joystickDirect, -1, isHolding, false);
                } else {
                    onJoystickDirectChangeListener.onDirectChanged(joystickDirect, action, isHolding, false);
                }
            }
        }

    }
}
