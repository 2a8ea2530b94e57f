/*
 * Each test signs in a fresh account by writing its token and user JSON straight into MMKV, then
 * revokes that account's tokens in the server's store and drives the main looper to see how the
 * session ends. nextCheckScheduled infers that a check's reply was handled from the looper's last
 * scheduled task. reloginDialog finds the shown DefaultDialog. storedUser reads back the user
 * entry, whose becoming null marks the end of the session.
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
import android.os.SystemClock;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.mvp.view.activity.device.DeviceTypeSelectorActivity;
import com.belmeVex.com.mvp.view.activity.login.LoginSignInActivity;
import com.belmeVex.com.mvp.view.dialog.DefaultDialog;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.server.DeviceApi;
import standin.server.Store;

/**
 * While a screen is started the app checks the session every 10 s; a token the server no
 * longer accepts, or a login elsewhere reported by RTM, ends it through the re-login dialog. A
 * screen's own request that meets the revoked token ends it as well (BaseActivity.reStartLogin).
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private static int accounts;
    private Store.Account account;

    @Before
    public void signIn() {
        TestServer.freshTabPages();
        account = TestServer.account("j7-" + (++accounts) + "@example.com", "Secret123");
        // The token is stored with the same "Authorization=" prefix that a real sign-in writes.
        MMKVHelper.getInstance().getDefault().encode("token",
                "Authorization=" + TestServer.get().store.issueToken(account));
        LoginBean user = new LoginBean();
        user.data = new LoginBean.DataDTO();
        user.data.mid = account.mid;
        user.data.accountnumber = account.accountnumber;
        // The user JSON carries only mid and accountnumber, which is enough for the session check
        // to identify the account.
        MMKVHelper.getInstance().getDefault().encode("user", new Gson().toJson(user));
    }

    /** blankj's SPUtils outlives the test's application: leave no consent behind. */
    @After
    public void forgetConsent() {
        // Passing true makes the removal commit synchronously before the next test starts.
        SPUtils.getInstance().remove("isFirst", true);
    }

    /** A reply to the session check was handled: the next check is due about 10 s from now. */
    private static boolean nextCheckScheduled() {
        // A task scheduled at least 9 s past the current uptime is taken as the next 10 s check.
        // For example, at uptime 1 000 ms a task at 11 000 ms passes, because 11 000 ≥ 10 000.
        return shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis()
                >= SystemClock.uptimeMillis() + 9_000;
    }

    private static DefaultDialog reloginDialog(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only a dialog whose view has been created counts, so a DefaultDialog fragment
            // without a view yields null.
            if (fragment instanceof DefaultDialog && fragment.getView() != null) {
                return (DefaultDialog) fragment;
            }
        }
        return null;
    }

    private static String storedUser() {
        return MMKVHelper.getInstance().getDefault().decodeString("user");
    }

    @Test
    public void revokedTokenIsNoticedAtTheNextCheckAndSendsTheUserToSignIn() {
        DeviceTypeSelectorActivity screen = Robolectric.setupActivity(DeviceTypeSelectorActivity.class);
        // Revocation waits until the first check's reply is handled, so it lands between two
        // checks.
        TestServer.await(SessionTest::nextCheckScheduled);
        assertNull(reloginDialog(screen));

        TestServer.get().store.revokeTokens(account.mid);
        // Nine seconds stays short of the 10 s interval, so no check has run yet and no dialog may
        // show. The next second reaches the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertNull(reloginDialog(screen));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The check's request and reply take real time, so the test waits for the dialog instead
        // of asserting it at once.
        TestServer.await(() -> reloginDialog(screen) != null);

        DefaultDialog dialog = reloginDialog(screen);
        TextView content = dialog.requireView().findViewById(R.id.tv_default_content);
        assertEquals(screen.getString(R.string.toast_re_login), content.getText().toString());
        // Confirming the dialog must clear the stored user and start sign-in as a new, cleared
        // task.
        Touch.tap(dialog.requireView().findViewById(R.id.tv_default_sure));

        assertNull(storedUser());
        Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginSignInActivity.class.getName(), signIn.getComponent().getClassName());
        // Only these two flags are masked out, so any other flags on the intent do not affect the
        // assertion.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                signIn.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Test
    public void noCheckRunsWhileNoScreenIsStartedAndOneRunsAtOnceOnReturn() throws InterruptedException {
        ActivityController<DeviceTypeSelectorActivity> controller =
                Robolectric.buildActivity(DeviceTypeSelectorActivity.class).setup();
        TestServer.await(SessionTest::nextCheckScheduled);

        // Pausing and stopping leaves no started screen, so checks should stop.
        controller.pause().stop();
        TestServer.get().store.revokeTokens(account.mid);
        // Thirty seconds spans three check intervals. The real-time sleep and the final idle give
        // any reply time to arrive, and the stored user still being present shows that nothing
        // ended the session.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(storedUser());

        // Restarting the screen alone, with no clock advance here, must bring up the dialog.
        controller.start().resume();
        TestServer.await(() -> reloginDialog(controller.get()) != null);
    }

    @Test
    public void aScreenRequestWithTheRevokedTokenAlsoSendsTheUserToSignIn() {
        // A device bound to the account gives MainActivity a device to load and show.
        DeviceApi.bind(TestServer.get().store, "J7C0001", "J10-C", "J7C0001UID", account.mid);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        String id = main.getString(R.string.device_manager_id, "J7C0001");
        TextView status = main.findViewById(R.id.mt_device_status_text);
        // Waiting for the device id ensures the screen's first load completed with the still-valid
        // token.
        TestServer.await(() -> id.equals(status.getText().toString()));

        TestServer.get().store.revokeTokens(account.mid);
        // Tapping the status sends the screen's own request, which now carries the revoked token.
        Touch.tap(main.findViewById(R.id.mt_device_status));
        TestServer.await(main::isFinishing);

        // The presenter's own error toast follows at once; the re-login one was shown.
        assertTrue(ShadowToast.showedToast(main.getString(R.string.toast_re_login)));
        assertNull(storedUser());
        Intent signIn = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginSignInActivity.class.getName(), signIn.getComponent().getClassName());
        // This path shows a toast, clears the user and finishes the screen, with no re-login
        // dialog.
        assertNull(reloginDialog(main));
    }
}
