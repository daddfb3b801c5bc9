package com.android.mltcode.paycertificationapi;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Array helpers.
 */
public final class ArrayUtils2 {
    /** The length of any array, 0 for null. */
    public static int getLength(Object array) {
        return ArrayUtils.getLength(array);
    }
}
