// Stand-in for Agora RTM 1.x's RtmChannel (not served): a channel of the in-process stand-in RTM
// service (RtmPeers). join/leave/sendMessage answer through ResultCallback; while joined the
// listener hears members (users and stand-in peers) joining and leaving, the member count and
// their messages. Every callback runs on the Android main looper.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Lacks the SDK's getId and getMembers, and nothing here ever calls onAttributesUpdated, since no
 * channel attributes are kept.
 */
public class RtmChannel {
    private static final int ERR_NOT_JOINED = 201;
    private static final int ERR_RELEASED = 202;

    private static final List<RtmChannel> JOINED = new CopyOnWriteArrayList<>();

    private final RtmClient client;
    private final String channelId;
    private final RtmChannelListener listener;
    private volatile String memberId;
    private volatile boolean released;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    static List<RtmChannel> joinedChannels(String channelId) {
        List<RtmChannel> out = new ArrayList<>();
        for (RtmChannel channel : JOINED) {
            if (channel.channelId.equals(channelId)) {
                out.add(channel);
            }
        }
        return out;
    }

    static void leaveAllOf(RtmClient client) {
        for (RtmChannel channel : JOINED) {
            if (channel.client == client) {
                channel.quit();
            }
        }
    }

    /** Joins the channel; the listener then hears the member count. */
    public void join(ResultCallback<Void> callback) {
        if (released) {
            RtmClient.fail(callback, ERR_RELEASED, "channel released");
            return;
        }
        final String user = client.userId();
        if (user == null) {
            RtmClient.fail(callback, RtmClient.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (memberId == null) {
            memberId = user;
            JOINED.add(this);
            RtmPeers.memberJoined(channelId, user);
        }
        RtmClient.succeed(callback, null);
        final int count = RtmPeers.memberCount(channelId);
        RtmPeers.post(new Runnable() {
            @Override
            public void run() {
                if (memberId != null && listener != null) {
                    listener.onMemberCountUpdated(count);
                }
            }
        });
    }

    public void leave(ResultCallback<Void> callback) {
        if (memberId == null) {
            RtmClient.fail(callback, ERR_NOT_JOINED, "not in channel");
            return;
        }
        quit();
        RtmClient.succeed(callback, null);
    }

    /** Sends a message to the other members; fails when not joined. */
    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        String from = memberId;
        if (from == null) {
            RtmClient.fail(callback, ERR_NOT_JOINED, "not in channel");
            return;
        }
        if (message == null) {
            RtmClient.fail(callback, RtmClient.ERR_INVALID_ARGUMENT, "message is required");
            return;
        }
        RtmPeers.channelMessage(channelId, from, message);
        RtmClient.succeed(callback, null);
    }

    /** Leaves (without callbacks) and frees the channel object. */
    public void release() {
        quit();
        released = true;
    }

    private void quit() {
        String member = memberId;
        if (member == null) {
            return;
        }
        memberId = null;
        JOINED.remove(this);
        RtmPeers.memberLeft(channelId, member);
    }

    // ---- called by the stand-in service ----

    void memberJoined(final String id, final int count) {
        if (id.equals(memberId) || listener == null) {
            return;
        }
        RtmPeers.post(new Runnable() {
            @Override
            public void run() {
                if (memberId != null) {
                    listener.onMemberJoined(new RtmChannelMember(id, channelId));
                    listener.onMemberCountUpdated(count);
                }
            }
        });
    }

    void memberLeft(final String id, final int count) {
        if (id.equals(memberId) || listener == null) {
            return;
        }
        RtmPeers.post(new Runnable() {
            @Override
            public void run() {
                if (memberId != null) {
                    listener.onMemberLeft(new RtmChannelMember(id, channelId));
                    listener.onMemberCountUpdated(count);
                }
            }
        });
    }

    void messageFrom(final String id, final RtmMessage message) {
        if (id.equals(memberId) || listener == null) {
            return;
        }
        RtmPeers.post(new Runnable() {
            @Override
            public void run() {
                if (memberId != null) {
                    listener.onMessageReceived(message, new RtmChannelMember(id, channelId));
                }
            }
        });
    }
}
