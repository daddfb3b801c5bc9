/*
 * Immutable position fix with heading and time; isValid rejects the default origin and
 * out-of-range coordinates.
 */
package com.android.mltcode.paycertificationapi

data class TeamLocation(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val heading: Float = 0f,
    val time: Long = 0L
) {
    val isValid: Boolean
        get() {
            // The all-zero default coordinates count as unset.
            if (latitude == 0.0 && longitude == 0.0) return false
            // Bounds are inclusive, and NaN fails the range test.
            if (latitude !in -90.0..90.0) return false
            if (longitude !in -180.0..180.0) return false
            return true
        }

    override fun toString(): String {
        return "TeamLocalLocation(latitude=$latitude, longitude=$longitude, heading=$heading, time=$time)"
    }
}
