package com.belmeVex.com.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.belmeVex.com.VamApplication;

/**
 * Short toasts on the application context. Callable from any thread: off the main thread the
 * toast is posted to the main looper. A new toast cancels the one still showing, so quick
 * repeated errors do not queue up one after another.
 */
public class ToastUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Only touched on the main thread.
     */
    private static Toast currentToast;

    private ToastUtils() {
    }

    /**
     * Shows the string resource. The text is resolved when the toast is shown, so it follows the
     * app's current language.
     */
    public static void showToast(@StringRes final int resId) {
        runOnMain(() -> {
            Context context = VamApplication.getContext();
            if (context == null) {
                return;
            }
            show(context, context.getString(resId));
        });
    }

    /**
     * Shows the text as is. Null or empty text shows nothing, so an error without a message does
     * not pop an empty bubble.
     */
    public static void showToast(final CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        runOnMain(() -> {
            Context context = VamApplication.getContext();
            if (context == null) {
                return;
            }
            show(context, text);
        });
    }

    private static void show(Context context, CharSequence text) {
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        currentToast.show();
    }

    private static void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN_HANDLER.post(action);
        }
    }
}
