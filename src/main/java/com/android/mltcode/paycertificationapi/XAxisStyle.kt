package com.android.mltcode.paycertificationapi

import android.content.Context
import com.github.mikephil.charting.components.XAxis

/** The status cards' x axis: shown, labels drawn or not, no grid lines; callers adjust the rest. */
object XAxisStyle {
    fun setup(xAxis: XAxis, drawLabels: Boolean, context: Context) {
        xAxis.isEnabled = true
        xAxis.setDrawLabels(drawLabels)
        xAxis.setDrawGridLines(false)
    }
}
