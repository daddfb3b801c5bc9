package com.android.mltcode.paycertificationapi

/**
 * Brings a bearing in degrees into 0 (inclusive) to 360 (exclusive).
 */
object BearingNormalizer {
    fun normalize(degrees: Double): Double {
        val value = degrees % 360.0
        return if (value < 0) value + 360.0 else value
    }
}
