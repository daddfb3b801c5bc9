package com.android.mltcode.paycertificationapi;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * A data set with a highlight colour and the colour it is looked at with, the common part of bar
 * and line data sets.
 */
public abstract class BarDataSetBase<T extends Entry> extends DataSet<T> {
    public int mLookGlass = 0xFFBBAB2A;

    public BarDataSetBase(List<T> yVals, String label) {
        super(yVals, label);
    }

    /** Copies the colours, axis and flags of this set to another. */
    protected void copyBaseTo(BarDataSetBase<?> other) {
        other.mColors = new ArrayList<>(mColors);
        other.mAxisDependency = mAxisDependency;
        other.mVisible = mVisible;
        other.mDrawValues = mDrawValues;
        other.mHighlightEnabled = mHighlightEnabled;
        other.mLookGlass = mLookGlass;
    }
}
