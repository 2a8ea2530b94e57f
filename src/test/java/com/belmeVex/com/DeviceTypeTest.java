/*
 * Robolectric tests for choosing a device model on DeviceTypeSelectorActivity. Before each test a
 * new account is signed in by writing a server-issued token and a small user JSON into MMKV.
 * choose picks an option, taps OK and returns the confirmation dialog; the tests then confirm it
 * and check whether the choice was saved to SPUtils under the mid and to MMKV SEL_TYPE, and that
 * MainActivity was opened. A home device saved beforehand through DeviceHomePreference decides
 * whether the choice is saved or a toast sends the user to the manager. The last test lists which
 * type strings isKnownSelectedType accepts.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.mvp.view.activity.device.DeviceTypeSelectorActivity;
import com.belmeVex.com.utils.DeviceHomePreference;
import com.belmeVex.com.utils.DeviceTypeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.server.Store;

/** The account's device model is chosen on DeviceTypeSelectorActivity and confirmed in its dialog. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTypeTest {

    private static int accounts;
    private String mid;

    @Before
    public void signIn() {
        TestServer.freshTabPages();
        Store.Account account = TestServer.account("j6-" + (++accounts) + "@example.com", "Secret123");
        mid = account.mid;
        // The token is stored with an "Authorization=" prefix in front of the value the store
        // issues for the account.
        MMKVHelper.getInstance().getDefault().encode("token",
                "Authorization=" + TestServer.get().store.issueToken(account));
        // Only mid and accountnumber are filled in; the rest of the user object stays at its Gson
        // defaults.
        LoginBean user = new LoginBean();
        user.data = new LoginBean.DataDTO();
        user.data.mid = account.mid;
        user.data.accountnumber = account.accountnumber;
        MMKVHelper.getInstance().getDefault().encode("user", new Gson().toJson(user));
    }

    /** Picks {@code optionId}, taps OK and returns the confirmation dialog shown. */
    private static DialogFragment choose(DeviceTypeSelectorActivity selector, int optionId) {
        TextView ok = selector.findViewById(R.id.dts_tvOKAction);
        // OK must be disabled before any model is picked; this checks the screen's starting state.
        assertFalse(ok.isEnabled());
        Touch.tap(selector.findViewById(optionId));
        assertTrue(selector.findViewById(optionId).isSelected());
        Touch.tap(ok);
        // The dialog is found by the tag it is shown under, and a missing dialog fails the test at
        // assertNotNull.
        DialogFragment dialog = (DialogFragment) selector.getSupportFragmentManager()
                .findFragmentByTag("SelectDeviceCommitDialog");
        assertNotNull(dialog);
        return dialog;
    }

    private static void assertMainOpened(DeviceTypeSelectorActivity selector) {
        // getNextStartedActivity removes the intent it returns, so each test can check for
        // MainActivity only once.
        Intent next = shadowOf(selector).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(selector.isFinishing());
    }

    @Test
    public void choosingAModelSavesItForTheUserAndOpensMain() {
        DeviceTypeSelectorActivity selector = Robolectric.setupActivity(DeviceTypeSelectorActivity.class);
        DialogFragment dialog = choose(selector, R.id.dts_device_type_j10_c);
        TextView model = dialog.requireView().findViewById(R.id.select_device_model);
        assertEquals(selector.getString(R.string.device_model_c), model.getText().toString());

        Touch.tap(dialog.requireView().findViewById(R.id.tvConfirm));
        // Moving the main looper clock on by 125 ms also runs work that was posted with a delay up
        // to that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(125));

        assertEquals("J10-C", SPUtils.getInstance().getString(mid));
        assertEquals("J10-C", MMKVHelper.getInstance().getDefault().decodeString("SEL_TYPE"));
        assertMainOpened(selector);
    }

    @Test
    public void aHomeDeviceOfAnotherModelKeepsTheStoredChoice() {
        // The last owned device is a J10-A, while the test chooses J10-C-4G, so the types differ.
        DeviceHomePreference.saveLastOwnDevice(mid, "J10-A", "J10A0001");
        DeviceTypeSelectorActivity selector = Robolectric.setupActivity(DeviceTypeSelectorActivity.class);
        DialogFragment dialog = choose(selector, R.id.dts_device_type_j10_c_4g);

        Touch.tap(dialog.requireView().findViewById(R.id.tvConfirm));
        // Plain idle is enough here: the toast and the start of MainActivity run without waiting
        // on the clock.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(selector.getString(R.string.home_switch_in_manager), ShadowToast.getTextOfLatestToast());
        // Nothing was saved: SPUtils returns an empty string for the missing key, and MMKV returns
        // null.
        assertEquals("", SPUtils.getInstance().getString(mid));
        assertNull(MMKVHelper.getInstance().getDefault().decodeString("SEL_TYPE"));
        assertMainOpened(selector);
    }

    @Test
    public void aSharedHomeDeviceOfTheSameModelLetsTheChoiceBeSaved() {
        // The shared home type wins over the last owned one; here it matches the choice.
        DeviceHomePreference.saveLastOwnDevice(mid, "J10-A", "J10A0001");
        DeviceHomePreference.saveHomeSharedDeviceType(mid, "J10-B");
        DeviceTypeSelectorActivity selector = Robolectric.setupActivity(DeviceTypeSelectorActivity.class);
        DialogFragment dialog = choose(selector, R.id.dts_device_type_j10_b);
        TextView model = dialog.requireView().findViewById(R.id.select_device_model);
        assertEquals(selector.getString(R.string.device_model_b), model.getText().toString());

        Touch.tap(dialog.requireView().findViewById(R.id.tvConfirm));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(125));

        assertEquals("J10-B", SPUtils.getInstance().getString(mid));
        assertEquals("J10-B", MMKVHelper.getInstance().getDefault().decodeString("SEL_TYPE"));
        assertMainOpened(selector);
    }

    @Test
    public void knownSelectedTypesAreTheFourModelsAndTheirAliases() {
        // Four models, with M50A and M50X accepted as aliases of J10-A and J10-B.
        for (String type : new String[] {"J10-A", "M50A", "J10-B", "M50X", "J10-C", "J10-C-4G"}) {
            assertTrue(type, DeviceTypeUtils.isKnownSelectedType(type));
        }
        // Legacy types, other spellings and nothing send the user to the selector.
        for (String type : new String[] {"vamAi-01", "vamAi-pro", "Rockipro", "k50", "j10-c", "J10C", "", null}) {
            // String.valueOf turns the null case into the text "null" for the assertion message.
            assertFalse(String.valueOf(type), DeviceTypeUtils.isKnownSelectedType(type));
        }
    }
}
