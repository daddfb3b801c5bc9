package com.telnevio.smartv3.ui.me.sport_live

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.android.mltcode.paycertificationapi.RouteFileHelper
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.maps.GoogleMap
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivitySportLiveMapBinding
import com.telnevio.smartv3.ui.me.sport_live.tools.SportLiveLocationReporter
import com.telnevio.smartv3.ui.me.team_sports.TeamSportMapSearchActivity
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapMemberAdapter
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapPopup
import com.telnevio.smartwatch.model.CustomLatLng
import com.telnevio.smartwatch.model.LocationData
import com.valrevia.smable3.entity.BleTeamSportData
import java.io.File
import java.util.IdentityHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SportLiveMapActivity : BaseBindingActivity<ActivitySportLiveMapBinding>() {

    private var baiduMap: BaiduMap? = null
    private var googleMap: GoogleMap? = null
    private var gpsSportEnabled: Boolean? = null

    private var membersPopup: TeamMapPopup? = null
    private var isGoogleMapCreated = false
    private var cachedMembers: List<TeamMapMemberAdapter.TeamMapMemberUi> = emptyList()

    private var latestTeamSportData: BleTeamSportData? = null
    private val baiduMarkMarkers: MutableList<Marker> = mutableListOf()
    private val googleMarkMarkers: MutableList<com.google.android.gms.maps.model.Marker> = mutableListOf()

    private var memberMarkerJob: Job? = null
    private var memberMarkerDirty = false

    private var phoneHeadingDegrees: Float? = null
    private var selfServerLocationValid = false

    companion object Launcher {
        fun start(activity: Activity, detail: TeamDetailData) {
            val intent = Intent(activity, SportLiveMapActivity::class.java)
            intent.putExtra("mArg3", detail)
            activity.startActivity(intent)
        }
    }

    private var detail: TeamDetailData? = null
    private val markServerIds: MutableList<Long> = mutableListOf()

    /**
     * markDataList, markServerIds and the marker list of the active map provider are kept
     * index-aligned, so an entry's position is the same in each list.
     */
    private val markDataList: MutableList<LocationData.TKMLatLngData> = mutableListOf()
    /**
     * Keyed by object identity, so an address belongs to one exact entry instance rather than to
     * any entry with equal coordinates.
     */
    private val markAddressMap = IdentityHashMap<LocationData.TKMLatLngData, String>()

    private fun removeMapMark(data: LocationData.TKMLatLngData) {
        val idx = indexOfMark(data)
        if (idx < 0) return
        removeMapMarkAt(idx)
    }

    /**
     * Removes the same index from every parallel list. The size checks let the id and marker lists
     * be shorter than markDataList without throwing.
     */
    private fun removeMapMarkAt(index: Int) {
        if (index < 0 || index >= markDataList.size) return
        val removed = markDataList.removeAt(index)
        markAddressMap.remove(removed)
        if (index < markServerIds.size) markServerIds.removeAt(index)
        // Only the marker list of the provider currently in use is touched.
        if (isInChinaMainland()) {
            if (index < baiduMarkMarkers.size) {
                val m = baiduMarkMarkers.removeAt(index)
                m.remove()
            }
        } else {
            if (index < googleMarkMarkers.size) {
                val m = googleMarkMarkers.removeAt(index)
                m.remove()
            }
        }
    }

    /**
     * Coordinates are converted for display before storing. Because the stored entries are copies,
     * identity-keyed lookups must use them rather than the rows passed in.
     */
    private fun replaceMarksFromRoute(list: List<LocationData.TKMLatLngData>) {
        clearAllMapMarks()
        list.forEach { row ->
            val (lat, lng) = toDisplayLatLng(row.latitude, row.longitude)
            val copy = row.copy(latitude = lat, longitude = lng)
            markDataList.add(copy)
            // Entries loaded from a route get server id 0, which keeps the id list aligned with
            // markDataList.
            markServerIds.add(0L)
        }
    }

    private fun redrawAllMarkMarkers() {
        if (isInChinaMainland()) redrawBaiduMarkMarkers() else redrawGoogleMarkMarkers()
    }

    private fun redrawBaiduMarkMarkers() {
        val map = baiduMap ?: return
        baiduMarkMarkers.forEach { it.remove() }
        baiduMarkMarkers.clear()
        for (data in markDataList) {
            val overlay = map.addOverlay(
                MarkerOptions()
                    .position(LatLng(data.latitude, data.longitude))
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(LocationData.getMarkerIconByType(data.type)))
                    .zIndex(11)
            )
            (overlay as? Marker)?.let { baiduMarkMarkers.add(it) }
        }
    }

    private fun redrawGoogleMarkMarkers() {
        val map = googleMap ?: return
        googleMarkMarkers.forEach { it.remove() }
        googleMarkMarkers.clear()
        for (data in markDataList) {
            val m = map.addMarker(
                com.google.android.gms.maps.model.MarkerOptions()
                    .position(com.google.android.gms.maps.model.LatLng(data.latitude, data.longitude))
                    .anchor(0.5f, 0.5f)
                    .zIndex(11f)
                    .icon(
                        com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(
                            LocationData.getMarkerIconByType(data.type)
                        )
                    )
            ) ?: continue
            googleMarkMarkers.add(m)
        }
    }

    private fun refreshMemberMarkers() {
        if (isFinishing || isDestroyed) return
        // A null gpsSportEnabled is treated as enabled; only an explicit false stops drawing.
        if (gpsSportEnabled == false) return
        if (isInChinaMainland()) {
            if (baiduMap == null) return
        } else {
            if (googleMap == null) return
        }
        // Calls made while a rebuild is running only set the dirty flag, so at most one job builds
        // bitmaps at a time.
        val jobActive = memberMarkerJob?.isActive == true
        if (jobActive) {
            memberMarkerDirty = true
            return
        }
        memberMarkerJob = lifecycleScope.launch {
            // Runs again when another refresh was requested while the bitmaps were being built
            do {
                memberMarkerDirty = false
                // Heading and members are read once per pass, so one pass draws one consistent
                // state even if they change meanwhile.
                val phone = phoneHeadingDegrees
                val members = cachedMembers
                    .map { member ->
                        if (member.isSelf && phone != null)
                            member.copy(heading = phone)
                        else member
                    }
                    .filter { it.latitude != 0.0 || it.longitude != 0.0 }
                val marks = members.map { member ->
                    member to createMemberMarkerBitmap(member)
                }
                // Bitmap creation may suspend. Old markers are cleared only after every bitmap is
                // ready, so the map is not left empty while they are built.
                if (!isActive || isFinishing || isDestroyed) return@launch
                clearMemberLocationMarkers()
                for ((member, bmp) in marks) {
                    // A member whose bitmap could not be built is skipped.
                    bmp ?: continue
                    if (isInChinaMainland()) addBaiduMemberMarker(member, bmp)
                    else addGoogleMemberMarker(member, bmp)
                }
                // The heading is read again here, because it may have changed after the snapshot
                // taken at the start of the pass.
                phoneHeadingDegrees?.let { updateSelfHeadingIcon(it) }
            } while (memberMarkerDirty && isActive && !isFinishing && !isDestroyed)
        }
    }

    private fun pauseGoogleMapIfCreated() {
        if (!isGoogleMapCreated) return
        runCatching { binding.gMapView.onPause() }
    }

    private fun onTeamSportDataForUi(data: BleTeamSportData) {
        val enriched = attachDeviceLocation(data)
        latestTeamSportData = enriched
        // The reporter only receives device coordinates that pass the acceptability check, while
        // the stats and map use every packet.
        if (isAcceptableDeviceLatLng(enriched.mLatitude, enriched.mLongitude)) {
            SportLiveLocationReporter.setLatestTeamSportData(enriched)
        }
        bindLiveSportStats(enriched)
        val deviceApplied = applyDeviceLocationToSelf(enriched)
        // When the device location cannot be used, the own entry falls back to the reporter's
        // cached phone location.
        if (!deviceApplied) {
            patchSelfFromLocalCache()
        }
        maybeCenterOnFirstDeviceLocation(enriched)
    }

    /** Updates the own member entry from the reporter's locally cached location and heading. */
    private fun patchSelfFromLocalCache() {
        if (isFinishing || isDestroyed || gpsSportEnabled == false) return
        val local = SportLiveLocationReporter.lastLocation ?: return
        if (!local.isValid) return
        var locationChanged = false
        var headingChanged = false
        var heading: Float? = null
        cachedMembers = cachedMembers.map { member ->
            if (!member.isSelf) return@map member
            // A valid server location takes priority. The cached local position is used only when
            // the server has none, while the heading always prefers the phone's compass.
            val lat = if (!selfServerLocationValid) local.latitude else member.latitude
            val lng = if (!selfServerLocationValid) local.longitude else member.longitude
            val newHeading = phoneHeadingDegrees ?: local.heading
            heading = newHeading
            val moved = !(lat == member.latitude && lng == member.longitude)
            val sameHeading = member.heading == newHeading
            if (moved) locationChanged = true
            if (!sameHeading) headingChanged = true
            if (moved || !sameHeading) {
                member.copy(
                    latitude = lat,
                    longitude = lng,
                    heading = newHeading,
                    serverLocationValid = selfServerLocationValid
                )
            } else member
        }
        if (!locationChanged && !headingChanged) return
        val popup = membersPopup
        if (popup != null && popup.isShowing) {
            detail?.let { popup.updateMembers(it, cachedMembers, isCurrentUserLeader()) }
        }
        // A full marker rebuild already applies the latest heading, so the cheaper icon-only
        // update is used just when only the heading changed.
        if (locationChanged) {
            refreshMemberMarkers()
            return
        }
        heading?.let { updateSelfHeadingIcon(it) }
    }

    /** Reads the track points of a route file. */
    private fun parseTrkPoints(file: File): List<CustomLatLng> =
        RouteFileHelper.readTrackPoints(file)

    private fun onShareLive() {
        val teamId = detail?.teamId.orEmpty()
        SportLiveShareHelper.resolveShareCode(
            this,
            teamId,
            detail?.shareCode.orEmpty()
        ) { resolved ->
            if (resolved.isEmpty()) return@resolveShareCode
            // The resolved code is kept so later shares reuse it. If detail is null, it stays
            // null.
            detail = detail?.copy(shareCode = resolved) ?: detail
            SportLiveShareHelper.shareTeam(this, teamId, resolved, true)
        }
    }

    private fun openMapSearch() {
        startActivityForResult(Intent(this, TeamSportMapSearchActivity::class.java), 0xFD)
    }

}
