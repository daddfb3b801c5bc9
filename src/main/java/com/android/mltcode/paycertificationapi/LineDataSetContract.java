package com.android.mltcode.paycertificationapi;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;

/**
 * What a renderer reads of a line-like data set: the highlight lines it draws, their width and dash.
 *
 * @param <T> the entry type
 */
public interface LineDataSetContract<T extends Entry> {
    boolean isVerticalHighlightEnabled();

    boolean isHorizontalHighlightEnabled();

    float getLineWidth();

    /** The dash of the highlight lines, null for solid. */
    DashPathEffect getDashPathEffect();
}
