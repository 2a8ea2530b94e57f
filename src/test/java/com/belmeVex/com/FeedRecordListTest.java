/*
 * Drives the feeding record list against an in-process server. Records are seeded straight into
 * the server store, the list screen is launched signed in, and each step polls until the adapter
 * reaches an expected count as pages load, scroll in and rows are deleted through the swipe menu.
 * Adapter counts include one footer row, so a full first page of 10 reads 11. swipeLeft sends a
 * finger drag through the window's root view, so the row's own touch handling opens the delete
 * button. The last test draws the record chart into a bitmap to find where its no-data message
 * lands.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belmeVex.com.mvp.view.activity.data.FeedRecordActivity;
import com.belmeVex.com.mvp.view.activity.data.RecordActivity;
import com.github.mikephil.charting.charts.BarChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.server.InteractApi;
import standin.server.Store;

/** The feeding record list (RecordActivity) and the feeding record chart (FeedRecordActivity). */
@RunWith(RobolectricTestRunner.class)
public class FeedRecordListTest {

    /**
     * Records are spaced one minute apart, so newest-first order is J10C0, J10C1 and so on.
     */
    private static final long MINUTE = 60_000L;

    @Test
    public void recordsPageInFromTheServerAndOneIsDeleted() {
        Store.Account account = SignedIn.as("J10-C");
        Store store = TestServer.get().store;
        long now = System.currentTimeMillis();
        List<Store.FeedRecord> newestFirst = new ArrayList<>();
        // Twelve records, record i being i minutes old: a page of 10 plus two more for the second
        // page.
        for (int i = 0; i < 12; i++) {
            newestFirst.add(InteractApi.add(store, account.mid, "J10C" + i, now - i * MINUTE));
        }

        RecordActivity records = SignedIn.launch(RecordActivity.class, null);
        RecyclerView list = records.findViewById(R.id.rvDatas);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        TestServer.await(() -> adapter.getItemCount() == 11); // the first page of 10 and the footer
        assertEquals(View.GONE, records.findViewById(R.id.flEmpty).getVisibility());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("J10C0", ((TextView) first.findViewById(R.id.tvDeviceId)).getText().toString());
        // The row splits the record time into a date label and a time label. J10C0 was stamped
        // exactly now, so formatting now in the same pattern gives both expected parts.
        String[] when = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)).split(" ");
        assertEquals(when[0], ((TextView) first.findViewById(R.id.tvTime)).getText().toString());
        assertEquals(when[1], ((TextView) first.findViewById(R.id.tvTimeDetail)).getText().toString());

        // Scrolling to the bottom asks for the next page, which is added below.
        list.smoothScrollToPosition(adapter.getItemCount() - 1);
        // Each poll idles the looper 100 ms so the smooth scroll can run and reach the footer; 13
        // is twelve records plus the footer.
        TestServer.await(() -> {
            SignedIn.idleFor(100);
            return adapter.getItemCount() == 13;
        });
        // Position 11 is the twelfth record, J10C11; scrolling binds its view holder before it is
        // read.
        list.scrollToPosition(11);
        SignedIn.idleFor(100);
        View last = list.findViewHolderForAdapterPosition(11).itemView;
        assertEquals("J10C11", ((TextView) last.findViewById(R.id.tvDeviceId)).getText().toString());

        // Delete in the row's swipe menu, opened by a finger sliding the row left: gone from the
        // server and from the list.
        String deleted = newestFirst.get(11).id;
        swipeLeft(last);
        Touch.tap(last.findViewById(R.id.tvDelete));
        // 12 is eleven remaining records plus the footer.
        TestServer.await(() -> adapter.getItemCount() == 12);
        assertFalse(store.feedRecords.containsKey(deleted));
        assertTrue(store.feedRecords.containsKey(newestFirst.get(10).id));
        // The filter limits the count to this account's records in the shared store.
        assertEquals(11, store.feedRecords.values().stream().filter(r -> account.mid.equals(r.mid)).count());
        shadowOf(Looper.getMainLooper()).idle();
        // Every remaining row must still sit at its index in order; scrolling to each position
        // binds its holder first.
        for (int i = 0; i < 11; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals("J10C" + i, ((TextView) row.findViewById(R.id.tvDeviceId)).getText().toString());
        }
    }

    @Test
    public void aDeleteBeforeTheNextPageLosesNoRecord() {
        Store.Account account = SignedIn.as("J10-C");
        long now = System.currentTimeMillis();
        // Eleven records: one full page of 10, with J10C10 alone on the server's second page.
        for (int i = 0; i < 11; i++) {
            InteractApi.add(TestServer.get().store, account.mid, "J10C" + i, now - i * MINUTE);
        }
        RecordActivity records = SignedIn.launch(RecordActivity.class, null);
        RecyclerView list = records.findViewById(R.id.rvDatas);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        TestServer.await(() -> adapter.getItemCount() == 11);

        // Deleting the first row moves J10C10 from the server's second page to its first.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        swipeLeft(first);
        Touch.tap(first.findViewById(R.id.tvDelete));
        // 10 is nine rows plus the footer.
        TestServer.await(() -> adapter.getItemCount() == 10);

        list.smoothScrollToPosition(adapter.getItemCount() - 1);
        // 11 is ten records plus the footer, so the next page brought exactly one row.
        TestServer.await(() -> {
            SignedIn.idleFor(100);
            return adapter.getItemCount() == 11;
        });
        list.scrollToPosition(9);
        SignedIn.idleFor(100);
        View last = list.findViewHolderForAdapterPosition(9).itemView;
        // Position 9 holds the tenth remaining record, so J10C10 there shows that the next-page
        // request did not skip it.
        assertEquals("J10C10", ((TextView) last.findViewById(R.id.tvDeviceId)).getText().toString());
    }

    /** A finger pressed on the row's centre and slid a third of its width to the left. */
    private static void swipeLeft(View row) {
        // Events go to the root view so they take the normal dispatch path down to the row.
        View root = row.getRootView();
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // Touch point is the row's centre in window coordinates.
        float x = at[0] + row.getWidth() / 2f;
        float y = at[1] + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Eleven events: DOWN at step 0, nine MOVEs, and UP at step 10. Each step shifts x left by
        // width/30, so the UP lands a third of the width from the centre, 120 px on a 360 px row.
        // A 16 ms idle between events paces them about one frame apart.
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    x - step * row.getWidth() / 30f, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
            SignedIn.idleFor(16);
        }
        // Gives the swipe menu time to settle open before its delete button is tapped.
        SignedIn.idleFor(300);
    }

    @Test
    public void anAccountWithoutRecordsShowsTheEmptyView() {
        SignedIn.as("J10-C");
        RecordActivity records = SignedIn.launch(RecordActivity.class, null);
        View empty = records.findViewById(R.id.flEmpty);
        // Polls until the empty reply arrives and the empty view shows; the adapter then holds no
        // rows, not even the footer.
        TestServer.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) records.findViewById(R.id.rvDatas)).getAdapter().getItemCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFeedingChartDrawsItsNoDataState() {
        SignedIn.as("J10-C");
        FeedRecordActivity feed = SignedIn.launch(FeedRecordActivity.class, null);
        BarChart chart = feed.findViewById(R.id.Bar_chat1);
        assertEquals(View.VISIBLE, chart.getVisibility());
        // The screen builds its entries but never hands them to the chart, so the chart shows
        // only its no-data message, centred, in the chart's message colour.
        chart.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 360, 240);
        Bitmap drawn = Bitmap.createBitmap(360, 240, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(drawn));
        // ink counts pixels of exactly the expected message colour; top and bottom track the
        // vertical extent of every non-transparent pixel.
        int ink = 0;
        int top = 240;
        int bottom = 0;
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 360; x++) {
                int pixel = drawn.getPixel(x, y);
                if (Color.alpha(pixel) > 0) {
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
                if (pixel == Color.rgb(247, 189, 51)) {
                    ink++;
                }
            }
        }
        assertTrue("no message drawn", ink > 0);
        // Drawn pixels must begin above row 120 (mid height) and end between rows 100 and 140,
        // forming one band across the vertical middle.
        assertTrue(top < 120 && bottom > 100 && bottom < 140); // one line of text on the middle
    }
}
