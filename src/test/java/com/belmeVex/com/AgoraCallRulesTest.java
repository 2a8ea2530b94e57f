/*
 * Checks Agora data rules without a live call: how RtmTransferMessage serialises with Gson in its
 * encrypted RTC-command and plain command forms, how RtmResponseMessage carries bytes, the
 * CallStatus value mapping and the listener's default, and that NewAgoraVideoActivity reads a
 * speed level kept in MMKV under a key built from the device number and user mid. Each test builds
 * its own objects; SPUtils settings are the state the cleanup clears.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ToggleButton;

import org.robolectric.RuntimeEnvironment;

import com.belmeVex.com.agora.data.rtc.RtcTransferCommand;
import com.belmeVex.com.agora.data.rtm.RtmMessageContentEncryptMode;
import com.belmeVex.com.agora.data.rtm.RtmResponseMessage;
import com.belmeVex.com.agora.data.rtm.RtmTransferMessage;
import com.belmeVex.com.agora.data.rtm.RtmTransferMsgAction;
import com.belmeVex.com.mvp.view.activity.agora.AgoraRtmCallEventListener;
import com.belmeVex.com.mvp.view.activity.agora.CallStatus;
import com.belmeVex.com.mvp.view.activity.agora.NewAgoraVideoActivity;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The RTM transfer encoding, call status, and the speed level kept per device and user. */
@RunWith(RobolectricTestRunner.class)
public class AgoraCallRulesTest {

    /** blankj's SPUtils outlives the test's application: leave no consent behind. */
    @After
    public void forgetSettings() {
        // The true argument makes SPUtils commit the clear at once rather than apply it later.
        SPUtils.getInstance().clear(true);
    }

    @Test
    public void rtcCommandTravelsAsBase64InsideTheTransferMessage() {
        // As NewAgoraVideoActivity sends a speaker toggle: the command JSON, Base64 in "content".
        String commandJson = GsonUtils.toJson(RtcTransferCommand.speakerTurnRtcCommand(5, true));
        RtmTransferMessage message = new RtmTransferMessage();
        message.setAction(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_RTC);
        // The command JSON travels Base64-encoded, so the receiver has to decode content before
        // parsing it.
        message.setContent(EncodeUtils.base64Encode2String(commandJson.getBytes()));

        // Parsing the wire JSON checks the field names and values the other end reads, not just
        // the Java getters.
        JsonObject wire = JsonParser.parseString(GsonUtils.toJson(message)).getAsJsonObject();
        assertEquals(10, wire.get("action").getAsInt());
        assertTrue(wire.get("isEncrypted").getAsBoolean());
        assertEquals(1, wire.get("encryptMode").getAsInt());

        // A full round trip has to keep the action and the message id, which the reply is matched
        // against.
        RtmTransferMessage back = GsonUtils.fromJson(GsonUtils.toJson(message), RtmTransferMessage.class);
        assertEquals(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_RTC, back.getAction());
        assertEquals(message.getMessageId(), back.getMessageId());
        JsonObject command = JsonParser.parseString(
                new String(EncodeUtils.base64Decode(back.getContent()))).getAsJsonObject();
        // Command type 3 with isMute true is what a speaker toggle with the true flag encodes.
        assertEquals(3, command.get("type").getAsInt());
        assertTrue(command.toString().contains("\"isMute\":true"));
    }

    @Test
    public void plainCommandMessageAndDeviceResponse() {
        // As VamApplication.sendCommandMessageUsingRtm: unencrypted, action 5, no mode.
        RtmTransferMessage message = new RtmTransferMessage(false);
        message.setAction(RtmTransferMsgAction.RTM_TRANSFER_MSG_ACTION_TRANSFER_COMMAND);
        JsonObject wire = JsonParser.parseString(GsonUtils.toJson(message)).getAsJsonObject();
        assertEquals(5, wire.get("action").getAsInt());
        assertFalse(wire.get("isEncrypted").getAsBoolean());
        // The plain form either leaves encryptMode out or writes it as null; both are accepted.
        assertTrue(!wire.has("encryptMode") || wire.get("encryptMode").isJsonNull());

        RtmResponseMessage response = GsonUtils.fromJson(
                GsonUtils.toJson(new RtmResponseMessage(new byte[]{1, 2, 3})), RtmResponseMessage.class);
        assertEquals(RtmMessageContentEncryptMode.RTM_MESSAGE_CONTENT_ENCRYPT_MODE_BASE64, response.getContentEncryptMode());
        // Bytes 1, 2, 3 are 24 bits that split into four six-bit groups 0, 16, 8 and 3, which
        // Base64 writes as AQID.
        assertEquals("AQID", response.getContent());
    }

    @Test
    public void callStatusValuesAndSharedListener() {
        for (CallStatus status : CallStatus.values()) {
            // Every status maps to a value that maps back to it; 9 matches none, so the lookup
            // gives null.
            assertEquals(status, CallStatus.callStatusWithValue(status.getValue()));
        }
        assertNull(CallStatus.callStatusWithValue(9));
        // A new listener starts idle, and the status it is given is the one it reports.
        AgoraRtmCallEventListener listener = new AgoraRtmCallEventListener(invitation -> { });
        assertEquals(CallStatus.CALL_STATUS_IDLE, listener.getCallStatus());
        listener.setCallStatus(CallStatus.CALL_STATUS_RINGING);
        assertEquals(CallStatus.CALL_STATUS_RINGING, listener.getCallStatus());
    }

    @Test
    public void videoScreenOpensWithTheSpeedLevelKeptForThatDeviceAndUser() {
        SPUtils.getInstance().put("isFirst", false); // consent given, so the engines exist
        // Level 2 is kept for device K50A and user m1 only; the key format must match the one the
        // screen builds.
        MMKV.defaultMMKV().encode("speed_level_device:[K50A]__user:[m1]", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewAgoraVideoActivity.class)
                .putExtra("mid", "m1").putExtra("deviceNo", "K50A");
        NewAgoraVideoActivity screen = Robolectric.buildActivity(NewAgoraVideoActivity.class, intent).setup().get();

        // The speed toggle opens checked because the kept level for this device and user is 2.
        assertTrue(((ToggleButton) screen.findViewById(R.id.agora_speed_control_toggle)).isChecked());
        assertEquals(2, MMKV.defaultMMKV().decodeInt("speed_level_device:[K50A]__user:[m1]", 0));
        // Another user of the same device, or another device, has nothing kept.
        assertEquals(1, MMKV.defaultMMKV().decodeInt("speed_level_device:[K50A]__user:[m2]", 1));
        assertEquals(1, MMKV.defaultMMKV().decodeInt("speed_level_device:[K50B]__user:[m1]", 1));
        // The screen draws, its control pad with the four arrows.
        android.view.View window = screen.getWindow().getDecorView();
        // Drawing the whole window into a bitmap of its own size runs every view's drawing code
        // once.
        window.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        // The return button, the one control open before the device's video arrives, leaves it.
        Touch.tap(screen.findViewById(R.id.new_agora_video_retrun_button));
        // The return button finishes the screen even though no video has arrived.
        assertTrue(screen.isFinishing());
    }
}
