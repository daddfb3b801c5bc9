package com.telnevio.smartv3.location

/**
 * A phone location fix: degrees, [altitude] in metres (Double.MIN_VALUE when the fix has none),
 * [speed] in m/s, [coordType] 0 for WGS-84 and 1 for GCJ-02.
 */
data class CustomLocation(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double = Double.MIN_VALUE,
    val speed: Float = 0f,
    val coordType: Int = 0,
    val time: Long = System.currentTimeMillis(),
)
