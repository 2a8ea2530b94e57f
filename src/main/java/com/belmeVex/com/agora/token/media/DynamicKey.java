/*
 * Builds a key string from a hex signature, then appID, the timestamp as 10 decimal digits, and
 * the random int as 8 hex digits.
 */
package com.belmeVex.com.agora.token.media;

import java.io.ByteArrayOutputStream;

public class DynamicKey {
    public static String generate(String appID, String appCertificate,
                                  String channelName, int unixTs, int randomInt) throws Exception {
        // Prepending zeros and then cutting off the original length keeps the last 10 characters,
        // so 12345 becomes 0000012345.
        String unixTsStr = ("0000000000" + Integer.toString(unixTs)).substring(Integer.toString(unixTs).length());
        // The same padding in hex to 8 characters turns 255 into 000000ff.
        String randomIntStr = ("00000000" + Integer.toHexString(randomInt)).substring(Integer.toHexString(randomInt).length());

        return String.format("%s%s%s%s",
            generateSignature(appID, appCertificate, channelName, unixTsStr, randomIntStr),
            appID,
            unixTsStr,
            randomIntStr);
    }

    private static String generateSignature(String appID, String appCertificate,
                                            String channelName, String unixTsStr, String randomIntStr)
        throws Exception {
        // The signed bytes are appID, timestamp, random text and channel name in this order, and
        // any other order gives a different signature.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        baos.write(appID.getBytes());
        baos.write(unixTsStr.getBytes());
        baos.write(randomIntStr.getBytes());
        baos.write(channelName.getBytes());

        return DynamicKeyUtil.bytesToHex(DynamicKeyUtil.encodeHMAC(appCertificate, baos.toByteArray()));
    }
}
