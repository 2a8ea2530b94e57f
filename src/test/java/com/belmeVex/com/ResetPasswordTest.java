/*
 * Resets a password across two screens. UpdatePwdActivity sends a code to an email or phone
 * account and checks what the user types back. CommitNewPwdActivity then takes the new password
 * twice and sends it. The tests read the code the server or SMSSDK issued, carry on with the
 * intent UpdatePwdActivity starts, and check the stored password, the sign-in result and the
 * toasts. askCode, enterCode and newPassword are the steps each test chains in that order, and
 * controller holds the current UpdatePwdActivity so that close can end it.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.view.activity.device.DeviceTypeSelectorActivity;
import com.belmeVex.com.mvp.view.activity.login.CommitNewPwdActivity;
import com.belmeVex.com.mvp.view.activity.login.LoginSignInActivity;
import com.belmeVex.com.mvp.view.activity.login.UpdatePwdActivity;
import com.belmeVex.com.utils.StringUtil;
import com.blankj.utilcode.util.EncryptUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.smssdk.SMSSDK;
import standin.server.AccountApi;

/** UpdatePwdActivity (code) then CommitNewPwdActivity (new password). */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    /**
     * Set by askCode. A later askCode replaces it, so a test that asks twice must destroy the
     * first screen itself.
     */
    private ActivityController<UpdatePwdActivity> controller;

    @Before
    public void server() {
        // Starts the test server before any screen sends a request.
        TestServer.get();
    }

    @After
    public void close() {
        // Null when a test never opens UpdatePwdActivity, as in the new-password-only test.
        if (controller != null) {
            controller.pause().stop().destroy(); // drops its SMSSDK handler
        }
    }

    private UpdatePwdActivity askCode(String account) {
        controller = Robolectric.buildActivity(UpdatePwdActivity.class).setup();
        UpdatePwdActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.up_etAccount)).setText(account);
        // Clears earlier toasts so an old one cannot satisfy the wait for the reply's toast.
        ShadowToast.reset();
        Touch.tap(screen.findViewById(R.id.up_tv_get_code));
        return screen;
    }

    /** Types the code and taps next; returns the CommitNewPwdActivity intent, or null. */
    private static Intent enterCode(UpdatePwdActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.up_etConfirmCode)).setText(code);
        ShadowToast.reset();
        SignInTest.tap(screen, R.id.up_tvNextAction);
        // Returns null when the code is refused, for example a wrong code, and the refusal shows
        // as a toast.
        return SignInTest.awaitResult(screen);
    }

    private static CommitNewPwdActivity newPassword(Intent intent, String password, String again) {
        // setup() runs create through resume, so the fields exist before setText is called on
        // them.
        CommitNewPwdActivity screen = Robolectric.buildActivity(CommitNewPwdActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.cp_etPassword)).setText(password);
        ((EditText) screen.findViewById(R.id.cp_etPwd)).setText(again);
        return screen;
    }

    @Test
    public void emailResetThenOnlyTheNewPasswordSignsIn() {
        TestServer.account("forgot@example.com", "old111");
        UpdatePwdActivity screen = askCode("forgot@example.com");
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // This is the code the server last issued for the account. The assert message carries the
        // toast, so a failed send shows its reason.
        String code = AccountApi.lastCode(TestServer.get(), "forgot@example.com");
        assertNotNull(ShadowToast.getTextOfLatestToast(), code);

        Intent commit = enterCode(screen, code);
        assertEquals(CommitNewPwdActivity.class.getName(), commit.getComponent().getClassName());
        assertEquals("forgot@example.com", commit.getStringExtra(CommitNewPwdActivity.EXTRA_ACCOUNT));

        // Stores a user entry, which a successful reset must clear, as the assertNull below
        // checks.
        MMKVHelper.getInstance().getDefault().encode("user", "{}");
        CommitNewPwdActivity commitScreen = newPassword(commit, "new222", "new222");
        ShadowToast.reset(); // awaitResult stops at any toast: only this reply's may count
        Touch.tap(commitScreen.findViewById(R.id.cp_tvConfirmAction));
        Intent login = SignInTest.awaitResult(commitScreen);
        assertEquals(commitScreen.getString(R.string.toast_change_sus), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginSignInActivity.class.getName(), login.getComponent().getClassName());
        assertNull(MMKVHelper.getInstance().getDefault().decodeString("user"));

        ShadowToast.reset();
        LoginSignInActivity old = SignInTest.signIn("forgot@example.com", "old111", false);
        assertNull(SignInTest.awaitResult(old));
        // The old password is refused with the message StringUtil gives for error "5215".
        assertEquals(StringUtil.getErrorInfo(old, "5215"), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset(); // else awaitResult returns at once on the refusal's toast
        Intent next = SignInTest.awaitResult(SignInTest.signIn("forgot@example.com", "new222", false));
        // The new password signs in and leads on to device type selection.
        assertEquals(DeviceTypeSelectorActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void phoneResetWithSmsCodeStoresTheNewPassword() {
        TestServer.account("13700000031", "old111");
        UpdatePwdActivity screen = askCode("13700000031");
        // A phone account goes through SMSSDK with country code "86", and the wait ends once a
        // code has been issued.
        TestServer.await(() -> SMSSDK.issuedCode("86", "13700000031") != null);

        Intent commit = enterCode(screen, SMSSDK.issuedCode("86", "13700000031"));
        assertEquals("13700000031", commit.getStringExtra(CommitNewPwdActivity.EXTRA_ACCOUNT));
        CommitNewPwdActivity commitScreen = newPassword(commit, "new333", "new333");
        ShadowToast.reset();
        Touch.tap(commitScreen.findViewById(R.id.cp_tvConfirmAction));
        SignInTest.awaitResult(commitScreen);

        // The stored password must equal the salted MD5 hex of the new one, compared without
        // regard to case.
        assertTrue(EncryptUtils.encryptMD5ToString("new333", "PASSWORD_SALT_PLACEHOLDER")
                .equalsIgnoreCase(TestServer.get().store.accountByNumber("13700000031").password));
    }

    @Test
    public void unknownAccountOrWrongCodeStopsTheReset() {
        askCode("nobody@example.com");
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // An unknown account gets the not-found toast, and the server issues it no code.
        assertEquals(controller.get().getString(R.string.account_not_found), ShadowToast.getTextOfLatestToast());
        assertNull(AccountApi.lastCode(TestServer.get(), "nobody@example.com"));
        // Destroyed here because the next askCode replaces controller.
        controller.pause().stop().destroy();

        TestServer.account("wrongcode@example.com", "old111");
        UpdatePwdActivity screen = askCode("wrongcode@example.com");
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        String code = AccountApi.lastCode(TestServer.get(), "wrongcode@example.com");
        // Picks a code that differs from the issued one: "111111" if the server issued "000000",
        // otherwise "000000".
        assertNull(enterCode(screen, "000000".equals(code) ? "111111" : "000000"));
        assertEquals(screen.getString(R.string.toast_code_wrong), ShadowToast.getTextOfLatestToast());

        controller.pause().stop().destroy(); // its code button takes no touch while it counts down

        // An empty account is refused before any request is sent, and "neither" is neither a phone
        // number nor an email.
        screen = askCode("");
        assertEquals(screen.getString(R.string.toast_input_account), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.up_etAccount)).setText("neither");
        SignInTest.assertToastOnClick(screen, R.id.up_tv_get_code, screen.getString(R.string.toast_right_phone_or_email));
    }

    @Test
    public void newPasswordScreenRefusesWeakOrUnequalPasswords() {
        Intent intent = new Intent().putExtra(CommitNewPwdActivity.EXTRA_ACCOUNT, "13700000032");
        // A letters-only password keeps confirm disabled and shows the error line.
        CommitNewPwdActivity screen = newPassword(intent, "abcdef", "abcdef");
        View confirm = screen.findViewById(R.id.cp_tvConfirmAction);
        assertFalse(confirm.isEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.commit_pwd_error).getVisibility());

        // Unequal passwords keep confirm disabled, and a click shows the not-the-same toast.
        screen = newPassword(intent, "abc123", "abc124");
        assertFalse(screen.findViewById(R.id.cp_tvConfirmAction).isEnabled());
        SignInTest.assertToastOnClick(screen, R.id.cp_tvConfirmAction, screen.getString(R.string.toast_pwd_not_the_same));

        // With no account in the intent, a click shows the code-expired toast and no screen is
        // started.
        screen = newPassword(new Intent(), "abc123", "abc123");
        assertFalse(screen.findViewById(R.id.cp_tvConfirmAction).isEnabled());
        SignInTest.assertToastOnClick(screen, R.id.cp_tvConfirmAction, screen.getString(R.string.toast_code_expire));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
