/*
 * Converts doubles to and from integer counts of UNIT_SCALE.
 */
package com.android.mltcode.paycertificationapi;

public final class FixedPoint {

    /* One unit equals 180 / 2^31. */
    public static final double UNIT_SCALE = 8.381903171539307E-8d;

    public static final double UNIT_RANGE = 2.147483648E9d;

    /**
     * The cast truncates toward zero, so fromUnits(toUnits(d)) can fall short of d, and results
     * past the int range clamp to its ends.
     */
    public static int toUnits(double d) {
        return (int) (d / UNIT_SCALE);
    }

    public static double fromUnits(int i) {
        return i * UNIT_SCALE;
    }
}
