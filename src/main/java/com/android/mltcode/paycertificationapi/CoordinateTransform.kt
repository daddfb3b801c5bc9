package com.android.mltcode.paycertificationapi

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Between the coordinate systems of the maps: WGS-84 (GPS, the server), GCJ-02 (the offset used in
 * mainland China) and BD-09 (Baidu). Each returns latitude to longitude.
 */
object CoordinateTransform {
    private const val A = 6378245.0
    private const val EE = 0.00669342162296594323
    private const val X_PI = PI * 3000.0 / 180.0

    fun isOutOfChina(lat: Double, lng: Double): Boolean =
        lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271

    /** Whether a point lies where GCJ-02 differs from WGS-84. */
    fun needsOffset(lat: Double, lng: Double): Boolean = !isOutOfChina(lat, lng)

    fun wgs84ToGcj02(lat: Double, lng: Double): Pair<Double, Double> {
        if (isOutOfChina(lat, lng)) return lat to lng
        var dLat = transformLat(lng - 105.0, lat - 35.0)
        var dLng = transformLng(lng - 105.0, lat - 35.0)
        val radLat = lat / 180.0 * PI
        var magic = sin(radLat)
        magic = 1 - EE * magic * magic
        val sqrtMagic = sqrt(magic)
        dLat = dLat * 180.0 / (A * (1 - EE) / (magic * sqrtMagic) * PI)
        dLng = dLng * 180.0 / (A / sqrtMagic * cos(radLat) * PI)
        return (lat + dLat) to (lng + dLng)
    }

    /** The inverse of [wgs84ToGcj02], refined until it is within about a millimetre. */
    fun gcj02ToWgs84(lat: Double, lng: Double): Pair<Double, Double> {
        if (isOutOfChina(lat, lng)) return lat to lng
        var wLat = lat
        var wLng = lng
        repeat(10) {
            val (gLat, gLng) = wgs84ToGcj02(wLat, wLng)
            val eLat = gLat - lat
            val eLng = gLng - lng
            wLat -= eLat
            wLng -= eLng
            if (abs(eLat) < 1e-9 && abs(eLng) < 1e-9) return wLat to wLng
        }
        return wLat to wLng
    }

    fun gcj02ToBd09(lat: Double, lng: Double): Pair<Double, Double> {
        val z = sqrt(lng * lng + lat * lat) + 0.00002 * sin(lat * X_PI)
        val theta = atan2(lat, lng) + 0.000003 * cos(lng * X_PI)
        return (z * sin(theta) + 0.006) to (z * cos(theta) + 0.0065)
    }

    fun bd09ToGcj02(lat: Double, lng: Double): Pair<Double, Double> {
        val x = lng - 0.0065
        val y = lat - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) - 0.000003 * cos(x * X_PI)
        return (z * sin(theta)) to (z * cos(theta))
    }

    fun bd09ToWgs84(lat: Double, lng: Double): Pair<Double, Double> =
        bd09ToGcj02(lat, lng).let { (gLat, gLng) -> gcj02ToWgs84(gLat, gLng) }

    /** GPS to the offset grid a Google map shows in China. */
    fun transform(lat: Double, lng: Double): Pair<Double, Double> = wgs84ToGcj02(lat, lng)

    fun transformCoordinates(lat: Double, lng: Double): Pair<Double, Double> = wgs84ToGcj02(lat, lng)

    fun applyOffset(lat: Double, lng: Double): Pair<Double, Double> = wgs84ToGcj02(lat, lng)

    fun removeOffset(lat: Double, lng: Double): Pair<Double, Double> = gcj02ToWgs84(lat, lng)

    /** A GCJ-02 phone fix (coordType 1) to the WGS-84 the server keeps. */
    fun convert(lat: Double, lng: Double): Pair<Double, Double> = gcj02ToWgs84(lat, lng)

    /** A point of the Baidu map to the WGS-84 the server keeps. */
    fun toServerChina(lat: Double, lng: Double): Pair<Double, Double> = bd09ToWgs84(lat, lng)

    private fun transformLat(x: Double, y: Double): Double {
        var r = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
        r += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        r += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
        r += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
        return r
    }

    private fun transformLng(x: Double, y: Double): Double {
        var r = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
        r += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        r += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
        r += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
        return r
    }
}
