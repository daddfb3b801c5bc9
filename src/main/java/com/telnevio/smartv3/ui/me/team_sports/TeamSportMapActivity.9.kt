package com.telnevio.smartv3.ui.me.team_sports

import android.content.Intent
import android.graphics.Bitmap
import com.android.mltcode.paycertificationapi.FeatureGate
import com.android.mltcode.paycertificationapi.RouteFileHelper
import com.android.mltcode.paycertificationapi.SharedTeamCache
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivityTeamSportMapBinding
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartv3.ui.me.team_sports.tools.TeamLocationReporter
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapMemberAdapter
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapPopup
import com.telnevio.smartwatch.model.CustomLatLng
import com.telnevio.smartwatch.model.LocationData
import com.valrevia.smable3.entity.BleTeamSportData
import java.io.File

class TeamSportMapActivity : BaseBindingActivity<ActivityTeamSportMapBinding>() {

    private var membersPopup: TeamMapPopup? = null
    private var detail: TeamDetailData? = null

    private var googleMap: GoogleMap? = null
    private var baiduMap: BaiduMap? = null

    private var isGoogleReady = false
    private var isBaiduReady = false
    private var isRequestingLocation = false
    private var isGoogleMapCreated = false
    private var silentLocationRequest = false

    private val markDataList = mutableListOf<LocationData.TKMLatLngData>()
    private val baiduMarkMarkers = ArrayList<Marker>()
    private var cachedMembers: List<TeamMapMemberAdapter.TeamMapMemberUi> = emptyList()
    private var latestTeamSportData: BleTeamSportData? = null
    private var hasCenteredOnDeviceLocation = false

    /** 手机罗盘方向（度） */
    private var phoneHeadingDegrees: Float? = null

    private var baiduLiveHistoryLine: Polyline? = null
    private var baiduLiveTailLine: Polyline? = null
    private val liveHistoryBaidu = ArrayList<LatLng>()
    private val liveHistoryGoogle = ArrayList<com.google.android.gms.maps.model.LatLng>()
    private var lastHeadingRefreshMs: Long = 0L
    private var lastHeadingRefreshDegrees: Float = -1f

    /**
     * Centers the camera once, on the first device fix that is in range and arrives after the
     * active map is ready.
     */
    private fun maybeCenterOnFirstDeviceLocation(data: BleTeamSportData) {
        if (hasCenteredOnDeviceLocation) return
        val lat = data.mLatitude
        val lng = data.mLongitude
        if (!isValidLatLng(lat, lng) || lat !in -90.0..90.0 || lng !in -180.0..180.0) return
        val mapReady = if (isInChinaMainland()) {
            isBaiduReady && baiduMap != null
        } else {
            isGoogleReady && googleMap != null
        }
        // The flag is set only after this check, so fixes that arrive before the map is ready do
        // not use up the one-time centering.
        if (!mapReady) return

        hasCenteredOnDeviceLocation = true
        moveCameraToGps(lat, lng)
    }

    /**
     * Once past 8000 points, the newest 400 stay untouched and the older points are thinned with a
     * target of 4000. For example, 8001 points become a thinned list of the first 7601 plus the
     * last 400.
     */
    private fun maybeThinLiveHistoryBaidu() {
        if (liveHistoryBaidu.size <= 8000) return
        val tail = liveHistoryBaidu.takeLast(400)
        val thinned = thinLatLngListBaidu(liveHistoryBaidu.dropLast(400), 4000)
        liveHistoryBaidu.clear()
        liveHistoryBaidu.addAll(thinned)
        liveHistoryBaidu.addAll(tail)
    }

    private fun maybeThinLiveHistoryGoogle() {
        if (liveHistoryGoogle.size <= 8000) return
        val tail = liveHistoryGoogle.takeLast(400)
        val thinned = thinLatLngListGoogle(liveHistoryGoogle.dropLast(400), 4000)
        liveHistoryGoogle.clear()
        liveHistoryGoogle.addAll(thinned)
        liveHistoryGoogle.addAll(tail)
    }

    /**
     * Anchors the marker 32dp below the bitmap's top edge. For example, at density 3 that is 96px,
     * so a 192px-tall bitmap gives 0.5.
     */
    private fun memberMarkerAnchorY(bitmap: Bitmap): Float {
        val fixed = 32f * resources.displayMetrics.density
        // A zero height would divide by zero, so the marker is centered instead.
        if (bitmap.height <= 0) return 0.5f
        return (fixed / bitmap.height).coerceIn(0.05f, 0.95f)
    }

    /**
     * An empty share code falls back to SharedTeamCache. A resolved code is saved back, and the
     * data is copied only when the code actually changes.
     */
    private fun mergeMapShareCode(data: TeamDetailData): TeamDetailData {
        val resolved = data.shareCode.ifEmpty { SharedTeamCache.getShareCode(data.teamId) }
        if (resolved.isNotEmpty()) {
            SharedTeamCache.save(data.teamId, resolved)
        }
        LogUtils.d("TeamSportMap -> mergeShareCode teamId=${data.teamId} self=${data.shareCode} resolved=$resolved")
        return if (resolved.isNotEmpty() && resolved != data.shareCode) {
            data.copy(shareCode = resolved)
        } else {
            data
        }
    }

    /**
     * Takes raw GPS coordinates. Baidu needs them converted from GPS to its own coordinates, while
     * Google uses toGoogleDisplayLatLng.
     */
    private fun moveCameraToGps(lat: Double, lng: Double) {
        if (!isValidLatLng(lat, lng)) return
        if (isInChinaMainland()) {
            val converted = CoordinateConverter()
                .from(CoordinateConverter.CoordType.GPS)
                .coord(LatLng(lat, lng))
                .convert()
            baiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(converted, 17f))
        } else {
            googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(toGoogleDisplayLatLng(lat, lng), 17f)
            )
        }
    }

    /**
     * Unknown types map to an empty name.
     */
    private fun nameForMarkType(type: Int): String {
        return when (type) {
            1 -> getString(R.string.abh_supply)
            2 -> getString(R.string.abh_aid_station)
            3 -> getString(R.string.abh_bathroom)
            else -> ""
        }
    }

    /**
     * Acts as a toggle: a visible popup is dismissed instead of being refetched.
     */
    private fun onMembersClick() {
        if (membersPopup?.isShowing == true) {
            membersPopup?.dismiss()
            return
        }
        fetchTeamMembers(showPopup = true)
    }

    /**
     * phoneHeadingDegrees is stored on every call. Marker refreshes are skipped for turns under 1
     * degree.
     */
    private fun onPhoneHeadingChanged(degrees: Float) {
        if (isFinishing || isDestroyed) return
        phoneHeadingDegrees = degrees
        // The starting value of -1 makes the first reading always refresh.
        val delta = kotlin.math.abs(degrees - lastHeadingRefreshDegrees)
        // Takes the shorter way round the circle. For example, 359 to 1 gives a delta of 358,
        // which becomes 2.
        val headingDelta = minOf(delta, 360f - delta)
        if (headingDelta < 1f && lastHeadingRefreshDegrees >= 0f) {
            return
        }
        lastHeadingRefreshDegrees = degrees
        lastHeadingRefreshMs = System.currentTimeMillis()

        cachedMembers = cachedMembers.map { member ->
            if (member.isSelfFlag && member.headingDegrees != degrees) {
                member.copy(headingDegrees = degrees)
            } else {
                member
            }
        }
        updateSelfHeadingIcon(degrees)
    }

    private fun onPhoneLocation(latitude: Double, longitude: Double, animated: Boolean) {
        runOnUiThread {
            // Only the first result of a request is handled. Clearing the flag makes later
            // callbacks for the same request return here.
            if (!isRequestingLocation || isFinishing || isDestroyed) return@runOnUiThread
            isRequestingLocation = false
            stopPhoneLocation()

            // Out-of-range values are treated as a failure. The toast is suppressed for silent
            // requests.
            if (!isValidLatLng(latitude, longitude) || latitude !in -90.0..90.0 || longitude !in -180.0..180.0) {
                if (!silentLocationRequest) {
                    ToastUtils.showShort(R.string.abh_no_location_authorization_key)
                }
                return@runOnUiThread
            }

            applyPhoneLocationToSelf(latitude, longitude, animated = animated)
            if (!animated) {
                moveCameraToGps(latitude, longitude)
                return@runOnUiThread
            }
            baiduMap?.animateMapStatus(
                MapStatusUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 17f)
            )
        }
    }

    private fun onPhoneLocationFailed() {
        runOnUiThread {
            if (!isRequestingLocation || isFinishing || isDestroyed) return@runOnUiThread
            isRequestingLocation = false
            stopPhoneLocation()
            if (!silentLocationRequest) {
                ToastUtils.showShort(R.string.abh_no_location_authorization_key)
            }
        }
    }

    /**
     * Moves to the best known own position right away, then asks for a fresh fix. That request is
     * silent when a position was found, so a failure only toasts when there was nothing to show.
     */
    private fun onRecenterClick() {
        val selfMember = cachedMembers.firstOrNull { it.isSelfFlag }
        val latLng = resolveSelfDisplayLatLng(
            selfMember?.latitude,
            selfMember?.longitude,
            TeamLocationReporter.getCachedLocation()
        )
        if (latLng != null) {
            moveCameraToGps(latLng.first, latLng.second)
        }
        requestCurrentLocation(silent = latLng == null)
    }

    private fun onShareTeam() {
        val teamId = detail?.teamId.orEmpty()
        val uid = FeatureGate.getUserIdentity()
        LogUtils.d("TeamSportMap -> onShareTeam teamId=$teamId identity=$uid shareCode=${detail?.shareCode} cache=${SharedTeamCache.getShareCode(teamId)}")
        // Sharing needs both a team id and a user identity.
        if (teamId.isEmpty() || uid.isEmpty()) {
            ToastUtils.showShort(R.string.share_content_empty)
            return
        }
        TeamShareHelper.resolveShareCode(this, teamId, detail?.shareCode.orEmpty()) { shareCode ->
            if (shareCode.isNotEmpty()) {
                // Keeps the resolved code so later shares start from it.
                detail = detail?.copy(shareCode = shareCode)
            }
            TeamShareHelper.launchShare(
                activity = this,
                uid = uid,
                teamId = teamId,
                shareCode = shareCode,
                teamName = detail?.teamName.orEmpty(),
                htmlPath = "web/help/aurafit_activeMap.html",
                chooserTitleRes = R.string.team_sports_map_share,
                contentTextRes = R.string.team_sports_map_share_text
            )
        }
    }

    /**
     * The self member is patched from the local cache before the first-fix centering runs.
     */
    private fun onTeamSportDataForUi(data: BleTeamSportData) {
        latestTeamSportData = data
        TeamLocationReporter.updateSportData(data)
        bindLiveSportStats(data)
        patchSelfFromLocalCache()
        maybeCenterOnFirstDeviceLocation(data)
    }

    private fun openMapSearch() {
        startActivityForResult(Intent(this, TeamSportMapSearchActivity::class.java), REQUEST_MAP_SEARCH)
    }

    private fun parseTrkPoints(file: File): List<CustomLatLng> {
        return RouteFileHelper.readTrackPoints(file)
    }

    /**
     * Merges the locally cached position into the self member. The phone compass heading wins over
     * the cached heading, and isLocationStale is cleared.
     */
    private fun patchSelfFromLocalCache() {
        if (isFinishing || isDestroyed) return
        val local = TeamLocationReporter.getCachedLocation() ?: return
        if (!local.isValid) return
        var lat = local.latitude
        var lng = local.longitude
        val heading = phoneHeadingDegrees ?: local.heading
        var positionChanged = false
        var headingChanged = false
        cachedMembers = cachedMembers.map { member ->
            if (member.isSelfFlag) {
                lat = local.latitude
                lng = local.longitude
                val moved = lat != member.latitude || lng != member.longitude
                val turned = member.headingDegrees != heading
                if (moved) positionChanged = true
                if (turned) headingChanged = true
                if (moved || turned) {
                    member.copy(
                        latitude = lat,
                        longitude = lng,
                        headingDegrees = heading,
                        isLocationStale = false
                    )
                } else {
                    member
                }
            } else {
                member
            }
        }
        // Nothing changed, so the popup and markers are left alone.
        if (!positionChanged && !headingChanged) return

        val popup = membersPopup
        // The popup is refreshed only while it is visible.
        if (popup?.isShowing == true && detail != null) {
            popup.updateMembers(detail!!, cachedMembers, isLeader = isCurrentUserLeader())
        }
        if (positionChanged) {
            updateSelfMemberMarkerPosition(lat, lng)
        }
        if (headingChanged) {
            updateSelfHeadingIcon(heading)
        }
    }

    /**
     * MapView lifecycle calls are made only after the view has been created. Any exception from
     * the pause is swallowed.
     */
    private fun pauseGoogleMapIfCreated() {
        if (!isGoogleMapCreated) return
        try {
            binding.gMapView.onPause()
        } catch (_: Throwable) {
        }
    }

    private fun redrawAllMarkMarkers() {
        if (isInChinaMainland()) {
            redrawBaiduMarkMarkers()
        } else {
            redrawGoogleMarkMarkers()
        }
    }

    /**
     * Old overlays are removed first so redraws do not stack lines.
     */
    private fun redrawBaiduLiveTrack() {
        val map = baiduMap ?: return
        if (!isBaiduReady) return
        baiduLiveHistoryLine?.remove()
        baiduLiveTailLine?.remove()
        baiduLiveHistoryLine = null
        baiduLiveTailLine = null

        // A polyline needs at least two points.
        if (liveHistoryBaidu.size >= 2) {
            baiduLiveHistoryLine = map.addOverlay(
                PolylineOptions()
                    .width(getLineWidth().toInt())
                    .color(liveTrackColor())
                    .zIndex(9)
                    .points(ArrayList(liveHistoryBaidu))
            ) as? Polyline
        }

        baiduLiveTailDrawPoints()?.let { tail ->
            baiduLiveTailLine = map.addOverlay(
                PolylineOptions()
                    .width(getLineWidth().toInt())
                    .color(liveTrackColor())
                    .zIndex(9)
                    .points(tail)
            ) as? Polyline
        }
    }

    private fun redrawBaiduMarkMarkers() {
        val map = baiduMap ?: return
        // Existing markers are removed before redrawing so they are not duplicated.
        baiduMarkMarkers.forEach { it.remove() }
        baiduMarkMarkers.clear()
        markDataList.forEach { mark ->
            (map.addOverlay(
                MarkerOptions()
                    .position(LatLng(mark.latitude, mark.longitude))
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(LocationData.getMarkerIconByType(mark.type)))
                    .zIndex(11)
            ) as? Marker)?.let { baiduMarkMarkers.add(it) }
        }
    }

    companion object {
        /**
         * Request code used to match the search screen's result.
         */
        private const val REQUEST_MAP_SEARCH = 253
    }
}
