package com.android.mltcode.paycertificationapi;

import java.util.Objects;

/**
 * @Description: 类似于 ThrowingConsumer，只是它有两个输入参数，而不是一个。accept 方法可以抛出 E 类型的异常。
 *
 * @param <T>
 * @param <U>
 * @param <E>
 */
@FunctionalInterface
public interface ThrowingBiConsumer<T, U, E extends Throwable> {
    void accept(T t, U u) throws E;

    /**
     * @Description: Returns a new {@link ThrowingBiConsumer} that will execute this {@link ThrowingBiConsumer}
     * then the next provided {@link ThrowingBiConsumer}. Any exception thrown during execution of
     * this function is relayed to the caller of the composed function.
     *
     * @param next next consumer to execute
     * @return a composed consumer
     */
    default ThrowingBiConsumer<T, U, E> andThen(final ThrowingBiConsumer<? super T, ? super U, E> next) {
        // A null next fails when andThen is called, not later when the composed consumer runs.
        Objects.requireNonNull(next);
        // This runs first. If it throws, next is never called and the exception reaches the
        // caller.
        return (t, u) -> {
            accept(t, u);
            next.accept(t, u);
        };
    }

    /**
     * A consumer that does nothing.
     */
    ThrowingBiConsumer NOOP = (t, u) -> {
    };

    static <T, U, E extends Throwable> ThrowingBiConsumer<T, U, E> noop() {
        // Every call returns the same shared instance, whatever the type arguments. It ignores its
        // inputs and throws nothing.
        return NOOP;
    }

}
