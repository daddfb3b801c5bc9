// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): a chart whose renderer draws the bars of its bar data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.android.mltcode.paycertificationapi.BarChartData;
import com.android.mltcode.paycertificationapi.BarChartRenderer;
import com.android.mltcode.paycertificationapi.ChartDataSource;
import com.github.mikephil.charting.data.ChartData;

public class BarChart extends BarLineChartBase implements ChartDataSource {
    private BarChartRenderer mRenderer;
    private boolean mHighlightEnabled;
    private boolean mDrawValues;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public BarChartRenderer getRenderer() {
        return mRenderer;
    }

    public void setRenderer(BarChartRenderer renderer) {
        mRenderer = renderer;
        if (mData != null) {
            renderer.initBuffers();
        }
    }

    @Override
    public void setData(ChartData<?> data) {
        super.setData(data);
        if (data != null) {
            mRenderer.initBuffers();
        }
    }

    @Override
    public BarChartData getBarData() {
        return (BarChartData) mData;
    }

    /** Whether a highlighted stacked bar is highlighted whole rather than the touched value alone. */
    @Override
    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    @Override
    public boolean isDrawValues() {
        return mDrawValues;
    }

    @Override
    public boolean isStacked() {
        BarChartData data = getBarData();
        for (int i = 0; data != null && i < data.getDataSetCount(); i++) {
            if (data.dataSetByIndex(i).isStacked()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected float[] xRange() {
        // The x range always widens by half a bar on each side here; the library does so only
        // after setFitBars(true).
        float half = getBarData().barWidth() / 2f;
        return new float[]{mData.getXMin() - half, mData.getXMax() + half};
    }

    @Override
    protected void drawData(Canvas canvas) {
        mRenderer.drawData(canvas);
        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);
    }
}
