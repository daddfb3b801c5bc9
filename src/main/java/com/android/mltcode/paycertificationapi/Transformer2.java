package com.android.mltcode.paycertificationapi;

import android.graphics.RectF;

/**
 * Turns chart values into pixels of the content rectangle: x grows to the right from the axis
 * minimum, y grows upwards (downwards when the axis is inverted).
 */
public class Transformer2 {
    public final ViewPortHandler viewPortHandler;
    public float xMin;
    public float xRange = 1f;
    public float yMin;
    public float yRange = 1f;
    public boolean inverted;

    public Transformer2(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void prepare(float xMin, float xMax, float yMin, float yMax, boolean inverted) {
        this.xMin = xMin;
        this.xRange = xMax - xMin == 0f ? 1f : xMax - xMin;
        this.yMin = yMin;
        this.yRange = yMax - yMin == 0f ? 1f : yMax - yMin;
        this.inverted = inverted;
    }

    public float pixelX(float x) {
        return viewPortHandler.contentLeft() + (x - xMin) / xRange * viewPortHandler.contentWidth();
    }

    public float pixelY(float y) {
        float share = (y - yMin) / yRange * viewPortHandler.contentHeight();
        return inverted ? viewPortHandler.contentTop() + share : viewPortHandler.contentBottom() - share;
    }

    /** Converts pairs of x and y values in place. */
    public void toPixels(float[] points) {
        for (int i = 0; i + 1 < points.length; i += 2) {
            points[i] = pixelX(points[i]);
            points[i + 1] = pixelY(points[i + 1]);
        }
    }

    /** Converts a rectangle of values (top the larger y) in place. */
    public void toPixelRect(RectF rect) {
        rect.set(pixelX(rect.left), pixelY(rect.top), pixelX(rect.right), pixelY(rect.bottom));
    }

    /** The pixel of a value pair, as a pooled point the caller recycles. */
    public PointD pixelsForValues(float x, float y) {
        return PointD.obtain(pixelX(x), pixelY(y));
    }

    /** The value pair at a pixel of the view, as a pooled point the caller recycles. */
    public PointD valuesForTouchPoint(float x, float y) {
        float share = inverted ? y - viewPortHandler.contentTop() : viewPortHandler.contentBottom() - y;
        return PointD.obtain(xMin + (x - viewPortHandler.contentLeft()) / viewPortHandler.contentWidth() * xRange,
                yMin + share / viewPortHandler.contentHeight() * yRange);
    }
}
