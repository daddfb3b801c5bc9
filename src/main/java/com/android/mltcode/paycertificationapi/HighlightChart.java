package com.android.mltcode.paycertificationapi;

import com.github.mikephil.charting.components.YAxis;

/**
 * A chart whose values can be highlighted by touch: its data, the value-to-pixel transformer of
 * each axis, and how far (in pixels) from a touch a value may lie to be highlighted.
 */
public interface HighlightChart {
    ChartData getData();

    Transformer2 getTransformer(YAxis.AxisDependency axis);

    float getMaxHighlightDistance();
}
