package com.android.mltcode.paycertificationapi

/** Metric to imperial conversions. */
object UnitConverter {
    const val LB_PER_KG = 2.2046226f

    @JvmStatic
    fun kgToLb(kg: Float): Float = kg * LB_PER_KG
}
