/*
 * Inspects HEVC frames received from the fisheye stream. containsHevcKeyFrame tells whether a
 * buffer can start a decodable (or recordable) stream: it carries an IRAP picture or the
 * parameter sets that must precede one. The buffer layouts accepted match FisheyeHevcRecorder: an
 * optional leading four-byte length of the whole frame, then either four-byte big-endian
 * length-prefixed NAL units or Annex-B start-code-delimited NAL units.
 */
package com.belmeVex.com.utils.video;

public final class FisheyeHevcDecoder {

    /** IRAP pictures (BLA_W_LP .. CRA_NUT, RSV_IRAP_22/23 excluded) are NAL types 16 to 21. */
    private static final int NAL_IRAP_FIRST = 16;
    private static final int NAL_IRAP_LAST = 21;
    /** VPS, SPS and PPS are NAL types 32, 33 and 34. */
    private static final int NAL_VPS = 32;
    private static final int NAL_PPS = 34;

    private FisheyeHevcDecoder() {}

    /**
     * Returns true when frame holds at least one NAL unit of type 16..21 (IDR, CRA, BLA) or 32..34
     * (VPS, SPS, PPS). Parameter sets count because devices often send them in their own buffer
     * just before the IDR picture, and a stream must start with them. A null or empty buffer, or
     * one without any such unit, returns false.
     */
    public static boolean containsHevcKeyFrame(byte[] frame) {
        if (frame == null || frame.length < 2) return false;
        int start = 0;
        // A leading big-endian length equal to the rest of the buffer wraps the whole frame and is
        // skipped, as in FisheyeHevcRecorder.
        if (frame.length > 4 && readInt(frame, 0) == frame.length - 4) start = 4;
        // Length-prefixed parsing is tried first and only counts when it accounts for every byte;
        // otherwise the buffer is scanned for start codes.
        Boolean prefixed = scanLengthPrefixed(frame, start);
        if (prefixed != null) return prefixed;
        if (scanAnnexB(frame, start)) return true;
        // A lone length-prefixed NAL unit looks like a wrapped frame; read it from offset 0 as well.
        return start == 4 && Boolean.TRUE.equals(scanLengthPrefixed(frame, 0));
    }

    /**
     * Walks four-byte length prefixes from offset. Returns null when the lengths do not tile the
     * buffer exactly, so the caller falls back to Annex-B.
     */
    private static Boolean scanLengthPrefixed(byte[] frame, int offset) {
        boolean found = false;
        boolean any = false;
        while (offset + 4 <= frame.length) {
            int length = readInt(frame, offset);
            offset += 4;
            if (length <= 0 || length > frame.length - offset) return null;
            found |= isKeyNal(frame, nestedStart(frame, offset, length), offset + length);
            any = true;
            offset += length;
        }
        return any && offset == frame.length ? found : null;
    }

    private static boolean scanAnnexB(byte[] frame, int offset) {
        for (int i = offset; i + 2 < frame.length; i++) {
            if (frame[i] != 0 || frame[i + 1] != 0) continue;
            // 00 00 01 marks a NAL start. The four-byte form 00 00 00 01 is found one position
            // later as its own 00 00 01.
            if (frame[i + 2] == 1) {
                int header = i + 3;
                if (isKeyNal(frame, header, frame.length)) return true;
                i += 2;
            }
        }
        return false;
    }

    /**
     * Steps over stacked four-byte lengths inside one NAL unit, each equal to the bytes left, as
     * FisheyeHevcRecorder strips them.
     */
    private static int nestedStart(byte[] frame, int start, int length) {
        while (length > 4 && readInt(frame, start) == length - 4) {
            start += 4;
            length -= 4;
        }
        return start;
    }

    private static boolean isKeyNal(byte[] frame, int header, int end) {
        // A NAL header is two bytes; the type is bits 1..6 of the first one.
        if (header + 2 > end) return false;
        int type = (frame[header] >> 1) & 0x3F;
        return (type >= NAL_IRAP_FIRST && type <= NAL_IRAP_LAST) || (type >= NAL_VPS && type <= NAL_PPS);
    }

    private static int readInt(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 24)
                | ((data[offset + 1] & 0xFF) << 16)
                | ((data[offset + 2] & 0xFF) << 8)
                | (data[offset + 3] & 0xFF);
    }
}
