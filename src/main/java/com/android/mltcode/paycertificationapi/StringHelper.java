package com.android.mltcode.paycertificationapi;

import java.nio.charset.Charset;

/**
 * Strings in record bytes: two bytes a character (jxl's StringHelper), or one byte a character in
 * the workbook's encoding.
 */
public final class StringHelper {
    private StringHelper() {
    }

    public static String getUnicodeString(byte[] data, int length, int pos) {
        return jxl.biff.StringHelper.getUnicodeString(data, length, pos);
    }

    public static String getString(byte[] data, int length, int pos, ParseContext context) {
        return new String(data, pos, length, Charset.forName(context.getEncoding()));
    }
}
