/*
 * Draws a round four-way pad and turns touches into direction codes for a CircleListener. onDraw
 * splits the largest centered circle into four 90° wedges ordered top, right, bottom, left, fills
 * the wedge matching pressed with activePaint, and overlays half-size arrow bitmaps. onTouchEvent
 * follows one active pointer id, keeps a backup id ready to take over when it lifts, and calls
 * judge on the active pointer's position to get a code. The listener hears the code on down, on up
 * and on every change, but not on cancel; after the first change during a move, isMoving makes
 * judge return -1 until the gesture ends.
 */
package com.belmeVex.com.utils.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.belmeVex.com.R;

public class newmeijiaCircleView extends View {

    /**
     * code is a judge result, 0 to 3 or -1, and event is the MotionEvent being handled when it was
     * produced.
     */
    public interface CircleListener {
        void onChanged(int code, MotionEvent event);
    }

    private CircleListener circleListener;
    Paint unActivePaint, activePaint, circlePaint;
    /**
     * Static, so every instance shares one RectF; onDraw sets its bounds before each use.
     */
    private static final RectF oval = new RectF();

    /**
     * Sector from the latest judge call, -1 for none; onDraw highlights the wedge with this index.
     */
    private int pressed = -1;
    /**
     * Compared with pressed so that MOVE and POINTER_UP notify the listener only when the sector
     * changes.
     */
    private int lastPressed = -1;
    /**
     * Pointer id whose position picks the sector; -1 outside a gesture.
     */
    private int activePointId = -1;
    /**
     * Backup pointer id, promoted to activePointId when the active pointer lifts.
     */
    private int secondActivePointId = -1;
    /**
     * While true, judge returns -1 and onDraw highlights no wedge; only UP, CANCEL or OUTSIDE
     * clears it.
     */
    private boolean isMoving = false;
    private Bitmap mArrowBitmap0;
    private Bitmap mArrowBitmap1;
    private Bitmap mArrowBitmap2;
    private Bitmap mArrowBitmap3;
    /**
     * Inset of each arrow from the circle's edge, in pixels from a dimension resource.
     */
    private float arrowPadding;

    /**
     * Both shorter constructors delegate to the three-argument one, so paints, padding and bitmaps
     * are prepared the same way however the view is created.
     */
    public newmeijiaCircleView(Context context) {
        this(context, null);
    }
    public newmeijiaCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public newmeijiaCircleView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        unActivePaint = new Paint();
        unActivePaint.setStyle(Paint.Style.FILL);
        // The outline and the idle wedges share one color resource; activePaint uses a second one
        // for the pressed wedge.
        unActivePaint.setColor(getResources().getColor(R.color.newmeijia_video_controller_circle_color));
        unActivePaint.setAntiAlias(true);
        activePaint = new Paint();
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(getResources().getColor(R.color.newmeijia_video_controller_inactive_background));
        activePaint.setAntiAlias(true);

        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(1);
        circlePaint.setColor(getResources().getColor(R.color.newmeijia_video_controller_circle_color));
        circlePaint.setAntiAlias(true);

        arrowPadding = context.getResources().getDimension(R.dimen.circle_arrow_padding);

        init();
    }
    private void setActivePaint(int pressed){
    }

    public void setCircleListener(CircleListener circleListener){
        this.circleListener = circleListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        int action = event.getActionMasked();
        final int pointerCount = event.getPointerCount();
        int index = -1;
        int tempId;
        final int measuredWidth = getMeasuredWidth();
        final int measuredHeight = getMeasuredHeight();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                Log.i("tom-down", "down");
                // A down outside the circle gives -1, and the listener still receives it.
                lastPressed = pressed = judge(event.getX(), event.getY(), measuredWidth, measuredHeight);
                activePointId = event.getPointerId(event.getActionIndex());
                if(circleListener != null){
                    circleListener.onChanged(pressed, event);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Clears all tracking without calling the listener, unlike UP.
                Log.i("tom-cancel", "cancel");
                pressed = -1;
                lastPressed = pressed;
                activePointId = -1;
                secondActivePointId = -1;
                isMoving = false;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                Log.i("tom-up", "up");
                // Delivers the last sector before clearing; after a sliding change isMoving has
                // already forced it to -1.
                if(circleListener != null){
                    circleListener.onChanged(pressed, event);
                }
                pressed = -1;
                lastPressed = pressed;
                activePointId = -1;
                secondActivePointId = -1;
                isMoving = false;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                Log.i("tom-move", "move");
                // For ACTION_MOVE, getActionIndex() is 0, so the active pointer is looked up by
                // its id at whatever index it currently has.
                tempId = event.getPointerId(event.getActionIndex());
                // Skipped when the active pointer is not in the event, as when activePointId is
                // -1.
                if(event.findPointerIndex(activePointId) != -1){
                    final int pointerIndex = event.findPointerIndex(activePointId);
                    final float x = event.getX(pointerIndex);
                    final float y = event.getY(pointerIndex);
                    pressed = judge(x, y, measuredWidth, measuredHeight);
                    // Trace: down on the top wedge gives 0; sliding into the right wedge gives 1,
                    // the listener gets 1 and isMoving turns true; the next move makes judge
                    // return -1, which differs from 1, so the listener gets -1; later moves stay
                    // -1 and stay silent.
                    if(lastPressed != pressed) {
                        lastPressed = pressed;
                        if(circleListener != null) {
                            circleListener.onChanged(pressed, event);
                            // isMoving is set only when a listener exists, so without one the
                            // sector keeps tracking the finger.
                            isMoving = true;
                        }
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                Log.i("tom-poi-down", "poi-down");
                // Only the second finger down becomes the backup; a third stays untracked until a
                // lift promotes it.
                if(pointerCount == 2){
                    secondActivePointId = event.getPointerId(event.getActionIndex());
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                Log.i("tom-poi-up", "poi-up");
                // During ACTION_POINTER_UP the lifting pointer is still in the event, so
                // pointerCount includes it.
                int poiUpId = event.getPointerId(event.getActionIndex());
                int activePointIndex = event.findPointerIndex(activePointId);
                int secondActivePointIndex = event.findPointerIndex(secondActivePointId);
                if(poiUpId == activePointId){
                    // With three or more pointers the backup becomes active, and the first index
                    // that is neither the old active nor the backup becomes the new backup: with A
                    // active, B backup and C also down, lifting A leaves B active and C as backup.
                    if(pointerCount != 2){
                        for(int i = 0;i < pointerCount;i ++){
                            if(i != activePointIndex && i != secondActivePointIndex){
                                index = i;
                                break;
                            }
                        }
                        activePointId = secondActivePointId;
                        secondActivePointId = event.getPointerId(index);
                    }else{
                        activePointId = secondActivePointId;
                        secondActivePointId = -1;
                    }
                    // The sector is recomputed at the new active pointer's position, so the pad
                    // follows the finger that remains.
                    final int pointerIndex = event.findPointerIndex(activePointId);
                    final float x = event.getX(pointerIndex);
                    final float y = event.getY(pointerIndex);
                    pressed = judge(x, y, measuredWidth, measuredHeight);
                    if(lastPressed != pressed){
                        lastPressed = pressed;
                        if(circleListener != null) {
                            circleListener.onChanged(pressed, event);
                        }
                        invalidate();
                    }
                }else if(poiUpId == secondActivePointId){
                    // When the backup lifts, the active pointer is kept; the backup is cleared if
                    // only two pointers were down, otherwise replaced by another remaining
                    // pointer.
                    if(pointerCount == 2){
                        secondActivePointId = -1;
                    }else{
                        for(int i = 0;i < pointerCount;i ++){
                            if(i != activePointIndex && i != secondActivePointIndex){
                                index = i;
                                break;
                            }
                        }
                        secondActivePointId = event.getPointerId(index);
                    }
                }
                break;
        }
        return true;
    }

    // 0:上 1:右 2:下 3:左，圆外或滑动中返回-1
    private int judge(float x, float y, int measuredWidth, int measuredHeight){
        Log.i("tom-judge", "judge");
        int result = -1;
        // While isMoving is set, every position counts as no sector.
        if(isMoving){
            return result;
        }
        // The hit area is the circle with diameter min(width, height) centered in the view, the
        // same circle onDraw paints; in a 200 × 200 view, (5, 5) gives 95² + 95² = 18050 > 100²,
        // so -1.
        final int flag = Math.min(measuredHeight, measuredWidth);
        if(Math.pow(x - measuredWidth / 2.0f, 2) + Math.pow(y - measuredHeight / 2.0f, 2)
                <= Math.pow(flag / 2.0f, 2)){
            // Above the center a point is right or left when its vertical distance from the center
            // is less than its horizontal one, otherwise top: in a 200 × 200 view (150, 80) has
            // ratio 20 / 50 = 0.4, so 1, and (110, 20) has ratio 80 / 10 = 8, so 0. Points on a
            // diagonal, and points straight above the center, give 0.
            if(y < measuredHeight / 2.0f){
                if(x - measuredWidth / 2.0f > 0 && (measuredHeight / 2.0f - y)/(x - measuredWidth / 2.0f) < 1){
                    result = 1;
                }else if(x - measuredWidth / 2.0f < 0 && (measuredHeight / 2.0f - y) / (measuredWidth / 2.0f - x) < 1){
                    result = 3;
                }else{
                    result = 0;
                }
            }else if(y == measuredHeight / 2.0f){
                if(x < measuredWidth / 2.0f){
                    result = 3;
                }else{
                    result = 1;
                }
            }else if(y > measuredHeight / 2.0f){
                if(x - measuredWidth / 2.0f > 0 && (y - measuredHeight / 2.0f)/(x - measuredWidth / 2.0f) < 1){
                    result = 1;
                }else if(x - measuredWidth / 2.0f < 0 && (y - measuredHeight / 2.0f) / (measuredWidth / 2.0f - x) < 1){
                    result = 3;
                }else{
                    result = 2;
                }
            }
        }
        return result;
    }


    /**
     * Decoded once at construction; onDraw only scales and places these bitmaps.
     */
    private void init() {
        mArrowBitmap0 = BitmapFactory.decodeResource(getResources(), R.drawable.circle_arrow_up);
        mArrowBitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.circle_arrow_right);
        mArrowBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.circle_arrow_down);
        mArrowBitmap3 = BitmapFactory.decodeResource(getResources(), R.drawable.circle_arrow_left);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int measuredWidth = getMeasuredWidth();
        final int measuredHeight = getMeasuredHeight();
        float radius;
        // The diameter is the shorter side, centered along the longer one: in a 200 × 300 view the
        // radius is 100 and the oval spans y 50 to 250.
        if(measuredHeight >= measuredWidth){
            radius = measuredWidth / 2.0f;
            canvas.drawCircle(measuredWidth / 2.0f, measuredHeight / 2.0f, radius, circlePaint);
            for(int i = 0;i < 4;i ++){
                oval.set(0, (measuredHeight - measuredWidth) / 2.0f, measuredWidth, (measuredHeight + measuredWidth) / 2.0f);
                // No wedge is highlighted once isMoving is set, even though pressed may still hold
                // a sector.
                if(i == pressed && !isMoving){
                    setActivePaint(pressed);
                    // drawArc angles start at 3 o'clock and run clockwise, so i × 90 - 135 gives
                    // -135 to -45 (top), -45 to 45 (right), 45 to 135 (bottom) and 135 to 225
                    // (left), the same order as judge's codes; useCenter true makes them pie
                    // slices.
                    canvas.drawArc(oval, i * 90 - 135, 90, true, activePaint);
                }
                else {
                    canvas.drawArc(oval, i * 90 -135, 90, true, unActivePaint);
                }
            }
        }else{
            // Wider than tall: the same layout with the axes swapped.
            radius = measuredHeight / 2.0f;
            canvas.drawCircle(measuredWidth / 2.0f, measuredHeight / 2.0f, radius, circlePaint);
            for(int i = 0;i < 4;i ++){
                oval.set((measuredWidth - measuredHeight) / 2.0f, 0, (measuredHeight + measuredWidth) / 2.0f, measuredHeight);
                if(i == pressed && !isMoving){
                    setActivePaint(pressed);
                    canvas.drawArc(oval, i * 90 - 135, 90, true, activePaint);
                }
                else {
                    canvas.drawArc(oval, i * 90 -135, 90, true, unActivePaint);
                }
            }
        }

        // The arrows are placed around the view's center using the radius chosen above, so they
        // follow the same circle as the wedges.
        final float centerX = getWidth()/2.0f;
        final float centerY = getHeight()/2.0f;
        // Each frame makes new half-size copies of all four arrows from the decoded originals.
        Bitmap bitmap0 = Bitmap.createScaledBitmap(mArrowBitmap0, (int)(mArrowBitmap0.getWidth() * 0.5f), (int)(mArrowBitmap0.getHeight() * 0.5f), false);
        Bitmap bitmap1 = Bitmap.createScaledBitmap(mArrowBitmap1, (int)(mArrowBitmap1.getWidth() * 0.5f), (int)(mArrowBitmap1.getHeight() * 0.5f), false);
        Bitmap bitmap2 = Bitmap.createScaledBitmap(mArrowBitmap2, (int)(mArrowBitmap2.getWidth() * 0.5f), (int)(mArrowBitmap2.getHeight() * 0.5f), false);
        Bitmap bitmap3 = Bitmap.createScaledBitmap(mArrowBitmap3, (int)(mArrowBitmap3.getWidth() * 0.5f), (int)(mArrowBitmap3.getHeight() * 0.5f), false);
        // All four arrows are offset by arrowPadding from the circle's edge using radius.
        canvas.drawBitmap(bitmap0, centerX - bitmap0.getWidth() / 2, centerY - radius + arrowPadding, null);
        // The right arrow's right edge sits arrowPadding inside the circle; centering divides the
        // bitmap height by 2 in integer arithmetic.
        canvas.drawBitmap(bitmap1,centerX + radius - arrowPadding - bitmap1.getWidth(), centerY - bitmap1.getHeight() / 2, null);
        canvas.drawBitmap(bitmap2, centerX - bitmap2.getWidth() / 2, centerY + radius - arrowPadding - bitmap2.getHeight(), null);
        canvas.drawBitmap(bitmap3, centerX - radius + arrowPadding, centerY - bitmap3.getHeight() / 2, null);
    }

}
