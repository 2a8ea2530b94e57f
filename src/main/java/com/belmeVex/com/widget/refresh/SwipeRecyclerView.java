package com.belmeVex.com.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for rows built on {@link SwipeItemLayout}. At most one row stays open: a touch that
 * starts on another row closes the open one, and {@link #closeSwipeItems()} closes them all.
 */
public class SwipeRecyclerView extends RecyclerView {

    public SwipeRecyclerView(@NonNull Context context) {
        super(context);
    }

    public SwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Closes, with animation, every open swipe row currently shown.
     */
    public void closeSwipeItems() {
        closeOpenItems(this, null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View touched = findChildViewUnder(e.getX(), e.getY());
            closeOpenItems(this, touched);
        }
        return super.onInterceptTouchEvent(e);
    }

    /**
     * Walks the view tree below parent; rows inside keep, if given, are left as they are.
     */
    private void closeOpenItems(ViewGroup parent, @Nullable View keep) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child == keep) {
                continue;
            }
            if (child instanceof SwipeItemLayout) {
                SwipeItemLayout item = (SwipeItemLayout) child;
                if (item.isOpen()) {
                    item.close(true);
                }
            } else if (child instanceof ViewGroup) {
                closeOpenItems((ViewGroup) child, keep);
            }
        }
    }
}
