/*
 * Checks that the consent screen's two clickable spans and the sign-in screen's two links start
 * AgreementActivity and PrivacyPolicyActivity. It then checks that each of those screens loads its
 * URL resource into its WebView and finishes on back. opened idles 125 ms after a click and takes
 * the next started activity. That take removes the recorded start, so consecutive calls each see
 * only the newest one.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.belmeVex.com.mvp.view.activity.account.AgreementActivity;
import com.belmeVex.com.mvp.view.activity.guide.PrivaceActivity;
import com.belmeVex.com.mvp.view.activity.guide.PrivacyPolicyActivity;
import com.belmeVex.com.mvp.view.activity.login.LoginSignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The agreement and privacy links of the consent and sign-in screens, and the two text screens. */
@RunWith(RobolectricTestRunner.class)
public class LegalTextsTest {

    /** The activity started 125 ms after the tap. */
    private static String opened(Activity from) {
        // Advances the looper's clock 125 ms, enough for a start posted with that delay to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(125));
        // getNextStartedActivity consumes the recorded Intent, so the call at 237 reads the
        // privacy start, not the agreement one again.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static void assertShowsUrl(Class<? extends Activity> type, int webView, int url) {
        // Built with an empty Intent, so the URL can only come from the string resource.
        Activity screen = Robolectric.buildActivity(type, new Intent()).setup().get();
        WebView page = screen.findViewById(webView);
        // The page must have loaded exactly the resource string, for example
        // R.string.registration_url_meijia for the agreement screen.
        assertEquals(screen.getString(url), shadowOf(page).getLastLoadedUrl());
        Touch.tap(screen.findViewById(R.id.iv_back));
        // Tapping iv_back must finish the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void consentAndSignInLinksOpenTheTexts() {
        PrivaceActivity consent = Robolectric.buildActivity(PrivaceActivity.class).setup().get();
        TextView text = consent.findViewById(R.id.tv_privacy_content);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two spans; the order checked below has index 0 as the agreement and index 1 as
        // the privacy policy.
        assertEquals(2, links.length);
        links[0].onClick(text);
        assertEquals(AgreementActivity.class.getName(), opened(consent));
        links[1].onClick(text);
        assertEquals(PrivacyPolicyActivity.class.getName(), opened(consent));

        // The sign-in screen offers the same two texts through plain views instead of spans.
        LoginSignInActivity signIn = Robolectric.buildActivity(LoginSignInActivity.class).setup().get();
        Touch.tap(signIn.findViewById(R.id.ls_tv_registration));
        assertEquals(AgreementActivity.class.getName(), opened(signIn));
        Touch.tap(signIn.findViewById(R.id.ls_tv_privacy));
        assertEquals(PrivacyPolicyActivity.class.getName(), opened(signIn));

        assertShowsUrl(AgreementActivity.class, R.id.webView_agreement, R.string.registration_url_meijia);
        assertShowsUrl(PrivacyPolicyActivity.class, R.id.webView_privacy_policy, R.string.privacy_policy_url_meijia);
    }
}
