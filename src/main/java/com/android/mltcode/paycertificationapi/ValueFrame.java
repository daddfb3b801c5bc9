package com.android.mltcode.paycertificationapi;

/**
 * One frame of an animated value, from its start value to its end value; constant when the two
 * are the same. A frame made of one value holds it from start to end.
 *
 * @param <V> the value type
 */
public class ValueFrame<V> {
    public final V startValue;
    public final V endValue;

    public ValueFrame(V value) {
        this.startValue = value;
        this.endValue = value;
    }

    public boolean isConstant() {
        return startValue == endValue;
    }
}
