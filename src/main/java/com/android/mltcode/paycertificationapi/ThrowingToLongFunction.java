/*
 * Functional interface that maps a value to a long and may throw a checked exception of type E.
 */
package com.android.mltcode.paycertificationapi;

@FunctionalInterface
public interface ThrowingToLongFunction<T, E extends Throwable> {
    public static final ThrowingToLongFunction ZERO = obj -> 0L;

    long applyAsLong(T t) throws E;

    /**
     * Returns the shared raw ZERO constant under the caller's type parameters. It yields 0 for any
     * input and never throws.
     */
    static <T, E extends Throwable> ThrowingToLongFunction<T, E> zero() {
        return ZERO;
    }
}
