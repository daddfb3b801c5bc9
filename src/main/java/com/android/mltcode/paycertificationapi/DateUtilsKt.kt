package com.android.mltcode.paycertificationapi

import java.time.Month

/**
 * Extension functions for combining a time of day with a date
 */

// Create DateTimeAtTime from year, month number and day
fun TimeOfDay.createDate(year: Int, month: Int, day: Int = 0) = DateTimeAtTime(
    year, month, day,
    hour, minute, second, nanosecond
)

// Create DateTimeAtTime using Month enum
fun TimeOfDay.createDateWithMonth(year: Int, month: Month, day: Int = 0) = DateTimeAtTime(
    year,
    month,
    day,
    hour, minute, second, nanosecond
)

// Parse TimeOfDay from string
fun String.parseDate() = TimeOfDay.parse(this)

// Create DateTimeAtTime from DateTimeValue
fun TimeOfDay.createDateFromDate(date: DateTimeValue) = DateTimeAtTime(date, this)
