package com.telnevio.smartwatch.model

/** A named mark on a route, written to GPX as a waypoint; [type] is the mark kind (255: the user's own). */
data class MarkPoint(val latitude: Double, val longitude: Double, val name: String, val type: Int)
