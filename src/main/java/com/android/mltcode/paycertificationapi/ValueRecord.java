package com.android.mltcode.paycertificationapi;

/**
 * A pair of values, first and second.
 */
public interface ValueRecord {
    int getFirstValue();

    int getSecondValue();
}
