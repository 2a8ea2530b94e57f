/*
 * Keeps each user's home-screen device choice in MMKV storage keyed by mid: the last owned device
 * type and number, a shared device type, a "selection cleared" flag, and a timed baseline of
 * device numbers. Saving an owned or shared device removes the cleared flag, and
 * clearHomeSelection sets it after removing the other selection keys. The baseline and its start
 * time are written together by beginNewDeviceHomeSelection and stay valid for 30 minutes. Reads
 * that find them expired also delete them. Every method returns early, or returns false, "" or an
 * empty set, when mid is empty.
 */
package com.belmeVex.com.utils;

import android.text.TextUtils;

import com.belmeVex.com.datastore.mmkv.MMKVHelper;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class DeviceHomePreference {

    private static final String LAST_OWN_DEVICE_TYPE = "last_own_device_type";
    private static final String LAST_OWN_DEVICE_NO = "last_own_device_no";
    private static final String HOME_SHARED_DEVICE_TYPE = "home_shared_device_type";
    private static final String PENDING_NEW_DEVICE_BASELINE = "pending_new_device_baseline";
    private static final String PENDING_NEW_DEVICE_TIME = "pending_new_device_time";
    private static final String HOME_SELECTION_CLEARED = "home_selection_cleared";
    /**
     * 30 × 60 × 1000 = 1,800,000 ms; the long literal makes the final product a long.
     */
    private static final long PENDING_NEW_DEVICE_TIMEOUT_MS = 30 * 60 * 1000L;

    private DeviceHomePreference() {
    }

    public static void saveLastOwnDevice(String mid, String deviceType, String deviceNo) {
        // All three values are required, so a partial save never leaves type and number out of
        // step.
        if (TextUtils.isEmpty(mid) || TextUtils.isEmpty(deviceType) || TextUtils.isEmpty(deviceNo)) {
            return;
        }
        MMKVHelper.getInstance().getUserDefault(mid).encode(LAST_OWN_DEVICE_TYPE, deviceType);
        MMKVHelper.getInstance().getUserDefault(mid).encode(LAST_OWN_DEVICE_NO, deviceNo);
        // A new selection cancels an earlier clearHomeSelection, so isHomeSelectionCleared reports
        // false again.
        MMKVHelper.getInstance().getUserDefault(mid).removeValueForKey(HOME_SELECTION_CLEARED);
    }

    public static boolean isHomeSelectionCleared(String mid) {
        if (TextUtils.isEmpty(mid)) {
            return false;
        }
        return MMKVHelper.getInstance().getUserDefault(mid).decodeBool(HOME_SELECTION_CLEARED, false);
    }

    public static void clearHomeSelection(String mid) {
        if (TextUtils.isEmpty(mid)) {
            return;
        }
        MMKVHelper.getInstance().getUserDefault(mid).removeValueForKey(LAST_OWN_DEVICE_NO);
        MMKVHelper.getInstance().getUserDefault(mid).removeValueForKey(LAST_OWN_DEVICE_TYPE);
        clearHomeSharedDevice(mid);
        clearPendingNewDeviceHomeSelection(mid);
        // The flag is written last, after every other key is gone; the getters return "" both
        // after a clear and when nothing was ever saved, so only this flag tells the two apart.
        MMKVHelper.getInstance().getUserDefault(mid).encode(HOME_SELECTION_CLEARED, true);
    }

    public static String getLastOwnDeviceType(String mid) {
        if (TextUtils.isEmpty(mid)) {
            return "";
        }
        return MMKVHelper.getInstance().getUserDefault(mid).decodeString(LAST_OWN_DEVICE_TYPE, "");
    }

    public static String getLastOwnDeviceNo(String mid) {
        if (TextUtils.isEmpty(mid)) {
            return "";
        }
        return MMKVHelper.getInstance().getUserDefault(mid).decodeString(LAST_OWN_DEVICE_NO, "");
    }

    public static void saveHomeSharedDeviceType(String mid, String deviceType) {
        if (TextUtils.isEmpty(mid) || TextUtils.isEmpty(deviceType)) {
            return;
        }
        MMKVHelper.getInstance().getUserDefault(mid).encode(HOME_SHARED_DEVICE_TYPE, deviceType);
        MMKVHelper.getInstance().getUserDefault(mid).removeValueForKey(HOME_SELECTION_CLEARED);
    }

    public static void clearHomeSharedDevice(String mid) {
        if (TextUtils.isEmpty(mid)) {
            return;
        }
        MMKVHelper.getInstance().getUserDefault(mid).removeValueForKey(HOME_SHARED_DEVICE_TYPE);
    }

    public static String getHomeSharedDeviceType(String mid) {
        if (TextUtils.isEmpty(mid)) {
            return "";
        }
        return MMKVHelper.getInstance().getUserDefault(mid).decodeString(HOME_SHARED_DEVICE_TYPE, "");
    }

    public static void beginNewDeviceHomeSelection(String mid, Collection<String> deviceNos) {
        if (TextUtils.isEmpty(mid) || deviceNos == null) {
            return;
        }
        // Joins the numbers with commas and skips empty entries, so ["A1", "", "B2"] is stored as
        // "A1,B2"; an empty collection stores "".
        StringBuilder baseline = new StringBuilder();
        for (String deviceNo : deviceNos) {
            if (TextUtils.isEmpty(deviceNo)) {
                continue;
            }
            if (baseline.length() > 0) {
                baseline.append(',');
            }
            baseline.append(deviceNo);
        }
        MMKVHelper.getInstance().getUserDefault(mid).encode(PENDING_NEW_DEVICE_BASELINE, baseline.toString());
        // This timestamp starts the 30-minute window checked by both readers below.
        MMKVHelper.getInstance().getUserDefault(mid).encode(PENDING_NEW_DEVICE_TIME, System.currentTimeMillis());
    }

    public static Set<String> getPendingNewDeviceBaseline(String mid) {
        Set<String> result = new HashSet<>();
        if (TextUtils.isEmpty(mid)) {
            return result;
        }
        long startTime = MMKVHelper.getInstance().getUserDefault(mid).decodeLong(PENDING_NEW_DEVICE_TIME, 0);
        // A missing time reads as 0 and counts as expired; a baseline started 31 minutes ago gives
        // 1,860,000 > 1,800,000 and is deleted before the empty set is returned.
        if (startTime <= 0 || System.currentTimeMillis() - startTime > PENDING_NEW_DEVICE_TIMEOUT_MS) {
            clearPendingNewDeviceHomeSelection(mid);
            return result;
        }

        String baseline = MMKVHelper.getInstance().getUserDefault(mid).decodeString(PENDING_NEW_DEVICE_BASELINE, "");
        if (TextUtils.isEmpty(baseline)) {
            return result;
        }
        // Splits the stored text back into a set, dropping empty pieces and collapsing duplicates.
        for (String deviceNo : baseline.split(",")) {
            if (!TextUtils.isEmpty(deviceNo)) {
                result.add(deviceNo);
            }
        }
        return result;
    }

    public static boolean hasPendingNewDeviceHomeSelection(String mid) {
        if (TextUtils.isEmpty(mid)) {
            return false;
        }
        long startTime = MMKVHelper.getInstance().getUserDefault(mid).decodeLong(PENDING_NEW_DEVICE_TIME, 0);
        // The window is inclusive, so a selection started exactly 30 minutes ago is still pending.
        if (startTime > 0 && System.currentTimeMillis() - startTime <= PENDING_NEW_DEVICE_TIMEOUT_MS) {
            return true;
        }

        // Checking an expired or missing selection also removes its stored keys.
        clearPendingNewDeviceHomeSelection(mid);
        return false;
    }

    public static void clearPendingNewDeviceHomeSelection(String mid) {
        if (TextUtils.isEmpty(mid)) {
            return;
        }
        MMKVHelper.getInstance().getUserDefault(mid).removeValueForKey(PENDING_NEW_DEVICE_BASELINE);
        MMKVHelper.getInstance().getUserDefault(mid).removeValueForKey(PENDING_NEW_DEVICE_TIME);
    }
}
