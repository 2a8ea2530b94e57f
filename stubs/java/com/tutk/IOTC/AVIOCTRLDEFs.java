// Stand-in for the TUTK IOTC SDK's AVIOCTRLDEFs (not served; native): IO-control type codes and
// request builders. Each parseContent builds a plain struct from its arguments: ints
// little-endian in argument order, then the fixed-size byte fields the request names.
package com.tutk.IOTC;

public final class AVIOCTRLDEFs {
    /** Asks the device for the audio format of a channel; the app also sends it as 810. */
    public static final int IOTYPE_USER_IPCAM_GETAUDIOOUTFORMAT_REQ = 0x32A;

    private AVIOCTRLDEFs() {
    }

    static byte[] ints(int... values) {
        byte[] out = new byte[values.length * 4];
        for (int i = 0; i < values.length; i++) {
            System.arraycopy(Packet.intToByteArray_Little(values[i]), 0, out, i * 4, 4);
        }
        return out;
    }

    /** int channel. */
    public static class SMsgAVIoctrlGetAudioOutFormatReq {
        public static byte[] parseContent(int channel) {
            return ints(channel);
        }
    }

    /** int channel, int recordType. */
    public static class SMsgAVIoctrlSetRecordReq {
        public static byte[] parseContent(int channel, int recordType) {
            return ints(channel, recordType);
        }
    }

    /** int channel. */
    public static class SMsgAVIoctrlGetRecordReq {
        public static byte[] parseContent(int channel) {
            return ints(channel);
        }
    }

    /** int storage (index of the storage to format). */
    public static class SMsgAVIoctrlFormatExtStorageReq {
        public static byte[] parseContent(int storage) {
            return ints(storage);
        }
    }

    /** No argument: a 4-byte reserved field, all zero. */
    public static class SMsgAVIoctrlDeviceInfoReq {
        public static byte[] parseContent() {
            return new byte[4];
        }
    }

    /**
     * int channel, int command, int param, 8-byte STimeDay, then 4 bytes of flags (byte 20 the
     * end flag, byte 21 the download flag, 22 and 23 reserved), all zero here: 24 bytes.
     */
    public static class SMsgAVIoctrlPlayRecordReq {
        public static byte[] parseContent(int channel, int command, int param, byte[] stTimeDay) {
            byte[] out = new byte[24];
            System.arraycopy(ints(channel, command, param), 0, out, 0, 12);
            if (stTimeDay != null) {
                System.arraycopy(stTimeDay, 0, out, 12, Math.min(8, stTimeDay.length));
            }
            return out;
        }
    }
}
