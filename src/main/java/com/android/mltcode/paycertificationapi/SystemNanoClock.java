/*
 * Clock whose nanoTime simply delegates to System.nanoTime, shared through one instance.
 */
package com.android.mltcode.paycertificationapi;

public final class SystemNanoClock extends Clock {

    @NonNull2
    public static final SystemNanoClock INSTANCE = new SystemNanoClock();

    @Override
    public long nanoTime() {
        return System.nanoTime();
    }
}
