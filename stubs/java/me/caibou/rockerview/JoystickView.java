// Stand-in for rockerview's JoystickView (me.caibou.rockerview; no public coordinates, not served).
// Written from the app's three subclasses: a round pad with a stick ball. A touch moves the ball
// toward the finger (kept inside the pad), calls actionMove(ballX, ballY, angle) and tells the
// OnAngleUpdateListener the angle with action 0 (MotionEvent.ACTION_DOWN) while the finger is down
// and -1 when it lifts, as the subclasses read it. Angles are in degrees, 0 pointing right and
// growing clockwise on screen (90 is down), in [0, 360). The private field `center` (the pad's
// centre in view coordinates) is set in the constructor from android:layout_width/height, because
// the subclasses read it by reflection right after super(...).
package me.caibou.rockerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public class JoystickView extends View {
    private static final int DEFAULT_SIZE_DP = 150;
    private static final int ACTION_RELEASE = -1;

    public interface OnAngleUpdateListener {
        void onAngleUpdate(double angle, int action);
    }

    private Point center = new Point();
    private final PointF ball = new PointF();
    private final Paint padPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ballPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int defaultSize;
    private float padRadius;
    private float ballRadius;
    private double lastAngle;
    private OnAngleUpdateListener angleUpdateListener;

    public JoystickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SIZE_DP,
                context.getResources().getDisplayMetrics()));
        int width = defaultSize;
        int height = defaultSize;
        if (attrs != null) {
            // Sorted attribute ids, as obtainStyledAttributes needs (layout_width < layout_height).
            TypedArray a = context.obtainStyledAttributes(attrs,
                    new int[]{android.R.attr.layout_width, android.R.attr.layout_height});
            try {
                int w = a.getLayoutDimension(0, 0);
                int h = a.getLayoutDimension(1, 0);
                if (w > 0) width = w;
                if (h > 0) height = h;
            } finally {
                a.recycle();
            }
        }
        padPaint.setColor(0x33FFFFFF);
        padPaint.setStyle(Paint.Style.FILL);
        ballPaint.setColor(0xCCFFFFFF);
        ballPaint.setStyle(Paint.Style.FILL);
        layoutPad(width, height);
    }

    public void setAngleUpdateListener(OnAngleUpdateListener listener) {
        this.angleUpdateListener = listener;
    }

    private void layoutPad(int width, int height) {
        center.set(width / 2, height / 2);
        padRadius = Math.min(width, height) / 2f;
        ballRadius = padRadius / 3f;
        ball.set(center.x, center.y);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutPad(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                // fall through: a press moves the ball like a drag
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - center.x;
                float dy = event.getY() - center.y;
                double distance = Math.hypot(dx, dy);
                float travel = Math.max(0f, padRadius - ballRadius);
                if (distance > travel && distance > 0) {
                    dx = (float) (dx * travel / distance);
                    dy = (float) (dy * travel / distance);
                }
                double angle = Math.toDegrees(Math.atan2(dy, dx));
                if (angle < 0) angle += 360.0;
                if (angle >= 360.0) angle -= 360.0;
                lastAngle = angle;
                actionMove(center.x + dx, center.y + dy, angle);
                if (angleUpdateListener != null) {
                    angleUpdateListener.onAngleUpdate(angle, MotionEvent.ACTION_DOWN);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ball.set(center.x, center.y);
                invalidate();
                if (angleUpdateListener != null) {
                    angleUpdateListener.onAngleUpdate(lastAngle, ACTION_RELEASE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Puts the stick ball at (x, y) in view coordinates; angle is the direction from the centre. */
    protected void actionMove(float x, float y, double angle) {
        ball.set(x, y);
        invalidate();
    }

    protected void drawStickBall(Canvas canvas) {
        canvas.drawCircle(ball.x, ball.y, ballRadius, ballPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(center.x, center.y, padRadius, padPaint);
        drawStickBall(canvas);
    }
}
