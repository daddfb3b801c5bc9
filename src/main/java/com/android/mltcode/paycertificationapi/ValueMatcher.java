package com.android.mltcode.paycertificationapi;

/**
 * A name stored under a key, matched against the one, two, three or more int values it was
 * encoded as.
 */
public abstract class ValueMatcher {
    public final String name;
    public final int key;

    protected ValueMatcher(String name, int key) {
        this.name = name;
        this.key = key;
    }

    public abstract boolean matchesOne(int c1);

    public abstract boolean matchesTwo(int c1, int c2);

    public abstract boolean matchesThree(int c1, int c2, int c3);

    public abstract boolean matchesArray(int[] c, int size);
}
