// Stand-in for the TUTK IOTC SDK's St_SInfoEx (not served; native): session information filled
// in by IOTCAPIs.IOTC_Session_Check_Ex.
package com.tutk.IOTC;

public class St_SInfoEx {
    /** How the session is connected: 0 peer-to-peer, 1 relay, 2 local network. */
    public int Mode;
}
