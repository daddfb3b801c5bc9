// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): a chart view with x and y axes that draws its data on a Canvas; its values can be highlighted by touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.android.mltcode.paycertificationapi.ChartAnimator;
import com.android.mltcode.paycertificationapi.ChartDataProvider;
import com.android.mltcode.paycertificationapi.HighlightChart;
import com.android.mltcode.paycertificationapi.Transformer2;
import com.android.mltcode.paycertificationapi.ViewPortHandler;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class BarLineChartBase extends View implements ChartDataProvider, HighlightChart {
    protected ChartData<?> mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final XAxis mXAxis = new XAxis();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final ChartAnimator mAnimator = new ChartAnimator();
    protected final Transformer2 mLeftTransformer = new Transformer2(mViewPortHandler);
    protected final Transformer2 mRightTransformer = new Transformer2(mViewPortHandler);
    protected final Paint mGridPaint = new Paint();
    protected final Paint mAxisLinePaint = new Paint();
    protected final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float[] mCustomOffsets;
    protected boolean mTouchEnabled = true;
    protected float mMaxHighlightDistance;
    protected MarkerView mMarker;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mGridPaint.setColor(Color.GRAY);
        mGridPaint.setStrokeWidth(dp(0.5f));
        mAxisLinePaint.setColor(Color.GRAY);
        mAxisLinePaint.setStrokeWidth(dp(1f));
        mLabelPaint.setColor(Color.DKGRAY);
        mLabelPaint.setTextSize(dp(10f));
        mMaxHighlightDistance = dp(500f);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setData(ChartData<?> data) {
        mData = data;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public ChartData<?> getData() {
        return mData;
    }

    /** How far from a touch, in pixels, a value may lie to be highlighted. */
    @Override
    public float getMaxHighlightDistance() {
        return mMaxHighlightDistance;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    /** Fixed space around the content, in pixels, in place of the space the labels would take. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomOffsets = new float[]{left, top, right, bottom};
        invalidate();
    }

    /** Works out the axes and the content rectangle again, as a moved or zoomed view needs (ViewMoveJob calls it at its end). */
    public void calculateOffsets() {
        if (mData != null) {
            prepare();
        }
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch reaches only the plain View here, so no drag, zoom or highlight follows, unlike
        // the library's chart touch listener.
        return mTouchEnabled && super.onTouchEvent(event);
    }

    @Override
    public Transformer2 getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mRightTransformer : mLeftTransformer;
    }

    @Override
    public boolean isInverted(YAxis.AxisDependency axis) {
        // Axes never invert in this stub; the library returns the axis's own inverted setting.
        return false;
    }

    /** The x range the data takes; bar charts widen it by half a bar on each side. */
    protected float[] xRange() {
        return new float[]{mData.getXMin(), mData.getXMax()};
    }

    /** Works out the axes' ranges and the content rectangle from the data and the view's size. */
    protected void prepare() {
        float[] x = xRange();
        mXAxis.calculate(x[0], x[1]);
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
        float[] o = mCustomOffsets;
        if (o == null) {
            // Without set offsets the margins are fixed (32dp beside a labelled y axis, 20dp under
            // a labelled x axis, else 8dp), where the library measures the labels.
            o = new float[]{labelsShown(mAxisLeft) ? dp(32) : dp(8), dp(8),
                    labelsShown(mAxisRight) ? dp(32) : dp(8), labelsShown(mXAxis) ? dp(20) : dp(8)};
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight(), o[0], o[1], o[2], o[3]);
        mLeftTransformer.prepare(mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum(), mAxisLeft.getAxisMinimum(),
                mAxisLeft.getAxisMaximum(), isInverted(YAxis.AxisDependency.LEFT));
        mRightTransformer.prepare(mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum(), mAxisRight.getAxisMinimum(),
                mAxisRight.getAxisMaximum(), isInverted(YAxis.AxisDependency.RIGHT));
    }

    private static boolean labelsShown(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        prepare();
        // Only the axes and the data are drawn here; the library also draws the legend, the
        // description and a marker on a highlighted value.
        drawAxes(canvas);
        drawData(canvas);
    }

    protected void drawAxes(Canvas canvas) {
        ViewPortHandler v = mViewPortHandler;
        YAxis[] axes = {mAxisLeft, mAxisRight};
        for (YAxis axis : axes) {
            if (!axis.isEnabled()) {
                continue;
            }
            Transformer2 trans = getTransformer(axis.getAxisDependency());
            // Each y axis always gets six evenly split labels from minimum to maximum, rounded to
            // whole numbers; the library uses the axis's label count and value formatter.
            float step = (axis.getAxisMaximum() - axis.getAxisMinimum()) / 5f;
            for (int i = 0; i <= 5; i++) {
                float value = axis.getAxisMinimum() + step * i;
                float y = trans.pixelY(value);
                if (axis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(v.contentLeft(), y, v.contentRight(), y, mGridPaint);
                }
                if (axis.isDrawLabelsEnabled()) {
                    String label = String.valueOf(Math.round(value));
                    float textX = axis == mAxisLeft ? v.contentLeft() - mLabelPaint.measureText(label) - dp(2)
                            : v.contentRight() + dp(2);
                    canvas.drawText(label, textX, y, mLabelPaint);
                }
            }
            if (axis.isDrawAxisLineEnabled()) {
                float x = axis == mAxisLeft ? v.contentLeft() : v.contentRight();
                canvas.drawLine(x, v.contentTop(), x, v.contentBottom(), mAxisLinePaint);
            }
        }
        if (mXAxis.isEnabled()) {
            float granularity = mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1f;
            // a set label count (mEntryCount) puts that many labels from the axis minimum
            float start = mXAxis.mEntryCount > 0 ? mXAxis.mAxisMinimum
                    : (float) Math.ceil(mXAxis.getAxisMinimum() / granularity) * granularity;
            int steps = mXAxis.mEntryCount > 0 ? mXAxis.mEntryCount - 1 : (int) ((mXAxis.getAxisMaximum() - start) / granularity);
            int every = mXAxis.mEntryCount > 0 ? 1 : Math.max(1, steps / 6);
            for (int i = 0; i <= steps; i += every) {
                float value = start + i * granularity;
                float x = mLeftTransformer.pixelX(value);
                if (mXAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(x, v.contentTop(), x, v.contentBottom(), mGridPaint);
                }
                if (mXAxis.isDrawLabelsEnabled()) {
                    // X labels are the values rounded to whole numbers here, where the library
                    // formats them with the axis's value formatter.
                    canvas.drawText(String.valueOf(Math.round(value)), x, v.contentBottom() + dp(12), mLabelPaint);
                }
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                canvas.drawLine(v.contentLeft(), v.contentBottom(), v.contentRight(), v.contentBottom(), mAxisLinePaint);
            }
        }
    }

    protected abstract void drawData(Canvas canvas);
}
