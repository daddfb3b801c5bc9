/*
 * Declares integer code values 0 through 4 and flag values 0 through 2 as compile-time constants,
 * with no behavior.
 */
package com.android.mltcode.paycertificationapi;

public final class Constants {
    public static final int CODE_ZERO = 0;
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;
    public static final int CODE_FOUR = 4;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_ZERO = 0;
}
