package com.android.mltcode.paycertificationapi;

import com.github.mikephil.charting.components.YAxis;

/**
 * A chart as its renderers see it: the value-to-pixel transformer of each axis.
 */
public interface ChartDataProvider {
    Transformer2 getTransformer(YAxis.AxisDependency axis);

    boolean isInverted(YAxis.AxisDependency axis);
}
