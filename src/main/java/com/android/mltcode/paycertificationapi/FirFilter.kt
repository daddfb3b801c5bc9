package com.android.mltcode.paycertificationapi

/** A finite impulse response filter: each output is the weighted sum of the last inputs, newest first. */
internal class FirFilter(private val coefficients: DoubleArray) {
    private val history = DoubleArray(coefficients.size)
    private var newest = 0

    fun filter(input: Double): Double {
        if (history.isEmpty()) return input
        newest = if (newest == 0) history.size - 1 else newest - 1
        history[newest] = input
        var sum = 0.0
        for (k in coefficients.indices) sum += coefficients[k] * history[(newest + k) % history.size]
        return sum
    }

    fun reset() {
        history.fill(0.0)
        newest = 0
    }
}
