/*
 * Functional interface for a no-argument action that may throw E.
 */
package com.android.mltcode.paycertificationapi;

@FunctionalInterface
public interface ThrowingRunnable<E extends Throwable> {
    void run() throws E;
}
