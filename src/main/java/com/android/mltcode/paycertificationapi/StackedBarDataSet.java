package com.android.mltcode.paycertificationapi;

import android.graphics.Color;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar data set whose entries may each hold several stacked values. Stack size and value count are
 * derived from the list given to the constructor.
 */
public class StackedBarDataSet extends BarDataSetBase<BarEntry>
        implements IBarDataSet {

    /**
     * maximum number of bars that can be stacked on top of each other, default 1
     */
    public int mStackSize = 1;

    /**
     * number of values over all entries, each stacked value counted on its own
     */
    public int mEntryCount = 0;

    /**
     * array of label used to describe the different values of the stacked bars
     */
    public String[] mStackLabels = new String[]{"Stack"};

    public StackedBarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
        this.mLookGlass = Color.rgb(0, 0, 0);

        // Both are computed only from the list passed here. The stack size starts from the field
        // default of 1, so it never falls below 1.
        computeMaxStackSize(yVals);
        countEntries(yVals);
    }

    @Override
    public DataSet<BarEntry> copy() {
        List<BarEntry> yVals = new ArrayList<>();
        for (int i = 0; i < this.mEntries.size(); i++) {
            yVals.add(mEntries.get(i).copy());
        }
        // Entries are copied one by one and the constructor recomputes the counts. copyTo then
        // overwrites the settings. The stack label array is shared with the copy, not cloned.
        StackedBarDataSet copied = new StackedBarDataSet(yVals, getLabel());
        copyTo(copied);
        return copied;
    }


    /**
     * 이 객체의 내용들을 모두 barDataSet에 복사
     */
    public void copyTo(StackedBarDataSet barDataSet) {
        super.copyBaseTo(barDataSet);
        barDataSet.mStackSize = mStackSize;
        barDataSet.mBarShadowColor = mBarShadowColor;
        barDataSet.mBarBorderWidth = mBarBorderWidth;
        barDataSet.mStackLabels = mStackLabels;
        barDataSet.mHighlightAlpha = mHighlightAlpha;
    }

    /**
     * calculates the maximum stacksize that occurs in the Entries array of this DataSet
     */
    public final void computeMaxStackSize(List<BarEntry> yVals) {

        // This only ever raises mStackSize, and an entry with null values counts as one bar. For
        // example, entries with 3, null and 2 values give 3.
        for (int i = 0; i < yVals.size(); i++) {
            float[] vals = yVals.get(i).getYVals();

            if (vals != null && vals.length > mStackSize)
                mStackSize = vals.length;
        }
    }

    @Override
    public int getStackSize() {
        return mStackSize;
    }

    @Override
    public boolean isStacked() {
        // A set is stacked only when at least one entry has two or more values.
        return mStackSize > 1 ? true : false;
    }

    public int getEntryCountStacks() {
        return mEntryCount;
    }

    public final void countEntries(List<BarEntry> yVals) {
        // This resets first, so calling it again does not double the count. For example, entries
        // with 3, null and 2 values give 3 + 1 + 2 = 6.
        mEntryCount = 0;

        for (int i = 0; i < yVals.size(); i++) {
            float[] vals = yVals.get(i).getYVals();

            if (vals == null)
                mEntryCount++;
            else
                mEntryCount += vals.length;
        }
    }

    @Override
    public String[] getStackLabels() {
        return mStackLabels;
    }

    /**
     * Sets the labels used for the different values of the stacks.
     */
    public void setStackLabels(String[] mStackLabels) {
        this.mStackLabels = mStackLabels;
    }

    @Override
    public int getBarShadowColor() {
        return mBarShadowColor;
    }


    @Override
    public float getBarBorderWidth() {
        return mBarBorderWidth;
    }


    @Override
    public int getHighlightColor() {
        return mHighlightColor;
    }

    public void setHighlightColor(int highlightColor) {
        this.mHighlightColor = highlightColor;
    }


    @Override
    public void calcMinMax(BarEntry e) {
        // An entry whose y is NaN is skipped entirely, even when it has stacked values.
        if (e == null || Float.isNaN(e.getY()))
            return;

        if (e.getYVals() == null) {
            if (e.getY() < mYMin)
                mYMin = e.getY();

            if (e.getY() > mYMax)
                mYMax = e.getY();
        } else {
            // Stacked entries widen the range by their summed negative and positive parts, so the
            // axis fits the whole stack. The negative sum is held as a magnitude, hence the sign
            // flip. For example, values -2, 3 and 4 give a minimum of -2 and a maximum of 7.
            if (-e.getNegativeSum() < mYMin)
                mYMin = -e.getNegativeSum();

            if (e.getPositiveSum() > mYMax)
                mYMax = e.getPositiveSum();
        }

        calcMinMaxX(e);
    }

    public void setHighlightAlpha(int alpha) {
        this.mHighlightAlpha = alpha;
    }

    @Override
    public int getHighlightAlpha() {
        return mHighlightAlpha;
    }

    public void setBarShadowColor(int color) {
        this.mBarShadowColor = color;
    }

    public void setBarBorderWidth(float width) {
        this.mBarBorderWidth = width;
    }

    /** Space between bars, as a share of the bar width. */
    public float getBarSpace() {
        return mBarSpace;
    }

    public void setBarSpace(float barSpace) {
        this.mBarSpace = barSpace;
    }

    public int mBarShadowColor = 0xFFD7D7D7;      //그림자 부분 색상(default 회색)
    public float mBarBorderWidth = 0f;          //bar 테두리 선 굵기
    public float mBarSpace = 0.15f;
    public int mHighlightColor = 0xFF000000;       //선택된 bar의 색상(default 검정색)
    /**
     * the alpha value used to draw the highlight indicator bar
     */
    public int mHighlightAlpha = 120;
}
