/*
 * Map helpers over CustomLatLng lists: getZoomLevel turns the spread of the points into a map zoom
 * level, and getBounds returns the minimum and maximum latitude/longitude corners as a pair.
 */
package com.android.mltcode.paycertificationapi

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.telnevio.smartv3.model.CustomLatLng

fun traverse(points: List<CustomLatLng>) {
    for (p in points) {
        // iterates the points without further work
    }
}

fun getZoomLevel(points: List<CustomLatLng>): Float {
    if (points.isNotEmpty()) {
        val list = listOf(
            10,
            20,
            50,
            100,
            200,
            500,
            1000,
            2000,
            5000,
            10000,
            20000,
            25000,
            50000,
            100000,
            200000,
            500000,
            1000000,
            2000000
        )
        val gmapsLevel = 20
        var maxX = 0.0
        var maxY = 0.0
        var minX = points[0].latitude
        var minY = points[0].longitude
        for (p in points) {
            if (maxX < p.latitude || p.latitude < 0 && maxX == 0.0) maxX = p.latitude
            if (maxY < p.longitude || p.longitude < 0 && maxY == 0.0) maxY = p.longitude
            if (minX > p.latitude) minX = p.latitude
            if (minY > p.longitude) minY = p.longitude
        }
        // The diagonal of the bounding box in meters is divided by 10 before it is matched against
        // the scale table.
        val distance = DistanceUtil.getDistance(LatLng(maxX, maxY), LatLng(minX, minY)) / 10

        // The level is 20 minus the index of the first entry larger than the scaled distance; e.g.
        // 3000 m becomes 300, the first larger entry is 500 at index 5, so the level is 15.
        for (i in list.indices) {
            if (list[i] - distance > 0) {
                return (gmapsLevel - i).toFloat()
            }
        }
    }
    // Reached for an empty list or when the scaled distance is at least 2000000.
    return 6.0f
}

/**
 * The list must not be empty, since points[0] seeds the minimum corner; a new object is built for
 * that corner so the input points are not modified.
 */
fun List<CustomLatLng>.getBounds(points: List<CustomLatLng> = this): Pair<CustomLatLng, CustomLatLng> {
    val minLatLng = points[0].run { CustomLatLng(latitude, longitude) }
    val maxLatLng = CustomLatLng(0.0, 0.0)
    for (p in points) {
        if (maxLatLng.latitude < p.latitude || p.latitude < 0 && maxLatLng.latitude == 0.0) maxLatLng.latitude =
            p.latitude
        if (maxLatLng.longitude < p.longitude || p.longitude < 0 && maxLatLng.longitude == 0.0) maxLatLng.longitude =
            p.longitude
        if (minLatLng.latitude > p.latitude) minLatLng.latitude = p.latitude
        if (minLatLng.longitude > p.longitude) minLatLng.longitude = p.longitude
    }
    return Pair(minLatLng, maxLatLng)
}
