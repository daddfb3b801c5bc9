package com.android.mltcode.paycertificationapi

/**
 * A place on the earth in degrees: latitude north positive, longitude east positive.
 */
data class GeoPoint(val latitude: Double, val longitude: Double)
