// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the view a chart shows at a highlighted value, built from a layout, and the chart it belongs to.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.BarLineChartBase;

public class MarkerView extends RelativeLayout {
    private BarLineChartBase chartView;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public BarLineChartBase getChartView() {
        return chartView;
    }

    public void setChartView(BarLineChartBase chart) {
        chartView = chart;
    }
}
