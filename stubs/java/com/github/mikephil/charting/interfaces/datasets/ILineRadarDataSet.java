// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): a data set of entries of type T, as a highlighter reads it.
package com.github.mikephil.charting.interfaces.datasets;

import com.android.mltcode.paycertificationapi.ChartDataSet;
import com.github.mikephil.charting.data.Entry;

/**
 * A data set of entries of type T (IRadarDataSet is the radar chart's), as a highlighter reads it.
 *
 * @param <T> the entry type
 */
public interface ILineRadarDataSet<T extends Entry> extends ChartDataSet {
}
