// Stand-in for Minecraft's PacketByteBuf (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** A growable FIFO byte buffer (big-endian, as netty's): values are read back in the order written. */
public class class_2540 {
    private byte[] data;
    private int readerIndex, writerIndex;

    public class_2540() { data = new byte[64]; }

    private void ensure(int n) {
        if (writerIndex + n > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + n));
    }
    private void check(int n) {
        if (readerIndex + n > writerIndex)
            throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(" + n + ") exceeds writerIndex(" + writerIndex + ")");
    }

    public class_2540 writeByte(int v) { ensure(1); data[writerIndex++] = (byte) v; return this; }
    public byte readByte() { check(1); return data[readerIndex++]; }
    public class_2540 writeBoolean(boolean v) { return writeByte(v ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }
    public class_2540 writeInt(int v) {
        ensure(4);
        for (int s = 24; s >= 0; s -= 8) data[writerIndex++] = (byte) (v >>> s);
        return this;
    }
    public int readInt() {
        check(4);
        int v = 0;
        for (int i = 0; i < 4; i++) v = (v << 8) | (data[readerIndex++] & 0xFF);
        return v;
    }
    public class_2540 writeLong(long v) { writeInt((int) (v >>> 32)); return writeInt((int) v); }
    public long readLong() { long hi = readInt(); return (hi << 32) | (readInt() & 0xFFFFFFFFL); }
    public class_2540 writeFloat(float v) { return writeInt(Float.floatToIntBits(v)); }
    public float readFloat() { return Float.intBitsToFloat(readInt()); }
    public class_2540 writeDouble(double v) { return writeLong(Double.doubleToLongBits(v)); }
    public double readDouble() { return Double.longBitsToDouble(readLong()); }
    /** Host helper: a length-prefixed UTF-8 string. */
    public class_2540 writeString(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        // The length prefix is a fixed four-byte int here, while Minecraft's PacketByteBuf writes
        // it as a VarInt.
        writeInt(b.length); ensure(b.length);
        System.arraycopy(b, 0, data, writerIndex, b.length); writerIndex += b.length;
        return this;
    }
    public String readString() {
        // No maximum length is checked here, unlike Minecraft's readString, which rejects strings
        // longer than its limit.
        int n = readInt(); check(n);
        String s = new String(data, readerIndex, n, StandardCharsets.UTF_8);
        readerIndex += n;
        return s;
    }

    public class_2540 method_10807(class_2338 pos) { return writeLong(pos.method_10063()); }
    public class_2338 method_10811() { return class_2338.method_10092(readLong()); }

    public int readableBytes() { return writerIndex - readerIndex; }
    public boolean isReadable() { return readableBytes() > 0; }
    public int readerIndex() { return readerIndex; }
    public int writerIndex() { return writerIndex; }
    /** An independent buffer holding the unread bytes. */
    public class_2540 copy() {
        class_2540 c = new class_2540();
        c.data = Arrays.copyOfRange(data, readerIndex, Math.max(writerIndex, readerIndex + 1));
        c.writerIndex = writerIndex - readerIndex;
        return c;
    }
}
