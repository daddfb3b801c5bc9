package com.telnevio.smartwatch.model

/** The phone's last known location, stored in MyPreference.default under this class's name; [time] in ms. */
data class LastLocation(var lat: Double = 0.0, var lon: Double = 0.0, var time: Long = 0L) {
    val mLatitude: Double get() = lat
    val mLongitude: Double get() = lon
}
