/*
 * Runs one call invitation over the RTM engine, either placing it to a device or answering or
 * refusing one received, and then hands off to NewAgoraVideoActivity. The call status lives in a
 * listener held by the application object. This activity registers with that listener in
 * initBundle to receive CallEventResponse events, and removes itself in onDestroy. The caller path
 * queries whether the peer is online before inviting. Both paths check the status against idle to
 * decide whether to go ahead, and the event callbacks move the status between idle, ringing and
 * hang-up.
 */
package com.belmeVex.com.mvp.view.activity.agora;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.belmeVex.com.R;
import com.belmeVex.com.agora.rtm.RtmEngine;
import com.belmeVex.com.base.BaseActivity;
import com.belmeVex.com.base.BaseContract;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.utils.Utils;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CallEventActivity extends BaseActivity implements CallEventResponse {

    private static final String TAG = CallEventActivity.class.getName();
    private LoginBean loginBean;
    private String vamAiProDeviceNo;
    private LocalInvitation mLocalInvitation;
    private RemoteInvitation mRemoteInvitation;
    private ProgressDialog callDialog;
    /**
     * True when the screen was opened to answer an incoming invitation; a missing "isCallee" extra
     * defaults to false, which means placing a call.
     */
    private boolean isCallee;
    /**
     * Obtained from the application object, so the call status it holds outlives this activity and
     * is read and written through it by every branch here.
     */
    private AgoraRtmCallEventListener rtmCallEventListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_event;
    }

    @Override
    protected void initViews() {

        callDialog = new ProgressDialog(this);
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // No presenter; this screen calls the RTM engine directly.
        return null;
    }

    private void initBundle() {
        // 接收信息
        loginBean = Utils.getLoginNews();
        vamAiProDeviceNo = getIntent().getStringExtra("deviceNo");
        isCallee = getIntent().getBooleanExtra("isCallee", false);
        Log.e("callDebug","LoginBean = "+loginBean+", deviceNo = "+vamAiProDeviceNo);
        rtmCallEventListener = application().getRtmCallEventListener();
        // Registration comes before any invite or answer so that the resulting invitation events
        // reach this activity.
        rtmCallEventListener.addCallEventResponse(this);
    }

    @Override
    protected void initDatas() {
        // Must run first, because both branches below read isCallee and rtmCallEventListener,
        // which are set here.
        initBundle();
        // On the caller path, the call is placed one second after initDatas runs, behind a
        // cancelable progress dialog, unless the screen has been left by then.
        if (!isCallee) {
            // 作为主叫方拨出功能
            new Handler().postDelayed(() -> {
                // The delayed task can fire after the user has left, so it returns here rather
                // than show a dialog on a finishing activity.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                callDialog.setTitle("");
                callDialog.setMessage("正在准备呼叫");
                callDialog.setIndeterminate(true);
                callDialog.setCancelable(true);
                callDialog.show();
                callDialog.setCanceledOnTouchOutside(false);
                callRemotePeer(application().rtmEngine());
            },1000);
        } else {
            // 作为被叫方接听功能
            RtmEngine engine = application().rtmEngine();
            // Only an idle status lets the invitation be answered; a ringing or hang-up status
            // sends it to the refusal branch.
            if (rtmCallEventListener.getCallStatus() == CallStatus.CALL_STATUS_IDLE) {
                rtmCallEventListener.setCallStatus(CallStatus.CALL_STATUS_RINGING);
                // The pending invitation is taken from the application object, not from the
                // intent.
                mRemoteInvitation = application().getRemoteInvitation();
                engine.answerCall(mRemoteInvitation, new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void responseInfo) {
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        Log.e(TAG, "answerCall failed, ErrorInfo = " + errorInfo);
                        // Resetting to idle on failure keeps later idle checks from refusing every
                        // new call.
                        rtmCallEventListener.setCallStatus(CallStatus.CALL_STATUS_IDLE);
                        finish();
                    }
                });
            } else {
                // onLocalInvitationRefused checks for this same string on the calling side to show
                // its busy message.
                String prepareRefuseResponse = "callHurry";
                mRemoteInvitation = application().getRemoteInvitation();
                mRemoteInvitation.setResponse(prepareRefuseResponse);

                engine.refuseRemoteInvitation(mRemoteInvitation, new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void responseInfo) {
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        Log.e(TAG, "refuseCall failed, ErrorInfo = " + errorInfo);
                    }
                });
                // Finishes at once without waiting for the refusal result; a failed refusal is
                // only logged.
                finish();
            }
        }
    }

    /**
     * Sends the invitation only when a device number is present and the status is idle, and only
     * after the peer reports online; deviceNo 42, for example, gives peer id vamai-device-42.
     */
    private void callRemotePeer(RtmEngine rtmEngine) {
        CallStatus callStatus = rtmCallEventListener.getCallStatus();
        Log.e("callDebug","vamAiProDeviceNo = "+vamAiProDeviceNo+"callStatus = "+callStatus.getValue());
        if (!TextUtils.isEmpty(vamAiProDeviceNo) && callStatus == CallStatus.CALL_STATUS_IDLE) {
            String peerId = String.format("vamai-device-%s", vamAiProDeviceNo);
            Set<String> set = new HashSet<>();
            set.add(peerId);
            rtmEngine.queryPeersOnlineStatus(set, new ResultCallback<Map<String, Boolean>>() {
                @Override
                public void onSuccess(Map<String, Boolean> stringBooleanMap) {
                    // The reply map is looked up by the same peer id that was queried; a reply of
                    // not online shows a toast and closes both the dialog and the screen.
                    if (stringBooleanMap.get(peerId)) {
                        rtmEngine.inviteCall(peerId, new ResultCallback<Void>() {
                            @Override
                            public void onSuccess(Void responseInfo) {
                                Log.d(TAG, "inviteCall success");
                            }

                            @Override
                            public void onFailure(ErrorInfo errorInfo) {
                                Log.e(TAG, "inviteCall failed ErrorInfo = " + errorInfo);
                            }
                        });
                    } else {
                        runOnUiThread(() -> ToastUtils.showLong("设备不在线"));
                        callDialog.dismiss();
                        finish();
                    }
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    Log.e(TAG, "queryPeersOnlineStatus failed ErrorInfo = " + errorInfo);
                    // A failed query closes the dialog but leaves the activity open.
                    callDialog.dismiss();
                }
            });
        } else {
            // A status that is not idle is reset to idle before leaving, so the next attempt can
            // pass the idle check.
            if (callStatus != CallStatus.CALL_STATUS_IDLE) {
                Log.e(TAG, "callRemote but is not idle");
                application().getRtmCallEventListener().setCallStatus(CallStatus.CALL_STATUS_IDLE);
                callDialog.dismiss();
                finish();
            } else {
                // This branch means an empty device number with an idle status; the dialog closes
                // but the screen stays.
                Log.e(TAG, "never Binded & never shared");
                callDialog.dismiss();
            }
        }
    }

    @Override
    public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {
        Log.d(TAG, "On Local Invitation ReceivedByPeer, localInvitation = " + localInvitation + " @Thread = " + Thread.currentThread());
        mLocalInvitation = localInvitation;
        // Ringing makes the idle checks in this class turn away new calls until the status is
        // reset.
        rtmCallEventListener.setCallStatus(CallStatus.CALL_STATUS_RINGING);
        callDialog.setMessage("呼叫成功，等待回复");
    }

    @Override
    public void onLocalInvitationAccepted(LocalInvitation localInvitation, String response) {
        Log.e("callDebug", "On Local Invitation Accepted, localInvitation = " + localInvitation + ",response = " + response + "@Thread =" + Thread.currentThread());
        callDialog.dismiss();
        ToastUtils.showShort("已接通，跳转操作界面");
        // The status is set to hang-up, not idle, so idle checks keep refusing calls after this
        // point.
        rtmCallEventListener.setCallStatus(CallStatus.CALL_STATUS_HANG_UP);
        mLocalInvitation = localInvitation;
        // The hand-off runs through runOnUiThread, and the invited peer id becomes the calleeId
        // extra.
        runOnUiThread(() -> gotoRtcActivity(mLocalInvitation.getCalleeId()));
    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation localInvitation, String response) {
        Log.d(TAG, "On Local Invitation Refused, localInvitation = " + localInvitation + ",response = " + response + "，@Thread =" + Thread.currentThread());
        // Only the "callHurry" reply from the busy branch of initDatas dismisses the dialog and
        // shows the busy toast; every refusal still resets to idle and finishes.
        if (response.equals("callHurry")) {
            callDialog.dismiss();
            ToastUtils.showShort("远端忙，请稍候视频");
        }
        rtmCallEventListener.setCallStatus(CallStatus.CALL_STATUS_IDLE);
        finish();
    }

    @Override
    public void onLocalInvitationCanceled(LocalInvitation localInvitation) {
        Log.d(TAG, "On Local Invitation Canceled, localInvitation = " + localInvitation + " @Thread = " + Thread.currentThread());
        rtmCallEventListener.setCallStatus(CallStatus.CALL_STATUS_IDLE);
    }

    @Override
    public void onLocalInvitationFailure(LocalInvitation localInvitation, int reason) {
        Log.d(TAG, "On Local Invitation Failure, localInvitation = " + localInvitation + ",reason = " + reason + "@Thread =" + Thread.currentThread());
        // Only a ringing status is reset, so a hang-up status set on acceptance is left as it is.
        if (rtmCallEventListener.getCallStatus() == CallStatus.CALL_STATUS_RINGING) {
            rtmCallEventListener.setCallStatus(CallStatus.CALL_STATUS_IDLE);
        }
    }

    /**
     * 接听到电话邀请
     * @param remoteInvitation 远程邀请信息
     */
    @Override
    public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
        // Only logs; the invitation to answer is read from the application object in initDatas.
        Log.d(TAG, "On Remote Invitation Received, remoteInvitation = " + remoteInvitation + " @Thread = " + Thread.currentThread());
    }

    @Override
    public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
        Log.d(TAG, "On Remote Invitation Accepted, remoteInvitation = " + remoteInvitation + " @Thread = " + Thread.currentThread() + ",vamAiProDeviceNo =" + vamAiProDeviceNo);
        rtmCallEventListener.setCallStatus(CallStatus.CALL_STATUS_HANG_UP);
        String callerId = remoteInvitation.getCallerId();
        StringBuilder builder = new StringBuilder(callerId);
        // Deletes the first 13 characters, the length of "vamai-device-", so "vamai-device-42"
        // becomes "42", which is passed on as the deviceNo extra.
        if(callerId.contains("vamai-device-")){
            builder.delete(0,13);
        }
        // On the callee path, the calleeId extra carries this user's own "vamai-user-" id built
        // from mid.
        gotoRtcActivity(String.format("vamai-user-%s", loginBean.data.mid),builder.toString());
    }

    @Override
    public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {
        Log.d(TAG, "On Remote Invitation Refused, remoteInvitation = " + remoteInvitation + " @Thread = " + Thread.currentThread());
        rtmCallEventListener.setCallStatus(CallStatus.CALL_STATUS_IDLE);
    }

    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
        Log.d(TAG, "On Remote Invitation Canceled, remoteInvitation = " + remoteInvitation + " @Thread = " + Thread.currentThread());
        rtmCallEventListener.setCallStatus(CallStatus.CALL_STATUS_IDLE);
    }

    @Override
    public void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int errorCode) {
        Log.d(TAG, "On Remote Invitation Failure, remoteInvitation = " + remoteInvitation + ", reason = " + errorCode + " @Thread = " + Thread.currentThread());
        rtmCallEventListener.setCallStatus(CallStatus.CALL_STATUS_IDLE);
    }

    /**
     * Caller-side hand-off that passes mid, the peer id as calleeId and the original device
     * number, then finishes so that Back does not return here.
     */
    private void gotoRtcActivity(String myUserId) {
        Log.e("callDebug", "gotoRtcActivity");
        Intent intent = new Intent(this, NewAgoraVideoActivity.class);
        intent.putExtra("mid", loginBean.data.mid);
        intent.putExtra("calleeId", myUserId);
        intent.putExtra("deviceNo", vamAiProDeviceNo);
        startActivity(intent);
        finish();
    }

    /**
     * Callee-side variant whose deviceNo comes from the caller id instead of the intent extra.
     */
    private void gotoRtcActivity(String myUserId,String calleeId) {
        Intent intent = new Intent(this, NewAgoraVideoActivity.class);
        intent.putExtra("mid", loginBean.data.mid);
        intent.putExtra("calleeId", myUserId);
        intent.putExtra("deviceNo", calleeId);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the listener held by the application stops calling into a destroyed
        // activity.
        rtmCallEventListener.removeCallEventResponse(this);
    }

}
