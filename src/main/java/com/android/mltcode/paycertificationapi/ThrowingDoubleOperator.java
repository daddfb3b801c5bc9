/*
 * Defines a double-to-double operator that may throw E, with a shared zero instance, an identity,
 * and chaining in either order.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Objects;

public interface ThrowingDoubleOperator<E extends Throwable> {

    /**
     * Ignores its input; zero() returns this one instance, cast to any E.
     */
    ThrowingDoubleOperator ZERO = value -> 0.0;

    @SuppressWarnings("unchecked")
    public static <E extends Throwable>  ThrowingDoubleOperator<E> zero(){
        return ZERO;
    }

    public static <E extends Throwable>  ThrowingDoubleOperator<E> identity(){
        return value -> value;
    }

    double applyAsDouble(double value) throws E;

    /**
     * Runs this first and then after: with this as x+1 and after as x*2, an input of 3 gives 8.
     */
    public default double applyAndThen(ThrowingDoubleOperator after, double value) throws Throwable {
        return after.applyAsDouble(this.applyAsDouble(value));
    }

    /**
     * Runs before first and then this: the same operators on 3 give 3*2+1 = 7.
     */
    public default double applyCompose(ThrowingDoubleOperator before, double value) throws Throwable {
        return this.applyAsDouble(before.applyAsDouble(value));
    }

    @SuppressWarnings("unchecked")
    public default ThrowingDoubleOperator<E> andThen(ThrowingDoubleOperator<E> after) {
        // A null after fails here, when the chain is built, and not later when it is applied.
        Objects.requireNonNull(after);
        return (ThrowingDoubleOperator) (value) -> applyAndThen(after, value);
    }


    @SuppressWarnings("unchecked")
    public default ThrowingDoubleOperator<E> compose(ThrowingDoubleOperator<E> before) {
        Objects.requireNonNull(before);
        return (ThrowingDoubleOperator) (value) -> applyCompose(before, value);
    }
}
