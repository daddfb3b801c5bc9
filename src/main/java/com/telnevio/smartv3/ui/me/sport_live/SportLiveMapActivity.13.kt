package com.telnevio.smartv3.ui.me.sport_live

import android.app.Activity
import android.content.Intent
import android.hardware.SensorManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.android.mltcode.paycertificationapi.CoordinateTransform
import com.android.mltcode.paycertificationapi.PhoneLocationClient
import com.android.mltcode.paycertificationapi.PhoneLocationClientFactory
import com.android.mltcode.paycertificationapi.PhoneLocationListener
import com.android.mltcode.paycertificationapi.TeamMarker
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter
import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivitySportLiveMapBinding
import com.telnevio.smartv3.location.CustomLocation
import com.telnevio.smartv3.ui.me.sport_live.tools.SportLiveLocationReporter
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapMemberAdapter
import com.telnevio.smartwatch.model.CustomLatLng
import com.telnevio.smartwatch.model.LocationData
import com.valrevia.smable3.component.BleConnector
import java.io.File
import java.util.IdentityHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SportLiveMapActivity : BaseBindingActivity<ActivitySportLiveMapBinding>() {

    companion object Launcher {
        fun start(
            activity: Activity,
            detail: TeamDetailData,
        ) {
            activity.startActivity(Intent(activity, SportLiveMapActivity::class.java).apply {
                putExtra("mArg3", detail)
            })
        }
    }

    private val reporterDataListener = SportLiveLocationReporter.TeamSportListener {
        // The reporter can still call back while the activity is going away, so no fetch starts
        // then.
        if (!isFinishing && !isDestroyed) {
            fetchTeamMembers()
        }
    }

    private var teamSportCallbackAdded = false

    private var cachedMembers: List<TeamMapMemberAdapter.TeamMapMemberUi> = emptyList()
    private var isSatellite = false
    private var phoneLocationClient: PhoneLocationClient? = null

    private var isMarkModeEnabled = false

    private var markerPollJob: Job? = null
    private var memberPollJob: Job? = null
    private var selfHeadingJob: Job? = null
    private var teamSportReadJob: Job? = null
    private val rotationMatrixR = FloatArray(9)
    private val orientationValues = FloatArray(3)
    private val accelerometerReading = FloatArray(3)
    private val magnetometerReading = FloatArray(3)

    private var baiduMap: BaiduMap? = null
    private var googleMap: GoogleMap? = null
    private var isGoogleMapCreated = false
    private var baiduSelfMemberMarker: Marker? = null
    private var googleSelfMemberMarker: com.google.android.gms.maps.model.Marker? = null
    /**
     * baiduMarkMarkers, googleMarkMarkers, markDataList and markServerIds are read by the same
     * index, so they must be added to and removed from together.
     */
    private val baiduMarkMarkers: MutableList<Marker> = ArrayList()
    private val googleMarkMarkers: MutableList<com.google.android.gms.maps.model.Marker> = ArrayList()
    private val markDataList: MutableList<LocationData.TKMLatLngData> = ArrayList()
    /**
     * Keys are compared by instance, so changing a mark's name or position in place does not lose
     * its address entry.
     */
    private val markAddressMap = IdentityHashMap<LocationData.TKMLatLngData, String>()

    private fun startPhoneLocation(showToast: Boolean) {
        // Any earlier client is stopped first, so only one location client runs at a time.
        stopPhoneLocation()
        isRequestingLocation = true
        if (showToast) {
            ToastUtils.showShort(R.string.abh_get_your_location)
        }
        val client = PhoneLocationClientFactory.create(object : PhoneLocationListener {
            override fun onLocation(location: CustomLocation) {
                onPhoneLocation(location.latitude, location.longitude, isInChinaMainland())
            }

            override fun onError(message: String) {
                onPhoneLocationFailed()
            }
        })
        phoneLocationClient = client
        client?.start(R.string.abh_show_map_and_phone_get_location_desc, false)
    }

    private fun stopPhoneLocation() {
        val client = phoneLocationClient ?: return
        // The field is cleared before stopping, and a failing stop is swallowed, so a repeated
        // call does nothing.
        phoneLocationClient = null
        runCatching { client.stop() }
    }

    private fun stopGoogleMapIfCreated() {
        // onStop is only forwarded once the Google MapView has been created.
        if (!isGoogleMapCreated) return
        runCatching { (binding.gMapView as MapView).onStop() }
    }

    private fun stopLiveSportListening() {
        SportLiveLocationReporter.setGpsEnabled(false)
        SportLiveLocationReporter.removeTeamSportListener(reporterDataListener)
        teamSportReadJob?.cancel()
        teamSportReadJob = null
        // The flag keeps the BLE callback from being removed twice.
        if (teamSportCallbackAdded) {
            BleConnector.removeHandleCallback(teamSportCallback)
            teamSportCallbackAdded = false
        }
    }

    private fun stopMarkerPolling() {
        markerPollJob?.cancel()
        markerPollJob = null
    }

    private fun stopMemberPolling() {
        memberPollJob?.cancel()
        memberPollJob = null
    }

    private fun stopOrientationSensor() {
        if (!sensorRegistered) return
        sensorManager?.unregisterListener(sensorListener)
        sensorRegistered = false
        hasAccelerometer = false
        hasMagnetometer = false
    }

    private fun syncMarkersFromServer(markers: List<TeamMarker>) {
        // Markers with a non-positive id are dropped, so every id in serverIdSet is positive.
        val filtered = markers.filter { it.getIdAsLong() > 0L }
        // An unchanged server list skips all map work, which keeps repeated polling cheap.
        if (TeamMarker.isSameList(cachedServerMarkers, filtered)) return
        cachedServerMarkers = filtered

        val serverIdSet = filtered.map { it.getIdAsLong() }.toHashSet()
        // Walks backwards so that removing an entry by index does not shift the entries still to
        // be visited.
        for (i in markServerIds.indices.reversed()) {
            val id = markServerIds[i]
            // Only positive ids come from the server, so local marks not yet saved (id of zero or
            // below) survive this pruning.
            if (id > 0 && id !in serverIdSet) {
                removeMapMarkAt(i)
            }
        }

        filtered.forEach { marker ->
            val idx = markServerIds.indexOfFirst { it == marker.getIdAsLong() }
            if (idx < 0) {
                // A local mark waiting for its server id takes this marker's id, so the same point
                // is not drawn twice.
                val pendingIdx = findPendingLocalMarkIndex(marker)
                if (pendingIdx >= 0) {
                    markServerIds[pendingIdx] = marker.getIdAsLong()
                    updateLocalMarkFromServer(pendingIdx, marker)
                } else {
                    addServerMarkToMap(marker)
                }
            } else {
                if (isLocalMarkOutdated(idx, marker)) {
                    updateLocalMarkFromServer(idx, marker)
                }
            }
        }
    }

    private fun syncRouteFileForDisplay(mileageColumn: String, fileId: Long) {
        // An empty column means there is no route, so the overlays and marks are cleared and the
        // markers are fetched again.
        if (mileageColumn.isEmpty()) {
            cachedLocalTrkPath = null
            clearRouteOverlays()
            clearAllMapMarks()
            fetchTeamMarkers()
            return
        }

        when {
            isRemoteUrl(mileageColumn) -> {
                downloadRouteThenDisplay(mileageColumn, fileId)
            }

            else -> {
                val local = File(mileageColumn)
                val trk = resolveTrkFile(local)
                if (trk != null) {
                    cachedLocalTrkPath = trk.absolutePath
                    loadRouteTrack()
                } else {
                    cachedLocalTrkPath = null
                    loadRouteTrack()
                }
            }
        }
    }

    private fun teamSportEndLambda(
        act: SportLiveMapActivity
    ) {
        val activity = act
        if (activity.isFinishing || activity.isDestroyed) return
        // May be called off the main thread; the UI part checks the activity state again, since it
        // can finish before the posted block runs.
        activity.runOnUiThread {
            teamSportEndLambdaUi(activity)
        }
    }

    private fun teamSportEndLambdaUi(
        act: SportLiveMapActivity
    ) {
        val activity = act
        if (activity.isFinishing || activity.isDestroyed) return
        // Polling stops before finish so that no fetch starts while the activity is closing.
        activity.stopMemberPolling()
        activity.stopMarkerPolling()
        activity.finish()
    }

    private fun toBaiduLatLng(lng: CustomLatLng): LatLng {
        return toBaiduLatLng(lng.latitude, lng.longitude)
    }

    private fun toBaiduMemberLatLng(member: TeamMapMemberAdapter.TeamMapMemberUi): LatLng {
        val source = LatLng(member.latitude, member.longitude)
        // Member positions are taken as GPS coordinates and converted for Baidu.
        return CoordinateConverter()
            .from(CoordinateConverter.CoordType.GPS)
            .coord(source)
            .convert()
    }

    /**
     * Baidu mode converts GPS coordinates to Baidu's system; otherwise the result depends on
     * CoordinateTransform.isOutOfChina.
     */
    private fun toDisplayLatLng(lat: Double, lng: Double): Pair<Double, Double> {
        return if (isInChinaMainland()) {
            val converted = CoordinateConverter()
                .from(CoordinateConverter.CoordType.GPS)
                .coord(LatLng(lat, lng))
                .convert()
            converted.latitude to converted.longitude
        } else {
            if (CoordinateTransform.isOutOfChina(lat, lng)) {
                CoordinateTransform.wgs84ToGcj02(lat, lng)
            } else {
                lat to lng
            }
        }
    }

    private fun toFileSizeOrZero(path: String): Long {
        return 0L
    }

    private fun toGoogleDisplayLatLng(lat: Double, lng: Double): com.google.android.gms.maps.model.LatLng {
        val converted = toDisplayLatLng(lat, lng)
        return com.google.android.gms.maps.model.LatLng(converted.first, converted.second)
    }

    /**
     * Mirror of toDisplayLatLng: points shown on the map are turned back into WGS-84 before they
     * are sent, so both branches must stay paired.
     */
    private fun toServerLatLng(lat: Double, lng: Double): Pair<Double, Double> {
        return if (isInChinaMainland()) {
            CoordinateTransform.bd09ToWgs84(lat, lng)
        } else {
            if (CoordinateTransform.isOutOfChina(lat, lng)) {
                CoordinateTransform.gcj02ToWgs84(lat, lng)
            } else {
                lat to lng
            }
        }
    }

    private var sensorManager: SensorManager? = null
    private var hasAccelerometer = false
    private var hasMagnetometer = false
    private var sensorRegistered = false
    private val sensorListener = OrientationSensorListener()

    private var cachedServerMarkers: List<TeamMarker> = emptyList()
    private val markServerIds: MutableList<Long> = ArrayList()
    private var cachedLocalTrkPath: String? = null
    private var isRequestingLocation = false



    private fun toggleMapType() {
        isSatellite = !isSatellite
        if (isInChinaMainland()) {
            baiduMap?.setMapType(if (isSatellite) BaiduMap.MAP_TYPE_SATELLITE else BaiduMap.MAP_TYPE_NORMAL)
        } else {
            googleMap?.mapType = if (isSatellite) GoogleMap.MAP_TYPE_SATELLITE else GoogleMap.MAP_TYPE_NORMAL
        }
    }

    private fun toggleMarkMode() {
        isMarkModeEnabled = !isMarkModeEnabled
        updateMarkModeUi()
    }

    private fun updateHeadingFromAccelMagnet() {
        if (!hasAccelerometer || !hasMagnetometer) return
        // When no rotation matrix can be built from the current readings, the heading is left
        // unchanged.
        val ok = SensorManager.getRotationMatrix(rotationMatrixR, null, accelerometerReading, magnetometerReading)
        if (!ok) return
        SensorManager.getOrientation(rotationMatrixR, orientationValues)
        // getOrientation gives azimuth in radians from -π to π; adding 360 and taking the
        // remainder maps it to 0 up to 360, e.g. -90° becomes 270°.
        val headingDeg = (Math.toDegrees(orientationValues[0].toDouble()).toFloat() + 360f) % 360f
        onPhoneHeadingChanged(headingDeg)
    }

    private fun updateLocalMarkFromServer(index: Int, marker: TeamMarker) {
        val local = markDataList.getOrNull(index) ?: return
        // Server positions are stored in display coordinates, the same form the mark markers use.
        val (lat, lng) = toDisplayLatLng(marker.getLatAlias(), marker.getLngAlias())
        // An empty server name keeps the current local name.
        local.name = marker.getNameOrEmpty().ifEmpty { local.name }
        local.type = marker.getServerTypeCode()
        local.latitude = lat
        local.longitude = lng
        val addr = marker.getAddressOrEmpty()
        // An empty address removes any stale address for this mark.
        if (addr.isNotEmpty()) markAddressMap[local] = addr else markAddressMap.remove(local)
        redrawAllMarkMarkers()
    }

    private fun updateMarkModeUi() {
        binding.ivMyLocation.isSelected = isMarkModeEnabled
        binding.ivMyLocation.imageTintList = ContextCompat.getColorStateList(
            this,
            if (isMarkModeEnabled) R.color.colorAccent else R.color.color_222222
        )
    }

    private fun updateMarkMarkerIcon(data: LocationData.TKMLatLngData) {
        val index = indexOfMark(data)
        if (index < 0) return
        val iconRes = LocationData.getMarkerIconByType(data.type)
        if (isInChinaMainland()) {
            val marker = baiduMarkMarkers.getOrNull(index) ?: return
            marker.setIcon(BitmapDescriptorFactory.fromResource(iconRes))
        } else {
            val marker = googleMarkMarkers.getOrNull(index) ?: return
            marker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(iconRes))
        }
    }

    private fun updateSelfHeadingIcon(headingDegrees: Float) {
        val selfMember = cachedMembers.firstOrNull { it.isSelfFlag } ?: return
        // A position of 0,0 is treated as not yet known, and no heading is drawn without the
        // matching marker.
        if ((selfMember.latitude == 0.0 && selfMember.longitude == 0.0) ||
            (isInChinaMainland() && baiduSelfMemberMarker == null) ||
            (!isInChinaMainland() && googleSelfMemberMarker == null)
        ) {
            return
        }
        // Cancelling the previous job keeps a slower, older bitmap from overwriting a newer
        // heading.
        selfHeadingJob?.cancel()
        selfHeadingJob = lifecycleScope.launch {
            val bitmap = createMemberMarkerBitmap(
                selfMember.copy(headingDegrees = headingDegrees)
            ) ?: return@launch
            // Bitmap creation can suspend, so the job and activity state are checked again before
            // touching markers.
            if (!isActive || isFinishing || isDestroyed) return@launch
            if (isInChinaMainland()) {
                baiduSelfMemberMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
            } else {
                googleSelfMemberMarker?.setIcon(
                    com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap)
                )
            }
        }
    }
}
