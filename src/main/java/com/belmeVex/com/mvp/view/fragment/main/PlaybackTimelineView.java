/*
 * Draws a horizontally draggable one-day timeline of playback events and reports where the user
 * lets go. setEvents turns each PlaybackEvent into a Segment clipped to the displayed day, and
 * infers a length when the event has none. Every draw pass and every drag uses the same shared
 * window: centerTimeMillis plus or minus half of visibleRangeMillis, mapped onto the view width.
 * On release, the center is matched against the segments and the listener gets the event and a
 * second offset into it. centerTimeMillis is clamped to [dayStartMillis, dayEndMillis] by every
 * method that moves it.
 */
package com.belmeVex.com.mvp.view.fragment.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.belmeVex.com.tutk.playback.PlaybackEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PlaybackTimelineView extends View {

    private static final String TAG = "TutkPlayback";
    /**
     * Number of major ticks across the view, so the visible span is six times the tick length; for
     * example, 10-minute ticks give a 60-minute window.
     */
    private static final int VISIBLE_GRID_COUNT = 6;
    /**
     * Fallback length for an event with no positive duration when the gap to the next event can't
     * be used.
     */
    private static final int DEFAULT_EVENT_DURATION_SECONDS = 60;
    /**
     * Largest gap to the next event, in seconds, that counts as an inferred duration; a longer gap
     * falls back to the 60-second default.
     */
    private static final int MAX_INFERRED_DURATION_SECONDS = 600;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Segment> segments = new ArrayList<>();
    /**
     * Formats times as hours and minutes in the device locale, for the three labels and for log
     * output.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private OnTimelineSeekListener seekListener;
    private long dayStartMillis;
    private long dayEndMillis;
    /**
     * Time under the fixed center line; it is the anchor for drawing and the position reported on
     * release.
     */
    private long centerTimeMillis;
    private long scaleTickMillis = 10 * 60 * 1000L;
    /**
     * Kept in step with scaleTickMillis by setScaleMinutes; both fields must change together, or
     * labels and ticks will disagree.
     */
    private long visibleRangeMillis = scaleTickMillis * VISIBLE_GRID_COUNT;
    private float lastX;
    private boolean dragging;

    public PlaybackTimelineView(Context context) {
        super(context);
        init();
    }

    public PlaybackTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlaybackTimelineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnTimelineSeekListener(OnTimelineSeekListener listener) {
        this.seekListener = listener;
    }

    public void setEvents(List<PlaybackEvent> events) {
        setEvents(events, null);
    }

    /**
     * Rebuilds the segments for one day; with no displayDay, the day of the first event is used.
     * When the list is empty, the center keeps its old value clamped into the new day; otherwise
     * it jumps to the first segment's start.
     */
    public void setEvents(List<PlaybackEvent> events, Calendar displayDay) {
        segments.clear();
        if (events.isEmpty()) {
            initDay(displayDay == null ? Calendar.getInstance() : displayDay);
            invalidate();
            return;
        }

        Calendar center = displayDay == null ? Calendar.getInstance() : (Calendar) displayDay.clone();
        // With no day given, the first event decides which day is shown, so events on other days
        // are clipped away or dropped.
        if (displayDay == null) {
            center.setTimeInMillis(events.get(0).startTimeMillis);
        }
        initDay(center);
        int explicitDurationCount = 0;
        int inferredDurationCount = 0;
        long totalCoveredSeconds = 0L;
        for (int i = 0; i < events.size(); i++) {
            PlaybackEvent event = events.get(i);
            boolean explicitDuration = event.durationSeconds > 0;
            int durationSeconds = explicitDuration
                    ? event.durationSeconds
                    : inferDurationSeconds(events, i);
            // Clips each event to the day. For example, an event starting at 23:59:30 and lasting
            // 60 s becomes a 30-second segment ending at midnight; an event wholly outside the day
            // gives end <= start and is skipped.
            long start = Math.max(dayStartMillis, event.startTimeMillis);
            long end = Math.min(dayEndMillis, event.startTimeMillis + durationSeconds * 1000L);
            if (end > start) {
                segments.add(new Segment(event, start, end));
                // Counts only the clipped part; this count, with the explicit and inferred counts,
                // feeds the diagnostic log line.
                totalCoveredSeconds += Math.max(0L, (end - start) / 1000L);
                if (explicitDuration) {
                    explicitDurationCount++;
                } else {
                    inferredDurationCount++;
                }
            }
        }

        centerTimeMillis = segments.isEmpty() ? dayStartMillis : segments.get(0).startMillis;
        Log.i(TAG, "[TIMELINE] setEvents count=" + events.size()
                + " segments=" + segments.size()
                + " explicitDurationCount=" + explicitDurationCount
                + " inferredDurationCount=" + inferredDurationCount
                + " totalCoveredSeconds=" + totalCoveredSeconds
                + " displayDay=" + timeFormat.format(dayStartMillis)
                + " firstStart=" + timeFormat.format(events.get(0).startTimeMillis)
                + " lastEnd=" + (segments.isEmpty() ? "" : timeFormat.format(segments.get(segments.size() - 1).endMillis)));
        invalidate();
    }

    public void clearEvents() {
        segments.clear();
        initDay(Calendar.getInstance());
        invalidate();
    }

    /**
     * Changes the zoom; a value of zero or less is ignored. The center is re-clamped, so the
     * current time position stays where it was.
     */
    public void setScaleMinutes(int minutes) {
        if (minutes <= 0) {
            return;
        }
        scaleTickMillis = minutes * 60L * 1000L;
        visibleRangeMillis = scaleTickMillis * VISIBLE_GRID_COUNT;
        centerTimeMillis = clamp(centerTimeMillis, dayStartMillis, dayEndMillis);
        invalidate();
    }

    public void scrollToTime(long timeMillis) {
        centerTimeMillis = clamp(timeMillis, dayStartMillis, dayEndMillis);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        drawTimeLabels(canvas, width);
        drawTicks(canvas, width);
        drawSegments(canvas, width);
        drawCenterLine(canvas, width);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() <= 0) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking the horizontal drag; this is released again
                // on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = event.getX();
                dragging = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                lastX = event.getX();
                // For example, with a 60-minute window on a 1080-px view, each pixel is about 3333
                // ms, so a 30-px swipe right moves the center back about 100 s.
                centerTimeMillis = clamp(centerTimeMillis - (long) (dx * millisPerPixel()),
                        dayStartMillis, dayEndMillis);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                dragging = false;
                notifySeekIfInSegment();
                return true;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void init() {
        initDay(Calendar.getInstance());
    }

    /**
     * Sets the day bounds to local midnight and the next local midnight, using DAY_OF_MONTH so a
     * day that isn't 24 h long still ends at the true next midnight.
     */
    private void initDay(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        dayStartMillis = day.getTimeInMillis();
        Calendar nextDay = (Calendar) day.clone();
        nextDay.add(Calendar.DAY_OF_MONTH, 1);
        dayEndMillis = nextDay.getTimeInMillis();
        // Zero means no center has been set yet, so only the first call puts the center at
        // midnight; later calls keep the current time and clamp it into the new day.
        if (centerTimeMillis == 0L) {
            centerTimeMillis = dayStartMillis;
        }
        centerTimeMillis = clamp(centerTimeMillis, dayStartMillis, dayEndMillis);
    }

    /**
     * Uses the gap to the next event's start as this event's length, assuming events are in start
     * order. A gap of zero or less, one over 600 s, or the last event gives 60 s; for example, a
     * next start 45 s later gives 45.
     */
    private int inferDurationSeconds(List<PlaybackEvent> events, int index) {
        if (index < events.size() - 1) {
            long diff = events.get(index + 1).startTimeMillis - events.get(index).startTimeMillis;
            long seconds = diff / 1000L;
            if (seconds > 0 && seconds <= MAX_INFERRED_DURATION_SECONDS) {
                return (int) seconds;
            }
        }
        return DEFAULT_EVENT_DURATION_SECONDS;
    }

    private void drawTimeLabels(Canvas canvas, int width) {
        paint.setTextSize(dp(11));
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float y = dp(18) - (metrics.ascent + metrics.descent) / 2;
        // Left, center and right labels show the window start, the center and the window end, at
        // 8%, 50% and 92% of the width.
        long start = centerTimeMillis - visibleRangeMillis / 2;
        canvas.drawText(timeFormat.format(start), width * 0.08f, y, paint);
        canvas.drawText(timeFormat.format(centerTimeMillis), width * 0.50f, y, paint);
        canvas.drawText(timeFormat.format(centerTimeMillis + visibleRangeMillis / 2), width * 0.92f, y, paint);
    }

    private void drawTicks(Canvas canvas, int width) {
        long start = centerTimeMillis - visibleRangeMillis / 2;
        // Rounds down to a multiple of the tick length, so major ticks sit on fixed boundaries and
        // don't slide with the center.
        long first = start - (start % scaleTickMillis);
        paint.setColor(0xFF9E9E9E);
        paint.setStrokeWidth(dp(1));

        // Five minor steps per major tick, at least 1 ms; with 10-minute ticks, minors fall every
        // 2 minutes.
        long minorTickMillis = Math.max(1L, scaleTickMillis / 5L);
        long firstMinor = start - (start % minorTickMillis);
        for (long time = firstMinor; time <= centerTimeMillis + visibleRangeMillis / 2 + minorTickMillis; time += minorTickMillis) {
            long remainder = Math.abs(time % scaleTickMillis);
            // Skips minor ticks that land on a major boundary, where the remainder is under half a
            // minor step; with 10-minute ticks, 10:20 is skipped and 10:22 is drawn.
            if (remainder < minorTickMillis / 2) {
                continue;
            }
            float x = timeToX(time, width);
            canvas.drawLine(x, dp(48), x, dp(70), paint);
        }

        for (long time = first; time <= centerTimeMillis + visibleRangeMillis / 2 + scaleTickMillis; time += scaleTickMillis) {
            float x = timeToX(time, width);
            canvas.drawLine(x, dp(38), x, dp(78), paint);
        }
    }

    private void drawSegments(Canvas canvas, int width) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x8822BCEB);
        RectF rect = new RectF();
        long visibleStart = centerTimeMillis - visibleRangeMillis / 2;
        long visibleEnd = centerTimeMillis + visibleRangeMillis / 2;
        for (Segment segment : segments) {
            // Segments outside the window are skipped; the rest are cut to the window edges before
            // converting to x, so no rectangle reaches past the view.
            if (segment.endMillis < visibleStart || segment.startMillis > visibleEnd) {
                continue;
            }
            rect.left = timeToX(Math.max(segment.startMillis, visibleStart), width);
            rect.right = timeToX(Math.min(segment.endMillis, visibleEnd), width);
            rect.top = dp(30);
            rect.bottom = dp(88);
            canvas.drawRoundRect(rect, dp(2), dp(2), paint);
        }
        paint.setStyle(Paint.Style.FILL);
    }

    private void drawCenterLine(Canvas canvas, int width) {
        paint.setColor(0xFF22BCEB);
        paint.setStrokeWidth(dp(2));
        float x = width / 2f;
        canvas.drawLine(x, dp(30), x, dp(94), paint);
    }

    /**
     * Linear map from time to x: the window start maps to 0 and the window end maps to width;
     * times outside the window give negative x or x beyond the width.
     */
    private float timeToX(long timeMillis, int width) {
        long visibleStart = centerTimeMillis - visibleRangeMillis / 2;
        float ratio = (timeMillis - visibleStart) / (float) visibleRangeMillis;
        return ratio * width;
    }

    private float millisPerPixel() {
        return visibleRangeMillis / (float) Math.max(1, getWidth());
    }

    /**
     * Reports the first segment that contains the center, with both ends inclusive. The offset is
     * counted from the event's own start, not the clipped segment start; for example, an event
     * that began at 23:50 the day before, with the center at 00:05, gives 900 s.
     */
    private void notifySeekIfInSegment() {
        if (seekListener == null) {
            return;
        }
        for (Segment segment : segments) {
            if (centerTimeMillis >= segment.startMillis && centerTimeMillis <= segment.endMillis) {
                int offset = (int) Math.max(0, (centerTimeMillis - segment.event.startTimeMillis) / 1000);
                seekListener.onTimelineSeek(segment.event, offset);
                return;
            }
        }
    }

    private long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(max, value));
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public interface OnTimelineSeekListener {
        void onTimelineSeek(PlaybackEvent event, int offsetSeconds);
    }

    /**
     * One event's drawable range within the shown day; the start and end may be cut to the day
     * bounds while event keeps the original start time.
     */
    private static class Segment {
        final PlaybackEvent event;
        final long startMillis;
        final long endMillis;

        Segment(PlaybackEvent event, long startMillis, long endMillis) {
            this.event = event;
            this.startMillis = startMillis;
            this.endMillis = endMillis;
        }
    }
}
