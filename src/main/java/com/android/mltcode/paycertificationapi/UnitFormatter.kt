package com.android.mltcode.paycertificationapi

import java.util.Locale

/** Distance text in the user's unit (1 is imperial), from kilometres. */
object UnitFormatter {
    private const val MILES_PER_KM = 0.621371f

    @JvmStatic
    fun formatDistance(km: Number, unit: Int, withUnit: Boolean): String {
        val value = if (unit == 1) km.toFloat() * MILES_PER_KM else km.toFloat()
        val text = String.format(Locale.getDefault(), "%.2f", value)
        return if (withUnit) text + if (unit == 1) " mi" else " km" else text
    }
}
