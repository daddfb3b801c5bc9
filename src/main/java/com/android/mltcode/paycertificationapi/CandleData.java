package com.android.mltcode.paycertificationapi;

/**
 * The data of a candle (open-high-low-close) chart, as a CandleDataSource gives it.
 */
public class CandleData {
}
