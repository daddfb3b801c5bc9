/*
 * Contract for a feature that owns bits of an int flag set, with a default state and a check
 * against given flags.
 */
package com.android.mltcode.paycertificationapi;

public interface MaskedFeature {
    /**
     * @return Whether this feature is enabled by default
     */
    public boolean enabledByDefault();

    /**
     * @return Bit mask that defines the features that this feature
     *    instance controls.
     */
    public int getMask();

    public boolean enabledIn(int flags);
}
