package com.android.mltcode.paycertificationapi;

import jxl.biff.StringHelper;

/**
 * Writes a string's chars into a byte buffer, two bytes each, low byte first.
 */
public final class StringEncoder {
    private StringEncoder() {
    }

    public static void writeChars(String s, byte[] bytes, int offset) {
        StringHelper.getUnicodeBytes(s, bytes, offset);
    }
}
