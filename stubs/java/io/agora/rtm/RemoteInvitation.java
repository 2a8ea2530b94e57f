// Stand-in for Agora RTM 1.x's RemoteInvitation (not served): a call invitation another user
// sent to this client.
package io.agora.rtm;

public class RemoteInvitation {
    static final int STATE_RECEIVED = 1;
    static final int STATE_ACCEPTED = 3;
    static final int STATE_REFUSED = 4;

    private final String callerId;
    private final String content;
    private String response = "";
    int state = STATE_RECEIVED;

    RemoteInvitation(String callerId, String content) {
        this.callerId = callerId;
        this.content = content == null ? "" : content;
    }

    public String getCallerId() {
        return callerId;
    }

    /** Sets the answer sent back when the invitation is accepted or refused. */
    public void setResponse(String response) {
        this.response = response == null ? "" : response;
    }

    @Override
    public String toString() {
        return "RemoteInvitation{caller=" + callerId + ", state=" + state + "}";
    }
}
