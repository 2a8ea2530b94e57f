/*
 * Drives LoginSignInActivity under Robolectric to reach the panorama dialog. tapLogo taps the logo
 * a given number of times, optionally spaced apart, idles the main looper and returns the dialog
 * shown most recently. The tests then pick a mode, fill the centre, radius and reference fields
 * and press the positive button. Afterwards they check what PanoramaPreferences holds: the enabled
 * flag and a FisheyeCalibration. Each test builds a fresh activity, and taps count only within a
 * time window, so the gap argument decides whether taps add up.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.view.activity.login.LoginSignInActivity;
import com.belmeVex.com.utils.video.FisheyeCalibration;
import com.belmeVex.com.utils.video.PanoramaPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The hidden panorama mode dialog behind the sign-in logo (PanoramaModeDialog). */
@RunWith(RobolectricTestRunner.class)
public class PanoramaDialogTest {

    /**
     * Returns null when no dialog has been shown, which lets callers assert that the taps opened
     * nothing.
     */
    private static AlertDialog tapLogo(LoginSignInActivity login, int times, long gapMs) {
        View logo = login.findViewById(R.id.iv_login_logo);
        for (int i = 0; i < times; i++) {
            if (gapMs > 0) {
                // Advances Robolectric's paused uptime clock by the gap so main-looper time moves
                // as well; the real sleep below covers the wall clock.
                SystemClock.sleep(gapMs);
                try {
                    Thread.sleep(gapMs); // the activity times the taps with System.currentTimeMillis
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            Touch.tap(logo);
        }
        // Taps post their work to the main looper. Idling runs it, so a dialog shown in response
        // exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void fiveQuickLogoTapsOpenTheDialogAndSavePanoramaMode() {
        LoginSignInActivity login = Robolectric.buildActivity(LoginSignInActivity.class).setup().get();
        // Five taps with no gap open the dialog.
        AlertDialog dialog = tapLogo(login, 5, 0);
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Normal mode is the checked choice when the dialog opens.
        assertEquals(R.id.mode_normal, ((RadioGroup) dialog.findViewById(R.id.panorama_modes)).getCheckedRadioButtonId());

        // Choosing panorama makes the centre and radius fields visible.
        Touch.tap(dialog.findViewById(R.id.mode_panorama));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.panorama_fields).getVisibility());
        ((EditText) dialog.findViewById(R.id.panorama_center_x)).setText("640");
        ((EditText) dialog.findViewById(R.id.panorama_center_y)).setText("360");
        ((EditText) dialog.findViewById(R.id.panorama_radius)).setText("360");
        // Confirming valid values stores them and dismisses the dialog; idling processes the
        // dismissal.
        Touch.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertTrue(PanoramaPreferences.isEnabled());
        FisheyeCalibration saved = PanoramaPreferences.calibration();
        assertEquals(640, saved.centerX);
        // With the reference spinner left untouched, centre 640, 360 and radius 360 are saved
        // against a 1280 x 720 reference.
        assertEquals(1280, saved.referenceWidth);
        assertEquals(720, saved.referenceHeight);
    }

    @Test
    public void anOffCentreLensIsSavedAtTheReferenceChosen() {
        LoginSignInActivity login = Robolectric.buildActivity(LoginSignInActivity.class).setup().get();
        AlertDialog dialog = tapLogo(login, 5, 0);
        Touch.tap(dialog.findViewById(R.id.mode_panorama));
        ((EditText) dialog.findViewById(R.id.panorama_center_x)).setText("100");
        ((EditText) dialog.findViewById(R.id.panorama_center_y)).setText("100");
        ((EditText) dialog.findViewById(R.id.panorama_radius)).setText("90");
        ((Spinner) dialog.findViewById(R.id.panorama_reference)).setSelection(2); // 1920 x 1080
        Touch.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        assertFalse(dialog.isShowing());
        FisheyeCalibration saved = PanoramaPreferences.calibration();
        // Centre 100 and radius 90 come back exactly as typed, paired with the reference chosen in
        // the spinner.
        assertEquals(100, saved.centerX);
        assertEquals(90, saved.radius);
        assertEquals(1920, saved.referenceWidth);
        assertEquals(1080, saved.referenceHeight);
    }

    @Test
    public void slowOrTooFewTapsOpenNothing() {
        LoginSignInActivity login = Robolectric.buildActivity(LoginSignInActivity.class).setup().get();
        // Four quick taps are one short of opening the dialog.
        assertNull(tapLogo(login, 4, 0));
        // the window restarts after 2 s, so a 5th tap then only counts as a first one
        assertNull(tapLogo(login, 1, 2100));
        // The single slow tap started a new count, so these three make four: still nothing.
        assertNull(tapLogo(login, 3, 0));
        // This is the fifth tap in the window and opens the dialog.
        assertNotNull(tapLogo(login, 1, 0));
    }

    @Test
    public void panoramaNeedsAWholePositiveRadiusAndSavesNothingUntilThen() {
        LoginSignInActivity login = Robolectric.buildActivity(LoginSignInActivity.class).setup().get();
        AlertDialog dialog = tapLogo(login, 5, 0);
        Touch.tap(dialog.findViewById(R.id.mode_panorama));
        EditText x = dialog.findViewById(R.id.panorama_center_x);
        EditText y = dialog.findViewById(R.id.panorama_center_y);
        EditText radius = dialog.findViewById(R.id.panorama_radius);

        x.setText("-1");
        y.setText("360");
        radius.setText("360");
        Touch.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // A negative centre puts the non-negative error on that field and the dialog stays open.
        assertEquals(login.getString(R.string.panorama_nonnegative_integer), String.valueOf(x.getError()));

        x.setText("640");
        // A zero radius is refused with the positive-integer error.
        radius.setText("0");
        Touch.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(login.getString(R.string.panorama_positive_integer), String.valueOf(radius.getError()));

        radius.setText("5000"); // no reference frame holds it
        Touch.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // A radius too large for every reference frame is reported in the preview text, not as a
        // field error.
        assertEquals(login.getString(R.string.panorama_reference_invalid),
                ((android.widget.TextView) dialog.findViewById(R.id.panorama_reference_preview)).getText().toString());

        // After three refused confirms the dialog is still open, panorama is off and no
        // calibration string has been written.
        assertTrue(dialog.isShowing());
        assertFalse(PanoramaPreferences.isEnabled());
        assertEquals("", MMKVHelper.getInstance().getDefault().decodeString(PanoramaPreferences.CALIBRATION_KEY, ""));
    }
}
