package com.android.mltcode.paycertificationapi

/** Rounds [value] to the nearest whole number, halves up: 0.5 gives 1. */
internal fun roundToNearest(value: Float): Int = Math.round(value)
