/*
 * Immutable pair of two long values, each readable through a plain getter and a Copy getter.
 */
package com.android.mltcode.paycertificationapi;

public final class LongPair {

    /**
     * Delegates to getFirst, so both getters always agree.
     */
    public final long getFirstCopy() {
        return getFirst();
    }

    public final long getSecondCopy() {
        return getSecond();
    }

    public final long first;

    public final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    public final long getFirst() {
        return first;
    }

    public final long getSecond() {
        return second;
    }
}
