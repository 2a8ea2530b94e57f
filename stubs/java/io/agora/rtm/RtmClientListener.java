// Stand-in for Agora RTM 1.x's RtmClientListener (not served): events of an RTM client.
package io.agora.rtm;

import java.util.Map;

public interface RtmClientListener {
    /** state: 1 disconnected, 2 connecting, 3 connected, 5 aborted; reason e.g. 8 remote login. */
    void onConnectionStateChanged(int state, int reason);

    void onMessageReceived(RtmMessage message, String peerId);

    void onTokenExpired();

    void onTokenPrivilegeWillExpire();

    /** Peer id to state: 0 online, 2 offline. */
    void onPeersOnlineStatusChanged(Map<String, Integer> peersStatus);
}
