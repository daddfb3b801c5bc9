package com.telnevio.smartv3.ui.me.team_sports

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import com.android.mltcode.paycertificationapi.DateTimeParser
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.utils.CoordinateConverter
import com.baidu.mapapi.utils.DistanceUtil
import com.blankj.utilcode.util.SizeUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.LatLng as GLatLng
import com.google.android.gms.maps.model.Polyline as GPolyline
import com.google.maps.android.SphericalUtil
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivityTeamSportMapBinding
import com.telnevio.smartwatch.model.CustomLatLng
import com.telnevio.smartwatch.model.LocationData
import com.telnevio.smartwatch.utils.centigradeToFahrenheit
import com.telnevio.smartwatch.utils.getZoom
import com.telnevio.smartwatch.utils.speedToFloat
import com.valrevia.smable3.entity.BleTeamSportData
import java.util.Locale

class TeamSportMapActivity : BaseBindingActivity<ActivityTeamSportMapBinding>() {

    private val routePoints = ArrayList<CustomLatLng>()
    private val baiduPoints = ArrayList<LatLng>()
    private val googlePoints = ArrayList<GLatLng>()

    private val liveHistoryBaidu = ArrayList<LatLng>()
    private val liveTailBaidu = ArrayList<LatLng>()
    private var baiduLiveHistoryLine: Polyline? = null
    private val liveHistoryGoogle = ArrayList<GLatLng>()
    private val liveTailGoogle = ArrayList<GLatLng>()
    private var googleLiveHistoryLine: GPolyline? = null

    private val baiduGpsConverter: CoordinateConverter by lazy {
        // This converter reads GPS coordinates and is built on first use.
        CoordinateConverter().apply { from(CoordinateConverter.CoordType.GPS) }
    }

    // Google Map
    private var googleMap: GoogleMap? = null
    private var isGoogleMapCreated = false
    private var latestTeamSportData: BleTeamSportData? = null

    private var isBaiduReady = false
    private var isGoogleReady = false

    // Baidu Map
    private var baiduMap: BaiduMap? = null

    private val markDataList = mutableListOf<LocationData.TKMLatLngData>()
    private val lineWidth by lazy {
        SizeUtils.dp2px(5f).toFloat()
    }
    private val lineBorderWidth by lazy {
        SizeUtils.dp2px(6f).toFloat()
    }

    private fun fitBaiduBounds(map: BaiduMap) {
        if (baiduPoints.isEmpty()) return
        // A single point gives an empty bounds box, so a fixed zoom of 16 is used.
        if (baiduPoints.size == 1) {
            map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(baiduPoints.first(), 16f))
            return
        }
        val builder = LatLngBounds.Builder()
        for (p in baiduPoints) {
            builder.include(p)
        }
        // Before layout the view reports 0 width or height, so the screen size is used instead.
        val mapW = binding.bMapView.width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
        val mapH = binding.bMapView.height.takeIf { it > 0 } ?: resources.displayMetrics.heightPixels
        map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(), mapW, mapH))
        // This second update replaces the zoom picked by the bounds fit with getZoom(routePoints,
        // true), keeping the centre from the bounds step.
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(getZoom(routePoints, true)))
    }

    private fun fitGoogleBounds(map: GoogleMap) {
        if (googlePoints.isEmpty()) return
        if (googlePoints.size == 1) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(googlePoints.first(), 16f))
            return
        }
        val builder = com.google.android.gms.maps.model.LatLngBounds.Builder()
        for (p in googlePoints) {
            builder.include(p)
        }
        // The 64 dp padding keeps the route's ends off the map edges.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SizeUtils.dp2px(64f)))
    }

    /** Moves the camera of the active map so that the whole route is visible. */
    private fun fitRouteBounds() {
        // Only one map is active. Mainland China uses Baidu and elsewhere uses Google.
        if (isInChinaMainland()) {
            val m = baiduMap ?: return
            fitBaiduBounds(m)
        } else {
            val m = googleMap ?: return
            fitGoogleBounds(m)
        }
    }

    /** Baidu 实况：已定轨迹主段一次绑定，后续只改点集 */
    private fun flushBaiduLiveTailToHistory() {
        if (liveTailBaidu.size < 2) return
        // Everything but the last tail point moves into history. The last point stays as the start
        // of the next tail. Example: tail [A,B,C] gives history += [A,B], tail [C], and the tail
        // is drawn as [B,C].
        liveHistoryBaidu.addAll(liveTailBaidu.dropLast(1))
        maybeThinLiveHistoryBaidu()
        val last = liveTailBaidu.last()
        liveTailBaidu.clear()
        liveTailBaidu.add(last)
        // A polyline needs at least two points.
        if (liveHistoryBaidu.size >= 2) {
            val line = baiduLiveHistoryLine
            if (line == null) {
                ensureBaiduLiveLines()
            } else {
                // A copy is passed so the line does not hold the list that keeps growing.
                line.setPoints(ArrayList(liveHistoryBaidu))
            }
        }
        updateBaiduLiveTailPoints()
    }

    private fun flushGoogleLiveTailToHistory() {
        if (liveTailGoogle.size < 2) return
        liveHistoryGoogle.addAll(liveTailGoogle.dropLast(1))
        maybeThinLiveHistoryGoogle()
        val last = liveTailGoogle.last()
        liveTailGoogle.clear()
        liveTailGoogle.add(last)
        if (liveHistoryGoogle.size >= 2) {
            val line = googleLiveHistoryLine
            if (line == null) {
                ensureGoogleLiveLines()
            } else {
                line.setPoints(ArrayList(liveHistoryGoogle))
            }
        }
        updateGoogleLiveTailPoints()
    }

    private fun formatDeviceDistanceKm(metres: Double?): String {
        // Null, zero and negative distances show nothing. Locale.ENGLISH keeps a dot as the
        // decimal mark, so 12345 m gives "12.3 km".
        if (metres == null || metres <= 0.0) return ""
        return String.format(Locale.ENGLISH, "%.1f km", metres / 1000.0)
    }

    private fun formatLocationUpdateText(utc: String): String {
        val deviceMs = DateTimeParser.parseToMillis(utc)
        // A non-positive parse result is shown as "--".
        val rel = if (deviceMs <= 0L) {
            "--"
        } else {
            // A device time ahead of the phone clamps to 0 and shows "just now". Integer division
            // rounds down, so 125 min shows 2 hours.
            val diffMin = ((System.currentTimeMillis() - deviceMs).coerceAtLeast(0L) / 60_000L).toInt()
            when {
                diffMin < 1 -> getString(R.string.team_sports_just_now)
                diffMin < 60 -> getString(R.string.team_sports_minutes_ago, diffMin)
                diffMin < 1440 -> getString(R.string.team_sports_hours_ago, diffMin / 60)
                else -> getString(R.string.team_sports_days_ago, diffMin / 1440)
            }
        }
        return getString(R.string.team_sports_update_time, rel)
    }

    private fun formatPaceMinPerKm(minPerKm: Double?): String {
        if (minPerKm == null || minPerKm <= 0.0) return ""
        return String.format(Locale.ENGLISH, "%.1f /km", minPerKm)
    }

    private fun formatTemperature(raw: String, version: Int): String {
        // Text that is not a number is returned unchanged. toInt() drops the fraction, so 23.7
        // shows as 23.
        val value = raw.toFloatOrNull() ?: return raw
        return if (isFahrenheit(version)) {
            "${centigradeToFahrenheit(value).toInt()}${getString(R.string.fahrenheit)}"
        } else {
            "${value.toInt()}${getString(R.string.degree_centigrade)}"
        }
    }

    private fun formatWind(level: String, speed: String, version: Int): String {
        if (level.isEmpty() && speed.isEmpty()) return "--"
        val speedValue = speed.toDoubleOrNull()
        val formattedSpeed = speedValue?.let {
            val value = speedToFloat(it, version)
            // Version 0 means km/h. Any other value means mi/h.
            val unit = if (version == 0) R.string.km_h else R.string.mi_h
            "$value ${getString(unit)}"
        }
        val sb = StringBuilder()
        if (level.isNotEmpty()) sb.append(level)
        if (!formattedSpeed.isNullOrEmpty()) {
            if (sb.isNotEmpty()) sb.append(' ')
            sb.append(formattedSpeed)
        } else if (speed.isNotEmpty()) {
            if (sb.isNotEmpty()) sb.append(' ')
            sb.append(speed)
        }
        return sb.toString()
    }

    /** Track points at which the cumulative distance passes each further full kilometre. */
    private fun getDistanceMarkerPoints(points: List<CustomLatLng>): List<CustomLatLng> {
        if (points.size < 2) return emptyList()
        val markers = ArrayList<CustomLatLng>()
        var cumulativeDistance = 0.0
        var nextMarkerDistance = 1000.0
        for (i in 0 until points.lastIndex) {
            val s = points[i]
            val e = points[i + 1]
            val segment: Double = if (isInChinaMainland()) {
                DistanceUtil.getDistance(LatLng(s.latitude, s.longitude), LatLng(e.latitude, e.longitude))
            } else {
                SphericalUtil.computeDistanceBetween(
                    GLatLng(s.latitude, s.longitude),
                    GLatLng(e.latitude, e.longitude)
                )
            }
            cumulativeDistance += segment
            // At most one marker is added per segment, and the threshold moves by exactly 1000
            // each time. Example: segments of 600, 600 and 600 m reach 1200 m at the second
            // segment, so its end point is marked.
            if (cumulativeDistance >= nextMarkerDistance) {
                markers.add(e)
                nextMarkerDistance += 1000.0
            }
        }
        return markers
    }

    private fun getNearestPointOnBaiduLine(point: LatLng, maxDistance: Double = 100.0): LatLng? {
        if (baiduPoints.size < 2) return null
        var bestPoint: LatLng? = null
        // Only projections within maxDistance metres qualify, and the result is null if none do.
        // With <=, a later segment wins a tie.
        var bestDistance = maxDistance
        for (i in 0 until baiduPoints.lastIndex) {
            val projected = getProjectionPointOnSegment(point, baiduPoints[i], baiduPoints[i + 1])
            val distance = DistanceUtil.getDistance(point, projected)
            if (distance <= bestDistance) {
                bestDistance = distance
                bestPoint = projected
            }
        }
        return bestPoint
    }

    private fun getNearestPointOnGoogleLine(point: GLatLng, maxDistance: Double = 100.0): GLatLng? {
        if (googlePoints.size < 2) return null
        var bestPoint: GLatLng? = null
        var bestDistance = maxDistance
        for (i in 0 until googlePoints.lastIndex) {
            val projected = getProjectionPointOnSegmentGoogle(point, googlePoints[i], googlePoints[i + 1])
            val distance = SphericalUtil.computeDistanceBetween(point, projected)
            if (distance <= bestDistance) {
                bestDistance = distance
                bestPoint = projected
            }
        }
        return bestPoint
    }

    // Projects the point onto the segment start–end in plain lat/lng space, clamped to the segment.
    private fun getProjectionPointOnSegment(point: LatLng, start: LatLng, end: LatLng): LatLng {
        val px = point.longitude
        val py = point.latitude
        val sx = start.longitude
        val sy = start.latitude
        val ex = end.longitude
        val ey = end.latitude
        val dx = ex - sx
        val dy = ey - sy
        // A zero-length segment would divide by zero here.
        if (dx == 0.0 && dy == 0.0) return start
        // t is the position along the segment, where 0 is start and 1 is end. It is worked in raw
        // degrees, with longitude and latitude weighted alike.
        val t = (((px - sx) * dx) + ((py - sy) * dy)) / ((dx * dx) + (dy * dy))
        // Clamping keeps the result on the segment. A point beyond an end maps to that end.
        val clamped = t.coerceIn(0.0, 1.0)
        return LatLng(sy + clamped * dy, sx + clamped * dx)
    }

    private fun getProjectionPointOnSegmentGoogle(point: GLatLng, start: GLatLng, end: GLatLng): GLatLng {
        val px = point.longitude
        val py = point.latitude
        val sx = start.longitude
        val sy = start.latitude
        val ex = end.longitude
        val ey = end.latitude
        val dx = ex - sx
        val dy = ey - sy
        if (dx == 0.0 && dy == 0.0) return start
        val t = (((px - sx) * dx) + ((py - sy) * dy)) / ((dx * dx) + (dy * dy))
        val clamped = t.coerceIn(0.0, 1.0)
        return GLatLng(sy + clamped * dy, sx + clamped * dx)
    }

    private fun googleLiveTailDrawPoints(): List<GLatLng>? {
        if (liveTailGoogle.size >= 2) return ArrayList(liveTailGoogle)
        // With one tail point left after a flush, the end of history is joined to it so no gap
        // shows between the two lines.
        if (liveTailGoogle.size == 1 && liveHistoryGoogle.isNotEmpty()) {
            return listOf(liveHistoryGoogle.last(), liveTailGoogle.first())
        }
        return null
    }

    /** Index of the given mark instance in markDataList (compared by identity), or -1. */
    private fun indexOfMark(mark: LocationData.TKMLatLngData): Int {
        for (i in markDataList.indices) {
            // Matching is by identity, so a different instance with equal fields gives -1.
            if (markDataList[i] === mark) return i
        }
        return -1
    }

    private fun initBaiduMap() {
        val bMap = binding.bMapView
        // 去掉缩放控件
        bMap.showZoomControls(false)
        // 去掉比例尺
        bMap.showScaleControl(false)
        val map = bMap.map
        //指南针
        map.setCompassEnable(false)
        map.setMapType(BaiduMap.MAP_TYPE_NORMAL)
        //设置是否允许俯视手势
        map.uiSettings.isOverlookingGesturesEnabled = false
        baiduMap = map
        ensureAndroidGeocoder()
        isBaiduReady = true
        setupBaiduMarkListeners()

        drawBaiduTrackIfReady()
        redrawBaiduMarkMarkers()
        redrawBaiduLiveTrack()
        refreshMemberMarkers()

        // Data that arrived before the map was ready is used for centring now.
        latestTeamSportData?.let {
            maybeCenterOnFirstDeviceLocation(it)
        }


    }

    @SuppressLint("PotentialBehaviorOverride")
    private fun initGoogleMap() {
        // This guard ensures MapView.onCreate runs only once.
        if (isGoogleMapCreated) return
        (binding.gMapView as MapView).onCreate(null)
        isGoogleMapCreated = true
        // If the map is created after the activity has already started or resumed, the MapView is
        // caught up to that state here.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            startGoogleMapIfCreated()
        }
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            resumeGoogleMapIfCreated()
        }
        (binding.gMapView as MapView).getMapAsync { map ->
            if (isFinishing || isDestroyed || !isGoogleMapCreated) return@getMapAsync
            MapsInitializer.initialize(this)
            map.uiSettings.isCompassEnabled = false
            map.uiSettings.isMapToolbarEnabled = false
            map.mapType = GoogleMap.MAP_TYPE_NORMAL
            googleMap = map
            ensureAndroidGeocoder()
            isGoogleReady = true
            setupGoogleMarkListeners()
            drawGoogleTrackIfReady()
            redrawGoogleMarkMarkers()
            redrawGoogleLiveTrack()
            refreshMemberMarkers()
            // Data that arrived before the map was ready is used for centring now.
            latestTeamSportData?.let {
                maybeCenterOnFirstDeviceLocation(it)
            }
        }
    }

}
