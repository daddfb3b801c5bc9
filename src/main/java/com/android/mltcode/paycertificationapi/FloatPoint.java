package com.android.mltcode.paycertificationapi;

import com.github.mikephil.charting.components.YAxis;

/**
 * A highlighted value of a chart: its x and y, the data set and stack value it belongs to, and the
 * pixel it is drawn at.
 */
public class FloatPoint {
    public final float x;
    public final float y;
    public final int dataSetIndex;
    public final int stackIndex;
    public float xPx;
    public float yPx;
    public YAxis.AxisDependency axis;

    public FloatPoint(float x, float y, int dataSetIndex, int stackIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
        this.stackIndex = stackIndex;
    }

    public FloatPoint(float x, float y, float xPx, float yPx, int dataSetIndex, YAxis.AxisDependency axis) {
        this(x, y, dataSetIndex, -1);
        this.xPx = xPx;
        this.yPx = yPx;
        this.axis = axis;
    }

    public float x() {
        return x;
    }

    public float y() {
        return y;
    }

    public int dataSetIndex() {
        return dataSetIndex;
    }

    public int stackIndex() {
        return stackIndex;
    }

    public float getXPx() {
        return xPx;
    }

    public YAxis.AxisDependency getAxis() {
        return axis;
    }

    public float getYPx() {
        return yPx;
    }

    public void setDraw(float x, float y) {
        xPx = x;
        yPx = y;
    }
}
