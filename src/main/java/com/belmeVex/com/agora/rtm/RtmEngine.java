/*
 * Wraps one RtmClient in a process-wide singleton and offers login, logout, channel join, peer
 * messaging, online-status subscription and call invitations on top of it. createInstance must run
 * first to create the client, because the methods that use rtmClient assume it is set.
 * loginRtmServer builds a token and logs in; on success it marks the engine logged in, installs
 * the call manager and subscribes to peer status. Subscribed ids are kept in the static PEER_IDS
 * set, which logout unsubscribes and clears. Results arrive asynchronously through ResultCallback
 * objects, supplied either by callers or created here.
 */
package com.belmeVex.com.agora.rtm;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.ReflectUtils;
import com.belmeVex.com.R;
import com.belmeVex.com.agora.token.AgoraRtmTokenFactory;
import io.agora.rtm.RtmTokenBuilder;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class RtmEngine {
    private static final String TAG = RtmEngine.class.getName();

    /**
     * 一个公共的单例对象
     */
    private static volatile RtmEngine singletonInstance = null;
    /**
     * Becomes true only in the login success callback or through setLogin. loginRtmServer skips
     * logging in while it is true, and logout resets it.
     */
    private boolean isLogin;

    /**
     * Static, so the ids outlive destroy and a new instance. Only successful subscriptions add to
     * it, and logout clears it.
     */
    private static final Set<String> PEER_IDS = new HashSet<>();

    private RtmEngine() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the lock ensures that two racing callers end up with one object.
     */
    private static RtmEngine getInstance() {
        if (singletonInstance == null) {
            synchronized (RtmEngine.class) {
                if (singletonInstance == null) {
                    singletonInstance = new RtmEngine();
                }
            }
        }
        return singletonInstance;
    }

    /**
     * Creates the RtmClient only while the current instance has none; later calls return the
     * existing engine and ignore their appId and eventHandler. For example, calling with handler A
     * and then handler B leaves the SDK reporting to A until destroy runs.
     */
    public static RtmEngine createInstance(Context ctx, String appId, AgoraRtmEngineEventHandler eventHandler) throws Exception {
        RtmEngine engine = RtmEngine.getInstance();

        if (engine.getRtmClient() == null) {
            engine.setRtmClient(RtmClient.createInstance(ctx, appId, eventHandler));
        }
        return engine;
    }

    public static void destroy() {
        if (singletonInstance != null) {
            singletonInstance.doDestroy();
            // With the field cleared, the next createInstance builds a new engine whose rtmClient
            // is null, so a fresh client is created.
            singletonInstance = null;
            System.gc();
        }
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    private RtmClient getRtmClient() {
        return rtmClient;
    }

    protected void setRtmClient(RtmClient rtmClient) {
        this.rtmClient = rtmClient;
    }

    private void doDestroy() {
    }

    private RtmClient rtmClient;
    private RtmChannel rtmChannel;
    private RtmCallManager mRtmCallManager;

    public void login(String rtmToken, String userId, ResultCallback<Void> callback) {
        rtmClient.login(rtmToken, userId, callback);
    }

    /**
     * Unsubscribing is requested before rtmClient.logout. PEER_IDS is emptied right away rather
     * than on success, and the unsubscribe callback ignores both outcomes.
     */
    public void logout() {
        isLogin = false;
        if (!PEER_IDS.isEmpty()) {
            unsubscribePeersOnlineStatus(PEER_IDS);
            PEER_IDS.clear();
        }
        rtmClient.logout(null);
    }

    public RtmChannel createRoomChannelAndJoin(String roomName,
                                               AgoraRtmEngineEventHandler.RtmChannelEventHandler rtmChannelEventHandler,
                                               ResultCallback<Void> callback) {
        // Replaces any channel stored earlier in rtmChannel; whether the join succeeded is
        // reported later through callback.
        rtmChannel = rtmClient.createChannel(roomName, rtmChannelEventHandler);

        if (rtmChannel != null) {
            Log.d(TAG, "New rtm channel succeed, channel = " + rtmChannel + ", then will join it soon");
            rtmChannel.join(callback);
        } else {
            Log.e(TAG, "New rtm channel error, unknown reason");
            // A null channel is reported as onFailure with error code -1 and the method returns
            // null, so the caller gets both signals.
            if (callback != null) {
                callback.onFailure(new ErrorInfo(-1));
            }
        }
        return rtmChannel;
    }

    public RtmMessage createRtmMessage(String message) {
        return rtmClient.createMessage(message);
    }


    /**
     * Call manager
     */
    public void setRtmCallManager(RtmCallEventListener rtmCallEventListener) {
        // Called from the login success callback. Until it runs, mRtmCallManager stays null, and
        // the call methods below return without acting or calling their callbacks.
        mRtmCallManager = rtmClient.getRtmCallManager();
        mRtmCallManager.setEventListener(rtmCallEventListener);
    }

    public void inviteCall(final String uid, ResultCallback<Void> callback) {
        // No callback is invoked on this early return, so the caller is not told that no
        // invitation was sent.
        if (mRtmCallManager == null)
            return;
        LocalInvitation localInvitation = mRtmCallManager.createLocalInvitation(uid);
        mRtmCallManager.sendLocalInvitation(localInvitation, callback);


    }

    public void answerCall(final RemoteInvitation remoteInvitation, ResultCallback<Void> callback) {
        // A null invitation is also skipped silently; cancel and refuse below check only the call
        // manager.
        if (mRtmCallManager != null && remoteInvitation != null)
            mRtmCallManager.acceptRemoteInvitation(remoteInvitation, callback);
    }

    public void cancelLocalInvitation(final LocalInvitation localInvitation, ResultCallback<Void> callback) {
        if (mRtmCallManager != null)
            mRtmCallManager.cancelLocalInvitation(localInvitation, callback);

    }

    public void refuseRemoteInvitation(RemoteInvitation remoteInvitation, ResultCallback<Void> callback) {
        if (mRtmCallManager != null)
            mRtmCallManager.refuseRemoteInvitation(remoteInvitation, callback);
    }

    public void queryPeersOnlineStatus(Set<String> peerIds, ResultCallback<Map<String, Boolean>> completionListener) {
        rtmClient.queryPeersOnlineStatus(peerIds, completionListener);
    }

    public void sendMessageToPeer(String peerId, RtmMessage message,
                                  SendMessageOptions options, ResultCallback<Void> resultCallback) {
        rtmClient.sendMessageToPeer(peerId, message, options, resultCallback);
    }

    public void subscribePeersOnlineStatus(Set<String> peerIds) {
        rtmClient.subscribePeersOnlineStatus(peerIds, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.e("devlog", "subscribePeersOnlineStatus success");
                // Ids are recorded only after the server confirms, so logout unsubscribes just the
                // peers that were subscribed. On failure nothing is recorded.
                PEER_IDS.addAll(peerIds);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.e("devlog", "subscribePeersOnlineStatus failed,errorInfo = " +
                        errorInfo.getErrorCode() + ",desp = " + errorInfo.getErrorDescription());
            }
        });
    }

    public void unsubscribePeersOnlineStatus(Set<String> peerIds) {
        rtmClient.unsubscribePeersOnlineStatus(peerIds, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });
    }

    public void loginRtmServer(Context context, String userId, RtmCallEventListener rtmCallEventListener,
                               final Set<String> peerIds) {
        // The string resource only gates the login. If it is null, empty or the literal "#YOUR
        // ACCESS TOKEN#", the method returns without logging in or reporting anything; otherwise
        // it is replaced below by a newly built token.
        String rtmToken = context.getString(R.string.agora_access_token);
        if (rtmToken == null || "".equals(rtmToken) || "#YOUR ACCESS TOKEN#".equals(rtmToken)) {
            return;
        }
        try {
            // When the engine is already logged in nothing happens. isLogin turns true only when
            // the asynchronous success callback runs.
            if (!isLogin) {
                // The role number is read by reflection from the value field of
                // RtmTokenBuilder.Role.Rtm_User and passed to the token builder.
                int role = (int) ReflectUtils.reflect(RtmTokenBuilder.Role.Rtm_User).field("value").get();
                Log.d(TAG, "Rtm user role value = " + role);
                // The RTM user id is the app user id behind a fixed prefix: userId 42 gives
                // vamai-user-42, which is used both to build the token and to log in.
                String transId = String.format("vamai-user-%s", userId);
                Log.d(TAG, "Rtm transfer id with user id = " + transId);
                rtmToken = (new AgoraRtmTokenFactory()).newTokenBuild().build(context, transId, role);
                Log.d(TAG, "Renew agora rtm token");
                login(rtmToken, transId,
                        new ResultCallback<Void>() {
                            @Override
                            public void onSuccess(Void responseInfo) {
                                Log.d(TAG,"Login rtm server success");
                                isLogin = true;
                                // The call manager is installed, and peer status subscribed, only
                                // after login succeeds; a null or empty peerIds skips the
                                // subscription.
                                setRtmCallManager(rtmCallEventListener);
                                if (peerIds != null && !peerIds.isEmpty()) {
                                    subscribePeersOnlineStatus(peerIds);
                                }
                            }

                            @Override
                            public void onFailure(ErrorInfo errorInfo) {
                                Log.e(TAG,"Login rtm server failed, " +
                                        "error code = " + errorInfo.getErrorCode() +
                                        " and exception message = " + errorInfo.getErrorDescription());
                            }
                        });
            }
        } catch (Exception jse) {
            jse.printStackTrace();
        }
    }
}
