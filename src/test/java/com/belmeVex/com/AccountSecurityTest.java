/*
 * Robolectric tests drive the account security screens against a shared test server: changing the
 * password and closing the account. Each test starts from a new account with password abc123,
 * whose token and user record storeSignedIn writes into local storage, so the activities run as if
 * signed in. open taps a row, checks which activity was started and builds it from that intent.
 * type fills the three password fields, and signsIn replays the real sign-in screen to learn which
 * password the server now accepts. Results are checked in local storage, on the account object and
 * in server.store.
 */
package com.belmeVex.com;

import static com.belmeVex.com.AccountTabTest.click;
import static com.belmeVex.com.AccountTabTest.storeSignedIn;
import static com.belmeVex.com.AccountTabTest.storedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.view.activity.account.AccountSecuritySelectorActivity;
import com.belmeVex.com.mvp.view.activity.account.ChangePassActivity;
import com.belmeVex.com.mvp.view.activity.account.LogoffAccountActivity;
import com.belmeVex.com.mvp.view.activity.device.DeviceTypeSelectorActivity;
import com.belmeVex.com.mvp.view.activity.login.LoginSignInActivity;
import com.blankj.utilcode.util.EncryptUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.server.StandInServer;
import standin.server.Store;

/** Account security: change password (ChangePassActivity) and log off (LogoffAccountActivity). */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    private StandInServer server;
    private Store.Account account;

    @Before
    public void signIn() {
        server = TestServer.get();
        // System.nanoTime() makes the e-mail unique per test, so accounts made on the shared
        // server by earlier tests never collide with this one.
        account = TestServer.account("sec" + System.nanoTime() + "@example.com", "abc123");
        storeSignedIn(server, account);
        // Kept the way the app keeps the last sign-in password; the first test expects a password
        // change to remove it.
        MMKVHelper.getInstance().getDefault().encode("last_login_pwd", "abc123");
    }

    /**
     * Fails unless the tap started an activity of class expected, then returns that activity
     * created, started and resumed from the very intent the app sent, so extras such as the mid
     * arrive unchanged.
     */
    private static <T extends Activity> T open(Activity from, int row, Class<T> expected) {
        Touch.tap(from.findViewById(row));
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    /**
     * Setting text fires the screen's text watchers, so the tests read the error views and the
     * complete button's state right after this call without idling the looper.
     */
    private static void type(Activity screen, String oldPwd, String newPwd, String confirm) {
        ((TextView) screen.findViewById(R.id.cgp_etChangePwdOld)).setText(oldPwd);
        ((TextView) screen.findViewById(R.id.cgp_etChangePwdNew)).setText(newPwd);
        ((TextView) screen.findViewById(R.id.cgp_etChangePwdConfirm)).setText(confirm);
    }

    /** Signs in on LoginSignInActivity; true when it went on to the next screen. */
    private boolean signsIn(String password) {
        LoginSignInActivity login = Robolectric.buildActivity(LoginSignInActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_et_account)).setText(account.accountnumber);
        ((TextView) login.findViewById(R.id.login_et_pwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.login_privacy_check)).setChecked(true);
        // Captured before the tap so the wait below can tell a new toast, which means the attempt
        // was refused, from the one already showing.
        String before = ShadowToast.getTextOfLatestToast();
        Touch.tap(login.findViewById(R.id.login_tv_signIn));
        // Waits until the screen finishes or the latest toast is no longer the captured one;
        // either way, success is then read from isFinishing alone.
        TestServer.await(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != before);
        return login.isFinishing();
    }

    @Test
    public void changedPasswordIsTheOneThatSignsIn() {
        AccountSecuritySelectorActivity security = Robolectric.buildActivity(AccountSecuritySelectorActivity.class).setup().get();
        ChangePassActivity change = open(security, R.id.cl_update_password, ChangePassActivity.class);
        // The selector must pass the signed-in account's mid in the started intent.
        assertEquals(account.mid, change.getIntent().getStringExtra(ChangePassActivity.EXTRA_MID));

        type(change, "abc123", "newPass99", "newPass99");
        View complete = change.findViewById(R.id.chp_tvChangePwdCompleteAction);
        assertTrue(complete.isEnabled());
        click(complete);
        // The change request completes asynchronously; peek leaves the started intent queued, so
        // the read below still gets it.
        TestServer.await(() -> shadowOf(change).peekNextStartedActivity() != null);

        Intent signIn = shadowOf(change).getNextStartedActivity();
        assertEquals(LoginSignInActivity.class.getName(), signIn.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes sign-in replace the whole task, so the signed-in screens
        // cannot be reached with back.
        assertTrue((signIn.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(MMKVHelper.getInstance().getDefault().decodeString("user"));
        assertNull(MMKVHelper.getInstance().getDefault().decodeString("last_login_pwd"));
        // The server keeps the salted MD5 hex of the password, so an equal hash of newPass99
        // proves the server applied the change.
        assertEquals(EncryptUtils.encryptMD5ToString("newPass99", "PASSWORD_SALT_PLACEHOLDER"), account.password);

        // Both passwords are tried on the real sign-in screen: the old one must now be refused and
        // the new one accepted.
        assertFalse(signsIn("abc123"));
        assertTrue(signsIn("newPass99"));
    }

    @Test
    public void passwordChangeIsRefusedUntilTheInputsAgree() {
        // Built directly with the mid extra, skipping the selector, since only input validation is
        // checked here.
        ChangePassActivity change = Robolectric.buildActivity(ChangePassActivity.class,
                new Intent().putExtra(ChangePassActivity.EXTRA_MID, account.mid)).setup().get();
        View complete = change.findViewById(R.id.chp_tvChangePwdCompleteAction);
        View oldError = change.findViewById(R.id.cgp_tvOldPwdError);
        TextView newError = change.findViewById(R.id.cp_pwd_error);
        View confirmError = change.findViewById(R.id.cgp_tvConfirmPwdError);

        type(change, "wrong1", "newPass99", "newPass99");       // old password is not the signed-in one
        assertFalse(complete.isEnabled());
        assertEquals(View.VISIBLE, oldError.getVisibility());

        type(change, "abc123", "onlyletters", "onlyletters");  // needs letters and digits, 6-16
        assertFalse(complete.isEnabled());
        assertEquals(View.VISIBLE, newError.getVisibility());
        assertEquals(change.getString(R.string.changepass_error), newError.getText().toString());

        type(change, "abc123", "abc12", "abc12");              // too short
        assertFalse(complete.isEnabled());

        type(change, "abc123", "abc123", "abc123");            // same as the old one
        assertFalse(complete.isEnabled());
        assertEquals(change.getString(R.string.changepass_confirmhit1), newError.getText().toString());

        type(change, "abc123", "newPass99", "newPass98");      // confirmation differs
        assertFalse(complete.isEnabled());
        assertEquals(View.VISIBLE, confirmError.getVisibility());

        // Once every check passes, the button is enabled and all three error views are hidden
        // again, so errors clear rather than stay from earlier input.
        type(change, "abc123", "newPass99", "newPass99");
        assertTrue(complete.isEnabled());
        assertEquals(View.GONE, oldError.getVisibility());
        assertEquals(View.GONE, confirmError.getVisibility());
        assertEquals(View.GONE, newError.getVisibility());
    }

    @Test
    public void loggingOffRemovesTheAccountAndReturnsToSignIn() {
        AccountSecuritySelectorActivity security = Robolectric.buildActivity(AccountSecuritySelectorActivity.class).setup().get();
        LogoffAccountActivity logoff = open(security, R.id.cl_logoff_account, LogoffAccountActivity.class);

        ((CheckBox) logoff.findViewById(R.id.cb_never_use)).setChecked(true);
        Touch.tap(logoff.findViewById(R.id.btn_finish));
        // The confirmation dialog is tagged with the selector activity's simple name, not with the
        // log-off screen's.
        DialogFragment confirm = (DialogFragment) logoff.getSupportFragmentManager()
                .findFragmentByTag(AccountSecuritySelectorActivity.class.getSimpleName());
        Touch.tap(confirm.requireView().findViewById(R.id.tvConfirm));
        // Runs queued main-thread work, such as the dialog's dismissal, before the wait on the
        // server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Waits for both the server to drop the account and the success dialog to have a view,
        // because the dialog is shown only after the response.
        TestServer.await(() -> !server.store.accounts.containsKey(account.mid) && dialogShown(logoff));

        // Checks the lookup by account number as well, not only the map keyed by mid.
        assertTrue(server.store.accountByNumber(account.accountnumber) == null);
        DialogFragment done = (DialogFragment) logoff.getSupportFragmentManager().findFragmentByTag("");
        assertEquals(logoff.getString(R.string.logoff_success),
                ((TextView) done.requireView().findViewById(R.id.tv_default_content)).getText().toString());
        // Confirming the success dialog clears the stored user and starts sign-in.
        Touch.tap(done.requireView().findViewById(R.id.tv_default_sure));

        assertNull(storedUser());
        Intent signIn = shadowOf(logoff).getNextStartedActivity();
        assertEquals(LoginSignInActivity.class.getName(), signIn.getComponent().getClassName());
        // The removed account can no longer sign in with its password.
        assertFalse(signsIn("abc123"));
    }

    /**
     * True once the success dialog is added and its view created; a fragment that is found but not
     * yet laid out has no view.
     */
    private static boolean dialogShown(LogoffAccountActivity logoff) {
        Fragment done = logoff.getSupportFragmentManager().findFragmentByTag("");
        return done != null && done.getView() != null;
    }

    @Test
    public void logOffNeedsAReason() {
        LogoffAccountActivity logoff = Robolectric.buildActivity(LogoffAccountActivity.class).setup().get();
        View finish = logoff.findViewById(R.id.btn_finish);
        CheckBox other = logoff.findViewById(R.id.cb_other);
        TextView reason = logoff.findViewById(R.id.et_reason);

        // No reason is checked at first, so finish starts disabled.
        assertFalse(finish.isEnabled());
        other.setChecked(true);
        assertTrue(finish.isEnabled());
        assertEquals(View.VISIBLE, reason.getVisibility());
        // Unchecking other both hides the reason field and disables finish again.
        other.setChecked(false);
        assertFalse(finish.isEnabled());
        assertEquals(View.GONE, reason.getVisibility());

        // Text in the reason field alone, with other unchecked, does not enable finish.
        reason.setText("moving house");
        assertFalse(finish.isEnabled());
        reason.setText("");
        assertFalse(finish.isEnabled());
        // Nothing here reaches the server, so the account still exists.
        assertTrue(server.store.accounts.containsKey(account.mid));
    }
}
