// Stand-in hook for Agora RTM 1.x (not part of the SDK's API): the in-process RTM service the
// stand-in RtmClient talks to, and the stand-in peers in it (e.g. devices). A registered peer is
// online: it receives the messages sent to it (kept in order, and answered by its responder if
// one is set), answers call invitations as set (accepts by default), and can send messages, call
// invitations and channel events of its own. raiseRemoteLogin lets another login take a user's
// place, as the service does. Every callback runs on the Android main looper.
package io.agora.rtm;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RtmPeers {
    /** Builds a peer's reply to a message it received; null sends no reply. */
    public interface Responder {
        String reply(String fromUserId, String text);
    }

    static final int PEER_ONLINE = 0;
    static final int PEER_OFFLINE = 2;

    static final Object LOCK = new Object();
    private static volatile Handler handler;

    private static final class Peer {
        final List<String> received = new ArrayList<>();
        Responder responder;
        boolean acceptCalls = true;
        String callResponse = "";
    }

    private static final Map<String, Peer> PEERS = new LinkedHashMap<>();
    /** Logged-in clients by user id. */
    private static final Map<String, RtmClient> USERS = new HashMap<>();
    /** Channel id to its members: user ids of clients and peer ids. */
    private static final Map<String, Set<String>> CHANNEL_MEMBERS = new HashMap<>();
    private static final Map<String, List<String>> CHANNEL_MESSAGES = new HashMap<>();

    private RtmPeers() {
    }

    static void post(Runnable runnable) {
        Handler h = handler;
        if (h == null) {
            synchronized (LOCK) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                h = handler;
            }
        }
        h.post(runnable);
    }

    // ---- public hooks ----

    /** Puts a peer online; subscribed clients hear it. */
    public static void register(String peerId) {
        synchronized (LOCK) {
            if (PEERS.containsKey(peerId)) {
                return;
            }
            PEERS.put(peerId, new Peer());
        }
        notifyPresence(peerId, PEER_ONLINE);
    }

    /** Takes a peer offline (and out of its channels); subscribed clients hear it. */
    public static void unregister(String peerId) {
        List<String> channels = new ArrayList<>();
        synchronized (LOCK) {
            if (PEERS.remove(peerId) == null) {
                return;
            }
            for (Map.Entry<String, Set<String>> e : CHANNEL_MEMBERS.entrySet()) {
                if (e.getValue().contains(peerId)) {
                    channels.add(e.getKey());
                }
            }
        }
        for (String channel : channels) {
            leaveChannel(peerId, channel);
        }
        notifyPresence(peerId, PEER_OFFLINE);
    }

    public static boolean isOnline(String peerId) {
        synchronized (LOCK) {
            return PEERS.containsKey(peerId) || USERS.containsKey(peerId);
        }
    }

    /** Forgets every peer, channel and message (without callbacks); logged-in clients stay. */
    public static void clear() {
        synchronized (LOCK) {
            PEERS.clear();
            CHANNEL_MEMBERS.clear();
            CHANNEL_MESSAGES.clear();
        }
    }

    /** Sets (or, with null, removes) how a peer answers the messages it receives. */
    public static void setResponder(String peerId, Responder responder) {
        synchronized (LOCK) {
            Peer peer = PEERS.get(peerId);
            if (peer != null) {
                peer.responder = responder;
            }
        }
    }

    /** Sets whether a peer accepts call invitations, and what it answers with. */
    public static void setCallAnswer(String peerId, boolean accept, String response) {
        synchronized (LOCK) {
            Peer peer = PEERS.get(peerId);
            if (peer != null) {
                peer.acceptCalls = accept;
                peer.callResponse = response == null ? "" : response;
            }
        }
    }

    /** The texts a peer has received, oldest first. */
    public static List<String> messagesTo(String peerId) {
        synchronized (LOCK) {
            Peer peer = PEERS.get(peerId);
            return peer == null ? Collections.<String>emptyList() : new ArrayList<>(peer.received);
        }
    }

    /** The texts sent in a channel, oldest first. */
    public static List<String> channelMessages(String channelId) {
        synchronized (LOCK) {
            List<String> messages = CHANNEL_MESSAGES.get(channelId);
            return messages == null ? Collections.<String>emptyList() : new ArrayList<>(messages);
        }
    }

    /** A peer sends a message to a logged-in user. Returns false when either is not there. */
    public static boolean sendFromPeer(String peerId, String userId, String text) {
        RtmClient client;
        synchronized (LOCK) {
            if (!PEERS.containsKey(peerId)) {
                return false;
            }
            client = USERS.get(userId);
        }
        if (client == null) {
            return false;
        }
        client.deliverPeerMessage(new RtmMessage(text).receivedAt(System.currentTimeMillis()), peerId);
        return true;
    }

    /** A peer invites a logged-in user to a call. Returns false when either is not there. */
    public static boolean inviteFromPeer(String peerId, String userId, String content) {
        RtmClient client;
        synchronized (LOCK) {
            if (!PEERS.containsKey(peerId)) {
                return false;
            }
            client = USERS.get(userId);
        }
        if (client == null) {
            return false;
        }
        client.callManager().deliverRemoteInvitation(new RemoteInvitation(peerId, content));
        return true;
    }

    /**
     * Someone else logs in as this user: the client logged in with it is dropped and hears
     * onConnectionStateChanged(5 aborted, 8 remote login). Returns false when no one is.
     */
    public static boolean raiseRemoteLogin(String userId) {
        RtmClient client;
        synchronized (LOCK) {
            client = USERS.get(userId);
        }
        if (client == null) {
            return false;
        }
        client.abortForRemoteLogin();
        return true;
    }

    /** A peer joins a channel; clients in it hear onMemberJoined and the new count. */
    public static void joinChannel(String peerId, String channelId) {
        synchronized (LOCK) {
            if (!PEERS.containsKey(peerId)) {
                return;
            }
        }
        memberJoined(channelId, peerId);
    }

    /** A peer leaves a channel; clients in it hear onMemberLeft and the new count. */
    public static void leaveChannel(String peerId, String channelId) {
        memberLeft(channelId, peerId);
    }

    /** A peer sends a message in a channel it is in. Returns false when it is not in it. */
    public static boolean sendChannelMessageFromPeer(String peerId, String channelId, String text) {
        synchronized (LOCK) {
            Set<String> members = CHANNEL_MEMBERS.get(channelId);
            if (members == null || !members.contains(peerId)) {
                return false;
            }
        }
        channelMessage(channelId, peerId, new RtmMessage(text));
        return true;
    }

    // ---- service internals, used by RtmClient, RtmChannel and RtmCallManager ----

    /** Logs a client in; another client logged in as the same user is dropped. */
    static void loggedIn(String userId, RtmClient client) {
        RtmClient previous;
        synchronized (LOCK) {
            previous = USERS.put(userId, client);
        }
        if (previous != null && previous != client) {
            previous.abortForRemoteLogin();
        }
    }

    static void loggedOut(String userId, RtmClient client) {
        synchronized (LOCK) {
            if (USERS.get(userId) == client) {
                USERS.remove(userId);
            }
        }
    }

    static Map<String, Boolean> onlineStatus(Set<String> ids) {
        Map<String, Boolean> out = new HashMap<>();
        synchronized (LOCK) {
            for (String id : ids) {
                out.put(id, PEERS.containsKey(id) || USERS.containsKey(id));
            }
        }
        return out;
    }

    /**
     * Delivers a peer-to-peer message. A peer records it and may reply; a logged-in user hears
     * onMessageReceived. Returns false when the receiver is not online.
     */
    static boolean deliverToPeer(final String fromUserId, final String peerId, RtmMessage message) {
        final long ts = System.currentTimeMillis();
        final Peer peer;
        final RtmClient user;
        synchronized (LOCK) {
            peer = PEERS.get(peerId);
            user = USERS.get(peerId);
            if (peer != null) {
                peer.received.add(message.getText());
            }
        }
        if (peer != null) {
            final Responder responder;
            synchronized (LOCK) {
                responder = peer.responder;
            }
            if (responder != null) {
                final String text = message.getText();
                post(new Runnable() {
                    @Override
                    public void run() {
                        String reply = responder.reply(fromUserId, text);
                        if (reply != null) {
                            sendFromPeer(peerId, fromUserId, reply);
                        }
                    }
                });
            }
            return true;
        }
        if (user != null) {
            user.deliverPeerMessage(message.receivedAt(ts), fromUserId);
            return true;
        }
        return false;
    }

    /** The peer's answer to a call: {accept ("true"/"false"), response}, or null when offline. */
    static String[] callAnswer(String peerId) {
        synchronized (LOCK) {
            Peer peer = PEERS.get(peerId);
            if (peer == null) {
                return null;
            }
            return new String[]{String.valueOf(peer.acceptCalls), peer.callResponse};
        }
    }

    static int memberCount(String channelId) {
        synchronized (LOCK) {
            Set<String> members = CHANNEL_MEMBERS.get(channelId);
            return members == null ? 0 : members.size();
        }
    }

    static void memberJoined(String channelId, String memberId) {
        int count;
        synchronized (LOCK) {
            Set<String> members = CHANNEL_MEMBERS.get(channelId);
            if (members == null) {
                members = new LinkedHashSet<>();
                CHANNEL_MEMBERS.put(channelId, members);
            }
            if (!members.add(memberId)) {
                return;
            }
            count = members.size();
        }
        for (RtmChannel channel : RtmChannel.joinedChannels(channelId)) {
            channel.memberJoined(memberId, count);
        }
    }

    static void memberLeft(String channelId, String memberId) {
        int count;
        synchronized (LOCK) {
            Set<String> members = CHANNEL_MEMBERS.get(channelId);
            if (members == null || !members.remove(memberId)) {
                return;
            }
            count = members.size();
        }
        for (RtmChannel channel : RtmChannel.joinedChannels(channelId)) {
            channel.memberLeft(memberId, count);
        }
    }

    static void channelMessage(String channelId, String fromId, RtmMessage message) {
        synchronized (LOCK) {
            List<String> messages = CHANNEL_MESSAGES.get(channelId);
            if (messages == null) {
                messages = new ArrayList<>();
                CHANNEL_MESSAGES.put(channelId, messages);
            }
            messages.add(message.getText());
        }
        RtmMessage stamped = message.receivedAt(System.currentTimeMillis());
        for (RtmChannel channel : RtmChannel.joinedChannels(channelId)) {
            channel.messageFrom(fromId, stamped);
        }
    }

    private static void notifyPresence(String peerId, int state) {
        for (RtmClient client : RtmClient.liveClients()) {
            client.peerPresenceChanged(peerId, state);
        }
    }
}
