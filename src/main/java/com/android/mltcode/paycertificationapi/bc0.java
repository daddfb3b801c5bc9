package com.android.mltcode.paycertificationapi;

import com.github.mikephil.charting.data.RadarEntry;

/**
 * Data set of radar chart entries.
 */
public interface bc0 extends eb0<RadarEntry> {
    float LL0();

    void LOollo(boolean value);

    int LaL();

    boolean O00oOllLL();

    int l00la();

    int l0aLa0O();

    float lOa();

    float laOlaLL();
}
