package com.android.mltcode.paycertificationapi

import java.util.Calendar

/** The calendar's fields set by call (the weight card moves one to the start of its week). */
fun Calendar.setMillisecond(value: Int) {
    millisecond = value
}

fun Calendar.setSecond(value: Int) {
    second = value
}

fun Calendar.setMinute(value: Int) {
    minute = value
}

/** The hour of the day, 0-23. */
fun Calendar.setHour(value: Int) {
    hour = value
}

/** The raw day of the week (Sunday 1), as [Calendar.getFirstDayOfWeek] gives it. */
fun Calendar.setDayOfWeek(value: Int) {
    weekday = value
}
