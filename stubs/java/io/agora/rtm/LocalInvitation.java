// Stand-in for Agora RTM 1.x's LocalInvitation (not served): a call invitation this client
// sends.
package io.agora.rtm;

/**
 * Unlike the SDK class, this has no setContent, getContent, getResponse or getState.
 */
public class LocalInvitation {
    static final int STATE_IDLE = 0;
    static final int STATE_SENT = 1;
    static final int STATE_RECEIVED = 2;
    static final int STATE_ACCEPTED = 3;
    static final int STATE_REFUSED = 4;
    static final int STATE_CANCELED = 5;
    static final int STATE_FAILURE = 6;

    private final String calleeId;
    private String response = "";
    int state = STATE_IDLE;

    LocalInvitation(String calleeId) {
        this.calleeId = calleeId;
    }

    public String getCalleeId() {
        return calleeId;
    }

    void setResponse(String response) {
        this.response = response == null ? "" : response;
    }

    @Override
    public String toString() {
        return "LocalInvitation{callee=" + calleeId + ", state=" + state + "}";
    }
}
