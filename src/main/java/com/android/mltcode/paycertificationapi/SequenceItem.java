package com.android.mltcode.paycertificationapi;

/**
 * One of the sequences a BaseSequence is made of.
 *
 * @param <T> the element type
 */
public interface SequenceItem<T> {
}
