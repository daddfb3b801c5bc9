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

    /** The pixel of a value, the content zoomed and moved as the view port's matrix says. */
    public float pixelX(float x) {
        float share = (x - xMin) / xRange * viewPortHandler.contentWidth();
        return viewPortHandler.contentLeft() + share * viewPortHandler.getScaleX() + viewPortHandler.getTransX();
    }

    public float pixelY(float y) {
        float share = (y - yMin) / yRange * viewPortHandler.contentHeight();
        float top = inverted ? share : viewPortHandler.contentHeight() - share;
        return viewPortHandler.contentTop() + top * viewPortHandler.getScaleY() + viewPortHandler.getTransY();
    }

    /** toPixels, under the name the move-view job calls it by. */
    public void mapPoints(float[] points) {
        toPixels(points);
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
        float left = (x - viewPortHandler.contentLeft() - viewPortHandler.getTransX()) / viewPortHandler.getScaleX();
        float top = (y - viewPortHandler.contentTop() - viewPortHandler.getTransY()) / viewPortHandler.getScaleY();
        float share = inverted ? top : viewPortHandler.contentHeight() - top;
        return PointD.obtain(xMin + left / viewPortHandler.contentWidth() * xRange,
                yMin + share / viewPortHandler.contentHeight() * yRange);
    }
}
