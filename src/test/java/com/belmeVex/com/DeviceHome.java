package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.mvp.view.activity.login.LoginSignInActivity;
import com.blankj.utilcode.util.SPUtils;
import com.tutk.IOTC.SdCard;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.Store;

/**
 * Steps the tests of the device pages share: an account with one J10-C camera on the server
 * stand-in, signed in through the app's sign-in screen, and the main screen with that camera as
 * the home device. The stand-in camera's SD card starts as SdCard.reset() leaves it.
 */
final class DeviceHome {

    static final String PASSWORD = "Secret123";
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private DeviceHome() {
    }

    /** Signs in a new account owning device deviceNo and returns the main screen, home shown. */
    static MainActivity signIn(String account, String deviceNo) {
        SdCard.of(deviceNo).reset();
        // The manual-command limiter is static and keyed to the looper clock, which each test
        // starts again: a window left by an earlier test would refuse this test's first commands.
        com.belmeVex.com.utils.ManualOperationRateLimiter.reset(
                com.belmeVex.com.utils.ManualOperationRateLimiter.DEVICE_MANUAL_IO_SCOPE);
        Store.Account owner = TestServer.account(account, PASSWORD);
        TestServer.get().store.addDevice(deviceNo, "J10-C", null, owner.mid);
        // The device type this account uses was chosen before.
        SPUtils.getInstance().put(owner.mid, "J10-C");

        LoginSignInActivity signIn = Robolectric.buildActivity(LoginSignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.login_et_account)).setText(account);
        ((EditText) signIn.findViewById(R.id.login_et_pwd)).setText(PASSWORD);
        ((CheckBox) signIn.findViewById(R.id.login_privacy_check)).setChecked(true);
        idle(1000);
        Touch.tap(signIn.findViewById(R.id.login_tv_signIn));
        TestServer.await(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        Intent main = shadowOf(signIn).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        OPEN.add(controller);
        MainActivity activity = controller.get();
        TestServer.await(() -> activity.findViewById(R.id.mt_device_playback) != null
                && activity.findViewById(R.id.mt_device_playback).getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Destroys the main screens signIn made (tests call it last): the account tab is one shared
     * fragment, and a later main screen cannot show it while an earlier one still holds it.
     */
    static void closeAll() {
        for (ActivityController<?> controller : OPEN) {
            controller.pause().stop().destroy();
        }
        OPEN.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Advances the main looper's clock (timers, the one-tap-a-second limit) and runs what is due. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The topmost page in R.id.content. */
    static Fragment top(MainActivity activity) {
        Fragment top = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.content && fragment.isAdded()) {
                top = fragment;
            }
        }
        assertNotNull(top);
        return top;
    }

    /** Taps a view, then lets a second pass (so the next tap is not taken as a double tap). */
    static void tap(View view) {
        assertNotNull(view);
        Touch.tap(view);
        shadowOf(Looper.getMainLooper()).idle();
        idle(1100);
    }
}
