package com.telnevio.smartv3.ui.me.sport_live

import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.android.mltcode.paycertificationapi.MarkerBitmapRenderer
import com.android.mltcode.paycertificationapi.TeamMarkData
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.maps.GoogleMap
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivitySportLiveMapBinding
import com.telnevio.smartv3.ui.me.sport_live.tools.SportLiveLocationReporter
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapMemberAdapter
import com.telnevio.smartwatch.model.CustomLatLng
import com.telnevio.smartwatch.model.LocationData
import com.telnevio.smartwatch.pop.SelectMapMarkPopup
import com.valrevia.smable3.entity.BleTeamSportData
import java.util.IdentityHashMap

class SportLiveMapActivity : BaseBindingActivity<ActivitySportLiveMapBinding>() {

    private var baiduMap: BaiduMap? = null
    private var baiduSelfMemberMarker: Marker? = null
    private var cachedLocalTrkPath: String? = null
    private var detail: TeamDetailData? = null
    private var editingMark: LocationData.TKMLatLngData? = null
    private var googleMap: GoogleMap? = null
    private var googleSelfMemberMarker: com.google.android.gms.maps.model.Marker? = null
    private var gpsSportEnabled: Boolean? = null
    private var hasAccelerometer = false
    private var hasMagnetometer = false
    private var isBaiduReady = false
    private var isGoogleMapCreated = false
    private var isMarkModeEnabled = false
    private var lastPolledFileSize: Long? = null
    private var lastPolledRouteFile: String? = null
    private var pendingDownloadUrl: String? = null
    private var phoneHeadingDegrees: Float? = null
    private var selectMapMarkPopup: SelectMapMarkPopup? = null
    private var selfUsesDeviceLocation = false

    private var cachedMembers: List<TeamMapMemberAdapter.TeamMapMemberUi> = emptyList()

    private val rotationMatrixR = FloatArray(9)
    private val orientationValues = FloatArray(3)
    private val accelerometerReading = FloatArray(3)
    private val magnetometerReading = FloatArray(3)

    /**
     * Runs in step with markDataList: entry i is the server id of mark i, and 0L marks one placed
     * here and not yet saved.
     */
    private val markServerIds = mutableListOf<Long>()
    private val routePoints = arrayListOf<CustomLatLng>()

    private val baiduDistanceMarkers = mutableListOf<Marker>()
    private val baiduMemberMarkers = mutableListOf<Marker>()
    private val baiduMarkMarkers = mutableListOf<Marker>()

    private val googleDistanceMarkers = mutableListOf<com.google.android.gms.maps.model.Marker>()
    private val googleMemberMarkers = mutableListOf<com.google.android.gms.maps.model.Marker>()
    private val googleMarkMarkers = mutableListOf<com.google.android.gms.maps.model.Marker>()

    private val markDataList = mutableListOf<LocationData.TKMLatLngData>()
    /**
     * Keyed by instance identity, so two marks with equal fields still keep their own addresses.
     * The `editingMark === data` checks rely on the same identity.
     */
    private val markAddressMap = IdentityHashMap<LocationData.TKMLatLngData, String>()

    private val reporterDataListener = SportLiveLocationReporter.TeamSportDataListener { data ->
        applyDeviceLocationToSelf(data)
    }

    /**
     * The screen closes when the team sport session ends.
     */
    private val teamSportEndListener = SportLiveLocationReporter.SessionListener {
        finish()
    }

    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            when (event.sensor.type) {
                Sensor.TYPE_ACCELEROMETER -> {
                    // The framework may reuse event.values, so the reading is copied into this
                    // activity's own array before use.
                    System.arraycopy(event.values, 0, accelerometerReading, 0, accelerometerReading.size)
                    // These flags record that a reading has arrived, so a heading is not derived
                    // from the zero-filled initial array.
                    hasAccelerometer = true
                    updateHeadingFromAccelMagnet()
                }

                Sensor.TYPE_MAGNETIC_FIELD -> {
                    System.arraycopy(event.values, 0, magnetometerReading, 0, magnetometerReading.size)
                    hasMagnetometer = true
                    updateHeadingFromAccelMagnet()
                }

                Sensor.TYPE_ROTATION_VECTOR -> {
                    SensorManager.getRotationMatrixFromVector(rotationMatrixR, event.values)
                    // Azimuth comes back in radians in [-π, π]. For example, -π/2 gives -90°, and
                    // (-90 + 360) % 360 = 270.
                    SensorManager.getOrientation(rotationMatrixR, orientationValues)
                    // Azimuth normalised to [0, 360)
                    val heading = (Math.toDegrees(orientationValues[0].toDouble()).toFloat() + 360f) % 360f
                    onPhoneHeadingChanged(heading)
                }
            }
        }

        // Accuracy changes do not affect the heading.
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
    }

    private fun addBaiduDistanceMarkers(map: BaiduMap) {
        val distanceMarkerPoints = getDistanceMarkerPoints(routePoints)
        if (distanceMarkerPoints.isNotEmpty()) {
            val renderer = MarkerBitmapRenderer(this, R.layout.map_distance_marker_layout)
            // Labels are 1-based, so the first distance point shows "1". One renderer is reused
            // for the whole batch.
            distanceMarkerPoints.forEachIndexed { index, point ->
                val latLng = toBaiduLatLng(point)
                // Distance markers sit at z 9, under marks (11) and member pins (12).
                val marker = map.addOverlay(
                    MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(renderer.render((index + 1).toString())))
                        .anchor(0.5f, 0.5f)
                        .zIndex(9)
                        .position(latLng)
                        .flat(true)
                ) as Marker
                baiduDistanceMarkers.add(marker)
            }
        }
    }

    private fun addBaiduMarkAt(point: LatLng) {
        if (!isMarkModeEnabled) return
        // Snap the tapped point onto the route when possible
        val snapped = getNearestPointOnBaiduLine(point) ?: point
        // Numbering is 1-based from the current count. With two marks already present, the new one
        // is labelled with the point string plus "3".
        val name = getString(R.string.abh_map_point) + (markDataList.size + 1)
        val data = LocationData.TKMLatLngData(snapped.latitude, snapped.longitude, 255, name)
        // The mark data is built first, but if the map is gone nothing is recorded.
        val baiduMap = baiduMap ?: return
        val marker = baiduMap.addOverlay(
            MarkerOptions()
                .position(snapped)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(LocationData.getMarkerIconByType(data.type)))
                .zIndex(11)
        ) as? Marker ?: return
        // Data, server id and marker are appended only after the overlay exists, so the three
        // lists keep the same length and order.
        markDataList.add(data)
        markServerIds.add(0L)
        baiduMarkMarkers.add(marker)
        showSelectMapMarkPopup(data, "")
        // The address may arrive after the user has moved to another mark. It is always stored,
        // but the popup is only redrawn if it is still open on this same instance.
        resolveAddressAsync(snapped.latitude, snapped.longitude) { address ->
            markAddressMap[data] = address
            val popup = selectMapMarkPopup
            if (popup != null && popup.isShowing && editingMark === data) {
                showSelectMapMarkPopup(data, address)
            }
        }
    }

    private fun addBaiduMemberMarker(member: TeamMapMemberAdapter.TeamMapMemberUi, bitmap: Bitmap) {
        val baiduMap = baiduMap ?: return
        val latLng = toBaiduMemberLatLng(member)
        // The bottom-centre anchor puts the pin's tip on the member position rather than its
        // middle.
        val marker = baiduMap.addOverlay(
            MarkerOptions()
                .position(latLng)
                .anchor(0.5f, 1.0f)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .zIndex(12)
        ) as? Marker ?: return
        baiduMemberMarkers.add(marker)
        // The self marker is kept separately so it can be found without searching
        // baiduMemberMarkers.
        if (member.isSelfFlag) {
            baiduSelfMemberMarker = marker
        }
    }

    private fun addGoogleDistanceMarkers(map: GoogleMap) {
        val distanceMarkerPoints = getDistanceMarkerPoints(routePoints)
        if (distanceMarkerPoints.isNotEmpty()) {
            val renderer = MarkerBitmapRenderer(this, R.layout.map_distance_marker_layout)
            distanceMarkerPoints.forEachIndexed { index, point ->
                val marker = map.addMarker(
                    com.google.android.gms.maps.model.MarkerOptions()
                        .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(renderer.render((index + 1).toString())))
                        .anchor(0.5f, 0.5f)
                        .zIndex(9.0f)
                        .position(toGoogleDisplayLatLng(point.latitude, point.longitude))
                )
                // addMarker can return null, and only real markers are tracked for later removal.
                if (marker != null) {
                    googleDistanceMarkers.add(marker)
                }
            }
        }
    }

    private fun addGoogleMarkAt(point: com.google.android.gms.maps.model.LatLng) {
        if (!isMarkModeEnabled) return
        // Snap the tapped point onto the route when possible
        val snapped = getNearestPointOnGoogleLine(point) ?: point
        val name = getString(R.string.abh_map_point) + (markDataList.size + 1)
        val data = LocationData.TKMLatLngData(snapped.latitude, snapped.longitude, 255, name)
        val googleMap = googleMap ?: return
        val marker = googleMap.addMarker(
            com.google.android.gms.maps.model.MarkerOptions()
                .position(snapped)
                .anchor(0.5f, 0.5f)
                .zIndex(11.0f)
                .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(LocationData.getMarkerIconByType(data.type)))
        ) ?: return
        // Same ordering as the Baidu path: append only once addMarker has returned a marker,
        // keeping the parallel lists aligned.
        markDataList.add(data)
        markServerIds.add(0L)
        googleMarkMarkers.add(marker)
        showSelectMapMarkPopup(data, "")
        resolveAddressAsync(snapped.latitude, snapped.longitude) { address ->
            markAddressMap[data] = address
            val popup = selectMapMarkPopup
            if (popup != null && popup.isShowing && editingMark === data) {
                showSelectMapMarkPopup(data, address)
            }
        }
    }

    private fun addGoogleMemberMarker(member: TeamMapMemberAdapter.TeamMapMemberUi, bitmap: Bitmap) {
        val googleMap = googleMap ?: return
        val marker = googleMap.addMarker(
            com.google.android.gms.maps.model.MarkerOptions()
                .position(toGoogleDisplayLatLng(member.latitudeValue, member.longitude))
                .anchor(0.5f, 1.0f)
                .zIndex(12.0f)
                .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap))
        ) ?: return
        googleMemberMarkers.add(marker)
        if (member.isSelfFlag) {
            googleSelfMemberMarker = marker
        }
    }

    private fun addServerMarkToMap(mark: TeamMarkData) {
        val (latitude, longitude) = toDisplayLatLng(mark.latitude, mark.longitude)
        val type = mark.type
        val markName = mark.name
        // A server mark with an empty name gets the same generated label as a tapped mark.
        val name = if (markName.isEmpty()) getString(R.string.abh_map_point) + (markDataList.size + 1) else markName
        val data = LocationData.TKMLatLngData(latitude, longitude, type, name)
        markDataList.add(data)
        markServerIds.add(mark.id)
        // Only non-empty addresses are cached, so a blank server address leaves the entry absent.
        if (mark.address.isNotEmpty()) {
            markAddressMap[data] = mark.address
        }
        appendMarkOverlay(data)
    }

    private fun appendMarkOverlay(data: LocationData.TKMLatLngData) {
        // The map is chosen by region. The mark data is already in markDataList when this runs.
        if (isInChinaMainland()) {
            val baiduMap = baiduMap ?: return
            val marker = baiduMap.addOverlay(
                MarkerOptions()
                    .position(LatLng(data.latitude, data.longitude))
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(LocationData.getMarkerIconByType(data.type)))
                    .zIndex(11)
            ) as? Marker ?: return
            baiduMarkMarkers.add(marker)
        } else {
            val googleMap = googleMap ?: return
            val marker = googleMap.addMarker(
                com.google.android.gms.maps.model.MarkerOptions()
                    .position(com.google.android.gms.maps.model.LatLng(data.latitude, data.longitude))
                    .anchor(0.5f, 0.5f)
                    .zIndex(11.0f)
                    .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(LocationData.getMarkerIconByType(data.type)))
            ) ?: return
            googleMarkMarkers.add(marker)
        }
    }

    private fun applyClearedRouteLocally() {
        // Clearing the poll state makes the next poll treat any route file as new.
        lastPolledRouteFile = null
        lastPolledFileSize = null
        cachedLocalTrkPath = null
        pendingDownloadUrl = null
        val detail = detail
        // Keeps the first eight fields and resets the route statistics
        this.detail = detail?.copy(
            detail.component1(), detail.component2(), detail.component3(), detail.component4(),
            detail.component5(), detail.component6(), detail.component7(), detail.component8(),
            0, "", "", "", "", 0.0, "--", ""
        )
        // Overlays and marks are cleared before fetchTeamMarkers repopulates marks from the
        // server.
        clearRouteOverlays()
        clearAllMapMarks()
        fetchTeamMarkers()
        bindStats()
        showMembersPopup(cachedMembers, 1)
    }

    private fun applyDeviceLocationToSelf(data: BleTeamSportData): Boolean {
        var changed = false
        // Only an explicit false stops updates. A null (mode not yet known) still lets device
        // positions through.
        if (gpsSportEnabled == false) {
            return false
        }
        val latitude = data.mLatitude
        val longitude = data.mLongitude
        if (!isAcceptableDeviceLatLng(latitude, longitude)) {
            return false
        }
        // From here the result is true even when nothing moved, meaning the position was accepted.
        // Markers are redrawn only when `changed` is set.
        selfUsesDeviceLocation = true
        if (cachedMembers.any { it.isSelfFlag }) {
            cachedMembers = cachedMembers.map { member ->
                if (member.isSelfFlag) {
                    // The live phone heading wins, and the member's previous heading is kept when
                    // no sensor value exists yet.
                    val heading = phoneHeadingDegrees ?: member.headingDegreesValue
                    if (member.latitudeValue != latitude || member.longitude != longitude
                        || member.headingDegreesValue != heading
                    ) {
                        changed = true
                        return@map member.copy(
                            member.component1(), member.component2(), member.component3(),
                            member.component4(), member.component5(), member.component6(),
                            member.component7(), member.component8(), member.component9(),
                            latitude, longitude, heading, false
                        )
                    }
                }
                member
            }
        } else {
            // No self entry yet: build one from the local user at the device position
            val self = buildLocalSelfMember()
            cachedMembers = listOf(
                self.copy(
                    self.component1(), self.component2(), self.component3(),
                    self.component4(), self.component5(), self.component6(),
                    self.component7(), self.component8(), self.component9(),
                    latitude, longitude, phoneHeadingDegrees, false
                )
            )
            changed = true
        }
        if (changed) {
            refreshMemberMarkers()
        }
        return true
    }

    private fun applyGpsMapMode(enabled: Boolean) {
        // With the mode unchanged, only visibility is reapplied, and the Baidu map is resumed in
        // case it was hidden.
        if (gpsSportEnabled == enabled) {
            bindGpsMapVisibility(enabled)
            if (enabled) {
                resumeBaiduMapAfterVisible()
            }
        } else {
            gpsSportEnabled = enabled
            bindGpsMapVisibility(enabled)
            if (enabled) {
                if (isInChinaMainland()) {
                    // Each region's map is created only once. Later enables resume Baidu, while an
                    // existing Google map is left as is.
                    if (!isBaiduReady) {
                        initBaiduMap()
                    } else {
                        resumeBaiduMapAfterVisible()
                    }
                } else if (!isGoogleMapCreated) {
                    initGoogleMap()
                }
            }
        }
    }
}
