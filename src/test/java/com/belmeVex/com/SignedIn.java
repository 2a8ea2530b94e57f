package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import standin.server.Store;

/** Helpers shared by the device tests: a signed-in account of a device model and the main screen. */
final class SignedIn {

    private static final AtomicInteger NEXT = new AtomicInteger();

    private SignedIn() {
    }

    /** A new account on the server stand-in, signed in on the app, with {@code type} as its model. */
    static Store.Account as(String type) {
        Store store = TestServer.get().store;
        Store.Account account = TestServer.account("dev" + NEXT.incrementAndGet() + "@example.com", "Secret123");
        MMKVHelper.getInstance().getDefault().encode("token", "Authorization=" + store.issueToken(account));
        LoginBean bean = new LoginBean();
        bean.data = new LoginBean.DataDTO();
        bean.data.mid = account.mid;
        bean.data.accountnumber = account.accountnumber;
        MMKVHelper.getInstance().getDefault().encode("user", new Gson().toJson(bean));
        SPUtils.getInstance().put(account.mid, type);
        Taps.enable();
        SPUtils.getInstance().put("isFirst", false);
        SPUtils.getInstance().put("isOne", false);
        return account;
    }

    /** Taps a view, then lets the main looper run (ButterKnife takes one tap per frame). */
    static void click(android.view.View view) {
        Touch.tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for the legacy home (DeviceFragment) to show its device check's reply: its layout
     * starts with both the bind and the enter controls visible, so neither alone says it came.
     */
    static void awaitLegacyHome(Activity main, boolean withDevice) {
        android.view.View enter = main.findViewById(R.id.mt_device_enter_action_container);
        android.view.View bind = main.findViewById(R.id.mt_device_bind_action_container);
        android.view.View shown = withDevice ? enter : bind;
        android.view.View hidden = withDevice ? bind : enter;
        TestServer.await(() -> shown.getVisibility() == android.view.View.VISIBLE
                && hidden.getVisibility() == android.view.View.GONE);
    }

    static MainActivity main() {
        return launch(MainActivity.class, null);
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        T activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T deviceTab(FragmentActivity main) {
        return (T) main.getSupportFragmentManager().findFragmentByTag("main_tab_device");
    }

    /** The next activity started by {@code from}, checked to be {@code expected}. */
    static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started after " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Like next, for an activity started once the clock has run on, 50 ms at a time. */
    static Intent awaitNext(Activity from, Class<?> expected) {
        Intent[] started = new Intent[1];
        TestServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return (started[0] = shadowOf(from).getNextStartedActivity()) != null;
        });
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** Taps {@code id} in the dialog of type {@code type} showing in {@code manager} (or its children). */
    static void tapInDialog(androidx.fragment.app.FragmentManager manager,
                            Class<? extends androidx.fragment.app.DialogFragment> type, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment dialog = findDialog(manager, type);
        assertNotNull("no " + type.getSimpleName() + " shown", dialog);
        android.view.View view = dialog.getView() != null ? dialog.getView().findViewById(id) : null;
        if (view == null) {
            view = dialog.getDialog().findViewById(id);
        }
        click(view);
    }

    /** The view {@code id} in the dialog of type {@code type} showing in {@code manager} (or its children). */
    static android.view.View inDialog(androidx.fragment.app.FragmentManager manager,
                                      Class<? extends androidx.fragment.app.DialogFragment> type, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment dialog = findDialog(manager, type);
        assertNotNull("no " + type.getSimpleName() + " shown", dialog);
        return dialog.getDialog().findViewById(id);
    }

    private static androidx.fragment.app.DialogFragment findDialog(androidx.fragment.app.FragmentManager manager,
                                                                   Class<? extends androidx.fragment.app.DialogFragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded() && !fragment.isRemoving()) {
                return (androidx.fragment.app.DialogFragment) fragment;
            }
            if (fragment.isAdded()) {
                androidx.fragment.app.DialogFragment inner = findDialog(fragment.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
