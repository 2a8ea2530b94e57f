package com.belmeVex.com.agora.token.media;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.TreeMap;

/**
 * Builds RTC channel tokens signed with the app certificate.
 *
 * <p>Token layout: {@code VERSION + appId + Base64(signature, message)}, where
 * {@code message} packs salt, issue time, channel name, uid and the privilege map
 * (privilege id to expiry timestamp), and {@code signature} is HMAC-SHA256 with the
 * app certificate over {@code appId + message}. All packing goes through {@link ByteBuf}
 * (little-endian, length-prefixed fields).
 *
 * <p>Instantiated reflectively by {@code AbstractAgoraToken}, so it keeps a public no-arg constructor.
 */
public class RtcTokenBuilder {

    /** Format version written at the start of every token. */
    private static final String VERSION = "001";

    private static final short PRIVILEGE_JOIN_CHANNEL = 1;
    private static final short PRIVILEGE_PUBLISH_AUDIO = 2;
    private static final short PRIVILEGE_PUBLISH_VIDEO = 3;
    private static final short PRIVILEGE_PUBLISH_DATA = 4;

    private static final SecureRandom RANDOM = new SecureRandom();

    /** Channel roles; {@code initValue} is the int the token callers pass around. */
    public enum Role {
        /** May join the channel and publish audio, video and data. */
        Role_Publisher(1),
        /** May join the channel only. */
        Role_Attendee(2);

        public final int initValue;

        Role(int initValue) {
            this.initValue = initValue;
        }
    }

    public RtcTokenBuilder() {
    }

    /**
     * @param appId          the app id
     * @param appCertificate the app certificate used as the signing key
     * @param channelName    channel the token is for
     * @param uid            user id; 0 means any user (written as an empty uid)
     * @param role           granted role
     * @param privilegeTs    absolute expiry of the privileges, unix seconds
     * @return the token text
     */
    public String buildTokenWithUid(String appId, String appCertificate,
                                    String channelName, int uid, Role role, int privilegeTs) {
        String uidText = uid == 0 ? "" : Long.toString(uid & 0xFFFFFFFFL);

        TreeMap<Short, Integer> privileges = new TreeMap<>();
        privileges.put(PRIVILEGE_JOIN_CHANNEL, privilegeTs);
        if (role == Role.Role_Publisher) {
            privileges.put(PRIVILEGE_PUBLISH_AUDIO, privilegeTs);
            privileges.put(PRIVILEGE_PUBLISH_VIDEO, privilegeTs);
            privileges.put(PRIVILEGE_PUBLISH_DATA, privilegeTs);
        }

        int issueTs = (int) (System.currentTimeMillis() / 1000);
        byte[] message = new ByteBuf()
                .put(RANDOM.nextInt())
                .put(issueTs)
                .put(channelName)
                .put(uidText)
                .putIntMap(privileges)
                .asBytes();

        byte[] signature;
        try {
            byte[] signed = new ByteBuf()
                    .put(appId)
                    .put(message)
                    .asBytes();
            signature = DynamicKeyUtil.encodeHMAC(appCertificate, signed);
        } catch (Exception e) {
            // HMAC-SHA256 is a mandatory platform algorithm; this is not expected to happen.
            throw new IllegalStateException("Cannot sign rtc token", e);
        }

        byte[] content = new ByteBuf()
                .put(signature)
                .put(message)
                .asBytes();
        return VERSION + appId + Base64.encodeToString(content, Base64.NO_WRAP);
    }
}
