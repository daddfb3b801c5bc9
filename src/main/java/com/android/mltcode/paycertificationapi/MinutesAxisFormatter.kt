/*
 * Formats chart axis values, read as minutes, into time text in the app's time format.
 */
package com.android.mltcode.paycertificationapi

import android.content.Context
import com.blankj.utilcode.util.TimeUtils
import com.github.mikephil.charting.components.AxisBase

class MinutesAxisFormatter(val context: Context) : AxisValueFormatter() {
    // The value is a number of minutes.
    override fun formatValue(value: Float): String {
        // Minutes are converted to milliseconds first, so a value of 1.5 gives 90000 ms.
        return TimeUtils.millis2String(
            (value * 60000).toLong(),
            TimeFormatUtil.timeFormat()
        )
    }

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        return super.getAxisLabel(value, axis)
    }
}
