/*
 * Offers one static method that takes no arguments and does nothing.
 */
package com.android.mltcode.paycertificationapi;

public final class EmptyHelper {
    public static void doNothing() { /*no-op*/ }
}
