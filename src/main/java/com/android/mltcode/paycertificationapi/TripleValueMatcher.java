/*
 * Matches a sequence only when it has exactly three values equal to first, second and third, in
 * that order. One-value and two-value checks always fail.
 */
package com.android.mltcode.paycertificationapi;

/**
 * A matcher that will only match against triples.
 */
public final class TripleValueMatcher extends ValueMatcher {
    /**
     * The first value of the triple.
     */
    public final int first;

    /**
     * The second value of the triple.
     */
    public final int second;

    /**
     * The third value of the triple.
     */
    public final int third;

    /**
     * Constructs a new matcher.
     *
     * @param name   The name of the matcher.
     * @param key    The key passed to the base matcher.
     * @param first  The first value of the triple.
     * @param second The second value of the triple.
     * @param third  The third value of the triple.
     */
    public TripleValueMatcher(final String name, final int key, final int first, final int second, final int third) {
        super(name, key);
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * A single value can never form a triple, so this is always false.
     */
    @Override
    public boolean matchesOne(final int c1) {
        return false;
    }

    @Override
    public boolean matchesTwo(final int c1, final int c2) {
        return false;
    }

    @Override
    public boolean matchesArray(final int[] c, final int sz) {
        // The size test runs first, so any other length is rejected without reading elements; e.g.
        // sz 3 with c holding 1, 2, 3 matches a matcher built with 1, 2, 3.
        return sz == 3 && c[0] == first && c[1] == second && c[2] == third;
    }

    @Override
    public boolean matchesThree(final int c1, final int c2, final int c3) {
        return first == c1 && second == c2 && third == c3;
    }
}
