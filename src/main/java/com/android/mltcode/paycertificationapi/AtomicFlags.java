/*
 * Holds one process-wide set of long bit flags that callers can only add to, updated without
 * locks.
 */
package com.android.mltcode.paycertificationapi;

import java.util.concurrent.atomic.AtomicReference;

public class AtomicFlags {

    public static final AtomicReference<Long> flags = new AtomicReference<>(0L);

    public static void addFlags(long addedFlags) {
        // Retries the compare-and-set until the flags have been added.
        while (true) {
            Long prevFlags = flags.get();
            // The swap fails if another thread changed the flags after the read, and ORing with
            // the previous value keeps the bits already set.
            if (flags.compareAndSet(prevFlags, prevFlags | addedFlags)) {
                return;
            }
        }
    }

}
