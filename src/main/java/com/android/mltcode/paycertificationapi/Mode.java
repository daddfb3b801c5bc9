/*
 * Three int constants numbered from 0, for use as mode values.
 */
package com.android.mltcode.paycertificationapi;

public final class Mode {

    public static final int FIRST = 0;

    public static final int SECOND = 1;

    public static final int THIRD = 2;
}
