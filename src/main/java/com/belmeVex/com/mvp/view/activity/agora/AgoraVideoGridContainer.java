package com.belmeVex.com.mvp.view.activity.agora;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belmeVex.com.agora.data.rtc.RtcStatsData;
import com.belmeVex.com.agora.data.rtc.RtcStatsManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shows the video views of a call in an even grid: one fills the container, two to four share a
 * 2-column grid, more a 3-column one. The local video (keyed 0, as the RTC engine does) comes
 * first, remote ones follow in the order they were added. While the stats manager has statistics
 * enabled, each tile shows its user's statistics as text, refreshed once a second.
 */
public class AgoraVideoGridContainer extends ViewGroup {

    private static final int LOCAL_KEY = 0;
    private static final long STATS_REFRESH_MS = 1000;

    /**
     * Tiles by user key, in display order.
     */
    private final Map<Integer, Tile> tiles = new LinkedHashMap<>();
    private RtcStatsManager statsManager;

    private final Runnable statsRefresher = new Runnable() {
        @Override
        public void run() {
            refreshStats();
            if (!tiles.isEmpty()) {
                postDelayed(this, STATS_REFRESH_MS);
            }
        }
    };

    public AgoraVideoGridContainer(Context context) {
        super(context);
    }

    public AgoraVideoGridContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AgoraVideoGridContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStatsManager(RtcStatsManager manager) {
        statsManager = manager;
        refreshStats();
    }

    /**
     * Adds surface as the video of uid (the local one when isLocal, whatever uid is), replacing a
     * view shown for that user before. The surface is taken out of any other parent first.
     */
    public void addUserVideoSurface(int uid, SurfaceView surface, boolean isLocal) {
        if (surface == null) {
            return;
        }
        int key = isLocal ? LOCAL_KEY : uid;
        removeTile(key);
        ViewGroup oldParent = (ViewGroup) surface.getParent();
        if (oldParent != null) {
            oldParent.removeView(surface);
        }
        Tile tile = new Tile(getContext(), surface);
        if (isLocal && !tiles.isEmpty()) {
            // Re-insert so the local tile stays first.
            Map<Integer, Tile> others = new LinkedHashMap<>(tiles);
            tiles.clear();
            tiles.put(key, tile);
            tiles.putAll(others);
            addView(tile, 0);
        } else {
            tiles.put(key, tile);
            addView(tile);
        }
        refreshStats();
        removeCallbacks(statsRefresher);
        postDelayed(statsRefresher, STATS_REFRESH_MS);
    }

    /**
     * Removes the video of uid (the local one when isLocal); unknown users are ignored.
     */
    public void removeUserVideo(int uid, boolean isLocal) {
        removeTile(isLocal ? LOCAL_KEY : uid);
        if (tiles.isEmpty()) {
            removeCallbacks(statsRefresher);
        }
    }

    private void removeTile(int key) {
        Tile tile = tiles.remove(key);
        if (tile != null) {
            // Frees the surface, so the caller may show it again elsewhere.
            tile.removeView(tile.surface);
            removeView(tile);
        }
    }

    private void refreshStats() {
        boolean enabled = statsManager != null && statsManager.isEnabled();
        for (Map.Entry<Integer, Tile> entry : tiles.entrySet()) {
            TextView statsView = entry.getValue().statsView;
            RtcStatsData data = enabled ? statsManager.getStatsData(entry.getKey()) : null;
            if (data == null) {
                statsView.setVisibility(GONE);
            } else {
                statsView.setText(data.toString());
                statsView.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int count = visibleChildCount();
        if (count == 0) {
            return;
        }
        int columns = columnsFor(count);
        int rows = (count + columns - 1) / columns;
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / columns;
        int cellHeight = (height - getPaddingTop() - getPaddingBottom()) / rows;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, cellWidth), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, cellHeight), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = visibleChildCount();
        if (count == 0) {
            return;
        }
        int columns = columnsFor(count);
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int left = getPaddingLeft() + (index % columns) * child.getMeasuredWidth();
            int top = getPaddingTop() + (index / columns) * child.getMeasuredHeight();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            index++;
        }
    }

    private int visibleChildCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                count++;
            }
        }
        return count;
    }

    private static int columnsFor(int count) {
        if (count <= 1) {
            return 1;
        }
        return count <= 4 ? 2 : 3;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(statsRefresher);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!tiles.isEmpty()) {
            removeCallbacks(statsRefresher);
            postDelayed(statsRefresher, STATS_REFRESH_MS);
        }
    }

    /**
     * One grid cell: the video filling it and the statistics text in its top-left corner.
     */
    private static final class Tile extends FrameLayout {
        final SurfaceView surface;
        final TextView statsView;

        Tile(Context context, SurfaceView surface) {
            super(context);
            this.surface = surface;
            addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            statsView = new TextView(context);
            statsView.setTextColor(Color.WHITE);
            statsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            statsView.setShadowLayer(2f, 1f, 1f, Color.BLACK);
            statsView.setVisibility(GONE);
            addView(statsView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.START));
        }
    }
}
