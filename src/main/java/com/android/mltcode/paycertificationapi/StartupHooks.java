/*
 * Holds a static initialize method with an empty body; a call returns at once with no effect.
 */
package com.android.mltcode.paycertificationapi;

public final class StartupHooks {

    public static void initialize() {
    }
}
