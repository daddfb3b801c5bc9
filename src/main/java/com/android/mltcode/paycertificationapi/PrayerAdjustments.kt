/*
 * Per-prayer integer offsets, each defaulting to zero.
 */
package com.android.mltcode.paycertificationapi

data class PrayerAdjustments(
    val fajr: Int = 0,
    val sunrise: Int = 0,
    val dhuhr: Int = 0,
    val asr: Int = 0,
    val maghrib: Int = 0,
    val isha: Int = 0
)
