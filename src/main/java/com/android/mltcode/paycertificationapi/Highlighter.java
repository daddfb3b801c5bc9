/*
 * Finds the chart entry closest to a touch point. create converts the touch pixel to chart values
 * through the left-axis transformer. getHighlightsAt collects candidate points at that x value
 * from every highlight-enabled data set. getClosestHighlight first picks the axis side whose
 * points lie nearest the touch vertically, then picks the nearest point on that side within the
 * chart's maximum highlight distance.
 */
package com.android.mltcode.paycertificationapi;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class Highlighter<T extends HighlightChart> implements PairFactory {
    public T chart;

    /**
     * Shared result buffer: getHighlightsAt clears and refills it on every call, so the next call
     * overwrites any list it returned earlier.
     */
    public List<FloatPoint> entries = new ArrayList();

    public Highlighter(T t) {
        this.chart = t;
    }

    /**
     * Returns the point's y pixel, which getMinDistance compares with the touch y.
     */
    public float getValueX(FloatPoint fettPoint) {
        return fettPoint.getYPx();
    }

    @Override // com.android.mltcode.paycertificationapi.PairFactory
    public FloatPoint create(float f, float f2) {
        PointD pixelForValues = getPixelForValues(f, f2);
        float f3 = (float) pixelForValues.x;
        // The PointD goes back to its pool once the x value is read, so pixelForValues must not be
        // used after this line.
        PointD.recycle(pixelForValues);
        return getClosestHighlight(f3, f, f2);
    }

    public List<FloatPoint> getHighlightsAt(float f, float f2, float f3) {
        this.entries.clear();
        ChartDataBase data = getChartData();
        if (data == null) {
            return this.entries;
        }
        int dataSetCount = data.getDataSetCount();
        for (int i = 0; i < dataSetCount; i++) {
            ChartDataSet dataSet = data.getDataSetByIndex(i);
            if (dataSet.isHighlightEnabled()) {
                this.entries.addAll(buildHighlights(dataSet, i, f, DataSet.Rounding.CLOSEST));
            }
        }
        return this.entries;
    }

    public float distance(float f, float f2, float f3, float f4) {
        return (float) Math.hypot(f - f3, f2 - f4);
    }

    public FloatPoint getClosestHighlight(float f, float f2, float f3) {
        List<FloatPoint> highlightsAt = getHighlightsAt(f, f2, f3);
        if (highlightsAt.isEmpty()) {
            return null;
        }
        YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
        float minDistance = getMinDistance(highlightsAt, f3, axisDependency);
        YAxis.AxisDependency axisDependency2 = YAxis.AxisDependency.RIGHT;
        // The comparison is strict, so a tie selects RIGHT, and so does a list with no left-axis
        // points, because that minimum stays Float.MAX_VALUE. For example, a left minimum of 5 px
        // and a right minimum of 12 px selects LEFT.
        if (minDistance < getMinDistance(highlightsAt, f3, axisDependency2)) {
            axisDependency2 = axisDependency;
        }
        return findClosest(highlightsAt, f2, f3, axisDependency2, this.chart.getMaxHighlightDistance());
    }

    public List<FloatPoint> buildHighlights(ChartDataSet dataSet, int i, float f, DataSet.Rounding rounding) {
        ArrayList arrayList = new ArrayList();
        List<Entry> entriesForX = dataSet.getEntriesForXValue(f);
        // When no entry sits exactly at x, the entry nearest under the given rounding supplies an
        // x, and all entries at that x are then fetched.
        if (entriesForX.size() == 0) {
            Entry closest = dataSet.getEntryForXValue(f, Float.NaN, rounding);
            if (closest != null) {
                entriesForX = dataSet.getEntriesForXValue(closest.getX());
            }
        }
        if (entriesForX.size() == 0) {
            return arrayList;
        }
        for (Entry entry : entriesForX) {
            PointD pixel = this.chart.getTransformer(dataSet.getAxisDependency()).pixelsForValues(entry.getX(), entry.getY());
            arrayList.add(new FloatPoint(entry.getX(), entry.getY(), (float) pixel.x, (float) pixel.y, i, dataSet.getAxisDependency()));
        }
        return arrayList;
    }

    public float getMinDistance(List<FloatPoint> list, float f, YAxis.AxisDependency axisDependency) {
        // Stays Float.MAX_VALUE when no point uses the axis.
        float f2 = Float.MAX_VALUE;
        for (int i = 0; i < list.size(); i++) {
            FloatPoint fettPoint = list.get(i);
            if (fettPoint.getAxis() == axisDependency) {
                float abs = Math.abs(getValueX(fettPoint) - f);
                if (abs < f2) {
                    f2 = abs;
                }
            }
        }
        return f2;
    }

    public ChartData getChartData() {
        return this.chart.getData();
    }

    public FloatPoint findClosest(List<FloatPoint> list, float f, float f2, YAxis.AxisDependency axisDependency, float f3) {
        FloatPoint fettPoint = null;
        for (int i = 0; i < list.size(); i++) {
            FloatPoint fettPoint2 = list.get(i);
            // A null axis accepts points on either axis.
            if (axisDependency == null || fettPoint2.getAxis() == axisDependency) {
                float distance = distance(f, f2, fettPoint2.getXPx(), fettPoint2.getYPx());
                // f3 starts as the maximum allowed distance and shrinks to each closer match, so a
                // point wins only if it is strictly nearer than both the limit and every earlier
                // match. With a maximum of 500 and distances 30 then 20, the second point is
                // returned; if none is under 500, the result is null.
                if (distance < f3) {
                    f3 = distance;
                    fettPoint = fettPoint2;
                }
            }
        }
        return fettPoint;
    }

    public PointD getPixelForValues(float f, float f2) {
        return this.chart.getTransformer(YAxis.AxisDependency.LEFT).valuesForTouchPoint(f, f2);
    }
}
