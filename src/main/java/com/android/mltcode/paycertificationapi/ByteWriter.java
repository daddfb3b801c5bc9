package com.android.mltcode.paycertificationapi;

import jxl.biff.IntegerHelper;

/**
 * Writes numbers into a byte buffer, low byte first: an int in four bytes, a short in two.
 */
public final class ByteWriter {
    private ByteWriter() {
    }

    public static void putInt(int value, byte[] bytes, int offset) {
        IntegerHelper.getFourBytes(value, bytes, offset);
    }

    public static void putShort(int value, byte[] bytes, int offset) {
        IntegerHelper.getTwoBytes(value, bytes, offset);
    }
}
