/*
 * Subclasses implement execute; filterHexPrefix returns 0 for ints whose hex form starts with 1,
 * such as 0x1A, and returns other values unchanged.
 */
package com.android.mltcode.paycertificationapi;

public abstract class HexPrefixFilter {


    public static final String HEX_PREFIX = "1";

    public static final int EMPTY_VALUE = 0;

    abstract public void execute();

    public static final int filterHexPrefix(int output) {
        if (Integer.toHexString(output).startsWith(HEX_PREFIX)) return EMPTY_VALUE;
        return output;
    }

}
