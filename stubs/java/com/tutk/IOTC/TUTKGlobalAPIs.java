// Stand-in for the TUTK IOTC SDK's TUTKGlobalAPIs (not served; native): global settings. The
// stand-in keeps the region it is given.
package com.tutk.IOTC;

public final class TUTKGlobalAPIs {
    private static volatile Region region = Region.REGION_ALL;

    private TUTKGlobalAPIs() {
    }

    /** Sets the region; returns 0, or -1 when no region is given. */
    public static int TUTK_Set_Region(Region newRegion) {
        if (newRegion == null) {
            return -1;
        }
        region = newRegion;
        return 0;
    }

    /** The region last set (stand-in accessor). */
    public static Region currentRegion() {
        return region;
    }
}
