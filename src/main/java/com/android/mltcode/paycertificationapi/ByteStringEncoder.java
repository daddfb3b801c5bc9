package com.android.mltcode.paycertificationapi;

import java.nio.charset.Charset;

import jxl.biff.StringHelper;

/**
 * Strings in box bytes: two bytes a char (low byte first), or one byte a char in the settings' encoding.
 */
public final class ByteStringEncoder {
    private ByteStringEncoder() {
    }

    public static void putString(String s, byte[] bytes, int offset) {
        StringHelper.getUnicodeBytes(s, bytes, offset);
    }

    /** {@code length} chars of two bytes each from {@code offset}. */
    public static String decodeDefault(byte[] bytes, int length, int offset) {
        return StringHelper.getUnicodeString(bytes, length, offset);
    }

    public static String decodePlain(byte[] bytes, int length, int offset) {
        return decodeDefault(bytes, length, offset);
    }

    /** {@code length} one-byte chars from {@code offset}, in the settings' encoding. */
    public static String decode(byte[] bytes, int length, int offset, WorkbookSettings settings) {
        return new String(bytes, offset, length, Charset.forName(settings.getEncoding()));
    }

    /** The string in the settings' encoding, one byte a char. */
    public static byte[] toBytes(String s, WorkbookSettings settings) {
        return s.getBytes(Charset.forName(settings.getEncoding()));
    }

    /** The string with each occurrence of {@code target} replaced. */
    public static String replace(String s, String target, String replacement) {
        return StringHelper.replace(s, target, replacement);
    }

    public static String decodeWithSettings(byte[] bytes, int length, int offset, ReadSettings settings) {
        return decode(bytes, length, offset, settings);
    }
}
