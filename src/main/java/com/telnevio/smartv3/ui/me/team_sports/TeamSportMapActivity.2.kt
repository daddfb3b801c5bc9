package com.telnevio.smartv3.ui.me.team_sports

import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.android.mltcode.paycertificationapi.TeamLocationTracker
import com.android.mltcode.paycertificationapi.TeamMarker
import com.android.mltcode.paycertificationapi.ViewToBitmapRenderer
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.maps.GoogleMap
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivityTeamSportMapBinding
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartv3.ui.me.team_sports.tools.TeamLocationReporter
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapMemberAdapter
import com.telnevio.smartwatch.model.CustomLatLng
import com.telnevio.smartwatch.model.LocationData
import com.telnevio.smartwatch.pop.SelectMapMarkPopup
import java.util.IdentityHashMap
import kotlin.math.abs

/**
 * Shows a team's route, live track, members and marks on a Baidu map inside China mainland and on
 * a Google map elsewhere. Each map keeps its own marker and track lists.
 */
class TeamSportMapActivity : BaseBindingActivity<ActivityTeamSportMapBinding>() {

    private var baiduMap: BaiduMap? = null
    private var googleMap: GoogleMap? = null
    private var detail: TeamDetailData? = null
    private var lastPolledRouteFile: String? = null
    private var lastPolledFileSize: Long? = null
    private var pendingDownloadUrl: String? = null
    private var cachedLocalTrkPath: String? = null
    private var selectMapMarkPopup: SelectMapMarkPopup? = null
    private var cachedMembers: List<TeamMapMemberAdapter.TeamMapMemberUi> = emptyList()
    private var baiduSelfMemberMarker: Marker? = null
    private var googleSelfMemberMarker: com.google.android.gms.maps.model.Marker? = null
    private val rotationMatrixR = FloatArray(9)
    private val orientationValues = FloatArray(3)
    private val accelerometerReading = FloatArray(3)
    private val magnetometerReading = FloatArray(3)
    private var hasAccelerometer = false
    private var hasMagnetometer = false
    private val markServerIds = mutableListOf<Long>()
    private val routePoints = arrayListOf<CustomLatLng>()
    private val baiduDistanceMarkers = mutableListOf<Marker>()
    private val baiduMemberMarkers = mutableListOf<Marker>()
    private val baiduMarkMarkers = mutableListOf<Marker>()
    private val googleDistanceMarkers = mutableListOf<com.google.android.gms.maps.model.Marker>()
    private val googleMemberMarkers = mutableListOf<com.google.android.gms.maps.model.Marker>()
    private val googleMarkMarkers = mutableListOf<com.google.android.gms.maps.model.Marker>()

    private val liveHistoryBaidu = arrayListOf<LatLng>()
    private val liveTailBaidu = arrayListOf<LatLng>()
    private val liveHistoryGoogle = arrayListOf<com.google.android.gms.maps.model.LatLng>()
    private val liveTailGoogle = arrayListOf<com.google.android.gms.maps.model.LatLng>()
    private var isMarkModeEnabled = false
    private var editingMark: LocationData.TKMLatLngData? = null
    private val markDataList = mutableListOf<LocationData.TKMLatLngData>()
    /**
     * Keyed by object identity, not equality, so two marks with the same coordinates, type and
     * name still keep separate addresses.
     */
    private val markAddressMap = IdentityHashMap<LocationData.TKMLatLngData, String>()
    private val reporterDataListener =
        TeamLocationReporter.SportDataListener { data ->
            onReporterDataReceived(data)
        }
    private val teamSportEndListener =
        TeamLocationReporter.StateListener {
            onTeamSportEnded()
        }
    private val liveTrackPointListener =
        TeamLocationTracker.TrackListener { teamId, latitude, longitude ->
            onLiveTrackPointAdded(teamId, latitude, longitude)
        }

    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            when (event.sensor.type) {
                Sensor.TYPE_ROTATION_VECTOR -> {
                    SensorManager.getRotationMatrixFromVector(rotationMatrixR, event.values)
                    SensorManager.getOrientation(rotationMatrixR, orientationValues)
                    // azimuth, pitch, roll; azimuth in -PI..PI
                    val azimuthDeg = (Math.toDegrees(orientationValues[0].toDouble()).toFloat() + 360f) % 360f
                    // Maps -180..180 onto 0..360: -90° becomes (-90 + 360) % 360 = 270°, and 90°
                    // stays 90°.
                    onPhoneHeadingChanged(azimuthDeg)
                }
                Sensor.TYPE_ACCELEROMETER -> {
                    // Only the first three values are copied into a fixed array, so the reading
                    // survives after the event's buffer is reused.
                    System.arraycopy(event.values, 0, accelerometerReading, 0, accelerometerReading.size)
                    hasAccelerometer = true
                    updateHeadingFromAccelMagnet()
                }
                Sensor.TYPE_MAGNETIC_FIELD -> {
                    System.arraycopy(event.values, 0, magnetometerReading, 0, magnetometerReading.size)
                    hasMagnetometer = true
                    updateHeadingFromAccelMagnet()
                }
            }
        }
        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    }

    private fun addBaiduDistanceMarkers(map: BaiduMap) {
        val distancePoints = getDistanceMarkerPoints(routePoints)
        if (distancePoints.isEmpty()) return
        // One renderer is reused for every label in this pass.
        val viewRenderer = ViewToBitmapRenderer(this, R.layout.map_distance_marker_layout)
        // Labels count from 1. zIndex 9 keeps distance markers below marks (11) and members (12).
        distancePoints.forEachIndexed { index, point ->
            val markText = "${index + 1}"
            val marker = map.addOverlay(
                MarkerOptions()
                    .position(toBaiduLatLng(point))
                    .icon(BitmapDescriptorFactory.fromBitmap(viewRenderer.renderTextToBitmap(markText)))
                    .anchor(0.5f, 0.5f)
                    .zIndex(9)
                    .flat(true),
            ) as Marker
            baiduDistanceMarkers += marker
        }
    }

    private fun addBaiduMarkAt(latLng: LatLng) {
        // Taps only create marks while mark mode is on.
        if (!isMarkModeEnabled) return
        // Snap the mark onto the route line when a nearby point exists
        val markPoint = getNearestPointOnBaiduLine(latLng) ?: latLng
        val markName = getString(R.string.abh_map_point) + (markDataList.size + 1)
        val data = LocationData.TKMLatLngData(markPoint.latitude, markPoint.longitude, 255, markName)
        // If the map is gone, nothing has been added to the lists yet, so they stay aligned.
        val map = baiduMap ?: return
        val marker = map.addOverlay(
            MarkerOptions()
                .position(markPoint)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(LocationData.getMarkerIconByType(data.type)))
                .zIndex(11),
        ) as? Marker ?: return
        markDataList.add(data)
        // markServerIds stays index-aligned with markDataList; 0L marks a mark made on this
        // device, which has no server id.
        markServerIds.add(0L)
        baiduMarkMarkers.add(marker)
        showSelectMapMarkPopup(data, "")
        // The popup first opens with an empty address. It is refreshed only if it is still showing
        // this same mark object when the lookup returns.
        resolveAddressAsync(markPoint.latitude, markPoint.longitude) { address ->
            markAddressMap[data] = address
            val popup = selectMapMarkPopup
            if (popup != null && popup.isShowing && editingMark === data) {
                showSelectMapMarkPopup(data, address)
            }
        }
    }

    private fun addGoogleDistanceMarkers(map: GoogleMap) {
        val distancePoints = getDistanceMarkerPoints(routePoints)
        if (distancePoints.isEmpty()) return
        val viewRenderer = ViewToBitmapRenderer(this, R.layout.map_distance_marker_layout)
        distancePoints.forEachIndexed { index, point ->
            val markText = "${index + 1}"
            val marker = map.addMarker(
                com.google.android.gms.maps.model.MarkerOptions()
                    .position(toGoogleDisplayLatLng(point.latitude, point.longitude))
                    .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(viewRenderer.renderTextToBitmap(markText)))
                    .anchor(0.5f, 0.5f)
                    .zIndex(9f),
            )
            if (marker != null) googleDistanceMarkers += marker
        }
    }

    private fun addGoogleMarkAt(latLng: com.google.android.gms.maps.model.LatLng) {
        if (!isMarkModeEnabled) return
        // Snap the mark onto the route line when a nearby point exists
        val markPoint = getNearestPointOnGoogleLine(latLng) ?: latLng
        val markName = getString(R.string.abh_map_point) + (markDataList.size + 1)
        val data = LocationData.TKMLatLngData(markPoint.latitude, markPoint.longitude, 255, markName)
        val map = googleMap ?: return
        val marker = map.addMarker(
            com.google.android.gms.maps.model.MarkerOptions()
                .position(markPoint)
                .anchor(0.5f, 0.5f)
                .zIndex(11f)
                .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(LocationData.getMarkerIconByType(data.type))),
        ) ?: return
        // Lists are only extended after the marker exists, so a null marker leaves data, ids and
        // markers aligned.
        markDataList.add(data)
        markServerIds.add(0L)
        googleMarkMarkers.add(marker)
        showSelectMapMarkPopup(data, "")
        resolveAddressAsync(markPoint.latitude, markPoint.longitude) { address ->
            markAddressMap[data] = address
            val popup = selectMapMarkPopup
            if (popup != null && popup.isShowing && editingMark === data) {
                showSelectMapMarkPopup(data, address)
            }
        }
    }

    private fun addBaiduMemberMarker(member: TeamMapMemberAdapter.TeamMapMemberUi, bitmap: Bitmap) {
        val map = baiduMap ?: return
        val marker = map.addOverlay(
            MarkerOptions()
                .position(toBaiduMemberLatLng(member))
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .anchor(0.5f, memberMarkerAnchorY(bitmap))
                .zIndex(12),
        ) as? Marker ?: return
        baiduMemberMarkers += marker
        // The self marker is also kept on its own, so it can be reached without searching the
        // list.
        if (member.isSelfFlag) baiduSelfMemberMarker = marker
    }

    private fun addGoogleMemberMarker(member: TeamMapMemberAdapter.TeamMapMemberUi, bitmap: Bitmap) {
        val map = googleMap ?: return
        val marker = map.addMarker(
            com.google.android.gms.maps.model.MarkerOptions()
                .position(toGoogleDisplayLatLng(member.latitudeValue, member.longitudeValue))
                .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap))
                .anchor(0.5f, memberMarkerAnchorY(bitmap))
                .zIndex(12f),
        )
        if (marker != null) {
            googleMemberMarkers += marker
            if (member.isSelfFlag) googleSelfMemberMarker = marker
        }
    }

    private fun addServerMarkToMap(serverMark: TeamMarker) {
        // Server coordinates are converted once here, so markDataList always holds display
        // coordinates and appendMarkOverlay uses them unchanged.
        val (displayLat, displayLng) = toDisplayLatLng(serverMark.latitude, serverMark.longitude)
        // A server mark with no name gets the next numbered default; for example, with 2 marks
        // already listed it gets suffix 3.
        val markName = serverMark.name.ifEmpty { getString(R.string.abh_map_point) + (markDataList.size + 1) }
        val data = LocationData.TKMLatLngData(displayLat, displayLng, serverMark.type, markName)
        markDataList.add(data)
        markServerIds.add(serverMark.id)
        // An empty server address is not stored.
        if (serverMark.address.isNotEmpty()) {
            markAddressMap[data] = serverMark.address
        }
        appendMarkOverlay(data)
    }

    /**
     * Both branches take the same input; the Google branch converts it through
     * toGoogleDisplayLatLng.
     */
    private fun appendLiveTrackDisplayPoint(latBaidu: Double, lngBaidu: Double) {
        if (isInChinaMainland()) {
            val newPoint = toBaiduLatLng(latBaidu, lngBaidu)
            // New points are compared with the end of the tail, or with the end of history when
            // the tail is empty. A 1e-7 degree difference is about 1 cm of latitude, so repeated
            // fixes add no point.
            val last = liveTailBaidu.lastOrNull() ?: liveHistoryBaidu.lastOrNull()
            if (last != null &&
                abs(last.latitude - newPoint.latitude) < 1e-7 &&
                abs(last.longitude - newPoint.longitude) < 1e-7
            ) return
            liveTailBaidu.add(newPoint)
            ensureBaiduLiveLines()
            updateBaiduLiveTailPoints()
            // The tail is capped: once it holds 10 points it is moved into history.
            if (liveTailBaidu.size >= 10) flushBaiduLiveTailToHistory()
            return
        }
        val newPoint = toGoogleDisplayLatLng(latBaidu, lngBaidu)
        val last = liveTailGoogle.lastOrNull() ?: liveHistoryGoogle.lastOrNull()
        if (last != null &&
            abs(last.latitude - newPoint.latitude) < 1e-7 &&
            abs(last.longitude - newPoint.longitude) < 1e-7
        ) return
        liveTailGoogle.add(newPoint)
        ensureGoogleLiveLines()
        updateGoogleLiveTailPoints()
        if (liveTailGoogle.size >= 10) flushGoogleLiveTailToHistory()
    }

    private fun appendMarkOverlay(data: LocationData.TKMLatLngData) {
        // Overlays go only to the map used for the current region; the other map's lists are left
        // untouched.
        if (isInChinaMainland()) {
            val map = baiduMap ?: return
            val marker = map.addOverlay(
                MarkerOptions()
                    .position(LatLng(data.latitude, data.longitude))
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(LocationData.getMarkerIconByType(data.type)))
                    .zIndex(11),
            ) as? Marker ?: return
            baiduMarkMarkers.add(marker)
        } else {
            val map = googleMap ?: return
            val marker = map.addMarker(
                com.google.android.gms.maps.model.MarkerOptions()
                    .position(com.google.android.gms.maps.model.LatLng(data.latitude, data.longitude))
                    .anchor(0.5f, 0.5f)
                    .zIndex(11f)
                    .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(LocationData.getMarkerIconByType(data.type))),
            ) ?: return
            googleMarkMarkers.add(marker)
        }
    }

    private fun applyLoadedLiveTrack(points: List<CustomLatLng>) {
        // Clearing runs before the empty check, so loading an empty track still removes the old
        // one.
        clearLiveTrackDisplay(false)
        if (points.isEmpty()) return
        if (isInChinaMainland()) {
            // Both lists are emptied so loaded points replace the live track instead of being
            // appended to it.
            liveHistoryBaidu.clear()
            liveTailBaidu.clear()
            points.forEach { pt ->
                liveHistoryBaidu.add(toBaiduLatLng(pt.latitude, pt.longitude))
            }
            maybeThinLiveHistoryBaidu()
            redrawBaiduLiveTrack()
        } else {
            liveHistoryGoogle.clear()
            liveTailGoogle.clear()
            points.forEach { pt ->
                val circleLat = pt.latitude
                val circleLng = pt.longitude
                liveHistoryGoogle.add(toGoogleDisplayLatLng(circleLat, circleLng))
            }
            maybeThinLiveHistoryGoogle()
            redrawGoogleLiveTrack()
        }
    }

    private fun applyClearedRouteLocally() {
        lastPolledRouteFile = null
        lastPolledFileSize = null
        cachedLocalTrkPath = null
        pendingDownloadUrl = null
        // If detail is null it stays null; otherwise the route-related fields are reset and the
        // rest are kept.
        detail = detail?.copy(
            runState = 0,
            coordinateSystem = "",
            belong = "",
            belongKey = "",
            belongIcon = "",
            distance = 0.0,
            cost = "--",
            creator = "",
        )
        // Overlays and marks are cleared before fetchTeamMarkers, so marks fetched again are not
        // wiped afterwards.
        clearRouteOverlays()
        clearAllMapMarks()
        fetchTeamMarkers()
        bindStats()
        showMembersPopup(cachedMembers, 1)
    }

}
