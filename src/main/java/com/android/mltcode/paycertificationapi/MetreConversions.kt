package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.R
import java.math.BigDecimal
import java.math.RoundingMode

// Distances in the user's unit: 0 metric (km, m), any other value imperial (mi, yd).

private const val METRES_PER_MILE = 1609.344f
private const val METRES_PER_YARD = 0.9144f

/** [metre] in km or miles. */
fun metreToDistanceNumber(metre: Int, unit: Int): Float = if (unit == 0) metre / 1000f else metre / METRES_PER_MILE

/** [metre] in km or miles, to two decimals without trailing zeros (3000 m: "3"). */
fun metreToDistance(metre: Int, unit: Int): String =
    BigDecimal(metreToDistanceNumber(metre, unit).toDouble()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

/** [metre] in whole metres or yards. */
fun metreToShortDistance(metre: Int, unit: Int): String = (if (unit == 0) metre else (metre / METRES_PER_YARD).toInt()).toString()

/** The long distance unit's name: km or mi. */
fun getDistanceUnitRes(unit: Int): Int = if (unit == 0) R.string.km else R.string.mi
