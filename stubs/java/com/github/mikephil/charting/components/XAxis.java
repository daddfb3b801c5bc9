// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the x axis, without the value axes' top and bottom space.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    @Override
    protected float extraSpaceTop() {
        return 0f;
    }

    @Override
    protected float extraSpaceBottom() {
        return 0f;
    }
}
