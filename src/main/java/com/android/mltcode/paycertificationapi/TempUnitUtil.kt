package com.android.mltcode.paycertificationapi

/** Body temperature in the user's unit: type 1 is Fahrenheit, 0 Celsius. */
object TempUnitUtil {
    @JvmStatic
    fun getUnitType(unit: Int): Int = if (unit == 1) 1 else 0

    /** [celsius] in the shown unit, to one decimal. */
    @JvmStatic
    fun convertTemp(celsius: Float, fahrenheit: Boolean): Float =
        WeightUtils.formatWeight(if (fahrenheit) celsius * 9f / 5f + 32f else celsius)
}
