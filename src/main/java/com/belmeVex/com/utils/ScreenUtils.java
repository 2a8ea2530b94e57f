package com.belmeVex.com.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen measurements in pixels. Not blankj's ScreenUtils: check the import, several screens use
 * that one for orientation changes.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * Width of the display area the context's resources describe, in pixels. It follows the
     * current orientation, so in landscape it is the long side.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * Height of the system status bar in pixels, read from the platform's status_bar_height
     * dimension. 0 when the platform does not define it; callers then use their own estimate.
     */
    public static int getStatusHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId <= 0) {
            return 0;
        }
        return resources.getDimensionPixelSize(resourceId);
    }
}
