package com.android.mltcode.paycertificationapi;

/**
 * The data a highlightable chart shows.
 */
public interface ChartData extends ChartDataBase {
}
