package com.android.mltcode.paycertificationapi

import android.content.Context
import com.github.mikephil.charting.components.XAxis

/** The bar renderer of the pressure card: its shape mode 5 draws each bar in the gradient its entry holds. */
typealias GradientBarRenderer = CustomInfoBarChartRender

/** The formatter of axis labels. */
typealias AxisValueFormatter = FloatFormatter

/** The status cards' x axis, under the names each card calls it by; [XAxisStyle] holds it. */
object ChartStyleHelper {
    fun setupXAxis(xAxis: XAxis, drawLabels: Boolean, context: Context) = XAxisStyle.setup(xAxis, drawLabels, context)

    fun initXAxis(xAxis: XAxis, drawLabels: Boolean, context: Context) = XAxisStyle.setup(xAxis, drawLabels, context)
}

object ChartHelper {
    fun setupXAxis(xAxis: XAxis, drawLabels: Boolean, context: Context) = XAxisStyle.setup(xAxis, drawLabels, context)
}

object AxisStyle {
    fun applyXAxis(xAxis: XAxis, drawLabels: Boolean, context: Context) = XAxisStyle.setup(xAxis, drawLabels, context)
}
