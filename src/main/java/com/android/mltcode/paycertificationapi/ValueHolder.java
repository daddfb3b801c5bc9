package com.android.mltcode.paycertificationapi;

/**
 * Holds one value of a value pair (its maximum or its minimum).
 */
public interface ValueHolder {
    int getValue();
}
