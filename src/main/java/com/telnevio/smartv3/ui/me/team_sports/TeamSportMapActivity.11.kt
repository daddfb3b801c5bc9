package com.telnevio.smartv3.ui.me.team_sports

import android.annotation.SuppressLint
import android.text.InputFilter
import android.text.TextUtils
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.android.mltcode.paycertificationapi.RouteFileHelper
import com.android.mltcode.paycertificationapi.TeamLocation
import com.android.mltcode.paycertificationapi.TeamMember
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.model.LatLng
import com.google.android.gms.maps.GoogleMap
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivityTeamSportMapBinding
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapMemberAdapter
import com.telnevio.smartwatch.model.CurrentWeather
import com.telnevio.smartwatch.model.CustomLatLng
import com.telnevio.smartwatch.model.LastLocation
import com.telnevio.smartwatch.model.LocationData
import com.telnevio.smartwatch.model.MapFileItem
import com.telnevio.smartwatch.model.QCYAppUser
import com.telnevio.smartwatch.network.QCYWeatherManager
import com.telnevio.smartwatch.pop.EditPopup
import com.telnevio.smartwatch.pop.SelectMapMarkPopup
import com.telnevio.smartwatch.utils.BytesLimitTextWatcher
import com.telnevio.smartwatch.utils.CacheLatLngAddressesUtils
import com.telnevio.smartwatch.utils.FilenameInputFilter
import com.telnevio.smartwatch.utils.MyPreference
import com.telnevio.smartwatch.utils.getLocalRouteItem
import com.valrevia.smable3.component.BleConnector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.ArrayList
import java.util.Calendar

class TeamSportMapActivity : BaseBindingActivity<ActivityTeamSportMapBinding>() {

    companion object

    private var baiduMap: BaiduMap? = null
    private var googleMap: GoogleMap? = null
    private var isGoogleMapCreated = false

    private var detail: TeamDetailData? = null
    private var cachedLocalTrkPath: String? = null
    private var commitAfterEditDismiss = false

    /** Marker mark mode state (Baidu). */
    private val baiduMarkMarkers = mutableListOf<Marker>()

    /** Marker mark mode state (Google). */
    private val googleMarkMarkers = mutableListOf<com.google.android.gms.maps.model.Marker>()

    /** Mark data, index-aligned with the marker lists. */
    private val markDataList = mutableListOf<LocationData.TKMLatLngData>()

    private var editPopup: EditPopup? = null
    private var selectMapMarkPopup: SelectMapMarkPopup? = null

    /**
     * Resolve a human-readable address for a marker. The coordinates are converted with
     * [toServerLatLng] first; a cached address is delivered right away, otherwise the
     * Android Geocoder is queried off the main thread, a non-empty result is cached in
     * [CacheLatLngAddressesUtils], and [onReady] is called on the main thread.
     */
    private fun resolveAddressAsync(lat: Double, lng: Double, onReady: (String) -> Unit) {
        // The cache is keyed by the converted coordinates, so lookup and save must use the same
        // pair.
        val (serverLat, serverLng) = toServerLatLng(lat, lng)
        val cached = CacheLatLngAddressesUtils.getAddressFromCache(serverLat, serverLng)
        if (!cached.isNullOrEmpty()) {
            onReady(cached)
            return
        }
        ensureAndroidGeocoder()
        lifecycleScope.launch(Dispatchers.Default) {
            val address = fetchAndroidAddress(serverLat, serverLng)
            // An empty result is not cached, so the next call queries again, but onReady still
            // receives the empty string.
            if (address.isNotEmpty()) {
                CacheLatLngAddressesUtils.saveAddressToCache(serverLat, serverLng, address)
            }
            withContext(Dispatchers.Main) {
                onReady(address)
            }
        }
    }

    // ---------------- Member presence merge ----------------

    private fun resolveMemberPresence(
        member: TeamMember,
        isSelf: Boolean,
    ): TeamMapMemberAdapter.Presence {

        // The offline checks run first, so a member who quit, or this user while no watch is
        // connected, shows as offline even if their status also reads as joined.
        if (member.isUserStatusQuit() || (isSelf && !BleConnector.isAvailable())) return TeamMapMemberAdapter.Presence.OFFLINE

        // A member whose status is joined is shown as paused, not normal.
        if (member.isUserStatusJoined()) return TeamMapMemberAdapter.Presence.PAUSED

        return TeamMapMemberAdapter.Presence.NORMAL
    }

    // ---------------- Route lookup ----------------

    /**
     * Resolve a route item, preferring in order:
     *  1. Matching id (only for a positive id).
     *  2. Matching urlImgPath / imgPath / filePath.
     *
     *  Returns `null` when nothing matches or the lookup fails.
     */
    private fun resolveRouteItem(id: Int, preview: String?): MapFileItem? {
        return try {
            val prefs = MyPreference.getUser()
            val defaultUser = QCYAppUser()
            // With no stored user, Gson returns null and the default user's id is used for the
            // route lookup.
            val user = Gson().fromJson(prefs.getString(QCYAppUser::class.java.name), QCYAppUser::class.java)
                ?: defaultUser
            val all = getLocalRouteItem(user.userId)
            // The id is only matched when positive, so an id of 0 or less always falls through to
            // the path match.
            all.firstOrNull { id > 0 && it.id == id }
                ?: all.firstOrNull { item ->
                    val candidates = listOf(item.urlImgPath, item.imgPath, item.filePath)
                    // A null preview matches any item that has a null path among the three.
                    candidates.any { it == preview }
                }
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Read the route marks from the first candidate file that yields any:
     *  1. Local cached `.trk` path.
     *  2. `detail.routeFile`, when non-empty and not a remote URL.
     *  3. `detail.routePreviewPath`, when non-empty.
     *  4. Locally-matched route file — by `routeId`, then by `routePreviewPath`.
     */
    private fun resolveRouteMarks(): List<LocationData.TKMLatLngData> {
        // The files are tried in the order added, and the same file may appear more than once.
        val candidates = ArrayList<File>().apply {
            cachedLocalTrkPath?.let { add(File(it)) }
            detail?.takeIf { it.routeFile.isNotEmpty() && !isRemoteUrl(it.routeFile) }
                ?.let { add(File(it.routeFile)) }
            detail?.takeIf { it.routePreviewPath.isNotEmpty() }
                ?.let { add(File(it.routePreviewPath)) }
            detail?.let { d ->
                resolveRouteItem(d.routeId, d.routePreviewPath)?.filePath
                    ?.let { add(File(it)) }
            }
        }
        // The first file that yields any marks wins; if none does, the result is an empty list.
        for (f in candidates) {
            val marks = RouteFileHelper.readTkmPoints(f)
            if (marks.isNotEmpty()) return marks
        }
        return emptyList()
    }

    private fun resolveRoutePoints(): List<CustomLatLng> {
        // A locally cached track path takes precedence.
        cachedLocalTrkPath?.let { path ->
            val local = parseTrkPoints(File(path))
            if (local.isNotEmpty()) return local
        }
        val d = detail ?: return emptyList()

        // Remote route files are not read here.
        val isRemote = isRemoteUrl(d.routeFile)
        // Unlike the mark lookup, a remote route file ends the search here, so the matched local
        // route is never tried.
        if (isRemote) return emptyList()
        if (d.routeFile.isNotEmpty()) {
            val local = parseTrkPoints(File(d.routeFile))
            if (local.isNotEmpty()) return local
        }
        // This falls back to the id or preview match only when the route file is empty or gave no
        // points.
        val item = resolveRouteItem(d.routeId, d.routePreviewPath) ?: return emptyList()
        return parseTrkPoints(File(item.filePath))
    }

    /**
     *  1. `selfLocation` (this user's streamed location), when it has a location.
     *  2. The given `lat`/`lng`, when valid.
     *  3. Local `LastLocation` from MyPreference.
     *  4. Return null if nothing is available.
     */
    private fun resolveSelfDisplayLatLng(lat: Double?, lng: Double?, selfLocation: TeamLocation?): Pair<Double, Double>? {
        if (selfLocation != null && selfLocation.hasLocation()) {
            val (tlLat, tlLng) = selfLocation
            return Pair(tlLat, tlLng)
        }
        // Both values must be present and valid; otherwise the stored last location is used.
        if (lat != null && lng != null && isValidLatLng(lat, lng)) return Pair(lat, lng)
        val last = Gson().fromJson(
            MyPreference.getDefault().getString(LastLocation::class.java.name),
            LastLocation::class.java
        )
        if (last != null && isValidLatLng(last.lat, last.lon)) return Pair(last.lat, last.lon)
        return null
    }

    /** Resolve the track file to parse for the given file. */
    private fun resolveTrkFile(item: File): File {
        return RouteFileHelper.findGpxFile(item.absolutePath)

    }

    private fun resolveWeatherIconCode(current: CurrentWeather): String {
        return try {
            val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            // The current hour is 0 to 23, so at 14:30 the entry with time 14 is used.
            val hourly = QCYWeatherManager.sortByHour(current.weatherHour).firstOrNull { it.time == hour }
            // A missing hourly entry or a blank icon falls back to the daily icon.
            hourly?.icon?.takeIf { it.isNotEmpty() } ?: current.icon
        } catch (_: Exception) {
            current.icon
        }
    }

    // ---------------- Lifecycle passthroughs to the active map SDK ----------------

    private fun resumeGoogleMapIfCreated() {
        if (!isGoogleMapCreated) return
        // The view is only forwarded onResume after it was created, and any error from it is
        // ignored.
        try { binding.gMapView.onResume() } catch (_: Throwable) {}
    }

    // ---------------- Marker mark mode ----------------

    private fun setupBaiduMarkListeners() {
        val map = baiduMap ?: return
        map.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(latLng: LatLng?) {
                latLng ?: return
                addBaiduMarkAt(latLng)
            }

            override fun onMapPoiClick(mapPoi: MapPoi?) {
                mapPoi ?: return
                // A POI with no position adds no mark.
                addBaiduMarkAt(mapPoi.position ?: return)
            }
        })
        // Tapping an existing marker opens its mark popup.
        map.setOnMarkerClickListener { marker ->
            val idx = baiduMarkMarkers.indexOf(marker)
            // indexOf gives -1 for markers not in the list, so returning false leaves those taps
            // to the map's default handling.
            if (idx in 0 until markDataList.size) {
                showMarkPopupForItem(markDataList[idx])
                true
            } else false
        }
    }

    private fun setupClicks() = with(binding) {
        ivBack.setOnClickListener { finish() }
        ivMembers.setOnClickListener { onMembersClick() }
        ivShare.setOnClickListener { onShareTeam() }
        ivSearch.setOnClickListener { openMapSearch() }
        ivMapType.setOnClickListener { toggleMapType() }
        ivRecenter.setOnClickListener { onRecenterClick() }
        ivMyLocation.setOnClickListener { toggleMarkMode() }
    }

    /**
     * Setting a marker click listener replaces the map's default marker behaviour, which lint
     * reports.
     */
    @SuppressLint("PotentialBehaviorOverride")
    private fun setupGoogleMarkListeners() {
        val map = googleMap ?: return
        map.setOnMapClickListener { latLng -> addGoogleMarkAt(latLng) }
        map.setOnMarkerClickListener { marker ->
            val idx = googleMarkMarkers.indexOf(marker)
            if (idx in 0 until markDataList.size) {
                showMarkPopupForItem(markDataList[idx])
                true
            } else false
        }
    }

    /** Show the Baidu map inside mainland China, the Google map elsewhere. */
    private fun showCurrentMap() {
        // Only the visible map is initialised; the other view stays hidden and unused.
        if (isInChinaMainland()) {
            binding.bMapView.isVisible = true
            binding.gMapView.isVisible = false
            initBaiduMap()
            return
        }
        binding.bMapView.isVisible = false
        binding.gMapView.isVisible = true
        initGoogleMap()
    }

    // =================== Mark edit popup ===================

    /**
     * Show the edit popup for naming a mark, pre-filled with its current name.
     * A non-empty input renames the mark and updates [selectMapMarkPopup]'s title.
     */
    private fun showEditMarkPopup(data: LocationData.TKMLatLngData) {
        if (editPopup == null) {
            editPopup = EditPopup(this).also {
                // The dismiss hook is set only once, when the popup is created, and the flag is
                // cleared before committing so one dismiss commits at most once.
                it.mOnDismiss = { if (commitAfterEditDismiss) { commitAfterEditDismiss = false; commitEditingMark() } }
            }
        }
        editPopup?.apply {
            // The listener is set again on every show so that it renames the mark passed to this
            // call.
            mListener = { result ->
                // Ignore blank input so the mark never ends up with an empty name.
                if (!TextUtils.isEmpty(result)) {
                    data.name = result
                    // Keep the mark popup's title in sync.
                    selectMapMarkPopup?.mTitle = result
                }
                true
            }
            mTitle = R.string.abh_route_marker_naming
            edt.hint = getString(R.string.abh_route_marker_naming_tip)
            edt.filters = arrayOf<InputFilter>(FilenameInputFilter())
            // Input is limited to 20 by the byte-limit watcher, on top of the filename filter.
            edt.addTextChangedListener(BytesLimitTextWatcher(20))
            mInputText = data.name
            showAlignBottomContentView()
        }
    }

}
