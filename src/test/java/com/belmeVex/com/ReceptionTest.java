/*
 * Signs in a receiving account, has a second account share devices with it through the server's
 * share API, then works the reception list, both in DeviceReceptionActivity and in the reception
 * tab of AddShareActivity. The tests tap rows and dialog buttons through the ShareFixtures helpers
 * and wait on views or on the Store.Share records the server updates. In those records, ackState
 * "1" follows an accept and "2" a decline, and status "1" marks the share on the home screen.
 * Together the tests check that only one received share is on home, that a batch delete waits for
 * every reply before reloading, and that checks and home marks follow the right row after a row is
 * removed.
 */
package com.belmeVex.com;

import static com.belmeVex.com.ShareFixtures.accept;
import static com.belmeVex.com.ShareFixtures.account;
import static com.belmeVex.com.ShareFixtures.device;
import static com.belmeVex.com.ShareFixtures.deviceNo;
import static com.belmeVex.com.ShareFixtures.onScreen;
import static com.belmeVex.com.ShareFixtures.press;
import static com.belmeVex.com.ShareFixtures.requireRow;
import static com.belmeVex.com.ShareFixtures.rowWith;
import static com.belmeVex.com.ShareFixtures.signIn;
import static com.belmeVex.com.ShareFixtures.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.view.activity.share.AddShareActivity;
import com.belmeVex.com.mvp.view.activity.share.DeviceReceptionActivity;
import com.belmeVex.com.utils.DeviceHomePreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import standin.server.ShareApi;
import standin.server.Store;

/** Shares received are accepted or declined, put on the home screen and deleted. */
@RunWith(RobolectricTestRunner.class)
public class ReceptionTest {

    /**
     * The receiving account, which setUp creates anew for each test.
     */
    private Store.Account me;
    private Store.Account friend;

    @Before
    public void setUp() {
        // Brings the test server up before any account is created in it.
        TestServer.get();
        me = account("receiver");
        friend = account("sharer");
        signIn(me);
    }

    /**
     * Registers a new device of the given type owned by friend and shares it to me. It returns the
     * server's share record, whose fields the tests read after the app acts.
     */
    private Store.Share offer(String type) {
        String no = deviceNo("RCV");
        device(no, type, friend);
        return ShareApi.share(store(), no, friend.mid, me.mid, "0");
    }

    private static boolean shown(View row, int id) {
        // Returns false for a missing row, so await conditions can be polled while a row has not
        // appeared yet or has already gone.
        return row != null && row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void receptionScreenAcceptsDeclinesShowsOnHomeAndBatchDeletes() {
        Store.Share first = offer("J10-A");
        Store.Share second = offer("J10-B");
        // setup() takes the activity through create, start and resume, so it loads the list by
        // itself.
        DeviceReceptionActivity activity = Robolectric.buildActivity(DeviceReceptionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Once the second offer's row is in, both rows are loaded.
        TestServer.await(() -> rowWith(list, "J10-B") != null);

        Touch.tap(onScreen(list, "J10-A"));
        accept();
        // After an accept the row shows its settings action, which is the sign the reply has been
        // applied.
        TestServer.await(() -> shown(rowWith(list, "J10-A"), R.id.tv_setting));
        assertEquals("1", first.ackState);

        Touch.tap(onScreen(list, "J10-B"));
        press(DialogInterface.BUTTON_NEGATIVE);
        // Waits for a row carrying the declined label.
        TestServer.await(() -> rowWith(list, "已拒绝") != null);
        assertEquals("2", second.ackState);

        // Confirming the settings action on an accepted row puts the share on home, and the app
        // then stores that share's device number as the selected device in MMKV.
        Touch.tap(onScreen(list, "J10-A").findViewById(R.id.tv_setting));
        accept();
        TestServer.await(() -> "1".equals(first.status));
        TestServer.await(() -> first.deviceNo.equals(MMKVHelper.getInstance().getDefault().decodeString("SELECTED_DEVICE_NO")));

        // Enters select mode, checks every row and asks to delete them. The delete runs only once
        // accept confirms it below.
        Touch.tap(activity.findViewById(R.id.tv_select));
        Touch.tap(activity.findViewById(R.id.cb_select_all));
        Touch.tap(activity.findViewById(R.id.btn_delete));
        // Requests go out one at a time, in the order they are made: the list is loaded again only
        // after both replies, and comes back empty with one toast.
        TestScheduler io = new TestScheduler();
        // Every io scheduler now resolves to the test scheduler, so the delete requests run only
        // when a poll triggers them. This has to be set before accept starts them.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        ShadowToast.reset();
        try {
            accept();
            TestServer.await(() -> {
                // Each poll first runs the queued io work, then checks for the empty view.
                io.triggerActions();
                return activity.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE;
            });
        } finally {
            // Puts the default schedulers back even if the wait fails, so later tests are not left
            // with a held scheduler.
            RxJavaPlugins.reset();
        }
        assertFalse(store().shares.containsKey(first.id) || store().shares.containsKey(second.id));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_bottom).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // Exactly one toast for the whole batch, and it carries the removal-success text.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSwipedAwayShareLeavesTheCheckMarkOnTheCheckedOne() {
        // Three offers give rows A, B and C, in that order.
        offer("J10-A");
        offer("J10-B");
        offer("J10-C");
        DeviceReceptionActivity activity = Robolectric.buildActivity(DeviceReceptionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestServer.await(() -> rowWith(list, "J10-C") != null);
        Touch.tap(activity.findViewById(R.id.tv_select));
        // Only B is checked. The asserts below show the check stays with B, not with its list
        // position, after A's row is gone.
        Touch.tap(onScreen(list, "J10-B").findViewById(R.id.cb_select));

        // The swipe exposes the row's removal, which accept then confirms.
        swipeAway(onScreen(list, "J10-A"));
        accept();
        TestServer.await(() -> rowWith(list, "J10-A") == null);
        assertTrue(((CheckBox) requireRow(list, "J10-B").findViewById(R.id.cb_select)).isChecked());
        assertFalse(((CheckBox) requireRow(list, "J10-C").findViewById(R.id.cb_select)).isChecked());
    }

    /** A finger sliding the row to the left across most of its width. */
    private static void swipeAway(View row) {
        // Window coordinates of the row's left and top edges.
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float y = at[1] + row.getHeight() / 2f;
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            long now = SystemClock.uptimeMillis();
            // Eleven events move x from 90% of the width down to 10% in steps of 8%. For example,
            // on a 1000-pixel row x goes from 900 to 100, with i = 0 the down and i = 10 the up.
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + row.getWidth() * (0.9f - i * 0.08f), y, 0);
            // The events go to the root view so the list's own touch handling sees the swipe, as
            // it would a finger's.
            row.getRootView().dispatchTouchEvent(event);
            event.recycle();
            // 30 ms between events gives the gesture a speed, and the final second lets the row
            // finish moving.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    public void receptionTabKeepsOneShareOnHomeAndDeletes() {
        Store.Share current = offer("J10-A");
        // J10-A starts out accepted and on home before the screen loads.
        current.ackState = "1";
        current.status = "1";
        Store.Share incoming = offer("J10-C");
        // With deviceNo "none" and initialTab "reception", the screen opens straight on its
        // reception tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddShareActivity.class)
                .putExtra("deviceNo", "none").putExtra("initialTab", "reception");
        AddShareActivity activity = Robolectric.buildActivity(AddShareActivity.class, intent).setup().get();
        TestServer.await(() -> activity.findViewById(R.id.layout_reception_container).getVisibility() == View.VISIBLE);
        RecyclerView list = activity.findViewById(R.id.layout_reception_container).findViewById(R.id.recycler_view);
        TestServer.await(() -> rowWith(list, "J10-C") != null);
        assertEquals(View.VISIBLE, requireRow(list, "J10-A").findViewById(R.id.tv_home).getVisibility());

        Touch.tap(onScreen(list, "J10-C"));
        accept();
        TestServer.await(() -> shown(rowWith(list, "J10-C"), R.id.tv_setting));
        // After the accept, the row's status text must read the accepted label.
        assertEquals("已接收", ((TextView) requireRow(list, "J10-C").findViewById(R.id.tv_status)).getText().toString());

        Touch.tap(onScreen(list, "J10-C").findViewById(R.id.tv_setting));
        accept();
        // Putting J10-C on home takes J10-A off: status "1" moves to J10-C, J10-A drops to "2",
        // and the preference records J10-C's type for this account.
        TestServer.await(() -> shown(rowWith(list, "J10-C"), R.id.tv_home));
        assertEquals("1", incoming.status);
        assertEquals("2", current.status);
        assertFalse(shown(rowWith(list, "J10-A"), R.id.tv_home));
        assertEquals("J10-C", DeviceHomePreference.getHomeSharedDeviceType(me.mid));

        // Confirming the delete action removes the share from the server's store and its row from
        // the list.
        Touch.tap(onScreen(list, "J10-C").findViewById(R.id.tv_delete));
        accept();
        TestServer.await(() -> rowWith(list, "J10-C") == null);
        assertFalse(store().shares.containsKey(incoming.id));
    }

    @Test
    public void receptionTabPutsTheTappedShareOnHomeAfterAnEarlierDelete() {
        Store.Share gone = offer("J10-A");
        // Both shares are accepted and neither is on home.
        gone.ackState = "1";
        offer("J10-B").ackState = "1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddShareActivity.class)
                .putExtra("deviceNo", "none").putExtra("initialTab", "reception");
        AddShareActivity activity = Robolectric.buildActivity(AddShareActivity.class, intent).setup().get();
        TestServer.await(() -> activity.findViewById(R.id.layout_reception_container).getVisibility() == View.VISIBLE);
        RecyclerView list = activity.findViewById(R.id.layout_reception_container).findViewById(R.id.recycler_view);
        TestServer.await(() -> rowWith(list, "J10-B") != null);

        // Deleting J10-A moves J10-B into the first row, so the next tap checks that the action
        // applies to the tapped share rather than to whatever occupied that row before.
        Touch.tap(onScreen(list, "J10-A").findViewById(R.id.tv_delete));
        accept();
        TestServer.await(() -> rowWith(list, "J10-A") == null);

        // J10-B now sits in the first row.
        Touch.tap(onScreen(list, "J10-B").findViewById(R.id.tv_setting));
        accept();
        TestServer.await(() -> shown(rowWith(list, "J10-B"), R.id.tv_home));
        assertEquals("J10-B", DeviceHomePreference.getHomeSharedDeviceType(me.mid));
    }
}
