/*
 * Builds RTC and RTM tokens through the app's token factories, with the app id and certificate
 * supplied by an overriding Resources. It then parses them with Agora's AccessToken and
 * AccessToken2 classes to check the app id, channel or user, signature and 24-hour expiry. Each
 * factory returns null for a role outside the one it builds. withKeys wraps the Robolectric
 * application so only the two key string ids change and every other resource resolves as before.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.belmeVex.com.agora.token.AgoraRtcTokenFactory;
import com.belmeVex.com.agora.token.AgoraRtmTokenFactory;
import com.blankj.utilcode.util.ReflectUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.agora.media.AccessToken;
import io.agora.media.AccessToken2;
import io.agora.media.RtcTokenBuilder;
import io.agora.rtm.RtmTokenBuilder;

/** The RTC and RTM tokens the app builds for itself, read back with Agora's own token classes. */
@RunWith(RobolectricTestRunner.class)
public class AgoraTokenTest {

    /**
     * The same two values feed the factories through withKeys and the readers below, so a token
     * verifies only if it was built from them.
     */
    private static final String APP_ID = "970ca35de60c44645bbae8a215061b33";
    private static final String CERTIFICATE = "5cfd2fd1755d40ecb72977518be15d3b";

    /** The app with real-shaped keys in place of the placeholders of strings.xml. */
    private static Context withKeys() {
        Context app = RuntimeEnvironment.getApplication();
        Resources keys = new Resources(app.getAssets(), app.getResources().getDisplayMetrics(),
                app.getResources().getConfiguration()) {
            @Override
            public String getString(int id) {
                if (id == R.string.agora_private_app_id) {
                    return APP_ID;
                }
                // Any other string id falls through to the real resources, so the factories see
                // unchanged values for everything else.
                return id == R.string.agora_private_app_certificate ? CERTIFICATE : super.getString(id);
            }
        };
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return keys;
            }
        };
    }

    private static int now() {
        // Seconds since the epoch, cast to int, the unit and width of the tokens' timestamps.
        return (int) (System.currentTimeMillis() / 1000);
    }

    @Test
    public void rtcTokenIsAgorasWithTheChannelUidAndExpiry() throws Exception {
        String token = new AgoraRtcTokenFactory().newTokenBuild().build(withKeys(), "vamai-channel-K1",
                RtcTokenBuilder.Role.Role_Attendee.initValue);
        assertTrue(token, token.startsWith("006" + APP_ID));

        AccessToken read = new AccessToken(APP_ID, CERTIFICATE, "vamai-channel-K1", "");
        // The reader is given the uid as an empty string because the factory signs uid 0 that way.
        assertTrue(read.fromString(token));
        // The signature covers the channel and the uid (0, sent as ""): only they verify it.
        assertArrayEquals(AccessToken.generateSignature(CERTIFICATE, APP_ID, "vamai-channel-K1", "",
                read.messageRawContent), read.signature);
        int joinUntil = read.message.messages.get(AccessToken.Privileges.kJoinChannel.intValue);
        // The join privilege holds an absolute time, so it must be within 60 seconds of now plus
        // 86,400.
        assertTrue(Math.abs(now() + 24 * 3600 - joinUntil) < 60);

        // Role 99 isn't one the factory builds for, so it returns null instead of a token.
        assertNull(new AgoraRtcTokenFactory().newTokenBuild().build(withKeys(), "c", 99));
    }

    @Test
    public void rtmTokenIsAgorasForTheUserRoleRtmEngineReads() throws Exception {
        // RtmEngine.loginRtmServer reads the role this way, by reflection.
        int role = (int) ReflectUtils.reflect(RtmTokenBuilder.Role.Rtm_User).field("value").get();
        String token = new AgoraRtmTokenFactory().newTokenBuild().build(withKeys(), "vamai-user-7", role);
        assertTrue(token, token.startsWith("007"));

        AccessToken2 read = new AccessToken2();
        assertTrue(read.parse(token));
        assertEquals(APP_ID, read.appId);
        // In this format the expiry is relative: 86,400 seconds counted from issueTs, which is
        // checked against now.
        assertEquals(24 * 3600, read.expire);
        assertTrue(Math.abs(now() - read.issueTs) < 60);
        assertEquals("vamai-user-7",
                ((AccessToken2.ServiceRtm) read.services.get(AccessToken2.SERVICE_TYPE_RTM)).getUserId());

        // Only the user role read above is accepted; the next value gives null.
        assertNull(new AgoraRtmTokenFactory().newTokenBuild().build(withKeys(), "vamai-user-7", role + 1));
    }
}
