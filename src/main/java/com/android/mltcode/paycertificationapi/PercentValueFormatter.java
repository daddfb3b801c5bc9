/*
 * Formats pie-chart numbers with grouping and exactly one decimal place; formatValue adds a " %"
 * suffix. Pie labels get the suffix only when a chart was supplied.
 */
package com.android.mltcode.paycertificationapi;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

public class PercentValueFormatter extends FloatFormatter {
    public DecimalFormat format;
    public PieChart pieChart;

    public PercentValueFormatter() {
        // The pattern makes 42f "42.0" and 1234.56f "1,234.6", using the default locale's symbols.
        this.format = new DecimalFormat("###,###,##0.0");
    }

    public PercentValueFormatter(PieChart pieChart) {
        this();
        this.pieChart = pieChart;
    }

    @Override
    public String formatPieLabel(float value, PieEntry pieEntry) {
        // Append the percent sign only when the chart shows percent values
        if (pieChart != null && pieChart.isUsePercentValuesEnabled()) {
            return formatValue(value);
        } else {
            return format.format(value);
        }
    }

    @Override
    public String formatValue(float value) {
        return format.format(value) + " %";
    }
}
