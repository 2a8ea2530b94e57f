// Stand-in for Agora RTM 1.x's RtmCallManager (not served): call invitations through the
// in-process stand-in RTM service (RtmPeers). An invitation to an online stand-in peer is
// received by it and then accepted (or refused, as the peer is set to answer); one to an offline
// peer fails. Invitations from peers arrive as remote invitations. Every callback runs on the
// Android main looper.
package io.agora.rtm;

public class RtmCallManager {
    /** onLocalInvitationFailure code: the callee is offline. */
    private static final int LOCAL_INVITATION_ERR_PEER_OFFLINE = 1;
    private static final int ERR_INVALID_STATE = 301;

    private final RtmClient client;
    private volatile RtmCallEventListener listener;

    RtmCallManager(RtmClient client) {
        this.client = client;
    }

    public void setEventListener(RtmCallEventListener eventListener) {
        listener = eventListener;
    }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return new LocalInvitation(calleeId);
    }

    public void sendLocalInvitation(final LocalInvitation invitation, ResultCallback<Void> callback) {
        final String caller = client.userId();
        if (caller == null) {
            RtmClient.fail(callback, RtmClient.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (invitation == null || invitation.getCalleeId() == null) {
            RtmClient.fail(callback, RtmClient.ERR_INVALID_ARGUMENT, "invitation is required");
            return;
        }
        synchronized (invitation) {
            if (invitation.state != LocalInvitation.STATE_IDLE) {
                RtmClient.fail(callback, ERR_INVALID_STATE, "invitation already sent");
                return;
            }
            invitation.state = LocalInvitation.STATE_SENT;
        }
        RtmClient.succeed(callback, null);
        // The callee's answer is fixed in advance by the peer registry, so acceptance or refusal
        // follows with no user action; the SDK instead waits for the remote user to accept or
        // refuse.
        final String[] answer = RtmPeers.callAnswer(invitation.getCalleeId());
        RtmPeers.post(new Runnable() {
            @Override
            public void run() {
                RtmCallEventListener l = listener;
                synchronized (invitation) {
                    if (invitation.state != LocalInvitation.STATE_SENT) {
                        return;
                    }
                    invitation.state = answer == null ? LocalInvitation.STATE_FAILURE : LocalInvitation.STATE_RECEIVED;
                }
                if (l == null) {
                    return;
                }
                if (answer == null) {
                    l.onLocalInvitationFailure(invitation, LOCAL_INVITATION_ERR_PEER_OFFLINE);
                } else {
                    l.onLocalInvitationReceivedByPeer(invitation);
                }
            }
        });
        if (answer == null) {
            return;
        }
        RtmPeers.post(new Runnable() {
            @Override
            public void run() {
                boolean accept = Boolean.parseBoolean(answer[0]);
                synchronized (invitation) {
                    if (invitation.state != LocalInvitation.STATE_RECEIVED) {
                        return;
                    }
                    invitation.state = accept ? LocalInvitation.STATE_ACCEPTED : LocalInvitation.STATE_REFUSED;
                    invitation.setResponse(answer[1]);
                }
                RtmCallEventListener l = listener;
                if (l == null) {
                    return;
                }
                if (accept) {
                    l.onLocalInvitationAccepted(invitation, answer[1]);
                } else {
                    l.onLocalInvitationRefused(invitation, answer[1]);
                }
            }
        });
    }

    /** Withdraws an invitation the callee has not answered yet. */
    public void cancelLocalInvitation(final LocalInvitation invitation, ResultCallback<Void> callback) {
        if (invitation == null) {
            RtmClient.fail(callback, RtmClient.ERR_INVALID_ARGUMENT, "invitation is required");
            return;
        }
        synchronized (invitation) {
            if (invitation.state != LocalInvitation.STATE_SENT && invitation.state != LocalInvitation.STATE_RECEIVED) {
                RtmClient.fail(callback, ERR_INVALID_STATE, "invitation not pending");
                return;
            }
            invitation.state = LocalInvitation.STATE_CANCELED;
        }
        RtmClient.succeed(callback, null);
        // Only the caller's own listener hears the cancellation; the SDK also raises
        // onRemoteInvitationCanceled on the callee, which nothing here does.
        RtmPeers.post(new Runnable() {
            @Override
            public void run() {
                RtmCallEventListener l = listener;
                if (l != null) {
                    l.onLocalInvitationCanceled(invitation);
                }
            }
        });
    }

    public void acceptRemoteInvitation(final RemoteInvitation invitation, ResultCallback<Void> callback) {
        answerRemote(invitation, callback, true);
    }

    public void refuseRemoteInvitation(final RemoteInvitation invitation, ResultCallback<Void> callback) {
        answerRemote(invitation, callback, false);
    }

    private void answerRemote(final RemoteInvitation invitation, ResultCallback<Void> callback, final boolean accept) {
        if (invitation == null) {
            RtmClient.fail(callback, RtmClient.ERR_INVALID_ARGUMENT, "invitation is required");
            return;
        }
        synchronized (invitation) {
            if (invitation.state != RemoteInvitation.STATE_RECEIVED) {
                RtmClient.fail(callback, ERR_INVALID_STATE, "invitation not pending");
                return;
            }
            invitation.state = accept ? RemoteInvitation.STATE_ACCEPTED : RemoteInvitation.STATE_REFUSED;
        }
        RtmClient.succeed(callback, null);
        // Only this client's listener is told; in the SDK the caller also gets
        // onLocalInvitationAccepted or onLocalInvitationRefused.
        RtmPeers.post(new Runnable() {
            @Override
            public void run() {
                RtmCallEventListener l = listener;
                if (l == null) {
                    return;
                }
                if (accept) {
                    l.onRemoteInvitationAccepted(invitation);
                } else {
                    l.onRemoteInvitationRefused(invitation);
                }
            }
        });
    }

    void deliverRemoteInvitation(final RemoteInvitation invitation) {
        RtmPeers.post(new Runnable() {
            @Override
            public void run() {
                RtmCallEventListener l = listener;
                if (l != null && client.userId() != null) {
                    l.onRemoteInvitationReceived(invitation);
                }
            }
        });
    }
}
