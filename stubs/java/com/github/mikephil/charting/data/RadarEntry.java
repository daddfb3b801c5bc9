// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): a value of a radar chart, at no x of its own.
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {
    public RadarEntry(float value) {
        super(0f, value);
    }
}
