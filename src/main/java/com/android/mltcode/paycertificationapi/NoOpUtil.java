/*
 * Holds one static method that does nothing and returns at once.
 */
package com.android.mltcode.paycertificationapi;

public final class NoOpUtil {
    public static void noOp() {
        return ;
    }
}
