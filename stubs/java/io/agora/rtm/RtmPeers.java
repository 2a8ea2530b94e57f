// Stand-in hook for Agora RTM 1.x (not part of the SDK's API): the in-process RTM service the
// stand-in RtmClient talks to, and the stand-in peers in it (e.g. devices). A registered peer is
// online: it receives the messages sent to it (kept in order), accepts call invitations, and can
// invite a logged-in user to a call. Another login as the same user takes its place, as the
// service does. Every callback runs on the Android main looper.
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
    static final int PEER_ONLINE = 0;
    static final int PEER_OFFLINE = 2;

    static final Object LOCK = new Object();
    private static volatile Handler handler;

    private static final class Peer {
        final List<String> received = new ArrayList<>();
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

    /** The texts a peer has received, oldest first. */
    public static List<String> messagesTo(String peerId) {
        synchronized (LOCK) {
            Peer peer = PEERS.get(peerId);
            return peer == null ? Collections.<String>emptyList() : new ArrayList<>(peer.received);
        }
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
     * Delivers a peer-to-peer message. A peer records it; a logged-in user hears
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
