/*
 * Declares two operations, reset and reading a count.
 */
package com.android.mltcode.paycertificationapi;

public interface Resettable {
    public void reset();
    public int getCount();
}
