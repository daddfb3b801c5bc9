// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): a pie chart view that keeps whether it shows its values as percents.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.view.View;

public class PieChart extends View {
    private boolean usePercentValues;

    public PieChart(Context context) {
        super(context);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }
}
