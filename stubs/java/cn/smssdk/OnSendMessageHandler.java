// Stand-in for SMSSDK's OnSendMessageHandler (cn.smssdk; not served): asked before a code is sent;
// returning true stops the sending.
package cn.smssdk;

public interface OnSendMessageHandler {
    boolean onSendMessage(String country, String phone);
}
