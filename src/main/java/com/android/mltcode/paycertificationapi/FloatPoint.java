package com.android.mltcode.paycertificationapi;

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

    public FloatPoint(float x, float y, int dataSetIndex, int stackIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
        this.stackIndex = stackIndex;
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

    public float getYPx() {
        return yPx;
    }

    public void setDraw(float x, float y) {
        xPx = x;
        yPx = y;
    }
}
