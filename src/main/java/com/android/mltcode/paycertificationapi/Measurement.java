/*
 * Mutable holder for a count, an enabled flag, a size and a min/max range, all set by the
 * constructor and publicly writable.
 */
package com.android.mltcode.paycertificationapi;

public class Measurement {

    public int count;

    public boolean enabled;

    public int size;

    public double minValue;

    public double maxValue;

    public Measurement(int count, boolean enabled, int size, double minValue, double maxValue) {
        this.count = count;
        this.enabled = enabled;
        this.size = size;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
