/*
 * Holds process-wide state for the app: the Agora RTC and RTM engines, the most recently resumed
 * activity, and a server-side session check that repeats while the user is logged in and any
 * activity is started. Third-party SDKs are created at most once, and only after the privacy flag
 * shows consent; every engine accessor retries that setup first and returns null until it
 * succeeds. Activity lifecycle callbacks start and stop the session poll, which re-arms itself on
 * the main looper after each response. A token error from the poll, or the RTM handler's callback,
 * enters one kickout path: stop polling, release audio/video sessions, log out of RTM, then show a
 * relogin dialog or jump to the login screen. Device commands are sent over RTM only after the
 * target peer reports online.
 */
package com.belmeVex.com;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.belmeVex.com.agora.data.rtc.RtcStatsManager;
import com.belmeVex.com.agora.data.rtm.RtmTransferMessage;
import com.belmeVex.com.agora.data.rtm.RtmTransferMsgAction;
import com.belmeVex.com.agora.rtc.AgoraPrefManager;
import com.belmeVex.com.agora.rtc.AgoraRtcEngineConfig;
import com.belmeVex.com.agora.rtc.AgoraRtcEngineEventHandler;
import com.belmeVex.com.agora.rtc.AgoraVideoEventHandler;
import com.belmeVex.com.agora.rtm.AgoraMessageEventHandler;
import com.belmeVex.com.agora.rtm.AgoraRtmEngineEventHandler;
import com.belmeVex.com.agora.rtm.RtmEngine;
import com.belmeVex.com.http.BaseConsumer;
import com.belmeVex.com.http.HttpManager;
import com.belmeVex.com.mvp.model.LoginBean;
import com.belmeVex.com.mvp.model.meijiadevice.CheckWithShareModel;
import com.belmeVex.com.mvp.view.activity.agora.AgoraRtmCallEventListener;
import com.belmeVex.com.mvp.view.activity.agora.CallEventActivity;
import com.belmeVex.com.mvp.view.activity.device.BatteryChargingActivity;
import com.belmeVex.com.mvp.view.activity.device.NewVideoActivity;
import com.belmeVex.com.mvp.view.activity.device.VideoActivity;
import com.belmeVex.com.mvp.view.activity.login.LoginSignInActivity;
import com.belmeVex.com.mvp.view.dialog.DefaultDialog;
import com.belmeVex.com.tutk.playback.TutkPlaybackManager;
import com.belmeVex.com.utils.DeviceTypeUtils;
import com.belmeVex.com.utils.LanguageUtils;
import com.belmeVex.com.utils.TutkPath;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import io.agora.rtc2.RtcEngine;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.SendMessageOptions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class VamApplication extends Application {
    private static final String TAG = "VamApplication";
    /**
     * Delay between finishing one poll response and sending the next request, not a fixed rate: a
     * request that takes 2 s makes the cycle about 12 s.
     */
    private static final long ACCOUNT_SESSION_POLL_INTERVAL_MS = 10000L;
    private String deviceno ;
    private Activity app_activity;
    /**
     * Assigned in onCreate, so getContext returns null for code that runs before
     * Application.onCreate.
     */
    private static Context context;
    public static final String TAG_ALL = "TAG_ALL";
    /**
     * Holds only the latest incoming invitation; each new invitation overwrites it before
     * CallEventActivity is launched.
     */
    private RemoteInvitation mRemoteInvitation;

    public static Context getContext(){
        return context;
    }
    public RemoteInvitation getRemoteInvitation (){
        return mRemoteInvitation;
    }

    public static final boolean isChina = true;
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so static getContext already works inside the SDK and utility init calls that
        // follow.
        context = this;
        Utils.init(this);
        TutkPath.init(this, getPackageName());
        MMKV.initialize(this);
        Log.i(TAG, "@@, onCreate: language = " + LanguageUtils.getLanguage() +
                ", country = " + LanguageUtils.getCountry() +
                " and device in China = " + LanguageUtils.isDeviceInChinaCurrently());
        // Registered inside onCreate so the first onActivityStarted is counted; a later
        // registration would miss starts, and the matching stops would only be clamped at zero.
        registerActivity();
        // 隐私同意后初始化第三方 SDK，避免未授权前调用 Bugly 和声网。
        initPrivacyApprovedSdksIfNeeded();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        // Android calls onTerminate only in emulated processes, so this teardown does not run on
        // real devices; fields are nulled so the accessors stop returning destroyed engines.
        if (rtcEngine != null) {
            RtcEngine.destroy();
            rtcEngine = null;
        }

        if (rtmEngine != null) {
            RtmEngine.destroy();
            rtmEngine = null;
        }
    }

    public String getDeviceno(){
        return deviceno;
    }

    public void setDeviceno(String deviceno){
        this.deviceno = deviceno;
    }

    private RtcEngine rtcEngine;
    /**
     * Created eagerly but filled from RTC preferences only inside initPrivacyApprovedSdksIfNeeded,
     * so it keeps its defaults until consent.
     */
    private AgoraRtcEngineConfig rtcGlobalConfig = new AgoraRtcEngineConfig();
    private RtcStatsManager rtcStatsManager = new RtcStatsManager();
    private AgoraRtcEngineEventHandler rtcEventHandler = new AgoraRtcEngineEventHandler();
    //心跳包
    private final Handler accountSessionPollHandler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance lets removeCallbacks cancel any queued poll, which keeps at most
     * one pending in the handler.
     */
    private final Runnable accountSessionPollRunnable = new Runnable() {
        @Override
        public void run() {
            pollAccountSession();
        }
    };
    //监听后台
    private int foregroundActivityCount;
    /**
     * True from startAccountSessionPollingIfNeeded until stopAccountSessionPolling; late callbacks
     * check it before rescheduling.
     */
    private boolean accountSessionPollRunning;
    /**
     * True while a checkAll request is outstanding, so a poll that fires early reschedules instead
     * of sending a second request.
     */
    private boolean accountSessionPollInFlight;
    private Disposable accountSessionPollDisposable;
    /**
     * Set by the first kickout and cleared only when a new polling round starts, so repeated
     * triggers show one dialog.
     */
    private boolean accountKickoutHandling;
    /**
     * Set once and never cleared, so SDK setup runs at most once per process.
     */
    private boolean privacySdkInitialized;
    /**
     * Returns null before consent, or when RtcEngine.create threw during setup.
     */
    public RtcEngine rtcEngine() {
        initPrivacyApprovedSdksIfNeeded();
        return rtcEngine;
    }

    public AgoraRtcEngineConfig rtcEngineConfig() {
        return rtcGlobalConfig;
    }

    public RtcStatsManager rtcStatsManager() {
        return rtcStatsManager;
    }

    public void registerAgoraEventHandler(AgoraVideoEventHandler handler) {
        rtcEventHandler.addVideoEventHandler(handler);
    }

    public void removeAgoraEventHandler(AgoraVideoEventHandler handler) {
        rtcEventHandler.removeVideoEventHandler(handler);
    }


    private RtmEngine rtmEngine;
    /**
     * The callback passed to the RTM handler routes into the same kickout flow as the poll's token
     * error.
     */
    private AgoraRtmEngineEventHandler rtmEventHandler = new AgoraRtmEngineEventHandler(() -> handleAccountKickout("agora remote login"));

    /**
     * Same rule as rtcEngine(): null until consent and successful creation.
     */
    public RtmEngine rtmEngine() {
        initPrivacyApprovedSdksIfNeeded();
        return rtmEngine;
    }

    public AgoraRtmEngineEventHandler.RtmChannelEventHandler getRtmChannelEventHandler() {
        return rtmEventHandler.getChannelEventHandler();
    }

    public void registerAgoraEventHandler(AgoraMessageEventHandler handler) {
        rtmEventHandler.addMessageEventHandler(handler);
    }

    public void removeAgoraEventHandler(AgoraMessageEventHandler handler) {
        rtmEventHandler.removeMessageEventHandler(handler);
    }

    /**
     * Handles an incoming RTM call: stores the invitation, then opens CallEventActivity as callee.
     * NEW_TASK is needed because startActivity here runs on the Application, not on an Activity.
     */
    private final AgoraRtmCallEventListener rtmCallEventListener = new AgoraRtmCallEventListener(
            mRemoteInvitation -> {
            Log.e("devuser","test");
                Context context = app_activity;
                if (context == null) {
                    context = getApplicationContext();
                }

                Intent intent = new Intent(context, CallEventActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("isCallee", true);
                // Stored before startActivity so CallEventActivity can read it through
                // getRemoteInvitation when it is created.
                this.mRemoteInvitation = mRemoteInvitation;
                startActivity(intent);
            }
    );

    public AgoraRtmCallEventListener getRtmCallEventListener() {
        return rtmCallEventListener;
    }

    private void reStartLogin(){
        // Uses the same guarded kickout path, with its own reason string for the log.
        handleAccountKickout("restart login");
    }

    /**
     * The body runs on the main looper, so the accountKickoutHandling check-and-set and the poll
     * flags are touched only on the main thread. Polling stops first so no further request can
     * trigger a second kickout; RTM logout errors are caught so the dialog is still shown.
     */
    private void handleAccountKickout(String reason) {
        //声网里面是子线程
        new Handler(Looper.getMainLooper()).post(() -> {
            /* 账号被踢后只触发一次重登录弹窗，停止服务端心跳避免重复提示。 */
            if (accountKickoutHandling) {
                Log.i(TAG, "ACCOUNT_KICKOUT ignored duplicate request reason=" + reason);
                return;
            }
            accountKickoutHandling = true;
            Log.i(TAG, "ACCOUNT_KICKOUT start reason=" + reason);
            stopAccountSessionPolling();
            releaseActiveAvClientsBeforeKickout();
            if (rtmEngine != null) {
                try {
                    rtmEngine.logout();
                } catch (Throwable error) {
                    Log.e(TAG, "ACCOUNT_KICKOUT rtm logout failed", error);
                }
            }
            showReloginDialogOrGotoLogin();
        });
    }

    private void showReloginDialogOrGotoLogin() {
        // isDestroyed exists only from API 17, so older devices treat the activity as not
        // destroyed.
        boolean activityDestroyed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                app_activity != null && app_activity.isDestroyed();
        // A null activity also fails instanceof, so with no resumed activity the app goes straight
        // to login.
        if (!(app_activity instanceof AppCompatActivity)
                || app_activity.isFinishing()
                || activityDestroyed) {
            gotoLoginPage();
            return;
        }

        FragmentManager fragmentManager = ((AppCompatActivity) app_activity).getSupportFragmentManager();
        // DialogFragment.show commits a transaction, and committing after state is saved throws
        // IllegalStateException, so login is opened directly instead.
        if (fragmentManager.isStateSaved()) {
            Log.w(TAG, "ACCOUNT_KICKOUT dialog skipped: fragment manager state saved");
            gotoLoginPage();
            return;
        }

        // Only the sure button navigates; cancel does nothing, so polling stays stopped and RTM
        // stays logged out until the user confirms.
        new DefaultDialog.Builder()
                .tipsContent(R.string.toast_re_login)
                .nextText(R.string.dialog_sure)
                .onSureClickListener(new DefaultDialog.OnSureClickListener() {
                    @Override
                    public void sure() {
                        gotoLoginPage();
                    }

                    @Override
                    public void cancel() {
                    }
                })
                .build()
                .show(fragmentManager, "");
    }

    /**
     * Each release step has its own try block, so a failing playback release does not skip the
     * activity release or abort the kickout.
     */
    private void releaseActiveAvClientsBeforeKickout() {
        /* 被踢后，关闭回放及当前页面的 AVAPI 会话。 */
        Log.i(TAG, "ACCOUNT_KICKOUT release active av clients start, activity=" + app_activity);
        try {
            TutkPlaybackManager.getInstance().release();
        } catch (Throwable error) {
            Log.e(TAG, "ACCOUNT_KICKOUT release playback failed", error);
        }
        Activity activity = app_activity;
        try {
            // Only these three activity types expose releaseAvBeforeAccountKickout; any other
            // resumed activity has no per-page session to close.
            if (activity instanceof NewVideoActivity) {
                ((NewVideoActivity) activity).releaseAvBeforeAccountKickout();
            } else if (activity instanceof VideoActivity) {
                ((VideoActivity) activity).releaseAvBeforeAccountKickout();
            } else if (activity instanceof BatteryChargingActivity) {
                ((BatteryChargingActivity) activity).releaseAvBeforeAccountKickout();
            }
        } catch (Throwable error) {
            Log.e(TAG, "ACCOUNT_KICKOUT release current activity av failed", error);
        }
        Log.i(TAG, "ACCOUNT_KICKOUT release active av clients end");
    }

    private void gotoLoginPage(){
        // Also reached directly from the dialog button, so polling is stopped again here; the
        // early return in stopAccountSessionPolling makes the repeat a no-op.
        stopAccountSessionPolling();
        MMKV.defaultMMKV().remove("user");
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), LoginSignInActivity.class);
        // CLEAR_TASK with NEW_TASK empties the back stack, so Back from login cannot return to a
        // logged-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Called on every activity start; the guard makes later calls no-ops while a round is running
     * or nobody is logged in.
     */
    private void startAccountSessionPollingIfNeeded() {
        if (accountSessionPollRunning || !hasLoginUser()) {
            return;
        }
        /* 开始新一轮轮询时重置被踢处理标记。 */
        accountKickoutHandling = false;
        accountSessionPollRunning = true;
        Log.i(TAG, "ACCOUNT_SESSION_POLL start intervalMs=" + ACCOUNT_SESSION_POLL_INTERVAL_MS);
        // Remove then post, with no delay: the first check runs on the next main-loop pass, and
        // only one Runnable is ever queued.
        accountSessionPollHandler.removeCallbacks(accountSessionPollRunnable);
        accountSessionPollHandler.post(accountSessionPollRunnable);
    }

    private void stopAccountSessionPolling() {
        // Nothing to undo if polling is off and no request subscription exists.
        if (!accountSessionPollRunning && accountSessionPollDisposable == null) {
            return;
        }
        accountSessionPollRunning = false;
        // Cleared here because the disposed request will never deliver a callback to clear it;
        // otherwise the next round would only keep rescheduling.
        accountSessionPollInFlight = false;
        accountSessionPollHandler.removeCallbacks(accountSessionPollRunnable);
        if (accountSessionPollDisposable != null && !accountSessionPollDisposable.isDisposed()) {
            accountSessionPollDisposable.dispose();
        }
        accountSessionPollDisposable = null;
        Log.i(TAG, "ACCOUNT_SESSION_POLL stop");
    }

    private boolean hasLoginUser() {
        LoginBean loginBean = com.belmeVex.com.utils.Utils.getLoginNews();
        // A user counts as logged in only with a non-empty mid; a stored login with mid "" returns
        // false.
        return loginBean != null && loginBean.data != null && loginBean.data.mid != null && loginBean.data.mid.length() > 0;
    }

    private void pollAccountSession() {
        // Guards against a Runnable that ran after stop.
        if (!accountSessionPollRunning) {
            return;
        }
        if (!hasLoginUser()) {
            stopAccountSessionPolling();
            return;
        }
        if (accountSessionPollInFlight) {
            scheduleNextAccountSessionPoll();
            return;
        }
        // Login data is read again because the check above may have passed on a separate read; a
        // missing mid here also ends polling.
        LoginBean loginBean = com.belmeVex.com.utils.Utils.getLoginNews();
        if (loginBean == null || loginBean.data == null || loginBean.data.mid == null) {
            stopAccountSessionPolling();
            return;
        }
        String mid = loginBean.data.mid;
        String type = DeviceTypeUtils.getSelectedDeviceType(mid);
        accountSessionPollInFlight = true;
        Log.i(TAG, "ACCOUNT_SESSION_POLL request mid=" + mid + ", type=" + type);
        // Network work runs on the io scheduler; results are delivered on the main thread, the
        // same thread as the handler and lifecycle callbacks that touch these flags.
        accountSessionPollDisposable = HttpManager.getHttpService().checkAll(type, mid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<CheckWithShareModel>() {
                    @Override
                    public void accept(CheckWithShareModel checkWithShareModel) throws Exception {
                        super.accept(checkWithShareModel);
                        // Any response code counts as a live session; only tokenError ends the
                        // session.
                        Log.i(TAG, "ACCOUNT_SESSION_POLL response code=" + (checkWithShareModel == null ? null : checkWithShareModel.getCode()));
                        accountSessionPollInFlight = false;
                        if (!accountSessionPollRunning) {
                            return;
                        }
                        scheduleNextAccountSessionPoll();
                    }

                    @Override
                    public void tokenError() {
                        Log.w(TAG, "ACCOUNT_SESSION_POLL token invalid, force relogin");
                        accountSessionPollInFlight = false;
                        handleAccountKickout("account session poll token invalid");
                    }

                    @Override
                    public void otherError(String msgCode) {
                        Log.i(TAG, "ACCOUNT_SESSION_POLL business error ignored code=" + msgCode);
                        accountSessionPollInFlight = false;
                        scheduleNextAccountSessionPoll();
                    }
                }, throwable -> {
                    accountSessionPollInFlight = false;
                    Log.w(TAG, "ACCOUNT_SESSION_POLL request failed: " + throwable.getMessage());
                    scheduleNextAccountSessionPoll();
                });
    }

    private void scheduleNextAccountSessionPoll() {
        if (!accountSessionPollRunning) {
            return;
        }
        // Removing first keeps at most one delayed poll pending, even if a duplicate reschedule
        // arrives.
        accountSessionPollHandler.removeCallbacks(accountSessionPollRunnable);
        accountSessionPollHandler.postDelayed(accountSessionPollRunnable, ACCOUNT_SESSION_POLL_INTERVAL_MS);
    }

    private void registerActivity() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                LogUtils.d(TAG, "create Activity = " + activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                foregroundActivityCount++;
                startAccountSessionPollingIfNeeded();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogUtils.d(TAG, "resume Activity = " + activity);
                // The last resumed activity hosts the relogin dialog, is the target of AV release,
                // and supplies the context for call launches.
                app_activity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LogUtils.d(TAG, "pause Activity = " + activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Math.max stops an unmatched stop from driving the count negative, which would
                // delay the next stop at zero.
                foregroundActivityCount = Math.max(0, foregroundActivityCount - 1);
                if (foregroundActivityCount == 0) {
                    stopAccountSessionPolling();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                LogUtils.d(TAG, "destroy Activity = " + activity);
                // Cleared only when the destroyed activity is the tracked one, so a background
                // activity being destroyed does not drop the current foreground one.
                if (app_activity == activity)
                    app_activity = null;
            }
        });
    }

    /**
     * RTM must be logged in before messages or calls work; the call listener passed here is how
     * incoming invitations reach CallEventActivity.
     */
    public void loginRtmServer(String deviceSuffix,Set<String> peerIds) {
        /* 用户登录 RTM，使用前必须登录 */
        initPrivacyApprovedSdksIfNeeded();
        if (rtmEngine == null) {
            Log.w(TAG, "loginRtmServer skipped: rtmEngine null");
            return;
        }
        // If consent is missing or engine creation failed, the method returns above without error.
        rtmEngine.loginRtmServer(this,deviceSuffix,rtmCallEventListener,peerIds);
    }

    /**
     * 是否已同意隐私政策。
     */
    public boolean hasPrivacyConsent() {
        /* isFirst=true 表示用户尚未确认隐私政策，返回 true 表示已确认。 */
        return !SPUtils.getInstance().getBoolean("isFirst", true);
    }

    /**
     * 用户同意隐私政策后调用，初始化相关 SDK。
     */
    public void onPrivacyConsentGranted() {
        // Callers must already have stored isFirst as false; otherwise hasPrivacyConsent is still
        // false and setup returns at once.
        initPrivacyApprovedSdksIfNeeded();
    }

    /**
     * 隐私同意前避免初始化会读取设备身份/网络状态或进行网络初始化的第三方 SDK。
     */
    private synchronized void initPrivacyApprovedSdksIfNeeded() {
        // Example: on a fresh install isFirst is absent, getBoolean returns the default true,
        // consent is false, and nothing is created.
        if (privacySdkInitialized || !hasPrivacyConsent()) {
            return;
        }
        // Set before creating anything, so an engine that throws is not retried and stays null for
        // the rest of the process.
        privacySdkInitialized = true;

        /*
         * Bugly 用于上报崩溃信息，必须等待用户同意隐私条款后再初始化。
         */
        CrashReport.initCrashReport(getApplicationContext());

        /*
         * 声网 RTC 初始化可能触发 SDK 内部网络、系统标识或运行状态访问，仅在用户
         * 接受隐私条款后创建 RtcEngine。
         */
        try {
            // A creation failure is only logged; rtcEngine stays null and later callers must
            // handle null.
            rtcEngine = RtcEngine.create(getApplicationContext(), getString(R.string.agora_private_app_id), rtcEventHandler);
        } catch (Exception e) {
            Log.e(TAG, "Agora rtc engine create error, exception message = " + e.getLocalizedMessage(), e);
        }
        SharedPreferences pref = AgoraPrefManager.getRtcPreferences(getApplicationContext());
        // Defaults apply when a preference is absent: profile index 2, stats off, all three mirror
        // indices 0.
        rtcGlobalConfig.setVideoDimenIndex(pref.getInt(
                "agora_rtc_pref_profile_index",
                2
        ));

        boolean showStats = pref.getBoolean("agora_rtc_pref_enable_stats", false);
        Log.d(TAG, "Agora rtc stats, is stats showing = " + showStats);
        rtcGlobalConfig.setIfShowVideoStats(showStats);
        // The same flag goes to both the config and the stats manager so they agree on whether
        // stats are collected.
        rtcStatsManager.enableStats(showStats);

        rtcGlobalConfig.setMirrorLocalIndex(pref.getInt(
                "agora_rtc_pref_mirror_local",
                0
        ));
        rtcGlobalConfig.setMirrorRemoteIndex(pref.getInt(
                "agora_rtc_pref_mirror_remote",
                0
        ));
        rtcGlobalConfig.setMirrorEncodeIndex(pref.getInt(
                "agora_rtc_pref_mirror_encode",
                0
        ));

        /*
         * RTM 登录会携带账号信息连接 Agora 服务，必须在隐私同意后创建，避免用户
         * 拒绝协议时也产生网络请求。
         */
        try {
            // Created after the RTC preferences are read, on the same consent check; a failure
            // leaves rtmEngine null, and loginRtmServer and sendCommandMessageUsingRtm then return
            // early.
            rtmEngine = RtmEngine.createInstance(
                    getApplicationContext(),
                    getString(R.string.agora_private_app_id),
                    rtmEventHandler
            );
        } catch (Exception e) {
            Log.e(TAG, "Agora rtm engine create error, exception message = " + e.getLocalizedMessage(), e);
        }
    }

    /**
     * Expects data to be Base64 text: it is decoded, wrapped as a transfer-command message,
     * serialized with Gson, and sent to the one device peer, only if that peer reports online.
     */
    public void sendCommandMessageUsingRtm(byte[] data,String deviceno) {
        Log.d(TAG, "Agora control message, data = " + ConvertUtils.bytes2HexString(data) +
                " and bytes string = " + Arrays.toString(data) + " using rtm @Thread = " + Thread.currentThread());

        byte[] base64Data = EncodeUtils.base64Decode(data);
        RtmTransferMessage rtmTransferMessage = new RtmTransferMessage(false);
        rtmTransferMessage.setAction(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_COMMAND);
        // new String(byte[]) uses the platform default charset to turn the decoded bytes into
        // message text.
        rtmTransferMessage.setContent(new String(base64Data));

        String messageStr = GsonUtils.toJson(rtmTransferMessage);

        Log.d(TAG, "Rtm transfer message content = " + messageStr +
               " and decode to string = " + rtmTransferMessage.getContent());

        // Builds the RTM peer id from the device number; for deviceno "123" this gives
        // "vamai-device-123".
        String deviceId = String.format("vamai-device-%s",deviceno);


        Set<String> peerIds = new HashSet<>();
        peerIds.add(deviceId);

        // The message is built before this check, but nothing is sent before consent or after a
        // failed engine creation.
        if (rtmEngine == null) {
            Log.w(TAG, "sendCommandMessageUsingRtm skipped: rtmEngine null");
            return;
        }

        rtmEngine.queryPeersOnlineStatus(peerIds, new ResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onSuccess(Map<String, Boolean> status) {
                        /* The result status contains the online state of the queried peer */
                        Boolean online = status.get(deviceId);
                        // An offline peer gets nothing sent and nothing logged.
                        if (online){
                            // Runs from the query's result callback, so the send happens
                            // asynchronously and its result is only logged.
                            rtmEngine.sendMessageToPeer(deviceId,rtmEngine.createRtmMessage(messageStr), new SendMessageOptions(), new ResultCallback<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    Log.d(TAG, "Send rtm message succeed, @@ = ");
                                }

                                @Override
                                public void onFailure(ErrorInfo errorInfo) {
                                    Log.e(TAG, "Send rtm message failed, error code = " + errorInfo.getErrorCode() +
                                            " and exception message = " + errorInfo.getErrorDescription());
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        /* The query operation failed */
                        Log.e(TAG, "queryPeersOnlineStatus failed ErrorInfo = " + errorInfo);
                    }
                }
        );
    }
}
