package com.belmeVex.com.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * The P2P password the app uses for a device's TUTK connection (VideoActivity,
 * BatteryChargingActivity and playback pass it, Base64-encoded, to TK_connect). It is derived
 * from the device and its owner, never stored on the server, so every phone of the owner and of
 * the users the device is shared with computes the same password.
 */
public class TutkPasswordUtils {

    /**
     * Number of hex digits kept from the digest: 128 bits, short enough for the SDK's password
     * field once Base64-encoded.
     */
    private static final int PASSWORD_LENGTH = 32;

    private TutkPasswordUtils() {
    }

    /**
     * Lower-case hex of the SHA-256 digest of deviceId, deviceNo and ownerMid joined with '|'
     * (UTF-8), cut to its first 32 digits. ownerMid is the mid of the account that owns the
     * device: the logged-in user's own mid for an owned device, the sharer's mid for a shared
     * one. The same three values always give the same password and a change in any of them gives
     * a different one. A null value counts as "".
     */
    public static String buildTutkPassword(String deviceId, String deviceNo, String ownerMid) {
        String source = nullToEmpty(deviceId) + "|" + nullToEmpty(deviceNo) + "|" + nullToEmpty(ownerMid);
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("SHA-256").digest(source.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // Every Java and Android runtime must provide SHA-256.
            throw new IllegalStateException("SHA-256 not available", e);
        }
        String hex = StringUtil.toHexString(digest, '\0').toLowerCase(Locale.US);
        return hex.substring(0, PASSWORD_LENGTH);
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
