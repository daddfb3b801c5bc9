package com.android.mltcode.paycertificationapi;

import com.github.mikephil.charting.data.Entry;

/**
 * A data set of entries of type T (bc0 is the radar chart's), as a highlighter reads it.
 *
 * @param <T> the entry type
 */
public interface eb0<T extends Entry> extends ChartDataSet {
}
