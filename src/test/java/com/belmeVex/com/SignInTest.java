/*
 * Drives LoginSignInActivity through its form against the test server. signIn fills the form and
 * taps the button, and awaitResult waits for either a started screen or a toast and returns the
 * intent or null. The tests check what a success stores in MMKV (the token, the user JSON, and the
 * remembered password in the getVam01Default store), which screen follows, how refusals map to
 * toasts, and that bad input is rejected on the screen itself. SignUpTest reuses signIn's helpers,
 * tap and assertToastOnClick.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.mvp.view.activity.device.DeviceTypeSelectorActivity;
import com.belmeVex.com.mvp.view.activity.login.LoginSignInActivity;
import com.belmeVex.com.utils.StringUtil;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;

/** Signing in on LoginSignInActivity against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void server() {
        TestServer.freshTabPages();
        TestServer.get();
    }

    /** Fills the form, ticks the privacy box (and "remember") and taps sign in. */
    static LoginSignInActivity signIn(String account, String password, boolean remember) {
        // setup runs create, start and resume, so the views exist and their listeners are
        // attached.
        LoginSignInActivity screen = Robolectric.buildActivity(LoginSignInActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.login_et_account)).setText(account);
        ((EditText) screen.findViewById(R.id.login_et_pwd)).setText(password);
        Touch.tap(screen.findViewById(R.id.login_privacy_check));
        // Remember is toggled only when its current state differs from the wanted one, because the
        // box may already be ticked.
        if (remember != ((CheckBox) screen.findViewById(R.id.login_remember_check)).isChecked()) {
            Touch.tap(screen.findViewById(R.id.login_remember_container));
        }
        // Sign in is enabled only with privacy ticked and valid fields; asserting it here catches
        // a tap that would be silently ignored.
        assertTrue(screen.findViewById(R.id.login_tv_signIn).isEnabled());
        Touch.tap(screen.findViewById(R.id.login_tv_signIn));
        return screen;
    }

    /** Waits for the reply: either the next screen or an error toast. */
    static Intent awaitResult(Activity screen) {
        // peekNextStartedActivity does not consume the intent, so getNextStartedActivity below
        // still returns it, or null when only a toast came.
        TestServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null
                || ShadowToast.getTextOfLatestToast() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void signInStoresSessionAndRemembersPassword() {
        Store.Account account = TestServer.account("13800000011", "abc123");
        LoginSignInActivity screen = signIn("13800000011", "abc123", true);

        Intent next = awaitResult(screen);
        // The latest toast is the failure message, so a refused sign-in reports the app's reason.
        assertNotNull(ShadowToast.getTextOfLatestToast(), next);
        assertEquals(DeviceTypeSelectorActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertTrue(MMKVHelper.getInstance().getDefault().decodeString("token").startsWith("Authorization="));
        LoginBean user = new Gson().fromJson(MMKVHelper.getInstance().getDefault().decodeString("user"), LoginBean.class);
        assertEquals("0000", user.getCode());
        assertEquals(account.mid, user.data.mid);
        // The remembered password is kept under the account number as its key, in a separate MMKV
        // store from the token.
        assertEquals("abc123", MMKVHelper.getInstance().getVam01Default().decodeString("13800000011"));

        // the next visit fills the remembered password in as the account is typed
        LoginSignInActivity again = Robolectric.buildActivity(LoginSignInActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.login_et_account)).setText("13800000011");
        // Typing the account alone fills the password field from that store and ticks remember.
        assertEquals("abc123", ((EditText) again.findViewById(R.id.login_et_pwd)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.login_remember_check)).isChecked());
    }

    @Test
    public void knownDeviceTypeOpensMainAndUnrememberedPasswordIsNotKept() {
        Store.Account account = TestServer.account("known@example.com", "abc123");
        // A device type stored under the account's mid in SPUtils makes sign-in open MainActivity
        // instead of the type selector.
        SPUtils.getInstance().put(account.mid, "J10-B");
        // A password stored beforehand shows that an unticked remember removes an existing entry,
        // not merely that it writes none.
        MMKVHelper.getInstance().getVam01Default().encode("known@example.com", "stale1");

        Intent next = awaitResult(signIn("known@example.com", "abc123", false));

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(MMKVHelper.getInstance().getVam01Default().decodeString("known@example.com"));
    }

    @Test
    public void serverRefusalShowsTheMessageForItsCode() {
        TestServer.account("13800000012", "abc123");

        LoginSignInActivity screen = signIn("13800000012", "abc999", false);
        // A null intent means no screen was started; the refusal came only as a toast.
        assertNull(awaitResult(screen));
        // The expected text comes from the app's own StringUtil mapping of the server code, so the
        // test follows that mapping rather than a fixed string.
        assertEquals(StringUtil.getErrorInfo(screen, "5215"), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // This number was never registered, which gives the second kind of refusal.
        screen = signIn("13800000013", "abc123", false);
        assertNull(awaitResult(screen));
        assertEquals(screen.getString(R.string.account_not_found), ShadowToast.getTextOfLatestToast());
        // After both refusals, no token was stored.
        assertNull(MMKVHelper.getInstance().getDefault().decodeString("token"));
    }

    @Test
    public void screenRefusesBadInputWithoutAsking() {
        LoginSignInActivity screen = Robolectric.buildActivity(LoginSignInActivity.class).setup().get();
        EditText account = screen.findViewById(R.id.login_et_account);
        EditText password = screen.findViewById(R.id.login_et_pwd);
        CheckBox privacy = screen.findViewById(R.id.login_privacy_check);

        account.setText("13800000014");
        password.setText("abc123");
        // With privacy unticked, the button stays disabled even though both fields are valid.
        assertFalse("privacy not agreed", screen.findViewById(R.id.login_tv_signIn).isEnabled());
        Touch.tap(privacy);
        assertTrue(screen.findViewById(R.id.login_tv_signIn).isEnabled());

        account.setText("12 3");
        // The account field drops spaces as they are typed.
        assertEquals("spaces are dropped", "123", account.getText().toString());
        // "123" is not an accepted account, so the button is disabled and assertToastOnClick
        // reaches it through performClick.
        assertFalse(screen.findViewById(R.id.login_tv_signIn).isEnabled());
        assertToastOnClick(screen, R.id.login_tv_signIn, screen.getString(R.string.sign_in_error_account));
        account.setText("");
        assertToastOnClick(screen, R.id.login_tv_signIn, screen.getString(R.string.sign_in_error_account));
        account.setText("a@b.cn");
        password.setText("");
        assertToastOnClick(screen, R.id.login_tv_signIn, screen.getString(R.string.toast_input_pwd));
        // None of the refusals started a screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Taps the button after the screens' 1 s double-tap guard (it reads the wall clock). A disabled
     * button takes no touch, so its own refusal is reached by a click.
     */
    static void tap(Activity screen, int button) {
        try {
            // Sleeping 1001 ms of real time clears the guard, since it reads the wall clock, which
            // the paused looper clock does not move.
            Thread.sleep(1001);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        View view = screen.findViewById(button);
        // Touch.tap sends touch events, which a disabled view ignores; performClick calls its
        // click listener directly.
        if (view.isEnabled()) {
            Touch.tap(view);
        } else {
            view.performClick();
        }
    }

    static void assertToastOnClick(Activity screen, int button, String expected) {
        ShadowToast.reset();
        tap(screen, button);
        // Running the posted work lets the toast appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }
}
