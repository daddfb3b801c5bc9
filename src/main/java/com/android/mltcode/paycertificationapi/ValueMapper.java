package com.android.mltcode.paycertificationapi;

import kotlinx.coroutines.Deferred;

/**
 * Maps a value of type T to a Deferred of the same type.
 */
@FunctionalInterface
public interface ValueMapper<T> {

    /**
     * Applies this function to the given argument.
     *
     * @param t the function argument
     * @return the function result
     */
    Deferred<T> map(T t);
}
