package com.belmeVex.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import com.belmeVex.com.agora.token.AgoraRtcTokenFactory;
import com.belmeVex.com.agora.token.AgoraRtmTokenFactory;
import com.belmeVex.com.agora.token.media.ByteBuf;
import com.belmeVex.com.agora.token.media.DynamicKeyUtil;
import com.belmeVex.com.agora.token.media.RtcTokenBuilder;
import com.belmeVex.com.agora.token.rtm.RtmTokenBuilder;
import com.belmeVex.com.agora.token.rtm.RtmTokenBuilder2;
import com.blankj.utilcode.util.ReflectUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeMap;

/** Token packing (ByteBuf) and the RTC/RTM tokens the phone builds for itself. */
@RunWith(RobolectricTestRunner.class)
public class AgoraTokenTest {

    @Test
    public void byteBufPacksLittleEndianAndReadsBack() {
        TreeMap<Short, Integer> map = new TreeMap<>();
        map.put((short) 3, 30);
        map.put((short) 1, 10);
        ByteBuf out = new ByteBuf().put((short) 0x0102).put(0x0A0B0C0D).put("κ50").put(new byte[300]).putIntMap(map);
        byte[] bytes = out.asBytes();
        assertEquals(0x02, bytes[0]);
        assertEquals(0x0D, bytes[2]);

        ByteBuf in = new ByteBuf(bytes);
        assertEquals(0x0102, in.readShort());
        assertEquals(0x0A0B0C0D, in.readInt());
        assertEquals("κ50", in.readString());
        assertEquals(300, in.readBytes().length);
        assertEquals(map, in.readIntMap());
    }

    /** Splits "001" + appId + Base64(signature, message) and checks the signature. */
    private static ByteBuf unpack(String token, String appId, String certificate) throws Exception {
        assertTrue(token.startsWith("001" + appId));
        ByteBuf content = new ByteBuf(Base64.decode(token.substring(3 + appId.length()), Base64.NO_WRAP));
        byte[] signature = content.readBytes();
        byte[] message = content.readBytes();
        byte[] signed = new ByteBuf().put(appId).put(message).asBytes();
        assertArrayEquals(DynamicKeyUtil.encodeHMAC(certificate, signed), signature);
        ByteBuf body = new ByteBuf(message);
        body.readInt(); // salt
        long issued = body.readInt();
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - issued) < 60);
        return body;
    }

    @Test
    public void rtcTokenCarriesChannelAndRolePrivileges() throws Exception {
        String publisher = new RtcTokenBuilder().buildTokenWithUid("app1", "cert1", "vamai-channel-K1", 0,
                RtcTokenBuilder.Role.Role_Publisher, 2_000_000_000);
        ByteBuf body = unpack(publisher, "app1", "cert1");
        assertEquals("vamai-channel-K1", body.readString());
        assertEquals("", body.readString());
        TreeMap<Short, Integer> privileges = body.readIntMap();
        assertEquals(4, privileges.size());
        assertEquals(Integer.valueOf(2_000_000_000), privileges.get((short) 1));

        String attendee = new RtcTokenBuilder().buildTokenWithUid("app1", "cert1", "c", 42,
                RtcTokenBuilder.Role.Role_Attendee, 7);
        body = unpack(attendee, "app1", "cert1");
        assertEquals("c", body.readString());
        assertEquals("42", body.readString());
        assertEquals(1, body.readIntMap().size());
    }

    @Test
    public void rtmTokenCarriesUserAndLoginExpiry() throws Exception {
        String token = new RtmTokenBuilder2().buildToken("app2", "cert2", "vamai-user-7", 3600);
        ByteBuf body = unpack(token, "app2", "cert2");
        assertEquals("vamai-user-7", body.readString());
        int expiry = body.readIntMap().get((short) 1);
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 + 3600 - expiry) < 60);
    }

    @Test
    public void appTokensUseTheAppKeysAndTheRoleTheCallersPass() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String appId = context.getString(R.string.agora_private_app_id);
        String certificate = context.getString(R.string.agora_private_app_certificate);

        String rtc = new AgoraRtcTokenFactory().newTokenBuild().build(context, "vamai-channel-K1",
                RtcTokenBuilder.Role.Role_Attendee.initValue);
        assertEquals("vamai-channel-K1", unpack(rtc, appId, certificate).readString());
        assertNull(new AgoraRtcTokenFactory().newTokenBuild().build(context, "c", 99));

        // RtmEngine.loginRtmServer reads the role the same way, by reflection.
        int role = (int) ReflectUtils.reflect(RtmTokenBuilder.Role.Rtm_User).field("value").get();
        String rtm = new AgoraRtmTokenFactory().newTokenBuild().build(context, "vamai-user-7", role);
        assertNotNull(rtm);
        assertEquals("vamai-user-7", unpack(rtm, appId, certificate).readString());
        assertNull(new AgoraRtmTokenFactory().newTokenBuild().build(context, "vamai-user-7", role + 1));
    }
}
