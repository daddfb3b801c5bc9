/*
 * Extension properties on java.util.Calendar that read or write one calendar field each through
 * get and set, plus a few derived views: a 1-12 hour, a Monday-first weekday number, a one-based
 * month and a formatted date string. Every setter writes straight into the receiver, so assigning
 * through these properties changes the Calendar that all callers share.
 */
package com.android.mltcode.paycertificationapi

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

var Calendar.millisecond: Int
    get() = get(Calendar.MILLISECOND)
    set(value) = set(Calendar.MILLISECOND, value)

var Calendar.second: Int
    get() = get(Calendar.SECOND)
    set(value) = set(Calendar.SECOND, value)

inline var Calendar.minute: Int
    get() = get(Calendar.MINUTE)
    set(value) = set(Calendar.MINUTE, value)

/**
 * HOUR runs 0-11, so noon and midnight report 0; they are mapped to 12, e.g. 00:30 gives 12 and
 * 13:05 gives 1.
 */
val Calendar.hour12: Int get() = if (get(Calendar.HOUR) == 0) 12 else get(Calendar.HOUR)
/**
 * Unlike hour12, this is the 0-23 HOUR_OF_DAY field.
 */
var Calendar.hour: Int
    get() = get(Calendar.HOUR_OF_DAY)
    set(value) = set(Calendar.HOUR_OF_DAY, value)

/**
 * [Calendar.AM] or [Calendar.PM]
 */
var Calendar.amPm: Int
    get() = get(Calendar.AM_PM)
    set(value) = set(Calendar.AM_PM, value)

inline val Calendar.isAm: Boolean get() = amPm == Calendar.AM
inline val Calendar.isPm: Boolean get() = amPm == Calendar.PM

var Calendar.dayOfMonth: Int
    get() = get(Calendar.DAY_OF_MONTH)
    set(value) = set(Calendar.DAY_OF_MONTH, value)

/**
 * Monday - 1
 * Tuesday - 2
 * ...
 * Sunday - 7
 */
val Calendar.dayOfWeek: Int
    get() = if (get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) 7 else get(Calendar.DAY_OF_WEEK) - 1

inline var Calendar.weekOfYear: Int
    get() = get(Calendar.WEEK_OF_YEAR)
    set(value) = set(Calendar.WEEK_OF_YEAR, value)

var Calendar.month: Int
    get() = get(Calendar.MONTH)
    set(value) = set(Calendar.MONTH, value)

// 1-12
var Calendar.monthOneBased: Int
    get() = month + 1
    set(value) {
        // Calendar.MONTH is zero-based, so assigning 3 stores 2, which is March.
        month = value - 1
    }

var Calendar.year: Int
    get() = get(Calendar.YEAR)
    set(value) = set(Calendar.YEAR, value)
/**
 * Keeps Calendar's own numbering with Sunday as 1, unlike the Monday-first dayOfWeek.
 */
var Calendar.weekday: Int
    get() = get(Calendar.DAY_OF_WEEK)
    set(value) = set(Calendar.DAY_OF_WEEK, value)
/**
 * The real length of the current month, e.g. 29 for February in a leap year.
 */
val Calendar.maxDayOfMonth: Int get() = getActualMaximum(Calendar.DAY_OF_MONTH)
fun Calendar.format2(): String {
    // A new formatter is built on each call, so none is shared between threads; the single "S"
    // prints milliseconds unpadded, so 5 ms shows as ".5".
    val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss.S EEE z", Locale.getDefault())
    return dateFormat.format(time)
}

/** The month 1-12, under the names the alarm screens read. */
val Calendar.monthValue: Int get() = monthOneBased
/**
 * These return the same values as monthOneBased, year and dayOfMonth.
 */
val Calendar.getMonthValue: Int get() = monthOneBased
val Calendar.getYearValue: Int get() = year
val Calendar.getDayOfMonth: Int get() = dayOfMonth
