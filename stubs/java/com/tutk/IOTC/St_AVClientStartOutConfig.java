// Stand-in for the TUTK IOTC SDK's St_AVClientStartOutConfig (not served; native): the output of
// AVAPIs.avClientStartEx, telling what the device agreed to.
package com.tutk.IOTC;

public class St_AVClientStartOutConfig {
    public int resend;
    public int security_mode;
}
