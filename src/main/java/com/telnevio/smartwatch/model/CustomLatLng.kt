package com.telnevio.smartwatch.model

/** A route point in degrees, as stored in route files (WGS-84). */
data class CustomLatLng(var latitude: Double, var longitude: Double)
