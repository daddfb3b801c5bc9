/*
 * Draws one point marker at (posX, posY) as a thick stroked ring, plus a filled hole in the hole
 * colour. It reuses the caller's Paint and leaves its style and stroke width changed, and its
 * colour too if the hole is drawn.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 圆心 绘画
 */
public class CircleDrawer implements ShapeRenderer {
    @Override
    public void draw(Canvas canvas, ShapeDataSet dataSet, ViewPortHandler viewPortHandler, float posX, float posY, Paint renderPaint) {
        float radius = dataSet.getShapeSize();
        float innerRadius = radius / 2f;
        float size = ViewUtils.dpToPx(dataSet.getHoleRadius());
        // For example, shape size 20 and a 4 px hole give a ring thickness of (20 - 8) / 2 = 6.
        float strokeWidth = (radius - (size * 2)) / 2f;
        // The stroke is centred on this radius, so 3 + 4 = 7 puts the ring between 4 and 10 px:
        // from the hole edge out to half the shape size.
        float arcRadius = strokeWidth / 2f + size;
        int circleColor = dataSet.getHoleColor();
        if (radius > 0.0) {
            //thick stroke circle in background
            renderPaint.setStyle(Paint.Style.STROKE);
            renderPaint.setStrokeWidth(strokeWidth);
            canvas.drawCircle(posX, posY, arcRadius, renderPaint);
            // center circle with background color
            if (circleColor != 1122867) {
                renderPaint.setStyle(Paint.Style.FILL);
                renderPaint.setColor(circleColor);
                canvas.drawCircle(posX, posY, size, renderPaint);
            }
        } else {
            renderPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(posX, posY, innerRadius, renderPaint);
        }
    }
}
