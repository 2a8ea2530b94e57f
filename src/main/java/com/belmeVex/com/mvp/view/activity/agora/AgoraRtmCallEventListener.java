/*
 * Relays Agora RTM call-invitation events to registered CallEventResponse handlers and stores a
 * call status that other code reads and writes. Each SDK callback loops over the handler set and
 * passes on the same arguments. An incoming remote invitation goes first to the listener given at
 * construction, then to the handlers. Adding a handler clears the set, so at most one handler gets
 * events at a time. With no handler registered, only that constructor listener hears anything, and
 * only for remote invitations.
 */
package com.belmeVex.com.mvp.view.activity.agora;

import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmCallEventListener;

import java.util.HashSet;
import java.util.Set;

public class AgoraRtmCallEventListener implements RtmCallEventListener  {

    /**
     * Holds the current handler; addCallEventResponse keeps its size at zero or one.
     */
    private final Set<CallEventResponse> callEventResponses = new HashSet<>();
    private RemoteInvitationReceivedListener remoteInvitationReceivedListener;
    /**
     * Starts idle; this class never changes it on its own, so only setCallStatus callers move it.
     */
    private CallStatus callStatus = CallStatus.CALL_STATUS_IDLE;

    public AgoraRtmCallEventListener(RemoteInvitationReceivedListener remoteInvitationReceivedListener) {
        this.remoteInvitationReceivedListener = remoteInvitationReceivedListener;
    }

    /**
     * Removing a handler that is not the current one leaves the set as it is, so a late remove
     * from an older screen does not drop a newer handler.
     */
    public void removeCallEventResponse(CallEventResponse callEventResponse){
        callEventResponses.remove(callEventResponse);
    }

    /**
     * Replaces rather than appends: after adding A then B, only B is in the set, so A stops
     * getting events even if it never calls remove.
     */
    public void addCallEventResponse(CallEventResponse callEventResponse){
        callEventResponses.clear();
        callEventResponses.add(callEventResponse);
    }

    public CallStatus getCallStatus(){
        return callStatus;
    }

    public void setCallStatus(CallStatus callStatus){
        this.callStatus = callStatus;
    }

    @Override
    public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {
        for(CallEventResponse callEventResponse : callEventResponses) {
            callEventResponse.onLocalInvitationReceivedByPeer(localInvitation);
        }

    }

    @Override
    public void onLocalInvitationAccepted(LocalInvitation localInvitation, String content) {
        for(CallEventResponse callEventResponse : callEventResponses) {
            callEventResponse.onLocalInvitationAccepted(localInvitation, content);
        }
    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation localInvitation, String content) {

        for(CallEventResponse callEventResponse : callEventResponses) {
            callEventResponse.onLocalInvitationRefused(localInvitation, content);
        }

    }

    @Override
    public void onLocalInvitationCanceled(LocalInvitation localInvitation) {
        for(CallEventResponse callEventResponse : callEventResponses) {
            callEventResponse.onLocalInvitationCanceled(localInvitation);
        }
    }

    @Override
    public void onLocalInvitationFailure(LocalInvitation localInvitation, int errorCode) {
        for(CallEventResponse callEventResponse : callEventResponses) {
            callEventResponse.onLocalInvitationFailure(localInvitation, errorCode);
        }
    }


    @Override
    public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {

        // The constructor listener runs before any handler, so it sees every incoming invitation
        // even when the set is empty.
        remoteInvitationReceivedListener.onRemoteInvitationReceivedAction(remoteInvitation);

        for(CallEventResponse callEventResponse : callEventResponses) {
            callEventResponse.onRemoteInvitationReceived(remoteInvitation);
        }
    }

    @Override
    public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
        for(CallEventResponse callEventResponse : callEventResponses) {
            callEventResponse.onRemoteInvitationAccepted(remoteInvitation);
        }
    }

    @Override
    public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {
        for(CallEventResponse callEventResponse : callEventResponses) {
            callEventResponse.onRemoteInvitationRefused(remoteInvitation);
        }
    }

    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
        for(CallEventResponse callEventResponse : callEventResponses) {
            callEventResponse.onRemoteInvitationCanceled(remoteInvitation);
        }
    }

    @Override
    public void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int errorCode) {
        for(CallEventResponse callEventResponse : callEventResponses) {
            callEventResponse.onRemoteInvitationFailure(remoteInvitation, errorCode);
        }
    }

    /**
     * Fixed at construction and kept apart from the swappable handler set, so incoming invitations
     * always have a receiver.
     */
    public interface RemoteInvitationReceivedListener{
        void onRemoteInvitationReceivedAction(RemoteInvitation remoteInvitation);
    }
}
