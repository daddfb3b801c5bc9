package com.telnevio.smartv3.ui.me.team_sports

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.android.mltcode.paycertificationapi.CoordinateTransform
import com.android.mltcode.paycertificationapi.PhoneLocationClient
import com.android.mltcode.paycertificationapi.TeamLocationTracker
import com.android.mltcode.paycertificationapi.TeamMarker
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivityTeamSportMapBinding
import com.telnevio.smartv3.ui.me.team_sports.tools.TeamLocationReporter
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapMemberAdapter
import com.telnevio.smartwatch.model.CustomLatLng
import com.telnevio.smartwatch.model.LocationData
import com.valrevia.smable3.component.BleConnector
import java.io.File
import java.util.ArrayList
import java.util.IdentityHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TeamSportMapActivity : BaseBindingActivity<ActivityTeamSportMapBinding>() {
    private var isGoogleMapCreated = false
    private var isSatellite = false
    private var isMarkModeEnabled = false
    private var baiduMap: BaiduMap? = null
    private var googleMap: GoogleMap? = null
    private var teamSportReadJob: Job? = null
    private var markerPollJob: Job? = null
    private var memberPollJob: Job? = null
    private var phoneLocationClient: PhoneLocationClient? = null
    private var cachedLocalTrkPath: String? = null
    private var liveTrackListenerAdded = false
    private var sensorManager: SensorManager? = null
    private var sensorRegistered = false
    private var hasAccelerometer = false
    private var hasMagnetometer = false
    /**
     * These buffers are reused across accelerometer and magnetometer events.
     */
    private val rotationMatrixR = FloatArray(9)
    private val orientationValues = FloatArray(3)
    private val accelerometerReading = FloatArray(3)
    private val magnetometerReading = FloatArray(3)

    private fun stopGoogleMapIfCreated() {
        if (!isGoogleMapCreated) return
        // onStop is sent only after the Google map view was created. Any failure is swallowed.
        runCatching { (binding.gMapView as MapView).onStop() }
    }

    private fun stopLiveSportListening() {
        // Reporting is switched off before the listener, read job and BLE callback are released.
        TeamLocationReporter.setSessionActive(false)
        TeamLocationReporter.removeDataListener(reporterDataListener)
        teamSportReadJob?.cancel()
        teamSportReadJob = null
        // The flag keeps the callback from being removed twice.
        if (teamSportCallbackAdded) {
            BleConnector.removeHandleCallback(teamSportCallback)
            teamSportCallbackAdded = false
        }
    }

    private fun stopLiveTrackListening() {
        if (!liveTrackListenerAdded) return
        TeamLocationTracker.removeListener(liveTrackPointListener)
        liveTrackListenerAdded = false
    }

    private fun stopMarkerPolling() {
        markerPollJob?.cancel()
        markerPollJob = null
    }

    private fun stopMemberPolling() {
        memberPollJob?.cancel()
        memberPollJob = null
    }

    companion object

    private val teamSportEndListener = Runnable {
        // The runnable may run off the main thread. The state is checked again inside
        // runOnUiThread because the activity can finish before the posted block runs.
        if (isFinishing || isDestroyed) return@Runnable
        runOnUiThread {
            if (isFinishing || isDestroyed) return@runOnUiThread
            stopMemberPolling()
            stopMarkerPolling()
            finish()
        }
    }

    private var baiduLiveTailLine: Polyline? = null
    private var googleLiveTailLine: com.google.android.gms.maps.model.Polyline? = null
    private var selfHeadingJob: Job? = null
    private var cachedMembers: List<TeamMapMemberAdapter.TeamMapMemberUi> = emptyList()
    private var cachedServerMarkers: List<TeamMarker> = emptyList()
    /**
     * markServerIds, the two marker lists and markDataList share indexes. The same index selects a
     * mark's id, data and map marker.
     */
    private val markServerIds: MutableList<Long> = ArrayList()
    private val baiduMarkMarkers: MutableList<Marker> = ArrayList()
    private val googleMarkMarkers: MutableList<com.google.android.gms.maps.model.Marker> = ArrayList()
    private val markDataList: MutableList<LocationData.TKMLatLngData> = ArrayList()
    /**
     * Keyed by identity, so changing a mark's name or coordinates in place does not lose its
     * address entry.
     */
    private val markAddressMap = IdentityHashMap<LocationData.TKMLatLngData, String>()

    private var baiduSelfMemberMarker: com.baidu.mapapi.map.Marker? = null
    private var googleSelfMemberMarker: com.google.android.gms.maps.model.Marker? = null

    private var teamSportCallbackAdded = false

    private val reporterDataListener: TeamLocationReporter.DataListener
    private val liveTrackPointListener: TeamLocationTracker.TrackPointListener

    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            event ?: return
            // Rotation vector events give the heading directly and return early, so they never
            // touch the accelerometer and magnetometer buffers.
            if ((event.sensor.type == Sensor.TYPE_ROTATION_VECTOR || event.sensor.type == Sensor.TYPE_GAME_ROTATION_VECTOR) && event.values.size >= 3) {
                val rotM = FloatArray(9)
                SensorManager.getRotationMatrixFromVector(rotM, event.values)
                val orientation = FloatArray(3)
                SensorManager.getOrientation(rotM, orientation)
                // Azimuth arrives in radians from -π to π. Adding 360 before the modulo maps it to
                // 0 to 360, so -90° becomes 270°.
                val headingDegrees = (Math.toDegrees(orientation[0].toDouble()).toFloat() + 360f) % 360f
                onPhoneHeadingChanged(headingDegrees)
                return
            }
            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER && event.values.size >= 3) {
                System.arraycopy(event.values, 0, accelerometerReading, 0, 3)
                hasAccelerometer = true
                updateHeadingFromAccelMagnet()
            } else if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD && event.values.size >= 3) {
                System.arraycopy(event.values, 0, magnetometerReading, 0, 3)
                hasMagnetometer = true
                updateHeadingFromAccelMagnet()
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    private fun stopOrientationSensor() {
        if (!sensorRegistered) return
        sensorManager?.unregisterListener(sensorListener)
        sensorRegistered = false
        // Flags are cleared so a later registration does not combine stale readings with new ones.
        hasAccelerometer = false
        hasMagnetometer = false
    }

    private fun stopPhoneLocation() {
        val client = phoneLocationClient ?: return
        // The field is cleared before stop, so a throwing stop still leaves no client behind.
        phoneLocationClient = null
        runCatching { client.stop() }
    }

    /** 只同步服务端 id 有效的标点：删除服务端已不存在的，认领待上传的本地标点，新增或更新其余标点。 */
    private fun syncMarkersFromServer(markers: List<TeamMarker>) {
        // Markers without a positive server id are ignored. Only positive ids are tracked.
        val validMarkers = markers.filter { it.serverId > 0L }
        // Identical lists skip the whole sync and its redraws.
        if (TeamMarker.sameMarkers(cachedServerMarkers, validMarkers)) return
        cachedServerMarkers = validMarkers
        val serverIds = validMarkers.map { it.serverId }.toHashSet()
        // Walks backwards so removing at i does not shift entries that are still to be checked.
        // Only ids above 0 are removed, so local marks still waiting for an id stay.
        for (i in markServerIds.size - 1 downTo 0) {
            val id = markServerIds[i]
            if (id > 0L && !serverIds.contains(id)) {
                removeMapMarkAt(i)
            }
        }
        for (marker in validMarkers) {
            val index = markServerIds.indexOfFirst { it == marker.serverId }
            if (index < 0) {
                // A server marker that matches a pending local mark takes over that entry instead
                // of adding a second marker at the same place.
                val pendingIndex = findPendingLocalMarkIndex(marker)
                if (pendingIndex >= 0) {
                    markServerIds[pendingIndex] = marker.serverId
                    updateLocalMarkFromServer(pendingIndex, marker)
                    continue
                }
                addServerMarkToMap(marker)
            } else if (isLocalMarkOutdated(index, marker)) {
                updateLocalMarkFromServer(index, marker)
            }
        }
    }

    private fun toggleMapType() {
        isSatellite = !isSatellite
        // Only the map for the current region changes. The other map's type is left as it is.
        if (isInChinaMainland()) {
            baiduMap?.setMapType(if (isSatellite) BaiduMap.MAP_TYPE_SATELLITE else BaiduMap.MAP_TYPE_NORMAL)
        } else {
            googleMap?.mapType = if (isSatellite) com.google.android.gms.maps.GoogleMap.MAP_TYPE_SATELLITE else com.google.android.gms.maps.GoogleMap.MAP_TYPE_NORMAL
        }
    }

    private fun toggleMarkMode() {
        isMarkModeEnabled = !isMarkModeEnabled
        updateMarkModeUi()
    }

    private fun updateSelfHeadingIcon(headingDegrees: Float) {
        val self = cachedMembers.firstOrNull { it.isSelfFlag() } ?: return
        // A position of 0,0 is treated as having no fix, and no heading icon is drawn.
        if (self.latitudeValue == 0.0 && self.longitude == 0.0) return
        if (isInChinaMainland()) {
            if (baiduSelfMemberMarker == null) return
        } else {
            if (googleSelfMemberMarker == null) return
        }
        // Only the newest heading is drawn, so the previous icon job is cancelled.
        selfHeadingJob?.cancel()
        selfHeadingJob = lifecycleScope.launch {
            val trackedMember = self.copy(headingDegrees = headingDegrees)
            val bitmap = createMemberMarkerBitmap(trackedMember) ?: return@launch
            // Bitmap creation can suspend. The job may have been cancelled, or the activity
            // closed, before the icon is set.
            if (!isActive || isFinishing || isDestroyed) return@launch
            if (isInChinaMainland()) {
                baiduSelfMemberMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
            } else {
                googleSelfMemberMarker?.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap))
            }
        }
    }

    private fun updateBaiduLiveTailPoints() {
        val points = baiduLiveTailDrawPoints() ?: return
        val line = baiduLiveTailLine
        if (line == null) {
            // With no line yet, this call creates it and does not set points.
            ensureBaiduLiveLines()
            return
        }
        line.setPoints(points)
    }

    private fun updateGoogleLiveTailPoints() {
        val points = googleLiveTailDrawPoints() ?: return
        val line = googleLiveTailLine
        if (line == null) {
            // With no line yet, this call creates it and does not set points.
            ensureGoogleLiveLines()
            return
        }
        line.points = points
    }

    /** 由加速度计与磁力计读数计算手机朝向（0–360 度）。 */
    private fun updateHeadingFromAccelMagnet() {
        // Both sensors must have reported. getRotationMatrix returns false when it cannot build a
        // matrix, and then no heading is sent.
        if (hasAccelerometer && hasMagnetometer &&
            SensorManager.getRotationMatrix(rotationMatrixR, null, accelerometerReading, magnetometerReading)
        ) {
            SensorManager.getOrientation(rotationMatrixR, orientationValues)
            onPhoneHeadingChanged((Math.toDegrees(orientationValues[0].toDouble()).toFloat() + 360f) % 360f)
        }
    }

    private fun updateLocalMarkFromServer(index: Int, marker: TeamMarker) {
        val data = markDataList.getOrNull(index) ?: return
        val pair = toDisplayLatLng(marker.latitude, marker.longitude)
        val name = marker.name
        // An empty server name keeps the local name. An empty address removes the stored address.
        data.name = if (name.isEmpty()) data.name else name
        data.type = marker.type
        data.latitude = pair.first
        data.longitude = pair.second
        if (marker.address.isNotEmpty()) {
            markAddressMap[data] = marker.address
        } else {
            markAddressMap.remove(data)
        }
        redrawAllMarkMarkers()
    }

    private fun updateMarkMarkerIcon(data: LocationData.TKMLatLngData) {
        val index = indexOfMark(data)
        if (index < 0) return
        val iconRes = LocationData.getMarkerIconByType(data.type)
        if (isInChinaMainland()) {
            baiduMarkMarkers.getOrNull(index)?.setIcon(BitmapDescriptorFactory.fromResource(iconRes))
        } else {
            googleMarkMarkers.getOrNull(index)?.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(iconRes))
        }
    }

    private fun updateMarkModeUi() {
        binding.ivMyLocation.isSelected = isMarkModeEnabled
        binding.ivMyLocation.imageTintList = ContextCompat.getColorStateList(
            this,
            if (isMarkModeEnabled) R.color.colorAccent else R.color.color_222222
        )
    }

    private fun syncRouteFileForDisplay(authenticatedLocalPath: String, trkSignature: Long) {
        // An empty path clears the route and all marks, then fetches markers again.
        if (authenticatedLocalPath.isEmpty()) {
            cachedLocalTrkPath = null
            clearRouteOverlays()
            clearAllMapMarks()
            fetchTeamMarkers()
            return
        }
        // Remote paths are downloaded before anything is displayed.
        if (isRemoteUrl(authenticatedLocalPath)) {
            downloadRouteThenDisplay(authenticatedLocalPath, trkSignature)
            return
        }
        val file = resolveTrkFile(java.io.File(authenticatedLocalPath))
        if (file != null) {
            cachedLocalTrkPath = file.absolutePath
            loadRouteTrack()
        } else {
            // 找不到本地文件时清空缓存路径后重新加载
            cachedLocalTrkPath = null
            loadRouteTrack()
        }
    }

    /** 中国大陆用百度坐标转换；其他地区需要偏移时加偏移，否则原样返回。 */
    private fun toDisplayLatLng(latitude: Double, longitude: Double): Pair<Double, Double> {
        return if (isInChinaMainland()) {
            val converted = CoordinateConverter()
                .from(CoordinateConverter.CoordType.GPS)
                .coord(com.baidu.mapapi.model.LatLng(latitude, longitude))
                .convert()
            converted.latitude to converted.longitude
        } else if (com.android.mltcode.paycertificationapi.CoordinateTransform.needsOffset(latitude, longitude)) {
            com.android.mltcode.paycertificationapi.CoordinateTransform.applyOffset(latitude, longitude)
        } else {
            latitude to longitude
        }
    }

    /** 转换为 Google 地图上展示用的坐标。 */
    private fun toGoogleDisplayLatLng(latitude: Double, longitude: Double): com.google.android.gms.maps.model.LatLng {
        val (lat, lng) = toDisplayLatLng(latitude, longitude)
        return com.google.android.gms.maps.model.LatLng(lat, lng)
    }

    /** 把地图展示坐标转回服务端坐标；无需偏移时原样返回。 */
    private fun toServerLatLng(latitude: Double, longitude: Double): Pair<Double, Double> {
        // Reverses toDisplayLatLng for each region, so marks sent back match what the server
        // stored.
        return if (isInChinaMainland()) {
            com.android.mltcode.paycertificationapi.CoordinateTransform.toServerChina(latitude, longitude)
        } else if (com.android.mltcode.paycertificationapi.CoordinateTransform.needsOffset(latitude, longitude)) {
            com.android.mltcode.paycertificationapi.CoordinateTransform.removeOffset(latitude, longitude)
        } else {
            latitude to longitude
        }
    }

    private fun CustomLatLng.toBaiduLatLng(): com.baidu.mapapi.model.LatLng {
        return toBaiduLatLng(latitude, longitude)
    }

    /**
     * Member positions are GPS and are converted to Baidu coordinates before being shown.
     */
    private fun TeamMapMemberAdapter.TeamMapMemberUi.toBaiduMemberLatLng(): com.baidu.mapapi.model.LatLng {
        return com.baidu.mapapi.utils.CoordinateConverter()
            .from(com.baidu.mapapi.utils.CoordinateConverter.CoordType.GPS)
            .coord(com.baidu.mapapi.model.LatLng(latitudeValue, longitude))
            .convert()
    }

    private fun thinLatLngListBaidu(fullPath: List<com.baidu.mapapi.model.LatLng>, maxDrawLatLngCount: Int): List<com.baidu.mapapi.model.LatLng> {
        // Short paths come back as the same list. A limit under 2 would make n - 1 zero in the
        // divisor, so the full path is returned instead.
        if (fullPath.size <= maxDrawLatLngCount || maxDrawLatLngCount < 2) return fullPath
        val n = maxDrawLatLngCount
        val result = ArrayList<com.baidu.mapapi.model.LatLng>(n)
        val lastIdx = fullPath.lastIndex
        for (i in 0 until n) {
            // Long math keeps i * lastIdx from overflowing Int. Index 0 and lastIdx are always
            // kept. For example, 10 points with n = 4 give lastIdx 9 and indices 0, 3, 6, 9.
            val idx = (i.toLong() * lastIdx / (n - 1)).toInt()
            result.add(fullPath[idx])
        }
        return result
    }

    /** 与 [thinLatLngListBaidu] 相同抽稀，供 Google 折线用。 */
    private fun thinLatLngListGoogle(fullPath: List<com.google.android.gms.maps.model.LatLng>, maxDrawCoordinates: Int): List<com.google.android.gms.maps.model.LatLng> {
        if (fullPath.size <= maxDrawCoordinates || maxDrawCoordinates < 2) return fullPath
        val n = maxDrawCoordinates
        val result = ArrayList<com.google.android.gms.maps.model.LatLng>(n)
        val lastIdx = fullPath.lastIndex
        for (i in 0 until n) {
            // Same even spacing as the Baidu version. For example, 10 points with n = 4 pick
            // indices 0, 3, 6, 9.
            val idx = (i.toLong() * lastIdx / (n - 1)).toInt()
            result.add(fullPath[idx])
        }
        return result
    }
}
