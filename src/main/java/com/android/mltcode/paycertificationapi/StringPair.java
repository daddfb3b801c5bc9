/*
 * Immutable pair of two strings, either possibly null; the getters return the fields unchanged.
 */
package com.android.mltcode.paycertificationapi;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
