/*
 * Draws bar charts onto a Canvas. drawData reads the chart's bar data and rebuilds the buffers
 * when the number of data sets has changed. It then passes each visible set to drawDataSet, which
 * gives the set's buffer the animation phases, bar width and inversion, maps it to pixels, and
 * fills one rectangle per four floats. drawHighlighted finds each highlighted entry and skips
 * those the animation has not reached. For the rest it builds the bar in the shared mBarRect
 * through prepareBarHighlight, records where the highlight is drawn, and fills the rectangle.
 */
package com.android.mltcode.paycertificationapi;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.data.BarEntry;

/**
 * Draws the bars of a bar chart's data sets, each value of a stacked bar in its own colour, with
 * an optional border, and the highlighted bars.
 */
public class BarChartRenderer {
    public final ChartDataSource mChart;
    public final ChartAnimator mAnimator;
    public final ViewPortHandler mViewPortHandler;
    /**
     * Indexed like the chart's data sets: drawDataSet reads the buffer at the same index as the
     * set.
     */
    public BarBuffer[] mBarBuffers;
    public final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mBarBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mShadowPaint = new Paint();
    public final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every highlight, so it holds only the most recent bar drawn by drawHighlighted.
     */
    public final RectF mBarRect = new RectF();

    public BarChartRenderer(ChartDataSource chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mRenderPaint.setStyle(Paint.Style.FILL);
        mBarBorderPaint.setStyle(Paint.Style.STROKE);
        mShadowPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setStyle(Paint.Style.FILL);
    }

    /** One buffer for each data set of the chart's data. */
    public void initBuffers() {
        BarChartData data = mChart.getBarData();
        if (data == null) {
            mBarBuffers = new BarBuffer[0];
            return;
        }
        mBarBuffers = new BarBuffer[data.getDataSetCount()];
        for (int i = 0; i < mBarBuffers.length; i++) {
            IBarDataSet set = data.dataSetByIndex(i);
            // Four floats per bar value, so a stacked bar reserves four per stack slot: for
            // example, 10 entries stacked 3 deep give 120 floats.
            int stack = set.isStacked() ? set.getStackSize() : 1;
            mBarBuffers[i] = new BarBuffer(set.getEntryCount() * 4 * stack, set.isStacked());
        }
    }

    public void drawData(Canvas c) {
        BarChartData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        // Buffers are rebuilt only when the number of sets differs, or on first use before
        // initBuffers has run.
        if (mBarBuffers == null || mBarBuffers.length != data.getDataSetCount()) {
            initBuffers();
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.dataSetByIndex(i);
            if (set.isVisible()) {
                drawDataSet(c, set, i);
            }
        }
    }

    public void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer2 trans = mChart.getTransformer(dataSet.getAxisDependency());
        mBarBorderPaint.setColor(dataSet.getColor());
        mBarBorderPaint.setStrokeWidth(ViewUtils.convertDpToPixel(dataSet.getBarBorderWidth()));
        // The border pass runs only for a positive width; the stroke width above is converted from
        // dp to pixels.
        boolean drawBorder = dataSet.getBarBorderWidth() > 0f;
        BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(mAnimator.getPhaseX(), mAnimator.getPhaseY());
        buffer.setDataSetIndex(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(mChart.getBarData().barWidth());
        buffer.setDataSet(dataSet);
        // Everything after this reads pixel coordinates, as left, top, right and bottom in each
        // group of four floats.
        trans.toPixels(buffer.buffer);
        for (int j = 0; j < buffer.size(); j += 4) {
            // A bar whose right edge lies left of the viewport is skipped.
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                continue;
            }
            // Once a bar's left edge lies past the right bound, no later bar in the set is drawn.
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) {
                break;
            }
            // j / 4 is the bar's position in the buffer, so colours are taken in buffer order.
            mRenderPaint.setColor(dataSet.getColor(j / 4));
            c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], mRenderPaint);
            if (drawBorder) {
                c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3],
                        mBarBorderPaint);
            }
        }
    }

    /** Values are not written on the bars. */
    public void drawValues(Canvas c) {
    }

    public void drawExtras(Canvas c) {
    }

    public void drawHighlighted(Canvas c, FloatPoint[] indices) {
        BarChartData data = mChart.getBarData();
        for (FloatPoint high : indices) {
            IBarDataSet set = data.dataSetByIndex(high.dataSetIndex());
            if (set == null || !set.isVisible()) {
                continue;
            }
            BarEntry e = set.entryForXValue(high.x(), high.y());
            if (!isInBounds(e, set)) {
                continue;
            }
            mHighlightPaint.setColor(set.getHighlightColor());
            // The alpha is set after the colour because Paint.setColor also replaces the alpha.
            mHighlightPaint.setAlpha(set.getHighlightAlpha());
            // The rectangle runs from the entry's value down to 0 and is one bar width wide: x = 3
            // with barWidth 0.8 spans 2.6 to 3.4 before it is mapped to pixels.
            prepareBarHighlight(e.getX(), e.getY(), 0f, data.barWidth() / 2f,
                    mChart.getTransformer(set.getAxisDependency()));
            setHighlightDrawPos(high, mBarRect);
            c.drawRect(mBarRect, mHighlightPaint);
        }
    }

    /** Puts the bar from y1 to y2 around x, in pixels, into mBarRect. */
    public void prepareBarHighlight(float x, float y1, float y2, float barWidthHalf, Transformer2 trans) {
        mBarRect.set(x - barWidthHalf, y1, x + barWidthHalf, y2);
        trans.toPixelRect(mBarRect);
    }

    public void setHighlightDrawPos(FloatPoint high, RectF bar) {
        // The draw position is the horizontal centre of the bar's top edge, in pixels.
        high.setDraw(bar.centerX(), bar.top);
    }

    /** Whether the entry is among those the animation has reached. */
    public boolean isInBounds(BarEntry e, IBarDataSet set) {
        if (e == null) {
            return false;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            // Entries are matched by identity, not by equals.
            if (set.getEntryForIndex(i) == e) {
                // For example, with 10 entries and phaseX 0.5, only indices 0 to 4 count as
                // reached.
                return i < set.getEntryCount() * mAnimator.getPhaseX();
            }
        }
        return false;
    }
}
