/*
 * Provides a static method with an empty body, for places where a call is required.
 */
package com.android.mltcode.paycertificationapi;

public final class Empty {
    public static void doNothing() {
    }
}
