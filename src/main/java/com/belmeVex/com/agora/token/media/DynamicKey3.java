/*
 * Builds a key that starts with the literal 003, followed by a hex signature, the appID, and the
 * padded timestamp, random, uid and expiry fields.
 */
package com.belmeVex.com.agora.token.media;

import java.io.ByteArrayOutputStream;

public class DynamicKey3 {

    public static String generate(String appID, String appCertificate,
             String channelName, int unixTs, int randomInt, long uid, int expiredTs) throws Exception {
        String unixTsStr = ("0000000000" + Integer.toString(unixTs)).substring(Integer.toString(unixTs).length());
        String randomIntStr = ("00000000" + Integer.toHexString(randomInt)).substring(Integer.toHexString(randomInt).length());
        // Masking with 0xFFFFFFFF reads uid as an unsigned 32-bit value, so -1 becomes 4294967295,
        // which is exactly 10 digits.
        String uidStr = ("0000000000" + Long.toString(uid & 0xFFFFFFFFL)).substring(Long.toString(uid & 0xFFFFFFFFL).length());
        // Expiry is padded to 10 digits like the timestamp; both values are taken as given, not
        // computed here.
        String expiredTsStr = ("0000000000" + Integer.toString(expiredTs)).substring(Integer.toString(expiredTs).length());

        // The channel name goes into the signature but not into the returned text.
        return String.format("%s%s%s%s%s%s%s",
            "003",
                generateSignature3(appID, appCertificate, channelName, unixTsStr, randomIntStr, uidStr, expiredTsStr),
                appID,
                unixTsStr,
                randomIntStr,
                uidStr,
                expiredTsStr);
    }

    private static String generateSignature3(String appID, String appCertificate,
                     String channelName, String unixTsStr, String randomIntStr, String uidStr, String expiredTsStr)
            throws Exception {
        // The signed bytes follow the DynamicKey order with the uid and expiry text appended, and
        // the result is the hex of encodeHMAC over them with appCertificate.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        baos.write(appID.getBytes());
        baos.write(unixTsStr.getBytes());
        baos.write(randomIntStr.getBytes());
        baos.write(channelName.getBytes());
        baos.write(uidStr.getBytes());
        baos.write(expiredTsStr.getBytes());

        return DynamicKeyUtil.bytesToHex(DynamicKeyUtil.encodeHMAC(appCertificate, baos.toByteArray()));
    }
}
