/*
 * Callback contract that AgoraRtmEngineEventHandler fans RTM events out to. Peer and channel
 * messages arrive through separate methods, and the channel member count comes as a plain int.
 */
package com.belmeVex.com.agora.rtm;

import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

import java.util.Map;

public interface AgoraMessageEventHandler {
    void onTokenExpired();

    void onPeersOnlineStatusChanged(Map<String, Integer> status);

    void onPeerMessageReceived(RtmMessage rtmMessage, String peerId);

    void onMemberJoinedChannel(RtmChannelMember rtmChannelMember);

    void onMemberLeftChannel(RtmChannelMember rtmChannelMember);

    void onConnectionStateChanged(int state, int reason);

    void onChannelMemberCountUpdated(int memberCount);

    void onChannelMessageReceived(RtmMessage rtmMessage, RtmChannelMember rtmChannelMember);
}
