/*
 * Drives the start screens one at a time under Robolectric. Each screen is built from the intent
 * that the previous one recorded as started, read back from its shadow, so the chain of guide,
 * consent, guide again and sign-in is followed step by step. The first-start flags isFirst and
 * isOne in SPUtils decide which way GuideActivity goes: consent and the intro pages store them as
 * false, and a later start with both false goes straight to sign-in after a delay.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.belmeVex.com.mvp.view.activity.guide.GuideActivity;
import com.belmeVex.com.mvp.view.activity.guide.PrivaceActivity;
import com.belmeVex.com.mvp.view.activity.login.LoginSignInActivity;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The app's start: consent, the intro pages and the way to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs the activity through create, start, resume and visible; unlike SignedIn.launch, it does
     * not idle the main looper afterwards.
     */
    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Takes the next recorded start off the activity's shadow, so each call uses up one; fails if
     * none was recorded or if it targets another class.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started after " + activity.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * blankj's SPUtils keeps its instances, values and all, in a static map for the whole test
     * JVM: a test run before this one may have stored the flags of a later start.
     */
    @Before
    public void firstStartFlagsUnset() {
        SPUtils.getInstance().remove("isFirst");
        SPUtils.getInstance().remove("isOne");
    }

    @Test
    public void firstStartAsksConsentThenShowsIntroPagesThenSignIn() {
        // With both flags removed, the guide's first move is to the consent screen.
        GuideActivity guide = launch(GuideActivity.class, null);
        PrivaceActivity privacy = launch(PrivaceActivity.class, next(guide, PrivaceActivity.class));

        Touch.tap(privacy.findViewById(R.id.btn_privacy));
        assertFalse(SPUtils.getInstance().getBoolean("isFirst", true));
        VamApplication app = (VamApplication) privacy.getApplication();
        assertNotNull(app.rtcEngine());
        assertNotNull(app.rtmEngine());

        // The intro pages show only after consent, on a second GuideActivity built from the intent
        // the consent screen started.
        guide = launch(GuideActivity.class, next(privacy, GuideActivity.class));
        ViewPager2 pages = guide.findViewById(R.id.vp2_guide);
        assertEquals(3, pages.getAdapter().getItemCount());
        assertFalse(SPUtils.getInstance().getBoolean("isOne", true));

        Touch.tap(guide.findViewById(R.id.tvJump));
        Intent signIn = next(guide, LoginSignInActivity.class);
        assertEquals("Fake Choose", signIn.getStringExtra("content"));
        assertFalse(launch(LoginSignInActivity.class, signIn).isFinishing());
    }

    @Test
    public void laterStartWithoutStoredUserGoesToSignIn() {
        SPUtils.getInstance().put("isFirst", false);
        SPUtils.getInstance().put("isOne", false);
        GuideActivity guide = launch(GuideActivity.class, null);
        // Advances the paused main looper's clock 1125 ms so that posts due by then, the guide's
        // move to sign-in among them, run; the content extra tells this path from the intro's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1125));

        assertEquals("Guide", next(guide, LoginSignInActivity.class).getStringExtra("content"));
    }
}
