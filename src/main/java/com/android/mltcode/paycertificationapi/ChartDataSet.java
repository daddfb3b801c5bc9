package com.android.mltcode.paycertificationapi;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * A data set as a highlighter reads it: its entries at an x value, the entry nearest to one, its
 * axis and whether it may be highlighted.
 */
public interface ChartDataSet {
    boolean isHighlightEnabled();

    List<Entry> getEntriesForXValue(float xValue);

    Entry getEntryForXValue(float xValue, float closestToY, DataSet.Rounding rounding);

    YAxis.AxisDependency getAxisDependency();
}
