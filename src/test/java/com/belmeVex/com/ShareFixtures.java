package com.belmeVex.com;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.model.LoginBean;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import standin.server.DeviceApi;
import standin.server.Store;

/** Accounts, devices and screen helpers shared by the sharing and device-manager tests. */
final class ShareFixtures {

    private static final AtomicInteger NEXT = new AtomicInteger();

    private ShareFixtures() {
    }

    static Store store() {
        return TestServer.get().store;
    }

    /** A fresh account on the stand-in (unique per call; the server lives for the whole JVM). */
    static Store.Account account(String name) {
        Store.Account account = TestServer.account(name + NEXT.incrementAndGet() + "@example.com", "secret12");
        account.nickname = name;
        return account;
    }

    static String deviceNo(String prefix) {
        return prefix + NEXT.incrementAndGet();
    }

    static Store.Device device(String deviceNo, String type, Store.Account owner) {
        return DeviceApi.bind(store(), deviceNo, type, null, owner.mid);
    }

    /**
     * Stores the state a signed-in start leaves: consent given (so the app's SDKs are up), the
     * cookie token and the user JSON.
     */
    static void signIn(Store.Account account) {
        SPUtils.getInstance().put("isFirst", false);
        ((VamApplication) RuntimeEnvironment.getApplication()).onPrivacyConsentGranted();
        String token = store().issueToken(account);
        MMKVHelper.getInstance().getDefault().encode("token", "Authorization=" + token);
        LoginBean bean = new LoginBean();
        bean.data = new LoginBean.DataDTO();
        bean.data.mid = account.mid;
        bean.data.accountnumber = account.accountnumber;
        bean.data.nickname = account.nickname;
        MMKVHelper.getInstance().getDefault().encode("user", new Gson().toJson(bean));
    }

    /** Lays the list out so its rows exist as views. */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }

    /** The shown row holding a text view whose text contains {@code text}, or null. */
    static View rowWith(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static View requireRow(RecyclerView list, String text) {
        View row = rowWith(list, text);
        assertNotNull("no row showing " + text, row);
        return row;
    }

    /**
     * The row showing {@code text} where the screen itself lays it out (rowWith's layout is not the
     * window's), scrolled into the list's sight, for a finger's tap.
     */
    static View onScreen(RecyclerView list, String text) {
        int position = list.getChildAdapterPosition(requireRow(list, text));
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("row showing " + text + " not laid out", row);
        return row;
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Presses a button of the dialog shown last. */
    static void press(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        ((AlertDialog) dialog).getButton(which).performClick();
    }

    static void accept() {
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** The first EditText under {@code root}, or null. */
    static EditText editText(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into the dialog shown last. */
    static void type(String text) {
        editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText(text);
    }
}
