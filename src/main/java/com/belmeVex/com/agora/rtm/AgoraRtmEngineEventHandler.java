/*
 * Receives RTM client, call and channel callbacks and forwards message, membership, status,
 * token-expiry and connection events to every registered AgoraMessageEventHandler, renaming some
 * on the way. Handlers are registered through addMessageEventHandler and
 * removeMessageEventHandler, and each dispatch iterates a fresh snapshot of that list. The nested
 * RtmChannelEventHandler is the object to hand to channel creation; it routes channel events back
 * into this class through a weak reference. An optional onConnectAbortedListener is told first
 * when the connection state reports state 5 with reason 8.
 */
package com.belmeVex.com.agora.rtm;

import android.util.Log;

import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AgoraRtmEngineEventHandler implements RtmClientListener, RtmCallEventListener, RtmChannelListener {
    private static final String TAG = AgoraRtmEngineEventHandler.class.getName();
    /**
     * Null when the no-argument constructor is used; onConnectionStateChanged checks for null
     * before calling it.
     */
    private onConnectAbortedListener connectAbortedListener;

    public AgoraRtmEngineEventHandler(){}
    public AgoraRtmEngineEventHandler(onConnectAbortedListener connectAbortedListener){
        // Field initializers, including the handler list and channelEventHandler, have already run
        // by the time the listener is stored, so chaining adds nothing beyond them.
        this();
        this.connectAbortedListener = connectAbortedListener;
    }

    /**
     * Guarded by its own lock. Events are dispatched over a copy, so a handler may add or remove
     * itself while an event is being dispatched. Adding the same handler twice
     * delivers each event twice. Remove drops only one copy.
     */
    private ArrayList<AgoraMessageEventHandler> messageEventHandlers = new ArrayList<>();
    /**
     * Built once per instance around this, so getChannelEventHandler keeps returning the same
     * forwarder. Pass it to RtmEngine.createRoomChannelAndJoin so that channel messages and
     * membership changes reach the registered handlers.
     */
    private AgoraRtmEngineEventHandler.RtmChannelEventHandler channelEventHandler = new AgoraRtmEngineEventHandler.RtmChannelEventHandler(this);

    public AgoraRtmEngineEventHandler.RtmChannelEventHandler getChannelEventHandler() {
        return channelEventHandler;
    }

    public void addMessageEventHandler(AgoraMessageEventHandler eventHandler) {
        synchronized (messageEventHandlers) {
            messageEventHandlers.add(eventHandler);
        }
    }

    public void removeMessageEventHandler(AgoraMessageEventHandler eventHandler) {
        synchronized (messageEventHandlers) {
            messageEventHandlers.remove(eventHandler);
        }
    }

    /**
     * The copy is taken under the lock and returned, so the handler callbacks that follow run
     * without holding messageEventHandlers and cannot block add or remove.
     */
    private List<AgoraMessageEventHandler> handlersSnapshot() {
        synchronized (messageEventHandlers) {
            return new ArrayList<>(messageEventHandlers);
        }
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        Log.e("devlog","onConnectionStateChanged is called, state = "+state+", reason = "+reason);
        // state 5 with reason 8: connection aborted
        if (5==state&&8==reason){
           if (connectAbortedListener!=null)
               connectAbortedListener.onConnectAborted();
        }

        for (AgoraMessageEventHandler messageEventHandler : handlersSnapshot()) {
            messageEventHandler.onConnectionStateChanged(state, reason);
        }
    }


    /**
     * Peer-to-peer message from RtmClientListener; it is delivered as onPeerMessageReceived, while
     * the two-argument channel overload below is delivered as onChannelMessageReceived.
     */
    @Override
    public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
        for (AgoraMessageEventHandler messageEventHandler : handlersSnapshot()) {
            messageEventHandler.onPeerMessageReceived(rtmMessage, peerId);
        }
    }

    @Override
    public void onTokenPrivilegeWillExpire() {

    }

    @Override
    public void onTokenExpired() {
        for (AgoraMessageEventHandler messageEventHandler : handlersSnapshot()) {
            messageEventHandler.onTokenExpired();
        }
    }

    @Override
    public void onPeersOnlineStatusChanged(Map<String, Integer> peersStatus) {
        Log.e("devlog","onPeersOnlineStatusChanged global");
        // Every handler receives the same map object, so a handler that changes it changes what
        // later handlers see.
        for (AgoraMessageEventHandler messageEventHandler : handlersSnapshot()) {
            messageEventHandler.onPeersOnlineStatusChanged(peersStatus);
        }
    }

    @Override
    public void onMemberCountUpdated(int membersCount) {
        for (AgoraMessageEventHandler messageEventHandler : handlersSnapshot()) {
            messageEventHandler.onChannelMemberCountUpdated(membersCount);
        }
    }

    @Override
    public void onAttributesUpdated(List<RtmChannelAttribute> attributeList) {

    }

    /**
     * Channel message overload: there is no peerId, and the sender is given by the
     * RtmChannelMember.
     */
    @Override
    public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember rtmChannelMember) {
        for (AgoraMessageEventHandler messageEventHandler : handlersSnapshot()) {
            messageEventHandler.onChannelMessageReceived(rtmMessage, rtmChannelMember);
        }
    }

    @Override
    public void onMemberJoined(RtmChannelMember rtmChannelMember) {
        for (AgoraMessageEventHandler messageEventHandler : handlersSnapshot()) {
            messageEventHandler.onMemberJoinedChannel(rtmChannelMember);
        }
    }

    @Override
    public void onMemberLeft(RtmChannelMember rtmChannelMember) {
        for (AgoraMessageEventHandler messageEventHandler : handlersSnapshot()) {
            messageEventHandler.onMemberLeftChannel(rtmChannelMember);
        }
    }

    @Override
    public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {

    }

    @Override
    public void onLocalInvitationAccepted(LocalInvitation localInvitation, String s) {

    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation localInvitation, String s) {

    }

    @Override
    public void onLocalInvitationCanceled(LocalInvitation localInvitation) {

    }

    @Override
    public void onLocalInvitationFailure(LocalInvitation localInvitation, int i) {

    }

    @Override
    public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {

    }

    @Override
    public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {

    }

    @Override
    public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {

    }

    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {

    }

    @Override
    public void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int i) {

    }

    /**
     * Runs synchronously inside onConnectionStateChanged, on the thread that delivered that
     * callback, before any message handler is told.
     */
    public interface onConnectAbortedListener{
         void onConnectAborted();
    }

    /**
     * Forwarder given to the SDK as a channel listener. It holds the outer handler only weakly, so
     * a live channel does not by itself keep that handler, or the handlers registered on it,
     * reachable.
     */
    public static final class RtmChannelEventHandler implements RtmChannelListener {
        private WeakReference<AgoraRtmEngineEventHandler> rtmEngineEventHandlerWeakRef;

        public RtmChannelEventHandler(AgoraRtmEngineEventHandler rtmEngineEventHandler) {
            this.rtmEngineEventHandlerWeakRef = new WeakReference<>(rtmEngineEventHandler);
        }

        @Override
        public void onMemberCountUpdated(int membersCount) {
            // Once the outer handler has been collected the event is dropped without notice.
            // Otherwise it goes to the outer method of the same name, which fans it out to the
            // registered handlers.
            if (rtmEngineEventHandlerWeakRef != null &&
                    rtmEngineEventHandlerWeakRef.get() != null) {
                rtmEngineEventHandlerWeakRef.get().onMemberCountUpdated(membersCount);
            }
        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> attributeList) {
            if (rtmEngineEventHandlerWeakRef != null &&
                    rtmEngineEventHandlerWeakRef.get() != null) {
                rtmEngineEventHandlerWeakRef.get().onAttributesUpdated(attributeList);
            }
        }

        @Override
        public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember rtmChannelMember) {
            // The RtmChannelMember argument selects the outer channel overload of
            // onMessageReceived, not the peer one, so the event ends up in
            // onChannelMessageReceived.
            if (rtmEngineEventHandlerWeakRef != null &&
                    rtmEngineEventHandlerWeakRef.get() != null) {
                rtmEngineEventHandlerWeakRef.get().onMessageReceived(rtmMessage, rtmChannelMember);
            }
        }

        @Override
        public void onMemberJoined(RtmChannelMember rtmChannelMember) {
            if (rtmEngineEventHandlerWeakRef != null &&
                    rtmEngineEventHandlerWeakRef.get() != null) {
                rtmEngineEventHandlerWeakRef.get().onMemberJoined(rtmChannelMember);
            }
        }

        @Override
        public void onMemberLeft(RtmChannelMember rtmChannelMember) {
            if (rtmEngineEventHandlerWeakRef != null &&
                    rtmEngineEventHandlerWeakRef.get() != null) {
                rtmEngineEventHandlerWeakRef.get().onMemberLeft(rtmChannelMember);
            }
        }
    }
}
