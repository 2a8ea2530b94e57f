/*
 * Builds picture and clip files with chosen modification times in a per-account folder under the
 * gallery picture cache. It opens GalleryActivity for that folder through the "mid" extra and
 * checks the adapter's day rows and flat item list once loading has ended. The first test covers
 * day grouping, order within a day, removal of a clip the media player shadow has no info for,
 * clip length text, the photo viewer and select-all deletion. The second covers picks made on a
 * day's strip and whether they are cleared after the list is scrolled. The third opens an account
 * folder that was never created.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belmeVex.com.adapter.GalleryAdapter;
import com.belmeVex.com.mvp.model.GalleryModel;
import com.belmeVex.com.mvp.view.activity.data.GalleryActivity;
import com.belmeVex.com.mvp.view.dialog.GalleryImageDeleteDialog;
import com.belmeVex.com.mvp.view.dialog.SeeFileDialog;
import com.belmeVex.com.utils.TutkPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The gallery folder's files by day, newest first; unplayable clips removed; view, delete. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * One day in milliseconds, 86,400,000. It is a long so that expressions like now - day * DAY
     * are computed in long arithmetic alongside the current time.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /**
     * Writes a three-byte file and stamps its modification time. The assertion fails the test
     * early if the file system refuses the time, since the expected grouping and order below
     * depend on that stamp.
     */
    private static File file(File dir, String name, long time) throws IOException {
        File f = new File(dir, name);
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        assertTrue(f.setLastModified(time));
        return f;
    }

    /**
     * Launches the gallery for one account folder and returns only after the loading container is
     * hidden, so callers see the list and the no-data tip in their final state.
     */
    private static GalleryActivity open(String mid) {
        Intent intent = new Intent().putExtra("mid", mid);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        View loading = gallery.findViewById(R.id.rv_gallery_datas_getting_container);
        TestServer.await(() -> loading.getVisibility() == View.GONE);
        return gallery;
    }

    @Test
    public void groupsByDayNewestFirstAndDeletesUnplayableClips() throws IOException {
        File dir = new File(TutkPath.PATH_RESOURCES_CACHE_PICTURE, "m1");
        dir.mkdirs();
        // Today holds broken. Yesterday holds snap and the text file. Two days ago holds clip,
        // then old one minute earlier.
        long now = System.currentTimeMillis();
        File broken = file(dir, "broken.mp4", now);              // alone on its day, unplayable
        File snap = file(dir, "snap.jpg", now - DAY);
        File clip = file(dir, "clip.mp4", now - 2 * DAY);
        File old = file(dir, "old.jpg", now - 2 * DAY - 60_000);
        // A non-media file on yesterday's date, expected to stay out of the list.
        file(dir, "notes.txt", now - DAY);
        // Only the clip is given media info (65,000 ms, no preparation delay); broken.mp4 gets
        // nothing registered with the shadow player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()),
                new ShadowMediaPlayer.MediaInfo(65_000, 0));

        GalleryActivity gallery = open("m1");

        // By the time loading ends, the clip without media info has been deleted from disk.
        assertFalse(broken.exists());
        RecyclerView list = gallery.findViewById(R.id.rv_gallery_datas);
        GalleryAdapter adapter = (GalleryAdapter) list.getAdapter();
        // Two rows, for yesterday and two days ago. Today's only file was removed, so that day
        // gets no row, while the flat item list below still has three entries.
        assertEquals(2, adapter.getItemCount());
        List<String> paths = new ArrayList<>();
        for (GalleryModel.GalleryBean.DataBean item : adapter.getListsDatas()) {
            paths.add(item.getPath());
        }
        // Newest day first, and newest file first within a day: snap, then clip at now - 2 days
        // ahead of old, one minute earlier.
        assertEquals(List.of(snap.getPath(), clip.getPath(), old.getPath()), paths);
        // 65,000 ms is 1 minute 5 seconds, shown as mm:ss.
        assertEquals("01:05", adapter.getListsDatas().get(1).getMp4Time());
        RecyclerView.ViewHolder firstRow = list.findViewHolderForAdapterPosition(0);
        // The first row's header shows yesterday's date in yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(now - DAY)),
                ((TextView) firstRow.itemView.findViewById(R.id.tvItemTime)).getText().toString());

        // A photo opens in SeeFileDialog.
        Touch.tap(firstRow.itemView.findViewById(R.id.ivItemContent0));
        // The viewer dialog is looked up by the tag it is shown with.
        Fragment seen = gallery.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(seen instanceof SeeFileDialog);
        ((SeeFileDialog) seen).dismiss();
        // Runs the posted dismissal so the dialog is gone before the select-mode taps.
        shadowOf(Looper.getMainLooper()).idle();

        // Select all, delete, confirm: the files go and the empty tip shows.
        Touch.tap(gallery.findViewById(R.id.iv_gallery_select_toggle));
        // With select mode on from the toggle tap above, select everything, then open the delete
        // confirmation, which is found by its tag.
        Touch.tap(gallery.findViewById(R.id.iv_gallery_allselect_toggle));
        Touch.tap(gallery.findViewById(R.id.rv_gallery_operate_delete_wrapper));
        GalleryImageDeleteDialog confirm = (GalleryImageDeleteDialog) gallery.getSupportFragmentManager()
                .findFragmentByTag("GalleryImageDeleteDialog");
        assertNotNull(confirm);
        Touch.tap(confirm.requireView().findViewById(R.id.tvConfirm));
        // Gives the deletion and the list refresh 500 ms of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(snap.exists() || clip.exists() || old.exists());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.rv_gallery_nodatas_tip_container).getVisibility());
    }

    @Test
    public void everyPictureOfADayTakesATouchAndLeavingSelectModeDropsPicksScrolledAway() throws IOException {
        // Today gets five pictures one minute apart, and each of the twelve days before gets one.
        // That makes thirteen day rows, enough that scrolling to the end takes the first row off
        // screen.
        File dir = new File(TutkPath.PATH_RESOURCES_CACHE_PICTURE, "m5");
        dir.mkdirs();
        long now = System.currentTimeMillis();
        for (int i = 0; i < 5; i++) {
            file(dir, "today" + i + ".jpg", now - i * 60_000);
        }
        for (int day = 1; day <= 12; day++) {
            file(dir, "day" + day + ".jpg", now - day * DAY);
        }
        GalleryActivity gallery = open("m5");
        RecyclerView list = gallery.findViewById(R.id.rv_gallery_datas);
        GalleryAdapter adapter = (GalleryAdapter) list.getAdapter();

        Touch.tap(gallery.findViewById(R.id.iv_gallery_select_toggle));
        android.view.ViewGroup today = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llItemContent);
        android.view.ViewGroup firstStrip = (android.view.ViewGroup) today.getChildAt(0);
        // Today's five pictures begin with a strip of four, and each of those four is tapped once
        // in select mode.
        assertEquals(4, firstStrip.getChildCount());
        for (int i = 0; i < 4; i++) {
            Touch.tap(firstStrip.getChildAt(i).findViewById(R.id.ivItemContent0));
        }
        // The taps are recorded in the adapter's selection list.
        assertFalse(adapter.getLists().isEmpty());

        list.scrollToPosition(adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The first row's holder is gone, so any clearing of picks has to reach data that no bound
        // view shows.
        assertTrue(list.findViewHolderForAdapterPosition(0) == null);
        // Leaving and re-entering select mode must leave no item marked, including those in the
        // scrolled-away row.
        Touch.tap(gallery.findViewById(R.id.iv_gallery_select_toggle));
        Touch.tap(gallery.findViewById(R.id.iv_gallery_select_toggle));
        for (GalleryModel.GalleryBean.DataBean item : adapter.getListsDatas()) {
            assertFalse(item.isSelect());
        }
    }

    @Test
    public void emptyFolderShowsTheNoDataTip() {
        // No folder exists for this account, so only the tip shows, and the list and select toggle
        // stay hidden.
        GalleryActivity gallery = open("nobody");
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.rv_gallery_nodatas_tip_container).getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.rv_gallery_datas).getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.iv_gallery_select_toggle).getVisibility());
    }
}
