/*
 * Two-argument function to int that may throw the exception type E; zero returns a shared instance
 * that ignores its arguments.
 */
package com.android.mltcode.paycertificationapi;

@FunctionalInterface
public interface ThrowingToIntBiFunction<T, U, E extends Throwable> {
    /**
     * A function that always returns 0.
     */
    ThrowingToIntBiFunction ZERO = (t, u) -> 0;

    int applyAsInt(T t, U u) throws E;

    /**
     * The one raw ZERO instance is returned for any type arguments, and it never throws.
     */
    static <T, U, E extends Throwable> ThrowingToIntBiFunction<T, U, E> zero() {
        return ZERO;
    }
}
