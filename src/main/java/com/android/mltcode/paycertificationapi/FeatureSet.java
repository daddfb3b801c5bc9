/*
 * Packs Jackson feature flags into one int, with each feature contributing its mask bits.
 * fromDefaults builds the starting mask from the features enabled by default. with and without
 * return a new set, or this same instance when nothing would change.
 */
package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.core.util.JacksonFeature;

public final class FeatureSet<F extends JacksonFeature> {
    public int _mask;

    public FeatureSet(int i) {
        this._mask = i;
    }

    public static <F extends JacksonFeature> FeatureSet<F> fromMask(int i) {
        return new FeatureSet<>(i);
    }

    public static <F extends JacksonFeature> FeatureSet<F> fromDefaults(F[] fArr) {
        // An int has only 32 bits, so more than 31 constants are refused. An empty array passes
        // and gives mask 0.
        if (fArr.length > 31) {
            throw new IllegalArgumentException(String.format("Can not use type `%s` with JacksonFeatureSet: too many entries (%d > 31)", fArr[0].getClass().getName(), Integer.valueOf(fArr.length)));
        }
        int mask = 0;
        for (F f : fArr) {
            if (f.enabledByDefault()) {
                mask |= f.getMask();
            }
        }
        return new FeatureSet<>(mask);
    }

    public int getMask() {
        return this._mask;
    }

    public FeatureSet<F> with(F f) {
        int mask = f.getMask() | this._mask;
        return mask == this._mask ? this : new FeatureSet<>(mask);
    }

    public FeatureSet<F> without(F f) {
        // Example: mask 0b0110 without a feature of mask 0b0010 gives 0b0100. Removing 0b0001
        // leaves 0b0110, so this is returned.
        int mask = (~f.getMask()) & this._mask;
        return mask == this._mask ? this : new FeatureSet<>(mask);
    }

    public boolean isEnabled(F f) {
        return (f.getMask() & this._mask) != 0;
    }
}
