/*
 * Mutable float range used for bound checks, with an exclusive lower bound and an inclusive upper
 * bound.
 */
package com.android.mltcode.paycertificationapi;

/**
 * Defines the range of values that are acceptable
 *
 */
public final class ValueRange {

    public float min;

    public float max;

    public ValueRange(final float min,
                      final float max) {
        this.min = min;
        this.max = max;
    }

    /**
     * @param value the value to check.
     * @return {@code true} is the value falls within the valid range
     */
    public boolean isInRange(final float value) {
        // The range is (min, max]. With min 0 and max 10, a value of 10 is in range, but 0 is
        // neither in range nor below min. NaN makes all three checks false.
        return value > min && value <= max;
    }

    /**
     * @param value the value to check
     * @return {@code true} is the value falls above the range
     */
    public boolean isAboveMax(final float value) {
        return value > max;
    }

    /**
     * @param value the value to check
     * @return {@code true} is the value falls below the range
     */
    public boolean isBelowMin(final float value) {
        return value < min;
    }
}
