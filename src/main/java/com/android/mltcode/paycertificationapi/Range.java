package com.android.mltcode.paycertificationapi;

/**
 * The span one value of a stacked bar covers, from where the stack stood before it to after it.
 */
public final class Range {
    public final float start;
    public final float end;

    public Range(float start, float end) {
        this.start = start;
        this.end = end;
    }
}
