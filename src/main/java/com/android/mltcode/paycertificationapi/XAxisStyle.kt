package com.android.mltcode.paycertificationapi

import android.content.Context
import com.github.mikephil.charting.components.XAxis

/** The status cards' x axis: no grid, its line, labels as asked, a step of one. */
object XAxisStyle {
    fun setup(xAxis: XAxis, drawLabels: Boolean, context: Context) {
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawLabels(drawLabels)
        xAxis.setGranularity(1f)
    }
}
