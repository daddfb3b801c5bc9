package com.android.mltcode.paycertificationapi;

/**
 * A source of monotonic time in nanoseconds, and of the wall-clock instant.
 */
public abstract class Clock {
    public abstract long nanoTime();

    /** The current instant on the wall clock. */
    public InstantValue now() {
        return new InstantValue(java.time.Instant.now());
    }
}
