// Stand-in for the TUTK IOTC SDK's Region (not served; native): the server region a client may
// use, passed to TUTKGlobalAPIs.TUTK_Set_Region.
package com.tutk.IOTC;

public enum Region {
    REGION_ALL
}
