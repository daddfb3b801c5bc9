package com.android.mltcode.paycertificationapi;

import java.util.List;

/**
 * An animated value given by its frames; static when it never changes.
 *
 * @param <V> the value type of the frames
 * @param <O> the type it animates to
 */
public interface ValueSource<V, O> {
    List<ValueFrame<V>> getFrames();

    boolean isStatic();
}
