/*
 * Mutable holder of three ints, readable through public fields or getters.
 */
package com.android.mltcode.paycertificationapi;

public final class ValueTriple {
    /**
     * The fields are public and non-final, so the getters return whatever was last assigned.
     */
    public int first;
    public int second;
    public int third;

    public ValueTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }


    public int getThird() {
        return this.third;
    }

    public int getSecond() {
        return this.second;
    }

    public int getFirst() {
        return this.first;
    }


}
