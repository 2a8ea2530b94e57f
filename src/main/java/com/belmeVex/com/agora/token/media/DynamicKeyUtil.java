package com.belmeVex.com.agora.token.media;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Signing and hex helpers shared by the token generators. */
public class DynamicKeyUtil {

    private static final String HMAC_SHA256 = "HmacSHA256";
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /** HMAC-SHA256 of {@code message}, keyed with the UTF-8 bytes of {@code key}. */
    public static byte[] encodeHMAC(String key, byte[] message) throws Exception {
        return encodeHMAC(key.getBytes(Charset.forName("UTF-8")), message);
    }

    /** HMAC-SHA256 of {@code message} with a raw key. */
    public static byte[] encodeHMAC(byte[] key, byte[] message) throws Exception {
        Mac mac = Mac.getInstance(HMAC_SHA256);
        mac.init(new SecretKeySpec(key, HMAC_SHA256));
        return mac.doFinal(message);
    }

    /** Lower-case hex text of {@code bytes}. */
    public static String bytesToHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i] & 0xFF;
            out[i * 2] = HEX[b >>> 4];
            out[i * 2 + 1] = HEX[b & 0x0F];
        }
        return new String(out);
    }
}
