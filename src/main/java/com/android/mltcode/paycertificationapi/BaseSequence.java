package com.android.mltcode.paycertificationapi;

import java.util.List;

/**
 * A sequence made of other sequences, in order.
 *
 * @param <T> the element type of the parts
 * @param <R> the element type of the whole
 */
public abstract class BaseSequence<T, R> {
    public final List<? extends SequenceItem<T>> sequences;

    public BaseSequence(List<? extends SequenceItem<T>> sequences) {
        this.sequences = sequences;
    }
}
