// Stand-in for the TUTK IOTC SDK's IRegisterIOTCListener (not served; native): the listener a
// VideoMonitor reports its camera's session state and IO-control answers through.
package com.tutk.IOTC;

public interface IRegisterIOTCListener {
    void receiveSessionState(Camera camera, int state);

    void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data);
}
