/*
 * Stores the fisheye panorama on/off switch and its calibration in the default MMKV store, keeping
 * the calibration as FisheyeCalibration JSON.
 */
package com.belmeVex.com.utils.video;

import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.tencent.mmkv.MMKV;

public final class PanoramaPreferences {

    public static final String MODE_KEY = "fisheye_panorama_manual_enabled";
    public static final String CALIBRATION_KEY = "fisheye_panorama_calibration";
    public static final String EXTRA_REQUIRE_CALIBRATION = "require_panorama_calibration";

    private PanoramaPreferences() {}

    public static boolean isEnabled() {
        return MMKVHelper.getInstance().getDefault().decodeBool(MODE_KEY, false);
    }

    public static FisheyeCalibration calibration() {
        MMKV settings = MMKVHelper.getInstance().getDefault();
        String json = settings.decodeString(CALIBRATION_KEY, "");
        FisheyeCalibration calibration = FisheyeCalibration.fromJson(json);
        // A stored value that parses but differs from its canonical JSON is rewritten, so later
        // reads load the same reference. An example is a record without reference fields that had
        // its reference inferred.
        if (calibration != null && !calibration.toJson().equals(json)) {
            settings.encode(CALIBRATION_KEY, calibration.toJson());
        }
        return calibration;
    }

    public static boolean requiresCalibration() {
        return isEnabled() && calibration() == null;
    }

    public static boolean save(boolean enabled, FisheyeCalibration calibration) {
        if (enabled && calibration == null) throw new IllegalArgumentException("Missing calibration");
        MMKV settings = MMKVHelper.getInstance().getDefault();
        // Disabling writes only the mode flag and leaves any stored calibration in place. Enabling
        // writes the calibration first and returns false if that write fails, before the mode is
        // changed.
        if (enabled && !settings.encode(CALIBRATION_KEY, calibration.toJson())) return false;
        return settings.encode(MODE_KEY, enabled);
    }
}
