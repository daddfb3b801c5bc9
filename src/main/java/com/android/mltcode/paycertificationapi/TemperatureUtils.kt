package com.android.mltcode.paycertificationapi

/** The measurement screen's temperature text, in the unit [unitOf] gives (1 is Fahrenheit). */
object TemperatureUtils {
    @JvmStatic
    fun unitOf(unit: Int): Int = TempUnitUtil.getUnitType(unit)

    @JvmStatic
    fun formatTemperature(celsius: Float, fahrenheit: Boolean): String =
        TempUnitUtil.convertTemp(celsius, fahrenheit).toString()
}
