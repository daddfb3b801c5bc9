package com.android.mltcode.paycertificationapi

/**
 * Turns angles between degrees and radians.
 */
object AngleUtils {
    fun toRadians(degrees: Double): Double = Math.toRadians(degrees)

    fun toDegrees(radians: Double): Double = Math.toDegrees(radians)
}
