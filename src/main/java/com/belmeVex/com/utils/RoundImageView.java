/*
 * Builds the clip outline in onSizeChanged from the new size and reuses it in every draw, so the
 * path is rebuilt only when the view is resized.
 */
package com.belmeVex.com.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture (and background) is clipped to a rectangle with rounded corners of 8dp,
 * capped at half the shorter side, so a square view of 16dp or less shows a circle.
 */
public class RoundImageView extends AppCompatImageView {

    private static final float CORNER_RADIUS_DP = 8f;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float cornerRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The radius is converted to pixels once, for the display density at construction time.
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUS_DP,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
        // The cap keeps the corner arcs on the short side from overlapping: at density 2, 8dp is
        // 16 px, so a 100x12 px view gets radius 6.
        float radius = Math.min(cornerRadius, Math.min(w, h) / 2f);
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // Before any size is known the path is empty, and clipping to it would hide everything, so
        // the view draws unclipped.
        if (getWidth() <= 0 || getHeight() <= 0) {
            super.draw(canvas);
            return;
        }
        // Restoring to the saved count removes only this clip and leaves the canvas as the caller
        // passed it.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
