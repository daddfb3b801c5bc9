package com.android.mltcode.paycertificationapi;

/**
 * Like IntSupplier, but getAsInt may throw the checked type E.
 */
@FunctionalInterface
public interface ThrowingIntSupplier<E extends Throwable> {

    /**
     * Gets a result.
     *
     * @return a result
     * @throws E if an error occurs.
     */
    int getAsInt() throws E;
}
