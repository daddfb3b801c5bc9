package com.android.mltcode.paycertificationapi;

import com.github.mikephil.charting.data.PieEntry;

/**
 * Turns a chart value into its label text; a subclass sets the form (plainly, the number as is).
 */
public abstract class FloatFormatter {
    public String format(float value) {
        return String.valueOf(value);
    }

    public String formatValue(float value) {
        return format(value);
    }

    /** An axis label: the value's text (the axis is given for formatters that need it). */
    public String getAxisLabel(float value, com.github.mikephil.charting.components.AxisBase axis) {
        return formatValue(value);
    }

    public String formatPieLabel(float value, PieEntry pieEntry) {
        return formatValue(value);
    }
}
