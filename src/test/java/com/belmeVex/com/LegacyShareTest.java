/*
 * Seeds accounts, cameras and shares in the Store, signs in, stores the account's model under its
 * mid in SPUtils and opens ShareActivity, whose isReception extra picks received or given shares.
 * The first test finds a friend by account number, confirms the share and deletes it with a swipe.
 * The second renames the sharer of a received camera and opens its live video. The third recreates
 * the screen while the rename dialog is showing and checks that the dialog still validates names.
 * Rows are found by their text and revealed with a synthetic left swipe, and each server round
 * trip is waited for with TestServer.await.
 */
package com.belmeVex.com;

import static com.belmeVex.com.ShareFixtures.account;
import static com.belmeVex.com.ShareFixtures.device;
import static com.belmeVex.com.ShareFixtures.deviceNo;
import static com.belmeVex.com.ShareFixtures.onScreen;
import static com.belmeVex.com.ShareFixtures.rowWith;
import static com.belmeVex.com.ShareFixtures.signIn;
import static com.belmeVex.com.ShareFixtures.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belmeVex.com.mvp.view.activity.device.VideoActivity;
import com.belmeVex.com.mvp.view.activity.share.ShareActivity;
import com.belmeVex.com.mvp.view.activity.share.ShareFindActivity;
import com.belmeVex.com.mvp.view.activity.share.ShareUserActivity;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.server.MiscApi;
import standin.server.ShareApi;
import standin.server.Store;

/** Sharing a legacy vamAi-01 camera over the v1 API, and opening or renaming a received one. */
@RunWith(RobolectricTestRunner.class)
public class LegacyShareTest {

    /**
     * Advances the main looper by the given time, running delayed posts such as animations and
     * fragment commits.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger's swipe to the left across the row, which slides its buttons in. */
    private static View swipeOpen(View row) {
        // Starts 10 px inside the row's right edge at half its height. These are window
        // coordinates because the events are dispatched from the root view.
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() - 10;
        float y = at[1] + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Twelve events: DOWN at i = 0, then ten MOVEs of 20 px each, then UP at i = 11 at the
        // last x. The finger travels 200 px left over 110 ms.
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i * 10, action, x - Math.min(i, 10) * 20, y, 0);
            row.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        // Lets the row's buttons finish sliding in before the caller taps one.
        idle(300);
        return row;
    }

    /**
     * The tests pass true to list shares the signed-in account received and false to list those it
     * gave.
     */
    private static ActivityController<ShareActivity> openShares(boolean reception) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("isReception", reception);
        return Robolectric.buildActivity(ShareActivity.class, intent).setup();
    }

    /**
     * Returns the first share in the Store with that device number, or null. Each test keeps at
     * most one share per camera.
     */
    private static Store.Share shareOf(String deviceNo) {
        for (Store.Share share : store().shares.values()) {
            if (share.deviceNo.equals(deviceNo)) {
                return share;
            }
        }
        return null;
    }

    @Test
    public void findAnAccountShareTheCameraThenDeleteTheShare() {
        TestServer.get();
        Store.Account me = account("legacy");
        Store.Account friend = account("buddy");
        String camera = deviceNo("K10");
        device(camera, "Rockipro", me);
        signIn(me);
        // The account's model is stored under its mid, and the application is also told the
        // selected camera.
        SPUtils.getInstance().put(me.mid, "vamAi-01");
        ((VamApplication) RuntimeEnvironment.getApplication()).setDeviceno(camera);

        ActivityController<ShareActivity> shares = openShares(false);
        RecyclerView list = shares.get().findViewById(R.id.rvDatas);
        Touch.tap(shares.get().findViewById(R.id.sl_iv_share_action));
        // The share action starts ShareFindActivity. Its intent is then launched by hand, as each
        // following screen is.
        Intent find = SignedIn.awaitNext(shares.get(), ShareFindActivity.class);

        ShareFindActivity finder = Robolectric.buildActivity(ShareFindActivity.class, find).setup().get();
        ((EditText) finder.findViewById(R.id.sf_etAccount)).setText(friend.accountnumber);
        Touch.tap(finder.findViewById(R.id.sf_tv_complete));
        Intent user = SignedIn.awaitNext(finder, ShareUserActivity.class);
        // A found account goes on to the confirm screen carrying its mid, and the finder closes.
        assertEquals(friend.mid, user.getStringExtra("user_mid"));
        assertTrue(finder.isFinishing());

        ShareUserActivity confirm = Robolectric.buildActivity(ShareUserActivity.class, user).setup().get();
        Touch.tap(confirm.findViewById(R.id.su_tvOKAction));
        // Confirming finishes the screen once the share exists, and the new share is already
        // accepted ("1").
        TestServer.await(confirm::isFinishing);
        Store.Share share = shareOf(camera);
        assertNotNull(share);
        assertEquals(friend.mid, share.friendMid);
        assertEquals("1", share.ackState);

        // Pausing and resuming refetches the list, which now includes the friend's row.
        shares.pause().resume();
        TestServer.await(() -> rowWith(list, "buddy") != null);
        // The swipe reveals Delete. Once it is tapped, the row disappears and the share leaves the
        // Store.
        Touch.tap(swipeOpen(onScreen(list, "buddy")).findViewById(R.id.tvDelete));
        TestServer.await(() -> rowWith(list, "buddy") == null);
        assertFalse(store().shares.containsKey(share.id));
    }

    @Test
    public void renameTheSharerOfAReceivedCameraAndOpenIt() {
        TestServer.get();
        Store.Account me = account("viewer");
        Store.Account friend = account("lender");
        String camera = deviceNo("K10");
        device(camera, "Rockipro", friend);
        // The friend's camera is shared to this account already accepted, so the received list
        // shows it.
        Store.Share share = ShareApi.share(store(), camera, friend.mid, me.mid, "1");
        signIn(me);
        SPUtils.getInstance().put(me.mid, "vamAi-01");

        ShareActivity activity = openShares(true).get();
        RecyclerView list = activity.findViewById(R.id.rvDatas);
        TestServer.await(() -> rowWith(list, camera) != null);

        // The modify button opens UpdateFriendNameDialog, and the short idle commits its fragment
        // transaction.
        Touch.tap(swipeOpen(onScreen(list, camera)).findViewById(R.id.tv_modify));
        idle(10);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UpdateFriendNameDialog");
        ((EditText) dialog.requireView().findViewById(R.id.etNameNew)).setText("Aunt May");
        Touch.tap(dialog.requireView().findViewById(R.id.tvConfirm));
        // The confirmed name reaches the server and the list reloads. The same Store share object
        // records it as the receiver's note.
        idle(200);
        TestServer.await(() -> rowWith(list, "Aunt May") != null);
        assertEquals("Aunt May", share.recNote);

        // Tapping the camera's picture opens live video marked as a share, after a "zrtalive"
        // message has been sent to that camera.
        Touch.tap(onScreen(list, camera).findViewById(R.id.ivDeviceContent));
        Intent video = SignedIn.awaitNext(activity, VideoActivity.class);
        assertEquals(camera, video.getStringExtra("video"));
        assertTrue(video.getBooleanExtra("isShare", false));
        assertEquals("zrtalive", MiscApi.messagesSent(TestServer.get(), camera).get(0).msg);
    }

    @Test
    public void theRenameDialogComesBackWithItsRuleWhenTheScreenIsRecreated() {
        TestServer.get();
        Store.Account me = account("lender");
        Store.Account friend = account("buddy");
        String camera = deviceNo("K50");
        device(camera, "vamAi-pro", me);
        ShareApi.share(store(), camera, me.mid, friend.mid, "1");
        signIn(me);
        // Here the signed-in model is vamAi-pro, and the dialog's name check below is asserted for
        // that model.
        SPUtils.getInstance().put(me.mid, "vamAi-pro");

        ActivityController<ShareActivity> shares = openShares(false);
        RecyclerView list = shares.get().findViewById(R.id.rvDatas);
        TestServer.await(() -> rowWith(list, "buddy") != null);
        Touch.tap(swipeOpen(onScreen(list, "buddy")).findViewById(R.id.tv_modify));
        idle(10);

        // As after a rotation: the framework builds the dialog anew, and it keeps the sharer's rule.
        shares.recreate();
        // After recreation, the dialog is found again by its tag and is showing.
        DialogFragment dialog = (DialogFragment) shares.get().getSupportFragmentManager().findFragmentByTag("UpdateFriendNameDialog");
        assertNotNull(dialog);
        assertTrue(dialog.requireDialog().isShowing());
        View view = dialog.requireView();
        ((EditText) view.findViewById(R.id.etNameNew)).setText("Aunt May");
        // The first name shows the error tip and the second hides it, so validation still runs in
        // the rebuilt dialog.
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_validate_tip_error).getVisibility());
        ((EditText) view.findViewById(R.id.etNameNew)).setText("阿姨");
        assertEquals(View.GONE, view.findViewById(R.id.tv_validate_tip_error).getVisibility());
    }
}
