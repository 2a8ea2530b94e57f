package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belmeVex.com.mvp.view.activity.MainActivity;
import com.belmeVex.com.mvp.view.activity.agora.CallEventActivity;
import com.belmeVex.com.mvp.view.activity.agora.CallStatus;
import com.belmeVex.com.mvp.view.activity.device.DeviceTypeSelectorActivity;
import com.belmeVex.com.mvp.view.activity.login.LoginSignInActivity;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.blankj.utilcode.util.SPUtils;

import io.agora.rtc2.RtcChannelPeers;
import io.agora.rtm.RtmPeers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.server.DeviceApi;
import standin.server.Store;

/**
 * Calls from the app's screens: a vamAi-pro account signs in, its device home finds the bound
 * device, and "enter" opens the call screen. With R.string.agora_access_token left as its
 * placeholder the app never logs in to RTM (RtmEngine.loginRtmServer's gate), so the call stops
 * there: the online query is refused as "not logged in", and the device can't call the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class AgoraCallTest {

    @Before
    public void freshTabPages() {
        TestServer.freshTabPages();
    }

    /** blankj's SPUtils outlives the test's application: leave no consent behind. */
    @After
    public void forgetSettings() {
        SPUtils.getInstance().clear(true);
    }

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void callFromDeviceHomeStopsAtTheRtmLoginGate() {
        TestServer.get();
        SPUtils.getInstance().put("isFirst", false);
        SPUtils.getInstance().put("isOne", false);
        Store.Account account = TestServer.account("pro@example.com", "Pro12345");
        DeviceApi.bind(TestServer.get().store, "K50X1", "vamAi-pro", null, account.mid);
        RtmPeers.clear();
        RtcChannelPeers.clear();
        String device = "vamai-device-K50X1";
        String user = "vamai-user-" + account.mid;
        RtmPeers.register(device);
        RtcChannelPeers.add("vamai-channel-K50X1", 900, 640, 480);

        LoginSignInActivity login = launch(LoginSignInActivity.class, null);
        ((EditText) login.findViewById(R.id.login_et_account)).setText("pro@example.com");
        ((EditText) login.findViewById(R.id.login_et_pwd)).setText("Pro12345");
        ((CheckBox) login.findViewById(R.id.login_privacy_check)).setChecked(true);
        Touch.tap(login.findViewById(R.id.login_tv_signIn));
        TestServer.await(login::isFinishing);
        // The app routes only the J10 types to the home; a vamAi-pro account gets the type picker.
        assertEquals(DeviceTypeSelectorActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        SPUtils.getInstance().put(account.mid, "vamAi-pro");
        MainActivity main = launch(MainActivity.class, null);
        TestServer.await(() -> !MMKVHelper.getInstance().getVamProDefault().decodeString(account.mid, "").isEmpty());
        Touch.tap(main.findViewById(R.id.mt_device_enter_action_button));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent call = shadowOf(main).getNextStartedActivity();
        assertNotNull(call);
        assertEquals(CallEventActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("K50X1", call.getStringExtra("deviceNo"));

        CallEventActivity caller = launch(CallEventActivity.class, call);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        VamApplication app = (VamApplication) caller.getApplication();

        assertFalse("the placeholder token keeps the app out of RTM", RtmPeers.isOnline(user));
        assertTrue(RtmPeers.messagesTo(device).isEmpty());
        assertNull(shadowOf(caller).getNextStartedActivity());
        assertFalse(caller.isFinishing());
        assertEquals(CallStatus.CALL_STATUS_IDLE, app.getRtmCallEventListener().getCallStatus());
        // An incoming call finds no logged-in user to reach.
        assertFalse(RtmPeers.inviteFromPeer(device, user, ""));
    }

    /**
     * The caller screen places its call a second after it opens, behind a "preparing" dialog. Left
     * within that second, it goes no further: no dialog shows. One that stays shows it.
     */
    @Test
    public void callerScreenLeftWithinItsFirstSecondPlacesNoCall() {
        SPUtils.getInstance().put("isFirst", false); // consent given, so the engines exist
        Intent call = new Intent(RuntimeEnvironment.getApplication(), CallEventActivity.class)
                .putExtra("deviceNo", "K50X2");
        CallEventActivity left = launch(CallEventActivity.class, call);
        left.onBackPressed();
        assertTrue(left.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull("a dialog shown after the screen was left", ShadowDialog.getLatestDialog());

        launch(CallEventActivity.class, call);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }
}
