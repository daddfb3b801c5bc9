package com.android.mltcode.paycertificationapi;

/**
 * Told when a value callback's value is set.
 *
 * @param <K> the keyframe type
 * @param <A> the value type
 */
public interface ValueObserver<K, A> {
    void onValueChanged();
}
