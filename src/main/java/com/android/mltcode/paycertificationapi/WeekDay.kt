/*
 * Pairs a week string with a day string, both empty by default.
 */
package com.android.mltcode.paycertificationapi

data class WeekDay(
    val week: String = "",
    val day: String = "",
)
