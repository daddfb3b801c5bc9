package com.android.mltcode.paycertificationapi

import java.math.BigDecimal
import java.math.RoundingMode

/** Weight shown to one decimal, its unit, and the body mass index. */
object WeightUtils {
    @JvmStatic
    fun formatWeight(weight: Float): Float = BigDecimal(weight.toDouble()).setScale(1, RoundingMode.HALF_UP).toFloat()

    /** kg divided by the height in metres squared, to one decimal; "--" without a height. */
    @JvmStatic
    fun calculateBmi(kg: Float, heightCm: Float): String {
        if (heightCm <= 0f) return "--"
        val metres = heightCm / 100f
        return formatWeight(kg / (metres * metres)).toString()
    }

    /** unit 1 is imperial. */
    @JvmStatic
    fun getUnitName(unit: Int): String = if (unit == 1) "lb" else "kg"
}
