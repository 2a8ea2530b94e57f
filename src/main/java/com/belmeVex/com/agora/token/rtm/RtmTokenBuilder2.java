package com.belmeVex.com.agora.token.rtm;

import android.util.Base64;

import com.belmeVex.com.agora.token.media.ByteBuf;
import com.belmeVex.com.agora.token.media.DynamicKeyUtil;

import java.security.SecureRandom;
import java.util.TreeMap;

/**
 * Builds RTM login tokens signed with the app certificate.
 *
 * <p>Token layout: {@code VERSION + appId + Base64(signature, message)}, where
 * {@code message} packs salt, issue time, user id and the privilege map (login privilege
 * to expiry timestamp), and {@code signature} is HMAC-SHA256 with the app certificate over
 * {@code appId + message}. Packing uses {@link ByteBuf} (little-endian, length-prefixed).
 *
 * <p>Instantiated reflectively by {@code AbstractAgoraToken}, so it keeps a public no-arg constructor.
 */
public class RtmTokenBuilder2 {

    /** Format version written at the start of every token. */
    private static final String VERSION = "001";

    private static final short PRIVILEGE_LOGIN = 1;

    private static final SecureRandom RANDOM = new SecureRandom();

    public RtmTokenBuilder2() {
    }

    /**
     * @param appId          the app id
     * @param appCertificate the app certificate used as the signing key
     * @param userId         the RTM user id the token is for
     * @param expire         lifetime in seconds from now
     * @return the token text
     */
    public String buildToken(String appId, String appCertificate, String userId, int expire) {
        int issueTs = (int) (System.currentTimeMillis() / 1000);

        TreeMap<Short, Integer> privileges = new TreeMap<>();
        privileges.put(PRIVILEGE_LOGIN, issueTs + expire);

        byte[] message = new ByteBuf()
                .put(RANDOM.nextInt())
                .put(issueTs)
                .put(userId)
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
            throw new IllegalStateException("Cannot sign rtm token", e);
        }

        byte[] content = new ByteBuf()
                .put(signature)
                .put(message)
                .asBytes();
        return VERSION + appId + Base64.encodeToString(content, Base64.NO_WRAP);
    }
}
