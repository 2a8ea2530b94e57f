// Stand-in for the TUTK IOTC SDK's Packet (not served; native): little-endian byte helpers used
// to read and write IO-control payloads.
package com.tutk.IOTC;

public final class Packet {
    private Packet() {
    }

    /** Reads four bytes starting at {@code from} as a little-endian int. */
    public static int byteArrayToInt_Little(byte[] data, int from) {
        return (data[from] & 0xFF)
                | ((data[from + 1] & 0xFF) << 8)
                | ((data[from + 2] & 0xFF) << 16)
                | ((data[from + 3] & 0xFF) << 24);
    }

    /** Reads two bytes starting at {@code from} as a little-endian short. */
    public static short byteArrayToShort_Little(byte[] data, int from) {
        return (short) ((data[from] & 0xFF) | ((data[from + 1] & 0xFF) << 8));
    }

    /** Writes an int as four little-endian bytes. */
    public static byte[] intToByteArray_Little(int value) {
        return new byte[]{
                (byte) value,
                (byte) (value >>> 8),
                (byte) (value >>> 16),
                (byte) (value >>> 24)
        };
    }
}
