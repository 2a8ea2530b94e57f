package com.belmeVex.com.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.OverScroller;

/**
 * List item whose action buttons are revealed by swiping it to the left.
 * <p>
 * The first child is the item's content and takes the full width. Every further child is an
 * action button, laid out in order to the right of the content, as tall as the content and as wide
 * as it asks to be. Swiping left slides the content out and the buttons in; letting go opens or
 * closes the item, whichever is nearer (or follows a fling). While open, a tap on the content only
 * closes the item; taps on the buttons reach them.
 */
public class SwipeItemLayout extends ViewGroup {

    private static final int SETTLE_DURATION_MS = 250;

    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;

    /**
     * Sum of the action buttons' widths, which is also the scroll offset of the open state.
     */
    private int menuWidth;

    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    /**
     * Set when a gesture starts on the content of an open item; its up closes the item instead of
     * clicking.
     */
    private boolean closingTap;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        scroller = new OverScroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            menuWidth = 0;
            return;
        }
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();

        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth() + horizontalPadding, widthMeasureSpec);
        int contentWidth = Math.max(0, width - horizontalPadding);
        int contentHeight = content.getMeasuredHeight();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            contentHeight = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - verticalPadding);
        }
        // The content is measured again at exactly the item's width, so a wrap_content child still
        // covers the whole row and hides the buttons while closed.
        content.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));

        int buttonsWidth = 0;
        int buttonHeightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
        for (int i = 1; i < count; i++) {
            View button = getChildAt(i);
            if (button.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = button.getLayoutParams();
            int buttonWidthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            button.measure(buttonWidthSpec, buttonHeightSpec);
            buttonsWidth += button.getMeasuredWidth();
        }
        menuWidth = buttonsWidth;
        setMeasuredDimension(width, resolveSize(contentHeight + verticalPadding, heightMeasureSpec));
        if (getScrollX() > menuWidth) {
            scrollTo(menuWidth, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View content = getChildAt(0);
        content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        int x = left + content.getMeasuredWidth();
        for (int i = 1; i < count; i++) {
            View button = getChildAt(i);
            if (button.getVisibility() == GONE) {
                continue;
            }
            button.layout(x, top, x + button.getMeasuredWidth(), top + button.getMeasuredHeight());
            x += button.getMeasuredWidth();
        }
    }

    /**
     * True while the buttons are shown, even partly.
     */
    boolean isOpen() {
        return getScrollX() > 0 || (!scroller.isFinished() && scroller.getFinalX() > 0);
    }

    /**
     * Slides the buttons out again; without animation when smooth is false.
     */
    void close(boolean smooth) {
        if (smooth) {
            settleTo(0);
        } else {
            scroller.abortAnimation();
            removeCallbacks(settleStep);
            scrollTo(0, 0);
        }
    }

    private void settleTo(int targetX) {
        scroller.abortAnimation();
        removeCallbacks(settleStep);
        int startX = getScrollX();
        if (startX == targetX) {
            return;
        }
        scroller.startScroll(startX, 0, targetX - startX, 0, SETTLE_DURATION_MS);
        postOnAnimation(settleStep);
    }

    /**
     * One animation frame of the settle: moves to the scroller's position until it is done.
     */
    private final Runnable settleStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
                if (!scroller.isFinished()) {
                    postOnAnimation(this);
                }
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            } else {
                velocityTracker.clear();
            }
        }
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                closingTap = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    removeCallbacks(settleStep);
                }
                // On an open item a touch on the content belongs to this layout (it closes the
                // item); touches on the buttons go on to them.
                return isOpen() && isOnContent(ev.getX());
            case MotionEvent.ACTION_MOVE:
                if (startDragIfHorizontal(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                closingTap = isOpen();
                if (!closingTap) {
                    super.onTouchEvent(ev);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startDragIfHorizontal(ev)) {
                    cancelPress(ev);
                }
                if (dragging) {
                    float x = ev.getX();
                    int target = (int) (getScrollX() + lastX - x);
                    scrollTo(Math.max(0, Math.min(menuWidth, target)), 0);
                    lastX = x;
                } else if (!closingTap) {
                    super.onTouchEvent(ev);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    settleAfterDrag();
                } else if (closingTap) {
                    close(true);
                } else {
                    super.onTouchEvent(ev);
                }
                endGesture();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settleAfterDrag();
                } else {
                    super.onTouchEvent(ev);
                }
                endGesture();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Starts a drag once the finger has moved past the touch slop, more sideways than up or down.
     * A closed item only starts on a leftward move. The parents are then asked to leave the
     * gesture to this item.
     */
    private boolean startDragIfHorizontal(MotionEvent ev) {
        if (dragging || menuWidth <= 0) {
            return dragging;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && (dx < 0 || isOpen())) {
            dragging = true;
            lastX = ev.getX();
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    private void settleAfterDrag() {
        float velocityX = 0;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
            velocityX = velocityTracker.getXVelocity();
        }
        if (velocityX < -minFlingVelocity) {
            settleTo(menuWidth);
        } else if (velocityX > minFlingVelocity) {
            settleTo(0);
        } else {
            settleTo(getScrollX() > menuWidth / 2 ? menuWidth : 0);
        }
    }

    private void endGesture() {
        dragging = false;
        closingTap = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Cancels the pressed state and pending click that a plain tap would have produced.
     */
    private void cancelPress(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    /**
     * x is in this view's coordinates; the content's right edge moves left by the scroll offset.
     */
    private boolean isOnContent(float x) {
        if (getChildCount() == 0) {
            return false;
        }
        return x < getChildAt(0).getRight() - getScrollX();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row must come back closed.
        close(false);
        super.onDetachedFromWindow();
    }
}
