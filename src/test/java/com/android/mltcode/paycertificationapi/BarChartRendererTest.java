/*
 * Renders a chart into a 100 by 100 bitmap using Robolectric's native graphics, then samples
 * pixels to see which parts of a stacked bar were painted. plain() turns off the axes and the
 * view-port offsets, so the axis range 0 to 100 maps directly onto the bitmap's height.
 */
package com.android.mltcode.paycertificationapi;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/** The sleep card's chart draws its data: each value of a stacked bar in its own colour. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class BarChartRendererTest {

    /**
     * Measures and lays out the view at exactly 100 by 100 before drawing, because an Android view
     * that has not been laid out has no size to draw into. The white fill first gives every
     * unpainted pixel a known colour.
     */
    private static Bitmap draw(View chart) {
        chart.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        chart.draw(canvas);
        return bitmap;
    }

    private static void plain(BarLineChartBase chart) {
        chart.setViewPortOffsets(0f, 0f, 0f, 0f);
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.getXAxis().setEnabled(false);
    }

    @Test
    public void stackedBarsDrawEachValueInItsColour() {
        BarChart chart = new BarChart(RuntimeEnvironment.getApplication());
        plain(chart);
        // With the axis fixed at 0 to 100 and no offsets, one value unit is one pixel. The upper
        // 50 of the stack spans y 0 to 50 and the lower 50 spans y 50 to 100, since y grows
        // downward.
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisLeft().setAxisMaximum(100f);
        // one bar: an invisible 50 below a red 50 on top, as the sleep card stacks its bars
        StackedBarDataSet set = new StackedBarDataSet(Arrays.asList(new BarEntry(0f, new float[]{50f, 50f})), "sleep");
        // Colour 0 is fully transparent in ARGB, so the lower value leaves the white background
        // showing.
        set.setColors(Arrays.asList(0, Color.RED));
        chart.setData(new BarData(set));

        Bitmap bitmap = draw(chart);
        // y 25 falls in the upper, red value, and y 75 falls in the lower, transparent value.
        assertEquals(Color.RED, bitmap.getPixel(50, 25));
        assertEquals(Color.WHITE, bitmap.getPixel(50, 75));
    }
}
