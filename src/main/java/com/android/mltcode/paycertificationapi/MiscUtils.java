package com.android.mltcode.paycertificationapi;

/**
 * Small number helpers of the animations.
 */
public final class MiscUtils {
    /** The value a share of the way from a to b: 0 gives a, 1 gives b. */
    public static float lerp(float a, float b, float percentage) {
        return a + percentage * (b - a);
    }
}
