package com.android.mltcode.paycertificationapi

import android.content.Context
import com.telnevio.smartv3.R
import java.util.Locale
import kotlin.math.roundToInt

/** The weather's values in the user's units: unit 0 is metric, 1 imperial (the user profile's mUnit). */
object UnitUtil {
    private const val MM_PER_INCH = 25.4f
    private const val METRES_PER_MILE = 1609.344f
    private const val KM_PER_MILE = 1.609344f

    fun unitMode(unit: Int): Int = TempUnitUtil.getUnitType(unit)

    fun celsiusToFahrenheit(celsius: Int): Float = celsius * 9f / 5f + 32f

    /** Millimetres of rain, or inches with two decimals. */
    fun convertPrecipitation(mm: Int, unit: Int): String =
        if (unitMode(unit) == 1) String.format(Locale.US, "%.2f", mm / MM_PER_INCH) else mm.toString()

    /** Metres as kilometres, or miles, to one decimal. */
    fun convertVisibility(metres: Int, unit: Int): Float =
        oneDecimal(if (unitMode(unit) == 1) metres / METRES_PER_MILE else metres / 1000f)

    fun visibilityUnitRes(unit: Int): Int = if (unitMode(unit) == 1) R.string.mi else R.string.km

    /** km/h, or mph. */
    fun convertWindSpeed(kmh: Int, unit: Int): Float = oneDecimal(if (unitMode(unit) == 1) kmh / KM_PER_MILE else kmh.toFloat())

    fun windUnitRes(unit: Int): Int = if (unitMode(unit) == 1) R.string.mph else R.string.km_h

    /** A temperature given in °C, shown in °C or °F with its sign. */
    fun formatTemp(context: Context, celsius: Int, fahrenheit: Boolean): String =
        if (fahrenheit) celsiusToFahrenheit(celsius).roundToInt().toString() + context.getString(R.string.fahrenheit)
        else celsius.toString() + context.getString(R.string.degree_centigrade)

    private fun oneDecimal(value: Float): Float = (value * 10).roundToInt() / 10f
}
