/*
 * Converts DayOfWeek to and from ISO numbers 1 to 7 through the enum ordinal.
 */
package com.android.mltcode.paycertificationapi

import java.time.DayOfWeek

/** Returns the ISO numeric value: MONDAY=1 … SUNDAY=7. */
fun DayOfWeek.toIsoNumber(): Int = ordinal + 1

/** Inverse of [toIsoNumber]. */
fun fromIsoNumber(number: Int): DayOfWeek {
    // Numbers such as 0 or 8 throw IllegalArgumentException.
    require(number in 1..7)
    return DayOfWeek.entries[number - 1]
}
