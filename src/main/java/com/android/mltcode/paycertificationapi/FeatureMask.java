/*
 * Contract for a feature flag: mask, default state, and check against flags.
 */
package com.android.mltcode.paycertificationapi;

public interface FeatureMask {

   int getMask();

   boolean enabledByDefault();

   boolean enabledIn(int flags);
}
