package com.belmeVex.com.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

/**
 * VideoView that keeps the video's aspect ratio, as large as the space it is given allows, and
 * centred in its parent. The caller reports the video size once known (usually from the prepared
 * MediaPlayer) through {@link #updateVideoSize(int, int)}.
 */
public class CenterVideoView extends VideoView {

    private int videoWidth;
    private int videoHeight;

    public CenterVideoView(Context context) {
        super(context);
    }

    public CenterVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sizes of 0 or less are ignored (a stream without video reports 0 x 0).
     */
    public void updateVideoSize(int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        videoWidth = width;
        videoHeight = height;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;
            setLayoutParams(params);
        } else if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_IN_PARENT);
            setLayoutParams(params);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (videoWidth <= 0 || videoHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? videoWidth : MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = heightMode == MeasureSpec.UNSPECIFIED ? videoHeight : MeasureSpec.getSize(heightMeasureSpec);
        // Fit inside maxWidth x maxHeight: full width if the video is relatively wider than the
        // space, otherwise full height. For a 1920x1080 video in 1080x1920: 1080 x 607.
        int width = maxWidth;
        int height = maxHeight;
        if ((long) videoWidth * maxHeight > (long) maxWidth * videoHeight) {
            height = (int) ((long) maxWidth * videoHeight / videoWidth);
        } else {
            width = (int) ((long) maxHeight * videoWidth / videoHeight);
        }
        setMeasuredDimension(width, height);
    }
}
