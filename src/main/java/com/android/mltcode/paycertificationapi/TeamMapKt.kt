/*
 * Turns a list of points into map bounds or a midpoint, using the south-west and north-east
 * corners that getBounds returns.
 */
package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.LogUtils
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.telnevio.smartv3.model.CustomLatLng

fun boundsOf(points: List<CustomLatLng>): LatLngBounds {
    val (sw, ne) = points.getBounds()
    val bounds = LatLngBounds.Builder()
        .include(LatLng(ne.latitude, ne.longitude))
        .include(LatLng(sw.latitude, sw.longitude))
        .build()
    return bounds
}

fun getCenterPoint(points: List<CustomLatLng>): LatLng {
    val (sw, ne) = points.getBounds()
    // This is the plain average of the corners: sw (10, 20) and ne (12, 24) give the centre (11,
    // 22).
    val centerLat = sw.latitude + (ne.latitude - sw.latitude) / 2.0
    val centerLng = sw.longitude + (ne.longitude - sw.longitude) / 2.0
    LogUtils.d("getGoogleCenterPoint $centerLat $centerLng")
    return LatLng(centerLat, centerLng)
}
