package com.telnevio.smartv3.ui.me.sport_live

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import com.android.mltcode.paycertificationapi.TeamMarker
import com.android.mltcode.paycertificationapi.TeamSportItem
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.blankj.utilcode.util.SizeUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.maps.android.SphericalUtil
import com.telnevio.base.extension.toBoolean
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivitySportLiveMapBinding
import com.telnevio.smartwatch.biz.ProductManager
import com.telnevio.smartwatch.model.CustomLatLng
import com.telnevio.smartwatch.model.LocationData.TKMLatLngData
import com.telnevio.smartwatch.utils.MyPreference
import com.telnevio.smartwatch.utils.centigradeToFahrenheit
import com.telnevio.smartwatch.utils.speedToFloat
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import java.util.IdentityHashMap
import java.util.Locale
import kotlin.math.abs

class SportLiveMapActivity : BaseBindingActivity<ActivitySportLiveMapBinding>() {

    companion object {
        private const val BAIDU_DEFAULT_LAT = 39.915
        private const val BAIDU_DEFAULT_LNG = 116.404
        private const val PREF_LOCATION_WHERE = "LOCATION_WHERE"
    }

    private var baiduMap: BaiduMap? = null
    private var isBaiduReady = false
    private val baiduPoints = ArrayList<LatLng>()
    private var googleMap: GoogleMap? = null
    private val googlePoints = ArrayList<com.google.android.gms.maps.model.LatLng>()
    private var isGoogleReady = false

    /** 标记点数据 */
    private val markDataList = mutableListOf<TKMLatLngData>()
    /** 标记点对应的地址（按对象引用登记） */
    private val markAddressMap = IdentityHashMap<TKMLatLngData, String>()

    private val lineWidth by lazy { SizeUtils.dp2px(5f).toFloat() }
    private val lineBorderWidth by lazy { SizeUtils.dp2px(8f).toFloat() }

    private var isGoogleMapCreated = false

    private fun fitGoogleBounds(map: GoogleMap) {
        if (googlePoints.isEmpty()) return
        // A single point gives empty bounds, so the camera zooms to a fixed level instead. Two or
        // more points are framed with 64 dp of padding.
        if (googlePoints.size == 1) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(googlePoints.first(), 16f))
            return
        }
        val bounds = com.google.android.gms.maps.model.LatLngBounds.Builder()
        googlePoints.forEach { bounds.include(it) }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), SizeUtils.dp2px(64f)))
    }

    private fun fitRouteBounds() {
        // The stored region preference picks which map is framed. Only that map is used.
        if (isInChinaMainland()) {
            baiduMap?.let { fitBaiduBounds(it) }
        } else {
            googleMap?.let { fitGoogleBounds(it) }
        }
    }

    /**
     * @param distance 米数；≤0 不显示
     */
    private fun formatDeviceDistanceKm(distance: Double?): String {
        if (distance == null || distance <= 0.0) return ""
        val km = distance / 1000.0
        // Locale.ENGLISH keeps a dot as the decimal separator. Example: 1234 m gives "1.2 km".
        return String.format(Locale.ENGLISH, "%.1f km", km)
    }

    private fun formatLocationUpdateText(updateTime: String): String {
        val updateTimeMillis = TeamSportItem.dateParser.parse(updateTime)
        // An unparseable or non-positive time shows "--".
        if (updateTimeMillis <= 0) {
            return getString(R.string.team_sports_update_time, "--")
        }

        // A timestamp in the future is clamped to 0, so it shows as "just now". Example: a diff of
        // 150 minutes shows as 2 hours ago, and 1500 minutes shows as 1 day ago.
        val diff = (System.currentTimeMillis() - updateTimeMillis).coerceAtLeast(0)
        val minutes = (diff / (60 * 1000)).toInt()

        val displayTime = when {
            minutes < 1 -> getString(R.string.team_sports_just_now)
            minutes < 60 -> getString(R.string.team_sports_minutes_ago, minutes)
            minutes < 60 * 24 -> getString(R.string.team_sports_hours_ago, minutes / 60)
            else -> getString(R.string.team_sports_days_ago, minutes / (60 * 24))
        }
        return getString(R.string.team_sports_update_time, displayTime)
    }

    /**
     * @param paceMinPerKm 分钟/千米；≤0 不显示
     */
    private fun formatPaceMinPerKm(paceMinPerKm: Double?): String {
        if (paceMinPerKm == null || paceMinPerKm <= 0.0) return ""
        return String.format(Locale.ENGLISH, "%.1f /km", paceMinPerKm)
    }

    /** 原始数据摄氏度，按设备当前单位展示。 */
    private fun formatTemperature(raw: String, deviceTemperatureUnit: Int): String {
        val c = raw.toFloatOrNull() ?: return raw
        return if (isFahrenheit(deviceTemperatureUnit)) {
            val f = centigradeToFahrenheit(c)
            "${f.toInt()}${getString(R.string.fahrenheit)}"
        } else {
            "${c.toInt()}${getString(R.string.degree_centigrade)}"
        }
    }


    /** 风级与风速；风速按设备单位换算。 */
    private fun formatWind(windLevel: String, windSpeedKmh: String, deviceDistanceUnit: Int): String {
        if (windLevel.isEmpty() && windSpeedKmh.isEmpty()) return "--"
        val speedText = windSpeedKmh.toDoubleOrNull()?.let { speed ->
            "${speed.speedToFloat(deviceDistanceUnit)} ${
                getString(if (deviceDistanceUnit == 0) R.string.km_h else R.string.mi_h)
            }"
        }
        return buildString {
            if (windLevel.isNotEmpty()) append(windLevel)
            // If the speed does not parse as a number, the raw text is appended unchanged.
            if (!speedText.isNullOrEmpty()) {
                if (isNotEmpty()) append(' ')
                append(speedText)
            } else if (windSpeedKmh.isNotEmpty()) {
                if (isNotEmpty()) append(' ')
                append(windSpeedKmh)
            }
        }
    }

    /** 每满一公里取路线上的一个点。 */
    private fun getDistanceMarkerPoints(
        lngList: List<CustomLatLng>
    ): List<CustomLatLng> {
        // A single point has no segment, so no markers.
        if (lngList.size < 2) {
            return emptyList()
        }
        val result = mutableListOf<CustomLatLng>()
        var cumulativeDistance = 0.0
        var nextThreshold = 1000.0
        for (i in 0 until lngList.size - 1) {
            val startPoint = lngList[i]
            val endPoint = lngList[i + 1]
            // Distances use the same map SDK that is chosen for display.
            val segmentDistance = if (isInChinaMainland()) {
                DistanceUtil.getDistance(
                    LatLng(startPoint.latitude, startPoint.longitude),
                    LatLng(endPoint.latitude, endPoint.longitude)
                )
            } else {
                SphericalUtil.computeDistanceBetween(
                    com.google.android.gms.maps.model.LatLng(startPoint.latitude, startPoint.longitude),
                    com.google.android.gms.maps.model.LatLng(endPoint.latitude, endPoint.longitude)
                )
            }
            cumulativeDistance += segmentDistance
            // At most one point is added per segment, and it is the segment's end point, not an
            // interpolated one. If one segment pushes the total past several thresholds,
            // nextThreshold still moves only 1000 m, so the following segments each add a point
            // until it catches up.
            if (cumulativeDistance >= nextThreshold) {
                result.add(endPoint)
                nextThreshold += 1000.0
            }
        }
        return result
    }

    private fun getNearestPointOnBaiduLine(
        point: LatLng,
        maxSnapDistance: Double = 100.0
    ): LatLng? {
        if (baiduPoints.size < 2) return null
        var bestPoint: LatLng? = null
        // Starting at the snap limit means null is returned when no segment lies within
        // maxSnapDistance metres. With <=, a later segment wins a tie.
        var bestDistance = maxSnapDistance
        for (i in 0 until baiduPoints.size - 1) {
            val candidate = getProjectionPointOnSegment(point, baiduPoints[i], baiduPoints[i + 1])
            val distance = DistanceUtil.getDistance(point, candidate)
            if (distance <= bestDistance) {
                bestDistance = distance
                bestPoint = candidate
            }
        }
        return bestPoint
    }

    private fun getNearestPointOnGoogleLine(
        point: com.google.android.gms.maps.model.LatLng,
        maxSnapDistance: Double = 100.0
    ): com.google.android.gms.maps.model.LatLng? {
        if (googlePoints.size < 2) return null
        var bestPoint: com.google.android.gms.maps.model.LatLng? = null
        // Starting at the snap limit means null is returned when no segment lies within
        // maxSnapDistance metres. With <=, a later segment wins a tie.
        var bestDistance = maxSnapDistance
        for (i in 0 until googlePoints.size - 1) {
            val candidate = getProjectionPointOnSegmentGoogle(point, googlePoints[i], googlePoints[i + 1])
            val distance = SphericalUtil.computeDistanceBetween(point, candidate)
            if (distance <= bestDistance) {
                bestDistance = distance
                bestPoint = candidate
            }
        }
        return bestPoint
    }

    private fun getProjectionPointOnSegment(
        point: LatLng,
        start: LatLng,
        end: LatLng
    ): LatLng {
        val px = point.longitude
        val py = point.latitude
        val sx = start.longitude
        val sy = start.latitude
        val ex = end.longitude
        val ey = end.latitude
        val dx = ex - sx
        val dy = ey - sy
        // A zero-length segment has no direction, and dividing by zero would give NaN, so its
        // start is returned.
        if (dx == 0.0 && dy == 0.0) {
            return start
        }
        // Planar projection on raw degrees, with longitude as x and latitude as y. t is clamped to
        // 0..1 so the result stays on the segment. Example: start (lat 0, lng 0), end (lat 0, lng
        // 2), point (lat 1, lng 1) gives t = 0.5, which returns (lat 0, lng 1).
        val t = (((px - sx) * dx + (py - sy) * dy) / (dx * dx + dy * dy)).coerceIn(0.0, 1.0)
        return LatLng(sy + t * dy, sx + t * dx)
    }

    private fun getProjectionPointOnSegmentGoogle(
        point: com.google.android.gms.maps.model.LatLng,
        start: com.google.android.gms.maps.model.LatLng,
        end: com.google.android.gms.maps.model.LatLng
    ): com.google.android.gms.maps.model.LatLng {
        val px = point.longitude
        val py = point.latitude
        val sx = start.longitude
        val sy = start.latitude
        val ex = end.longitude
        val ey = end.latitude
        val dx = ex - sx
        val dy = ey - sy
        if (dx == 0.0 && dy == 0.0) {
            return start
        }
        // Same clamped planar projection as the Baidu version, built with the Google LatLng type.
        val t = (((px - sx) * dx + (py - sy) * dy) / (dx * dx + dy * dy)).coerceIn(0.0, 1.0)
        return com.google.android.gms.maps.model.LatLng(sy + t * dy, sx + t * dx)
    }

    /** 按对象引用查找下标 */
    private fun indexOfMark(mark: TKMLatLngData): Int {
        for (i in markDataList.indices) {
            if (markDataList[i] === mark) return i
        }
        return -1
    }

    private fun initBaiduMap() {
        binding.bMapView.apply {
            showZoomControls(false)
            showScaleControl(false)
        }
        baiduMap = binding.bMapView.map.apply {
            setCompassEnable(false)
            mapType = BaiduMap.MAP_TYPE_NORMAL
            uiSettings.setOverlookingGesturesEnabled(false)
        }
        ensureAndroidGeocoder()
        // The ready flag is set before the draw and marker steps below.
        isBaiduReady = true
        setupBaiduMarkListeners()
        drawBaiduTrackIfReady()
        redrawBaiduMarkMarkers()
        refreshMemberMarkers()
        centerOnKnownDeviceLocationIfNeeded()
        resumeBaiduMapAfterVisible()
    }

    @SuppressLint("PotentialBehaviorOverride")
    private fun initGoogleMap() {
        // The flag keeps onCreate from being called twice on the same MapView.
        if (isGoogleMapCreated) return
        binding.gMapView.onCreate(null)
        isGoogleMapCreated = true
        // The MapView is created after the activity may already be started or resumed, so it is
        // brought up to the current state here.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) startGoogleMapIfCreated()
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) resumeGoogleMapIfCreated()
        binding.gMapView.getMapAsync { googleMap ->
            if (isFinishing || isDestroyed || !isGoogleMapCreated) return@getMapAsync
            MapsInitializer.initialize(this)
            googleMap.uiSettings.isCompassEnabled = false
            googleMap.uiSettings.isMapToolbarEnabled = false
            googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
            this.googleMap = googleMap
            ensureAndroidGeocoder()
            isGoogleReady = true
            setupGoogleMarkListeners()
            drawGoogleTrackIfReady()
            redrawGoogleMarkMarkers()
            refreshMemberMarkers()
            centerOnKnownDeviceLocationIfNeeded()
        }
    }

    private fun isAcceptableDeviceLatLng(lat: Double, lng: Double): Boolean =
        isValidLatLng(lat, lng) && lat in -90.0..90.0 && lng in -180.0..180.0

    private fun isCurrentUserLeader(): Boolean = true

    private fun isFahrenheit(deviceTemperatureUnit: Int): Boolean =
        if (ProductManager.isSupportTemperatureUnit()) {
            // When the product supports a temperature unit, the cached BLE value decides, and the
            // parameter is ignored.
            BleCache.getInt(BleKey.TEMPERATURE_UNIT).toBoolean()
        } else {
            deviceTemperatureUnit == 1
        }

    private fun isInChinaMainland(): Boolean =
        MyPreference.default.getBoolean(PREF_LOCATION_WHERE, false)

    private fun isLocalMarkOutdated(index: Int, marker: TeamMarker): Boolean {
        // A missing local entry counts as outdated.
        val mark = markDataList.getOrNull(index) ?: return true
        if (mark.name != marker.nameOrEmpty) return true
        if (mark.type != marker.serverTypeCode) return true
        val oldAddress = markAddressMap[mark].orEmpty()
        if (oldAddress != marker.addressOrEmpty) return true
        // Server coordinates are converted before comparing, because local marks hold display
        // coordinates.
        val (markerLat, markerLng) = toDisplayLatLng(marker.latitude, marker.longitude)
        return !coordNear(mark.latitude, markerLat) || !coordNear(mark.longitude, markerLng)
    }

    private fun isNearBaiduDefault(lat: Double, lng: Double): Boolean =
        abs(lat - BAIDU_DEFAULT_LAT) < 0.15 && abs(lng - BAIDU_DEFAULT_LNG) < 0.15

    private fun isRemoteUrl(path: String): Boolean =
        path.startsWith("http://", ignoreCase = true) ||
            path.startsWith("https://", ignoreCase = true)

    /** 经纬度均为 0 时视为无效 */
    private fun isValidLatLng(lat: Double, lng: Double): Boolean =
        lat != 0.0 || lng != 0.0

}
