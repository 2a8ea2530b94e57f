/*
 * Delivers invitation events to a screen through five callbacks for invitations this side sent
 * (LocalInvitation) and five for invitations it received (RemoteInvitation). They cover delivery
 * or receipt, acceptance, refusal, cancellation and failure.
 */
package com.belmeVex.com.mvp.view.activity.agora;

import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;

public interface CallEventResponse {
    void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation);
    void onLocalInvitationAccepted(LocalInvitation localInvitation,String response);
    void onLocalInvitationRefused(LocalInvitation localInvitation,String response);
    void onLocalInvitationCanceled(LocalInvitation localInvitation);
    void onLocalInvitationFailure(LocalInvitation localInvitation,int errorCode);
    void onRemoteInvitationReceived(RemoteInvitation remoteInvitation);
    void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation);
    void onRemoteInvitationRefused(RemoteInvitation remoteInvitation);
    void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation);
    void onRemoteInvitationFailure(RemoteInvitation remoteInvitation,int errorCode);
}
