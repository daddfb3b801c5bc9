/*
 * Exposes a process-wide enabled flag; the instance getter and setter read and write the static
 * field, so all callers share one value.
 */
package com.android.mltcode.paycertificationapi;

public final class GlobalSettings {
    @NonNullValue
    public static final GlobalSettings INSTANCE = new GlobalSettings();
    public static boolean enabled;

    public final boolean getEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        GlobalSettings.enabled = enabled;
    }
}
