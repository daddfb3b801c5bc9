package com.android.mltcode.paycertificationapi

/**
 * One second-order section with coefficients already divided by a0
 * (transposed direct form II: y = b0*x + s1; s1 = b1*x - a1*y + s2; s2 = b2*x - a2*y).
 */
internal class Biquad(
    private val b0: Double,
    private val b1: Double,
    private val b2: Double,
    private val a1: Double,
    private val a2: Double,
) {
    private var s1 = 0.0
    private var s2 = 0.0

    fun filter(input: Double): Double {
        val output = b0 * input + s1
        s1 = b1 * input - a1 * output + s2
        s2 = b2 * input - a2 * output
        return output
    }

    fun reset() {
        s1 = 0.0
        s2 = 0.0
    }
}
