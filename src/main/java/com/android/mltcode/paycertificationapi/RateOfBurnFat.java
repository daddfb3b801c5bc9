/*
 * Immutable value pair holding the maximum and minimum of a fat-burn rate range, in data-class
 * style with accessors, positional components, copy, equality, hashing and a readable string form.
 */
package com.android.mltcode.paycertificationapi;

/**
 * 烧脂率有效范围: max， min
 */
public final class RateOfBurnFat {
    public final int max;
    public final int min;

    public RateOfBurnFat(int max, int min) {
        this.max = max;
        this.min = min;
    }

    /**
     * Bits in mask choose which arguments to ignore: bit 1 keeps the current max and bit 2 keeps
     * the current min. For example, with old values (5, 2), mask 2, max 9 and min 0 give (9, 2).
     */
    public static RateOfBurnFat copy$default(RateOfBurnFat rateOfBurnFat, int max, int min, int mask, Object obj) {
        return rateOfBurnFat.copy((mask & 1) != 0 ? rateOfBurnFat.max : max, (mask & 2) != 0 ? rateOfBurnFat.min : min);
    }

    public final int getMax() {
        return this.max;
    }

    public final int getMin() {
        return this.min;
    }

    /**
     * Positional components follow constructor order, max first and min second.
     */
    public final int component1() {
        return this.max;
    }

    public final int component2() {
        return this.min;
    }

    @NonNullValue
    public final RateOfBurnFat copy(int max, int min) {
        return new RateOfBurnFat(max, min);
    }

    @Override
    public boolean equals(@NullableValue Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RateOfBurnFat)) {
            return false;
        }
        RateOfBurnFat rateOfBurnFat = (RateOfBurnFat) obj;
        if (this.max != rateOfBurnFat.max) {
            return false;
        }
        return this.min == rateOfBurnFat.min;
    }

    @Override
    public int hashCode() {
        // Example: max 3 and min 1 give 3*31+1 = 94, which matches equals since both fields take
        // part.
        return (Integer.hashCode(this.max) * 31) + Integer.hashCode(this.min);
    }

    @Override
    @NonNullValue
    public String toString() {
        return "RateOfBurnFat(max=" + this.max + ", min=" + this.min + ')';
    }
}
