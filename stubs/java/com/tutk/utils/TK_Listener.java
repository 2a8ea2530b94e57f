// Stand-in for the TUTK IOTC SDK's TK_Listener (not served; native): the callback that
// Camera.TK_initIOTCWithLicenseKey reports its result through.
package com.tutk.utils;

public interface TK_Listener {
    /** Called before the result, while the initialisation is under way. */
    void doInBackground();

    /** The licence was accepted and the SDK is ready. */
    void success();

    /** The initialisation failed with the given error code (negative). */
    void failure(int errorCode);
}
