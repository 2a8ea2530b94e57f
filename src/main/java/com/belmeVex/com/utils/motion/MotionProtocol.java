/*
 * Builds and checks fixed 25-byte motion frames, mixes drive and turn axes into left and right
 * wheel values, and formats bytes as hex. request fills a constant header and tail, the
 * little-endian opcode fields and a CRC-16 over bytes 4 to 21. isFrame and parseStatus apply the
 * same layout in reverse to a received frame and turn it into a Status. mix and symmetricRound
 * produce the wheel values that request accepts for MOVE.
 */
package com.belmeVex.com.utils.motion;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MotionProtocol {
    public static final int QUERY = 0x04;
    public static final int STOP = 0x03;
    public static final int MOVE = 0x08;
    public static final int FRAME_SIZE = 25;

    private MotionProtocol() {}

    /**
     * seq must fit in 16 unsigned bits. Only MOVE carries wheel values and a duration, so for STOP
     * and QUERY bytes 9 to 20 stay zero whatever is passed.
     */
    public static byte[] request(int op, int seq, int left, int right, int durationMs) {
        if (seq < 0 || seq > 0xFFFF || (op != MOVE && op != STOP && op != QUERY)) {
            throw new IllegalArgumentException("Invalid op/seq");
        }
        // MOVE needs both wheels within -100..100, at least one of them nonzero, and a duration of
        // 20 to 60000 ms.
        if (op == MOVE && (left < -100 || left > 100 || right < -100 || right > 100
                || (left == 0 && right == 0) || durationMs < 20 || durationMs > 60000)) {
            throw new IllegalArgumentException("Invalid linear motion parameters");
        }
        byte[] frame = new byte[FRAME_SIZE];
        frame[0] = (byte) 0xAA;
        frame[1] = (byte) 0x55;
        // Byte 2 is never written and stays zero, which isFrame demands on receipt.
        frame[3] = 0x15;
        frame[4] = 0x71;
        frame[5] = 0x01;
        frame[6] = (byte) op;
        ByteBuffer buffer = ByteBuffer.wrap(frame).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort(7, (short) seq);
        if (op == MOVE) {
            buffer.putInt(9, left);
            buffer.putInt(13, right);
            buffer.putInt(17, durationMs);
        }
        // The checksum covers the 18 bytes from 4 through 21, so it spans the constant bytes 4 and
        // 5, the opcode, the sequence and the payload; it is stored little-endian in bytes 22 and
        // 23.
        buffer.putShort(22, (short) crc16(frame, 4, 18));
        frame[24] = (byte) 0x88;
        return frame;
    }

    /**
     * MSB-first CRC-16 with polynomial 0x1021 and start value 0xFFFF. Each byte is folded into the
     * high byte and shifted out bit by bit, masking to 16 bits after every shift.
     */
    public static int crc16(byte[] data, int off, int len) {
        int crc = 0xFFFF;
        for (int i = off; i < off + len; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? ((crc << 1) ^ 0x1021) & 0xFFFF : (crc << 1) & 0xFFFF;
            }
        }
        return crc;
    }

    public static boolean isFrame(byte[] data) {
        // Only the length and constant bytes are checked here; parseStatus verifies the checksum.
        return data != null && data.length == FRAME_SIZE
                && (data[0] & 0xFF) == 0xAA && data[1] == 0x55 && data[2] == 0
                && data[3] == 0x15 && data[4] == 0x71 && data[5] == 0x01
                && (data[24] & 0xFF) == 0x88;
    }

    public static Status parseStatus(byte[] data) {
        if (!isFrame(data)) throw new IllegalArgumentException("Invalid motion frame header/length/version/tail");
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        if ((b.getShort(22) & 0xFFFF) != crc16(data, 4, 18)) throw new IllegalArgumentException("CRC_FAIL");
        // States above 10 are rejected so Status.name can index its 11-entry table without going
        // out of bounds.
        int state = data[6] & 0xFF;
        if (state > 10) throw new IllegalArgumentException("Unknown motion status=" + state);
        // Bytes 9..12 are read as a signed int, while 13..16 and 17..20 are widened to unsigned
        // 32-bit longs and byte 21 to 0..255.
        return new Status(state, b.getShort(7) & 0xFFFF, b.getInt(9), b.getInt(13) & 0xFFFFFFFFL,
                b.getInt(17) & 0xFFFFFFFFL, data[21] & 0xFF);
    }

    /**
     * Example: drive 80 and turn 60 give 140 and 20. The larger magnitude, 140, exceeds 100, so
     * both scale by 100/140 to 100 and 14, keeping their ratio. Results stay within -100..100 but
     * can both be 0, which request rejects for MOVE.
     */
    public static int[] mix(int drive, int turn) {
        if (Math.abs(drive) > 100 || Math.abs(turn) > 100) throw new IllegalArgumentException("Axis out of range");
        int left = drive + turn, right = drive - turn;
        int max = Math.max(Math.abs(left), Math.abs(right));
        if (max > 100) { left = symmetricRound(left * 100d / max); right = symmetricRound(right * 100d / max); }
        return new int[]{left, right};
    }
    /**
     * Rounds halves away from zero in both directions, so -2.5 becomes -3 rather than Math.round's
     * -2, which keeps mixed values mirror-symmetric.
     */
    public static int symmetricRound(double x) { return x < 0 ? -(int) Math.round(-x) : (int) Math.round(x); }
    public static String hex(byte[] data) {
        char[] h = "0123456789ABCDEF".toCharArray(); StringBuilder s = new StringBuilder();
        // Each byte becomes two uppercase digits, separated by single spaces; an empty array
        // yields an empty string.
        for (byte b : data) { if (s.length() > 0) s.append(' '); s.append(h[(b & 0xFF) >>> 4]).append(h[b & 0xF]); }
        return s.toString();
    }

    /**
     * Only parseStatus can build one, so state is always 0..10.
     */
    public static final class Status {
        public final int state;
        public final int seq;
        public final int elapsedMs;
        public final long leftMicrometersPerCount;
        public final long rightMicrometersPerCount;
        public final int flags;

        private Status(int state, int seq, int elapsedMs, long left, long right, int flags) {
            this.state = state; this.seq = seq; this.elapsedMs = elapsedMs;
            this.leftMicrometersPerCount = left; this.rightMicrometersPerCount = right; this.flags = flags;
        }

        public String name() {
            return new String[]{"IDLE", "CALIBRATING", "RUNNING", "SETTLING", "DONE",
                    "CANCELLED", "TIMEOUT", "STALL", "SENSOR", "REJECTED", "OVERSHOOT"}[state];
        }

        public int rejectReason() {
            // Nonzero only for state 9 with bit 7 of flags set, in which case the low 7 bits are
            // returned.
            return state == 9 ? ((flags & 0x80) == 0 ? 0 : (flags & 0x7F)) : 0;
        }

        /**
         * States 6 to 10 count as failure; 0 to 5 do not.
         */
        public boolean failed() { return state >= 6; }
    }
}
