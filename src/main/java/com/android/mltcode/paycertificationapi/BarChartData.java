package com.android.mltcode.paycertificationapi;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;

import java.util.List;

/**
 * The bar data sets of a bar chart, and the width of each bar in x units.
 */
public class BarChartData extends ChartData<DataSet<BarEntry>> {
    public float mBarWidth = 0.85f;

    @SafeVarargs
    public BarChartData(DataSet<BarEntry>... dataSets) {
        super(dataSets);
    }

    public BarChartData(List<DataSet<BarEntry>> dataSets) {
        super(dataSets);
    }

    public float barWidth() {
        return mBarWidth;
    }

    public IBarDataSet dataSetByIndex(int index) {
        return (IBarDataSet) getDataSetByIndex(index);
    }
}
