/*
 * Exercises the gallery over files written into a per-test folder under the app's picture cache. A
 * video opens in SeeFileDialog with working play and pause. A selected photo is copied to the DCIM
 * album and scanned. With panorama mode saved on, an mp4 opens in the fisheye player instead. Each
 * test uses a random mid, so its folder and its file list are its own. File modification times set
 * the order, newest first; open waits for the loading view to hide before thumbnails reads the
 * first date row's image views.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belmeVex.com.mvp.view.activity.data.FisheyeLocalPlaybackActivity;
import com.belmeVex.com.mvp.view.activity.data.GalleryActivity;
import com.belmeVex.com.mvp.view.dialog.SeeFileDialog;
import com.belmeVex.com.utils.TutkPath;
import com.belmeVex.com.utils.ui.CenterVideoView;
import com.belmeVex.com.utils.ui.FisheyePanoramaView;
import com.belmeVex.com.utils.video.FisheyeCalibration;
import com.belmeVex.com.utils.video.PanoramaPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The rest of the gallery: play a video in SeeFileDialog, save to the phone album, fisheye playback. */
@RunWith(RobolectricTestRunner.class)
public class GalleryMediaTest {

    /**
     * This test's folder, named after mid, which the gallery receives as an intent extra.
     */
    private File dir;
    private String mid;

    @Before
    public void setUp() {
        Taps.enable();
        // A random mid keeps files left by other tests out of this gallery.
        mid = "media-" + UUID.randomUUID();
        dir = new File(TutkPath.PATH_RESOURCES_CACHE_PICTURE, mid);
        // mkdirs returning true confirms the folder was newly made and starts empty.
        assertTrue(dir.mkdirs());
    }

    private File photo(String name, long time, byte[] bytes) throws IOException {
        File f = new File(dir, name);
        Files.write(f.toPath(), bytes);
        // The modification time decides the thumbnail order, so the call must succeed.
        assertTrue(f.setLastModified(time));
        return f;
    }

    /** An mp4 that the (shadowed) MediaPlayer can open, lasting 5 s. */
    private File clip(String name, long time) throws IOException {
        File f = photo(name, time, new byte[]{7, 7, 7});
        // Registers the path with ShadowMediaPlayer as 5000 ms long with no preparation delay; the
        // shadowed player can only open paths registered this way.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(5_000, 0));
        return f;
    }

    private GalleryActivity open() {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, new Intent().putExtra("mid", mid))
                .setup().get();
        View loading = gallery.findViewById(R.id.rv_gallery_datas_getting_container);
        // Waits for the load to finish; thumbnails read before then would be missing.
        TestServer.await(() -> loading.getVisibility() == View.GONE);
        return gallery;
    }

    /** The thumbnails of the first day's row, newest first. */
    private static List<View> thumbnails(GalleryActivity gallery) {
        // Idles first so the list has laid out and bound holder 0; otherwise the holder lookup
        // returns null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = gallery.findViewById(R.id.rv_gallery_datas);
        List<View> found = new ArrayList<>();
        collect(list.findViewHolderForAdapterPosition(0).itemView, found);
        return found;
    }

    private static void collect(View view, List<View> found) {
        // Depth-first walk, so matches come in child order; a matching view's children are not
        // searched.
        if (view.getId() == R.id.ivItemContent0) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void aVideoPlaysInTheViewerWithPauseAndPlay() throws IOException {
        // Panorama off, so an mp4 opens in the dialog rather than the fisheye player.
        PanoramaPreferences.save(false, null);
        File clip = clip("clip.mp4", System.currentTimeMillis());
        GalleryActivity gallery = open();

        Touch.tap(thumbnails(gallery).get(0));
        // The viewer dialog is shown under an empty tag.
        Fragment shown = gallery.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(shown instanceof SeeFileDialog);
        View root = ((SeeFileDialog) shown).requireView();
        CenterVideoView video = root.findViewById(R.id.videoview);
        ShadowVideoView player = shadowOf(video);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.iv_dialog).getVisibility());
        assertEquals(clip.getPath(), player.getVideoPath());

        // The platform reports the clip prepared: playback starts by itself and may rotate.
        MediaPlayer prepared = new MediaPlayer();
        prepared.setDataSource(clip.getPath());
        prepared.prepare();
        player.getOnPreparedListener().onPrepared(prepared);
        assertTrue(video.isPlaying());
        // While a video plays the screen may follow the sensor in any orientation; closing the
        // viewer restores portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, gallery.getRequestedOrientation());
        View play = root.findViewById(R.id.iv_video_play);
        View pause = root.findViewById(R.id.iv_video_pause);
        assertEquals(View.VISIBLE, pause.getVisibility());
        assertEquals(View.GONE, play.getVisibility());

        Touch.tap(pause);
        assertFalse(video.isPlaying());
        assertEquals(View.VISIBLE, play.getVisibility());
        Touch.tap(play);
        assertTrue(video.isPlaying());

        // At the end the clip rewinds and offers play again.
        player.getOnCompletionListener().onCompletion(prepared);
        assertEquals(0, video.getCurrentPosition());
        assertEquals(View.VISIBLE, play.getVisibility());

        // Closing the viewer brings the gallery back to portrait.
        Touch.tap(root.findViewById(R.id.iv_dis));
        assertFalse(shown.isAdded());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, gallery.getRequestedOrientation());
        // Releases the player the test built.
        prepared.release();
    }

    @Test
    public void savingCopiesTheSelectedFileToTheAlbumAndScansIt() throws IOException {
        long now = System.currentTimeMillis();
        byte[] bytes = {1, 2, 3, 4, 5};
        File photo = photo("snap" + mid + ".jpg", now, bytes);
        File clip = clip("clip" + mid + ".mp4", now - 60_000);
        GalleryActivity gallery = open();

        // Nothing selected yet: the save button only warns.
        ToggleButton select = gallery.findViewById(R.id.iv_gallery_select_toggle);
        Touch.tap(select);
        assertTrue(select.isChecked());
        assertEquals(gallery.getColor(R.color.toggle_checked), ((ColorDrawable) select.getBackground().getCurrent()).getColor());
        // The operations bar shows only once something is selected, so no finger reaches this.
        gallery.findViewById(R.id.rv_gallery_operate_save_wrapper).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(gallery.getString(R.string.no_select_phonto), ShadowToast.getTextOfLatestToast());

        // The photo is 60 s newer than the clip, so it is thumbnail 0.
        Touch.tap(thumbnails(gallery).get(0)); // the photo, newest first
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.rv_gallery_operates_container).getVisibility());
        Touch.tap(gallery.findViewById(R.id.rv_gallery_operate_save_wrapper));
        // Gives the copy and the media scan 200 ms to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        File album = new File(Environment.getExternalStorageDirectory(), "DCIM");
        File saved = new File(album, photo.getName());
        assertTrue(saved.exists());
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
        assertTrue(photo.exists()); // copied, not moved
        // The clip was not selected, so it must not be copied.
        assertFalse(new File(album, clip.getName()).exists());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
        assertEquals(gallery.getString(R.string.ga_save), ShadowToast.getTextOfLatestToast());
        // After saving, select mode ends and the operations bar hides.
        assertFalse(select.isChecked());
        assertEquals(View.GONE, gallery.findViewById(R.id.rv_gallery_operates_container).getVisibility());
    }

    @Test
    public void panoramaModeOpensAnMp4InTheFisheyePlayer() throws IOException {
        assertTrue(PanoramaPreferences.save(true, new FisheyeCalibration(640, 360, 360)));
        long now = System.currentTimeMillis();
        File clip = clip("clip.mp4", now);
        photo("snap.jpg", now - 60_000, new byte[]{1});
        GalleryActivity gallery = open();

        List<View> thumbs = thumbnails(gallery);
        Touch.tap(thumbs.get(0));
        // No dialog opened: the mp4 went to the fisheye activity instead.
        assertNull(gallery.getSupportFragmentManager().findFragmentByTag(""));
        Intent intent = SignedIn.next(gallery, FisheyeLocalPlaybackActivity.class);
        assertEquals(clip.getPath(), intent.getStringExtra(FisheyeLocalPlaybackActivity.EXTRA_VIDEO_PATH));

        FisheyeLocalPlaybackActivity playback = Robolectric.buildActivity(FisheyeLocalPlaybackActivity.class, intent)
                .setup().get();
        assertFalse(playback.isFinishing());
        ViewGroup content = playback.findViewById(android.R.id.content);
        // The layout root's first child is the panorama view and its second is the close button.
        ViewGroup root = (ViewGroup) content.getChildAt(0);
        assertTrue(root.getChildAt(0) instanceof FisheyePanoramaView);
        root.getChildAt(1).performClick(); // the close button
        assertTrue(playback.isFinishing());

        // A photo still opens in the ordinary viewer.
        Touch.tap(thumbs.get(1));
        assertTrue(gallery.getSupportFragmentManager().findFragmentByTag("") instanceof SeeFileDialog);
        assertNull(shadowOf(gallery).getNextStartedActivity());
        // Saves panorama off again, so later tests start without it.
        PanoramaPreferences.save(false, null);
    }
}
