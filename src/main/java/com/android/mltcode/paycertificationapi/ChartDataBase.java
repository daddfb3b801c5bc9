package com.android.mltcode.paycertificationapi;

/**
 * The data sets of a chart, by index.
 */
public interface ChartDataBase {
    int getDataSetCount();

    ChartDataSet getDataSetByIndex(int index);
}
