package com.android.mltcode.paycertificationapi;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Byte helpers of the packet classes.
 */
public final class ByteCodec {
    private ByteCodec() {
    }

    /** The low eight bits of value, e.g. 0x80 gives (byte) -128. */
    public static byte toByte(int value) {
        return (byte) value;
    }

    /** Fills buffer from in; an end of stream before it is full throws EOFException. */
    public static void readFully(InputStream in, byte[] buffer) throws IOException {
        int read = 0;
        while (read < buffer.length) {
            int n = in.read(buffer, read, buffer.length - read);
            if (n < 0) {
                throw new EOFException("Expected " + buffer.length + " bytes, got " + read);
            }
            read += n;
        }
    }

    /** The bytes as an unsigned number, high byte first. */
    public static long bytesToLong(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xff);
        }
        return value;
    }

    /**
     * Writes at offset, in three bytes high byte first, the length of what follows those three bytes
     * up to end: e.g. offset 1 and end 10 write 6.
     */
    public static void putLength(byte[] buffer, int offset, int end) {
        int length = end - offset - 3;
        buffer[offset] = (byte) (length >> 16);
        buffer[offset + 1] = (byte) (length >> 8);
        buffer[offset + 2] = (byte) length;
    }
}
