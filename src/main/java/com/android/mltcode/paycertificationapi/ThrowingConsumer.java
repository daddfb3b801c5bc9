package com.android.mltcode.paycertificationapi;

import java.util.Objects;

/**
 * This works like Consumer, but accept may throw the checked type E, and andThen keeps that type.
 */
@FunctionalInterface
public interface ThrowingConsumer<T, E extends Throwable> {
    void accept(T t) throws E;

    /**
     * Returns a new {@link ThrowingConsumer} that will execute this {@link ThrowingConsumer}
     * then the next provided {@link ThrowingConsumer}. Any exception thrown during execution of
     * this function is relayed to the caller of the composed function.
     *
     * @param next next consumer to execute
     * @return a composed consumer
     */
    default ThrowingConsumer<T, E> andThen(final ThrowingConsumer<? super T, E> next) {
        Objects.requireNonNull(next);
        // This runs first. An exception stops the chain before next runs.
        return t -> {
            accept(t);
            next.accept(t);
        };
    }

    /**
     * A consumer that does nothing.
     */
    ThrowingConsumer NOOP = t -> {
    };

    static <T, E extends Throwable> ThrowingConsumer<T, E> noop() {
        // Every type shares one instance, which ignores its argument.
        return NOOP;
    }
}
