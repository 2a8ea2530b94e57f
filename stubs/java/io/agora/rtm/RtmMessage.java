// Stand-in for Agora RTM 1.x's RtmMessage (not served): a text message. The stand-in service
// stamps the copy it delivers with the time it received the message.
package io.agora.rtm;

public class RtmMessage {
    /** Message type of a text message. */
    static final int TYPE_TEXT = 1;

    private final String text;
    private final int messageType;
    private final long serverReceivedTs;

    RtmMessage(String text) {
        this(text, TYPE_TEXT, 0L);
    }

    RtmMessage(String text, int messageType, long serverReceivedTs) {
        this.text = text;
        this.messageType = messageType;
        this.serverReceivedTs = serverReceivedTs;
    }

    public String getText() {
        return text;
    }

    public int getMessageType() {
        return messageType;
    }

    /** When the service received the message (milliseconds since the epoch); 0 before it is sent. */
    public long getServerReceivedTs() {
        return serverReceivedTs;
    }

    RtmMessage receivedAt(long ts) {
        return new RtmMessage(text, messageType, ts);
    }

    @Override
    public String toString() {
        return "RtmMessage{type=" + messageType + ", text=" + text + ", ts=" + serverReceivedTs + "}";
    }
}
