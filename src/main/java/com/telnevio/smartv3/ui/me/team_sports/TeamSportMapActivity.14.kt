package com.telnevio.smartv3.ui.me.team_sports

import android.content.Intent
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Geocoder
import android.view.LayoutInflater
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.EventBus
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.Subscribe
import com.android.mltcode.paycertificationapi.TeamMarker
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.maps.GoogleMap
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivityTeamSportMapBinding
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartv3.ui.me.team_sports.tools.TeamLocationReporter
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapMemberAdapter
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapPopup
import com.telnevio.smartwatch.model.LocationData
import com.telnevio.smartwatch.model.MapFileItem
import com.telnevio.smartwatch.pop.EditPopup
import com.telnevio.smartwatch.pop.SelectMapMarkPopup
import kotlinx.coroutines.Job
import java.io.File

class TeamSportMapActivity : BaseBindingActivity<ActivityTeamSportMapBinding>() {
    private var detail: TeamDetailData? = null
    private var isRequestingLocation: Boolean = false

    /**
     * Baidu map view lifecycle calls are made only once this is true.
     */
    private var isBaiduReady = false

    private var androidGeocoder: Geocoder? = null

    private var baiduMap: BaiduMap? = null
    private var baiduSearchMarker: Marker? = null

    private var googleMap: GoogleMap? = null
    private var googleSearchMarker: com.google.android.gms.maps.model.Marker? = null

    /**
     * Parallel to the local marks by index. A value of 0 means the mark has no server id yet.
     */
    private val markServerIds = ArrayList<Long>()
    private val avatarBitmapCache = mutableMapOf<String, Bitmap>()
    private var selectMapMarkPopup: SelectMapMarkPopup? = null
    private var membersPopup: TeamMapPopup? = null
    private var editPopup: EditPopup? = null

    private var memberMarkerJob: Job? = null
    private var selfHeadingJob: Job? = null
    private var liveTrackLoadJob: Job? = null

    private var sensorManager: SensorManager? = null
    private var rotationSensor: Sensor? = null
    private var accelerometerSensor: Sensor? = null
    private var magneticSensor: Sensor? = null

    private var cachedMembers: List<TeamMapMemberAdapter.TeamMapMemberUi> = emptyList()

    private var baiduSelfMemberMarker: Marker? = null
    private var googleSelfMemberMarker: com.google.android.gms.maps.model.Marker? = null
    private var cachedLocalTrkPath: String? = null

    /**
     * Kept as a field so the same instance can be removed in onDestroy.
     */
    private val teamSportEndListener = TeamLocationReporter.StateListener { finish() }

    /**
     * Moves the existing self marker on whichever map is in use: Baidu inside mainland China,
     * Google elsewhere. Invalid coordinates are ignored.
     */
    private fun updateSelfMemberMarkerPosition(lat: Double, lng: Double) {
        if (!isValidLatLng(lat, lng)) return
        if (isInChinaMainland()) {
            baiduSelfMemberMarker?.let {
                it.position = toBaiduLatLng(lat, lng)
                return
            }
        } else {
            googleSelfMemberMarker?.let {
                it.position = toGoogleDisplayLatLng(lat, lng)
                return
            }
        }
        // No self marker drawn yet: rebuild the member markers.
        refreshMemberMarkers()
    }

    @Subscribe(tag = "weather_realtime_change")
    fun onWeatherRealtimeChanged(data: Any) {
        bindWeather()
    }

    @Subscribe(tag = "WEATHER_STATE_CHANGED")
    fun onWeatherStateChanged(b: Boolean) {
        // Weather is rebound only when the new state is true.
        if (b) bindWeather()
    }

    /**
     * Raw GPS coordinates must pass through the Baidu converter before they are placed on the
     * Baidu map.
     */
    private fun toBaiduLatLng(lat: Double, lng: Double): LatLng {
        return getBaiduGpsConverter().coord(LatLng(lat, lng)).convert()
    }

    /**
     * Renames only marks that already have a positive server id. A mark that isn't found gets
     * index -1, getOrNull yields null, the id becomes 0 and nothing is sent.
     */
    private fun uploadMarkNameToServer(data: LocationData.TKMLatLngData, markName: String) {
        val index = indexOfMark(data)
        val markerId = markServerIds.getOrNull(index) ?: 0L
        if (markerId <= 0L) return
        val identity = AppFeatureGate.userIdentity
        if (identity.isEmpty()) return
        val hashMap = hashMapOf(
            "identity" to identity,
            "markerId" to markerId.toString(),
            "name" to markName
        )

        val callback = object : ResultCallback<Any?>() {
            override fun handleError(error: String) {
                // The request can finish after the activity is closing, so no UI work is done
                // then.
                if (!isFinishing && !isDestroyed) {
                    ToastUtils.showShort(R.string.request_error)
                }
            }

            override fun handleResponse(response: Any?) {
                if (!isFinishing && !isDestroyed) {
                    fetchTeamMarkers()
                }
            }
        }

        // The loading popup is dismissed on both success and error.
        val loadingPopup = NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/marker/update")
        NetWorkUtils.printParam(baseUrl + "/sport/team/marker/update", hashMap)
        val url = baseUrl + "/sport/team/marker/update"
        // getParameterized returns an untyped TypeToken, so the cast to the generic response type
        // is unchecked.
        @Suppress("UNCHECKED_CAST")
        val responseType = TypeToken.getParameterized(Response::class.java, Any::class.java) as TypeToken<Response<Any?>>
        AndroidNetworking.post(url).addBodyParameter(hashMap).setTag(url).setPriority(Priority.HIGH).build()
            .getAsParsed(responseType, object : ParsedRequestListener<Response<Any?>> {
                override fun onResponse(response: Response<Any?>?) {
                    loadingPopup?.dismiss()
                    callback.handleResponse(response?.data)
                }

                override fun onError(anError: ANError) {
                    loadingPopup?.dismiss()
                    callback.handleError(anError.errorDetail.orEmpty())
                }
            })
    }

    /**
     * Uploads only marks whose slot in markServerIds is exactly 0, meaning not yet on the server.
     * It returns early without a team id, a user identity, the mark itself or a matching slot.
     */
    private fun uploadNewMarkToServer(data: LocationData.TKMLatLngData, markName: String?) {
        val teamId = detail?.teamId.orEmpty()
        if (teamId.isEmpty()) return
        val identity = AppFeatureGate.userIdentity
        if (identity.isEmpty()) return

        val index = indexOfMark(data)
        if (index < 0) return
        val markerId = markServerIds.getOrNull(index) ?: return
        if (markerId != 0L) return

        // The server receives converted coordinates as a (lat, lng) pair.
        val serverLatLng = toServerLatLng(data.latitude, data.longitude)
        val latitude = serverLatLng.first
        val longitude = serverLatLng.second

        val hashMap = hashMapOf(
            "identity" to identity,
            "teamId" to teamId,
            "name" to data.name,
            "type" to TeamMarker.serverTypeCodeOf(data.type),
            "lng" to longitude.toString(),
            "lat" to latitude.toString(),
            "address" to (markName ?: "")
        )

        val callback = object : ResultCallback<TeamMarker?>() {
            // Errors are ignored here, which leaves the slot at 0.
            override fun handleError(error: String) {
            }

            override fun handleResponse(response: TeamMarker?) {
                if (!isFinishing && !isDestroyed) {
                    // Looks the mark up again because the mark list may have changed while the
                    // request was in flight.
                    val currentIndex = indexOfMark(data)
                    if (currentIndex < 0) {
                        // The mark was removed locally meanwhile: drop the one just created on the server.
                        val serverId = response?.idAsLong?.takeIf { it > 0L }
                        if (serverId != null) {
                            deleteServerMarkerById(serverId)
                        }
                    } else {
                        // Guards against the id list being shorter than the mark list at this
                        // point.
                        if (currentIndex < markServerIds.size) {
                            // A null response stores 0, so the mark stays unsynced and a later
                            // upload can add it again.
                            markServerIds[currentIndex] = response?.idAsLong ?: 0L
                        }
                        fetchTeamMarkers()
                    }
                }
            }
        }

        val loadingPopup = NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/marker/add")
        NetWorkUtils.printParam(baseUrl + "/sport/team/marker/add", hashMap)
        val url = baseUrl + "/sport/team/marker/add"
        @Suppress("UNCHECKED_CAST")
        val responseType = TypeToken.getParameterized(Response::class.java, TeamMarker::class.java) as TypeToken<Response<TeamMarker?>>
        AndroidNetworking.post(url).addBodyParameter(hashMap).setTag(url).setPriority(Priority.HIGH).build()
            .getAsParsed(responseType, object : ParsedRequestListener<Response<TeamMarker?>> {
                override fun onResponse(response: Response<TeamMarker?>?) {
                    loadingPopup?.dismiss()
                    callback.handleResponse(response?.data)
                }

                override fun onError(anError: ANError) {
                    loadingPopup?.dismiss()
                    callback.handleError(anError.errorDetail.orEmpty())
                }
            })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK || data == null) return
        when (requestCode) {
            253 -> {
                // Missing extras default to 0.0 and are passed on unchanged.
                val lat = data.getDoubleExtra("MAP_POINT_LAT", 0.0)
                val lon = data.getDoubleExtra("MAP_POINT_LON", 0.0)
                showSearchLocation(lat, lon)
            }

            254 -> {
                val path = data.getStringExtra("path").orEmpty()
                val id = data.getIntExtra("id", 0)
                val item = resolveRouteItem(id, path) ?: MapFileItem(
                    id = id,
                    filePath = path,
                    localPath = path,
                    desc = File(path).name.substringBeforeLast('.').ifEmpty { path }
                )
                replaceRouteOnServer(item)
            }
        }
    }

    /**
     * Polling, sensors and jobs stop before the map objects are released. Map listeners are
     * cleared so no callback reaches a destroyed map.
     */
    override fun onDestroy() {
        isRequestingLocation = false
        stopPhoneLocation()
        EventBus.getInstance().unregister(this)
        TeamLocationReporter.removeStateListener(teamSportEndListener)
        stopMemberPolling()
        stopMarkerPolling()
        stopLiveSportListening()
        stopOrientationSensor()
        sensorManager = null
        rotationSensor = null
        accelerometerSensor = null
        magneticSensor = null
        memberMarkerJob?.cancel()
        memberMarkerJob = null
        selfHeadingJob?.cancel()
        selfHeadingJob = null
        liveTrackLoadJob?.cancel()
        liveTrackLoadJob = null
        stopLiveTrackListening()
        avatarBitmapCache.clear()
        membersPopup?.dismiss()
        membersPopup = null
        selectMapMarkPopup?.dismiss()
        selectMapMarkPopup = null
        editPopup?.dismiss()
        editPopup = null
        androidGeocoder = null
        baiduSearchMarker?.remove()
        baiduSearchMarker = null
        googleSearchMarker?.remove()
        googleSearchMarker = null
        clearMemberLocationMarkers()
        clearAllMapMarks()
        clearBaiduOverlays()
        clearGoogleOverlays()
        clearLiveTrackDisplay(false)
        if (isInChinaMainland()) {
            baiduMap?.setOnMapClickListener(null)
            baiduMap?.setOnMarkerClickListener(null)
            if (isBaiduReady) {
                // The Baidu view is destroyed only once it is ready. runCatching keeps an
                // exception here from skipping super.onDestroy.
                runCatching { binding.bMapView.onDestroy() }
            }
        } else {
            googleMap?.setOnMapClickListener(null)
            googleMap?.setOnMarkerClickListener(null)
            destroyGoogleMapIfCreated()
        }
        super.onDestroy()
    }

    /**
     * Polling and sensors run only while the screen is visible. onResume starts them again.
     */
    override fun onPause() {
        stopMemberPolling()
        stopMarkerPolling()
        stopLiveSportListening()
        stopOrientationSensor()
        if (isInChinaMainland()) {
            if (isBaiduReady) {
                runCatching { binding.bMapView.onPause() }
            }
        } else {
            pauseGoogleMapIfCreated()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // If the team ended while the screen was in the background, the activity closes before any
        // polling restarts.
        if (TeamLocationReporter.isEndedTeam(detail?.teamId)) {
            finish()
            return
        }
        startMemberPolling()
        startMarkerPolling()
        startLiveSportListening()
        startOrientationSensor()
        if (isInChinaMainland()) {
            if (isBaiduReady) {
                runCatching { binding.bMapView.onResume() }
            }
        } else {
            resumeGoogleMapIfCreated()
        }
    }

    /**
     * Only the Google map receives onStart and onStop. The Baidu view gets only pause, resume and
     * destroy.
     */
    override fun onStart() {
        super.onStart()
        if (isInChinaMainland()) return
        startGoogleMapIfCreated()
    }

    override fun onStop() {
        if (!isInChinaMainland()) {
            stopGoogleMapIfCreated()
        }
        super.onStop()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityTeamSportMapBinding {
        return ActivityTeamSportMapBinding.inflate(inflater)
    }

    override fun onViewCreated() {
        setStatusBar(R.color.statusBarColor_light)
        // If mArg3 is not a TeamDetailData, detail stays null.
        detail = (mArg3 as? TeamDetailData)?.let { mergeMapShareCode(it) }

        setupClicks()
        updateMarkModeUi()
        bindStats()
        bindWeather()
        requestWeather()
        EventBus.getInstance().register(this)

        showCurrentMap()

        val routePath = detail?.routeFile.orEmpty()
        // Only a local route file is resolved to its track file here. That path is cached before
        // the track loads.
        if (!isRemoteUrl(routePath)) {
            val file = File(routePath)
            val trkFile = resolveTrkFile(file)
            cachedLocalTrkPath = trkFile?.absolutePath
            loadRouteTrack()
        }

        // Seeds the list with the local user so the self marker can be drawn before the first
        // member poll returns.
        cachedMembers = listOf(buildLocalSelfMember())
        TeamLocationReporter.startSession(detail?.teamId.orEmpty())
        TeamLocationReporter.addStateListener(teamSportEndListener)
        startMemberPolling()
        startMarkerPolling()
        startLiveSportListening()
        startOrientationSensor()
        loadAndDrawLiveTrack()
        ensureSelfLocationForMarker()
    }

    companion object {
    }
}
