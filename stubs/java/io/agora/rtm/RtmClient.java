// Stand-in for Agora RTM 1.x's RtmClient (not served; the real one needs native libraries): a
// client of the in-process stand-in RTM service (RtmPeers). login/logout answer through
// ResultCallback and onConnectionStateChanged; messages to peers are delivered to the stand-in
// peers (or to other logged-in users); online status comes from the peers registered there.
// Every callback runs on the Android main looper.
package io.agora.rtm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike the SDK class, this one has no release, renewToken or user and channel attribute methods.
 */
public class RtmClient {
    static final int STATE_DISCONNECTED = 1;
    static final int STATE_CONNECTING = 2;
    static final int STATE_CONNECTED = 3;
    static final int STATE_ABORTED = 5;
    static final int REASON_LOGIN = 1;
    static final int REASON_LOGIN_SUCCESS = 2;
    static final int REASON_LOGOUT = 6;
    static final int REASON_REMOTE_LOGIN = 8;

    static final int ERR_INVALID_ARGUMENT = 2;
    static final int ERR_NOT_LOGGED_IN = 101;
    static final int ERR_ALREADY_LOGGED_IN = 102;
    static final int ERR_PEER_UNREACHABLE = 103;

    private static final List<RtmClient> LIVE = new CopyOnWriteArrayList<>();

    private final Context context;
    private final String appId;
    private final RtmClientListener listener;
    private final RtmCallManager callManager = new RtmCallManager(this);
    private final Set<String> subscribedPeers = new HashSet<>();
    private volatile String userId;
    private volatile boolean loggingIn;

    private RtmClient(Context context, String appId, RtmClientListener listener) {
        this.context = context;
        this.appId = appId;
        this.listener = listener;
    }

    /** Makes a client; throws when no context, App ID or listener is given. */
    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener)
            throws Exception {
        // Only a non-blank App ID is required and it is never checked further, while the SDK's
        // login fails with an App ID it does not recognise.
        if (context == null || appId == null || appId.trim().isEmpty() || listener == null) {
            throw new IllegalArgumentException("RtmClient.createInstance: context, App ID and listener are required");
        }
        RtmClient client = new RtmClient(context, appId, listener);
        LIVE.add(client);
        return client;
    }

    static List<RtmClient> liveClients() {
        return new ArrayList<>(LIVE);
    }

    String userId() {
        return userId;
    }

    RtmCallManager callManager() {
        return callManager;
    }

    static <T> void succeed(final ResultCallback<T> callback, final T value) {
        if (callback == null) {
            return;
        }
        RtmPeers.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(value);
            }
        });
    }

    static void fail(final ResultCallback<?> callback, final int code, final String description) {
        if (callback == null) {
            return;
        }
        RtmPeers.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new ErrorInfo(code, description));
            }
        });
    }

    /**
     * Only login, logout and a remote login change the state here, so the SDK's reconnecting state
     * and reasons such as an interrupted connection or a login timeout never appear.
     */
    private void connectionState(final int state, final int reason) {
        RtmPeers.post(new Runnable() {
            @Override
            public void run() {
                listener.onConnectionStateChanged(state, reason);
            }
        });
    }

    // ---- login ----

    public void login(String token, final String newUserId, final ResultCallback<Void> callback) {
        // The token is never read, so any token, including null, logs in; the SDK authenticates
        // with it and fails login when it is invalid or expired.
        synchronized (this) {
            if (newUserId == null || newUserId.trim().isEmpty()) {
                fail(callback, ERR_INVALID_ARGUMENT, "user id is required");
                return;
            }
            if (userId != null || loggingIn) {
                fail(callback, ERR_ALREADY_LOGGED_IN, "already logged in");
                return;
            }
            loggingIn = true;
        }
        connectionState(STATE_CONNECTING, REASON_LOGIN);
        RtmPeers.post(new Runnable() {
            @Override
            public void run() {
                synchronized (RtmClient.this) {
                    if (!loggingIn) {
                        return;
                    }
                    loggingIn = false;
                    userId = newUserId;
                }
                RtmPeers.loggedIn(newUserId, RtmClient.this);
                listener.onConnectionStateChanged(STATE_CONNECTED, REASON_LOGIN_SUCCESS);
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    public void logout(ResultCallback<Void> callback) {
        String oldUser;
        synchronized (this) {
            oldUser = userId;
            loggingIn = false;
            userId = null;
            subscribedPeers.clear();
        }
        if (oldUser == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        RtmChannel.leaveAllOf(this);
        RtmPeers.loggedOut(oldUser, this);
        connectionState(STATE_DISCONNECTED, REASON_LOGOUT);
        succeed(callback, null);
    }

    void abortForRemoteLogin() {
        String oldUser;
        synchronized (this) {
            oldUser = userId;
            userId = null;
            subscribedPeers.clear();
        }
        if (oldUser == null) {
            return;
        }
        RtmChannel.leaveAllOf(this);
        RtmPeers.loggedOut(oldUser, this);
        connectionState(STATE_ABORTED, REASON_REMOTE_LOGIN);
    }

    // ---- messages ----

    /** Makes a text message. */
    public RtmMessage createMessage(String text) {
        return new RtmMessage(text);
    }

    /**
     * Sends a message to a peer. Succeeds when the peer is online (a stand-in peer records it);
     * fails when this client is not logged in or the peer is offline.
     */
    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options,
                                  ResultCallback<Void> callback) {
        String from = userId;
        if (from == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (peerId == null || message == null) {
            fail(callback, ERR_INVALID_ARGUMENT, "peer id and message are required");
            return;
        }
        // The options are ignored, so a message to an offline peer always fails, whereas the SDK
        // can cache it on the server when offline messaging is enabled.
        if (RtmPeers.deliverToPeer(from, peerId, message)) {
            succeed(callback, null);
        } else {
            fail(callback, ERR_PEER_UNREACHABLE, "peer " + peerId + " is offline");
        }
    }

    void deliverPeerMessage(final RtmMessage message, final String fromPeerId) {
        RtmPeers.post(new Runnable() {
            @Override
            public void run() {
                if (userId != null) {
                    listener.onMessageReceived(message, fromPeerId);
                }
            }
        });
    }

    // ---- presence ----

    public void queryPeersOnlineStatus(Set<String> peerIds, ResultCallback<Map<String, Boolean>> callback) {
        if (userId == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (peerIds == null || peerIds.isEmpty()) {
            fail(callback, ERR_INVALID_ARGUMENT, "peer ids are required");
            return;
        }
        succeed(callback, RtmPeers.onlineStatus(new HashSet<>(peerIds)));
    }

    /** Subscribes to peers' online status; their current state follows the success. */
    public void subscribePeersOnlineStatus(Set<String> peerIds, ResultCallback<Void> callback) {
        if (userId == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (peerIds == null || peerIds.isEmpty()) {
            fail(callback, ERR_INVALID_ARGUMENT, "peer ids are required");
            return;
        }
        final Set<String> ids = new HashSet<>(peerIds);
        synchronized (this) {
            subscribedPeers.addAll(ids);
        }
        succeed(callback, null);
        final Map<String, Integer> states = new HashMap<>();
        for (Map.Entry<String, Boolean> e : RtmPeers.onlineStatus(ids).entrySet()) {
            // Peers are only reported online or offline; the SDK's unreachable state is never
            // produced here.
            states.put(e.getKey(), e.getValue() ? RtmPeers.PEER_ONLINE : RtmPeers.PEER_OFFLINE);
        }
        RtmPeers.post(new Runnable() {
            @Override
            public void run() {
                listener.onPeersOnlineStatusChanged(states);
            }
        });
    }

    public void unsubscribePeersOnlineStatus(Set<String> peerIds, ResultCallback<Void> callback) {
        if (userId == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (this) {
            if (peerIds != null) {
                subscribedPeers.removeAll(peerIds);
            }
        }
        succeed(callback, null);
    }

    void peerPresenceChanged(String peerId, int state) {
        synchronized (this) {
            if (userId == null || !subscribedPeers.contains(peerId)) {
                return;
            }
        }
        final Map<String, Integer> states = new HashMap<>();
        states.put(peerId, state);
        RtmPeers.post(new Runnable() {
            @Override
            public void run() {
                listener.onPeersOnlineStatusChanged(states);
            }
        });
    }

    // ---- channels and calls ----

    /** Makes a channel object; join it to take part. Null when no channel id is given. */
    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        if (channelId == null || channelId.isEmpty()) {
            return null;
        }
        return new RtmChannel(this, channelId, channelListener);
    }

    public RtmCallManager getRtmCallManager() {
        return callManager;
    }
}
