package com.belmeVex.com.utils.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Line chart: one point per value, spread evenly across the width, joined by a line, with the
 * value above each point and its label under the axis. The vertical scale runs from 0 to the
 * largest value. Without data only the axis is drawn.
 */
public class MyLineChartView extends View {

    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path linePath = new Path();
    private final float pointRadius;

    private String[] labels = new String[0];
    private int[] values = new int[0];

    public MyLineChartView(Context context) {
        this(context, null);
    }

    public MyLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setStrokeWidth(dp(1));
        axisPaint.setColor(Color.parseColor("#80FFFFFF"));

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(2));
        linePaint.setColor(Color.WHITE);

        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(Color.WHITE);

        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
        pointRadius = dp(3);
    }

    /**
     * labels[i] is written under values[i]; missing labels are left blank. Null clears the chart.
     */
    public void setData(String[] labels, int[] values) {
        this.values = values == null ? new int[0] : values.clone();
        this.labels = labels == null ? new String[0] : labels.clone();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = textPaint.getFontSpacing();
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // Room above the top point for its value and below the axis for the labels.
        float top = getPaddingTop() + textHeight + pointRadius;
        float axisY = getHeight() - getPaddingBottom() - textHeight - dp(4);
        if (right <= left || axisY <= top) {
            return;
        }
        canvas.drawLine(left, axisY, right, axisY, axisPaint);
        int count = values.length;
        if (count == 0) {
            return;
        }
        int max = 0;
        for (int value : values) {
            max = Math.max(max, value);
        }
        float step = (right - left) / count;
        linePath.reset();
        for (int i = 0; i < count; i++) {
            float x = left + step * (i + 0.5f);
            float y = yFor(values[i], max, top, axisY);
            if (i == 0) {
                linePath.moveTo(x, y);
            } else {
                linePath.lineTo(x, y);
            }
        }
        canvas.drawPath(linePath, linePaint);
        float labelBaseline = getHeight() - getPaddingBottom() - textPaint.descent();
        for (int i = 0; i < count; i++) {
            float x = left + step * (i + 0.5f);
            float y = yFor(values[i], max, top, axisY);
            canvas.drawCircle(x, y, pointRadius, pointPaint);
            canvas.drawText(String.valueOf(values[i]), x, y - pointRadius - textPaint.descent(), textPaint);
            if (i < labels.length && labels[i] != null) {
                canvas.drawText(labels[i], x, labelBaseline, textPaint);
            }
        }
    }

    /**
     * Negative values sit on the axis; with all values 0 every point does.
     */
    private static float yFor(int value, int max, float top, float axisY) {
        if (max <= 0 || value <= 0) {
            return axisY;
        }
        return axisY - (axisY - top) * value / max;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
