package com.android.mltcode.paycertificationapi;

/**
 * Numbers in record bytes, low byte first (jxl's IntegerHelper).
 */
public final class IntegerHelper {
    private IntegerHelper() {
    }

    public static int getInt(byte low, byte high) {
        return jxl.biff.IntegerHelper.getInt(low, high);
    }
}
