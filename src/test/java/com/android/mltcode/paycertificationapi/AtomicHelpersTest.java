/*
 * Calls the helpers from Java through their file classes, AtomicExtensionsKt and AtomicsKtKt. Each
 * atomic starts at a known value, and every call is checked against its traced arithmetic.
 */
package com.android.mltcode.paycertificationapi;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

/**
 * The atomics helpers, called from Java (their update helpers are marked for Kotlin 2.2 callers):
 * counters move by the amount named, updates return the value before or after as named.
 */
public class AtomicHelpersTest {

    @Test
    public void countersMoveByTheNamedAmount() {
        AtomicInteger count = new AtomicInteger(5);
        // Starting from 5, getAndIncrementInt returns 5 and leaves 6. incrementAndGetInt then
        // returns 7, and subtracting 3 leaves 4.
        assertEquals(5, AtomicExtensionsKt.getAndIncrementInt(count));
        assertEquals(7, AtomicExtensionsKt.incrementAndGetInt(count));
        AtomicExtensionsKt.subtractInt(count, 3);
        assertEquals(4, count.get());
        AtomicLong total = new AtomicLong(1);
        // Starting from 1, adding 9 gives 10, and decrementAndGetLong returns 9.
        AtomicExtensionsKt.addLong(total, 9);
        assertEquals(9L, AtomicExtensionsKt.decrementAndGetLong(total));
    }

    @Test
    public void updatesReturnTheValueBeforeOrAfter() {
        AtomicLong total = new AtomicLong(10);
        // Multiplying 10 by 3 stores 30 but returns the old 10. Adding 1 then stores and returns
        // the new 31.
        assertEquals(10L, AtomicsKtKt.getAndUpdateLong(total, v -> v * 3));
        assertEquals(31L, AtomicsKtKt.updateAndGetLong(total, v -> v + 1));
        AtomicInteger count = new AtomicInteger(2);
        // 2 minus 5 stores -3, while the call returns the old 2.
        assertEquals(2, AtomicsKtKt.getAndUpdateInt(count, v -> v - 5));
        assertEquals(-3, count.get());
        AtomicReference<String> ref = new AtomicReference<>("a");
        // a becomes ab, and ab is returned. The next call returns ab and stores abc.
        assertEquals("ab", AtomicsKtKt.updateAndGetReference(ref, s -> s + "b"));
        assertEquals("ab", AtomicsKtKt.getAndUpdateReference(ref, s -> s + "c"));
        assertEquals("abc", ref.get());
    }
}
