// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): a chart that draws each line data set as a line through its entries, the area below it filled and a circle at each entry where the set asks.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.mltcode.paycertificationapi.Transformer2;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1.5f));
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (DataSet<?> set : mData.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            LineDataSet.Mode mode = set instanceof LineDataSet ? ((LineDataSet) set).getMode() : LineDataSet.Mode.LINEAR;
            Transformer2 trans = getTransformer(set.getAxisDependency());
            int count = (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
            Path path = new Path();
            float prevX = 0f;
            float prevY = 0f;
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = trans.pixelX(e.getX());
                float y = trans.pixelY(e.getY() * mAnimator.getPhaseY());
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (mode == LineDataSet.Mode.STEPPED) {
                    path.lineTo(x, prevY);
                    path.lineTo(x, y);
                } else if (mode == LineDataSet.Mode.LINEAR) {
                    path.lineTo(x, y);
                } else {
                    // CUBIC_BEZIER ends up here too, so this stub draws it the same as
                    // HORIZONTAL_BEZIER: control points halfway between the entries at their own
                    // heights. MPAndroidChart instead shapes CUBIC_BEZIER curves from the
                    // neighbouring entries and the set's cubic intensity.
                    float mid = (prevX + x) / 2f;
                    path.cubicTo(mid, prevY, mid, y, x, y);
                }
                prevX = x;
                prevY = y;
            }
            LineDataSet line = set instanceof LineDataSet ? (LineDataSet) set : null;
            if (line != null && line.isDrawFilledEnabled() && count > 0) {
                drawFilled(canvas, line, new Path(path), trans.pixelX(set.getEntryForIndex(0).getX()), prevX);
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(line != null ? dp(line.getLineWidth()) : dp(1.5f));
            canvas.drawPath(path, linePaint);
            if (line != null && line.isDrawCirclesEnabled()) {
                drawCircles(canvas, line, trans, count);
            }
        }
    }

    /** The area between the line and the bottom of the content: the set's drawable, or its fill colour a third opaque. */
    private void drawFilled(Canvas canvas, LineDataSet set, Path fill, float firstX, float lastX) {
        // This stub always closes the fill at the bottom of the content. MPAndroidChart's default
        // fill formatter fills to zero when the set's values cross zero, and fills upward for
        // all-negative data.
        float bottom = mViewPortHandler.contentBottom();
        fill.lineTo(lastX, bottom);
        fill.lineTo(firstX, bottom);
        fill.close();
        if (set.getFillDrawable() != null) {
            canvas.save();
            canvas.clipPath(fill);
            set.getFillDrawable().setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                    (int) mViewPortHandler.contentRight(), (int) bottom);
            set.getFillDrawable().draw(canvas);
            canvas.restore();
        } else {
            fillPaint.setColor(set.getFillColor());
            fillPaint.setAlpha(85);
            canvas.drawPath(fill, fillPaint);
        }
    }

    /** A circle in the set's circle colour at each entry, with a white hole where the set asks for one. */
    private void drawCircles(Canvas canvas, LineDataSet set, Transformer2 trans, int count) {
        float radius = dp(set.getCircleRadius());
        float hole = dp(set.getCircleHoleRadius());
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = trans.pixelX(e.getX());
            float y = trans.pixelY(e.getY() * mAnimator.getPhaseY());
            circlePaint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, radius, circlePaint);
            if (set.isDrawCircleHoleEnabled() && hole < radius) {
                circlePaint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, hole, circlePaint);
            }
        }
    }
}
