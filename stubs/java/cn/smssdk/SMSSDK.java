// Stand-in for SMSSDK (cn.smssdk; not served, an SMS sign-in service that can't be reached here).
// getVerificationCode issues a random six-digit code for the (country, phone) pair, logs it and
// keeps it (issuedCode lets a test read it), then tells the registered EventHandlers; a
// submitVerificationCode with that code completes, anything else fails with a Throwable. As in the
// real SDK, no code is sent after the privacy policy was refused through MobSDK. Handlers are
// called on the main looper.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mob.MobSDK;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMSSDK {
    private static final String TAG = "SMSSDK";

    public static final int RESULT_ERROR = 0;
    public static final int RESULT_COMPLETE = -1;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final List<EventHandler> HANDLERS = new ArrayList<>();
    private static final Map<String, String> ISSUED = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private SMSSDK() {
    }

    public static void registerEventHandler(EventHandler handler) {
        if (handler == null) return;
        synchronized (HANDLERS) {
            if (!HANDLERS.contains(handler)) HANDLERS.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        synchronized (HANDLERS) {
            HANDLERS.remove(handler);
        }
    }

    public static void getVerificationCode(String country, String phone, String tempCode,
                                           OnSendMessageHandler listener) {
        if (listener != null && listener.onSendMessage(country, phone)) {
            Log.i(TAG, "sending to +" + country + " " + phone + " stopped by OnSendMessageHandler");
            return;
        }
        issue(tempCode, country, phone);
    }

    public static void getVerificationCode(String tempCode, String country, String phone) {
        issue(tempCode, country, phone);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String issued;
        synchronized (ISSUED) {
            issued = ISSUED.get(key(country, phone));
        }
        if (issued != null && issued.equals(code)) {
            synchronized (ISSUED) {
                ISSUED.remove(key(country, phone));
            }
            HashMap<String, Object> data = new HashMap<>();
            data.put("country", country);
            data.put("phone", phone);
            dispatch(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
        } else {
            String reason = issued == null ? "no code was issued for this number" : "wrong verification code";
            dispatch(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable(reason));
        }
    }

    /** The code last issued for (country, phone) and not yet used, or null. */
    public static String issuedCode(String country, String phone) {
        synchronized (ISSUED) {
            return ISSUED.get(key(country, phone));
        }
    }

    private static void issue(String tempCode, String country, String phone) {
        if (Boolean.FALSE.equals(MobSDK.policyGrantResult())) {
            dispatch(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR,
                    new Throwable("privacy policy was not granted"));
            return;
        }
        if (phone == null || phone.trim().isEmpty() || country == null || country.trim().isEmpty()) {
            dispatch(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, new Throwable("phone number missing"));
            return;
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        synchronized (ISSUED) {
            ISSUED.put(key(country, phone), code);
        }
        Log.i(TAG, "verification code for +" + country + " " + phone + " (template " + tempCode + "): " + code);
        // false: the number was not verified without a code ("smart" verification).
        dispatch(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
    }

    private static String key(String country, String phone) {
        return (country == null ? "" : country.trim()) + "|" + (phone == null ? "" : phone.trim());
    }

    private static void dispatch(int event, int result, Object data) {
        List<EventHandler> targets;
        synchronized (HANDLERS) {
            targets = new ArrayList<>(HANDLERS);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (EventHandler h : targets) {
                h.afterEvent(event, result, data);
            }
        });
    }
}
