/*
 * Binds BaseSequence's two type parameters to one type T and hands the item list to it unchanged.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;

public abstract class AbstractSequenceBase<T> extends BaseSequence<T, T> {

    public AbstractSequenceBase(List<? extends SequenceItem<T>> sequences) {
        super(sequences);
    }
}
