package com.android.mltcode.paycertificationapi;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/**
 * The chart's size, the content rectangle inside its offsets, where the data is drawn, and how the
 * content is zoomed and moved (a matrix of scale and translation, in pixels of the content).
 */
public class ViewPortHandler {
    public final RectF contentRect = new RectF();
    public final Matrix touchMatrix = new Matrix();
    private final float[] values = new float[9];
    public float chartWidth;
    public float chartHeight;

    public void setChartDimens(float width, float height, float offsetLeft, float offsetTop, float offsetRight,
                               float offsetBottom) {
        chartWidth = width;
        chartHeight = height;
        contentRect.set(offsetLeft, offsetTop, width - offsetRight, height - offsetBottom);
    }

    public float contentLeft() {
        return contentRect.left;
    }

    public float contentRight() {
        return contentRect.right;
    }

    public float contentTop() {
        return contentRect.top;
    }

    public float contentBottom() {
        return contentRect.bottom;
    }

    public float contentWidth() {
        return contentRect.width();
    }

    public float contentHeight() {
        return contentRect.height();
    }

    public boolean isInBoundsLeft(float x) {
        return contentRect.left <= x + 1;
    }

    public boolean isInBoundsRight(float x) {
        return contentRect.right >= ((int) (x * 100f)) / 100f - 1;
    }

    public float getScaleX() {
        touchMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public float getScaleY() {
        touchMatrix.getValues(values);
        return values[Matrix.MSCALE_Y];
    }

    public float getTransX() {
        touchMatrix.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    public float getTransY() {
        touchMatrix.getValues(values);
        return values[Matrix.MTRANS_Y];
    }

    /** Into out: the content's matrix with its zoom set to scaleX and scaleY. */
    public void applyScale(float scaleX, float scaleY, Matrix out) {
        out.set(touchMatrix);
        out.getValues(values);
        values[Matrix.MSCALE_X] = scaleX;
        values[Matrix.MSCALE_Y] = scaleY;
        out.setValues(values);
    }

    /** Into out: the content's matrix moved so that the pixel point (x, y) comes to the content's top left. */
    public void centerOn(float[] point, Matrix out) {
        out.set(touchMatrix);
        out.postTranslate(-(point[0] - contentLeft()), -(point[1] - contentTop()));
    }

    /** Takes the matrix as the content's zoom and place; the chart is drawn again where asked. */
    public void refresh(Matrix matrix, View view, boolean invalidate) {
        touchMatrix.set(matrix);
        if (invalidate && view != null) {
            view.invalidate();
        }
    }
}
