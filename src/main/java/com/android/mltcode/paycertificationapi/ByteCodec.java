package com.android.mltcode.paycertificationapi;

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
}
