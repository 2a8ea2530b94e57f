/*
 * Draws a round four-way pad and reports which quadrant a finger is on through CircleListener.
 * onTouchEvent follows one primary pointer, maps its position to a quadrant index with judge,
 * tells the listener when that index changes, and calls invalidate. onDraw then paints the
 * quadrant matching pressed with activePaint and the others with unActivePaint, adding four arrow
 * bitmaps on top. Touch handling and drawing share the pressed field, and setActivePaint points
 * the shadow toward the pressed quadrant before that arc is drawn.
 */
package com.belmeVex.com.utils.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.belmeVex.com.R;

/*
Round pad split into four quadrants (top, right, bottom, left); touches on them are reported back as events
 */
public class CircleView extends View {

    /**
     * pressed holds the current quadrant index (-1 for none, 0 to 3 as in judge) and drives
     * onDraw; lastPressed keeps the previous value so the listener only hears about changes during
     * moves and pointer switches.
     */
    private int pressed = -1;
    private int lastPressed = -1;
    private Bitmap arrowTop, arrowRight, arrowBottom, arrowLeft;

    /**
     * Static, so every instance shares one RectF; onDraw resets its bounds before each use.
     */
    private static final RectF oval = new RectF();
    Paint circlePaint;
    Paint unActivePaint;
    Paint activePaint;
    private int shadowColor ;
    private float arrowPadding;
    /**
     * Matches the extra pixel added in the constructor, so the drawn circle sits inside the shadow
     * area with one pixel to spare.
     */
    private int shadowPadding;

    public CircleView(Context context) {
        this(context, null);
    }

    /**
     * activePointId is the pointer whose position selects the quadrant; secondActivePointId is the
     * pointer promoted if that one lifts; -1 means none.
     */
    private int activePointId = -1;
    private int secondActivePointId = -1;

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Software layer is needed for the shadow layer set on activePaint to show on arcs, which
        // hardware rendering does not draw on older API levels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        unActivePaint = new Paint();
        unActivePaint.setStyle(Paint.Style.FILL);
        unActivePaint.setColor(getResources().getColor(R.color.agora_video_controller_background));
        unActivePaint.setAntiAlias(true);

        activePaint = new Paint();
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(getResources().getColor(R.color.agora_video_controller_active_background));
        activePaint.setAntiAlias(true);

        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(1);
        circlePaint.setColor(getResources().getColor(R.color.agora_video_controller_circle_color));
        circlePaint.setAntiAlias(true);

        shadowColor = ContextCompat.getColor(context, R.color.agora_video_controller_circle_shadow_color);
        arrowPadding = context.getResources().getDimension(R.dimen.circle_arrow_padding);
        shadowPadding = getResources().getDimensionPixelSize(R.dimen.agora_control_panel_shadow_padding) + 1;

        init();
    }

    /**
     * Arrows are decoded once here; onDraw reads their sizes to place them.
     */
    private void init() {
        arrowTop = BitmapFactory.decodeResource(getResources(), R.drawable.circle_arrow_up);
        arrowRight = BitmapFactory.decodeResource(getResources(), R.drawable.circle_arrow_right);
        arrowBottom = BitmapFactory.decodeResource(getResources(), R.drawable.circle_arrow_down);
        arrowLeft = BitmapFactory.decodeResource(getResources(), R.drawable.circle_arrow_left);
    }

    public void setCircleListener(CircleListener l) {
        this.circleListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The result of super is ignored; this view always returns true, so it receives the whole
        // gesture after ACTION_DOWN.
        super.onTouchEvent(e);

        int action = e.getActionMasked();
        int pointerCount = e.getPointerCount();
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        switch (action) {
            // The listener gets the last quadrant still held, not -1, and only then is all
            // tracking state cleared.
            case MotionEvent.ACTION_UP:
                if (circleListener != null) {
                    circleListener.onChanged(pressed, e);
                }
                pressed = -1;
                lastPressed = -1;
                activePointId = -1;
                secondActivePointId = -1;
                invalidate();
                break;
            // The first finger becomes the active pointer and is reported at once, even when it
            // lands outside the circle (-1).
            case MotionEvent.ACTION_DOWN:
                pressed = judge(e.getX(), e.getY(), width, height);
                lastPressed = pressed;
                this.activePointId = e.getPointerId(e.getActionIndex());
                if (circleListener != null) {
                    circleListener.onChanged(pressed, e);
                }
                invalidate();
                break;

            // Only the second finger to land is remembered; a third one down is ignored until a
            // lift forces a swap.
            case MotionEvent.ACTION_POINTER_DOWN:
                if (pointerCount == 2) {
                    this.secondActivePointId = e.getPointerId(e.getActionIndex());
                }
                break;

            // Only the active pointer moves the selection; other fingers are ignored. Notification
            // and redraw happen just when the quadrant differs from lastPressed.
            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = e.findPointerIndex(activePointId);
                if (pointerIndex >= 0) {
                    pressed = judge(e.getX(pointerIndex), e.getY(pointerIndex), width, height);
                    if (lastPressed != pressed) {
                        lastPressed = pressed;
                        if (circleListener != null) {
                            circleListener.onChanged(pressed, e);
                        }
                        invalidate();
                    }
                }
                break;
            }

            // pointerCount still includes the finger being lifted, so 2 means one finger will
            // remain.
            case MotionEvent.ACTION_POINTER_UP: {
                int id = e.getPointerId(e.getActionIndex());
                int pointerIndex = e.findPointerIndex(activePointId);
                int secondPointerIndex = e.findPointerIndex(secondActivePointId);
                if (id == activePointId) {
                    if (pointerCount == 2) { // the second will reset to invalid value
                        this.activePointId = secondActivePointId;
                        this.secondActivePointId = -1;
                    } else { // three point active, should find one to switch to active point
                        // Picks the first index that is neither the active nor the second pointer,
                        // to fill the second slot with a finger still down.
                        int otherPointerIndex = -1;
                        for (int i = 0; i < pointerCount; i++) {
                            if (i != pointerIndex && i != secondPointerIndex) {
                                otherPointerIndex = i;
                                break;
                            }
                        }
                        this.activePointId = secondActivePointId;
                        this.secondActivePointId = e.getPointerId(otherPointerIndex);
                    }
                    // The selection jumps to wherever the promoted finger is, so the listener may
                    // get a new quadrant without any movement.
                    int next = e.findPointerIndex(activePointId);
                    pressed = judge(e.getX(next), e.getY(next), width, height);
                    if (lastPressed != pressed) {
                        lastPressed = pressed;
                        if (circleListener != null) {
                            circleListener.onChanged(pressed, e);
                        }
                        invalidate();
                    }
                } else if (id == secondActivePointId) {
                    if (pointerCount == 2) { // The second will reset to invalid value
                        this.secondActivePointId = -1;
                    } else { // three point active, should find one to switch to active point
                        int otherPointerIndex = -1;
                        for (int i = 0; i < pointerCount; i++) {
                            if (i != pointerIndex && i != secondPointerIndex) {
                                otherPointerIndex = i;
                                break;
                            }
                        }
                        this.secondActivePointId = e.getPointerId(otherPointerIndex);
                    }
                }
                break;
            }
            // Cancel clears state and redraws but, unlike ACTION_UP, does not notify the listener.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                pressed = -1;
                lastPressed = -1;
                activePointId = -1;
                secondActivePointId = -1;
                invalidate();
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Finds the quadrant of the circle that contains the given point.
     *
     * @return -1:outside the circle 0:top 1:right 2:bottom 3:left
     */
    private int judge(float x, float y, int width, int height) {
        // Hit radius is half the smaller side minus the shadow padding on each side; for a 200 by
        // 200 view with shadowPadding 10, size is 180 and the radius is 90.
        int size = Math.min(height - shadowPadding * 2,width - shadowPadding * 2);
        float centerX = width / 2f;
        float centerY = height / 2f;
        // Compares squared distances, so no square root is needed. Example with that 200 by 200
        // view: point (150, 80) gives 50² + 20² = 2900 ≤ 8100, so it is inside.
        double distance = Math.pow(x - centerX, 2) + Math.pow(y - centerY, 2);
        if (distance <= Math.pow((size / 2f), 2)) {
            double offsetX = (double) centerX - x; // positive on the left side
            // In each half the point goes to the side when its vertical offset is smaller than its
            // horizontal one, else to top or bottom. For (150, 80), offsetX is -50 and offsetY is
            // 20, 20/50 < 1, so the result is 1 (right). Points exactly on a diagonal give a ratio
            // of 1 and fall to top or bottom.
            if (y < centerY) { // upper half
                double offsetY = (double) centerY - y;
                if (offsetX > 0 && offsetY / offsetX < 1) { // left
                    return 3;
                } else if (offsetX < 0 && offsetY / -offsetX < 1) { // right
                    return 1;
                } else { // top
                    return 0;
                }
            } else if (y == centerY) { // y is the same with center
                if (x < centerX) { // left
                    return 3;
                } else { // right
                    return 1;
                }
            } else if (y > centerY) { // lower half
                double offsetY = (double) y - centerY;
                if (offsetX > 0 && offsetY / offsetX < 1) { // left
                    return 3;
                } else if (offsetX < 0 && offsetY / -offsetX < 1) { // right
                    return 1;
                } else { // bottom
                    return 2;
                }
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float centerX, centerY, radius;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // The square bounding the circle is centred along the longer axis, so the arcs stay
        // circular in any aspect ratio, inset by shadowPadding like the hit test in judge.
        if (height >= width) {
            radius = width / 2f - shadowPadding;
            centerX = width / 2f;
            centerY = height / 2f;
            canvas.drawCircle(centerX, centerY, radius, circlePaint);
            for (int i = 0; i < 4; i++) {
                oval.set(0 + shadowPadding, (height - width) / 2f + shadowPadding, width - shadowPadding, (height + width) / 2f - shadowPadding);
                if (i == pressed) {
                    setActivePaint(pressed);
                    // Start angles are i*90 - 135, measured clockwise from 3 o'clock: i=0 spans
                    // -135 to -45 (top), 1 spans -45 to 45 (right), 2 spans 45 to 135 (bottom), 3
                    // spans 135 to 225 (left), which matches judge's indices.
                    canvas.drawArc(oval, i * 90 - 45 * 3, 90, true, activePaint);
                } else {
                    canvas.drawArc(oval, i * 90 - 45 * 3, 90, true, unActivePaint);
                }
            }
        } else {
            radius = height / 2f - shadowPadding;
            centerX = width / 2f;
            centerY = height / 2f;
            canvas.drawCircle(centerX, centerY, radius, circlePaint);
            for (int i = 0; i < 4; i++) {
                oval.set((width - height) / 2f + shadowPadding, 0 + shadowPadding, (height + width) / 2f - shadowPadding, height - shadowPadding);
                if (i == pressed) {
                    setActivePaint(pressed);
                    canvas.drawArc(oval, i * 90 - 45 * 3, 90, true, activePaint);
                } else {
                    canvas.drawArc(oval, i * 90 - 45 * 3, 90, true, unActivePaint);
                }
            }
        }

        centerX = getWidth() / 2f;
        centerY = getHeight() / 2f;
        // Despite its name, top is the x coordinate that centres the up arrow horizontally; each
        // arrow is set arrowPadding inside the circle edge along its own axis.
        float top = centerX - arrowTop.getWidth() / 2f;
        float left = centerX - radius + arrowPadding;
        float right = centerX + radius - arrowPadding - arrowRight.getWidth();
        float bottom = radius + centerY - arrowPadding - arrowBottom.getHeight();
        canvas.drawBitmap(arrowTop, top, centerY - radius + arrowPadding, null);
        canvas.drawBitmap(arrowRight, right, centerY - arrowRight.getWidth() / 2f, null);
        canvas.drawBitmap(arrowBottom, centerX - arrowBottom.getWidth() / 2f, bottom, null);
        canvas.drawBitmap(arrowLeft, left, centerY - arrowLeft.getWidth() / 2f, null);
    }

    /**
     * Each case offsets the shadow 30 px toward the pressed quadrant with a 60 px blur; for -1 the
     * paint is left unchanged, and onDraw only calls this for the quadrant equal to pressed.
     */
    private void setActivePaint(int pressed) {
        switch (pressed) {
            case 0:
                activePaint.setShadowLayer(60.0f, 0.0f, -30.0f, shadowColor);
                break;
            case 1:
                activePaint.setShadowLayer(60f, 30f, 0f, shadowColor);
                break;
            case 2:
                activePaint.setShadowLayer(60f, 0f, 30f, shadowColor);
                break;
            case 3:
                activePaint.setShadowLayer(60f, -30f, 0f, shadowColor);
                break;
            default:
                break;
        }
    }

    private CircleListener circleListener;

    public interface CircleListener {
        /**
         * @param area -1:outside the circle 0:top 1:right 2:bottom 3:left
         * @param e motion event
         */
        void onChanged(int area, MotionEvent e);
    }
}
