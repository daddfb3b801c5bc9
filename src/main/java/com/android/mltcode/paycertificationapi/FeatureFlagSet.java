/*
 * Tracks which Lottie feature flags are on in a plain set, and refuses to turn one on when the
 * running SDK is below that flag's minimum.
 */
package com.android.mltcode.paycertificationapi;

import android.annotation.SuppressLint;
import android.os.Build;

import com.airbnb.lottie.LottieFeatureFlag;

import java.util.HashSet;

public class FeatureFlagSet {

    public final HashSet<LottieFeatureFlag> enabledFlags = new HashSet<>();

    /**
     * Returns whether the set changed. Removing an absent flag gives false, and so does adding one
     * already present. An unsupported SDK also gives false after logging a warning.
     */
    @SuppressLint({"DefaultLocale"})
    public boolean setFlagEnabled(LottieFeatureFlag f, boolean enabled) {
        if (!enabled) {
            return this.enabledFlags.remove(f);
        }
        if (Build.VERSION.SDK_INT < f.minRequiredSdkVersion) {
            WarningLog.warning(String.format("%s is not supported pre SDK %d", new Object[]{f.name(), Integer.valueOf(f.minRequiredSdkVersion)}));
            return false;
        }
        return this.enabledFlags.add(f);
    }

    public boolean isFlagEnabled(LottieFeatureFlag f) {
        return this.enabledFlags.contains(f);
    }
}
