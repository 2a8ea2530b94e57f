/*
 * Sorts device type strings into capability groups and display names, and keeps the selected type
 * in two stores: SPUtils keyed by the login mid, and a global "SEL_TYPE" entry in MMKV. Readers
 * fall back to "J10-C" when nothing is stored. syncSelectedDeviceType overwrites both stores when
 * a backend type differs from the local one. syncSelectedDeviceModelFromCheckStatus feeds it the
 * MODEL field of a JSON status string for the logged-in user.
 */
package com.belmeVex.com.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.belmeVex.com.R;
import com.belmeVex.com.VamApplication;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.model.LoginBean;

import org.json.JSONObject;

public final class DeviceTypeUtils {

    private DeviceTypeUtils() {
    }

    public static boolean isKnownSelectedType(String deviceType) {
        // Seven strings are recognized; comparisons start from the literal, so null simply returns
        // false.
        return isJ10A(deviceType) || isJ10B(deviceType) || "J10-C".equals(deviceType) || "J10-C-4G".equals(deviceType);
    }

    public static boolean isJ10A(String deviceType) {
        return "J10-A".equals(deviceType) || "M50A".equals(deviceType);
    }

    public static boolean isJ10B(String deviceType) {
        return "J10-B".equals(deviceType) || "M50X".equals(deviceType) || "Meijia".equals(deviceType);
    }

    public static boolean isJ10BPlaybackUnsupportedType(String deviceType) {
        return isJ10B(deviceType);
    }

    public static boolean supportsRecharge(String deviceType) {
        return !isJ10A(deviceType);
    }

    /**
     * Only the A and B groups lack playback, so "J10-C", "J10-C-4G" and any unknown type pass.
     */
    public static boolean supportsPlayback(String deviceType) {
        return !isJ10A(deviceType) && !isJ10BPlaybackUnsupportedType(deviceType);
    }

    public static String getCurrentLoginSelectedDeviceType() {
        LoginBean loginBean = Utils.getLoginNews();
        // Uses the per-user store when a login mid exists, otherwise the global entry.
        if (loginBean != null && loginBean.data != null && !TextUtils.isEmpty(loginBean.data.mid)) {
            return getSelectedDeviceType(loginBean.data.mid);
        }
        return getGlobalSelectedDeviceType();
    }

    public static String getGlobalSelectedDeviceType() {
        String selectedType = MMKVHelper.getInstance().getDefault().decodeString("SEL_TYPE");
        return TextUtils.isEmpty(selectedType) ? "J10-C" : selectedType;
    }

    public static String getSelectedDeviceType(String mid) {
        if (TextUtils.isEmpty(mid)) {
            return "J10-C";
        }
        String selectedType = SPUtils.getInstance().getString(mid);
        return TextUtils.isEmpty(selectedType) ? "J10-C" : selectedType;
    }

    public static boolean syncSelectedDeviceType(String mid, String backendDeviceType,
                                                 String tag, String source) {
        if (TextUtils.isEmpty(mid)) {
            Log.w(tag, "DeviceTypeSync skipped: missing mid, backendType=" + backendDeviceType + ", reason=" + source);
            return false;
        }
        if (TextUtils.isEmpty(backendDeviceType)) {
            Log.w(tag, "DeviceTypeSync skipped: empty backend type, mid=" + mid + ", reason=" + source);
            return false;
        }

        String localDeviceType = getSelectedDeviceType(mid);
        // With nothing stored locally, the fallback "J10-C" means a backend "J10-C" counts as a
        // match and nothing is written; true is returned only when the stores change.
        if (backendDeviceType.equals(localDeviceType)) {
            Log.i(tag, "DeviceTypeSync matched: type=" + backendDeviceType + ", mid=" + mid + ", reason=" + source);
            return false;
        }

        // Both stores are written so per-user and global readers agree after the sync.
        SPUtils.getInstance().put(mid, backendDeviceType);
        MMKVHelper.getInstance().getDefault().encode("SEL_TYPE", backendDeviceType);
        Log.i(tag, "DeviceTypeSync updated: local=" + localDeviceType
                + ", backend=" + backendDeviceType
                + ", mid=" + mid
                + ", reason=" + source);
        return true;
    }

    public static void syncSelectedDeviceModelFromCheckStatus(String status, String tag) {
        if (TextUtils.isEmpty(status)) {
            return;
        }

        String text = status.trim();
        // This quick shape check skips building a JSONObject for non-JSON status text; any parse
        // failure is still caught below.
        if (!text.startsWith("{") || !text.endsWith("}") || !text.contains("\"MODEL\"")) {
            return;
        }

        try {
            JSONObject json = new JSONObject(text);
            // A missing or whitespace-only MODEL trims to "" and stops the sync.
            String model = json.optString("MODEL", "").trim();
            if (TextUtils.isEmpty(model)) {
                return;
            }

            LoginBean loginBean = Utils.getLoginNews();
            if (loginBean == null || loginBean.data == null || TextUtils.isEmpty(loginBean.data.mid)) {
                Log.w(tag, "CHECK_STATUS MODEL sync skipped: missing login mid, model=" + model);
                return;
            }

            syncSelectedDeviceType(loginBean.data.mid, model, tag, "CHECK_STATUS MODEL");
        } catch (Exception e) {
            Log.w(tag, "CHECK_STATUS MODEL sync parse failed", e);
        }
    }

    public static String getDisplayDeviceName(Context context, String deviceType) {
        if (isJ10A(deviceType)) {
            return context.getString(R.string.device_model_a);
        }
        if (isJ10BPlaybackUnsupportedType(deviceType)) {
            return context.getString(R.string.device_model_b);
        }
        if ("J10-C".equals(deviceType)) {
            return context.getString(R.string.device_model_c);
        }
        if ("J10-C-4G".equals(deviceType)) {
            return context.getString(R.string.device_model_c_4g);
        }
        // Types outside the known groups are shown as their raw string.
        return deviceType;
    }

    public static void showUnsupportedFeatureToast() {
        // Uses the application context and the current login's selected type.
        showUnsupportedFeatureToast(VamApplication.getContext(), getCurrentLoginSelectedDeviceType());
    }

    public static void showUnsupportedFeatureToast(Context context, String deviceType) {
        ToastUtils.showToast(context.getString(R.string.device_type_not_support_feature,
                getDisplayDeviceName(context, deviceType)));
    }
}
