/*
 * Holds the line-drawing settings for a chart data set: flags for vertical and horizontal
 * highlight lines, a line width, and an optional dash pattern whose presence marks the line as
 * dashed. The getters serve LineDataSetContract, and copyTo carries these settings, plus whatever
 * copyBaseTo copies, onto another set.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public abstract class BaseLineDataSet<T extends Entry> extends BarDataSetBase<T> implements LineDataSetContract<T> {
    public boolean verticalHighlightEnabled = true;
    public boolean horizontalHighlightEnabled = true;
    public float lineWidth = 0.5F;
    public DashPathEffect dashPathEffect = null;

    public BaseLineDataSet(List<T> yVals, String label) {
        super(yVals, label);
        // Width is stored after ViewUtils.convertDpToPixel, so the field holds the converted value
        // rather than the caller's number.
        lineWidth = ViewUtils.convertDpToPixel(0.5F);
    }

    @Override
    public boolean isHorizontalHighlightEnabled() {
        return horizontalHighlightEnabled;
    }

    public void setHorizontalHighlightEnabled(boolean enabled) {
        horizontalHighlightEnabled = enabled;
    }

    @Override
    public boolean isVerticalHighlightEnabled() {
        return verticalHighlightEnabled;
    }

    public boolean isDashedLine() {
        return dashPathEffect != null;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void disableDashedLine() {
        dashPathEffect = null;
    }

    @Override
    public DashPathEffect getDashPathEffect() {
        return dashPathEffect;
    }

    public void setVerticalHighlightEnabled(boolean enabled) {
        verticalHighlightEnabled = enabled;
    }

    public void setLineWidth(float width) {
        lineWidth = ViewUtils.convertDpToPixel(width);
    }

    public void setHighlightEnabled(boolean enabled) {
        setVerticalHighlightEnabled(enabled);
        setHorizontalHighlightEnabled(enabled);
    }

    /**
     * lineWidth is copied as already converted, so the target is not converted twice; the
     * DashPathEffect object is shared by reference, not duplicated.
     */
    public void copyTo(BaseLineDataSet lineDataSet) {
        super.copyBaseTo(lineDataSet);
        lineDataSet.horizontalHighlightEnabled = horizontalHighlightEnabled;
        lineDataSet.verticalHighlightEnabled = verticalHighlightEnabled;
        lineDataSet.lineWidth = lineWidth;
        lineDataSet.dashPathEffect = dashPathEffect;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        // The interval array alternates drawn and gap lengths, and phase shifts where the pattern
        // starts along the path.
        dashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }
}
