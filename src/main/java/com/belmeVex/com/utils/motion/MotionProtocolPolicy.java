/*
 * Decides whether a build version string may use linear motion. It must be a strict
 * yyyyMMdd_HHmmss stamp later than the last legacy build, and the feature flag must also be on.
 */
package com.belmeVex.com.utils.motion;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class MotionProtocolPolicy {
    public static final String LAST_LEGACY_BUILD_VERSION = "20260529_170212";

    // Linear motion is currently switched off regardless of the build version.
    private static final boolean LINEAR_MOTION_ENABLED = false;

    private MotionProtocolPolicy() {}

    public static boolean shouldUseLinear(String buildVersion) {
        return LINEAR_MOTION_ENABLED && supportsLinear(buildVersion);
    }

    public static boolean supportsLinear(String buildVersion) {
        if (buildVersion == null) return false;
        String trimmed = buildVersion.trim();
        if (!isBuildVersion(trimmed)) return false;
        // Fixed-width digit strings compare lexicographically in the same order as the times they
        // encode, so a stamp equal to the legacy one still counts as legacy.
        return trimmed.compareTo(LAST_LEGACY_BUILD_VERSION) > 0;
    }

    private static boolean isBuildVersion(String value) {
        // The regex only checks the shape. The non-lenient UTC parse then rejects impossible
        // values such as month 13, and the index check rejects trailing input.
        if (!value.matches("[0-9]{8}_[0-9]{6}")) return false;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        format.setLenient(false);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        ParsePosition position = new ParsePosition(0);
        return format.parse(value, position) != null && position.getIndex() == value.length();
    }
}
