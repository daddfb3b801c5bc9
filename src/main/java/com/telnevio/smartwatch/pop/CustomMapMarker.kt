package com.telnevio.smartwatch.pop

/** What the mark popup shows of a point: its address and coordinates. */
data class CustomMapMarker(val address: String, val latitude: Double, val longitude: Double)
