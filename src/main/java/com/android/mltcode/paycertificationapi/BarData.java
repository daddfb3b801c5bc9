package com.android.mltcode.paycertificationapi;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;

/**
 * Bar chart data built from bar data sets.
 */
public class BarData extends BarChartData {
    @SafeVarargs
    public BarData(DataSet<BarEntry>... dataSets) {
        super(dataSets);
    }
}
