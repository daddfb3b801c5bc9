/*
 * Static doNothing method with an empty body; calling it has no effect.
 */
package com.android.mltcode.paycertificationapi;

public final class NoOpHelper {
    public static void doNothing() {
    }
}
