/*
 * Holds a calendar year, month and day, built either from a YmdDate directly or from a Timestamp
 * converted in the default time-zone context.
 */
package com.android.mltcode.paycertificationapi

/**
 * Calendar date fields (year, month, day of month) taken from a [YmdDate].
 */
class DateComponents(
    val year: Int,
    val month: Int,
    val dayOfMonth: Int,
) {
    companion object {
        /** Extracts the y/m/d components of [instant] in [TimeZoneInfo.defaultContext]. */
        fun fromInstant(instant: Timestamp): DateComponents =
            fromLocalDate(instant.toYmdDate(TimeZoneInfo.defaultContext()))

        /**
         * month comes from YmdDate.monthNumber, so its numbering follows that type.
         */
        fun fromLocalDate(date: YmdDate): DateComponents =
            DateComponents(
                year = date.year,
                month = date.monthNumber,
                dayOfMonth = date.dayOfMonth,
            )
    }
}
