/*
 * Drives SignUpActivity in email or phone mode, chosen by a String extra keyed by String's simple
 * name. open builds a screen and keeps its controller, so close can destroy it after the test.
 * submit fills the code, password and nickname, taps sign up, and returns the started intent or
 * null. Email codes are read back from the server through AccountApi.lastCode and SMS codes
 * through SMSSDK.issuedCode. Correct codes must create the account and sign it in; taken accounts,
 * wrong codes and malformed input must not.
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
import android.view.View;
import android.widget.EditText;

import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.view.activity.device.DeviceTypeSelectorActivity;
import com.belmeVex.com.mvp.view.activity.login.LoginSignInActivity;
import com.belmeVex.com.mvp.view.activity.login.SignUpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.smssdk.SMSSDK;
import standin.server.AccountApi;
import standin.server.Store;

/** Creating an account on SignUpActivity (e-mail code or SMS code), then the automatic sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * Holds the current screen's controller. A test that opens a second screen destroys the first
     * itself, and close destroys whichever one is left.
     */
    private ActivityController<SignUpActivity> controller;

    @Before
    public void server() {
        TestServer.get();
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy(); // drops its SMSSDK handler
        }
    }

    private SignUpActivity open(String mode) {
        // The mode travels under the key "String", the simple name of String.
        Intent intent = new Intent().putExtra(String.class.getSimpleName(), mode);
        controller = Robolectric.buildActivity(SignUpActivity.class, intent).setup();
        return controller.get();
    }

    private static void type(SignUpActivity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Fills code, password and nickname, then taps sign up past the screen's 1 s double-tap guard. */
    private static Intent submit(SignUpActivity screen, String code) {
        type(screen, R.id.su_etConfirmCodePhone, code);
        type(screen, R.id.su_etPwdPhone, "abc123");
        type(screen, R.id.su_nickname_et, "Kitty");
        // Sign up is enabled only once the code, password and nickname all pass the screen's
        // checks.
        assertTrue(screen.findViewById(R.id.su_tvSignUp).isEnabled());
        ShadowToast.reset();
        // SignInTest.tap waits out the 1 s wall-clock guard before tapping.
        SignInTest.tap(screen, R.id.su_tvSignUp);
        return SignInTest.awaitResult(screen);
    }

    /**
     * One mode's fields at a time: its account field shows; the other mode's account field and code
     * button, and the second set of code and password fields, stay hidden.
     */
    private static void assertShowsOneMode(SignUpActivity screen, int account, int... otherMode) {
        assertTrue(screen.findViewById(account).isShown());
        for (int id : otherMode) {
            assertFalse(screen.getResources().getResourceEntryName(id), screen.findViewById(id).isShown());
        }
        // This second set of code and password fields is hidden in both modes.
        for (int id : new int[] {R.id.su_etConfirmCode, R.id.su_tv_get_code, R.id.su_etPwd}) {
            assertFalse(screen.getResources().getResourceEntryName(id), screen.findViewById(id).isShown());
        }
    }

    private static Store store() {
        return TestServer.get().store;
    }

    @Test
    public void emailSignUpWithMailedCodeSignsIn() {
        SignUpActivity screen = open("email");
        // In email mode, the phone account field and the phone code button are hidden.
        assertShowsOneMode(screen, R.id.su_etAccountemail, R.id.su_etAccountPhone, R.id.su_tv_get_code_phone);
        type(screen, R.id.su_etAccountemail, "new@example.com");
        Touch.tap(screen.findViewById(R.id.su_tv_get_code_email));
        // The code request ends in a toast, so waiting for one means the server has answered
        // before the code is read back.
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        String code = AccountApi.lastCode(TestServer.get(), "new@example.com");
        // A null code means none was issued; the toast text then explains why.
        assertNotNull(ShadowToast.getTextOfLatestToast(), code);

        Intent next = submit(screen, code);

        assertNotNull(ShadowToast.getTextOfLatestToast(), next);
        assertEquals(DeviceTypeSelectorActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(store().accountByNumber("new@example.com"));
        assertTrue(MMKVHelper.getInstance().getDefault().decodeString("token").startsWith("Authorization="));
        // The stored user JSON names the new address, which shows the automatic sign-in used the
        // new account.
        assertTrue(MMKVHelper.getInstance().getDefault().decodeString("user").contains("new@example.com"));
    }

    @Test
    public void emailSignUpKeepsTheNickname() {
        SignUpActivity screen = open("email");
        type(screen, R.id.su_etAccountemail, "named@example.com");
        Touch.tap(screen.findViewById(R.id.su_tv_get_code_email));
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull(submit(screen, AccountApi.lastCode(TestServer.get(), "named@example.com")));
        assertEquals("Kitty", store().accountByNumber("named@example.com").nickname);
    }

    @Test
    public void phoneSignUpFromSignInScreenWithSmsCodeSignsIn() {
        LoginSignInActivity login = Robolectric.buildActivity(LoginSignInActivity.class).setup().get();
        Touch.tap(login.findViewById(R.id.login_tv_signUp));
        // Advancing the clock 125 ms lets a delayed start of the sign-up screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(125));
        Intent intent = shadowOf(login).getNextStartedActivity();
        // The sign-in screen opens sign-up in phone mode.
        assertEquals("phone", intent.getStringExtra(String.class.getSimpleName()));
        // Building the screen from the started intent means the mode comes from the sign-in screen
        // itself.
        controller = Robolectric.buildActivity(SignUpActivity.class, intent).setup();
        SignUpActivity screen = controller.get();
        assertShowsOneMode(screen, R.id.su_etAccountPhone, R.id.su_etAccountemail, R.id.su_tv_get_code_email);

        type(screen, R.id.su_etAccountPhone, "13900000021");
        Touch.tap(screen.findViewById(R.id.su_tv_get_code_phone));
        // The test waits until the SMS SDK reports a code issued for this number.
        TestServer.await(() -> SMSSDK.issuedCode("86", "13900000021") != null);
        Intent next = submit(screen, SMSSDK.issuedCode("86", "13900000021"));

        assertNotNull(ShadowToast.getTextOfLatestToast(), next);
        assertEquals(DeviceTypeSelectorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Kitty", store().accountByNumber("13900000021").nickname);
        assertTrue(MMKVHelper.getInstance().getDefault().decodeString("token").startsWith("Authorization="));
    }

    @Test
    public void takenAccountsGetNoCode() {
        TestServer.account("taken@example.com", "abc123");                 // probe answered 5215
        TestServer.account("probe@example.com", "SIGN_UP_ACCOUNT_CHECK");  // probe answered 0000
        // Each account gets a new screen, and the controller is nulled after destruction so close
        // does not destroy it again.
        for (String taken : new String[] {"taken@example.com", "probe@example.com"}) {
            SignUpActivity screen = open("email");
            type(screen, R.id.su_etAccountemail, taken);
            ShadowToast.reset();
            Touch.tap(screen.findViewById(R.id.su_tv_get_code_email));
            TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(screen.getString(R.string.account_already_registered), ShadowToast.getTextOfLatestToast());
            // Being refused, the address must have received no code.
            assertNull(AccountApi.lastCode(TestServer.get(), taken));
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    @Test
    public void wrongCodesCreateNoAccount() {
        SignUpActivity screen = open("email");
        type(screen, R.id.su_etAccountemail, "wrong@example.com");
        Touch.tap(screen.findViewById(R.id.su_tv_get_code_email));
        TestServer.await(() -> AccountApi.lastCode(TestServer.get(), "wrong@example.com") != null);
        // The wrong code differs from the issued one: 111111 if the issued code is 000000,
        // otherwise 000000.
        assertNull(submit(screen, "000000".equals(AccountApi.lastCode(TestServer.get(), "wrong@example.com")) ? "111111" : "000000"));
        assertNull(store().accountByNumber("wrong@example.com"));
        controller.pause().stop().destroy();

        screen = open("phone");
        type(screen, R.id.su_etAccountPhone, "13900000022");
        Touch.tap(screen.findViewById(R.id.su_tv_get_code_phone));
        TestServer.await(() -> SMSSDK.issuedCode("86", "13900000022") != null);
        // The SMS path uses the same rule to pick a code that cannot match.
        String wrong = "000000".equals(SMSSDK.issuedCode("86", "13900000022")) ? "111111" : "000000";
        assertNull(submit(screen, wrong));
        // On the phone path, a mismatched SMS code shows the SMS error toast.
        assertEquals(screen.getString(R.string.toast_sms_send_err), ShadowToast.getTextOfLatestToast());
        // No account was created for the number.
        assertNull(store().accountByNumber("13900000022"));
    }

    @Test
    public void screenRefusesBadInput() {
        SignUpActivity screen = open("phone");
        View button = screen.findViewById(R.id.su_tvSignUp);
        type(screen, R.id.su_etAccountPhone, "13900000023");
        type(screen, R.id.su_etConfirmCodePhone, "123456");
        type(screen, R.id.su_nickname_et, "Kitty");
        // Each password is refused for a different reason: letters only, digits only, 4
        // characters, 17 characters, or a space. Each leaves the button disabled and shows the
        // error.
        for (String weak : new String[] {"abcdef", "123456", "ab12", "abc123abc123abc12", "abc 123"}) {
            type(screen, R.id.su_etPwdPhone, weak);
            assertFalse(weak, button.isEnabled());
            assertEquals(weak, View.VISIBLE, screen.findViewById(R.id.su_pwd_error).getVisibility());
        }
        // "abc123", six characters mixing letters and digits, passes.
        type(screen, R.id.su_etPwdPhone, "abc123");
        assertTrue(button.isEnabled());
        // The nicknames fail for a different reason each: 3 characters, a leading digit, or 21
        // characters.
        for (String badName : new String[] {"Kit", "1Kitty", "Kitty_is_far_too_long"}) {
            type(screen, R.id.su_nickname_et, badName);
            assertFalse(badName, button.isEnabled());
            assertEquals(badName, View.VISIBLE, screen.findViewById(R.id.su_nickname_hint_error).getVisibility());
        }

        // Ten digits, one short of the accepted number, so the phone code button refuses with a
        // toast.
        type(screen, R.id.su_etAccountPhone, "1390000002");
        SignInTest.assertToastOnClick(screen, R.id.su_tv_get_code_phone, screen.getString(R.string.toast_right_phone));
        controller.pause().stop().destroy();

        screen = open("email");
        type(screen, R.id.su_etAccountemail, "not-an-address");
        SignInTest.assertToastOnClick(screen, R.id.su_tv_get_code_email, screen.getString(R.string.toast_right_email_address));
        // No code was issued for the malformed address.
        assertNull(AccountApi.lastCode(TestServer.get(), "not-an-address"));
    }
}
