/*
 * Chart data provider that also exposes bar data and flags for highlighting, drawn values and
 * stacking.
 */
package com.android.mltcode.paycertificationapi;

public interface ChartDataSource extends ChartDataProvider {

    BarChartData getBarData();

    boolean isHighlightEnabled();

    boolean isDrawValues();

    boolean isStacked();
}
