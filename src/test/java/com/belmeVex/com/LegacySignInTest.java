/*
 * Drives the older sign-in and sign-up chooser screens under Robolectric, typing and tapping
 * through the Touch and SignedIn helpers. It then checks the Intent each screen starts and the
 * keys left in the default MMKV store. The first two tests share those store keys: a remembered
 * sign-in writes is_remember_user, user_name and user_pwd, and the screen reads them back on its
 * next launch.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.mvp.view.activity.login.SignInActivity;
import com.belmeVex.com.mvp.view.activity.login.SignUpActivity;
import com.belmeVex.com.mvp.view.activity.login.SignUpSelectorActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older sign-in (SignInActivity) and sign-up chooser (SignUpSelectorActivity) LoginActivity opens. */
@RunWith(RobolectricTestRunner.class)
public class LegacySignInTest {

    @Test
    public void signInRemembersAccountAndOpensMain() {
        // The account is registered before the screen opens, so the sign-in request at the tap
        // matches a known phone number and password.
        TestServer.account("13800000077", "abc123");
        SignInActivity screen = SignedIn.launch(SignInActivity.class, null);
        ((EditText) screen.findViewById(R.id.etAccount)).setText("13800000077");
        ((EditText) screen.findViewById(R.id.etPwd)).setText("abc123");
        // Remember is ticked before Sign In, so the password is saved along with the token; the
        // user_pwd assertion at 42 depends on this order.
        Touch.tap(screen.findViewById(R.id.flRemember));
        Touch.tap(screen.findViewById(R.id.tvSignIn));

        // Sign-in finishes asynchronously, so this polls until the screen has started some
        // activity; only then does next() at 37 have an Intent to read.
        TestServer.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent main = SignedIn.next(screen, MainActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TASK set, the sign-in screen is not left beneath the main
        // screen.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        MMKV store = MMKVHelper.getInstance().getDefault();
        assertTrue(store.decodeString("token").startsWith("Authorization="));
        assertEquals("13800000077", store.decodeString("user_name"));
        assertEquals("abc123", store.decodeString("user_pwd"));

        // The next visit fills the remembered account in.
        SignInActivity again = SignedIn.launch(SignInActivity.class, null);
        // A fresh SignInActivity reads the same MMKV store, so its password field comes prefilled
        // from user_pwd.
        assertEquals("abc123", ((EditText) again.findViewById(R.id.etPwd)).getText().toString());
    }

    @Test
    public void turningRememberOffForgetsThePassword() {
        MMKV store = MMKVHelper.getInstance().getDefault();
        store.encode("is_remember_user", true); // what a remembered sign-in kept
        store.encode("user_name", "13800000078");
        store.encode("user_pwd", "abc123");
        // The screen opens in the remembered state these three keys describe, so the single tap at
        // 56 switches remember off rather than on.
        SignInActivity screen = SignedIn.launch(SignInActivity.class, null);
        Touch.tap(screen.findViewById(R.id.flRemember));
        assertFalse(store.decodeBool("is_remember_user"));
        // The "" default lets this pass whether the key was removed or emptied.
        assertEquals("", store.decodeString("user_pwd", ""));
    }

    @Test
    public void signUpChooserOpensSignUpInTheChosenMode() {
        SignUpSelectorActivity chooser = SignedIn.launch(SignUpSelectorActivity.class, null);
        // With no mode chosen, the OK action stays disabled.
        assertFalse(chooser.findViewById(R.id.sus_tvOKAction).isEnabled());
        // English system: the phone way is refused.
        Touch.tap(chooser.findViewById(R.id.sus_tv_content_phone_container));
        assertFalse(chooser.findViewById(R.id.sus_tvOKAction).isEnabled());

        Touch.tap(chooser.findViewById(R.id.sus_tv_content_email_container));
        Touch.tap(chooser.findViewById(R.id.sus_tvOKAction));
        // Idles the main looper 125 ms, the same wait LegalTextsTest uses after a tap, so a start
        // posted with that delay has run before next() reads it.
        SignedIn.idleFor(125);
        // The chosen mode reaches SignUpActivity as the extra keyed "String".
        assertEquals("email", SignedIn.next(chooser, SignUpActivity.class).getStringExtra("String"));
    }
}
