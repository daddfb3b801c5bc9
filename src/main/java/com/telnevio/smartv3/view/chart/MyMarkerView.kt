package com.telnevio.smartv3.view.chart

import android.content.Context
import com.github.mikephil.charting.components.MarkerView

/** The G-sensor tool's marker: its layout, shown at a highlighted value of the chart it is given. */
class MyMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource)
