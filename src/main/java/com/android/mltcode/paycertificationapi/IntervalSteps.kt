package com.android.mltcode.paycertificationapi

/**
 * The interval pickers list a base interval doubled at each step (15, 30, 60 ... minutes): the step of a
 * multiple of the base is its base-2 logarithm (1 is step 0, 4 is step 2; 0 and below count as step 0).
 */
fun log2OfInt(value: Int): Int = if (value <= 1) 0 else 31 - Integer.numberOfLeadingZeros(value)

fun log2(value: Int): Int = log2OfInt(value)

fun intLog2(value: Int): Int = log2OfInt(value)

object IndexUtils {
    fun log2(value: Int): Int = log2OfInt(value)
}

object IntervalIndexMapper {
    fun indexOf(multiple: Int): Int = log2OfInt(multiple)
}

/** "30 minutes": an interval row's text. */
fun formatMinutes(minutes: Int): String = SettingsFormatter.formatInterval(minutes)

fun booleanToInt(value: Boolean): Int = value.toInt()

/** The clock style the time pickers follow, under the name the pressure screen uses. */
typealias RunningStateChecker = TimeFormatUtil
