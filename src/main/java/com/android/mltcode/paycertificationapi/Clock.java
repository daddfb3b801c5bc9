package com.android.mltcode.paycertificationapi;

/**
 * A source of monotonic time in nanoseconds.
 */
public abstract class Clock {
    public abstract long nanoTime();
}
