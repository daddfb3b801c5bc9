/*
 * Uses the tangent form of the bearing formula: atan2 of sin Δλ against cos φ·tan φK − sin φ·cos
 * Δλ. The result is converted to degrees and passed through BearingNormalizer.
 */
package com.android.mltcode.paycertificationapi

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

object QiblaCalculator {
    @JvmField
    val KAABA = GeoPoint(21.4225241, 39.8261818)

    // Initial great-circle bearing from the given point to the Kaaba, in degrees
    fun calculateQiblaAngle(coordinates: GeoPoint): Double {
        val deltaLongitudeRadians =
            AngleUtils.toRadians(KAABA.longitude) - AngleUtils.toRadians(coordinates.longitude)
        val userLatitudeRadians = AngleUtils.toRadians(coordinates.latitude)

        val y = sin(deltaLongitudeRadians)
        val x = cos(userLatitudeRadians) * tan(AngleUtils.toRadians(KAABA.latitude)) -
                sin(userLatitudeRadians) * cos(deltaLongitudeRadians)

        // atan2 keeps the quadrant and returns radians in −π..π, so the raw bearing can be
        // negative before it is normalized.
        val bearing = atan2(y, x)
        return BearingNormalizer.normalize(AngleUtils.toDegrees(bearing))
    }
}
