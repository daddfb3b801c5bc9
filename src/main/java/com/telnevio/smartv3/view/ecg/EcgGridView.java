/*
 * Fills the background, then draws vertical lines and then horizontal lines from the top-left
 * corner, one small step apart. Every boldEvery-th line, counting from the first, uses the bold
 * paint. Each setter changes one setting and redraws.
 */
package com.telnevio.smartv3.view.ecg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The paper behind an ECG trace: a background colour, thin lines every small step and a bold
 * line every {@code boldEvery} small cells, both ways.
 */
public class EcgGridView extends View {
    /**
     * The stroke width is left at 0, which draws a one-pixel hairline; the bold paint is set to 1
     * dp wide.
     */
    private final Paint linePaint = new Paint();
    private final Paint boldPaint = new Paint();
    private float smallStepDp = 2.2f;
    private int boldEvery = 5;
    private int gridBgColor = Color.WHITE;

    public EcgGridView(Context context) {
        this(context, null);
    }

    public EcgGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.rgb(0xF5, 0xC6, 0xC6));
        boldPaint.setColor(Color.rgb(0xE8, 0x8A, 0x8A));
        boldPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public float getSmallStepDp() {
        return smallStepDp;
    }

    public void setSmallStepDp(float dp) {
        smallStepDp = dp;
        invalidate();
    }

    public int getBoldEvery() {
        return boldEvery;
    }

    public void setBoldEvery(int every) {
        // Kept at 1 or more, so the modulo in onDraw never divides by zero.
        boldEvery = Math.max(1, every);
        invalidate();
    }

    public void setGridBgColor(int color) {
        gridBgColor = color;
        invalidate();
    }

    public void setGridLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setGridBoldLineColor(int color) {
        boldPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(gridBgColor);
        // Converts dp to pixels on each draw: 2.2 dp at density 3 is 6.6 px.
        float step = smallStepDp * getResources().getDisplayMetrics().density;
        // A zero or negative step would never advance the loops.
        if (step <= 0f) return;
        int w = getWidth(), h = getHeight();
        int i = 0;
        for (float x = 0f; x <= w; x += step, i++) {
            canvas.drawLine(x, 0f, x, h, i % boldEvery == 0 ? boldPaint : linePaint);
        }
        i = 0;
        for (float y = 0f; y <= h; y += step, i++) {
            canvas.drawLine(0f, y, w, y, i % boldEvery == 0 ? boldPaint : linePaint);
        }
    }
}
