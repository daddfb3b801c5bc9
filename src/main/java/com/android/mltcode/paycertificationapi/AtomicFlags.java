package com.android.mltcode.paycertificationapi;

import java.util.concurrent.atomic.AtomicReference;

public class AtomicFlags {

    public static final AtomicReference<Long> flags = new AtomicReference<>(0L);

    public static void addFlags(long addedFlags) {
        // After five lost compare-and-set races it returns without adding the flags and without
        // reporting it.
        for (int i = 0; i < 5; i++) {
            Long prevFlags = flags.get();
            if (flags.compareAndSet(prevFlags, prevFlags | addedFlags)) {
                return;
            }
        }
    }

}
