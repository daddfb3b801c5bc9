package com.telnevio.smartv3.ui.me.sport_live

import android.app.Activity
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
import com.baidu.mapapi.utils.CoordinateConverter
import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.maps.GoogleMap
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivitySportLiveMapBinding
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.me.sport_live.tools.SportLiveLocationReporter
import com.telnevio.smartv3.ui.me.sport_live.tools.SportLiveWatchGate
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapMemberAdapter.TeamMapMemberUi
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapPopup
import com.telnevio.smartwatch.model.LocationData
import com.telnevio.smartwatch.model.MapFileItem
import com.telnevio.smartwatch.pop.EditPopup
import com.telnevio.smartwatch.pop.SelectMapMarkPopup
import kotlinx.coroutines.Job
import java.io.File

class SportLiveMapActivity : BaseBindingActivity<ActivitySportLiveMapBinding>() {
    private var accelerometerSensor: Sensor? = null
    private var androidGeocoder: Geocoder? = null
    private var baiduMap: BaiduMap? = null
    private var baiduSearchMarker: Marker? = null
    private var cachedLocalTrkPath: String? = null
    private var detail: TeamDetailData? = null
    private var editPopup: EditPopup? = null
    private var googleMap: GoogleMap? = null
    private var googleSearchMarker: com.google.android.gms.maps.model.Marker? = null
    private var gpsSportEnabled: Boolean? = null
    private var isBaiduReady = false
    private var isRequestingLocation = false
    private var magneticSensor: Sensor? = null
    private var memberMarkerJob: Job? = null
    private var membersPopup: TeamMapPopup? = null
    private var rotationSensor: Sensor? = null
    private var selectMapMarkPopup: SelectMapMarkPopup? = null
    private var selfHeadingJob: Job? = null
    private var sensorManager: SensorManager? = null
    private var cachedMembers: List<TeamMapMemberUi> = emptyList()
    private val markServerIds: MutableList<Long> = ArrayList()
    private val avatarBitmapCache: MutableMap<String, Bitmap> = LinkedHashMap()
    private val teamSportEndListener: SportLiveLocationReporter.TeamSportEndListener

    private fun uploadMarkNameToServer(data: LocationData.TKMLatLngData, name: String) {
        val position = indexOfMark(data)
        // indexOfMark may return -1 or an index past the end of markServerIds, and getOrNull turns
        // both into null, which is then treated as id 0.
        val serverId = markServerIds.getOrNull(position) ?: 0L
        // An id of 0 or below means the mark has no server record yet, so there is nothing to
        // rename.
        if (serverId <= 0L) return
        val identity = AppFeatureGate.getUserIdentity()
        if (identity.isEmpty()) return
        val content = hashMapOf(
            "identity" to identity,
            "markerId" to serverId.toString(),
            "name" to name
        )
        val callback = object : ResultCallback<Any>() {
            override fun handleResponse(response: Any?) {
                // The response can arrive after the screen has closed, so the UI is touched only
                // while the activity is alive.
                if (!isFinishing && !isDestroyed) {
                    fetchTeamMarkers()
                }
            }

            override fun handleError(error: String) {
                if (!isFinishing && !isDestroyed) {
                    ToastUtils.showShort(R.string.request_error)
                }
            }
        }
        val loadingPopup = NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/marker/update")
        NetWorkUtils.printParam(baseUrl + "/sport/team/marker/update", content)
        val url = baseUrl + "/sport/team/marker/update"
        AndroidNetworking.post(url).addBodyParameter(content).setTag(url).setPriority(Priority.HIGH).build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, Any::class.java) as TypeToken<Response<Any>>,
                object : ParsedRequestListener<Response<Any>> {
                    override fun onResponse(response: Response<Any>?) {
                        // The loading popup is dismissed on both success and error, before the
                        // callback runs.
                        loadingPopup?.dismiss()
                        callback.handleResponse(response?.data)
                    }

                    override fun onError(anError: ANError?) {
                        loadingPopup?.dismiss()
                        callback.handleError(anError?.errorDetail.orEmpty())
                    }
                }
            )
    }

    private fun uploadNewMarkToServer(data: LocationData.TKMLatLngData, address: String?) {
        val teamId = detail?.teamId.orEmpty()
        if (teamId.isEmpty()) return
        val identity = AppFeatureGate.getUserIdentity()
        if (identity.isEmpty()) return
        val serverId = markServerIds.getOrNull(indexOfMark(data))
        // Continues only when the mark's slot exists and still holds 0, meaning it is not yet on
        // the server. A missing slot gives null, and a slot with an id gives that id, so both
        // return here.
        if (serverId != 0L) return
        val (serverLat, serverLng) = toServerLatLng(data.latitude, data.longitude)
        val content = hashMapOf(
            "identity" to identity,
            "teamId" to teamId,
            "name" to data.name,
            "type" to TeamMarker.toServerTypeCode(data.type),
            "lng" to serverLng.toString(),
            "lat" to serverLat.toString(),
            "address" to address.orEmpty()
        )
        val callback = object : ResultCallback<TeamMarker>() {
            override fun handleResponse(response: TeamMarker?) {
                // The activity may be gone by the time the server answers, and then the result is
                // dropped.
                if (isFinishing || isDestroyed) return
                val index = indexOfMark(data)
                if (index < 0) {
                    // The mark was removed locally before the server answered: drop the orphan on the server.
                    val createdId = response?.idAsLong
                    if (createdId != null && createdId > 0L) {
                        deleteServerMarkerById(createdId)
                    }
                    return
                }
                // The list may have shrunk while the request was in flight, so the write is
                // bounds-checked.
                if (index < markServerIds.size) {
                    // A response without an id stores 0, so the slot again counts as not uploaded.
                    markServerIds[index] = response?.idAsLong ?: 0L
                }
                fetchTeamMarkers()
            }

            // On failure the slot keeps 0, so a later call for the same mark can try the add
            // again.
            override fun handleError(error: String) = Unit
        }
        val loadingPopup = NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/marker/add")
        NetWorkUtils.printParam(baseUrl + "/sport/team/marker/add", content)
        val url = baseUrl + "/sport/team/marker/add"
        AndroidNetworking.post(url).addBodyParameter(content).setTag(url).setPriority(Priority.HIGH).build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, TeamMarker::class.java) as TypeToken<Response<TeamMarker>>,
                object : ParsedRequestListener<Response<TeamMarker>> {
                    override fun onResponse(response: Response<TeamMarker>?) {
                        loadingPopup?.dismiss()
                        callback.handleResponse(response?.data)
                    }

                    override fun onError(anError: ANError?) {
                        loadingPopup?.dismiss()
                        callback.handleError(anError?.errorDetail.orEmpty())
                    }
                }
            )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            253 -> {
                // A missing extra reads as 0.0.
                val latitude = data.getDoubleExtra("MAP_POINT_LAT", 0.0)
                val longitude = data.getDoubleExtra("MAP_POINT_LON", 0.0)
                showSearchLocation(latitude, longitude)
            }

            254 -> {
                val path = data.getStringExtra("path").orEmpty()
                val id = data.getIntExtra("id", 0)
                // If no known item matches, a local item is built from the path. For
                // "/x/route.gpx" the name is "route". For a name that is only an extension, such
                // as ".gpx", the name falls back to the full path.
                val routeItem = resolveRouteItem(id, path) ?: MapFileItem(
                    id,
                    path,
                    localPath = path,
                    name = File(path).name.substringBeforeLast('.').ifEmpty { path }
                )
                replaceRouteOnServer(routeItem)
            }
        }
    }

    @Subscribe(tag = "WEATHER_STATE_CHANGED")
    fun onWeatherStateChanged(show: Boolean) {
        if (show) {
            bindWeather()
        }
    }

    @Subscribe(tag = "weather_realtime_change")
    fun onWeatherRealtimeChanged(data: Any) {
        bindWeather()
    }

    override fun onStart() {
        super.onStart()
        // gpsSportEnabled counts as enabled while it is still null. Only an explicit false skips
        // the map lifecycle calls. The Google map is driven only outside mainland China.
        if (gpsSportEnabled != false && !isInChinaMainland()) {
            startGoogleMapIfCreated()
        }
    }

    override fun onResume() {
        super.onResume()
        // While the reporter treats this team as active, the screen closes before any polling or
        // sensors start.
        if (SportLiveLocationReporter.isActiveTeam(detail?.teamId)) {
            finish()
            return
        }
        startMemberPolling()
        startMarkerPolling()
        startLiveSportListening()
        startOrientationSensor()
        if (gpsSportEnabled != false) {
            if (isInChinaMainland()) {
                if (isBaiduReady) {
                    // The Baidu view is touched only after it is ready, and any exception it
                    // throws is swallowed.
                    runCatching { binding.bMapView.onResume() }
                }
            } else {
                resumeGoogleMapIfCreated()
            }
        }
        centerOnKnownDeviceLocationIfNeeded()
    }

    /**
     * Polling, listening and sensors stop before super.onPause. They are restarted in onResume.
     */
    override fun onPause() {
        stopMemberPolling()
        stopMarkerPolling()
        stopLiveSportListening()
        stopOrientationSensor()
        if (gpsSportEnabled != false) {
            if (isInChinaMainland()) {
                if (isBaiduReady) {
                    runCatching { binding.bMapView.onPause() }
                }
            } else {
                pauseGoogleMapIfCreated()
            }
        }
        super.onPause()
    }

    override fun onStop() {
        if (gpsSportEnabled != false && !isInChinaMainland()) {
            stopGoogleMapIfCreated()
        }
        super.onStop()
    }

    /**
     * Event and session listeners are removed first, so no callback runs while the state below is
     * being torn down.
     */
    override fun onDestroy() {
        isRequestingLocation = false
        stopPhoneLocation()
        EventBus.getDefault().unregister(this)
        SportLiveLocationReporter.removeSessionListener(teamSportEndListener)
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

        // Click listeners are detached before the map view is destroyed.
        if (isInChinaMainland()) {
            baiduMap?.setOnMapClickListener(null)
            baiduMap?.setOnMarkerClickListener(null)
            if (isBaiduReady) runCatching { binding.bMapView.onDestroy() }
        } else {
            googleMap?.setOnMapClickListener(null)
            googleMap?.setOnMarkerClickListener(null)
            destroyGoogleMapIfCreated()
        }
        super.onDestroy()
    }

    override fun onViewCreated() {
        setStatusBar(R.color.statusBarColor_light)
        // The detail comes from the "mArg3" extra that start() puts in the intent.
        detail = (mArg3 as? TeamDetailData)?.let { mergeLiveShareCode(it) }
        setupClicks()
        updateMarkModeUi()
        bindStats()
        bindWeather()
        requestWeather()
        EventBus.getDefault().register(this)
        showCurrentMap()
        val routeFile = detail?.routeFile ?: ""
        // A remote route is downloaded before it is shown. Any other value, including an empty
        // string, is treated as a local path.
        if (isRemoteUrl(routeFile)) {
            syncRouteFileForDisplay(routeFile, toFileSizeOrZero(detail?.routeSize))
        } else {
            cachedLocalTrkPath = resolveTrkFile(File(routeFile))?.absolutePath
            loadRouteTrack()
        }
        // Until the first member poll answers, the list holds only the local user.
        cachedMembers = listOf(buildLocalSelfMember())
        detail?.let { SportLiveWatchGate.updateWatchState(it, false) }
        SportLiveLocationReporter.setCurrentTeamId(detail?.teamId ?: "")
        SportLiveLocationReporter.addSessionListener(teamSportEndListener)
        startLiveSportListening()
        startOrientationSensor()
        if (gpsSportEnabled != false) {
            centerOnKnownDeviceLocationIfNeeded()
        }
    }

    /**
     * Converts GPS (WGS-84) coordinates into Baidu's map coordinate system before they are placed
     * on the Baidu map.
     */
    private fun toBaiduLatLng(latitude: Double, longitude: Double): LatLng =
        CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(LatLng(latitude, longitude)).convert()

    override fun inflateBinding(inflater: LayoutInflater): ActivitySportLiveMapBinding =
        ActivitySportLiveMapBinding.inflate(inflater)

    companion object {
        fun start(activity: Activity, detail: TeamDetailData) {
            activity.startActivity(Intent(activity, SportLiveMapActivity::class.java).putExtra("mArg3", detail))
        }
    }
}
