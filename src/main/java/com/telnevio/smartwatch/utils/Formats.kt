package com.telnevio.smartwatch.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.smartwatch.model.CustomLatLng
import com.telnevio.smartwatch.model.LastLocation
import com.telnevio.smartwatch.model.MapFileItem
import com.android.mltcode.paycertificationapi.getZoomLevel
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Locale

private const val KM_TO_MILE = 0.621371f

/** Date of a route, such as 2024-05-01. */
fun formatTimeYMD2(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

/** One decimal, rounded half up: 2.35f gives "2.4". */
fun keepOneDecimal(value: Float): String =
    value.toBigDecimal().setScale(1, RoundingMode.HALF_UP).toPlainString()

@JvmName("keepOneDecimalOf")
fun Float.keepOneDecimal(): String = keepOneDecimal(this)

/** A speed in km/h shown in the unit chosen: 0 km/h, anything else mi/h. */
fun speedToFloat(speedKmh: Float, unit: Int): Float = if (unit == 0) speedKmh else speedKmh * KM_TO_MILE

fun speedToFloat(speedKmh: Double, unit: Int): Float = speedToFloat(speedKmh.toFloat(), unit)

@JvmName("speedOf")
fun Double.speedToFloat(unit: Int): Float = speedToFloat(this, unit)

fun centigradeToFahrenheit(celsius: Float): Float = celsius * 9f / 5f + 32f

/** Zoom level that shows the whole route. */
fun getZoom(points: List<CustomLatLng>, isBaidu: Boolean): Float = getZoomLevel(points)

/** The phone's last location kept by the app, or 0,0 when none is kept. */
fun getLocationFromCache(): LastLocation = runCatching {
    Gson().fromJson(MyPreference.default.getString(LastLocation::class.java.name), LastLocation::class.java)
}.getOrNull() ?: LastLocation()

/** Key under which [MyPreference.user] keeps a user's routes. */
fun localRouteKey(userId: String): String = "${MapFileItem::class.java.name}_$userId"

/** The routes this user keeps on the phone, newest first. */
fun getLocalRouteItem(userId: String): List<MapFileItem> = runCatching {
    Gson().fromJson<List<MapFileItem>>(
        MyPreference.user.getString(localRouteKey(userId)),
        object : TypeToken<List<MapFileItem>>() {}.type
    )
}.getOrNull().orEmpty().sortedByDescending { it.time }

/** Keeps one more route for this user (one per file path). */
fun saveLocalRouteItem(userId: String, item: MapFileItem) {
    val list = getLocalRouteItem(userId).filter { it.filePath != item.filePath } + item
    MyPreference.user.put(localRouteKey(userId), Gson().toJson(list))
}

/** Forgets one route of this user (matched by its file path). */
fun deleteLocalRouteItem(userId: String, item: MapFileItem) {
    val list = getLocalRouteItem(userId).filter { it.filePath != item.filePath }
    MyPreference.user.put(localRouteKey(userId), Gson().toJson(list))
}

/** Length of a track in km. */
fun routeDistanceKm(points: List<CustomLatLng>): Double {
    val result = FloatArray(1)
    return points.zipWithNext().sumOf { (a, b) ->
        android.location.Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, result)
        result[0].toDouble()
    } / 1000
}

/** Keeps the GPX file as one more route of the signed-in user, named [name] (the file's name when empty). */
fun saveGpxRoute(file: java.io.File, name: String = ""): MapFileItem? {
    val gpx = GPXParser.parseGPXFile(file.path) ?: return null
    if (gpx.locationList.isEmpty()) return null
    val now = System.currentTimeMillis()
    val item = MapFileItem(
        id = (now / 1000).toInt(),
        name = name.ifEmpty { file.nameWithoutExtension },
        fileAllSize = com.blankj.utilcode.util.FileUtils.getSize(file),
        filePath = file.path,
        localPath = file.path,
        distance = routeDistanceKm(gpx.locationList),
        time = now,
    )
    saveLocalRouteItem(com.telnevio.smartwatch.model.QCYAppUser.getQcyUser().userId, item)
    return item
}
