/*
 * Draws a white line chart on a View. onDraw runs drawYText, drawXText and drawLinePath in that
 * order, and the order matters: drawYText sets lineLeftPadding and the text size, and the other
 * two reuse both. Data arrives through one of the two setLayoutData overloads, which store Y
 * labels, X labels, per-point colors and values in fields and then call invalidate. drawLinePath
 * scales each value against heightLineMaxHeight, traces one Path through the points, then draws a
 * filled dot and the value beside each one.
 */
package com.belmeVex.com.utils.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 带有背景的图
 */
public class WeekRecent7DaysLineChartView extends View {
    private static final String TAG = "WeekRecent7DaysLineChartView";
    private static final String TAG1 = "文字";
    private Paint textPaint;//文字的画笔
    private Paint linePaint;//直线的画笔
    private Paint charLinePaint;//折线的画笔
    private Path linePath;//折线的路径
    /**
     * Set by drawYText as getHeight() / label count - 10 with integer division; for a 400 px view
     * with 5 labels it is 80 - 10 = 70.
     */
    private float unitHeight;//单位高度
    /**
     * Written by drawYText as (width - 70) / 7 and by drawLinePath as width / 7, and read by
     * drawXText, so the X labels use drawYText's value when it runs and otherwise whatever the
     * previous frame's drawLinePath left.
     */
    private float lineLeftPadding;//边距
    private float unitWidth;//单位长度
    //Y轴文本集合
    private String[] unitHeightNum = null;
    //X轴文本集合
    private String[] stageStr = null;
    //数据
    private int[] stageNum = null;
    /**
     * Color strings for Color.parseColor, indexed by point in drawLinePath, so the array must be
     * at least as long as stageNum.
     */
    String[] strings = null;//点的颜色

    /**
     * Only the int overload sets this value, recomputing it from each new data set. Zero means
     * drawLinePath falls back to 16.
     */
    private int heightLineMaxHeight = 0;//记录最大的

    public WeekRecent7DaysLineChartView(Context context) {
        super(context);
        initPaint();
    }

    public WeekRecent7DaysLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public WeekRecent7DaysLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }


    /**
     * Stores the arrays as given and requests a redraw; stageStr and levelBgStr are indexed once
     * per data point, so both need at least stageNum.length entries.
     */
    public void setLayoutData(String[] unitHeightNum, String[] stageStr, String[] levelBgStr, int[] stageNum) {
        this.unitHeightNum = unitHeightNum;
        this.stageStr = stageStr;
        this.stageNum = stageNum;
        strings = levelBgStr;
        invalidate();//通知重绘
        Log.i(TAG, "setLayoutData: ");
    }

    /**
     * Turns the Y values into label strings and records their largest as the chart's top, then
     * fills an empty X label and the color #FFFFFF for every data point. The scale comes from the
     * labels, not from stageNum: with labels {0, 40, 80} the top is 80 whatever the data holds.
     */
    public void setLayoutData(int[] unitHeightNum, int[] stageNum) {
        String[] strings = new String[unitHeightNum.length];
        // Reset before the scan so an earlier maximum never carries over; if every label is 0 or
        // negative it stays 0 and drawLinePath falls back to 16.
        heightLineMaxHeight = 0;
        for (int i = 0; i < unitHeightNum.length; i++) {
            strings[i] = String.valueOf(unitHeightNum[i]);
            if (heightLineMaxHeight < unitHeightNum[i]) {
                heightLineMaxHeight = unitHeightNum[i];//这里为了计算好折线坐标
            }
        }

        String[] stageStr = new String[stageNum.length];
        String[] levelBgStr = new String[stageNum.length];
        for (int i = 0; i < stageNum.length; i++) {
            stageStr[i] = "";
            levelBgStr[i] = "#FFFFFF";//点的颜色
        }

        this.unitHeightNum = strings;
        this.stageStr = stageStr;
        this.stageNum = stageNum;//数据
        this.strings = levelBgStr;

        //刷新
         invalidate();//通知重绘
        Log.i(TAG, "setLayoutData: ");
    }


    /**
     * Every constructor calls this, so the draw methods can rely on all three paints and the path
     * existing.
     */
    private void initPaint() {


        textPaint = new Paint();
        // This size lasts only until drawYText first runs, which sets sp2px(10) on the same paint,
        // used afterwards for the X labels and point values too.
        textPaint.setTextSize(40);
        textPaint.setAntiAlias(true);//抗锯齿
        textPaint.setColor(Color.parseColor("#FFFFFF"));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);//线的宽度
        linePaint.setColor(Color.parseColor("#FFFFFF"));//线的颜色

        //线
        charLinePaint = new Paint();
        charLinePaint.setAntiAlias(true);//抗锯齿
        charLinePaint.setStyle(Paint.Style.FILL);//填充


        // A single Path reused on every frame; drawLinePath resets it before tracing, or each
        // redraw would append to the old line.
        linePath = new Path();

    }


    /**
     * 绘制三部分
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //Y轴
        drawYText(canvas);
        //X轴
        drawXText(canvas);

        //绘制折线路径
        drawLinePath(canvas);

    }

    /**
     * unitHeightNum must be non-empty: a zero length divides by zero when unitHeight is computed.
     * Each loop pass draws an empty string, so what later steps take from here is the text size
     * and lineLeftPadding, for example (770 - 70) / 7 = 100 for a 770 px width.
     */
    private void drawYText(Canvas canvas) {
        if (unitHeightNum == null) {
            return;
        }
        //从总高度 - 底边的空隙 开始绘制Y轴
        int mGradationY = getHeight() - 80;
        //单位高度 - 底边的空隙
        unitHeight = getHeight() / unitHeightNum.length - 10;
        //最长的文字长度
        Rect longTextRect = new Rect();
        textPaint.getTextBounds(unitHeightNum[unitHeightNum.length - 1], 0,
                unitHeightNum[unitHeightNum.length - 1].length(), longTextRect);
        textPaint.setColor(Color.parseColor("#FFFFFF"));//设置Y轴颜色
        textPaint.setTextSize(SizeUtils.sp2px(10));
        Log.i(TAG, "drawYText: 绘制Y轴文字及基准线");
        //绘制每一个文本
        for (String unitText : unitHeightNum) {
            //绘制单位文本
            canvas.drawText("", 0, mGradationY, textPaint);
            lineLeftPadding = (getWidth() - 70) / 7;//坐标轴左边添加空隙
            // The baseline starts 80 px above the bottom and climbs one unitHeight per label.
            mGradationY -= unitHeight;
        }
    }


    /**
     * 绘制X轴文字
     *
     * @param canvas
     */
    private void drawXText(Canvas canvas) {

        if (stageNum == null) {
            return;
        }
        float lineLeft = lineLeftPadding;
        Log.i(TAG1, "drawXText: 绘制X轴文字");

        //绘制文本
        for (int i = 0; i < stageNum.length; i++) {
            Log.i(TAG1, i + "drawXText: " + i * lineLeft);

            // Label i sits 20 px above the bottom at (i + 1) × lineLeftPadding, so with padding
            // 100 the first three land at x 100, 200 and 300.
            canvas.drawText(stageStr[i], (i + 1) * lineLeft, getHeight() - 20, textPaint);
        }

    }

    /**
     * 绘制折线及转折点
     *
     * @param canvas
     */
    private void drawLinePath(Canvas canvas) {

        // Nothing is plotted until a setLayoutData overload has supplied values.
        if (stageNum == null) {
            return;
        }

        // Value 0 maps to 20 px above the bottom, the same baseline as the X labels.
        int mGradationY = getHeight() - 20;

        // getWidth() / 7 is integer division before widening to float.
        float start = getWidth() / 7;
        lineLeftPadding = start;
        Log.i(TAG, "start: " + linePath);

        //绘制转折线
        Log.i(TAG, "drawLinePath: 绘制折线");
        Log.i(TAG, "总共高度: " + mGradationY);

        int maxHeight = heightLineMaxHeight == 0 ? 16 : heightLineMaxHeight;//如果最大值为0  设置为16

        // Integer division drops the fraction before the result becomes double: in a 400 px view,
        // 380 - 30 = 350 and 350 / 16 gives 21 px per unit.
        double eachHeight = (mGradationY - 30) / maxHeight;//把所有的点 转换成坐标高度

        Log.i(TAG, "每份高度: " + eachHeight);

        //清空上次绘制的路径
        linePath.reset();
        for (int i = 0; i < stageNum.length; i++) {

            // Continuing that example, a value of 10 is drawn at 380 - 10 × 21 = 170 px from the
            // top.
            float realW = (unitWidth / 2) + start;
            Log.i(TAG, i + "   当前: 宽度   " + realW);

            //高度  = 总高度 - 每份 × 得到得分数  ---> 画折线
            float realH = (float) (mGradationY - stageNum[i] * eachHeight);
            Log.i(TAG, i + "   当前: 高度   " + realH);
            //(i+1)距离 开始的位置 乘以 控件的宽度
            if (i == 0) {
                // For i = 0, (1 × realW) / 2 equals the general i × realW + realW / 2, so every
                // point sits at i steps of realW plus half a step; the first differs only in
                // starting the subpath with moveTo.
                linePath.moveTo(((i + 1) * realW) / 2, realH);
            } else {
                linePath.lineTo((i + 0) * realW + (realW / 2), realH);
            }
            start = start + unitWidth;
        }

        Log.i(TAG, "drawLinePath: " + linePath);
        // charLinePaint serves both the line and the dots, so style, width and color are set right
        // before each use.
        charLinePaint.setStyle(Paint.Style.STROKE);
        //线型
        charLinePaint.setStrokeWidth(4);//线宽
        charLinePaint.setColor(Color.parseColor("#FFFFFF"));//线的颜色
        canvas.drawPath(linePath, charLinePaint); //绘制线

        // Restoring start makes the dot loop repeat the path's realW sequence, so each dot lands
        // on a vertex of the line.
        start = lineLeftPadding;

        //绘制点
        for (int i = 0; i < stageNum.length; i++) {

            float realW = (unitWidth / 2) + start;
            //高度  = 总高度 - 每份 × 得到得分数  ---> 画折线
            float realH = (float) (mGradationY - stageNum[i] * eachHeight);

            //设置点的颜色----等级背景需要和上面的相同
            charLinePaint.setStyle(Paint.Style.FILL);
            // parseColor throws IllegalArgumentException for a string it cannot read.
            charLinePaint.setColor(Color.parseColor(strings[i]));
            //点
            if (i == 0) {
                float x = ((float) (i + 1) * realW) / 2;//得到开始点
                canvas.drawCircle(x, realH, 8, charLinePaint);
                //转折点的值
                canvas.drawText(String.valueOf(stageNum[i]), x + 10, realH - 5, textPaint);
            } else {
                // Dots have radius 8, and each value is printed 10 px right of and 5 px above the
                // dot centre in textPaint's current size.
                float x = (i + 0) * realW + (realW / 2);
                canvas.drawCircle(x, realH, 8, charLinePaint);
                //转折点的值
                canvas.drawText(String.valueOf(stageNum[i]), x + 10, realH - 5, textPaint);
            }
            start = start + unitWidth;
        }
    }
}
