package com.android.mltcode.paycertificationapi;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws the shape of one point of a shape data set at a position.
 */
public interface ShapeRenderer {
    void draw(Canvas canvas, ShapeDataSet dataSet, ViewPortHandler viewPortHandler, float posX, float posY,
              Paint renderPaint);
}
