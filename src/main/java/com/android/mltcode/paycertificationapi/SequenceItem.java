package com.android.mltcode.paycertificationapi;

/**
 * One of the keyframes a BaseSequence is made of.
 *
 * @param <T> the value type
 */
public interface SequenceItem<T> {
}
