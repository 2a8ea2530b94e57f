// Stand-in for MobSDK (com.mob; not served: the SDK comes only through its maker's Gradle plugin
// and repository). Records the user's answer to the privacy policy; the stand-in SMSSDK sends no
// code after a refusal.
package com.mob;

import android.os.Handler;
import android.os.Looper;

public class MobSDK {
    private static volatile Boolean policyGranted;

    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(null));
        }
    }

    /** The last policy answer submitted: TRUE, FALSE, or null when none was submitted. */
    public static Boolean policyGrantResult() {
        return policyGranted;
    }
}
