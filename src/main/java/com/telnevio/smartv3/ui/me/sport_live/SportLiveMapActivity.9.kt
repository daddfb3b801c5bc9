package com.telnevio.smartv3.ui.me.sport_live

import androidx.lifecycle.lifecycleScope
import com.android.mltcode.paycertificationapi.DispatcherHolder
import com.android.mltcode.paycertificationapi.LiveShareCodeCache
import com.android.mltcode.paycertificationapi.StringMatcher
import com.android.mltcode.paycertificationapi.TeamMember
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter
import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivitySportLiveMapBinding
import com.telnevio.smartv3.ui.me.sport_live.tools.SportLiveLocationReporter
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapMemberAdapter
import com.telnevio.smartwatch.model.CustomLatLng
import com.valrevia.smable3.entity.BleTeamSportData
import kotlin.math.abs
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SportLiveMapActivity : BaseBindingActivity<ActivitySportLiveMapBinding>() {
    private var detail: TeamDetailData? = null
    private var isGoogleReady: Boolean = false
    private var selfUsesDeviceLocation: Boolean = false
    private var isBaiduReady: Boolean = false
    private var selfServerLocationValid: Boolean = false
    private var pendingForceRecenter: Boolean = false
    private val routePoints: ArrayList<CustomLatLng> = ArrayList()
    private var hasCenteredOnDeviceLocation: Boolean = false
    private var hasReceivedValidDeviceGps: Boolean = false
    private var baiduMap: BaiduMap? = null
    private var isRequestingLocation: Boolean = false
    private var silentLocationRequest: Boolean = false
    private var latestTeamSportData: BleTeamSportData? = null
    private var googleMap: GoogleMap? = null
    private var phoneHeadingDegrees: Float? = null
    private var lastHeadingRefreshDegrees: Float = -1f
    private val baiduPoints: ArrayList<LatLng> = ArrayList()
    private var lastHeadingRefreshMs: Long = 0
    private var cachedMembers: List<TeamMapMemberAdapter.TeamMapMemberUi> = emptyList()
    private val googlePoints: ArrayList<com.google.android.gms.maps.model.LatLng> = ArrayList()
    private fun loadRouteTrack() {
        lifecycleScope.launch {
            // Files are read off the main thread; the lists below are changed only after returning
            // to the lifecycle scope.
            val local = withContext(DispatcherHolder.default) { loadPoints() }
            val localMarks = withContext(DispatcherHolder.default) { loadRouteMarks() }
            routePoints.clear()
            routePoints.addAll(local)
            replaceMarksFromRoute(localMarks)
            // Points are converted once into the coordinate system of the active map, Baidu inside
            // the mainland and Google elsewhere.
            if (isInChinaMainland()) {
                baiduPoints.clear()
                baiduPoints.addAll(local.map { toBaiduLatLng(it) })
                drawBaiduTrackIfReady()
                redrawBaiduMarkMarkers()
            } else {
                googlePoints.clear()
                googlePoints.addAll(local.map { toGoogleDisplayLatLng(it.latitude, it.longitude) })
                drawGoogleTrackIfReady()
                redrawGoogleMarkMarkers()
            }
            // Team markers are fetched only after the route and marks have been drawn.
            fetchTeamMarkers()
        }

    }

    private fun locateMember(member: TeamMapMemberAdapter.TeamMapMemberUi) {
        // (0, 0) means no location here, so the view falls back to the whole route.
        if (member.latitudeValue == 0.0 && member.longitude == 0.0) {
            ToastUtils.showShort(R.string.team_sports_member_location_empty)
            fitRouteBounds()
            return
        }
        if (isInChinaMainland()) {
            val target = toBaiduMemberLatLng(member)
            baiduMap?.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(target, 17f))
        } else {
            googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    toGoogleDisplayLatLng(member.latitudeValue, member.longitude),
                    17f,
                ),
            )
        }
    }

    private fun mapMembersUi(list: List<TeamMember>): List<TeamMapMemberAdapter.TeamMapMemberUi> {
        val myUserId = detail?.currUserId.orEmpty()
        val selfServer = list.firstOrNull { StringMatcher.matches(it.userId, myUserId) }
        val fusedCached = SportLiveLocationReporter.orLoadLastLocation
        val rawSelfLat = selfServer?.lat
        val rawSelfLng = selfServer?.lngValue
        // Validity follows the server position only, even when the shown position comes from the
        // cached fused location.
        selfServerLocationValid = rawSelfLat != null && rawSelfLng != null &&
            isValidLatLng(rawSelfLat, rawSelfLng)
        val selfDisplay = resolveSelfDisplayLatLng(rawSelfLat, rawSelfLng, fusedCached)
        val selfLat = selfDisplay?.first
        val selfLng = selfDisplay?.second
        val heading = phoneHeadingDegrees ?: fusedCached?.takeIf { it.isValid }?.heading
        return list.map { jl ->
            var displayName = jl.displayName.ifEmpty { "—" }
            val isSelf = StringMatcher.matches(jl.userId, myUserId)
            
            if (isSelf) {
                displayName = getString(R.string.team_sports_me)
            }

            val finalDistanceMeters =
                if (isSelf) {
                    // The device distance wins only when positive, so a 0 from the device falls
                    // back to the server value.
                    latestTeamSportData?.mDistance?.takeIf { it > 0 }
                        ?.toDouble()
                        ?: jl.distanceValue
                } else {
                    jl.distanceValue
                }

            // A missing coordinate becomes 0.0, which locateMember treats as having no location.
            val finalLat = if (isSelf) (selfLat ?: 0.0) else (jl.lat ?: 0.0)
            val finalLng = if (isSelf) (selfLng ?: 0.0) else (jl.lngValue ?: 0.0)

            // Members other than self are always marked valid; only self depends on the server
            // check.
            val finalValid = if (isSelf) selfServerLocationValid else true

            val finalHeading = if (isSelf) heading else null
            val presence = resolveMemberPresence(jl, isSelf)

            TeamMapMemberAdapter.TeamMapMemberUi(
                userId = jl.userId,
                displayName = displayName,
                avatarUrl = jl.avatarUrlValue,
                isLeader = jl.isLeader,
                isSelfFlag = isSelf,
                presence = presence,
                locationUpdateText = if (presence ==
                        TeamMapMemberAdapter.Presence.OFFLINE) {
                    formatLocationUpdateText(jl.locationTimeValue)
                } else {
                    ""
                },
                distanceText = formatDeviceDistanceKm(finalDistanceMeters),
                paceText = formatPaceMinPerKm(
                    if (isSelf) {
                        // The server pace wins; the device pace is used only when positive and is
                        // divided by 60, so 360 becomes 6.0.
                        jl.paceValue ?: latestTeamSportData?.mPace?.takeIf { it > 0 }?.let {
                            it / 60.0
                        }
                    } else {
                        jl.paceValue
                    },
                ),
                latitudeValue = finalLat,
                longitude = finalLng,
                headingDegrees = finalHeading,

                hasValidLocation = finalValid,
            )
        }
    }

    private fun maybeCenterOnFirstDeviceLocation(data: BleTeamSportData) {
        val lat = data.mLatitude.toDouble()
        val lng = data.mLongitude.toDouble()
        if (!isValidLatLng(lat, lng)) return
        // isValidLatLng alone does not limit the range, so out-of-range values are rejected here.
        if (lat !in -90.0..90.0 || lng !in -180.0..180.0) return

        // Returning before any flag changes leaves pendingForceRecenter set, so the next fix after
        // the map is ready still recenters.
        if (isInChinaMainland()) {
            if (!isBaiduReady || baiduMap == null) return
        } else {
            if (!isGoogleReady || googleMap == null) return
        }

        // The first valid device fix clears hasCenteredOnDeviceLocation, so the camera jumps to
        // the device once even if an earlier source had already centered it.
        if (!hasReceivedValidDeviceGps) {
            hasCenteredOnDeviceLocation = false
            hasReceivedValidDeviceGps = true
        }

        val shouldRecenter = pendingForceRecenter
            || !hasCenteredOnDeviceLocation
            || shouldRecenterAwayFromBaiduDefault(lat, lng)
        if (!shouldRecenter) return

        // Flags are cleared only when the camera really moved; a failed move is retried on the
        // next fix.
        if (moveCameraToGps(lat, lng)) {
            hasCenteredOnDeviceLocation = true
            pendingForceRecenter = false
        }
    }

    /** 详情中的 shareCode 为空时按 teamId 取缓存的分享码；非空的分享码写回缓存 */
    private fun mergeLiveShareCode(data: TeamDetailData): TeamDetailData {
        val code = data.shareCode.ifEmpty { LiveShareCodeCache.getShareCode(data.teamId) }
        if (code.isNotEmpty()) {
            LiveShareCodeCache.saveShareCode(data.teamId, code)
        }
        // A copy is made only when the cached code differs from the one in the detail.
        return if (code.isNotEmpty() && code != data.shareCode) {
            data.copy(shareCode = code)
        } else {
            data
        }
    }

    /** 将地图中心移到 GPS 点；中国大陆先转换为百度坐标。 */
    private fun moveCameraToGps(lat: Double, lng: Double): Boolean {
        if (!isValidLatLng(lat, lng)) return false
        // The active map is resumed before the camera moves; a false return means the map was not
        // created yet.
        ensureActiveMapResumed()

        if (isInChinaMainland()) {
            val map = baiduMap ?: return false
            val baidu = CoordinateConverter()
                .from(CoordinateConverter.CoordType.GPS)
                .coord(LatLng(lat, lng))
                .convert()
            map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(baidu, 17f))
            return true
        }

        val map = googleMap ?: return false
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(toGoogleDisplayLatLng(lat, lng), 17f))
        return true
    }

    /**
     * Unknown mark types get an empty name.
     */
    private fun nameForMarkType(type: Int): String = when (type) {
        1 -> getString(R.string.abh_supply)
        2 -> getString(R.string.abh_aid_station)
        3 -> getString(R.string.abh_bathroom)
        else -> ""
    }

    private fun onMembersClick() {}

    private fun onPhoneHeadingChanged(degrees: Float) {
        if (isFinishing || isDestroyed) return
        phoneHeadingDegrees = degrees
        val now = System.currentTimeMillis()
        val delta = abs(degrees - lastHeadingRefreshDegrees)
        val angularDelta = minOf(delta, 360f - delta)
        // The first heading always passes because lastHeadingRefreshDegrees starts at -1. After
        // that, a turn under 1 degree is dropped, measured the short way round: 359 to 1 gives a
        // delta of 358, which counts as 2.
        if (angularDelta < 1f && lastHeadingRefreshDegrees >= 0f) return
        lastHeadingRefreshDegrees = degrees
        lastHeadingRefreshMs = now

        // Only the self entry carries a heading, so only that row is copied; the others keep their
        // instances.
        val updated = cachedMembers.map { member ->
            if (member.isSelfFlag && member.headingDegrees != degrees) {
                member.copy(headingDegrees = degrees)
            } else {
                member
            }
        }
        cachedMembers = updated

        updateSelfHeadingIcon(degrees)
    }

    /** isBaiduCoord 为 true 时坐标已是百度坐标，直接用于百度地图 */
    private fun onPhoneLocation(lat: Double, lng: Double, isBaiduCoord: Boolean) {
        runOnUiThread {
            // isRequestingLocation lets only the first result of a request through; late or
            // repeated callbacks are ignored.
            if (!isRequestingLocation || isFinishing || isDestroyed) return@runOnUiThread
            isRequestingLocation = false
            stopPhoneLocation()
            // A device fix takes priority, so a phone fix is dropped once the self position comes
            // from the device.
            if (selfUsesDeviceLocation) return@runOnUiThread
            if (isValidLatLng(lat, lng) && lat in -90.0..90.0 && lng in -180.0..180.0) {
                applyPhoneLocationToSelf(lat, lng, isBaiduCoord)
                // Non-Baidu coordinates go through moveCameraToGps, which converts them; Baidu
                // coordinates are animated to as they are.
                if (!isBaiduCoord) {
                    moveCameraToGps(lat, lng)
                    return@runOnUiThread
                }
                baiduMap?.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(LatLng(lat, lng), 17f))
            } else if (!silentLocationRequest) {
                ToastUtils.showShort(R.string.abh_no_location_authorization_key)
            }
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

    private fun onRecenterClick() {
        val device = currentDeviceLatLng()
        if (device != null) {
            // The fourth argument receives the longitude (device.second) and the fifth the
            // latitude. Missing distance, pace and bpm default to 0.
            val innerData = BleTeamSportData(
                latestTeamSportData?.mDistance ?: 0,
                latestTeamSportData?.mPace ?: 0,
                latestTeamSportData?.mBpm ?: 0,
                device.second.toFloat(),
                device.first.toFloat(),
            )
            applyDeviceLocationToSelf(innerData)
            ensureActiveMapResumed()
            if (moveCameraToGps(device.first, device.second)) {
                hasCenteredOnDeviceLocation = true
                hasReceivedValidDeviceGps = true
                pendingForceRecenter = false
            } else {
                // If the map cannot move yet, the next device fix handles the recenter through
                // maybeCenterOnFirstDeviceLocation.
                pendingForceRecenter = true
            }
        } else {
            // With no device position, new team sport data is requested, and its arrival performs
            // the pending recenter.
            pendingForceRecenter = true
            requestTeamSportData()
        }
    }

}
