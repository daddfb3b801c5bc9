/*
 * Extends MPAndroidChart's line-radar data set interface for RadarEntry, adding an on/off switch
 * for the highlight circle, its getter, and six other getters.
 */
package com.android.mltcode.paycertificationapi;

import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.ILineRadarDataSet;

/**
 * Data set of radar chart entries.
 */
public interface IRadarDataSet extends ILineRadarDataSet<RadarEntry> {
    float LL0();

    void setDrawHighlightCircleEnabled(boolean value);

    int LaL();

    boolean isDrawHighlightCircleEnabled();

    int l00la();

    int l0aLa0O();

    float lOa();

    float laOlaLL();
}
