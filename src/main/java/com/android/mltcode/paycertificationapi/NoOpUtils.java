/*
 * Offers a static doNothing method whose empty body makes every call a no-op.
 */
package com.android.mltcode.paycertificationapi;

public final class NoOpUtils {
    public static void doNothing() {
    }
}
