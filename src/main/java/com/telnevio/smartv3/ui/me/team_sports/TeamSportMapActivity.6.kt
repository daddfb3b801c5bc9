package com.telnevio.smartv3.ui.me.team_sports

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.location.Geocoder
import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.TeamMarker
import com.android.mltcode.paycertificationapi.TeamSportItem
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.maps.GoogleMap
import com.telnevio.androidnetworklib.method.NetWork
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivityTeamSportMapBinding
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapMemberAdapter
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapPopup
import com.telnevio.smartwatch.model.LocationData
import java.util.Locale

class TeamSportMapActivity : BaseBindingActivity<ActivityTeamSportMapBinding>() {

    companion object

    private var detail: TeamDetailData? = null
    private var membersPopup: TeamMapPopup? = null
    private var baiduMap: BaiduMap? = null
    private var googleMap: GoogleMap? = null
    private var isBaiduReady: Boolean = false
    private var isGoogleReady: Boolean = false
    private var isMarkerRequesting = false
    private var isMemberRequesting = false
    private var cachedMembers: List<TeamMapMemberAdapter.TeamMapMemberUi> = emptyList()

    private var baiduLine: Polyline? = null
    private var baiduLineBorder: Polyline? = null
    private var baiduStart: Marker? = null
    private var baiduEnd: Marker? = null
    private var googleLine: com.google.android.gms.maps.model.Polyline? = null
    private var googleLineBorder: com.google.android.gms.maps.model.Polyline? = null
    private var googleStart: com.google.android.gms.maps.model.Marker? = null
    private var googleEnd: com.google.android.gms.maps.model.Marker? = null

    private val markServerIds = mutableListOf<Long>()
    private val baiduPoints = arrayListOf<LatLng>()
    private val googlePoints = arrayListOf<com.google.android.gms.maps.model.LatLng>()

    private val liveHistoryBaidu = arrayListOf<LatLng>()
    private val liveHistoryGoogle = arrayListOf<com.google.android.gms.maps.model.LatLng>()

    private val markDataList: List<LocationData.TKMLatLngData> = arrayListOf()

    private fun drawBaiduTrackIfReady() {
        val map = baiduMap ?: return
        // A line needs at least 2 points. Old overlays are cleared first so redraws do not stack
        // duplicate lines and markers.
        if (!isBaiduReady || baiduPoints.size < 2) return
        clearBaiduOverlays()
        // The wider white line is drawn under the coloured one to give the track an outline.
        baiduLineBorder =
            map.addOverlay(
                PolylineOptions().width(getLineBorderWidth().toInt()).color(Color.WHITE).zIndex(7)
                    .points(baiduPoints)
            ) as Polyline
        baiduLine =
            map.addOverlay(
                PolylineOptions().width(getLineWidth().toInt())
                    .color(ContextCompat.getColor(this, R.color.map_track_color)).zIndex(8)
                    .points(baiduPoints)
            ) as Polyline
        baiduStart = map.addOverlay(
            MarkerOptions().position(baiduPoints.first()).anchor(.5f, .5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_sport_map_start))
                .zIndex(10)
        ) as Marker
        baiduEnd = map.addOverlay(
            MarkerOptions().position(baiduPoints.last()).anchor(.5f, .5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_sport_map_end))
                .zIndex(10)
        ) as Marker
        addBaiduDistanceMarkers(map)
        // The member markers are redrawn after the clear, and the camera is fitted last, once
        // every overlay exists.
        refreshMemberMarkers()
        fitBaiduBounds(map)
    }

    private fun drawGoogleTrackIfReady() {
        val map = googleMap ?: return
        if (!isGoogleReady || googlePoints.size < 2) return
        clearGoogleOverlays()
        googleLineBorder =
            map.addPolyline(
                com.google.android.gms.maps.model.PolylineOptions().addAll(googlePoints)
                    .width(getLineBorderWidth()).color(Color.WHITE)
                    .zIndex(7f)
            )
        googleLine =
            map.addPolyline(
                com.google.android.gms.maps.model.PolylineOptions().addAll(googlePoints).width(getLineWidth())
                    .color(ContextCompat.getColor(this, R.color.map_track_color)).zIndex(8f)
            )
        googleStart = map.addMarker(
            com.google.android.gms.maps.model.MarkerOptions().position(googlePoints.first()).anchor(.5f, .5f)
                .zIndex(10f)
                .icon(
                    com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_sport_map_start)
                )
        )
        googleEnd = map.addMarker(
            com.google.android.gms.maps.model.MarkerOptions().position(googlePoints.last()).anchor(.5f, .5f)
                .zIndex(10f)
                .icon(
                    com.google.android.gms.maps.model.BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_sport_map_end)
                )
        )
        addGoogleDistanceMarkers(map)
        refreshMemberMarkers()
        fitGoogleBounds(map)
    }

    /**
     * Draws the heading arrow onto the pin bitmap itself. The canvas is rotated about the pin's
     * centre (cx, pinSize / 2), so an arrow drawn at the top edge swings around the pin. For
     * example, at density 2 the arrow is 28x24 px and the pivot is 64 px down. save/restore keeps
     * the rotation from affecting later drawing on the same bitmap.
     */
    private fun drawSelfHeadingArrow(bitmap: Bitmap, headingDeg: Float) {
        val arrow = ContextCompat.getDrawable(this, R.drawable.ic_team_member_heading) ?: return
        val dens = resources.displayMetrics.density
        // coerceAtLeast(1) keeps the bounds non-empty at very low densities.
        val arrowW = (14f * dens).toInt().coerceAtLeast(1)
        val arrowH = (12f * dens).toInt().coerceAtLeast(1)
        val pinSize = 64f * dens
        val cx = bitmap.width / 2f
        val cy = pinSize / 2f

        Canvas(bitmap).apply {
            save()
            rotate(headingDeg, cx, cy)
            val left = (cx - arrowW / 2f).toInt()
            arrow.setBounds(left, 0, left + arrowW, arrowH)
            arrow.draw(this)
            restore()
        }
    }

    private var androidGeocoder: Geocoder? = null

    private fun ensureAndroidGeocoder() {
        if (androidGeocoder == null) {
            androidGeocoder =
                Geocoder(this, Locale.getDefault())
        }
    }

    private var baiduLiveHistoryLine: Polyline? = null
    private var baiduLiveTailLine: Polyline? = null
    private var googleLiveHistoryLine: com.google.android.gms.maps.model.Polyline? = null
    private var googleLiveTailLine: com.google.android.gms.maps.model.Polyline? = null

    /**
     * Each live line is created once and then reused. History needs at least 2 points to form a
     * line. If there are no tail points, the method returns early and the tail is tried again on
     * the next call.
     */
    private fun ensureBaiduLiveLines() {
        val map = baiduMap ?: return
        if (!isBaiduReady) return

        if (baiduLiveHistoryLine == null && liveHistoryBaidu.size >= 2) {
            // The live lines sit at zIndex 9, above the track (8) and its white border (7) but
            // below the start and end markers (10).
            baiduLiveHistoryLine =
                map.addOverlay(
                    PolylineOptions().width(getLineWidth().toInt()).color(liveTrackColor()).zIndex(9)
                        .points(ArrayList(liveHistoryBaidu))
                ) as? Polyline
        }
        if (baiduLiveTailLine == null) {
            val tail = baiduLiveTailDrawPoints() ?: return
            baiduLiveTailLine =
                map.addOverlay(
                    PolylineOptions().width(getLineWidth().toInt()).color(liveTrackColor()).zIndex(9)
                        .points(tail)
                ) as? Polyline
        }
    }

    private fun ensureGoogleLiveLines() {
        val map = googleMap ?: return
        if (!isGoogleReady) return

        if (googleLiveHistoryLine == null && liveHistoryGoogle.size >= 2) {
            googleLiveHistoryLine =
                map.addPolyline(
                    com.google.android.gms.maps.model.PolylineOptions().addAll(liveHistoryGoogle)
                        .width(getLineWidth()).color(liveTrackColor())
                        .zIndex(9f)
                )
        }
        if (googleLiveTailLine == null) {
            val tail = googleLiveTailDrawPoints() ?: return
            googleLiveTailLine =
                map.addPolyline(
                    com.google.android.gms.maps.model.PolylineOptions().addAll(tail).width(getLineWidth())
                        .color(liveTrackColor()).zIndex(9f)
                )
        }
    }

    private fun ensureSelfLocationForMarker() {
        val self = cachedMembers.firstOrNull { it.isSelfFlag }
        // If the self entry already has valid coordinates, only the markers are refreshed.
        // Otherwise a location fix is requested.
        if (self?.let { isValidLatLng(it.latitudeValue, it.longitude) } == true) {
            refreshMemberMarkers()
            return
        }
        requestCurrentLocation(false)
    }

    /**
     * Returns an empty string when the geocoder has not been created, when no address is found, or
     * when the lookup throws.
     */
    private fun fetchAndroidAddress(latitude: Double, longitude: Double): String {
        return try {
            androidGeocoder?.getFromLocation(latitude, longitude, 1)
                ?.firstOrNull()
                ?.getAddressLine(0)
                .orEmpty()
        } catch (e: Exception) {
            ""
        }
    }

    private fun fetchTeamMarkers() {
        val teamId = detail?.teamId.orEmpty()
        // Only one marker request runs at a time, and nothing is sent without a team id or a user
        // identity.
        if (teamId.isEmpty() || isMarkerRequesting) return
        val identity = AppFeatureGate.getUserIdentity()
        if (identity.isEmpty()) return
        isMarkerRequesting = true
        val params = hashMapOf<String, String>()
        params["identity"] = identity
        params["teamId"] = teamId

        val callback = object : ResultCallback<Array<TeamMarker>>() {
            override fun handleResponse(markers: Array<TeamMarker>?) {
                // The flag is cleared before the lifecycle check, so a response arriving after the
                // activity closes cannot leave later requests blocked.
                isMarkerRequesting = false
                if (isFinishing || isDestroyed) return
                syncMarkersFromServer(markers?.toList() ?: emptyList())
            }

            override fun handleError(error: String) {
                isMarkerRequesting = false
            }
        }
        val popup = NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/marker/list")
        NetWorkUtils.printParam(baseUrl + "/sport/team/marker/list", params)
        NetWork.post(baseUrl + "/sport/team/marker/list", params, callback, popup)
    }

    private fun fetchTeamMembers(showPopupAfterLoad: Boolean) {
        val teamId = detail?.teamId.orEmpty()
        if (teamId.isEmpty()) {
            if (showPopupAfterLoad) {
                showMembersPopup(cachedMembers)
            }
            return
        }
        // While a request is in flight, the cached members are shown instead of starting a
        // duplicate request.
        if (isMemberRequesting) {
            if (showPopupAfterLoad) {
                showMembersPopup(cachedMembers)
            }
            return
        }
        isMemberRequesting = true
        val params = hashMapOf<String, String>()
        params["identity"] = AppFeatureGate.getUserIdentity()
        params["teamId"] = teamId
        val callback = object : ResultCallback<TeamSportItem>() {
            override fun handleResponse(result: TeamSportItem?) {
                isMemberRequesting = false
                if (isFinishing || isDestroyed) return
                applyTeamDetailFromServer(result)
                // An empty member list from the server is replaced with a list holding only the
                // local self entry, so the map and popup always have the current user.
                cachedMembers =
                    mapMembersUi(result?.members ?: emptyList()).ifEmpty {
                        listOf(buildLocalSelfMember())
                    }
                val self = cachedMembers.firstOrNull { it.isSelfFlag }
                if (self?.let { isValidLatLng(it.latitudeValue, it.longitude) } == true) {
                    refreshMemberMarkers()
                } else {
                    ensureSelfLocationForMarker()
                }
                // An open popup is updated in place, and the method returns, so a second popup is
                // never opened on top of it.
                if (membersPopup?.isShowing == true) {
                    detail?.let {
                        membersPopup?.updateMembers(
                            it, cachedMembers, isCurrentUserLeader()
                        )
                    }
                    return
                }
                if (showPopupAfterLoad) {
                    showMembersPopup(cachedMembers)
                }
            }

            override fun handleError(error: String) {
                isMemberRequesting = false
                if (isFinishing || isDestroyed) return
                if (showPopupAfterLoad) {
                    showMembersPopup(cachedMembers)
                }
            }
        }
        val popup = NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/detail")
        NetWorkUtils.printParam(baseUrl + "/sport/team/detail", params)
        NetWork.post(baseUrl + "/sport/team/detail", params, callback, popup)
    }

    /**
     * Finds a local mark that has not yet been matched to the server. markServerIds runs parallel
     * to markDataList, and an id of 0L means that local entry has no server id yet. The server
     * coordinates are converted with toDisplayLatLng first, so both sides are compared in the same
     * coordinate system. Returns the first match, or -1 if none.
     */
    private fun findPendingLocalMarkIndex(marker: TeamMarker): Int {
        val (mLat, mLng) =
            toDisplayLatLng(marker.latAlias, marker.lngAlias)
        markDataList.forEachIndexed { index, local ->
            if (markServerIds.getOrNull(index)?.let { it == 0L } == true &&
                coordNear(local.latitude, mLat) &&
                coordNear(local.longitude, mLng)
            ) {
                return index
            }
        }
        return -1
    }
}
