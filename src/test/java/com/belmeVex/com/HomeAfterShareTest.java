/*
 * Runs NewDevicePresenter.checkAll against the server's Store through a view that records each
 * result as one line of text, and reads the latest line after every call. The test walks one share
 * through pending, accepted and removed. After each step it checks which device list the home
 * receives and what DeviceHomePreference and the MMKV selected device number keep.
 */
package com.belmeVex.com;

import static com.belmeVex.com.ShareFixtures.account;
import static com.belmeVex.com.ShareFixtures.device;
import static com.belmeVex.com.ShareFixtures.deviceNo;
import static com.belmeVex.com.ShareFixtures.signIn;
import static com.belmeVex.com.ShareFixtures.store;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.contract.NewDeviceContract;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.meijiadevice.CheckModel;
import com.belmeVex.com.mvp.model.UnbindModel;
import com.belmeVex.com.mvp.persenter.NewDevicePresenter;
import com.belmeVex.com.utils.DeviceHomePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.server.ShareApi;
import standin.server.Store;

/**
 * The rule the sharing screens rest on: the home shows an accepted share put on the home screen
 * (status 1) while there is one, and the owned device otherwise (pending or removed shares don't
 * count).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAfterShareTest {

    /** What the home screen was given to show last: "own:<numbers>" or "shared:<numbers>". */
    private final List<String> shown = new ArrayList<>();

    /**
     * Records home results, empty homes, errors and token failures. The unbind callbacks record
     * nothing because this test never unbinds.
     */
    private final NewDeviceContract.View home = new NewDeviceContract.View() {
        @Override
        public void checkAllSus(Context context, CheckModel own, CheckModel shared) {
            // For example, "own:X shared:" when only the owned list has a device.
            shown.add(numbers("own", own) + " " + numbers("shared", shared));
        }

        @Override
        public void unbindSus(Context context, UnbindModel model) {
        }

        @Override
        public void unbindSharedSus(Context context, Base model) {
        }

        @Override
        public void showEmptyHome(boolean isEmpty) {
            shown.add("empty");
        }

        // Errors are recorded too, so a failed check still ends resolve's wait and its message
        // appears in the assertion.
        @Override
        public void showError(int errorCode, String errorMsg) {
            shown.add("error " + errorMsg);
        }

        @Override
        public void inTokenError() {
            shown.add("token");
        }
    };

    /**
     * Joins device numbers with no separator, so a bare "shared:" means an empty list.
     */
    private static String numbers(String label, CheckModel model) {
        StringBuilder text = new StringBuilder(label + ":");
        for (CheckModel.DataBean device : model.getData()) {
            text.append(device.getDeviceNo());
        }
        return text.toString();
    }

    private String resolve(NewDevicePresenter presenter, String mid) {
        int before = shown.size();
        presenter.checkAll(RuntimeEnvironment.getApplication(), mid);
        // Waits for a new entry by count rather than content, so a result identical to the
        // previous one still ends the wait.
        TestServer.await(() -> shown.size() > before);
        return shown.get(shown.size() - 1);
    }

    @Test
    public void homeFollowsAnAcceptedShareAndReturnsToTheOwnedDeviceWhenItIsRemoved() {
        TestServer.get();
        Store.Account me = account("home");
        Store.Account friend = account("lender");
        String own = deviceNo("OWN");
        device(own, "J10-C", me);
        String lent = deviceNo("LNT");
        device(lent, "J10-A", friend);
        signIn(me);
        NewDevicePresenter presenter = new NewDevicePresenter();
        presenter.attachView(home);

        assertEquals("own:" + own + " shared:", resolve(presenter, me.mid));
        // The owned device is kept both as the account's last own device and as the selected
        // device number.
        assertEquals(own, DeviceHomePreference.getLastOwnDeviceNo(me.mid));
        assertEquals(own, MMKVHelper.getInstance().getDefault().decodeString("SELECTED_DEVICE_NO"));

        // A share created with state "0" does not count, so the home stays on the owned device.
        Store.Share share = ShareApi.share(store(), lent, friend.mid, me.mid, "0");
        assertEquals("own:" + own + " shared:", resolve(presenter, me.mid));

        // Accepting sets both fields to "1" directly in the Store. The next check then delivers
        // the shared device alone, with an empty owned list.
        share.ackState = "1";
        share.status = "1";
        assertEquals("own: shared:" + lent, resolve(presenter, me.mid));
        // The shared device's type is kept for this account.
        assertEquals("J10-A", DeviceHomePreference.getHomeSharedDeviceType(me.mid));

        store().shares.remove(share.id);
        // Once the share is gone, the home returns to the owned device and the kept type is
        // cleared to an empty string.
        assertEquals("own:" + own + " shared:", resolve(presenter, me.mid));
        assertEquals("", DeviceHomePreference.getHomeSharedDeviceType(me.mid));
        presenter.detachView();
    }
}
