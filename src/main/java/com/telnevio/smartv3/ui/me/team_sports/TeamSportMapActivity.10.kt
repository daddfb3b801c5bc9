package com.telnevio.smartv3.ui.me.team_sports

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.android.mltcode.paycertificationapi.PermissionRequester
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Marker
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.maps.GoogleMap
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivityTeamSportMapBinding
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartv3.ui.me.team_sports.tools.TeamLocationReporter
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapMemberAdapter
import com.telnevio.smartv3.util.isLocationEnabled
import com.telnevio.smartwatch.model.LastLocation
import com.telnevio.smartwatch.model.LocationData
import com.telnevio.smartwatch.model.MapFileItem
import com.telnevio.smartwatch.network.QCYWeatherManager
import com.telnevio.smartwatch.utils.MyPreference
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleTeamSportData
import java.util.ArrayList
import java.util.IdentityHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TeamSportMapActivity : BaseBindingActivity<ActivityTeamSportMapBinding>() {
    private var baiduMap: BaiduMap? = null

    private var detail: TeamDetailData? = null

    private var googleLiveHistoryLine: com.google.android.gms.maps.model.Polyline? = null

    private var googleLiveTailLine: com.google.android.gms.maps.model.Polyline? = null

    private var googleMap: GoogleMap? = null
    private var isGoogleReady = false
    private var isRequestingLocation = false
    private var memberMarkerDirty = false
    private var memberMarkerJob: Job? = null
    private var phoneHeadingDegrees: Float? = null
    private var silentLocationRequest = false
    private var cachedMembers: List<TeamMapMemberAdapter.TeamMapMemberUi> = emptyList()
    private val markServerIds: MutableList<Long> = mutableListOf()
    private val baiduMarkMarkers: MutableList<Marker> = mutableListOf()
    private val googleMarkMarkers: MutableList<com.google.android.gms.maps.model.Marker> = mutableListOf()
    private val liveHistoryGoogle: ArrayList<com.google.android.gms.maps.model.LatLng> = arrayListOf()
    private val markDataList: MutableList<LocationData.TKMLatLngData> = mutableListOf()
    /**
     * Keyed by instance identity, so two marks with equal field values, such as copies, keep
     * separate addresses.
     */
    private val markAddressMap: IdentityHashMap<LocationData.TKMLatLngData, String> = IdentityHashMap()

    /**
     * Data that arrives after the activity starts finishing is dropped.
     */
    private val reporterDataListener: androidx.core.util.Consumer<BleTeamSportData> = androidx.core.util.Consumer { data ->
        if (!isFinishing && !isDestroyed) {
            onTeamSportDataForUi(data)
        }
    }

    companion object

    private fun redrawGoogleLiveTrack() {
        val map = googleMap ?: return
        if (!isGoogleReady) return
        // The old lines are removed first so that redraws do not stack polylines.
        googleLiveHistoryLine?.remove()
        googleLiveTailLine?.remove()
        googleLiveHistoryLine = null
        googleLiveTailLine = null
        // A polyline needs at least two points, so a single history point draws nothing.
        if (liveHistoryGoogle.size >= 2) {
            googleLiveHistoryLine = map.addPolyline(
                com.google.android.gms.maps.model.PolylineOptions()
                    .addAll(liveHistoryGoogle).width(getLineWidth()).color(liveTrackColor()).zIndex(9f)
            )
        }
        val tailPoints = googleLiveTailDrawPoints()
        if (tailPoints != null) {
            googleLiveTailLine = map.addPolyline(
                com.google.android.gms.maps.model.PolylineOptions()
                    .addAll(tailPoints).width(getLineWidth()).color(liveTrackColor()).zIndex(9f)
            )
        }
    }

    private fun redrawGoogleMarkMarkers() {
        val map = googleMap ?: return
        // All markers are rebuilt from markDataList, keeping the marker order the same as the data
        // order.
        for (marker in googleMarkMarkers) {
            marker.remove()
        }
        googleMarkMarkers.clear()
        for (data in markDataList) {
            val marker = map.addMarker(
                com.google.android.gms.maps.model.MarkerOptions()
                    .position(com.google.android.gms.maps.model.LatLng(data.latitude, data.longitude))
                    .anchor(0.5f, 0.5f).zIndex(11f)
                    .icon(
                        com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(
                            LocationData.getMarkerIconByType(data.type)
                        )
                    )
            ) ?: continue
            googleMarkMarkers.add(marker)
        }
    }

    private fun refreshMemberMarkers() {
        if (isFinishing || isDestroyed) return
        if (isInChinaMainland() && baiduMap == null) return
        if (!isInChinaMainland() && googleMap == null) return
        // Calls made while a refresh is running only set the dirty flag, and the running job loops
        // once more. This keeps two jobs from drawing markers over each other.
        if (memberMarkerJob?.isActive == true) {
            memberMarkerDirty = true
            return
        }
        memberMarkerJob = lifecycleScope.launch {
            // Runs again when the members changed while the bitmaps were being created.
            do {
                memberMarkerDirty = false
                val heading = phoneHeadingDegrees
                val members = cachedMembers.map { member ->
                    if (member.isSelf && heading != null) member.copy(heading = heading) else member
                }.filter { member ->
                    // Members without a location fix report (0, 0).
                    !(member.latitude == 0.0 && member.longitude == 0.0)
                }
                val markers = members.map { member -> member to createMemberMarkerBitmap(member) }
                // Creating the bitmaps can suspend, so the activity may have finished or the job
                // been cancelled meanwhile; nothing is drawn in that case.
                if (!isActive || isFinishing || isDestroyed) return@launch
                // Old member markers are cleared only after all new bitmaps exist, so the map
                // never shows an empty gap while they are built.
                clearMemberLocationMarkers()
                for ((member, bitmap) in markers) {
                    if (bitmap == null) continue
                    if (isInChinaMainland()) {
                        addBaiduMemberMarker(member, bitmap)
                    } else {
                        addGoogleMemberMarker(member, bitmap)
                    }
                }
                // Reads the field again rather than the earlier snapshot, so a heading that
                // changed while the bitmaps were built still reaches the self icon.
                phoneHeadingDegrees?.let { updateSelfHeadingIcon(it) }
            } while (memberMarkerDirty && isActive && !isFinishing && !isDestroyed)
        }
    }

    private fun removeMapMark(data: LocationData.TKMLatLngData) {
        val index = indexOfMark(data)
        if (index < 0) return
        removeMapMarkAt(index)
    }

    /**
     * markDataList, markServerIds and the marker list of the active map are index-aligned, so one
     * index removes the same mark from each. Each list is bounds-checked on its own because the
     * others may be shorter.
     */
    private fun removeMapMarkAt(index: Int) {
        if (index < 0 || index >= markDataList.size) return
        val data = markDataList.removeAt(index)
        markAddressMap.remove(data)
        if (index < markServerIds.size) {
            markServerIds.removeAt(index)
        }
        if (isInChinaMainland()) {
            if (index < baiduMarkMarkers.size) {
                baiduMarkMarkers.removeAt(index).remove()
            }
        } else if (index < googleMarkMarkers.size) {
            googleMarkMarkers.removeAt(index).remove()
        }
    }

    private fun replaceMarksFromRoute(list: List<LocationData.TKMLatLngData>) {
        clearAllMapMarks()
        for (data in list) {
            val displayLatLng = toDisplayLatLng(data.latitude, data.longitude)
            // Marks are stored in display coordinates, not the raw route values.
            markDataList.add(data.copy(latitude = displayLatLng.first, longitude = displayLatLng.second))
            // Keeps markServerIds the same length as markDataList; every mark taken from a route
            // gets 0L.
            markServerIds.add(0L)
        }
    }

    private fun replaceRoute() {
        if (!isCurrentUserLeader()) return
        val intent = Intent(this, TeamRouteTrajectoryActivity::class.java)
        intent.putExtra("mArg1", 3)
        startActivityForResult(intent, 254)
    }

    private fun replaceRouteOnServer(item: MapFileItem) {
        val teamId = detail?.teamId ?: ""
        // Without a team id nothing is uploaded and the route is only applied locally.
        if (teamId.isEmpty()) {
            applyReplacedRouteLocally(item)
            return
        }
        TeamSportRouteSyncHelper.uploadReplacedRoute(this, binding.root, teamId, item, { result ->
            applyReplacedRouteLocally(result.item, result)
        })
    }

    private fun requestCurrentLocation(interactive: Boolean) {
        if (isRequestingLocation) return
        // A silent request shows no toast when location services are off.
        silentLocationRequest = !interactive
        if (isLocationEnabled()) {
            if (!PermissionUtils.isGranted("LOCATION")) {
                // Once permission is granted the whole check runs again. If it is refused, the
                // request simply ends.
                PermissionRequester.requestLocationPermission(this, false) { granted ->
                    if (granted && !isFinishing && !isDestroyed) {
                        requestCurrentLocation(interactive)
                    }
                }
                return
            }
            startPhoneLocation(interactive)
            return
        }
        if (!silentLocationRequest) {
            ToastUtils.showShort(R.string.abh_no_location_authorization_key)
        }
    }

    private fun requestTeamSportData() {
        val connector = BleConnector
        // With no connected device, the last data the reporter cached is shown instead, if there
        // is any.
        if (!connector.isAvailable()) {
            TeamLocationReporter.latestTeamSportData?.let { onTeamSportDataForUi(it) }
            return
        }
        connector.sendData(BleKey.TEAM_SPORT_DATA, BleKeyFlag.READ)
    }

    private fun requestWeather() {
        val preferences = MyPreference.default
        val location = Gson().fromJson(preferences.getString(LastLocation::class.java.name), LastLocation::class.java)
        // Refresh the location as well when the cached one is missing or older than an hour.
        val locationOutdated = location == null || (System.currentTimeMillis() - location.time) / 1000 > 3600L
        QCYWeatherManager.syncWeather(true, locationOutdated)
    }
}
