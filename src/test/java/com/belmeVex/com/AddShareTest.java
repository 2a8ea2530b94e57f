/*
 * Walks the owner's share screen against TestServer's store: search another account by its account
 * number, confirm a share with a remark, then reopen the screen to rename that share and delete it
 * from the sent list. ShareFixtures supplies the accounts, the device, the sign-in and the dialog
 * helpers, and the assertions read the store's shares directly, so each step on screen is checked
 * against what the server holds.
 */
package com.belmeVex.com;

import static com.belmeVex.com.ShareFixtures.accept;
import static com.belmeVex.com.ShareFixtures.account;
import static com.belmeVex.com.ShareFixtures.device;
import static com.belmeVex.com.ShareFixtures.deviceNo;
import static com.belmeVex.com.ShareFixtures.onScreen;
import static com.belmeVex.com.ShareFixtures.rowWith;
import static com.belmeVex.com.ShareFixtures.signIn;
import static com.belmeVex.com.ShareFixtures.store;
import static com.belmeVex.com.ShareFixtures.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belmeVex.com.mvp.view.activity.share.AddShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.Store;

/** The owner finds another account, shares a device with a remark, renames and withdraws it. */
@RunWith(RobolectricTestRunner.class)
public class AddShareTest {

    private static AddShareActivity open(String deviceNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddShareActivity.class)
                .putExtra("deviceNo", deviceNo).putExtra("canShare", true);
        // setup runs create, start and resume, so the screen has already sent its sent-list
        // request when this returns.
        AddShareActivity activity = Robolectric.buildActivity(AddShareActivity.class, intent).setup().get();
        return activity;
    }

    /**
     * Scans every share in the store for this device and friend; the first match wins, and null
     * means nothing was sent.
     */
    private static Store.Share sentShare(String deviceNo, Store.Account friend) {
        for (Store.Share share : store().shares.values()) {
            if (share.deviceNo.equals(deviceNo) && share.friendMid.equals(friend.mid)) {
                return share;
            }
        }
        return null;
    }

    @Test
    public void shareWithRemarkThenRenameAndDeleteFromTheSentList() {
        // Called first so the server and its store exist before the fixtures add accounts and the
        // device to it.
        TestServer.get();
        Store.Account me = account("owner");
        Store.Account friend = account("guest");
        String deviceNo = deviceNo("CAM");
        device(deviceNo, "J10-C", me);
        signIn(me);

        AddShareActivity activity = open(deviceNo);
        // The empty text shows before the sent list's reply too; the list is hidden once it came.
        TestServer.await(() -> activity.findViewById(R.id.tv_sent_share_empty).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.recycler_sent_shares).getVisibility() == View.GONE);
        ((EditText) activity.findViewById(R.id.et_account)).setText(friend.accountnumber);
        Touch.tap(activity.findViewById(R.id.btn_search));
        // The result layout appears only after the search reply, so the account text is read only
        // once that has arrived.
        TestServer.await(() -> activity.findViewById(R.id.layout_result).getVisibility() == View.VISIBLE);
        assertEquals(friend.accountnumber, ((TextView) activity.findViewById(R.id.tv_user_account)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_remark)).setText("Neighbour");
        Touch.tap(activity.findViewById(R.id.btn_confirm));
        // Confirming finishes the screen once the share is made, so its finishing marks the moment
        // the store can be read.
        TestServer.await(activity::isFinishing);
        Store.Share share = sentShare(deviceNo, friend);
        assertNotNull(share);
        // An ackState of 0 is the pending state the reopened screen shows.
        assertEquals("0", share.ackState);
        assertEquals("Neighbour", share.friendNote);

        // Opened again, the screen lists the share (pending) under its remark.
        AddShareActivity again = open(deviceNo);
        RecyclerView sent = again.findViewById(R.id.recycler_sent_shares);
        // rowWith stays null until the sent list's reply has added a row under this remark.
        TestServer.await(() -> rowWith(sent, "Neighbour") != null);
        Touch.tap(onScreen(sent, "Neighbour").findViewById(R.id.tv_note));
        type("Pal");
        accept();
        TestServer.await(() -> rowWith(sent, "Pal") != null);
        // The share read earlier is the same object in the store, so the rename shows on it
        // without a second lookup.
        assertEquals("Pal", share.friendNote);

        Touch.tap(onScreen(sent, "Pal").findViewById(R.id.tv_setting));
        accept();
        TestServer.await(() -> again.findViewById(R.id.tv_sent_share_empty).getVisibility() == View.VISIBLE);
        // Deleting removes the share from the store by id, not just from the list on screen.
        assertFalse(store().shares.containsKey(share.id));
    }
}
