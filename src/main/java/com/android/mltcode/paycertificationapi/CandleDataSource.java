/*
 * A chart data provider that also supplies candle data.
 */
package com.android.mltcode.paycertificationapi;

public interface CandleDataSource extends ChartDataProvider {

    CandleData getCandleData();

}
