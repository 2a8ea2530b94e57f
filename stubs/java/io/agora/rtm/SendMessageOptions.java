// Stand-in for Agora RTM 1.x's SendMessageOptions (not served): options of a peer-to-peer
// message. The stand-in service has no offline store and delivers only to peers that are online.
package io.agora.rtm;

public class SendMessageOptions {
    public SendMessageOptions() {
    }
}
