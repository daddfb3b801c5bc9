package com.android.mltcode.paycertificationapi

import java.util.Locale

/** A start and end time of day as text: "22:00-07:00", or "10:00 PM-07:00 AM" in the 12 hour style. */
object TimeRangeFormatter {
    fun format(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int, is24Hour: Boolean): String =
        formatTime(startHour, startMinute, is24Hour) + "-" + formatTime(endHour, endMinute, is24Hour)

    fun formatTimeRange(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int, is24Hour: Boolean): String =
        format(startHour, startMinute, endHour, endMinute, is24Hour)

    fun formatTime(hour: Int, minute: Int, is24Hour: Boolean): String = if (is24Hour) {
        String.format(Locale.US, "%02d:%02d", hour, minute)
    } else {
        val hour12 = if (hour % 12 == 0) 12 else hour % 12
        String.format(Locale.US, "%02d:%02d %s", hour12, minute, if (hour < 12) "AM" else "PM")
    }
}
