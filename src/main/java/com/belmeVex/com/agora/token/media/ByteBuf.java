package com.belmeVex.com.agora.token.media;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.TreeMap;

/**
 * Little-endian, growable buffer used by the token packers.
 * Byte arrays and strings are written as a 16-bit length followed by the data;
 * maps are written as a 16-bit entry count followed by key/value pairs.
 */
public class ByteBuf {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private ByteBuffer buffer;

    /** Empty buffer for writing. */
    public ByteBuf() {
        buffer = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** Buffer that reads the given bytes from the start. */
    public ByteBuf(byte[] bytes) {
        buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    private void ensure(int extra) {
        if (buffer.remaining() >= extra) {
            return;
        }
        int needed = buffer.position() + extra;
        int capacity = Math.max(buffer.capacity() * 2, needed);
        ByteBuffer grown = ByteBuffer.allocate(capacity).order(ByteOrder.LITTLE_ENDIAN);
        buffer.flip();
        grown.put(buffer);
        buffer = grown;
    }

    /** The bytes written so far. */
    public byte[] asBytes() {
        byte[] out = new byte[buffer.position()];
        System.arraycopy(buffer.array(), buffer.arrayOffset(), out, 0, out.length);
        return out;
    }

    public ByteBuf put(short v) {
        ensure(2);
        buffer.putShort(v);
        return this;
    }

    public ByteBuf put(int v) {
        ensure(4);
        buffer.putInt(v);
        return this;
    }

    public ByteBuf put(byte[] v) {
        if (v.length > 0xFFFF) {
            throw new IllegalArgumentException("field too long: " + v.length);
        }
        put((short) v.length);
        ensure(v.length);
        buffer.put(v);
        return this;
    }

    public ByteBuf put(String v) {
        return put(v.getBytes(UTF8));
    }

    public ByteBuf putIntMap(TreeMap<Short, Integer> map) {
        put((short) map.size());
        for (Map.Entry<Short, Integer> e : map.entrySet()) {
            put(e.getKey().shortValue());
            put(e.getValue().intValue());
        }
        return this;
    }

    public short readShort() {
        return buffer.getShort();
    }

    public int readInt() {
        return buffer.getInt();
    }

    public byte[] readBytes() {
        int length = readShort() & 0xFFFF;
        byte[] out = new byte[length];
        buffer.get(out);
        return out;
    }

    public String readString() {
        return new String(readBytes(), UTF8);
    }

    public TreeMap<Short, Integer> readIntMap() {
        TreeMap<Short, Integer> map = new TreeMap<>();
        int count = readShort() & 0xFFFF;
        for (int i = 0; i < count; i++) {
            short key = readShort();
            int value = readInt();
            map.put(key, value);
        }
        return map;
    }
}
