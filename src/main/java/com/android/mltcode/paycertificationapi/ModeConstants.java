/*
 * Holds two int mode values: none as 0 and active as 1.
 */
package com.android.mltcode.paycertificationapi;

public class ModeConstants {
    public static final int MODE_NONE = 0;

    public static final int MODE_ACTIVE = 1;
}
