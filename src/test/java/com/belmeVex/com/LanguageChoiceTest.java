/*
 * Drives ChooseLanguageActivity and then LoginActivity by taps, checking toasts, stored values and
 * the intents each tap starts. Confirming without a choice only shows a toast. Choosing a language
 * stores a value under "sever" and opens the login page, whose login and create buttons stay
 * disabled until the agreement tick is tapped.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.view.activity.account.AgreementActivity;
import com.belmeVex.com.mvp.view.activity.login.ChooseLanguageActivity;
import com.belmeVex.com.mvp.view.activity.login.LoginActivity;
import com.belmeVex.com.mvp.view.activity.login.SignInActivity;
import com.belmeVex.com.mvp.view.activity.login.SignUpSelectorActivity;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The language choice, then LoginActivity, the older flow's entry page. */
@RunWith(RobolectricTestRunner.class)
public class LanguageChoiceTest {

    @Test
    public void chosenLanguageIsStoredAndLoginPageOpens() {
        Taps.enable();
        ChooseLanguageActivity choose = SignedIn.launch(ChooseLanguageActivity.class, null);
        // Opening the chooser is enough to set the "used" flag.
        assertTrue(MMKVHelper.getInstance().getDefault().decodeBool("used"));
        // English system: the cen/een pair is shown.
        assertEquals(View.VISIBLE, choose.findViewById(R.id.iv_unChoose_cen).getVisibility());
        assertEquals(View.INVISIBLE, choose.findViewById(R.id.iv_unChoose_ccn).getVisibility());

        Touch.tap(choose.findViewById(R.id.tv_chooseL_sure));
        // Confirming with nothing chosen shows a toast and starts no new screen.
        assertEquals(choose.getString(R.string.chooseplz), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(choose).getNextStartedActivity());

        // Tapping een and then cen leaves only cen chosen, as the next two checks show.
        Touch.tap(choose.findViewById(R.id.iv_unChoose_een));
        Touch.tap(choose.findViewById(R.id.iv_unChoose_cen));
        assertEquals(View.VISIBLE, choose.findViewById(R.id.iv_Choose_cen).getVisibility());
        assertEquals(View.INVISIBLE, choose.findViewById(R.id.iv_Choose_een).getVisibility());
        Touch.tap(choose.findViewById(R.id.tv_chooseL_sure));

        assertEquals("zh", SPUtils.getInstance().getString("sever"));
        Intent login = SignedIn.next(choose, LoginActivity.class);
        // The login page is told it came from the chooser, and the chooser finishes.
        assertEquals("Choose", login.getStringExtra("content"));
        assertTrue(choose.isFinishing());

        LoginActivity page = SignedIn.launch(LoginActivity.class, login);
        // Both buttons stay disabled until the agreement image is tapped.
        assertFalse(page.findViewById(R.id.tv_login_login).isEnabled());
        assertFalse(page.findViewById(R.id.tv_login_create).isEnabled());
        Touch.tap(page.findViewById(R.id.ivAgree));
        Touch.tap(page.findViewById(R.id.tv_login_login));
        SignedIn.next(page, SignInActivity.class);
        Touch.tap(page.findViewById(R.id.tv_login_create));
        SignedIn.next(page, SignUpSelectorActivity.class);
        Touch.tap(page.findViewById(R.id.tv_login_agree));
        SignedIn.next(page, AgreementActivity.class);
        // The back control finishes the login page itself.
        Touch.tap(page.findViewById(R.id.tv_login_black));
        assertTrue(page.isFinishing());
    }
}
