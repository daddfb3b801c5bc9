/*
 * Shows a live team-sport session on a map. The Baidu map is used when the LOCATION_WHERE
 * preference is true and the Google map otherwise, and coordinates are converted between GPS,
 * Baidu and display forms to match. Sport data arrives from the watch in three ways: BleConnector
 * callbacks, a SportLiveLocationReporter listener and an 8-second read loop. Each packet flows
 * through onTeamSportDataForUi, which updates the bottom stat slots, the own entry in
 * cachedMembers and the first camera centering. The route comes from a local or downloaded GPX
 * file and is drawn as a bordered polyline with start, end and per-kilometre markers; route marks
 * live in markDataList, and every add, remove and sync must keep it index-aligned with
 * markServerIds and the active map's marker list. onViewCreated loads the detail and route and
 * starts listening, onResume and onPause start and stop listening, sensors and the map view, and
 * onDestroy releases every overlay, popup and listener.
 */
package com.telnevio.smartv3.ui.me.sport_live

import kotlinx.coroutines.Dispatchers
import com.android.mltcode.paycertificationapi.SharedTeamCache
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Geocoder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.CoordinateTransform
import com.android.mltcode.paycertificationapi.EventBus
import com.android.mltcode.paycertificationapi.LocationPermissionHelper
import com.android.mltcode.paycertificationapi.MarkerBitmapRenderer
import com.android.mltcode.paycertificationapi.PhoneLocationClient
import com.android.mltcode.paycertificationapi.PhoneLocationClientFactory
import com.android.mltcode.paycertificationapi.PhoneLocationListener
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.RouteFileHelper
import com.android.mltcode.paycertificationapi.StringMatcher
import com.android.mltcode.paycertificationapi.Subscribe
import com.android.mltcode.paycertificationapi.TeamLocation
import com.android.mltcode.paycertificationapi.TeamMarker
import com.android.mltcode.paycertificationapi.TeamMember
import com.android.mltcode.paycertificationapi.TeamSportItem
import com.android.mltcode.paycertificationapi.TeamStatusResolver
import com.android.mltcode.paycertificationapi.UserNameFormatter
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Marker as BaiduMarker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.Polyline as BaiduPolyline
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLng as BaiduLatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.utils.CoordinateConverter
import com.baidu.mapapi.utils.DistanceUtil
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.LatLng as GoogleLatLng
import com.google.android.gms.maps.model.Marker as GoogleMarker
import com.google.android.gms.maps.model.Polyline as GooglePolyline
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.maps.android.SphericalUtil
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.base.extension.toBoolean
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivitySportLiveMapBinding
import com.telnevio.smartv3.location.CustomLocation
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.me.sport_live.tools.SportLiveLocationReporter
import com.telnevio.smartv3.ui.me.sport_live.tools.SportLiveWatchGate
import com.telnevio.smartv3.ui.me.team_sports.TeamRouteTrajectoryActivity
import com.telnevio.smartv3.ui.me.team_sports.TeamSportMapSearchActivity
import com.telnevio.smartv3.ui.me.team_sports.TeamSportRouteSyncHelper
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapMemberAdapter
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapMemberAdapter.TeamMapMemberUi
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapPopup
import com.telnevio.smartv3.util.isLocationServiceEnabled
import com.telnevio.smartwatch.biz.ProductManager
import com.telnevio.smartwatch.model.CurrentWeather
import com.telnevio.smartwatch.model.CustomLatLng
import com.telnevio.smartwatch.model.LastLocation
import com.telnevio.smartwatch.model.LocationData
import com.telnevio.smartwatch.model.LocationData.TKMLatLngData
import com.telnevio.smartwatch.model.MapFileItem
import com.telnevio.smartwatch.model.QCYAppUser
import com.telnevio.smartwatch.model.WeatherData
import com.telnevio.smartwatch.network.QCYWeatherManager
import com.telnevio.smartwatch.pop.CustomMapMarker
import com.telnevio.smartwatch.pop.EditPopup
import com.telnevio.smartwatch.pop.SelectMapMarkPopup
import com.telnevio.smartwatch.utils.BytesLimitTextWatcher
import com.telnevio.smartwatch.utils.CacheLatLngAddressesUtils
import com.telnevio.smartwatch.utils.FilenameInputFilter
import com.telnevio.smartwatch.utils.MyPreference
import com.telnevio.smartwatch.utils.centigradeToFahrenheit
import com.telnevio.smartwatch.utils.formatTimeYMD2
import com.telnevio.smartwatch.utils.getLocalRouteItem
import com.telnevio.smartwatch.utils.getZoom
import com.telnevio.smartwatch.utils.speedToFloat
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleSportLiveCode
import com.valrevia.smable3.entity.BleSportLiveData
import com.valrevia.smable3.entity.BleTeamSportData
import java.io.File
import java.util.ArrayList
import java.util.IdentityHashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Extends BaseBindingActivity with ActivitySportLiveMapBinding, which inflateBinding supplies, and
 * uses onViewCreated as its setup entry point. Launcher.start opens it with a TeamDetailData
 * extra. Several field groups must stay in step: markDataList, markServerIds and the active map's
 * mark markers share indexes, and routePoints, baiduPoints and googlePoints are rebuilt together
 * by loadRouteTrack.
 */
class SportLiveMapActivity : BaseBindingActivity<ActivitySportLiveMapBinding>() {

    /**
     * Holds the request codes, the reference coordinate used to detect an unmoved camera, the
     * preference key that picks the map, and the start helper other screens call.
     */
    companion object Launcher {
        /**
         * Request code for TeamSportMapSearchActivity; onActivityResult reads the MAP_POINT_LAT
         * and MAP_POINT_LON extras for it and passes them to showSearchLocation.
         */
        private const val REQUEST_CODE_SEARCH = 253
        /**
         * Request code whose result onActivityResult reads as a route path and id, turns into a
         * MapFileItem and hands to replaceRouteOnServer.
         */
        private const val REQUEST_CODE_ROUTE = 254
        private const val SEARCH_ZOOM = 16f
        private const val MEMBER_POLL_INTERVAL_MS = 8_000L
        private const val TEAM_SPORT_READ_INTERVAL_MS = 8_000L
        private const val MARKER_POLL_INTERVAL_MS = 5_000L
        private const val MARKER_INTERVAL_KM = 1.0
        /** 标记点吸附距离 */
        private const val MARKER_POINT_ADSORPTION = 100.0

        /** 路线轨迹描边颜色（白色轮廓） */
        private const val TRACK_BORDER_COLOR = Color.WHITE

        /**
         * Puts detail under the "mArg3" extra. onViewCreated reads it back through mArg3 and
         * merges the cached share code before any other code uses it.
         */
        fun start(activity: Activity, detail: TeamDetailData) {
            activity.startActivity(Intent(activity, SportLiveMapActivity::class.java).apply {
                putExtra("mArg3", detail)
            })
        }
        /**
         * Reference coordinate for isNearBaiduDefault: a point within 0.15 degrees of both values
         * counts as near it. shouldRecenterAwayFromBaiduDefault uses that test to decide whether
         * the camera still has to be moved onto the device position.
         */
        private const val BAIDU_DEFAULT_LAT = 39.915
        private const val BAIDU_DEFAULT_LNG = 116.404
        /**
         * Key of the default-preference flag that isInChinaMainland reads on every call; true
         * selects the Baidu map view and Baidu coordinate conversion, false the Google map view.
         */
        private const val PREF_LOCATION_WHERE = "LOCATION_WHERE"
        /**
         * 0xfe is 254, the same value as REQUEST_CODE_ROUTE, so the result of the route picker
         * started by replaceRoute is handled in that branch of onActivityResult.
         */
        private const val REQ_REPLACE_ROUTE = 0xfe
    }

    /**
     * Current team detail. Methods replace it with copies instead of mutating it, so a local
     * reference taken at the start of a method keeps the old values while the field moves on.
     */
    private var detail: TeamDetailData? = null
    /**
     * Last sport data after attachDeviceLocation has filled in a position. Once it is set,
     * bindStats shows live values instead of placeholders.
     */
    private var latestTeamSportData: BleTeamSportData? = null
    private var phoneLocationClient: PhoneLocationClient? = null
    /**
     * Set by applyDeviceLocationToSelf once a watch position passes isAcceptableDeviceLatLng, and
     * never cleared in this class. From then on, applyPhoneLocationToSelf and onPhoneLocation
     * ignore phone fixes.
     */
    private var selfUsesDeviceLocation = false
    /**
     * True when the last server member list held a non-zero position for the current user.
     * patchSelfFromLocalCache then keeps that position and updates only the heading;
     * buildLocalSelfMember resets the flag to false.
     */
    private var selfServerLocationValid = false
    /** 是否拿到过有效设备定位 */
    private var hasReceivedValidDeviceGps = false
    /** 地图是否已经居中到设备位置 */
    private var hasCenteredOnDeviceLocation = false

    /**
     * Obtained lazily by startOrientationSensor and nulled in onDestroy together with the sensor
     * references.
     */
    private var sensorManager: SensorManager? = null
    private var rotationSensor: Sensor? = null
    private var accelerometerSensor: Sensor? = null
    private var magneticSensor: Sensor? = null
    private var hasAccelerometer = false
    private var hasMagnetometer = false
    /**
     * Guards registration so that onViewCreated followed by onResume does not register the
     * listener twice; stopOrientationSensor clears it.
     */
    private var sensorRegistered = false
    /** 本地方向角度 */
    private var phoneHeadingDegrees: Float? = null
    /**
     * Render job for the own marker icon. updateSelfHeadingIcon cancels the previous job so that
     * only the newest heading reaches the marker.
     */
    private var selfHeadingJob: Job? = null
    /** 上次刷新方向的时间 */
    private var lastHeadingRefreshMs = 0L
    /** 上次刷新时的方向角度 */
    private var lastHeadingRefreshDegrees = -1f

    /**
     * Buffers reused by every sensor event so that the orientation math allocates nothing per
     * reading; only sensorListener and updateHeadingFromAccelMagnet touch them.
     */
    private val rotationMatrixR = FloatArray(9)
    private val orientationValues = FloatArray(3)
    private val accelerometerReading = FloatArray(3)
    private val magnetometerReading = FloatArray(3)

    /**
     * initBaiduMap and initGoogleMap are each called only on the branch that isInChinaMainland
     * selects, so normally only one of baiduMap and googleMap is non-null.
     */
    private var baiduMap: BaiduMap? = null
    private var googleMap: GoogleMap? = null
    /**
     * The two ready flags mean the map object can take overlays. isGoogleMapCreated only means
     * MapView.onCreate has run, which happens before getMapAsync delivers the map.
     */
    private var isBaiduReady = false
    private var isGoogleReady = false
    private var isGoogleMapCreated = false
    private var isSatellite = false
    /**
     * Created on first use by ensureAndroidGeocoder and dropped in onDestroy. Lookups through it
     * run on Dispatchers.Default in resolveAddressAsync.
     */
    private var androidGeocoder: Geocoder? = null
    /**
     * Loop started by startLiveSportListening that asks the watch for sport data every 8 seconds;
     * stopLiveSportListening cancels it.
     */
    private var teamSportReadJob: Job? = null
    private var memberPollJob: Job? = null
    /**
     * Member rows shown on the map. Each update assigns a new list instead of mutating the old
     * one, so a coroutine that captured an earlier list keeps a consistent snapshot.
     */
    private var cachedMembers: List<TeamMapMemberAdapter.TeamMapMemberUi> = emptyList()
    /**
     * Set when refreshMemberMarkers is called while a render is running. The running loop then
     * renders once more with the latest members instead of a second job being started.
     */
    private var memberMarkerDirty = false
    private var memberMarkerJob: Job? = null
    private var markerPollJob: Job? = null
    private var isMarkerRequesting = false
    /**
     * Keeps fetchTeamMembers to one detail request at a time; both callbacks clear it before any
     * other check, so a failed request does not block later ones.
     */
    private var isMemberRequesting = false
    private var teamSportCallbackAdded = false
    /** 最近一次收到的服务器标记点列表 */
    private var cachedServerMarkers: List<TeamMarker> = emptyList()
    /**
     * Server id of each markDataList entry at the same index. 0 marks a point not yet uploaded; a
     * positive value is the server's marker id.
     */
    private val markServerIds = mutableListOf<Long>()

    /**
     * Route track in the coordinates read from the route file. baiduPoints and googlePoints hold
     * the same points converted for whichever map is active.
     */
    private val routePoints = arrayListOf<CustomLatLng>()
    private val baiduPoints = arrayListOf<BaiduLatLng>()
    private val googlePoints = arrayListOf<GoogleLatLng>()

    /**
     * Per-kilometre label markers on the Baidu track, rebuilt on each track draw.
     */
    private val baiduDistanceMarkers = mutableListOf<BaiduMarker>()
    private val baiduMemberMarkers = mutableListOf<BaiduMarker>()
    /** 标记点 Marker */
    private val baiduMarkMarkers = mutableListOf<BaiduMarker>()
    /** 自己当前位置的 Marker */
    private var baiduSelfMemberMarker: BaiduMarker? = null
    /**
     * Own-position marker on each map. updateSelfHeadingIcon swaps its icon without rebuilding
     * every member marker, and clearMemberLocationMarkers nulls both references.
     */
    private var googleSelfMemberMarker: GoogleMarker? = null
    /**
     * A concurrent map with no eviction, so every cached avatar stays in memory while the
     * activity lives.
     */
    private val avatarBitmapCache: MutableMap<String, Bitmap> = ConcurrentHashMap()

    /**
     * Start and end markers of the drawn Google track; clearGoogleOverlays removes and nulls them
     * before each redraw.
     */
    private var googleStart: GoogleMarker? = null
    private var googleEnd: GoogleMarker? = null
    private var baiduStart: BaiduMarker? = null
    private var baiduEnd: BaiduMarker? = null

    private val googleDistanceMarkers = mutableListOf<GoogleMarker>()
    private val googleMemberMarkers = mutableListOf<GoogleMarker>()
    /**
     * Like the Baidu mark list, holds one overlay per markDataList entry at the same index. The
     * marker click listeners map a tapped marker back to its data through indexOf on this list.
     */
    private val googleMarkMarkers = mutableListOf<GoogleMarker>()
    /**
     * At most one search-result marker per map; showSearchLocation removes the previous one before
     * adding the next.
     */
    private var googleSearchMarker: GoogleMarker? = null
    private var baiduSearchMarker: BaiduMarker? = null

    /**
     * Each map draws a wider white border polyline under the coloured track. Both references are
     * kept so that a redraw can remove them.
     */
    private var googleLineBorder: GooglePolyline? = null
    private var googleLine: GooglePolyline? = null
    private var baiduLineBorder: BaiduPolyline? = null
    private var baiduLine: BaiduPolyline? = null

    /**
     * Track width produced by the dp extension. Baidu overlays truncate it with toInt while Google
     * takes the float; lineBorderWidth is larger so that the white border shows on both sides of
     * the line.
     */
    private val lineWidth by lazy {
        1.2f.dp
    }
    private val lineBorderWidth by lazy {
        1.5f.dp
    }

    /**
     * Map taps add route marks only while this is true; the ivMyLocation button flips it through
     * toggleMarkMode.
     */
    private var isMarkModeEnabled = false
    /**
     * Route marks in display coordinates of the active map. Adding, removing and replacing marks
     * keeps this list index-aligned with markServerIds and that map's mark marker list.
     */
    private val markDataList = mutableListOf<TKMLatLngData>()
    /**
     * Created once by showSelectMapMarkPopup and then reused. Its dismiss handler commits the mark
     * being edited.
     */
    private var selectMapMarkPopup: SelectMapMarkPopup? = null
    /**
     * Null until a GPS mode is known. Checks compare with == false or != false, so an unknown mode
     * behaves like GPS enabled.
     */
    private var gpsSportEnabled: Boolean? = null

    /**
     * True while a phone location request is outstanding. requestCurrentLocation ignores new calls
     * while it is set, and callbacks that arrive after it is cleared are dropped.
     */
    private var isRequestingLocation = false
    /**
     * When true, location failures end without a toast; requestCurrentLocation sets it from the
     * negated userInitiated argument.
     */
    private var silentLocationRequest = false

    /**
     * Keyed by object identity, like indexOfMark, so an entry can still be found after the mark's
     * name, type or coordinates have been changed in place.
     */
    private val markAddressMap = IdentityHashMap<TKMLatLngData, String>()
    private var editPopup: EditPopup? = null
    /** 正在编辑的标记 */
    private var editingMark: TKMLatLngData? = null
    /** 打开编辑弹窗时的名称快照 */
    private var editingMarkNameSnapshot: String = ""
    /** 编辑弹窗关闭后是否提交 */
    private var commitAfterEditDismiss = false
    /**
     * Checked by several updates so that member changes reach an open list; showSelectMapMarkPopup
     * dismisses it before opening the mark popup.
     */
    private var membersPopup: TeamMapPopup? = null
    /** 当前是否在下载轨迹文件 */
    private var isRouteDownloading = false
    /** 上次轮询记录的文件大小 */
    private var lastPolledFileSize: Long? = null
    /** 上次轮询记录的 routeFile */
    private var lastPolledRouteFile: String? = null
    /**
     * URL being downloaded. Together with isRouteDownloading it prevents a second download of the
     * same URL, and it is cleared when the download succeeds for the shown route or fails.
     */
    private var pendingDownloadUrl: String? = null
    /**
     * Path of the GPX file to draw; resolveRoutePoints and resolveRouteMarks try it before the
     * paths stored in detail.
     */
    private var cachedLocalTrkPath: String? = null
    /**
     * Set when a recenter was requested but could not be done. The next usable device position in
     * maybeCenterOnFirstDeviceLocation moves the camera and clears it.
     */
    private var pendingForceRecenter = false

    /**
     * Receives watch sport packets from BleConnector. startLiveSportListening registers it,
     * stopLiveSportListening removes it, and teamSportCallbackAdded prevents a double
     * registration. Both handlers ignore packets once the activity is finishing or destroyed.
     */
    private val teamSportCallback = object : BleHandleCallback {

        override fun onSportLiveCodeUpdate(sportLiveCode: BleSportLiveCode) {
            if (!isFinishing && !isDestroyed) {
                SportLiveLocationReporter.updateSportState(sportLiveCode.mState)
            }
        }

        // Converts a full live-data packet into the BleTeamSportData shape used by the rest of the
        // screen, after passing its state and GPS flag on.
        override fun onSportLiveDataUpdate(sportLiveData: BleSportLiveData) {
            if (!isFinishing && !isDestroyed) {
                val reporter = SportLiveLocationReporter
                reporter.updateSportState(sportLiveData.mState)
                // Called for every packet, so the map is shown or hidden as soon as the watch's
                // GPS flag changes; applyGpsMapMode keeps the unchanged case cheap.
                applyGpsMapMode(sportLiveData.mIsGps == 1)
                val lastData = reporter.latestTeamSportData
                // Falls back to the last team sport distance when the device reports none.
                val distance = if (sportLiveData.mDistance > 0) {
                    sportLiveData.mDistance
                } else {
                    lastData?.mDistance ?: 0
                }
                // Coordinates are zeroed when the packet has no valid fix, so attachDeviceLocation
                // sees (0, 0) as unacceptable and substitutes the best known device position. The
                // constructor takes longitude before latitude.
                onTeamSportDataForUi(
                    BleTeamSportData(
                        distance,
                        sportLiveData.mPace,
                        sportLiveData.mHeartRate,
                        if (sportLiveData.hasValidGpsLocation()) sportLiveData.mLongitude else 0f,
                        if (sportLiveData.hasValidGpsLocation()) sportLiveData.mLatitude else 0f
                    )
                )
            }
        }
    }

    /**
     * Receives team sport data relayed by SportLiveLocationReporter; it is added in
     * startLiveSportListening and removed in stopLiveSportListening. When the reporter's
     * gpsEnabled is known, it switches the map mode before the data is shown.
     */
    private val reporterDataListener = SportLiveLocationReporter.TeamSportListener { data ->
        if (!isFinishing && !isDestroyed) {
            SportLiveLocationReporter.gpsEnabled?.let { applyGpsMapMode(it) }
            onTeamSportDataForUi(data)
        }
    }

    /**
     * Closes the screen when the reporter's session ends; registered in onViewCreated and removed
     * in onDestroy.
     */
    private val teamSportEndListener = SportLiveLocationReporter.SessionListener {
        finish()
    }

    /**
     * Turns sensor events into a phone heading. startOrientationSensor registers either the
     * rotation vector sensor alone or the accelerometer and magnetometer together, never both
     * setups.
     */
    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            when (event.sensor.type) {
                Sensor.TYPE_ACCELEROMETER -> {
                    // The readings are copied because the framework may reuse the event's values
                    // array. Both readings must have arrived before updateHeadingFromAccelMagnet
                    // computes anything.
                    System.arraycopy(event.values, 0, accelerometerReading, 0, accelerometerReading.size)
                    hasAccelerometer = true
                    updateHeadingFromAccelMagnet()
                }

                Sensor.TYPE_MAGNETIC_FIELD -> {
                    System.arraycopy(event.values, 0, magnetometerReading, 0, magnetometerReading.size)
                    hasMagnetometer = true
                    updateHeadingFromAccelMagnet()
                }

                Sensor.TYPE_ROTATION_VECTOR -> {
                    // The rotation vector gives the orientation directly, so no accelerometer or
                    // magnetometer readings are needed on this path.
                    SensorManager.getRotationMatrixFromVector(rotationMatrixR, event.values)
                    SensorManager.getOrientation(rotationMatrixR, orientationValues)
                    // Azimuth normalised to [0, 360)
                    val heading = (Math.toDegrees(orientationValues[0].toDouble()).toFloat() + 360f) % 360f
                    // Example: an azimuth of -π/2 rad gives -90 + 360 = 270 degrees, and +π/2
                    // gives 450 % 360 = 90.
                    onPhoneHeadingChanged(heading)
                }
            }
        }

        // Accuracy changes are ignored; headings are used as they arrive.
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
    }

    /**
     * Adds one numbered label at each full kilometre of routePoints, numbered 1, 2, 3 in order. A
     * single renderer draws every label bitmap.
     */
    private fun addBaiduDistanceMarkers(map: BaiduMap) {
        val distanceMarkerPoints = getDistanceMarkerPoints(routePoints)
        if (distanceMarkerPoints.isNotEmpty()) {
            val renderer = MarkerBitmapRenderer(this, R.layout.map_distance_marker_layout)
            distanceMarkerPoints.forEachIndexed { index, point ->
                val latLng = toBaiduLatLng(point)
                // addOverlay returns the generic overlay type, so the result is cast to Marker
                // before it is kept for removal.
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

    /**
     * Adds a user mark at a tapped Baidu point, snapped onto the route when a segment lies within
     * 100 m. It opens the mark popup at once with an empty address and fills the address in when
     * reverse geocoding returns. Nothing happens outside mark mode or before the map exists.
     */
    private fun addBaiduMarkAt(point: LatLng) {
        if (!isMarkModeEnabled) return
        // Snap the tapped point onto the route when possible
        val snapped = getNearestPointOnBaiduLine(point) ?: point
        // Names count existing marks: with two marks already present, the new one gets the
        // abh_map_point text followed by 3. Type 255 is the only type that the popup lets the user
        // rename.
        val name = getString(R.string.abh_map_point) + (markDataList.size + 1)
        val data = LocationData.TKMLatLngData(snapped.latitude, snapped.longitude, 255, name)
        val baiduMap = baiduMap ?: return
        val marker = baiduMap.addOverlay(
            MarkerOptions()
                .position(snapped)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(LocationData.getMarkerIconByType(data.type)))
                .zIndex(11)
        ) as? Marker ?: return
        // The three lists are appended together so that they stay index-aligned; server id 0 means
        // the mark has not been uploaded yet.
        markDataList.add(data)
        markServerIds.add(0L)
        baiduMarkMarkers.add(marker)
        showSelectMapMarkPopup(data, "")
        // The popup is refreshed only if it is still showing this same mark object, because the
        // user may have moved on to another mark before the address arrived.
        resolveAddressAsync(snapped.latitude, snapped.longitude) { address ->
            markAddressMap[data] = address
            val popup = selectMapMarkPopup
            if (popup != null && popup.isShowing && editingMark === data) {
                showSelectMapMarkPopup(data, address)
            }
        }
    }

    /**
     * Places a member's rendered bitmap with its bottom centre on the position. zIndex 12 keeps
     * members above route marks at 11 and the track overlays below them.
     */
    private fun addBaiduMemberMarker(member: TeamMapMemberAdapter.TeamMapMemberUi, bitmap: Bitmap) {
        val baiduMap = baiduMap ?: return
        val latLng = toBaiduMemberLatLng(member)
        val marker = baiduMap.addOverlay(
            MarkerOptions()
                .position(latLng)
                .anchor(0.5f, 1.0f)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .zIndex(12)
        ) as? Marker ?: return
        baiduMemberMarkers.add(marker)
        if (member.isSelfFlag) {
            baiduSelfMemberMarker = marker
        }
    }

    /**
     * Google counterpart of addBaiduDistanceMarkers, converting each point with
     * toGoogleDisplayLatLng; addMarker can return null, and such markers are skipped.
     */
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
                if (marker != null) {
                    googleDistanceMarkers.add(marker)
                }
            }
        }
    }

    /**
     * Google counterpart of addBaiduMarkAt; the tapped point is already in display coordinates,
     * and toServerLatLng converts it back when the mark is uploaded.
     */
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
        // Appended only after addMarker succeeded, so the three lists stay index-aligned.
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

    /**
     * Google counterpart of addBaiduMemberMarker, positioned through toGoogleDisplayLatLng rather
     * than the GPS-to-Baidu converter.
     */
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

    /**
     * Adds a mark received from the server. Its coordinates are converted to display form and its
     * name is filled in when empty, and it is recorded with its server id.
     */
    private fun addServerMarkToMap(mark: TeamMarker) {
        val (latitude, longitude) = toDisplayLatLng(mark.latitude, mark.longitude)
        val type = mark.serverTypeCode
        val markName = mark.nameOrEmpty
        // An unnamed server mark is named by position: with four local marks it becomes the
        // abh_map_point text followed by 5.
        val name = if (markName.isEmpty()) getString(R.string.abh_map_point) + (markDataList.size + 1) else markName
        val data = LocationData.TKMLatLngData(latitude, longitude, type, name)
        markDataList.add(data)
        markServerIds.add(mark.idAsLong)
        if (mark.addressOrEmpty.isNotEmpty()) {
            markAddressMap[data] = mark.addressOrEmpty
        }
        appendMarkOverlay(data)
    }

    /**
     * Draws one mark on whichever map is active; the data is already in display coordinates, so no
     * conversion happens here.
     */
    private fun appendMarkOverlay(data: LocationData.TKMLatLngData) {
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

    /**
     * Resets every piece of route state after the team route has been deleted or when there is no
     * team id: polling markers, the cached file, the detail's route fields, overlays and marks.
     */
    private fun applyClearedRouteLocally() {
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
        // Overlays and marks are cleared after detail has been reset, so a redraw triggered later
        // finds no route to draw.
        clearRouteOverlays()
        clearAllMapMarks()
        fetchTeamMarkers()
        bindStats()
        showMembersPopup(cachedMembers, 1)
    }

    /**
     * Writes a watch position into the own member. It returns false when GPS mode is off or the
     * position fails isAcceptableDeviceLatLng, so that onTeamSportDataForUi can fall back to the
     * cached location. It returns true when the position was usable, even if nothing changed.
     */
    private fun applyDeviceLocationToSelf(data: BleTeamSportData): Boolean {
        var changed = false
        if (gpsSportEnabled == false) {
            return false
        }
        val latitude = data.mLatitude.toDouble()
        val longitude = data.mLongitude.toDouble()
        if (!isAcceptableDeviceLatLng(latitude, longitude)) {
            return false
        }
        selfUsesDeviceLocation = true
        // When an own entry exists, it is rebuilt only if position or heading differ, so repeated
        // packets at the same spot do not re-render the member bitmaps.
        if (cachedMembers.any { it.isSelfFlag }) {
            cachedMembers = cachedMembers.map { member ->
                if (member.isSelfFlag) {
                    // A phone heading, when present, overrides the heading already stored on the
                    // member.
                    val heading = phoneHeadingDegrees ?: member.headingDegreesValue
                    if (member.latitudeValue != latitude || member.longitude != longitude
                        || member.headingDegreesValue != heading
                    ) {
                        changed = true
                        // The positional copy keeps the first nine constructor values and sets
                        // position and heading; a change to TeamMapMemberUi's constructor order
                        // would shift which fields are kept.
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
            // Without an own entry, cachedMembers becomes a one-element list holding only the
            // locally built own member at the watch position.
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
        // Markers are rebuilt only when something changed; the return value still reports a usable
        // position.
        if (changed) {
            refreshMemberMarkers()
        }
        return true
    }

    /**
     * Shows or hides the map for the watch's GPS mode and initialises the active map the first
     * time GPS mode is enabled. A repeated value only refreshes visibility and resumes the Baidu
     * view.
     */
    private fun applyGpsMapMode(enabled: Boolean) {
        if (gpsSportEnabled == enabled) {
            bindGpsMapVisibility(enabled)
            if (enabled) {
                resumeBaiduMapAfterVisible()
            }
        } else {
            // The new value is stored before the visibility change, so code reached from
            // initBaiduMap or initGoogleMap already sees the new mode.
            gpsSportEnabled = enabled
            bindGpsMapVisibility(enabled)
            if (enabled) {
                if (isInChinaMainland()) {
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

    /** 将从手机拿到的经纬度设置到 "self" 成员上。 */
    private fun applyPhoneLocationToSelf(latitude: Double, longitude: Double, isCurrentGps: Boolean) {
        // Watch positions take precedence: once one has been applied, phone fixes never move the
        // own member.
        if (selfUsesDeviceLocation) return
        // When isCurrentGps is true the coordinates first go through
        // CoordinateTransform.transform; otherwise they are used as given.
        val (lat, lng) = if (isCurrentGps) {
            CoordinateTransform.transform(latitude, longitude)
        } else {
            latitude to longitude
        }

        // A (0, 0) result is discarded before any member is touched.
        if (!isValidLatLng(lat, lng)) return
        val old = cachedMembers
        var changed = false
        val next = ArrayList<TeamMapMemberUi>(old.size)
        for (m in old) {
            if (m.isSelfFlag) {
                if (m.latitude != lat || m.longitude != lng) {
                    changed = true
                    next.add(m.copy(latitude = lat, longitude = lng))
                } else {
                    next.add(m)
                }
            } else {
                next.add(m)
            }
        }
        cachedMembers = next
        // Markers are also rebuilt when no own marker exists yet, so the first valid fix produces
        // one even if the stored coordinates already matched.
        if (changed || (baiduSelfMemberMarker == null && googleSelfMemberMarker == null)) {
            refreshMemberMarkers()
        }
    }

    /**
     * Applies a newly chosen route to local state: it rebuilds detail and sets the polling markers
     * and cached file so that the next server poll sees the same file. It then redraws stats and
     * the track. replacedInTeam carries the server result when the route was replaced for a team.
     */
    private fun applyReplacedRouteLocally(
        item: MapFileItem,
        replacedInTeam: TeamSportRouteSyncHelper.ReplaceResult? = null,
    ) {
        // Preview path order: replacedInTeam.localPreviewAlt, then item.imgPath, then
        // item.urlImgPath, then replacedInTeam.previewUrlAlt, then empty.
        val localRoutePreview = (replacedInTeam?.localPreviewAlt
            ?: item.imgPath.ifEmpty { item.urlImgPath })
            .ifEmpty { replacedInTeam?.previewUrlAlt ?: "" }
        val timeText = if (item.time != 0L) {
            formatTimeYMD2().format(item.time)
        } else {
            "--"
        }
        // With no item name, the preview file's name without its extension is used: a preview at
        // /routes/morning.png gives "morning"; a preview with no usable name falls back to the
        // full path.
        val displayName = item.name.ifEmpty {
            File(localRoutePreview).name.substringBeforeLast('.').ifEmpty { localRoutePreview }
        }
        val oldDetail = detail
        // With a server result, the server's detail is taken and overlaid with the local route
        // values and the old status, leader, owner and user fields. Without one, only the route
        // fields of the old detail change. Without an old detail, detail becomes null.
        detail = when {
            replacedInTeam != null && replacedInTeam.serverItem != null -> {
                replacedInTeam.serverItem.toTeamDetailData()
                    .copy(
                        // 用本地路线预览，不使用服务端旧预览图
                        routeId = item.id,
                        routePreviewPath = localRoutePreview,
                        routeFile = item.filePath.ifEmpty { replacedInTeam.fileUrlAlt },
                        routeSize = item.fileAllSize.ifEmpty { replacedInTeam.serverItem.fileAllSize.orEmpty() },
                        routeTime = timeText,
                        distance = item.distance.takeIf { it > 0.0 } ?: replacedInTeam.serverItem.distance,
                        status = oldDetail?.status ?: 0,
                        isLeader = oldDetail?.isLeader ?: replacedInTeam.serverItem.isLeader,
                        ownerId = oldDetail?.ownerId?.takeIf { it.isNotEmpty() }
                            ?: replacedInTeam.serverItem.ownerId.orEmpty(),
                        currUserId = oldDetail?.currUserId?.takeIf { it.isNotEmpty() }
                            ?: replacedInTeam.serverItem.currUserId.orEmpty(),
                    )
                    .preserveShareCodeFrom(oldDetail)
            }
            oldDetail != null -> {
                oldDetail.copy(
                    routeId = item.id,
                    routeName = displayName,
                    routePreviewPath = localRoutePreview,
                    routeFile = item.filePath.ifEmpty { replacedInTeam?.fileUrlAlt ?: "" },
                    routeSize = item.fileAllSize,
                    distance = item.distance,
                    routeTime = timeText,
                )
            }
            else -> null
        }
        // Recording the server's file path and size here makes the next applyTeamDetailFromServer
        // see no change, so it neither downloads again nor redraws what was just loaded.
        lastPolledRouteFile = replacedInTeam?.serverItemAlt?.routeInfoValue?.routeFile
            ?: replacedInTeam?.fileUrlAlt?.takeIf { it.isNotEmpty() }
                    ?: this.lastPolledRouteFile
        // Size order: the server's file size, then the length of the GPX file found for
        // item.filePath, then the previous value.
        lastPolledFileSize = replacedInTeam?.serverItemAlt?.routeInfoValue?.fileSize
            ?: item.filePath.takeIf { it.isNotEmpty() }
                ?.let { resolveTrkFile(File(it))?.length() }
                    ?: this.lastPolledFileSize
        // loadRouteTrack reads cachedLocalTrkPath first, so it is updated before the redraw; when
        // no GPX file is found, the old path is kept.
        cachedLocalTrkPath = resolveTrkFile(File(item.filePath))?.absolutePath ?: cachedLocalTrkPath

        bindStats()
        loadRouteTrack()
        // 成员弹窗正在显示时，用新的详情刷新
        membersPopup?.takeIf { it.isShowing }?.let { popup ->
            detail?.let { popup.updateMembers(it, cachedMembers, isCurrentUserLeader()) }
        }
    }

    /**
     * Merges a polled team detail into local state. When the server reports no route file size,
     * all route state is cleared. Otherwise detail is rebuilt, and the route file is synced only
     * when its path or size changed or no track is loaded. A null item is ignored.
     */
    private fun applyTeamDetailFromServer(mergedItem: TeamSportItem?) {
        if (mergedItem == null) return
        val oldDetail = detail
        val mergedRouteFileSize = mergedItem.routeInfoValue?.fileSize
        val mergedRouteFilePath = mergedItem.routeInfoValue?.routeFile.orEmpty()
        // If the formatted time is "--" or null, the old routeTime is used, then "--".
        val localRouteTime = mergedItem.formatRouteTime()
            ?.takeIf { it != "--" }
            ?: oldDetail?.routeTime
            ?: "--"
        // A server item whose routeInfoValue is missing, or has a file size of 0 or less, takes
        // this no-route branch.
        if (mergedRouteFileSize == null || mergedRouteFileSize <= 0L) {
            // Records whether any route was present before the reset, from any of four signs, so
            // that overlays and marks are cleared only when there was something to clear.
            val hadRoute = (lastPolledFileSize ?: 0L) > 0L ||
                oldDetail?.hasRoute() == true ||
                !cachedLocalTrkPath.isNullOrEmpty() ||
                routePoints.isNotEmpty()
            lastPolledRouteFile = null
            lastPolledFileSize = null
            cachedLocalTrkPath = null
            pendingDownloadUrl = null
            // Route fields are blanked. Owner and current user fall back to the old detail when
            // the server sends empty values, and leadership comes from TeamStatusResolver with the
            // old flag as fallback.
            detail = mergedItem.toTeamDetailData().copy(
                routeId = 0,
                routeName = "",
                routePreviewPath = "",
                routeFile = "",
                routeSize = "",
                distance = 0.0,
                routeTime = "--",
                routeClimb = "",
                 ownerId = mergedItem.ownerId.takeIf { it.isNotEmpty() } ?: oldDetail?.ownerId.orEmpty(),
                isLeader = TeamStatusResolver.resolveUserStatus(
                    isLeader = mergedItem.isLeader,
                    members = mergedItem.members,
                    currUserId = mergedItem.currUserId.takeIf { it.isNotEmpty() } ?: oldDetail?.currUserId.orEmpty(),
                    fallbackFlag = oldDetail?.isLeader ?: 0,
                ),
                currUserId = mergedItem.currUserId.takeIf { it.isNotEmpty() } ?: oldDetail?.currUserId.orEmpty(),
            ).preserveShareCodeFrom(oldDetail)
            bindStats()
            if (hadRoute) {
                clearRouteOverlays()
                clearAllMapMarks()
                fetchTeamMarkers()
            }
            return
        }

        // Same owner, user and leadership merging as the no-route branch. routeId is kept from the
        // old detail, and routeTime uses the fallback computed above.
        val baseDetail = mergedItem.toTeamDetailData().copy(
            ownerId = mergedItem.ownerId.takeIf { it.isNotEmpty() } ?: oldDetail?.ownerId.orEmpty(),
            isLeader = TeamStatusResolver.resolveUserStatus(
                    isLeader = mergedItem.isLeader,
                    members = mergedItem.members,
                    currUserId = mergedItem.currUserId.takeIf { it.isNotEmpty() } ?: oldDetail?.currUserId.orEmpty(),
                    fallbackFlag = oldDetail?.isLeader ?: 0,
            ),
            currUserId = mergedItem.currUserId.takeIf { it.isNotEmpty() } ?: oldDetail?.currUserId.orEmpty(),
            routeId = oldDetail?.routeId ?: 0,
            routeTime = localRouteTime,
        ).preserveShareCodeFrom(oldDetail)
        // Example: with the same path and a size of 20480 recorded, and points already loaded, a
        // poll reporting 20480 again gives false and the track is left alone; a size of 20992
        // would resync.
        val shouldRefresh = mergedRouteFilePath != lastPolledRouteFile ||
            mergedRouteFileSize != lastPolledFileSize ||
            routePoints.isEmpty()
        detail = baseDetail
        bindStats()
        if (shouldRefresh) {
            // The new path is recorded before syncing, because the download callback discards its
            // result unless lastPolledRouteFile still equals the downloaded URL.
            lastPolledRouteFile = mergedRouteFilePath
            lastPolledFileSize = mergedRouteFileSize
            syncRouteFileForDisplay(mergedRouteFilePath, mergedRouteFileSize)
        }
    }

    private fun attachDeviceLocation(data: BleTeamSportData): BleTeamSportData {
        // A device position that passes the check is kept as it is. Otherwise the one from
        // currentDeviceLatLng is used, where first is latitude and second is longitude. With no
        // position either way, the data comes back unchanged.
        if (isAcceptableDeviceLatLng(data.mLatitude.toDouble(), data.mLongitude.toDouble())) return data
        val loc = currentDeviceLatLng() ?: return data
        // Named arguments put each value in the right field. The substitute is narrowed to Float,
        // as the packet stores it.
        return data.copy(mLongitude = loc.second.toFloat(), mLatitude = loc.first.toFloat())
    }

    /**
     * Only one map view is visible at a time, chosen by isInChinaMainland. The no-GPS background
     * replaces both maps and the map tools when GPS is off, while back and share stay visible in
     * every mode.
     */
    private fun bindGpsMapVisibility(show: Boolean) {
        binding.ivNoGpsBg.isVisible = !show
        if (show) {
            if (isInChinaMainland()) {
                binding.bMapView.visibility = View.VISIBLE
                binding.gMapView.visibility = View.GONE
            } else {
                binding.bMapView.visibility = View.GONE
                binding.gMapView.visibility = View.VISIBLE
            }
            binding.ivSearch.visibility = View.VISIBLE
            binding.ivMapType.visibility = View.VISIBLE
            binding.llLocateTools.visibility = View.VISIBLE
        } else {
            binding.bMapView.visibility = View.GONE
            binding.gMapView.visibility = View.GONE
            binding.ivSearch.visibility = View.GONE
            binding.ivMapType.visibility = View.GONE
            binding.llLocateTools.visibility = View.GONE
        }
        binding.ivBack.visibility = View.VISIBLE
        binding.ivShare.visibility = View.VISIBLE
    }

    /**
     * Binds the four bottom slots from live data. The sport type comes from detail, then the
     * reporter's latest live data, then 0.
     */
    private fun bindLiveSportStats(data: BleTeamSportData) {
        val sportMode = detail?.sportMode
            ?: SportLiveLocationReporter.latestSportLiveData?.mSportType
            ?: 0
        SportLiveSlotBinder.bindSlots(
            context = this,
            sportType = sportMode,
            slots = bottomStatSlots(),
            liveData = SportLiveLocationReporter.latestSportLiveData,
            teamData = data,
        )
    }

    /**
     * Live values are shown once any team data has arrived; before that, placeholders are bound
     * for the same sport type.
     */
    private fun bindStats() {
        val team = latestTeamSportData
        if (team != null) {
            bindLiveSportStats(team)
            return
        }
        val sportMode = detail?.sportMode
            ?: SportLiveLocationReporter.latestSportLiveData?.mSportType
            ?: 0
        SportLiveSlotBinder.bindPlaceholders(bottomStatSlots(), sportMode)
    }

    /**
     * Deletes the team route on the server and clears it locally only after the server confirms;
     * an error leaves the route shown. A team without an id is cleared locally at once.
     */
    private fun clearRoute() {
        if (!isCurrentUserLeader()) return

        val detail = detail ?: return
        val teamId = detail.teamId
        if (teamId.isEmpty()) {
            applyClearedRouteLocally()
            return
        }

        val map = hashMapOf(
            "identity" to AppFeatureGate.getUserIdentity(),
            "teamId" to teamId,
        )

        val callBack = object :  ResultCallback<Any> {

            override fun handleResponse(data: Any) {

                // The callback can arrive after the screen closed, so local state is touched only
                // while the activity is alive.
                if (isDestroyed || isFinishing) return

                applyClearedRouteLocally()

            }

            override fun handleError(message: String) {
            }
        }

        NetWorkUtils.post<Any>(
            this, binding.root, "/sport/team/route/delete", map, callBack
        )

    }

    /**
     * Removes every mark from both maps and empties the parallel lists. Resetting
     * cachedServerMarkers means the next syncMarkersFromServer does not skip as "unchanged" and
     * re-adds the server marks.
     */
    private fun clearAllMapMarks() {
        baiduMarkMarkers.forEach { it.remove() }
        baiduMarkMarkers.clear()
        googleMarkMarkers.forEach { it.remove() }
        googleMarkMarkers.clear()
        markDataList.clear()
        markServerIds.clear()
        markAddressMap.clear()
        cachedServerMarkers = emptyList()
    }

    /**
     * Clears the point lists before the overlays, so a draw that runs afterwards finds fewer than
     * two points and draws nothing.
     */
    private fun clearRouteOverlays() {
        routePoints.clear()
        baiduPoints.clear()
        googlePoints.clear()
        clearBaiduOverlays()
        clearGoogleOverlays()
    }

    /**
     * References are nulled after removal so that the next clear does not remove the same overlays
     * again.
     */
    private fun clearBaiduOverlays() {
        baiduLine?.remove()
        baiduLineBorder?.remove()
        baiduStart?.remove()
        baiduEnd?.remove()
        baiduDistanceMarkers.forEach { it.remove() }
        baiduLine = null
        baiduLineBorder = null
        baiduStart = null
        baiduEnd = null
        baiduDistanceMarkers.clear()
    }

    private fun clearGoogleOverlays() {
        googleLine?.remove()
        googleLineBorder?.remove()
        googleStart?.remove()
        googleEnd?.remove()
        googleDistanceMarkers.forEach { it.remove() }
        googleLine = null
        googleLineBorder = null
        googleStart = null
        googleEnd = null
        googleDistanceMarkers.clear()
    }

    /**
     * Removes every member marker on both maps and forgets both own-marker references, so
     * updateSelfHeadingIcon stops until new markers exist.
     */
    private fun clearMemberLocationMarkers() {
        baiduMemberMarkers.forEach { it.remove() }
        baiduMemberMarkers.clear()
        baiduSelfMemberMarker = null
        googleMemberMarkers.forEach { it.remove() }
        googleMemberMarkers.clear()
        googleSelfMemberMarker = null
    }

    /** 用已知的设备坐标生成一份运动数据，写入自己的位置并尝试首次居中。 */
    private fun centerOnKnownDeviceLocationIfNeeded() {
        // GPS mode off means no map is shown, so nothing is centred.
        if (gpsSportEnabled == false) return
        val latLng = currentDeviceLatLng() ?: return
        val sportData = latestTeamSportData
        // BleTeamSportData takes longitude before latitude, so the pair's second value, the
        // longitude, goes fourth and its first value fifth. Distance, pace and heart rate are
        // copied from the last packet, or 0.
        val data = BleTeamSportData(
            sportData?.mDistance ?: 0,
            sportData?.mPace ?: 0,
            sportData?.mBpm ?: 0,
            latLng.second.toFloat(),
            latLng.first.toFloat(),
        )
        // The own member is updated first, so that the marker exists before the camera moves to
        // it.
        applyDeviceLocationToSelf(data)
        maybeCenterOnFirstDeviceLocation(data)
    }

    /**
     * Commits the mark currently being edited, comparing against the name it had when editing
     * began.
     */
    private fun commitEditingMark() {
        val mark = editingMark ?: return
        val nameSnapshot = editingMarkNameSnapshot
        // editingMark is cleared before committing, so a dismiss callback triggered afterwards
        // finds nothing to commit twice.
        editingMark = null
        commitMarkIfNeeded(mark, nameSnapshot)
    }

    /** 未上传的标记整体上传；已上传的标记仅在名称变化时更新名称。 */
    private fun commitMarkIfNeeded(mark: TKMLatLngData?, nameSnapshot: String) {
        // Marks no longer in markDataList, for example deleted ones, are not uploaded.
        if (mark == null) return
        val index = indexOfMark(mark)
        if (index < 0) return
        val serverId = markServerIds.getOrNull(index)
        // A missing or 0 server id means the mark has never been uploaded, so it is sent whole,
        // with the address resolved for it, or empty.
        if ((serverId ?: 0L) <= 0L) {
            uploadNewMarkToServer(mark, markAddressMap[mark] ?: "")
            return
        }
        // For uploaded marks only a rename is sent; a type change alone sends nothing here.
        if (mark.name != nameSnapshot) {
            uploadMarkNameToServer(mark, mark.name)
        }
    }

    /**
     * 1e-6 degrees is about 0.11 m of latitude, so this matches coordinates that survived a round
     * of conversion or rounding.
     */
    private fun coordNear(a: Double, b: Double): Boolean = abs(a - b) < 1e-6

    /**
     * Shows the cached weather from user preferences. The temperature and wind units come from the
     * stored user's unit, and every field shows "--" when there is no current weather or its
     * temperature is empty.
     */
    private fun bindWeather() {
        val weatherData = MyPreference.user.getString(WeatherData::class.java.name)
        val weater = Gson().fromJson<WeatherData>(weatherData, WeatherData::class.java)
        val weatherNow = weater?.nowWeather
        // The icon falls back to the weather type for an empty code, so the icon view never keeps
        // stale content.
        if (weatherNow == null || weatherNow.temp.isEmpty()) {
            binding.ivWeatherIcon .setImageResource(QCYWeatherManager.getWeatherType("").drawable)
            binding.tvWeatherTemp.text = "--"
            binding.tvWeatherHumidity.text = "--"
            binding.tvWeatherWind.text = "--"
            return
        }
        val sp = MyPreference.user
        val qcyAppUser = Gson().fromJson<QCYAppUser>(
            sp.getString(QCYAppUser::class.java.name),
            QCYAppUser::class.java,
        )?: QCYAppUser()
        val unit = qcyAppUser.unit

        // The hourly icon for the current hour is preferred over the general one; see
        // resolveWeatherIconCode.
        val iconType = resolveWeatherIconCode(weatherNow)
        binding.ivWeatherIcon.setImageResource(QCYWeatherManager.getWeatherType(iconType).drawable)
        binding.tvWeatherTemp.text = formatTemperature(weatherNow.temp, unit)
        binding.tvWeatherHumidity.text =
            if (weatherNow.humidity.isNotEmpty()) "${weatherNow.humidity}%" else "--"
        binding.tvWeatherWind.text = formatWind(weatherNow.windDir, weatherNow.windSpeed, unit)
    }

    // ========================= 底部统计槽 =========================

    private fun bottomStatSlots(): List<SportLiveSlotBinder.Slot> = listOf(
        SportLiveSlotBinder.Slot(binding.llStat1, binding.tvStat1, binding.tvStat1Label),
        SportLiveSlotBinder.Slot(binding.llStat2, binding.tvStat2, binding.tvStat2Label),
        SportLiveSlotBinder.Slot(binding.llStat3, binding.tvStat3, binding.tvStat3Label),
        SportLiveSlotBinder.Slot(binding.llStat4, binding.tvStat4, binding.tvStat4Label),
    )

    // ========================= Team sport =========================

    private fun buildLocalSelfMember(): TeamMapMemberAdapter.TeamMapMemberUi {
        // Falls back to QCYAppUser.getQcyUser when reading the stored user throws or yields null.
        val self = runCatching {
            MyPreference.user.run {
                Gson().fromJson(getString(QCYAppUser::class.java.name), QCYAppUser::class.java)
            } ?: QCYAppUser()
        }.getOrNull() ?: QCYAppUser.getQcyUser()
        val location = SportLiveLocationReporter.lastKnownLocation()
        // This row does not come from the server, so the own server position is marked invalid;
        // patchSelfFromLocalCache then may move it with cached positions.
        selfServerLocationValid = false
        val latLng = resolveSelfDisplayLatLng(null, null, location)
        // The position comes only from the reporter's cached location; without one it is (0, 0),
        // which refreshMemberMarkers filters out. Distance shows only for a positive watch
        // distance: 3200 gives "3.2 km".
        return TeamMapMemberAdapter.TeamMapMemberUi(
            userId = UserNameFormatter.format(detail?.currUserId),
            displayName = getString(R.string.team_sports_me),
            avatar = self.avatar,
            isLeader = isCurrentUserLeader(),
            isSelf = true,
            presence = TeamMapMemberAdapter.Presence.NORMAL,
            distanceText = formatDeviceDistanceKm(latestTeamSportData?.mDistance?.takeIf { it > 0 }?.toDouble()),
            latitude = latLng?.first ?: 0.0,
            longitude = latLng?.second ?: 0.0,
            heading = phoneHeadingDegrees ?: location?.takeIf { it.isValid }?.heading,
            selected = false,
        )
    }

    /**
     * Renders a member's map marker: a circular avatar, loaded once and cached, drawn into an
     * inflated layout with the name. For the own member a heading arrow is added. Returns null if
     * any step fails, and callers then skip that member.
     */
    private suspend fun createMemberMarkerBitmap(
        member: TeamMapMemberAdapter.TeamMapMemberUi
    ): Bitmap? {
        val w = SizeUtils.dp2px(40f)
        // Example: an empty avatar URL for user id 42 gives the key "default_42", so each member
        // without an avatar gets its own cached default bitmap.
        val avatarCacheKey = member.avatarUrl.ifEmpty { "default_${member.userId}" }
        val avatarResource: Bitmap? = avatarBitmapCache[avatarCacheKey]
            ?: withContext(Dispatchers.Default) { runCatching {
                val requestManager = Glide.with(applicationContext)
                    .asBitmap()
                    .circleCrop()
                    .override(w, w)

                val requestBuilder: RequestBuilder<Bitmap> = if (member.avatarUrl.isNotEmpty()) {
                    requestManager.load(member.avatarUrl)
                } else {
                    requestManager.load(R.drawable.abh_pic_avatar_default)
                }

                // submit(w, w).get() blocks the worker until the bitmap is ready, and only
                // successful loads are cached.
                requestBuilder.submit(w, w).get().also {
                    avatarBitmapCache[avatarCacheKey] = it
                }
            }.getOrNull() }
        val finalAvatar: Bitmap? = avatarResource
        // Inflating and drawing views belongs on the main thread; Main.immediate runs at once when
        // the caller is already there.
        return withContext(Dispatchers.Main.immediate) {
            runCatching {
                // 创建默认底图
                val inflater = layoutInflater
                // Inflated without a parent, so the view is measured and laid out by hand below.
                val view = inflater.inflate(R.layout.layout_team_member_map_marker, null, false)
                val avatarView = view.findViewById<ImageView>(R.id.iv_member_avatar)
                val nameView = view.findViewById<TextView>(R.id.tv_member_name)
                val headingView = view.findViewById<ImageView>(R.id.iv_member_heading)
                nameView.text = member.displayNameValue.ifEmpty { getString(R.string.team_sports_member) }
                if (finalAvatar != null) {
                    avatarView.setImageBitmap(finalAvatar)
                } else {
                    avatarView.setImageResource(R.drawable.abh_pic_avatar_default)
                }
                // The layout's own heading view stays hidden; the arrow is drawn straight onto the
                // bitmap, rotated.
                headingView.visibility = View.GONE

                // 测量布局高宽为底图宽高
                val measuredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                // UNSPECIFIED on both axes lets the layout take its natural size, which then sets
                // the bitmap size.
                view.measure(measuredWidth, measuredWidth)
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                // coerceAtLeast(1) keeps Bitmap.createBitmap from throwing when the layout
                // measures to zero.
                val bitmap = Bitmap.createBitmap(
                    view.measuredWidth.coerceAtLeast(1),
                    view.measuredHeight.coerceAtLeast(1),
                    Bitmap.Config.ARGB_8888
                )
                view.draw(Canvas(bitmap))

                // 自己的标记额外绘制朝向箭头
                if (member.isSelfFlag) {
                    // Heading order: the member's own value, then the phone heading, then 0, which
                    // points the arrow straight up.
                    val heading = member.headingDegreesValue ?: phoneHeadingDegrees ?: 0f
                    drawSelfHeadingArrow(bitmap, heading)
                }

                bitmap
            }.getOrNull()
        }
    }

    /**
     * Returns the best known watch position as latitude to longitude. It tries the reporter's
     * latest live data with a valid fix, then the reporter's cached location if valid, then the
     * last packet here if acceptable, and returns null when none exists.
     */
    private fun currentDeviceLatLng(): Pair<Double, Double>? {
        val fromSportLive = SportLiveLocationReporter.latestSportLiveData
            ?.takeIf { it.hasValidGpsLocation() }
            ?.let { it.mLatitude.toDouble() to it.mLongitude.toDouble() }
        if (fromSportLive != null) return fromSportLive

        val fromCache = SportLiveLocationReporter.lastKnownLocation()
            ?.takeIf { it.isValid }
            ?.let { it.latitude to it.longitude }
        if (fromCache != null) return fromCache

        // The last packet is checked again because its fields may still hold zeroed coordinates.
        val lastBle = latestTeamSportData?.let { bleData ->
            val latitude = bleData.mLatitude.toDouble()
            val longitude = bleData.mLongitude.toDouble()
            if (isAcceptableDeviceLatLng(latitude, longitude)) latitude to longitude else null
        }
        return lastBle
    }

    /**
     * 删除服务端浮标，成功后才从地图移除对应浮标；没有服务端 id 时直接本地移除。
     */
    private fun deleteMapMark(data: LocationData.TKMLatLngData) {
        // Removes a mark. A mark with a server id is removed locally only after the server
        // confirms the deletion.
        val idx = indexOfMark(data)
        if (idx < 0) return

        val serverMarkerId = markServerIds.getOrNull(idx) ?: 0L
        // Marks never uploaded, or a missing identity, need no server call and are removed locally
        // at once.
        if (serverMarkerId <= 0L || AppFeatureGate.userIdentity.isEmpty()) {
            removeMapMarkAt(idx)
            return
        }
        // 删除成功再从地图移除，失败只提示，保持本地与服务端一致
        val params = hashMapOf(
            "identity" to AppFeatureGate.userIdentity,
            "markerId" to serverMarkerId.toString()
        )
        NetWorkUtils.post<Any>("/sport/team/marker/delete", params, object : ResultCallback<Any> {
            override fun handleError(error: String) {
                if (isFinishing || isDestroyed) return
                ToastUtils.showShort(R.string.request_error)
            }

            // removeMapMark looks the index up again, because marks may have been added or removed
            // while the request was running.
            override fun handleResponse(response: Any) {
                if (isFinishing || isDestroyed) return
                removeMapMark(data)
            }
        })
    }

    /**
     * 对应 `/sport/team/marker/delete`：静默删除，不影响当前本地 Marker 列表。
     */
    private fun deleteServerMarkerById(markerId: Long) {
        // Deletes a server marker without touching local lists or showing feedback;
        // uploadNewMarkToServer uses it for marks deleted locally before their upload answered.
        if (markerId <= 0L) return
        if (AppFeatureGate.userIdentity.isEmpty()) return
        val params = hashMapOf(
            "identity" to AppFeatureGate.userIdentity,
            "markerId" to markerId.toString()
        )
        NetWorkUtils.post<Any>("/sport/team/marker/delete", params, object : ResultCallback<Any> {
            override fun handleError(error: String) {
                // 后台静默删除失败不影响用户当前操作
            }

            override fun handleResponse(response: Any) {
                // no-op
            }
        })
    }

    /**
     * MapView.onDestroy is called only after onCreate; the flags and map reference are then reset
     * so that a later initGoogleMap would start from scratch.
     */
    private fun destroyGoogleMapIfCreated() {
        if (!isGoogleMapCreated) return
        runCatching { binding.gMapView.onDestroy() }
        isGoogleMapCreated = false
        isGoogleReady = false
        googleMap = null
    }

    /**
     * Downloads a remote route file into cacheDir/sport_live_route and draws it. A non-empty
     * cached copy of the right size is reused, and a second request for a URL already downloading
     * is ignored.
     */
    private fun downloadRouteThenDisplay(url: String, expectedSize: Long) {
        val routeDir = File(cacheDir, "sport_live_route").apply { mkdirs() }
        // The file name is the URL's last segment without its query: a URL ending in
        // /track.gpx?v=2 gives track.gpx. With no segment, an expected size of 20480 gives
        // route_20480.gpx.
        val fileName = url.substringAfterLast('/').substringBefore('?').ifEmpty {
            "route_${expectedSize}.gpx"
        }
        val target = File(routeDir, fileName)

        // An expected size of 0 or less accepts any non-empty cached file; otherwise the length
        // must match exactly, and a mismatch forces a new download.
        if (target.exists() && target.length() > 0 && (expectedSize <= 0 || target.length() == expectedSize)) {
            cachedLocalTrkPath = target.absolutePath
            loadRouteTrack()
            return
        }

        // The same URL already in flight is not requested again; a different URL starts its own
        // download.
        if (isRouteDownloading && pendingDownloadUrl == url) {
            return
        }
        isRouteDownloading = true
        pendingDownloadUrl = url

        // A stale or partial file is deleted so that the download writes a fresh copy.
        if (target.exists()) {
            target.delete()
        }

        NetWorkUtils.download(url, routeDir.absolutePath, fileName, object : HttpProgressCallback<String?>() {
            override fun handleResponse(result: String?) {

                // The flag is cleared before the lifecycle check, so that a future call can
                // download again even if this screen closed.
                isRouteDownloading = false
                if (isFinishing || isDestroyed) return
                // 轨迹已被覆盖为新路径，丢弃旧下载结果
                if (lastPolledRouteFile != url) {
                    return
                }
                pendingDownloadUrl = null
                // The path reported by the download wins; otherwise the expected target path is
                // used.
                cachedLocalTrkPath = if (!result.isNullOrEmpty()) result else target.absolutePath
                loadRouteTrack()
            }

            override fun handleProgress(progress: Int) {
            }

            // On failure only the in-flight state is cleared; the route stays as it was and
            // nothing is retried here.
            override fun handleError(error: String) {
                isRouteDownloading = false
                if (pendingDownloadUrl == url) {
                    pendingDownloadUrl = null
                }
            }
        })
    }

    private fun drawBaiduTrackIfReady() {

        val map = baiduMap
        if (map == null || !isBaiduReady) {
            return
        }
        if (baiduPoints.size < 2) {
            return
        }
        // Old overlays are removed first, so that repeated draws never stack duplicate lines or
        // markers.
        clearBaiduOverlays()
        baiduLineBorder = map.addOverlay(
            PolylineOptions()
                .width(lineBorderWidth.toInt())
                .color(Color.WHITE)
                .zIndex(7)
                .points(baiduPoints)
        ) as Polyline
        baiduLine = map.addOverlay(
            PolylineOptions()
                .width(lineWidth.toInt())
                .color(ContextCompat.getColor(this, R.color.map_track_color))
                .zIndex(8)
                .points(baiduPoints)
        ) as Polyline
        baiduStart = map.addOverlay(
            MarkerOptions()
                .position(baiduPoints.first())
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_sport_map_start))
                .zIndex(10)
        ) as Marker
        baiduEnd = map.addOverlay(
            MarkerOptions()
                .position(baiduPoints.last())
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_sport_map_end))
                .zIndex(10)
        ) as Marker

        addBaiduDistanceMarkers(map)
        refreshMemberMarkers()
        fitBaiduBounds(map)

    }

    /**
     * Google counterpart of drawBaiduTrackIfReady, with the same z order and the same two-point
     * minimum.
     */
    private fun drawGoogleTrackIfReady() {

        val map = googleMap
        if (map == null || !isGoogleReady) {
            return
        }
        if (googlePoints.size < 2) {
            return
        }
        clearGoogleOverlays()
        googleLineBorder = map.addPolyline(
            com.google.android.gms.maps.model.PolylineOptions()
                .addAll(googlePoints)
                .width(lineBorderWidth)
                .color(Color.WHITE)
                .zIndex(7f)
        )
        googleLine = map.addPolyline(
            com.google.android.gms.maps.model.PolylineOptions()
                .addAll(googlePoints)
                .width(lineWidth)
                .color(ContextCompat.getColor(this, R.color.map_track_color))
                .zIndex(8f)
        )
        googleStart = map.addMarker(
            com.google.android.gms.maps.model.MarkerOptions()
                .position(googlePoints.first())
                .anchor(0.5f, 0.5f)
                .zIndex(10f)
                .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.icon_sport_map_start))
        )
        googleEnd = map.addMarker(
            com.google.android.gms.maps.model.MarkerOptions()
                .position(googlePoints.last())
                .anchor(0.5f, 0.5f)
                .zIndex(10f)
                .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.icon_sport_map_end))
        )

        addGoogleDistanceMarkers(map)
        refreshMemberMarkers()
        fitGoogleBounds(map)

    }

    /**
     * 在标注 Bitmap 上绘制朝向箭头。
     */
    private fun drawSelfHeadingArrow(bitmap: Bitmap, headingDegrees: Float) {
        // Draws the heading arrow onto the marker bitmap by rotating the canvas; a missing
        // drawable leaves the bitmap without an arrow.
        val arrow: Drawable = ContextCompat.getDrawable(this, R.drawable.ic_team_member_heading) ?: return
        val scale = resources.displayMetrics.density
        val arrowWidth = (14f * scale).toInt().coerceAtLeast(1)
        val arrowHeight = (12f * scale).toInt().coerceAtLeast(1)
        val cx = bitmap.width / 2f
        // The rotation pivot sits at the horizontal centre, 32 dp below the top, and the arrow is
        // drawn at the top edge. With density 2 that is an arrow of 28 by 24 px turning around a
        // point 64 px down.
        val cy = 64f * scale / 2f
        val canvas = Canvas(bitmap)
        canvas.save()
        // save and restore confine the rotation to the arrow, leaving the canvas unrotated for any
        // later drawing.
        canvas.rotate(headingDegrees, cx, cy)
        val arrowLeft = (cx - arrowWidth / 2f).toInt()
        arrow.setBounds(arrowLeft, 0, arrowLeft + arrowWidth, arrowHeight)
        arrow.draw(canvas)
        canvas.restore()
    }

    /** 按 GPS 能力确保当前地图已 resume */
    private fun ensureActiveMapResumed() {
        // Resumes only the map view that is in use, and only after it has been set up: Google
        // after onCreate, Baidu after initBaiduMap.
        if (gpsSportEnabled == false) return
        if (!isInChinaMainland()) {
            resumeGoogleMapIfCreated()
            return
        }
        if (isBaiduReady) {
            runCatching { binding.bMapView.onResume() }
        }
    }

    /** 初始化本机 Android Geocoder */
    private fun ensureAndroidGeocoder() {
        // One Geocoder in the default locale is shared by every lookup until onDestroy drops it.
        if (androidGeocoder == null) {
            androidGeocoder = Geocoder(this, Locale.getDefault())
        }
    }

    private fun ensureSelfLocationForMarker() {
        centerOnKnownDeviceLocationIfNeeded()
    }

    /** 本机 Geocoder 反地理编码，失败时返回空串 */
    private fun fetchAndroidAddress(latitude: Double, longitude: Double): String = try {
        // Geocoder.getFromLocation blocks, so callers run this off the main thread. Exceptions and
        // missing results give an empty string, which resolveAddressAsync does not cache.
        androidGeocoder?.getFromLocation(latitude, longitude, 1)
            ?.firstOrNull()
            ?.getAddressLine(0)
            .orEmpty()
    } catch (e: Exception) {
        ""
    }

    private fun fetchTeamMarkers() {

    }

    /** 拉取团队详情与成员列表，showPopup 为 true 时展示成员弹窗 */
    private fun fetchTeamMembers(showPopup: Boolean) {

        // Requests the team detail and member list. A missing team id or a request already in
        // flight skips the call, showing the cached members instead when a popup was asked for.
        val teamId = detail?.teamId.orEmpty()
        if (teamId.isEmpty()) {
            if (showPopup) showMembersPopup(cachedMembers)
            return
        }
        if (isMemberRequesting) {
            if (showPopup) showMembersPopup(cachedMembers)
            return
        }
        isMemberRequesting = true
        val params = hashMapOf(
            "identity" to AppFeatureGate.getUserIdentity(),
            "teamId" to teamId
        )
        NetWorkUtils.post(
            "/sport/team/detail",
            params,
            object : ResultCallback<TeamSportItem> {
                override fun handleResponse(result: TeamSportItem?) {
                    isMemberRequesting = false
                    if (isFinishing || isDestroyed) return
                    applyTeamDetailFromServer(result)
                    // An empty member list from the server is replaced by the locally built own
                    // member, so the map always has at least the user.
                    val uis = mapMembersUi(result?.members ?: emptyList()).ifEmpty { listOf(buildLocalSelfMember()) }
                    cachedMembers = uis
                    // With an acceptable own position, markers are rebuilt; otherwise the known
                    // watch position is applied and may centre the camera.
                    val selfHasCoord = cachedMembers.find { it.isSelfFlag }?.let {
                        isAcceptableDeviceLatLng(it.latitudeValue, it.longitude)
                    } == true
                    if (selfHasCoord) {
                        refreshMemberMarkers()
                    } else {
                        centerOnKnownDeviceLocationIfNeeded()
                    }
                    // An open popup is updated in place, and the showPopup request is not acted on
                    // in that case.
                    if (membersPopup?.isShowing == true) {
                        detail?.let { membersPopup?.updateDetail(it, cachedMembers, isCurrentUserLeader()) }
                        return
                    }
                    if (showPopup) showMembersPopup(cachedMembers)
                }

                override fun handleError(error: String) {
                    isMemberRequesting = false
                    if (isFinishing || isDestroyed) return
                    if (showPopup) showMembersPopup(cachedMembers)
                }
            }
        )
    }

    /** 按显示坐标匹配未提交（serverId==0）的点位，返回其在 markDataList 中的下标。 */
    private fun findPendingLocalMarkIndex(marker: TeamMarker): Int {
        // Matches a server marker to a local mark not yet acknowledged, by display coordinates
        // within 1e-6 degrees. Only entries whose server id is exactly 0 qualify; -1 means no
        // match.
        val latlng = toDisplayLatLng(marker.latAlias, marker.lngAlias)
        for (local_idx in markDataList.indices) {
            // Entries already linked to a server id are skipped, so one server marker never claims
            // two local marks.
            if (markServerIds.getOrNull(local_idx) != 0L) continue
            val mk = markDataList[local_idx]
            if (coordNear(mk.latitude, latlng.first) && coordNear(mk.longitude, latlng.second)) {
                return local_idx
            }
        }
        return -1
    }

    /**
     * A single point is centred at zoom 16. Otherwise the bounds of all points are fitted to the
     * view, using the screen size while the view is not laid out yet, and getZoom on routePoints
     * then sets the final zoom.
     */
    private fun fitBaiduBounds(map: BaiduMap) {
        if (baiduPoints.isEmpty()) return
        if (baiduPoints.size == 1) {
            map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(baiduPoints.first(), 16f))
            return
        }
        val builder = LatLngBounds.Builder()
        baiduPoints.forEach { builder.include(it) }
        val width = binding.bMapView.width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
        val height = binding.bMapView.height.takeIf { it > 0 } ?: resources.displayMetrics.heightPixels
        map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(), width, height))
        // The zoom set here replaces the one chosen by the bounds fit; the fit still determines
        // the centre.
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(getZoom(routePoints, true)))
    }

    /**
     * Same as fitBaiduBounds, but the whole route is fitted with 64 dp padding and no zoom
     * override.
     */
    private fun fitGoogleBounds(map: GoogleMap) {
        if (googlePoints.isEmpty()) return
        if (googlePoints.size == 1) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(googlePoints.first(), 16f))
            return
        }
        val bounds = com.google.android.gms.maps.model.LatLngBounds.Builder()
        googlePoints.forEach { bounds.include(it) }
        // Padding keeps the start and end markers off the screen edges.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), SizeUtils.dp2px(64f)))
    }

    /**
     * Fits whichever map is active; does nothing before that map exists.
     */
    private fun fitRouteBounds() {
        if (isInChinaMainland()) {
            baiduMap?.let { fitBaiduBounds(it) }
        } else {
            googleMap?.let { fitGoogleBounds(it) }
        }
    }

    /**
     * @param distance 米数；≤0 不显示
     */
    private fun formatDeviceDistanceKm(distance: Double?): String {
        // A missing or non-positive distance in metres gives an empty text, so the view shows
        // nothing.
        if (distance == null || distance <= 0.0) return ""
        val km = distance / 1000.0
        // Example: 12500 m gives "12.5 km". Locale.ENGLISH keeps a dot as decimal separator on
        // every device locale.
        return String.format(Locale.ENGLISH, "%.1f km", km)
    }

    /**
     * Turns a location timestamp into an "updated … ago" text using relative minutes, hours or
     * days; unparseable times show "--".
     */
    private fun formatLocationUpdateText(updateTime: String): String {
        val updateTimeMillis = TeamSportItem.parseDate(updateTime)
        if (updateTimeMillis <= 0) {
            return getString(R.string.team_sports_update_time, "--")
        }

        // Timestamps in the future clamp to 0 and read as "just now".
        val diff = (System.currentTimeMillis() - updateTimeMillis).coerceAtLeast(0)
        val minutes = (diff / (60 * 1000)).toInt()

        // Example: 45 minutes gives 45 minutes ago, 90 minutes gives 1 hour ago by integer
        // division, and 1500 minutes gives 1 day ago.
        val displayTime = when {
            minutes < 1 -> getString(R.string.team_sports_just_now)
            minutes < 60 -> getString(R.string.team_sports_minutes_ago, minutes)
            minutes < 60 * 24 -> getString(R.string.team_sports_hours_ago, minutes / 60)
            else -> getString(R.string.team_sports_days_ago, minutes / (60 * 24))
        }
        return getString(R.string.team_sports_update_time, displayTime)
    }

    /**
     * @param paceMinPerKm 分钟/千米；≤0 不显示
     */
    private fun formatPaceMinPerKm(paceMinPerKm: Double?): String {
        // Example: 5.5 gives "5.5 /km"; a missing or non-positive pace gives an empty text.
        if (paceMinPerKm == null || paceMinPerKm <= 0.0) return ""
        return String.format(Locale.ENGLISH, "%.1f /km", paceMinPerKm)
    }

    /** 原始数据摄氏度，按设备当前单位展示。 */
    private fun formatTemperature(raw: String, deviceTemperatureUnit: Int): String {
        // A temperature that is not a number is shown as received.
        val c = raw.toFloatOrNull() ?: return raw
        return if (isFahrenheit(deviceTemperatureUnit)) {
            // Both branches truncate with toInt: 21.7 °C shows as 21 and -3.8 as -3.
            val f = centigradeToFahrenheit(c)
            "${f.toInt()}${getString(R.string.fahrenheit)}"
        } else {
            "${c.toInt()}${getString(R.string.degree_centigrade)}"
        }
    }

    /** 风级与风速；风速按设备单位换算。 */
    private fun formatWind(windLevel: String, windSpeedKmh: String, deviceDistanceUnit: Int): String {
        // Builds "level speed unit". Example: level "3" with speed "12" gives "3 " followed by the
        // speed converted by speedToFloat and the km/h or mi/h label. A non-numeric speed such as
        // "calm" is appended raw, giving "3 calm".
        if (windLevel.isEmpty() && windSpeedKmh.isEmpty()) return "--"
        // A distance unit of 0 selects the km/h label, any other value mi/h.
        val speedText = windSpeedKmh.toDoubleOrNull()?.let { speed ->
            "${speed.speedToFloat(deviceDistanceUnit)} ${
                getString(if (deviceDistanceUnit == 0) R.string.km_h else R.string.mi_h)
            }"
        }
        return buildString {
            if (windLevel.isNotEmpty()) append(windLevel)
            if (!speedText.isNullOrEmpty()) {
                if (isNotEmpty()) append(' ')
                append(speedText)
            } else if (windSpeedKmh.isNotEmpty()) {
                if (isNotEmpty()) append(' ')
                append(windSpeedKmh)
            }
        }
    }

    /** 每满一公里取路线上的一个点。 */
    private fun getDistanceMarkerPoints(
        lngList: List<CustomLatLng>
    ): List<CustomLatLng> {
        // Fewer than two points have no segments, so there are no labels.
        if (lngList.size < 2) {
            return emptyList()
        }
        val result = mutableListOf<CustomLatLng>()
        var cumulativeDistance = 0.0
        var nextThreshold = 1000.0
        for (i in 0 until lngList.size - 1) {
            val startPoint = lngList[i]
            val endPoint = lngList[i + 1]
            // Segment lengths come from Baidu's DistanceUtil on the Baidu map and from
            // SphericalUtil otherwise, both in metres.
            val segmentDistance = if (isInChinaMainland()) {
                DistanceUtil.getDistance(
                    LatLng(startPoint.latitude, startPoint.longitude),
                    LatLng(endPoint.latitude, endPoint.longitude)
                )
            } else {
                SphericalUtil.computeDistanceBetween(
                    com.google.android.gms.maps.model.LatLng(startPoint.latitude, startPoint.longitude),
                    com.google.android.gms.maps.model.LatLng(endPoint.latitude, endPoint.longitude)
                )
            }
            cumulativeDistance += segmentDistance
            // Example: segments of 400, 700 and 500 m reach 1100 m at the second end point, so it
            // is labelled and the threshold moves to 2000 m, which 1600 m does not reach. At most
            // one label is added per segment, so one 2500 m segment adds one label and leaves the
            // next kilometre to the following segment.
            if (cumulativeDistance >= nextThreshold) {
                result.add(endPoint)
                nextThreshold += 1000.0
            }
        }
        return result
    }

    /**
     * Snaps a point onto the Baidu track. Each segment's projection is measured in metres, and the
     * closest one within maxSnapDistance is returned, or null when none is that close or the track
     * has fewer than two points.
     */
    private fun getNearestPointOnBaiduLine(
        point: LatLng,
        maxSnapDistance: Double = 100.0
    ): LatLng? {
        if (baiduPoints.size < 2) return null
        var bestPoint: LatLng? = null
        // Starting at the limit means only projections within 100 m can win.
        var bestDistance = maxSnapDistance
        for (i in 0 until baiduPoints.size - 1) {
            val candidate = getProjectionPointOnSegment(point, baiduPoints[i], baiduPoints[i + 1])
            val distance = DistanceUtil.getDistance(point, candidate)
            // <= lets a later segment at the same distance replace an earlier one.
            if (distance <= bestDistance) {
                bestDistance = distance
                bestPoint = candidate
            }
        }
        return bestPoint
    }

    private fun getNearestPointOnGoogleLine(
        point: com.google.android.gms.maps.model.LatLng,
        maxSnapDistance: Double = 100.0
    ): com.google.android.gms.maps.model.LatLng? {
        if (googlePoints.size < 2) return null
        var bestPoint: com.google.android.gms.maps.model.LatLng? = null
        var bestDistance = maxSnapDistance
        for (i in 0 until googlePoints.size - 1) {
            val candidate = getProjectionPointOnSegmentGoogle(point, googlePoints[i], googlePoints[i + 1])
            val distance = SphericalUtil.computeDistanceBetween(point, candidate)
            if (distance <= bestDistance) {
                bestDistance = distance
                bestPoint = candidate
            }
        }
        return bestPoint
    }

    /**
     * Projects point onto the segment by treating longitude and latitude as flat x and y. t is the
     * fraction along the segment, clamped to 0..1 so the result stays between start and end.
     */
    private fun getProjectionPointOnSegment(
        point: LatLng,
        start: LatLng,
        end: LatLng
    ): LatLng {
        val px = point.longitude
        val py = point.latitude
        val sx = start.longitude
        val sy = start.latitude
        val ex = end.longitude
        val ey = end.latitude
        val dx = ex - sx
        val dy = ey - sy
        // A zero-length segment would divide by zero below, so its start is returned.
        if (dx == 0.0 && dy == 0.0) {
            return start
        }
        // Example: start (lng 0, lat 0), end (lng 2, lat 0) and point (lng 3, lat 1) give t = 6 /
        // 4 = 1.5, which clamps to 1 and returns the end.
        val t = (((px - sx) * dx + (py - sy) * dy) / (dx * dx + dy * dy)).coerceIn(0.0, 1.0)
        return LatLng(sy + t * dy, sx + t * dx)
    }

    /**
     * Same projection as getProjectionPointOnSegment, for Google LatLng values.
     */
    private fun getProjectionPointOnSegmentGoogle(
        point: com.google.android.gms.maps.model.LatLng,
        start: com.google.android.gms.maps.model.LatLng,
        end: com.google.android.gms.maps.model.LatLng
    ): com.google.android.gms.maps.model.LatLng {
        val px = point.longitude
        val py = point.latitude
        val sx = start.longitude
        val sy = start.latitude
        val ex = end.longitude
        val ey = end.latitude
        val dx = ex - sx
        val dy = ey - sy
        if (dx == 0.0 && dy == 0.0) {
            return start
        }
        val t = (((px - sx) * dx + (py - sy) * dy) / (dx * dx + dy * dy)).coerceIn(0.0, 1.0)
        return com.google.android.gms.maps.model.LatLng(sy + t * dy, sx + t * dx)
    }

    /** 按对象引用查找下标 */
    private fun indexOfMark(mark: TKMLatLngData): Int {
        // Identity comparison finds the exact object even after its fields were edited, and tells
        // apart two marks with equal values.
        for (i in markDataList.indices) {
            if (markDataList[i] === mark) return i
        }
        return -1
    }

    /**
     * Configures the Baidu view and then replays everything that may have arrived before the map
     * existed: track, marks, members and centering. Finally it resumes the view.
     */
    private fun initBaiduMap() {
        binding.bMapView.apply {
            showZoomControls(false)
            showScaleControl(false)
        }
        baiduMap = binding.bMapView.map.apply {
            setCompassEnable(false)
            mapType = BaiduMap.MAP_TYPE_NORMAL
            uiSettings.setOverlookingGesturesEnabled(false)
        }
        ensureAndroidGeocoder()
        // Must be set before drawBaiduTrackIfReady, which returns early while the map is not
        // ready.
        isBaiduReady = true
        setupBaiduMarkListeners()
        drawBaiduTrackIfReady()
        redrawBaiduMarkMarkers()
        refreshMemberMarkers()
        centerOnKnownDeviceLocationIfNeeded()
        resumeBaiduMapAfterVisible()
    }

    /**
     * Creates the Google MapView lazily and brings it up to the activity's current lifecycle
     * state, since this can run after onStart or onResume. Overlays, listeners and centering
     * follow once getMapAsync delivers the map.
     */
    @SuppressLint("PotentialBehaviorOverride")
    private fun initGoogleMap() {
        if (isGoogleMapCreated) return
        binding.gMapView.onCreate(null)
        isGoogleMapCreated = true
        // Catches up on the start and resume calls the view missed; onStart, onResume, onPause and
        // onStop handle it from then on.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) startGoogleMapIfCreated()
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) resumeGoogleMapIfCreated()
        // The callback is ignored if the screen closed or destroyGoogleMapIfCreated ran before the
        // map arrived.
        binding.gMapView.getMapAsync { googleMap ->
            if (isFinishing || isDestroyed || !isGoogleMapCreated) return@getMapAsync
            MapsInitializer.initialize(this)
            googleMap.uiSettings.isCompassEnabled = false
            googleMap.uiSettings.isMapToolbarEnabled = false
            googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
            this.googleMap = googleMap
            ensureAndroidGeocoder()
            isGoogleReady = true
            setupGoogleMarkListeners()
            drawGoogleTrackIfReady()
            redrawGoogleMarkMarkers()
            refreshMemberMarkers()
            centerOnKnownDeviceLocationIfNeeded()
        }
    }

    /**
     * Requires a non-zero pair within normal bounds: (0, 0) and (95, 10) are rejected, while (0,
     * 10) passes.
     */
    private fun isAcceptableDeviceLatLng(lat: Double, lng: Double): Boolean =
        isValidLatLng(lat, lng) && lat in -90.0..90.0 && lng in -180.0..180.0

    private fun isCurrentUserLeader(): Boolean = true

    /**
     * When the product supports a temperature unit, the cached watch setting decides; otherwise
     * the user's unit value 1 means Fahrenheit.
     */
    private fun isFahrenheit(deviceTemperatureUnit: Int): Boolean =
        if (ProductManager.isSupportTemperatureUnit()) {
            BleCache.getInt(BleKey.TEMPERATURE_UNIT).toBoolean()
        } else {
            deviceTemperatureUnit == 1
        }

    /**
     * Read on every call rather than cached, so each caller sees the current preference.
     */
    private fun isInChinaMainland(): Boolean =
        MyPreference.default.getBoolean(PREF_LOCATION_WHERE, false)

    /**
     * Tells whether a local mark differs from its server copy in name, type, address or display
     * coordinates; a missing local entry counts as outdated.
     */
    private fun isLocalMarkOutdated(index: Int, marker: TeamMarker): Boolean {
        val mark = markDataList.getOrNull(index) ?: return true
        if (mark.name != marker.nameOrEmpty) return true
        if (mark.type != marker.serverTypeCode) return true
        val oldAddress = markAddressMap[mark].orEmpty()
        if (oldAddress != marker.addressOrEmpty) return true
        val (markerLat, markerLng) = toDisplayLatLng(marker.latitude, marker.longitude)
        return !coordNear(mark.latitude, markerLat) || !coordNear(mark.longitude, markerLng)
    }

    /**
     * Example: (39.9, 116.5) is within 0.15 degrees of both reference values, so it counts as
     * near; (39.7, 116.4) is 0.215 away in latitude and does not.
     */
    private fun isNearBaiduDefault(lat: Double, lng: Double): Boolean =
        abs(lat - BAIDU_DEFAULT_LAT) < 0.15 && abs(lng - BAIDU_DEFAULT_LNG) < 0.15

    /**
     * Only http and https prefixes, in any case, count as remote; everything else is treated as a
     * local path.
     */
    private fun isRemoteUrl(path: String): Boolean =
        path.startsWith("http://", ignoreCase = true) ||
            path.startsWith("https://", ignoreCase = true)

    /** 经纬度均为 0 时视为无效 */
    private fun isValidLatLng(lat: Double, lng: Double): Boolean =
        lat != 0.0 || lng != 0.0
    /**
     * Reloads the track and marks. Both loads run on Dispatchers.Default; the lists are then
     * replaced and drawn on the main thread. Marks read from the route replace all current marks.
     */
    private fun loadRouteTrack() {
        lifecycleScope.launch {
            // Both loaders receive this activity; resolveRoutePoints and resolveRouteMarks decide
            // which file to read from cachedLocalTrkPath and detail.
            val local = withContext(Dispatchers.Default) { loadRoutePoints(this@SportLiveMapActivity) }
            val localMarks = withContext(Dispatchers.Default) { loadRouteMarks(this@SportLiveMapActivity) }
            routePoints.clear()
            routePoints.addAll(local)
            // Route marks enter with server id 0; the redraw below puts them on the active map.
            replaceMarksFromRoute(localMarks.orEmpty())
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
            fetchTeamMarkers()
        }

    }

    /**
     * Moves the camera to a member at zoom 17. A member at (0, 0) shows a toast and fits the route
     * instead.
     */
    private fun locateMember(member: TeamMapMemberAdapter.TeamMapMemberUi) {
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

    /**
     * Turns the server member list into map rows. The own row gets the server position or the
     * cached location, the watch distance when positive, a phone or cached heading, and the "me"
     * label. Other rows keep their server values.
     */
    private fun mapMembersUi(list: List<TeamMember>): List<TeamMapMemberAdapter.TeamMapMemberUi> {
        val myUserId = detail?.currUserId.orEmpty()
        // StringMatcher.matches picks the own member; when none matches, no row is marked as self.
        val selfServer = list.firstOrNull { StringMatcher.matches(it.userId, myUserId) }
        val fusedCached = SportLiveLocationReporter.lastKnownLocation()
        val rawSelfLat = selfServer?.lat
        val rawSelfLng = selfServer?.lngValue
        // Only a non-null, non-(0, 0) server position counts as valid.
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

            // Example: a watch distance of 5200 shows "5.2 km" for the own row even if the server
            // reports less; a watch distance of 0 falls back to the server value.
            val finalDistanceMeters =
                if (isSelf) {
                    latestTeamSportData?.mDistance?.takeIf { it > 0 }
                        ?.toDouble()
                        ?: jl.distanceValue
                } else {
                    jl.distanceValue
                }

            val finalLat = if (isSelf) (selfLat ?: 0.0) else (jl.lat ?: 0.0)
            val finalLng = if (isSelf) (selfLng ?: 0.0) else (jl.lngValue ?: 0.0)

            // Only the own row can report a missing server position; other rows always claim one,
            // even at (0, 0), which refreshMemberMarkers filters out by coordinate.
            val finalValid = if (isSelf) selfServerLocationValid else true

            val finalHeading = if (isSelf) heading else null
            // The own row also needs a connected watch to count as online; see
            // resolveMemberPresence.
            val presence = resolveMemberPresence(jl, isSelf)

            TeamMapMemberAdapter.TeamMapMemberUi(
                userId = jl.userId,
                displayName = displayName,
                avatarUrl = jl.avatarUrlValue,
                isLeader = jl.isLeader,
                isSelfFlag = isSelf,
                presence = presence,
                locationTimeRaw = if (presence ==
                        TeamMapMemberAdapter.Presence.OFFLINE) {
                    formatLocationUpdateText(jl.locationTimeValue)
                } else {
                    ""
                },
                distanceText = formatDeviceDistanceKm(finalDistanceMeters),
                paceText = formatPaceMinPerKm(
                    if (isSelf) {
                        // The server pace wins. Without it, the watch pace divided by 60 is used,
                        // so a watch value of 330 becomes 5.5 and shows "5.5 /km"; zero gives an
                        // empty text.
                        jl.paceValue ?: latestTeamSportData?.mPace?.takeIf { it > 0 }?.let {
                            it / 60.0
                        }
                    } else {
                        jl.paceValue
                    },
                ),
                latitude = finalLat,
                longitude = finalLng,
                headingDegrees = finalHeading,

                hasServerLocation = finalValid,
            )
        }
    }

    /**
     * Moves the camera to a watch position when that is still needed. It requires a valid,
     * in-range position and a ready map, and then recentres when forced, when it has never
     * centred, or when the camera is still near the reference point while the position is not.
     */
    private fun maybeCenterOnFirstDeviceLocation(data: BleTeamSportData) {
        val lat = data.mLatitude.toDouble()
        val lng = data.mLongitude.toDouble()
        if (!isValidLatLng(lat, lng)) return
        if (lat !in -90.0..90.0 || lng !in -180.0..180.0) return

        if (isInChinaMainland()) {
            if (!isBaiduReady || baiduMap == null) return
        } else {
            if (!isGoogleReady || googleMap == null) return
        }

        // The first valid fix resets the centred flag, so it always triggers one centering even if
        // the camera was moved before.
        if (!hasReceivedValidDeviceGps) {
            hasCenteredOnDeviceLocation = false
            hasReceivedValidDeviceGps = true
        }

        val shouldRecenter = pendingForceRecenter
            || !hasCenteredOnDeviceLocation
            || shouldRecenterAwayFromBaiduDefault(lat, lng)
        if (!shouldRecenter) return

        // The flags change only if the camera actually moved, so a failed move is retried with the
        // next packet.
        if (moveCameraToGps(lat, lng)) {
            hasCenteredOnDeviceLocation = true
            pendingForceRecenter = false
        }
    }

    /** 详情中的 shareCode 为空时按 teamId 取缓存的分享码；非空的分享码写回缓存 */
    private fun mergeLiveShareCode(data: TeamDetailData): TeamDetailData {
        // Example: an empty shareCode with a cached code "AB12" for the team returns a copy
        // carrying "AB12"; when nothing changes, the same instance is returned.
        val code = data.shareCode.ifEmpty { SharedTeamCache.getShareCode(data.teamId) }
        if (code.isNotEmpty()) {
            SharedTeamCache.save(data.teamId, code)
        }
        return if (code.isNotEmpty() && code != data.shareCode) {
            data.copy(shareCode = code)
        } else {
            data
        }
    }

    /** 将地图中心移到 GPS 点；中国大陆先转换为百度坐标。 */
    private fun moveCameraToGps(lat: Double, lng: Double): Boolean {
        // A (0, 0) position is refused and returns false without touching the map.
        if (!isValidLatLng(lat, lng)) return false
        // The view is resumed before moving, so the move applies to a live map.
        ensureActiveMapResumed()

        if (isInChinaMainland()) {
            val map = baiduMap ?: return false
            // The input is treated as GPS and converted to Baidu coordinates; the Google branch
            // goes through toGoogleDisplayLatLng.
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
     * Types 1 to 3 have fixed localized names. Any other type returns empty, and callers then keep
     * the mark's current name.
     */
    private fun nameForMarkType(type: Int): String = when (type) {
        1 -> getString(R.string.abh_supply)
        2 -> getString(R.string.abh_aid_station)
        3 -> getString(R.string.abh_bathroom)
        else -> ""
    }

    private fun onMembersClick() {}

    /**
     * Stores every heading reading, but refreshes the own member and icon only after a turn of at
     * least 1 degree, counting across the 0/360 wrap.
     */
    private fun onPhoneHeadingChanged(degrees: Float) {
        if (isFinishing || isDestroyed) return
        phoneHeadingDegrees = degrees
        val now = System.currentTimeMillis()
        val delta = abs(degrees - lastHeadingRefreshDegrees)
        // Example: last 359.5 and new 0.2 give a raw delta of 359.3 but an angular delta of 0.7,
        // so no refresh happens.
        val angularDelta = minOf(delta, 360f - delta)
        // lastHeadingRefreshDegrees starts at -1, which lets the first reading through whatever
        // its value.
        if (angularDelta < 1f && lastHeadingRefreshDegrees >= 0f) return
        lastHeadingRefreshDegrees = degrees
        lastHeadingRefreshMs = now

        // Only the own row changes, and a new list is assigned, so captured snapshots stay intact.
        val updated = cachedMembers.map { member ->
            if (member.isSelfFlag && member.headingDegrees != degrees) {
                member.copy(heading = degrees)
            } else {
                member
            }
        }
        cachedMembers = updated

        updateSelfHeadingIcon(degrees)
    }

    /** isBaiduCoord 为 true 时坐标已是百度坐标，直接用于百度地图 */
    private fun onPhoneLocation(lat: Double, lng: Double, isBaiduCoord: Boolean) {
        // Runs on the UI thread because the location client may call back on another thread. Late
        // callbacks after the request ended are dropped.
        runOnUiThread {
            if (!isRequestingLocation || isFinishing || isDestroyed) return@runOnUiThread
            isRequestingLocation = false
            // One fix is enough, so the client is stopped as soon as a result arrives.
            stopPhoneLocation()
            if (selfUsesDeviceLocation) return@runOnUiThread
            if (isValidLatLng(lat, lng) && lat in -90.0..90.0 && lng in -180.0..180.0) {
                applyPhoneLocationToSelf(lat, lng, isBaiduCoord)
                // Unconverted coordinates go through moveCameraToGps. Coordinates already in Baidu
                // form are animated onto the Baidu map directly.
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

    /**
     * Ends the request after a failure; a toast appears only for user-initiated requests.
     */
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
     * Recenters on the watch position. Without a known position, it marks a forced recenter and
     * requests data, so that the next packet centres through maybeCenterOnFirstDeviceLocation.
     */
    private fun onRecenterClick() {
        val device = currentDeviceLatLng()
        if (device != null) {
            val innerData = BleTeamSportData(
                latestTeamSportData?.mDistance ?: 0,
                latestTeamSportData?.mPace ?: 0,
                latestTeamSportData?.mBpm ?: 0,
                device.second.toFloat(),
                device.first.toFloat(),
            )
            // The own member is moved first, so the marker is at the target when the camera
            // arrives.
            applyDeviceLocationToSelf(innerData)
            ensureActiveMapResumed()
            if (moveCameraToGps(device.first, device.second)) {
                hasCenteredOnDeviceLocation = true
                hasReceivedValidDeviceGps = true
                pendingForceRecenter = false
            } else {
                pendingForceRecenter = true
            }
        } else {
            // The flag survives until a position and a ready map allow the move.
            pendingForceRecenter = true
            requestTeamSportData()
        }
    }

    /**
     * Looks the mark up by identity, so a mark already removed is ignored.
     */
    private fun removeMapMark(data: LocationData.TKMLatLngData) {
        val idx = indexOfMark(data)
        if (idx < 0) return
        removeMapMarkAt(idx)
    }

    /**
     * Removes index from every parallel list; only the active map's overlay list is touched.
     * Out-of-range indexes are ignored.
     */
    private fun removeMapMarkAt(index: Int) {
        if (index < 0 || index >= markDataList.size) return
        val removed = markDataList.removeAt(index)
        markAddressMap.remove(removed)
        // Each list is checked separately, so a list that fell short does not throw.
        if (index < markServerIds.size) markServerIds.removeAt(index)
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
     * Replaces all marks with the route's marks, converted to display coordinates and stored as
     * copies with server id 0. No overlays are added here; callers redraw afterwards.
     */
    private fun replaceMarksFromRoute(list: List<LocationData.TKMLatLngData>) {
        clearAllMapMarks()
        list.forEach { row ->
            val (lat, lng) = toDisplayLatLng(row.latitude, row.longitude)
            val copy = row.copy(latitude = lat, longitude = lng)
            markDataList.add(copy)
            // Route marks start as not uploaded; syncMarkersFromServer may link them to server
            // markers by position.
            markServerIds.add(0L)
        }
    }

    private fun redrawAllMarkMarkers() {
        if (isInChinaMainland()) redrawBaiduMarkMarkers() else redrawGoogleMarkMarkers()
    }

    /**
     * Rebuilds every Baidu mark overlay from markDataList, so the overlay list follows the data
     * list's order.
     */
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

    /**
     * Google counterpart of redrawBaiduMarkMarkers; a null addMarker result skips that entry.
     */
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

    /**
     * Rebuilds all member markers in one job, coalescing repeated calls. It does nothing while GPS
     * mode is off or the active map is missing.
     */
    private fun refreshMemberMarkers() {
        if (isFinishing || isDestroyed) return
        if (gpsSportEnabled == false) return
        if (isInChinaMainland()) {
            if (baiduMap == null) return
        } else {
            if (googleMap == null) return
        }
        // While a render runs, later calls only set the dirty flag, and the running loop renders
        // once more with the latest members.
        val jobActive = memberMarkerJob?.isActive == true
        if (jobActive) {
            memberMarkerDirty = true
            return
        }
        memberMarkerJob = lifecycleScope.launch {
            // Runs again when another refresh was requested while the bitmaps were being built
            do {
                // The flag is cleared before the members are read, so a call during this pass is
                // caught by the while condition.
                memberMarkerDirty = false
                val phone = phoneHeadingDegrees
                val members = cachedMembers
                    .map { member ->
                        if (member.isSelf && phone != null)
                            member.copy(heading = phone)
                        else member
                    }
                    .filter { it.latitude != 0.0 || it.longitude != 0.0 }
                // Bitmaps are built one member at a time, and each call suspends while its avatar
                // loads on a background dispatcher.
                val marks = members.map { member ->
                    member to createMemberMarkerBitmap(member)
                }
                // The screen may have closed during those suspensions, so nothing is drawn then.
                if (!isActive || isFinishing || isDestroyed) return@launch
                // Old markers are removed only after every new bitmap exists, so members do not
                // vanish while avatars load.
                clearMemberLocationMarkers()
                for ((member, bmp) in marks) {
                    bmp ?: continue
                    if (isInChinaMainland()) addBaiduMemberMarker(member, bmp)
                    else addGoogleMemberMarker(member, bmp)
                }
                // Renders the own marker again with the current phone heading, which may have
                // changed during the pass.
                phoneHeadingDegrees?.let { updateSelfHeadingIcon(it) }
            } while (memberMarkerDirty && isActive && !isFinishing && !isDestroyed)
        }
    }

    private fun pauseGoogleMapIfCreated() {
        if (!isGoogleMapCreated) return
        runCatching { binding.gMapView.onPause() }
    }

    /**
     * Entry point for every sport packet. It fills in a missing position, stores and shows the
     * data, moves the own member using the watch position or the cached location, and may centre
     * the camera.
     */
    private fun onTeamSportDataForUi(data: BleTeamSportData) {
        val enriched = attachDeviceLocation(data)
        latestTeamSportData = enriched
        if (isAcceptableDeviceLatLng(enriched.mLatitude.toDouble(), enriched.mLongitude.toDouble())) {
            // Only data with an acceptable position is handed back to the reporter as its latest
            // value.
            SportLiveLocationReporter.addTeamSportListenerLatest(enriched)
        }
        bindLiveSportStats(enriched)
        // A false result means GPS mode is off or the watch has no usable position, so the
        // reporter's cached location is tried instead.
        val deviceApplied = applyDeviceLocationToSelf(enriched)
        if (!deviceApplied) {
            patchSelfFromLocalCache()
        }
        maybeCenterOnFirstDeviceLocation(enriched)
    }

    /** Updates the own member entry from the reporter's locally cached location and heading. */
    private fun patchSelfFromLocalCache() {
        // Cached data is used only while GPS mode is not off and the cached location is valid.
        if (isFinishing || isDestroyed || gpsSportEnabled == false) return
        val local = SportLiveLocationReporter.lastKnownLocation() ?: return
        if (!local.isValid) return
        var locationChanged = false
        var headingChanged = false
        var heading: Float? = null
        cachedMembers = cachedMembers.map { member ->
            if (!member.isSelf) return@map member
            // A valid server position for the own user wins; otherwise the cached location is
            // used. The heading always comes from the phone first, then from the cache.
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
                    coordFromServer = selfServerLocationValid
                )
            } else member
        }
        // Nothing changed, so neither the popup nor any marker is touched.
        if (!locationChanged && !headingChanged) return
        val popup = membersPopup
        if (popup != null && popup.isShowing) {
            detail?.let { popup.updateMembers(it, cachedMembers, isCurrentUserLeader()) }
        }
        // A move rebuilds all member markers, which also refreshes the heading; a heading change
        // alone only swaps the own icon.
        if (locationChanged) {
            refreshMemberMarkers()
            return
        }
        heading?.let { updateSelfHeadingIcon(it) }
    }

    /** Reads the track points of a route file. */
    private fun parseTrkPoints(file: File): List<CustomLatLng> =
        RouteFileHelper.readTrackPoints(file)

    /**
     * Resolves a share code for the team, possibly asynchronously, and stores it on detail before
     * sharing, so later shares reuse it. An empty code cancels sharing.
     */
    private fun onShareLive() {
        val teamId = detail?.teamId.orEmpty()
        SportLiveShareHelper.resolveShareCode(
            this,
            teamId,
            detail?.shareCode.orEmpty()
        ) { resolved ->
            if (resolved.isEmpty()) return@resolveShareCode
            detail = detail?.copy(shareCode = resolved) ?: detail
            SportLiveShareHelper.shareTeam(this, teamId, resolved, true)
        }
    }

    /**
     * The chosen point comes back through onActivityResult under REQUEST_CODE_SEARCH.
     */
    private fun openMapSearch() {
        startActivityForResult(Intent(this, TeamSportMapSearchActivity::class.java), REQUEST_CODE_SEARCH)
    }

    /**
     * Delegates to RouteFileHelper.findGpxFile with the file's absolute path, which may return
     * null.
     */
    private fun resolveTrkFile(file: File): File? {
        return RouteFileHelper.findGpxFile(file.absolutePath)
    }

    /**
     * Picks the hourly icon whose time equals the current hour of day, for example 14 between
     * 14:00 and 14:59. If there is none, it is empty, or sorting throws, the general icon is used.
     */
    private fun resolveWeatherIconCode(weather: CurrentWeather): String? {
        return try {
            val currentHour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY)
            val sorted = QCYWeatherManager.sortByHour(weather.weatherHour)
            sorted.firstOrNull { it.time == currentHour }?.icon?.takeIf { it.isNotEmpty() }
                ?: weather.icon
        } catch (_: Exception) {
            weather.icon
        }
    }

    /** 先查缓存；未命中时在后台反解地址并写入缓存，再在主线程回调。 */
    private fun resolveAddressAsync(lat: Double, lng: Double, onReady: (String) -> Unit) {
        // Display coordinates are turned into server coordinates first, so the cache and the
        // Geocoder use the same key on both maps.
        val (serverLat, serverLng) = toServerLatLng(lat, lng)
        val cached = CacheLatLngAddressesUtils.getAddressFromCache(serverLat, serverLng)
        // A cache hit calls onReady synchronously, before this method returns; callers must handle
        // both the immediate and the later callback.
        if (!cached.isNullOrEmpty()) {
            onReady(cached)
            return
        }
        ensureAndroidGeocoder()
        lifecycleScope.launch(Dispatchers.Default) {
            val address = fetchAndroidAddress(serverLat, serverLng)
            // Empty results are not cached, so the same point is looked up again next time.
            if (address.isNotEmpty()) {
                CacheLatLngAddressesUtils.saveAddressToCache(serverLat, serverLng, address)
            }
            withContext(Dispatchers.Main) {
                onReady(address)
            }
        }
    }

    /** 请求一次手机定位；userInitiated 为 false 时静默，不弹 Toast。 */
    private fun requestCurrentLocation(userInitiated: Boolean) {
        // A second request while one is running is ignored.
        if (isRequestingLocation) return
        silentLocationRequest = !userInitiated
        if (!isLocationServiceEnabled()) {
            if (!silentLocationRequest) {
                ToastUtils.showShort(R.string.abh_no_location_authorization_key)
            }
            return
        }
        // Without permission it asks for it, and on grant it calls itself again with the same
        // userInitiated value.
        if (!PermissionUtils.isGranted(PermissionConstants.LOCATION)) {
            LocationPermissionHelper.requestLocationPermission(
                this@SportLiveMapActivity,
                false
            ) { granted ->
                if (granted && !isFinishing && !isDestroyed) {
                    requestCurrentLocation(userInitiated)
                }
            }
            return
        }
        // userInitiated becomes the showToast argument of startPhoneLocation.
        startPhoneLocation(userInitiated)
    }

    /**
     * Asks the watch for live sport data. Without a connection, the reporter's last team data is
     * replayed through the normal packet path.
     */
    private fun requestTeamSportData() {
        if (!BleConnector.isAvailable()) {
            SportLiveLocationReporter.latestTeamSportData?.let(::onTeamSportDataForUi)
            return
        }
        BleConnector.sendData(BleKey.SPORT_LIVE_DATA, BleKeyFlag.READ)
    }

    /** 队员离线，或需依赖设备连接而设备未连接时视为离线。 */
    private fun resolveMemberPresence(
        member: TeamMember,
        requireBleConnection: Boolean
    ): TeamMapMemberAdapter.Presence {
        // Example: a member the server reports online and paused gives PAUSED, while the own
        // member with no watch connected gives OFFLINE whatever the server says.
        if (!member.isOffline && (!requireBleConnection || BleConnector.isAvailable())) {
            if (member.isPaused) {
                return TeamMapMemberAdapter.Presence.PAUSED
            }
            return TeamMapMemberAdapter.Presence.NORMAL
        }
        return TeamMapMemberAdapter.Presence.OFFLINE
    }

    /**
     * Resumes the Baidu view now and once more after it has been laid out; the view may have just
     * become visible. It acts only while resumed, with the map ready and GPS mode not off.
     */
    private fun resumeBaiduMapAfterVisible() {
        if (isInChinaMainland() && isBaiduReady && gpsSportEnabled != false &&
            lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        ) {
            ensureActiveMapResumed()
            // The posted check runs after the pending layout pass and repeats the state checks,
            // because things may change before it runs.
            binding.bMapView.post {
                if (!isFinishing && !isDestroyed && isBaiduReady && gpsSportEnabled != false) {
                    ensureActiveMapResumed()
                }
            }
        }
    }

    /** 仅在 Google 地图已创建时才 onResume，异常忽略。 */
    private fun resumeGoogleMapIfCreated() {
        // Resumes the view only after onCreate ran, and swallows anything the call throws.
        if (!isGoogleMapCreated) return
        try {
            binding.gMapView.onResume()
        } catch (_: Throwable) {
        }
    }

    /**
     * Map and POI taps add marks, which addBaiduMarkAt allows only in mark mode. Marker taps open
     * the mark popup only for mark markers.
     */
    private fun setupBaiduMarkListeners() {
        val map = baiduMap ?: return
        map.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(latLng: LatLng?) {
                if (latLng == null) return
                addBaiduMarkAt(latLng)
            }

            override fun onMapPoiClick(poi: MapPoi?) {
                poi?.position?.let { addBaiduMarkAt(it) }
            }
        })
        // Returning false for other markers leaves the tap to the map's default handling.
        map.setOnMarkerClickListener { marker ->
            val index = baiduMarkMarkers.indexOf(marker)
            if (index >= 0 && index < markDataList.size) {
                showMarkPopupForItem(markDataList[index])
                true
            } else {
                false
            }
        }
    }

    /** 上次定位缺失或超过 1 小时时强制刷新天气。 */
    private fun requestWeather() {
        // Forces a weather sync when there is no stored last location or it is over an hour old.
        val lastLocation: LastLocation? =
            Gson().fromJson(MyPreference.default.getString(LastLocation::class.java.name), LastLocation::class.java)
        // Example: a location saved 3700 seconds ago exceeds 3600, so the sync is forced.
        val needForce = lastLocation == null || (System.currentTimeMillis() - lastLocation.time) / 1000 > 3600L
        QCYWeatherManager.syncWeather(true, needForce)
    }

    /**
     * Opens the route picker with "mArg1" set to 3; the result arrives in onActivityResult under
     * request code 254.
     */
    private fun replaceRoute() {
        if (!isCurrentUserLeader()) return
        startActivityForResult(
            Intent(this, TeamRouteTrajectoryActivity::class.java)
                .putExtra("mArg1", 3),
            REQ_REPLACE_ROUTE
        )
    }

    /**
     * 没有 teamId 时直接在本地替换路线；否则经 [TeamSportRouteSyncHelper] 同步后在回调里应用到本地。
     */
    private fun replaceRouteOnServer(routeItem: MapFileItem) {
        // Without a team id the route is applied locally; otherwise the sync helper replaces it,
        // and its result, carrying the server item, is applied.
        val teamId = detail?.teamId.orEmpty()
        if (teamId.isEmpty()) {
            applyReplacedRouteLocally(routeItem)
            return
        }
        TeamSportRouteSyncHelper.replaceRoute(
            this@SportLiveMapActivity,
            binding.root,
            teamId,
            routeItem,
            { result -> applyReplacedRouteLocally(result.routeItem, result) }
        )
    }

    /**
     * 依次尝试本地缓存的 trk 文件、detail.routeFile（远程地址时直接返回空）、
     * 本机路线列表中匹配的路线文件，返回第一个非空的轨迹点列表。
     */
    fun resolveRoutePoints(): List<CustomLatLng> {
        cachedLocalTrkPath?.let { path ->
            parseTrkPoints(File(path)).takeIf { it.isNotEmpty() }?.let { return it }
        }
        val d = detail ?: return emptyList()
        // A remote route file gives no points here; it is drawn only after
        // downloadRouteThenDisplay fills cachedLocalTrkPath.
        if (isRemoteUrl(d.routeFile)) return emptyList()
        if (d.routeFile.isNotEmpty()) {
            parseTrkPoints(File(d.routeFile)).takeIf { it.isNotEmpty() }?.let { return it }
        }
        // The last resort is the locally stored route matching the detail's route id or preview
        // path.
        val item = resolveRouteItem(d.routeId, d.routePreviewPath) ?: return emptyList()
        return parseTrkPoints(File(item.filePath))
    }

    /**
     * Collects candidate files in priority order (cached GPX, local route file, preview path,
     * matching local route item) and returns the marks of the first file that yields any;
     * otherwise the list is empty.
     */
    fun resolveRouteMarks(): List<LocationData.TKMLatLngData> {
        val directFiles = mutableListOf<File>()
        cachedLocalTrkPath?.let { directFiles += File(it) }
        val d = detail
        if (d?.routeFile?.isNotEmpty() == true && !isRemoteUrl(d.routeFile)) {
            directFiles += File(d.routeFile)
        }
        // The preview path is included too, so marks can be found even when no route file path is
        // known.
        if (d?.routePreviewPath.isNullOrEmpty().not()) {
            directFiles += File(d?.routePreviewPath.orEmpty())
        }
        if (d != null) {
            resolveRouteItem(d.routeId, d.routePreviewPath)?.let { item ->
                item.filePath?.let { directFiles += File(it) }
            }
        }
        // An earlier file with marks stops the search, so later files cannot override it.
        for (file in directFiles) {
            val marks = RouteFileHelper.readTkmPoints(file)
            if (marks.isNotEmpty()) return marks
        }
        return emptyList()
    }

    /**
     * Finds a stored route of the current user. It matches the id first, but only for ids above 0,
     * then compares previewPath with the item's URL image, local image and file paths. Any failure
     * gives null.
     */
    private fun resolveRouteItem(routeId: Int, previewPath: String?): MapFileItem? {
        return try {
            val user = Gson().fromJson(MyPreference.user.getString(QCYAppUser::class.java.name), QCYAppUser::class.java)
                ?: QCYAppUser()
            val list = getLocalRouteItem(user.userId)
            // Ids of 0 or less never match, so unsaved items fall through to the path comparison.
            list.firstOrNull { it.id == routeId && routeId > 0 }
                ?: list.firstOrNull {
                    it.urlImgPath == previewPath || it.imgPath == previewPath || it.filePath == previewPath
                }
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Prefers a valid server position, then a valid cached location, else null; the result is
     * latitude to longitude.
     */
    private fun resolveSelfDisplayLatLng(
        lat: Double?,
        lng: Double?,
        currentPosition: TeamLocation?
    ): Pair<Double, Double>? {
        if (lat != null && lng != null && isValidLatLng(lat, lng)) return lat to lng
        if (currentPosition != null && currentPosition.isValid) return currentPosition.latitude to currentPosition.longitude
        return null
    }

    /**
     * ivMyLocation toggles mark mode rather than locating; ivRecenter does the recentering.
     */
    private fun setupClicks() {
        binding.ivBack.setOnClickListener { finish() }
        binding.ivShare.setOnClickListener { onShareLive() }
        binding.ivSearch.setOnClickListener { openMapSearch() }
        binding.ivMapType.setOnClickListener { toggleMapType() }
        binding.ivRecenter.setOnClickListener { onRecenterClick() }
        binding.ivMyLocation.setOnClickListener { toggleMarkMode() }
    }

    /*-----------------------------------------mark点-----------------------------------------*/
    @SuppressLint("PotentialBehaviorOverride")
    private fun setupGoogleMarkListeners() {
        // Any map tap goes to addGoogleMarkAt, which checks mark mode itself. Marker taps open the
        // popup only for mark markers, found by index.
        val gMap = googleMap ?: return
        gMap.setOnMapClickListener { latLng ->
            addGoogleMarkAt(latLng)
        }
        gMap.setOnMarkerClickListener { marker ->
            val index = googleMarkMarkers.indexOf(marker)
            if (index in markDataList.indices) {
                showMarkPopupForItem(markDataList[index])
                true
            } else {
                false
            }
        }
    }
    /*-----------------------------------------地图base-----------------------------------------*/
    private fun shouldRecenterAwayFromBaiduDefault(latitude: Double, longitude: Double): Boolean {
        // Returns true when the target is away from the reference point but the camera is still
        // near it, or when the camera position is unknown. A target near the reference point never
        // triggers.
        if (isNearBaiduDefault(latitude, longitude)) return false
        if (isInChinaMainland()) {
            // No map status yet means no known camera, so recentering is requested.
            val center = baiduMap?.mapStatus?.target ?: return true
            return isNearBaiduDefault(center.latitude, center.longitude)
        }
        val center = googleMap?.cameraPosition?.target ?: return true
        return isNearBaiduDefault(center.latitude, center.longitude)
    }

    /**
     * Applies the GPS mode from local state or the reporter and initialises the active map when it
     * is shown for the first time.
     */
    private fun showCurrentMap() {
        // Either source saying GPS is off hides the map; an unknown value counts as on.
        if (gpsSportEnabled == false) {
            applyGpsMapMode(false)
            return
        }
        if (SportLiveLocationReporter.gpsEnabled == false) {
            applyGpsMapMode(false)
            return
        }
        applyGpsMapMode(true)
        if (isInChinaMainland()) {
            if (!isBaiduReady) {
                initBaiduMap()
                return
            }
        } else if (!isGoogleMapCreated) {
            initGoogleMap()
        }
    }

    /*-----------------------------------------编辑选中 popup-----------------------------------------*/

    private fun showEditMarkPopup(mark: LocationData.TKMLatLngData) {
        // Created once; its dismiss handler commits a mark whose popup closed while this editor
        // was open.
        if (editPopup == null) {
            editPopup = EditPopup(this).apply {
                // Pairs with the mark popup's dismiss handler, which defers the commit while this
                // editor is showing.
                setMOnDismiss {
                    if (commitAfterEditDismiss) {
                        commitAfterEditDismiss = false
                        commitEditingMark()
                    }
                }
            }
        }
        editPopup?.apply {
            // Empty input is ignored and keeps the old name; returning true tells the popup the
            // input was accepted.
            setMListener { editName ->
                if (!TextUtils.isEmpty(editName)) {
                    mark.name = editName
                    selectMapMarkPopup?.setMTitle(editName)
                }
                true
            }
            setMTitle(R.string.abh_route_marker_naming)
            edt.hint = getString(R.string.abh_route_marker_naming_tip)
            edt.filters = arrayOf(FilenameInputFilter())
            edt.addTextChangedListener(BytesLimitTextWatcher(20))
            setMInputText(mark.name)
            showAlignBottomContentView()
        }
    }

    /**
     * 点击标记点：先弹操作框，地址在 `markAddressMap` 里有则已显示；没有则用空副标题弹出，再尝试解析并在弹层仍对应当前标记时刷新副标题。
     */

    private fun showMarkPopupForItem(data: LocationData.TKMLatLngData) {
        // Shows the popup with the known address, or with an empty subtitle that the lookup fills
        // in later.
        val address = markAddressMap[data].orEmpty()
        showSelectMapMarkPopup(data, address)
        if (address.isEmpty()) {
            resolveAddressAsync(data.latitude, data.longitude) { resolved ->
                markAddressMap[data] = resolved
                val popup = selectMapMarkPopup ?: return@resolveAddressAsync
                if (popup.isShowing && editingMark === data) {
                    showSelectMapMarkPopup(data, resolved)
                }
            }
        }
    }

    private fun showMembersPopup(members: List<TeamMapMemberAdapter.TeamMapMemberUi>, initialTab: Int = 0) {
    }

    /**
     * Marks a search result with the start icon and animates to it at zoom 16; (0, 0) is ignored.
     * Only one search marker per map exists at a time.
     */
    private fun showSearchLocation(latitude: Double, longitude: Double) {
        if (latitude == 0.0 && longitude == 0.0) return
        if (isInChinaMainland()) {
            val bMap = baiduMap ?: return
            val latLng = toBaiduLatLng(latitude, longitude)
            baiduSearchMarker?.remove()
            baiduSearchMarker = bMap.addOverlay(
                MarkerOptions()
                    .position(latLng)
                    .anchor(0.5f, 1f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_sport_map_start))
                    .zIndex(12)
            ) as Marker
            bMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 16f))
        } else {
            val gMap = googleMap ?: return
            val latLng = toGoogleDisplayLatLng(latitude, longitude)
            googleSearchMarker?.remove()
            googleSearchMarker = gMap.addMarker(
                com.google.android.gms.maps.model.MarkerOptions()
                    .position(latLng)
                    .anchor(0.5f, 1f)
                    .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.icon_sport_map_start))
                    .zIndex(12f)
            )
            gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
        }
    }

    /**
     * Opens or retargets the mark action popup. It commits the previously edited mark when the
     * target changes, records a name snapshot for the new target, and wires the actions: 9 rename,
     * 10 delete, 1 to 3 and 255 set the type.
     */
    private fun showSelectMapMarkPopup(
        editingMark: LocationData.TKMLatLngData,
        address: String,
    ) {
        // Only one popup is kept open: the members list closes first.
        if (membersPopup?.isShowing == true) {
            membersPopup?.dismiss()
        }
        // The dismiss handler defers the commit while the name editor is open; the editor's own
        // dismiss then commits.
        if (selectMapMarkPopup == null) {
            selectMapMarkPopup = SelectMapMarkPopup(this).apply {
                setMOnDismiss {
                    if (editPopup?.isShowing == true) {
                        commitAfterEditDismiss = true
                    } else {
                        commitEditingMark()
                    }
                }
            }
        }
        selectMapMarkPopup?.apply {
            // 如果已有弹层显示且目标发生变化，先提交老目标
            if (isShowing) {
                // Switching marks while the popup stays open commits the previous mark with its
                // own snapshot, which would otherwise never be sent.
                val prev = this@SportLiveMapActivity.editingMark
                if (prev != null && prev !== editingMark) {
                    val prevName = editingMarkNameSnapshot
                    this@SportLiveMapActivity.editingMark = null
                    commitMarkIfNeeded(prev, prevName)
                }
            }
            // 记录当前编辑对象，并保留编辑前名称快照
            if (this@SportLiveMapActivity.editingMark !== editingMark) {
                // The snapshot is taken only when the target changes, so re-showing the same mark
                // to refresh its address keeps the original name for comparison.
                this@SportLiveMapActivity.editingMark = editingMark
                editingMarkNameSnapshot = editingMark.name
            }
            // The handler captures this call's mark, so every action applies to the mark the popup
            // was last opened for.
            setMListener { data ->
                when (data) {
                    // Only type 255 marks can be renamed; typed marks take their name from
                    // nameForMarkType.
                    9 -> {
                        if (editingMark.type == 255) {
                            showEditMarkPopup(editingMark)
                        }
                    }
                    // editingMark is cleared first, so the dismiss that follows does not try to
                    // commit a mark being deleted.
                    10 -> {
                        this@SportLiveMapActivity.editingMark = null
                        deleteMapMark(editingMark)
                    }
                    // Choosing 1, 2 or 3 also renames the mark to that type's name; choosing 255
                    // keeps the current name.
                    1, 2, 3, 255 -> {
                        editingMark.type = data
                        val name = nameForMarkType(data)
                        if (data != 255 && name.isNotEmpty()) {
                            editingMark.name = name
                            selectMapMarkPopup?.setMTitle(name)
                        }
                        updateMarkMarkerIcon(editingMark)
                    }
                    else -> Unit
                }
                true
            }
            // The popup receives the address and coordinates and is shown only if not already
            // open, so retargeting updates it in place.
            setMarkCustom(editingMark, CustomMapMarker(address, editingMark.latitude, editingMark.longitude))
            if (!isShowing) showAlignBottomContentView()
        }
    }

    /**
     * Starts the Google view only after onCreate ran, ignoring any exception.
     */
    private fun startGoogleMapIfCreated() {
        if (!isGoogleMapCreated) return
        runCatching { binding.gMapView.onStart() }
    }

    /*-----------------------------------------data-----------------------------------------*/
    private fun startLiveSportListening() {
        // Finishes instead of listening when the reporter's isReportTeam check is true for this
        // team, the same check onResume makes.
        if (SportLiveLocationReporter.isReportTeam(detail?.teamId)) {
            finish()
            return
        }
        SportLiveLocationReporter.setCurrentTeam(detail?.teamId.orEmpty())
        SportLiveLocationReporter.setListening(true)
        SportLiveLocationReporter.addTeamSportListener(reporterDataListener)
        // The BLE callback is added at most once, however often onResume runs.
        if (!teamSportCallbackAdded) {
            BleConnector.addHandleCallback(teamSportCallback)
            teamSportCallbackAdded = true
        }
        // A read loop that is still running is reused, so resuming never starts two loops.
        if (teamSportReadJob?.isActive == true) {
            return
        }
        // The loop belongs to lifecycleScope and stops with the activity or through
        // stopLiveSportListening.
        teamSportReadJob = lifecycleScope.launch {
            while (this.isActive) {
                // 每 8 秒请求一次队伍运动数据
                requestTeamSportData()
                delay(8_000)
            }
        }

    }

    private fun startMarkerPolling() {
    }

    private fun startMemberPolling() {
    }

    /**
     * Registers for heading updates, preferring the rotation vector sensor and falling back to the
     * accelerometer and magnetometer pair. Without either, no heading is produced.
     */
    private fun startOrientationSensor() {
        if (sensorRegistered) return
        val manager = sensorManager
            ?: (getSystemService(Context.SENSOR_SERVICE) as? SensorManager)?.also { sensorManager = it }
            ?: return

        // With a rotation vector sensor, only that sensor is registered.
        val rotation = manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        if (rotation != null) {
            rotationSensor = rotation
            manager.registerListener(sensorListener, rotation, SensorManager.SENSOR_DELAY_GAME)
            sensorRegistered = true
            return
        }

        // Both sensors must exist; either one alone cannot give a heading.
        val accel = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val mag = manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        if (accel != null && mag != null) {
            accelerometerSensor = accel
            magneticSensor = mag
            manager.registerListener(sensorListener, accel, SensorManager.SENSOR_DELAY_GAME)
            manager.registerListener(sensorListener, mag, SensorManager.SENSOR_DELAY_GAME)
            sensorRegistered = true
        }
    }

    /*-----------------------------------------data 结束-----------------------------------------*/

    private fun startPhoneLocation(showToast: Boolean) {
        // Any earlier client is stopped first, so only one request is live.
        stopPhoneLocation()
        isRequestingLocation = true
        if (showToast) {
            ToastUtils.showShort(R.string.abh_get_your_location)
        }
        // Each fix is passed on with isInChinaMainland as its coordinate flag; errors end the
        // request through onPhoneLocationFailed.
        val client = PhoneLocationClientFactory.create(object : PhoneLocationListener {
            override fun onLocation(location: CustomLocation) {
                onPhoneLocation(location.latitude, location.longitude, isInChinaMainland())
            }

            override fun onError(message: String) {
                onPhoneLocationFailed()
            }
        })
        phoneLocationClient = client
        client?.start(R.string.abh_show_map_and_phone_get_location_desc, false)
    }

    /**
     * Stops and forgets the current location client; a missing client is a no-op.
     */
    private fun stopPhoneLocation() {
        val client = phoneLocationClient ?: return
        // The field is cleared before stop runs, so a callback triggered by stopping finds no
        // client to stop again.
        phoneLocationClient = null
        runCatching { client.stop() }
    }

    /**
     * Stops the Google view only after onCreate ran, ignoring any exception.
     */
    private fun stopGoogleMapIfCreated() {
        if (!isGoogleMapCreated) return
        runCatching { (binding.gMapView as MapView).onStop() }
    }

    /**
     * Tears down everything startLiveSportListening set up, and tells the reporter that GPS is
     * disabled.
     */
    private fun stopLiveSportListening() {
        SportLiveLocationReporter.setGpsEnabled(false)
        SportLiveLocationReporter.removeTeamSportListener(reporterDataListener)
        teamSportReadJob?.cancel()
        teamSportReadJob = null
        if (teamSportCallbackAdded) {
            BleConnector.removeHandleCallback(teamSportCallback)
            teamSportCallbackAdded = false
        }
    }

    private fun stopMarkerPolling() {
        markerPollJob?.cancel()
        markerPollJob = null
    }

    private fun stopMemberPolling() {
        memberPollJob?.cancel()
        memberPollJob = null
    }

    /**
     * Unregisters every sensor of the listener and clears the reading flags, so readings from
     * before a pause are not combined with new ones.
     */
    private fun stopOrientationSensor() {
        if (!sensorRegistered) return
        sensorManager?.unregisterListener(sensorListener)
        sensorRegistered = false
        hasAccelerometer = false
        hasMagnetometer = false
    }

    /**
     * Reconciles local marks with a server list. Local marks whose id is gone are removed, and
     * pending local marks are linked by position. Remaining server marks are added, and existing
     * marks that differ are updated.
     */
    private fun syncMarkersFromServer(markers: List<TeamMarker>) {
        val filtered = markers.filter { it.idAsLong > 0L }
        // Unchanged lists are skipped entirely; clearAllMapMarks resets the cache so that the next
        // sync always applies.
        if (TeamMarker.areListsNearlyEqual(cachedServerMarkers, filtered)) return
        cachedServerMarkers = filtered

        val serverIdSet = filtered.map { it.idAsLong }.toHashSet()
        // Removing in reverse index order keeps the lower indexes valid while entries disappear.
        for (i in markServerIds.indices.reversed()) {
            val id = markServerIds[i]
            if (id > 0 && id !in serverIdSet) {
                removeMapMarkAt(i)
            }
        }

        // Server markers without a local id match first try a pending local mark at the same
        // position, so an upload whose reply has not arrived does not produce a duplicate.
        filtered.forEach { marker ->
            val idx = markServerIds.indexOfFirst { it == marker.idAsLong }
            if (idx < 0) {
                val pendingIdx = findPendingLocalMarkIndex(marker)
                if (pendingIdx >= 0) {
                    markServerIds[pendingIdx] = marker.idAsLong
                    updateLocalMarkFromServer(pendingIdx, marker)
                } else {
                    addServerMarkToMap(marker)
                }
            } else {
                if (isLocalMarkOutdated(idx, marker)) {
                    updateLocalMarkFromServer(idx, marker)
                }
            }
        }
    }

    /**
     * The first argument is the route file path or URL and the second the expected size for
     * downloadRouteThenDisplay. An empty path clears the route and marks; otherwise a URL is
     * downloaded, and a local path is resolved to its GPX file and drawn.
     */
    private fun syncRouteFileForDisplay(mileageColumn: String, fileId: Long) {
        if (mileageColumn.isEmpty()) {
            cachedLocalTrkPath = null
            clearRouteOverlays()
            clearAllMapMarks()
            fetchTeamMarkers()
            return
        }

        when {
            // Remote files are drawn only after the download finishes.
            isRemoteUrl(mileageColumn) -> {
                downloadRouteThenDisplay(mileageColumn, fileId)
            }

            else -> {
                // When no GPX file is found, the cached path is cleared and loadRouteTrack falls
                // back to the paths in detail.
                val local = File(mileageColumn)
                val trk = resolveTrkFile(local)
                if (trk != null) {
                    cachedLocalTrkPath = trk.absolutePath
                    loadRouteTrack()
                } else {
                    cachedLocalTrkPath = null
                    loadRouteTrack()
                }
            }
        }
    }

    private fun teamSportEndLambda(
        act: SportLiveMapActivity
    ) {
        val activity = act
        if (activity.isFinishing || activity.isDestroyed) return
        activity.runOnUiThread {
            teamSportEndLambdaUi(activity)
        }
    }

    private fun teamSportEndLambdaUi(
        act: SportLiveMapActivity
    ) {
        val activity = act
        if (activity.isFinishing || activity.isDestroyed) return
        activity.stopMemberPolling()
        activity.stopMarkerPolling()
        activity.finish()
    }

    private fun toBaiduLatLng(lng: CustomLatLng): LatLng {
        return toBaiduLatLng(lng.latitude, lng.longitude)
    }

    /**
     * Member positions are treated as GPS and converted to Baidu coordinates.
     */
    private fun toBaiduMemberLatLng(member: TeamMapMemberAdapter.TeamMapMemberUi): LatLng {
        val source = LatLng(member.latitude, member.longitude)
        return CoordinateConverter()
            .from(CoordinateConverter.CoordType.GPS)
            .coord(source)
            .convert()
    }

    /**
     * Converts stored coordinates to display form. The Baidu map gets CoordinateConverter's
     * GPS-to-Baidu result; otherwise the pair goes through wgs84ToGcj02 when
     * CoordinateTransform.isOutOfChina is true and stays unchanged when it is false.
     */
    private fun toDisplayLatLng(lat: Double, lng: Double): Pair<Double, Double> {
        return if (isInChinaMainland()) {
            val converted = CoordinateConverter()
                .from(CoordinateConverter.CoordType.GPS)
                .coord(LatLng(lat, lng))
                .convert()
            converted.latitude to converted.longitude
        } else {
            if (CoordinateTransform.isOutOfChina(lat, lng)) {
                CoordinateTransform.wgs84ToGcj02(lat, lng)
            } else {
                lat to lng
            }
        }
    }

    private fun toFileSizeOrZero(path: String): Long {
        return 0L
    }

    /**
     * Wraps toDisplayLatLng's result in a Google LatLng.
     */
    private fun toGoogleDisplayLatLng(lat: Double, lng: Double): com.google.android.gms.maps.model.LatLng {
        val converted = toDisplayLatLng(lat, lng)
        return com.google.android.gms.maps.model.LatLng(converted.first, converted.second)
    }

    /**
     * Reverses toDisplayLatLng for uploads and address lookups: bd09ToWgs84 on the Baidu map, else
     * gcj02ToWgs84 under the same isOutOfChina test.
     */
    private fun toServerLatLng(lat: Double, lng: Double): Pair<Double, Double> {
        return if (isInChinaMainland()) {
            CoordinateTransform.bd09ToWgs84(lat, lng)
        } else {
            if (CoordinateTransform.isOutOfChina(lat, lng)) {
                CoordinateTransform.gcj02ToWgs84(lat, lng)
            } else {
                lat to lng
            }
        }
    }

    /**
     * Toggles between normal and satellite on the active map only; the flag itself is kept even
     * when no map exists yet.
     */
    private fun toggleMapType() {
        isSatellite = !isSatellite
        if (isInChinaMainland()) {
            baiduMap?.setMapType(if (isSatellite) BaiduMap.MAP_TYPE_SATELLITE else BaiduMap.MAP_TYPE_NORMAL)
        } else {
            googleMap?.mapType = if (isSatellite) GoogleMap.MAP_TYPE_SATELLITE else GoogleMap.MAP_TYPE_NORMAL
        }
    }

    /**
     * Entering or leaving mark mode only changes how taps are handled and how the button is
     * tinted; existing marks stay.
     */
    private fun toggleMarkMode() {
        isMarkModeEnabled = !isMarkModeEnabled
        updateMarkModeUi()
    }

    /**
     * Computes the heading from the latest accelerometer and magnetometer readings once both have
     * arrived.
     */
    private fun updateHeadingFromAccelMagnet() {
        if (!hasAccelerometer || !hasMagnetometer) return
        // getRotationMatrix returns false when the readings cannot give an orientation, for
        // example in free fall; such samples are skipped.
        val ok = SensorManager.getRotationMatrix(rotationMatrixR, null, accelerometerReading, magnetometerReading)
        if (!ok) return
        SensorManager.getOrientation(rotationMatrixR, orientationValues)
        val headingDeg = (Math.toDegrees(orientationValues[0].toDouble()).toFloat() + 360f) % 360f
        onPhoneHeadingChanged(headingDeg)
    }

    /**
     * Copies server values into the existing mark object instead of replacing it, so
     * identity-based references, such as markAddressMap and editingMark, stay valid. An empty
     * server name keeps the local one.
     */
    private fun updateLocalMarkFromServer(index: Int, marker: TeamMarker) {
        val local = markDataList.getOrNull(index) ?: return
        val (lat, lng) = toDisplayLatLng(marker.latAlias, marker.lngAlias)
        local.name = marker.nameOrEmpty.ifEmpty { local.name }
        local.type = marker.serverTypeCode
        local.latitude = lat
        local.longitude = lng
        val addr = marker.addressOrEmpty
        if (addr.isNotEmpty()) markAddressMap[local] = addr else markAddressMap.remove(local)
        // Every mark is redrawn because one mark's icon or position may have changed.
        redrawAllMarkMarkers()
    }

    /**
     * The button shows mark mode through its selected state and an accent tint.
     */
    private fun updateMarkModeUi() {
        binding.ivMyLocation.isSelected = isMarkModeEnabled
        binding.ivMyLocation.imageTintList = ContextCompat.getColorStateList(
            this,
            if (isMarkModeEnabled) R.color.colorAccent else R.color.color_222222
        )
    }

    /**
     * Updates a single mark's icon after a type change, using the overlay at the mark's index on
     * the active map.
     */
    private fun updateMarkMarkerIcon(data: LocationData.TKMLatLngData) {
        val index = indexOfMark(data)
        if (index < 0) return
        val iconRes = LocationData.getMarkerIconByType(data.type)
        if (isInChinaMainland()) {
            val marker = baiduMarkMarkers.getOrNull(index) ?: return
            marker.setIcon(BitmapDescriptorFactory.fromResource(iconRes))
        } else {
            val marker = googleMarkMarkers.getOrNull(index) ?: return
            marker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(iconRes))
        }
    }

    /**
     * Re-renders only the own marker's bitmap with a new heading, without rebuilding the other
     * member markers.
     */
    private fun updateSelfHeadingIcon(headingDegrees: Float) {
        val selfMember = cachedMembers.firstOrNull { it.isSelfFlag } ?: return
        // No own position or own marker means there is nothing to update.
        if ((selfMember.latitude == 0.0 && selfMember.longitude == 0.0) ||
            (isInChinaMainland() && baiduSelfMemberMarker == null) ||
            (!isInChinaMainland() && googleSelfMemberMarker == null)
        ) {
            return
        }
        // Each new heading cancels the render in progress, so an older bitmap cannot land after a
        // newer one.
        selfHeadingJob?.cancel()
        selfHeadingJob = lifecycleScope.launch {
            val bitmap = createMemberMarkerBitmap(
                selfMember.copy(heading = headingDegrees)
            ) ?: return@launch
            // The screen may have closed while the bitmap was rendered.
            if (!isActive || isFinishing || isDestroyed) return@launch
            if (isInChinaMainland()) {
                baiduSelfMemberMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
            } else {
                googleSelfMemberMarker?.setIcon(
                    com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap)
                )
            }
        }
    }

    /**
     * Sends a rename for an uploaded mark directly through AndroidNetworking, showing a loading
     * popup while the request runs; marks without a server id or identity are skipped.
     */
    private fun uploadMarkNameToServer(data: LocationData.TKMLatLngData, name: String) {
        val position = indexOfMark(data)
        // The index is looked up now, so a mark removed in the meantime yields id 0 and no
        // request.
        val serverId = markServerIds.getOrNull(position) ?: 0L
        if (serverId <= 0L) return
        val identity = AppFeatureGate.getUserIdentity()
        if (identity.isEmpty()) return
        val content = hashMapOf(
            "identity" to identity,
            "markerId" to serverId.toString(),
            "name" to name
        )
        val callback = object : ResultCallback<Any> {
            override fun handleResponse(response: Any?) {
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
        // The response is parsed as Response<Any> and its data is handed to the callback, which
        // shows a toast on error.
        AndroidNetworking.post(url).addBodyParameter(content).setTag(url).setPriority(Priority.HIGH).build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, Any::class.java) as TypeToken<Response<Any>>,
                object : ParsedRequestListener<Response<Any>> {
                    override fun onResponse(response: Response<Any>?) {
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

    /**
     * Uploads a new mark with its server coordinates, type and address, then stores the returned
     * id at the mark's current index. It requires a team id, an identity and a server id of
     * exactly 0.
     */
    private fun uploadNewMarkToServer(data: LocationData.TKMLatLngData, address: String?) {
        val teamId = detail?.teamId.orEmpty()
        if (teamId.isEmpty()) return
        val identity = AppFeatureGate.getUserIdentity()
        if (identity.isEmpty()) return
        val serverId = markServerIds.getOrNull(indexOfMark(data))
        // A null id means the mark is no longer in the list, so nothing is uploaded; a non-zero id
        // means the mark was already uploaded.
        if (serverId != 0L) return
        // The server receives coordinates converted back from display form; the type is mapped by
        // TeamMarker.typeCodeToServerType.
        val (serverLat, serverLng) = toServerLatLng(data.latitude, data.longitude)
        val content = hashMapOf(
            "identity" to identity,
            "teamId" to teamId,
            "name" to data.name,
            "type" to TeamMarker.typeCodeToServerType(data.type),
            "lng" to serverLng.toString(),
            "lat" to serverLat.toString(),
            "address" to address.orEmpty()
        )
        val callback = object : ResultCallback<TeamMarker> {
            override fun handleResponse(response: TeamMarker?) {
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
                if (index < markServerIds.size) {
                    // The index is looked up again at reply time, since other marks may have moved
                    // it. A reply without data stores 0, leaving the mark pending.
                    markServerIds[index] = response?.idAsLong ?: 0L
                }
                fetchTeamMarkers()
            }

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

    /**
     * Handles the search result and the route picker result; cancelled results and missing data
     * are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            REQUEST_CODE_SEARCH -> {
                val latitude = data.getDoubleExtra("MAP_POINT_LAT", 0.0)
                val longitude = data.getDoubleExtra("MAP_POINT_LON", 0.0)
                showSearchLocation(latitude, longitude)
            }

            REQUEST_CODE_ROUTE -> {
                val path = data.getStringExtra("path").orEmpty()
                val id = data.getIntExtra("id", 0)
                // A route not found among the stored routes becomes a minimal item named after its
                // file: /routes/morning.gpx gives "morning".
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

    /**
     * EventBus subscriber: the weather is rebound only when the event says to show it.
     */
    @Subscribe(tag = "WEATHER_STATE_CHANGED")
    fun onWeatherStateChanged(show: Boolean) {
        if (show) {
            bindWeather()
        }
    }

    /**
     * EventBus subscriber: every realtime weather change rebinds the cached weather.
     */
    @Subscribe(tag = "weather_realtime_change")
    fun onWeatherRealtimeChanged(data: Any) {
        bindWeather()
    }

    /**
     * The Google view follows the activity's start only after it has been created; the Baidu view
     * has no start step here.
     */
    override fun onStart() {
        super.onStart()
        if (gpsSportEnabled != false && !isInChinaMainland()) {
            startGoogleMapIfCreated()
        }
    }

    /**
     * Restarts listening and sensors and resumes the active map, then centres on any known watch
     * position. A team that the reporter's isReportTeam check matches closes the screen first.
     */
    override fun onResume() {
        super.onResume()
        if (SportLiveLocationReporter.isReportTeam(detail?.teamId)) {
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
                    runCatching { binding.bMapView.onResume() }
                }
            } else {
                resumeGoogleMapIfCreated()
            }
        }
        // Centering runs last, after the map view has resumed.
        centerOnKnownDeviceLocationIfNeeded()
    }

    /**
     * Listening, sensors and the map view are stopped before super.onPause, mirroring the start
     * order in onResume.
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

    /**
     * The Google view is stopped before super.onStop, and only if it was created.
     */
    override fun onStop() {
        if (gpsSportEnabled != false && !isInChinaMainland()) {
            stopGoogleMapIfCreated()
        }
        super.onStop()
    }

    /**
     * Stops every request, listener, job and sensor, drops popups and caches, removes all
     * overlays, and finally destroys the active map view before super.onDestroy.
     */
    override fun onDestroy() {
        isRequestingLocation = false
        stopPhoneLocation()
        // Unregisters the EventBus subscription made in onViewCreated.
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

        // Click listeners are removed before the map view is destroyed, so no tap reaches a
        // half-destroyed screen.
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

    /**
     * Initial setup order: read and merge the detail, wire the UI and weather, show the map, load
     * the route, build the own member, then start listening and sensors.
     */
    override fun onViewCreated() {
        setStatusBar(R.color.statusBarColor_light)
        // The launch extra is read through mArg3 and merged with any cached share code; a missing
        // or wrong extra leaves detail null.
        detail = (mArg3 as? TeamDetailData)?.let { mergeLiveShareCode(it) }
        setupClicks()
        updateMarkModeUi()
        bindStats()
        bindWeather()
        requestWeather()
        EventBus.getDefault().register(this)
        showCurrentMap()
        // A remote route file is recorded and downloaded; a local one is resolved to its GPX file
        // and drawn.
        val routeFile = detail?.routeFile ?: ""
        if (isRemoteUrl(routeFile)) {
            // Recorded first, as a poll does, so the download is taken as the route now shown.
            lastPolledRouteFile = routeFile
            syncRouteFileForDisplay(routeFile, toFileSizeOrZero(detail?.routeSize.orEmpty()))
        } else {
            // A missing or empty route path resolves to no GPX file, and loadRouteTrack falls back
            // to other sources.
            cachedLocalTrkPath = resolveTrkFile(File(routeFile))?.absolutePath
            loadRouteTrack()
        }
        // The map starts with just the user, until server members arrive.
        cachedMembers = listOf(buildLocalSelfMember())
        detail?.let { SportLiveWatchGate.setTeam(it, false) }
        SportLiveLocationReporter.currentTeamId = detail?.teamId ?: ""
        // Lets the reporter close this screen when the session ends; onDestroy removes the
        // listener.
        SportLiveLocationReporter.addSessionListener(teamSportEndListener)
        startLiveSportListening()
        startOrientationSensor()
        // Centres on a watch position already known, if any, unless GPS mode is off.
        if (gpsSportEnabled != false) {
            centerOnKnownDeviceLocationIfNeeded()
        }
    }

    /**
     * Treats the pair as GPS and converts it to Baidu coordinates.
     */
    private fun toBaiduLatLng(latitude: Double, longitude: Double): LatLng =
        CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(LatLng(latitude, longitude)).convert()

    /**
     * Supplies the view binding that BaseBindingActivity inflates for this screen.
     */
    override fun inflateBinding(inflater: LayoutInflater): ActivitySportLiveMapBinding =
        ActivitySportLiveMapBinding.inflate(inflater)
}
