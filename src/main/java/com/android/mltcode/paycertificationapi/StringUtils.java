package com.android.mltcode.paycertificationapi;

/**
 * commons-lang3's StringUtils (isEmpty and the rest) under this package.
 */
public final class StringUtils extends org.apache.commons.lang3.StringUtils {
    private StringUtils() {
    }
}
