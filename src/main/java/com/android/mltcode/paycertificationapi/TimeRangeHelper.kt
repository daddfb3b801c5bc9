package com.android.mltcode.paycertificationapi

/** The heart rate card's window and time format, the same as [TimeFormatUtil]'s. */
object TimeRangeHelper {
    @JvmStatic
    fun getRecentHoursRange(hours: Int): LongArray = TimeFormatUtil.getRecentHoursRange(hours)

    @JvmStatic
    fun getTimeFormat() = TimeFormatUtil.getTimeFormat()
}
