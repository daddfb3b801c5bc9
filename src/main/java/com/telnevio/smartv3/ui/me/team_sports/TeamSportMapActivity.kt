package com.telnevio.smartv3.ui.me.team_sports

import com.android.mltcode.paycertificationapi.MarkerBitmapRenderer
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Geocoder
import android.text.InputFilter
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
import com.android.mltcode.paycertificationapi.DateTimeParser
import com.android.mltcode.paycertificationapi.EventBus
import com.android.mltcode.paycertificationapi.PaceFormatter
import com.android.mltcode.paycertificationapi.PermissionRequester
import com.android.mltcode.paycertificationapi.PhoneLocationCallback
import com.android.mltcode.paycertificationapi.PhoneLocationClient
import com.android.mltcode.paycertificationapi.PhoneLocationClientFactory
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.RouteFileHelper
import com.android.mltcode.paycertificationapi.SharedTeamCache
import com.android.mltcode.paycertificationapi.Subscribe
import com.android.mltcode.paycertificationapi.TeamLocation
import com.android.mltcode.paycertificationapi.TeamLocationTracker
import com.android.mltcode.paycertificationapi.TeamMarker
import com.android.mltcode.paycertificationapi.TeamMember
import com.android.mltcode.paycertificationapi.TeamSportItem
import com.android.mltcode.paycertificationapi.TeamStatusResolver
import com.android.mltcode.paycertificationapi.UserIdMatcher
import com.android.mltcode.paycertificationapi.UserNameResolver
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.utils.CoordinateConverter
import com.baidu.mapapi.utils.DistanceUtil
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.LatLng as GLatLng
import com.google.android.gms.maps.model.LatLng as GoogleLatLng
import com.google.android.gms.maps.model.Marker as GoogleMarker
import com.google.android.gms.maps.model.Polyline as GPolyline
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.maps.android.SphericalUtil
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.androidnetworklib.method.NetWork
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.base.extension.toBoolean
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivityTeamSportMapBinding
import com.telnevio.smartv3.location.CustomLocation
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartv3.ui.me.team_sports.tools.TeamLocationReporter
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapMemberAdapter
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapMemberAdapter.TeamMapMemberUi
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapPopup
import com.telnevio.smartv3.util.isLocationEnabled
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
import com.telnevio.smartwatch.utils.keepOneDecimal
import com.telnevio.smartwatch.utils.speedToFloat
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleTeamSportData
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.IdentityHashMap
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Coordinates live in two spaces: the values kept for the server and the watch, and display values
 * converted for the active map. toDisplayLatLng, toBaiduLatLng, toGoogleDisplayLatLng and
 * toServerLatLng move between them. routePoints and cachedMembers hold the first space, while
 * baiduPoints, googlePoints, markDataList and the live lists hold the second, so mixing them
 * shifts points on the map.
 */
class TeamSportMapActivity : BaseBindingActivity<ActivityTeamSportMapBinding>() {

    companion object {
        private const val TEAM_SPORT_READ_INTERVAL_MS = 1000L
        private const val MARKER_POINT_ADSORPTION = 100.0
        /**
         * Read back in onActivityResult, where the MAP_POINT_LAT and MAP_POINT_LON extras become a
         * search pin. Their 0.0 defaults make a missing extra fall on the (0, 0) check in
         * showSearchLocation, so nothing is drawn.
         */
        private const val REQUEST_CODE_SEARCH = 253
        /**
         * Started by replaceRoute. Its result carries a path and an id, which onActivityResult
         * turns into a route item for replaceRouteOnServer.
         */
        private const val REQUEST_CODE_ROUTE = 254
        private const val H5_TEAM_SHARE_PATH = "web/help/example_activeMap.html"
        /** 实时轨迹拼接点数上限 */
        private const val LIVE_TRACK_HISTORY_MAX = 8000
        /** 裁剪后尽量保留的最近点数 */
        private const val LIVE_TRACK_RECENT_KEEP = 400
        /** 实时尾段独立短线点数上限 */
        private const val LIVE_TRACK_TAIL_SIZE = 10
        /** 路线标记轮询间隔，单位毫秒 */
        private const val MARKER_POLL_INTERVAL_MS = 5000L
        /** 队员位置轮询间隔，单位毫秒 */
        private const val MEMBER_POLL_INTERVAL_MS = 8000L
        /** 里程牌间隔：1 公里 */
        private const val MARKER_INTERVAL_KM = 1.0
        private const val SEARCH_ZOOM = 16f
        private const val TRACK_BORDER_COLOR = Color.WHITE
        /**
         * Used by openMapSearch to start the search screen. It has the same value 253 as
         * REQUEST_CODE_SEARCH, so onActivityResult handles that result in the REQUEST_CODE_SEARCH
         * branch.
         */
        private const val REQUEST_MAP_SEARCH = 253
    }

    /**
     * Team being shown. It starts from the activity argument and is then replaced through copy()
     * whenever server detail, a route replace or a route clear arrives, never edited in place.
     * While it is null, most requests see an empty team id and return before sending anything.
     */
    private var detail: TeamDetailData? = null

    /**
     * Flipped by the mark button. Taps on the map add marks only while this is true; taps on
     * existing marks open their popup either way.
     */
    private var isMarkModeEnabled = false
    /**
     * Server id for each mark, at the same index as markDataList and baiduMarkMarkers or
     * googleMarkMarkers. 0 means the mark exists only locally; it is created on the server when
     * its popup closes, or claimed by a matching server mark during a sync.
     */
    private val markServerIds = ArrayList<Long>()
    private var selectMapMarkPopup: SelectMapMarkPopup? = null
    private var editPopup: EditPopup? = null
    /**
     * Limits typed mark names with the watcher's byte rule. One instance is reused for every edit,
     * so showEditMarkPopup removes it before adding it again, which keeps it from being attached
     * twice.
     */
    private val markNameBytesWatcher = BytesLimitTextWatcher(20)
    /**
     * Mark whose popup is open, compared by identity. It is cleared before each commit, so a
     * second dismiss finds nothing and does not send the same mark twice.
     */
    private var editingMark: LocationData.TKMLatLngData? = null
    /**
     * Name of editingMark when its popup first opened. commitMarkIfNeeded compares against it to
     * decide whether a rename must be sent.
     */
    private var editingMarkNameSnapshot: String = ""
    /**
     * Set when the mark popup closes while the name editor is still open. The commit then waits
     * for the editor's own dismiss, so the typed name is included.
     */
    private var commitAfterEditDismiss = false
    /**
     * Marks in display coordinates. The order matches markServerIds and the marker list of the
     * active map, and every add or remove keeps the three in step.
     */
    private val markDataList = ArrayList<LocationData.TKMLatLngData>()
    /**
     * Address of each mark, keyed by instance. Marks are changed in place (name, type,
     * coordinates), and an identity map still finds the entry after such changes.
     */
    private val markAddressMap = IdentityHashMap<LocationData.TKMLatLngData, String>()

    /**
     * Latest watch data. Once it is set, bindStats shows live figures instead of dashes, and the
     * user's member row takes its distance and pace.
     */
    private var latestTeamSportData: BleTeamSportData? = null
    /**
     * Loop that asks the watch for team sport data every second. stopLiveSportListening cancels it
     * in onPause and onDestroy.
     */
    private var teamSportReadJob: Job? = null
    /**
     * Keeps teamSportCallback from being registered twice with BleConnector across resume cycles.
     */
    private var teamSportCallbackAdded = false
    private var liveTrackLoadJob: Job? = null
    private var memberPollJob: Job? = null
    private var memberMarkerJob: Job? = null
    private var markerPollJob: Job? = null
    /**
     * True while a team detail request is open. A further fetch then shows cached members instead
     * of sending a second request.
     */
    private var isMemberRequesting = false
    /**
     * True while a marker list request is open. The five-second poll skips a tick rather than
     * stacking requests.
     */
    private var isMarkerRequesting = false
    /**
     * Set when refreshMemberMarkers is called while a rebuild is running. The running job then
     * loops once more with the newer member rows.
     */
    private var memberMarkerDirty = false
    /**
     * Job that rebuilds the self marker icon for a new heading. Each update cancels the previous
     * job, so only the newest heading is applied.
     */
    private var selfHeadingJob: Job? = null

    /**
     * True when the server row for this user had non-zero coordinates in the last mapMembersUi
     * run. buildLocalSelfMember resets it, and mapMembersUi uses it for the self row's
     * hasServerLocation.
     */
    private var selfServerLocationValid = false

    /**
     * When true, location failures and disabled location services show no toast. Each
     * requestCurrentLocation call sets it from its interactive flag.
     */
    private var silentLocationRequest = false
    private var isSatellite = false

    /** 进入页面后是否已跟随手机位置移动过视角。 */
    private var hasCenteredOnDeviceLocation = false
    private var phoneLocationClient: PhoneLocationClient? = null
    /**
     * Created on first need by ensureAndroidGeocoder. Addresses are looked up with it on a
     * background dispatcher, because the lookup blocks.
     */
    private var androidGeocoder: Geocoder? = null
    /**
     * True while a one-shot phone location is pending. Callbacks that arrive after it has been
     * cleared are ignored in onPhoneLocation and onPhoneLocationFailed.
     */
    private var isRequestingLocation = false
    /**
     * True while a route file download runs. Together with pendingDownloadUrl it drops repeated
     * requests for the same URL.
     */
    private var isRouteDownloading = false
    /**
     * Route file and size last taken from the server. applyTeamDetailFromServer compares each poll
     * against these two values to decide whether the route must load again, so resetting them
     * makes the next route count as new.
     */
    private var lastPolledRouteFile: String? = null
    private var lastPolledFileSize: Long? = null
    /**
     * Member rows drawn on the map and listed in the members popup. Coordinates stay in GPS space
     * and are converted when markers are placed; (0, 0) means no position, and such rows get no
     * marker.
     */
    private var cachedMembers: List<TeamMapMemberAdapter.TeamMapMemberUi> = emptyList()
    private var membersPopup: TeamMapPopup? = null
    /**
     * URL of the download in progress. It is cleared on success, on an error for the same URL, or
     * when the route goes away.
     */
    private var pendingDownloadUrl: String? = null
    private val baiduMemberMarkers = mutableListOf<com.baidu.mapapi.map.Marker>()
    private val googleMemberMarkers = mutableListOf<com.google.android.gms.maps.model.Marker>()
    private val baiduMarkMarkers = mutableListOf<com.baidu.mapapi.map.Marker>()
    private val googleMarkMarkers = mutableListOf<com.google.android.gms.maps.model.Marker>()
    /**
     * Last server mark list that was applied. syncMarkersFromServer skips a new list that is
     * nearly equal to it, and clearAllMapMarks empties it so the next sync runs in full.
     */
    private var cachedServerMarkers: List<TeamMarker> = emptyList()

    private var baiduMap: BaiduMap? = null
    private var googleMap: GoogleMap? = null
    /**
     * Set once the map object is stored. Drawing helpers return early until then, and the init
     * paths replay the drawing right after setting these flags.
     */
    private var isBaiduReady = false
    private var isGoogleReady = false
    /**
     * Records that MapView.onCreate ran, so lifecycle forwarding and destruction touch the Google
     * view only after that.
     */
    private var isGoogleMapCreated = false

    // 路线数据
    private val routePoints = arrayListOf<CustomLatLng>()
    private val baiduPoints = arrayListOf<LatLng>()
    private val googlePoints = arrayListOf<com.google.android.gms.maps.model.LatLng>()

    // 手机朝向传感器
    private var sensorManager: SensorManager? = null
    private var rotationSensor: Sensor? = null
    private var accelerometerSensor: Sensor? = null
    private var magneticSensor: Sensor? = null
    /**
     * Scratch arrays shared by both heading paths of sensorListener and reused on every event, so
     * no arrays are allocated per reading.
     */
    private val rotationMatrixR = FloatArray(9)
    private val orientationValues = FloatArray(3)
    /**
     * Latest compass azimuth in degrees, 0 to 360, or null before the first reading. It takes
     * precedence over any heading carried by a location for the user's marker.
     */
    private var phoneHeadingDegrees: Float? = null
    private var sensorRegistered = false
    private var hasAccelerometer = false
    private var hasMagnetometer = false
    /**
     * Last raw readings for the fallback heading path. Both flags must be set before a heading is
     * computed from them.
     */
    private val accelerometerReading = FloatArray(3)
    private val magnetometerReading = FloatArray(3)
    /** 上次刷新航向线时的方位角（度）。 */
    private var lastHeadingRefreshDegrees: Float = -1f
    /** 上次刷新航向线的时间戳。 */
    private var lastHeadingRefreshMs: Long = 0L

    /**
     * Route overlays: a wider white border drawn under the coloured line, plus start and end
     * markers. clearBaiduOverlays removes them together and nulls these references.
     */
    private var baiduLine: com.baidu.mapapi.map.Polyline? = null
    private var baiduLineBorder: com.baidu.mapapi.map.Polyline? = null
    private var baiduStart: com.baidu.mapapi.map.Marker? = null
    private var baiduEnd: com.baidu.mapapi.map.Marker? = null
    private var baiduSearchMarker: com.baidu.mapapi.map.Marker? = null
    /**
     * The user's own marker among baiduMemberMarkers. It is kept so that heading and position
     * changes can update it without rebuilding every member marker.
     */
    private var baiduSelfMemberMarker: com.baidu.mapapi.map.Marker? = null
    /**
     * Live track lines: a long history line changed in batches of points, and a short tail line
     * changed on each new point.
     */
    private var baiduLiveHistoryLine: com.baidu.mapapi.map.Polyline? = null
    private var baiduLiveTailLine: com.baidu.mapapi.map.Polyline? = null

    private var googleLine: com.google.android.gms.maps.model.Polyline? = null
    private var googleLineBorder: com.google.android.gms.maps.model.Polyline? = null
    private var googleStart: com.google.android.gms.maps.model.Marker? = null
    private var googleEnd: com.google.android.gms.maps.model.Marker? = null
    private var googleSearchMarker: com.google.android.gms.maps.model.Marker? = null
    private var googleSelfMemberMarker: com.google.android.gms.maps.model.Marker? = null
    private var googleLiveHistoryLine: com.google.android.gms.maps.model.Polyline? = null
    private var googleLiveTailLine: com.google.android.gms.maps.model.Polyline? = null

    /**
     * Widths use the system display density: 4 dp for the line and 6 dp for the white border under
     * it. The border therefore shows 1 dp on each side, for example 8 px and 12 px at density 2.
     */
    private val lineWidth by lazy { Resources.getSystem().displayMetrics.density * 4f }
    private val lineBorderWidth by lazy { Resources.getSystem().displayMetrics.density * 6f }

    /**
     * Kilometre markers of the route, removed together with the other route overlays.
     */
    private val baiduDistanceMarkers = mutableListOf<com.baidu.mapapi.map.Marker>()
    private val googleDistanceMarkers = mutableListOf<com.google.android.gms.maps.model.Marker>()

    /**
     * Converter from GPS to Baidu coordinates, created once. toBaiduLatLng reuses it by setting a
     * new coordinate before each convert.
     */
    private val baiduGpsConverter by lazy { CoordinateConverter().from(CoordinateConverter.CoordType.GPS) }

    // 头像缓存，避免重复加载
    private val avatarBitmapCache = mutableMapOf<String, Bitmap>()

    /**
     * Local track file chosen for the route. resolveRoutePoints and resolveRouteMarks read it
     * first, and it is reset whenever the server route disappears or changes to a path that cannot
     * be resolved.
     */
    private var cachedLocalTrkPath: String? = null

    /** 实时轨迹历史线点集 */
    private val liveHistoryBaidu = ArrayList<com.baidu.mapapi.model.LatLng>()
    /** 实时尾段独立短线点集 */
    private val liveTailBaidu = ArrayList<com.baidu.mapapi.model.LatLng>()
    /**
     * Google counterparts of liveHistoryBaidu and liveTailBaidu. Only the pair for the active map
     * is filled.
     */
    private val liveHistoryGoogle = ArrayList<com.google.android.gms.maps.model.LatLng>()
    private val liveTailGoogle = ArrayList<com.google.android.gms.maps.model.LatLng>()

    /** 是否已添加实时轨迹监听 */
    private var liveTrackListenerAdded = false

    /** The watch's team sport data, read each second while the map is open. */
    private val teamSportCallback = object : BleHandleCallback {
        // Work is posted to the UI thread, and the activity state is checked there before the data
        // is handled.
        override fun onTeamSportDataUpdate(teamSportData: BleTeamSportData) {
            runOnUiThread { if (!isFinishing && !isDestroyed) onTeamSportDataForUi(teamSportData) }
        }
    }

    /**
     * Watch data passed on by TeamLocationReporter. It takes the same path, onTeamSportDataForUi,
     * as data read here directly.
     */
    private val reporterDataListener = TeamLocationReporter.SportDataListener { data ->
        if (!isFinishing && !isDestroyed) {
            onTeamSportDataForUi(data)
        }
    }

    /**
     * Kept as a field so the same instance can be removed in onDestroy. It may run off the main
     * thread, so the state is checked again inside runOnUiThread.
     */
    private val teamSportEndListener = TeamLocationReporter.StateListener {
        if (isFinishing || isDestroyed) return@StateListener
        runOnUiThread {
            if (isFinishing || isDestroyed) return@runOnUiThread
            stopMemberPolling()
            stopMarkerPolling()
            finish()
        }
    }

    /**
     * Appends each new live point of this team. Points of other teams are ignored, and the closing
     * check is repeated on the UI thread because the activity may have started finishing
     * meanwhile.
     */
    private val liveTrackPointListener = object : TeamLocationTracker.TrackListener {
        override fun onPointAdded(teamId: String, latitude: Double, longitude: Double) {
            if (!isFinishing && !isDestroyed && teamId == detail?.teamId) {
                runOnUiThread {
                    if (!isFinishing && !isDestroyed) {
                        appendLiveTrackDisplayPoint(latitude, longitude)
                    }
                }
            }
        }
    }

    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            when (event.sensor.type) {
                // Preferred path: the fused rotation vector gives the rotation matrix directly,
                // without combining two sensors.
                Sensor.TYPE_ROTATION_VECTOR -> {
                    SensorManager.getRotationMatrixFromVector(rotationMatrixR, event.values)
                    SensorManager.getOrientation(rotationMatrixR, orientationValues)
                    // azimuth, pitch, roll; azimuth in -PI..PI
                    val azimuthDeg = (Math.toDegrees(orientationValues[0].toDouble()).toFloat() + 360f) % 360f
                    // Example: an azimuth of −π/2 gives −90°, and (−90 + 360) % 360 = 270°, so
                    // west reads as 270.
                    onPhoneHeadingChanged(azimuthDeg)
                }
                // Fallback path. Each reading is copied out of the event, and a heading is tried
                // only after both the accelerometer and the magnetometer have reported.
                Sensor.TYPE_ACCELEROMETER -> {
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

    /**
     * Adds a numbered marker at each full kilometre of the route, labelled 1, 2, 3 and so on, with
     * each label rendered to a bitmap from a layout. zIndex 9 keeps them above the route line (8)
     * and below the start and end markers (10).
     */
    private fun addBaiduDistanceMarkers(map: BaiduMap) {
        val distancePoints = getDistanceMarkerPoints(routePoints)
        if (distancePoints.isEmpty()) return
        val viewRenderer = MarkerBitmapRenderer(this, R.layout.map_distance_marker_layout)
        distancePoints.forEachIndexed { index, point ->
            val markText = "${index + 1}"
            val marker = map.addOverlay(
                MarkerOptions()
                    .position(point.toBaiduLatLng())
                    .icon(BitmapDescriptorFactory.fromBitmap(viewRenderer.render(markText)))
                    .anchor(0.5f, 0.5f)
                    .zIndex(9)
                    .flat(true),
            ) as Marker
            baiduDistanceMarkers += marker
        }
    }

    /**
     * Adds a custom mark where the user tapped, only while mark mode is on. The point snaps to the
     * nearest route position within 100 m. The overlay is added before the lists change, so a
     * failed add leaves the three parallel lists untouched. The popup then opens without an
     * address and is refilled when the lookup returns, but only if this mark is still the one
     * being edited.
     */
    private fun addBaiduMarkAt(latLng: LatLng) {
        if (!isMarkModeEnabled) return
        // Snap the mark onto the route line when a nearby point exists
        val markPoint = getNearestPointOnBaiduLine(latLng) ?: latLng
        // Default name is the localized map point label plus the next number; with two marks
        // already present the new one gets the suffix 3.
        val markName = getString(R.string.abh_map_point) + (markDataList.size + 1)
        // Type 255 is the custom mark type, the only one the popup lets the user rename.
        val data = LocationData.TKMLatLngData(markPoint.latitude, markPoint.longitude, 255, markName)
        val map = baiduMap ?: return
        val marker = map.addOverlay(
            MarkerOptions()
                .position(markPoint)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(LocationData.getMarkerIconByType(data.type)))
                .zIndex(11),
        ) as? Marker ?: return
        markDataList.add(data)
        // Server id 0: the mark is created on the server through commitMarkIfNeeded when its popup
        // is dismissed.
        markServerIds.add(0L)
        baiduMarkMarkers.add(marker)
        showSelectMapMarkPopup(data, "")
        resolveAddressAsync(markPoint.latitude, markPoint.longitude) { address ->
            markAddressMap[data] = address
            val popup = selectMapMarkPopup
            if (popup != null && popup.isShowing && editingMark === data) {
                showSelectMapMarkPopup(data, address)
            }
        }
    }

    /**
     * Google version of addBaiduDistanceMarkers. Points go through toGoogleDisplayLatLng instead
     * of the Baidu converter, and a null marker is skipped.
     */
    private fun addGoogleDistanceMarkers(map: GoogleMap) {
        val distancePoints = getDistanceMarkerPoints(routePoints)
        if (distancePoints.isEmpty()) return
        val viewRenderer = MarkerBitmapRenderer(this, R.layout.map_distance_marker_layout)
        distancePoints.forEachIndexed { index, point ->
            val markText = "${index + 1}"
            val marker = map.addMarker(
                com.google.android.gms.maps.model.MarkerOptions()
                    .position(toGoogleDisplayLatLng(point.latitude, point.longitude))
                    .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(viewRenderer.render(markText)))
                    .anchor(0.5f, 0.5f)
                    .zIndex(9f),
            )
            if (marker != null) googleDistanceMarkers += marker
        }
    }

    /**
     * Google version of addBaiduMarkAt. The tapped position is already in display coordinates, the
     * same space as markDataList.
     */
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

    /**
     * Places one member avatar at the member's GPS position converted for Baidu. The self marker
     * reference is kept for later icon and position updates, and zIndex 12 puts members above
     * marks (11) and route markers.
     */
    private fun addBaiduMemberMarker(member: TeamMapMemberAdapter.TeamMapMemberUi, bitmap: Bitmap) {
        val map = baiduMap ?: return
        val marker = map.addOverlay(
            MarkerOptions()
                .position(member.toBaiduMemberLatLng())
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .anchor(0.5f, memberMarkerAnchorY(bitmap))
                .zIndex(12),
        ) as? Marker ?: return
        baiduMemberMarkers += marker
        if (member.isSelfFlag) baiduSelfMemberMarker = marker
    }

    /**
     * Google version of addBaiduMemberMarker. A null marker leaves both the list and the self
     * reference unchanged.
     */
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

    /**
     * Adds a mark that exists only on the server. Its coordinates are converted to display space,
     * and an empty server name falls back to the numbered default. The server id, and any
     * non-empty address, are recorded at the new mark's index before the overlay is drawn.
     */
    private fun addServerMarkToMap(serverMark: TeamMarker) {
        val (displayLat, displayLng) = toDisplayLatLng(serverMark.latitude, serverMark.longitude)
        val markName = serverMark.nameOrEmpty.ifEmpty { getString(R.string.abh_map_point) + (markDataList.size + 1) }
        val data = LocationData.TKMLatLngData(displayLat, displayLng, serverMark.serverTypeCode, markName)
        markDataList.add(data)
        markServerIds.add(serverMark.idAsLong)
        if (serverMark.addressOrEmpty.isNotEmpty()) {
            markAddressMap[data] = serverMark.addressOrEmpty
        }
        appendMarkOverlay(data)
    }

    /**
     * Adds one live point to the tail of the live track, converted for the active map. A point
     * within 1e-7 degrees of the previous one, about a centimetre, is dropped. When the tail
     * reaches 10 points it is folded into history: after p1 to p10, history receives p1 to p9 and
     * the tail restarts as [p10], drawn joined to p9.
     */
    private fun appendLiveTrackDisplayPoint(latBaidu: Double, lngBaidu: Double) {
        if (isInChinaMainland()) {
            val newPoint = toBaiduLatLng(latBaidu, lngBaidu)
            // The previous point is the last tail point, or the last history point when the tail
            // is empty, so duplicates are caught across a fold.
            val last = liveTailBaidu.lastOrNull() ?: liveHistoryBaidu.lastOrNull()
            if (last != null &&
                abs(last.latitude - newPoint.latitude) < 1e-7 &&
                abs(last.longitude - newPoint.longitude) < 1e-7
            ) return
            liveTailBaidu.add(newPoint)
            ensureBaiduLiveLines()
            updateBaiduLiveTailPoints()
            if (liveTailBaidu.size >= 10) flushBaiduLiveTailToHistory()
            return
        }
        // Outside mainland China the same steps run on the Google lists and lines.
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

    /**
     * Draws one mark on the active map and appends its marker, which keeps the marker list in step
     * with markDataList. Coordinates are used as stored, since marks are kept in display space.
     */
    private fun appendMarkOverlay(data: LocationData.TKMLatLngData) {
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

    /**
     * Replaces the whole live track with points loaded from storage. Existing live lines are
     * removed, the points are converted for the active map into the history list, thinned when
     * above 8000, and drawn, and the tail starts empty. An empty list leaves the map without a
     * live track.
     */
    private fun applyLoadedLiveTrack(points: List<CustomLatLng>) {
        clearLiveTrackDisplay(false)
        if (points.isEmpty()) return
        if (isInChinaMainland()) {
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

    /**
     * Removes the route after the server agreed, or at once when there is no team id. The polled
     * route state is forgotten so the next server route counts as new, detail loses its route
     * fields, route overlays and marks are cleared, marks are fetched again, and the members popup
     * reopens on tab 1.
     */
    private fun applyClearedRouteLocally() {
        lastPolledRouteFile = null
        lastPolledFileSize = null
        cachedLocalTrkPath = null
        pendingDownloadUrl = null
        detail = detail?.copy(
            routeId = 0,
            routeName = "",
            routePreviewPath = "",
            routeFile = "",
            routeSize = "",
            distance = 0.0,
            routeTime = "--",
        )
        clearRouteOverlays()
        clearAllMapMarks()
        fetchTeamMarkers()
        bindStats()
        showMembersPopup(cachedMembers, 1)
    }

    /**
     * Moves the user's member row to a one-shot phone location, but only when the reporter holds
     * no valid cached location, which takes precedence. For the Google map the position first
     * passes through CoordinateTransform.transformCoordinates, and a (0, 0) result is rejected.
     */
    private fun applyPhoneLocationToSelf(lat: Double, lng: Double, isGoogleMap: Boolean) {
        val currentLocal = TeamLocationReporter.getCachedLocation()
        if (currentLocal != null && currentLocal.isValid) {
            return
        }
        val mapCoord = if (isGoogleMap) CoordinateTransform.transformCoordinates(lat, lng) else (lat to lng)
        val selfLat = mapCoord.first
        val selfLng = mapCoord.second
        if (!isValidLatLng(selfLat, selfLng)) {
            return
        }

        // Markers are rebuilt when the row actually moved, or when no self marker exists yet on
        // either map.
        var changed = false
        cachedMembers = cachedMembers.map { member ->
            if (!member.isSelf) {
                return@map member
            }
            val memberLat = member.latitude
            val memberLng = member.longitude
            if (memberLat == selfLat && memberLng == selfLng) {
                member
            } else {
                changed = true
                member.copy(latitude = selfLat, longitude = selfLng)
            }
        }

        if (changed || (baiduSelfMemberMarker == null && googleSelfMemberMarker == null)) {
            refreshMemberMarkers()
        }
    }

    /**
     * Applies a route the leader picked. When the sync helper returned a server item, detail is
     * rebuilt from it while keeping the owner, leader flag, current user and status of the old
     * detail, plus its share code. Otherwise the old detail is copied with the route fields of
     * item. In both cases the polled route state is updated, so the next member poll does not
     * treat this route as a change; then stats, the track and an open members popup are refreshed.
     */
    private fun applyReplacedRouteLocally(
        item: MapFileItem,
        replaceResult: TeamSportRouteSyncHelper.ReplaceResult? = null
    ) {
        // Preview order: the helper's local preview, then the item's image path, then its URL
        // image, then the helper's preview URL.
        val previewImg = (replaceResult?.localPreviewAlt ?: item.imgPath.ifEmpty { item.urlImgPath })
            .ifEmpty { replaceResult?.previewUrlAlt.orEmpty() }
        val routeTime = if (item.time != 0L) {
            formatTimeYMD2().format(item.time)
        } else {
            "--"
        }
        // Without a name the preview file name is used: a preview ending in hill.png gives hill,
        // and a preview with no base name is used whole.
        val routeName = item.name.ifEmpty {
            val fromFile = File(previewImg).nameWithoutExtension
            fromFile.ifEmpty { previewImg }
        }
        val old = detail
        detail = replaceResult?.serverItemAlt?.let { server ->
            server.toTeamDetail().copy(
                ownerId = old?.ownerId?.takeIf { it.isNotEmpty() } ?: server.ownerId,
                isLeader = old?.isLeader ?: server.isLeader,
                currUserId = old?.currUserId?.takeIf { it.isNotEmpty() } ?: server.currUserId,
                routeId = item.id,
                routePreviewPath = previewImg,
                routeFile = item.filePath.ifEmpty { replaceResult?.fileUrlAlt.orEmpty() },
                routeSize = item.fileAllSize.ifEmpty { server.fileAllSize },
                distance = if (item.distance > 0.0) item.distance else server.distance,
                routeTime = routeTime,
                status = old?.status ?: 0
            ).preserveShareCodeFrom(old)
        } ?: old?.copy(
            routeId = item.id,
            routeName = routeName,
            routePreviewPath = previewImg,
            routeFile = item.filePath.ifEmpty { replaceResult?.fileUrlAlt.orEmpty() },
            routeSize = item.fileAllSize,
            distance = item.distance,
            routeTime = routeTime
        )
        // Server file first, then the helper's file URL, then the previous value, so a missing
        // answer never blanks the known file.
        val serverRouteFile = replaceResult?.serverItemAlt?.routeInfoValue?.routeFile
            ?: replaceResult?.fileUrlAlt?.ifEmpty { null }
            ?: lastPolledRouteFile
        lastPolledRouteFile = serverRouteFile
        lastPolledFileSize = replaceResult?.serverItemAlt?.routeInfoValue?.fileSize
            ?: item.filePath.takeIf { it.isNotEmpty() }?.let { path ->
                resolveTrkFile(File(path))?.length()
            }
            ?: lastPolledFileSize
        cachedLocalTrkPath = resolveTrkFile(File(item.filePath))?.absolutePath ?: cachedLocalTrkPath
        bindStats()
        loadRouteTrack()
        membersPopup?.let { popup ->
            if (popup.isShowing) {
                detail?.let { popup.updateMembers(it, cachedMembers, isCurrentUserLeader()) }
            }
        }
    }

    /**
     * Merges a polled team detail into detail and decides the route's fate; null input does
     * nothing. A positive server file size means a route exists: detail takes the server fields,
     * with leader status from TeamStatusResolver, the routeId of the old detail, and a server
     * route time unless it is --. The route is reloaded only when file or size differ from the
     * last poll, or when no route points are loaded. Otherwise the route state is dropped, and
     * overlays and marks are cleared only when a route had been shown or known before.
     */
    private fun applyTeamDetailFromServer(cm: TeamSportItem?) {
        cm ?: return
        val oldDetail = detail
        val serverRouteFile = cm.routeInfoValue?.routeFile.orEmpty()
        val serverFileSize = cm.routeInfoValue?.fileSize
        val serverRouteTime = cm.formatRouteTime().takeIf { it != "--" } ?: oldDetail?.routeTime ?: "--"
        val routeFileChanged = serverRouteFile != lastPolledRouteFile || serverFileSize != lastPolledFileSize

        if (serverFileSize != null && serverFileSize > 0L) {
            val serverDetail = cm.toTeamDetail()
            val mergedDetail = serverDetail.copy(
                ownerId = cm.ownerId.ifEmpty { oldDetail?.ownerId.orEmpty() },
                isLeader = TeamStatusResolver.resolveStatus(
                    isLeader = cm.isLeader,
                    members = cm.members,
                    currUserId = cm.currUserId.ifEmpty { oldDetail?.currUserId.orEmpty() },
                    oldLeaderStatus = oldDetail?.isLeader ?: 0
                ),
                currUserId = cm.currUserId.ifEmpty { oldDetail?.currUserId.orEmpty() },
                routeId = oldDetail?.routeId ?: 0,
                routeTime = serverRouteTime,
            ).preserveShareCodeFrom(oldDetail)
            // Example: the same file and size as the last poll, but no points loaded yet, as on
            // the first poll after opening, still starts a load.
            val shouldRequestNavi = routeFileChanged || routePoints.isEmpty()
            detail = mergedDetail
            bindStats()

            if (shouldRequestNavi) {
                lastPolledRouteFile = serverRouteFile
                lastPolledFileSize = serverFileSize
                // A remote file is downloaded first; a local path is loaded directly.
                syncRouteFileForDisplay(serverRouteFile, serverFileSize)
            }
            return
        }

        // The map only needs clearing if a route was shown or known before.
        val hadRoute = (lastPolledFileSize ?: 0L) > 0L ||
            oldDetail?.hasRoute() == true ||
            !cachedLocalTrkPath.isNullOrEmpty() ||
            routePoints.isNotEmpty()
        lastPolledRouteFile = null
        lastPolledFileSize = null
        cachedLocalTrkPath = null
        pendingDownloadUrl = null
        val serverDetail = cm.toTeamDetail()
        val clearedDetail = serverDetail.copy(
            ownerId = cm.ownerId.ifEmpty { oldDetail?.ownerId.orEmpty() },
            isLeader = TeamStatusResolver.resolveStatus(
                isLeader = cm.isLeader,
                members = cm.members,
                currUserId = cm.currUserId.ifEmpty { oldDetail?.currUserId.orEmpty() },
                oldLeaderStatus = oldDetail?.isLeader ?: 0
            ),
            currUserId = cm.currUserId.ifEmpty { oldDetail?.currUserId.orEmpty() },
            routeId = 0,
            routeName = "",
            routePreviewPath = "",
            routeFile = "",
            routeSize = "",
            distance = 0.0,
            routeTime = "--"
        ).preserveShareCodeFrom(oldDetail)
        detail = clearedDetail
        bindStats()
        if (hadRoute) {
            clearRouteOverlays()
            clearAllMapMarks()
            fetchTeamMarkers()
        }
    }

    /**
     * Points for the short tail line: the tail itself when it has two or more points, or the last
     * history point joined to a single tail point, so the two lines meet. Returns null when there
     * is nothing to draw.
     */
    private fun baiduLiveTailDrawPoints(): ArrayList<LatLng>? {
        if (liveTailBaidu.size >= 2) {
            return ArrayList(liveTailBaidu)
        }
        if (liveTailBaidu.size == 1 && liveHistoryBaidu.isNotEmpty()) {
            return arrayListOf(liveHistoryBaidu.last(), liveTailBaidu.first())
        }
        return null
    }

    /**
     * Shows the watch figures: the distance value divided by 1000 with km (a negative value
     * becomes 0), pace formatted with the user's unit setting, and heart rate. Zero or negative
     * pace and heart rate show dashes.
     */
    private fun bindLiveSportStats(data: BleTeamSportData) {
        binding.llDistanceStat.visibility = View.VISIBLE
        binding.tvDistance.text = keepOneDecimal(data.mDistance.coerceAtLeast(0) / 1000f) + " km"
        // The user profile is read from preferences on each call; a missing entry gives a default
        // user.
        val user = Gson().fromJson(
            MyPreference.getUser().getString(QCYAppUser::class.java.name),
            QCYAppUser::class.java
        ) ?: QCYAppUser()
        binding.tvPace.text = if (data.mPace > 0) {
            PaceFormatter.formatPace(data.mPace, user.unit)
        } else {
            "--"
        }
        binding.tvHeartRate.text = if (data.mBpm > 0) data.mBpm.toString() else "--"
    }

    /**
     * Live watch data wins. Without it the distance row is hidden and pace and heart rate show
     * dashes.
     */
    private fun bindStats() {
        val liveData = latestTeamSportData
        if (liveData != null) {
            bindLiveSportStats(liveData)
            return
        }
        binding.llDistanceStat.visibility = View.GONE
        binding.tvPace.text = "--"
        binding.tvHeartRate.text = "--"
    }

    /**
     * Fills the weather strip from the weather cached in preferences. Temperature, humidity and
     * wind appear only when a current temperature exists; otherwise the icon for an empty weather
     * code and dashes are shown.
     */
    private fun bindWeather() {
        val user = MyPreference.getUser()
        val nowWeather = Gson()
            .fromJson(user.getString(WeatherData::class.java.name), WeatherData::class.java)
            ?.nowWeather
        if (nowWeather != null && nowWeather.temp.isNotEmpty()) {
            val appUser = Gson().fromJson(
                MyPreference.getUser().getString(QCYAppUser::class.java.name),
                QCYAppUser::class.java
            ) ?: QCYAppUser()
            val weatherIconRes = QCYWeatherManager
                .getWeatherType(resolveWeatherIconCode(nowWeather))
                .getDrawable()
            binding.ivWeatherIcon.setImageResource(weatherIconRes)
            binding.tvWeatherTemp.text = formatTemperature(nowWeather.temp, appUser.unit)
            binding.tvWeatherHumidity.text = if (nowWeather.humidity.isNotEmpty()) {
                "${nowWeather.humidity}%"
            } else {
                "--"
            }
            binding.tvWeatherWind.text = formatWind(nowWeather.windDir, nowWeather.windSpeed, appUser.unit)
        } else {
            binding.ivWeatherIcon.setImageResource(QCYWeatherManager.getWeatherType("").getDrawable())
            binding.tvWeatherTemp.text = "--"
            binding.tvWeatherHumidity.text = "--"
            binding.tvWeatherWind.text = "--"
        }
    }

    /** 用本机缓存定位与设备运动数据构建自身成员条目 */
    private fun buildLocalSelfMember(): TeamMapMemberAdapter.TeamMapMemberUi {
        // Falls back to QCYAppUser.getQcyUser() only when reading the stored user throws; a
        // missing entry already yields a default user.
        val selfUser = runCatching {
            val user = MyPreference.user
            Gson().fromJson(user.getString(QCYAppUser::class.java.name), QCYAppUser::class.java) ?: QCYAppUser()
        }.getOrNull() ?: QCYAppUser.getQcyUser()
        val loc = TeamLocationReporter.getCachedLocation()
        // No server row is involved here, so the server location flag is reset.
        selfServerLocationValid = false
        // Position from the reporter's cached location, else the last stored location. (0, 0)
        // remains when neither exists, which keeps the row off the map.
        val latLng = resolveSelfDisplayLatLng(null, null, loc)
        return TeamMapMemberAdapter.TeamMapMemberUi(
            UserNameResolver.normalizeUserId(detail?.currUserId),
            getString(R.string.team_sports_me),
            selfUser.avatar,
            isCurrentUserLeader(),
            true,
            TeamMapMemberAdapter.Presence.NORMAL,
            distanceText = formatDeviceDistanceKm(
                latestTeamSportData?.takeIf { it.mDistance > 0 }?.mDistance?.toDouble()
            ),
            latitude = latLng?.first ?: 0.0,
            longitude = latLng?.second ?: 0.0,
            // 优先使用手机朝向，其次使用定位自带的有效朝向
            heading = phoneHeadingDegrees ?: loc?.takeIf { it.isValid }?.heading,
            selected = false,
        )
    }

    /**
     * Drops every mark from both maps and from all mark lists, and forgets the last server list so
     * the next sync applies in full.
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
     * Removes the route overlays from the Baidu map and nulls their references, so a later draw
     * starts clean. Live lines, marks and members are untouched.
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
     * Empties all live point lists. With keepDots the live polylines stay on the map with their
     * old points; without it they are removed as well.
     */
    private fun clearLiveTrackDisplay(keepDots: Boolean = false) {
        liveHistoryBaidu.clear()
        liveTailBaidu.clear()
        liveHistoryGoogle.clear()
        liveTailGoogle.clear()
        if (keepDots) {
            return
        }
        baiduLiveHistoryLine?.remove()
        baiduLiveTailLine?.remove()
        baiduLiveHistoryLine = null
        baiduLiveTailLine = null
        googleLiveHistoryLine?.remove()
        googleLiveTailLine?.remove()
        googleLiveHistoryLine = null
        googleLiveTailLine = null
    }

    /**
     * Removes all member markers and both self references, so heading and position updates wait
     * for the next rebuild.
     */
    private fun clearMemberLocationMarkers() {
        baiduMemberMarkers.forEach { it.remove() }
        baiduMemberMarkers.clear()
        baiduSelfMemberMarker = null
        googleMemberMarkers.forEach { it.remove() }
        googleMemberMarkers.clear()
        googleSelfMemberMarker = null
    }

    /**
     * Deletes the team route, which only the leader may do. The local route is cleared only after
     * the server confirms; an error shows a toast and keeps it. Without a team id the route is
     * cleared locally only.
     */
    private fun clearRoute() {
        if (!isCurrentUserLeader()) return
        val teamVal = detail ?: return
        val teamId = teamVal.teamId
        if (teamId.isEmpty()) {
            applyClearedRouteLocally()
            return
        }
        val params = hashMapOf(
            "identity" to AppFeatureGate.getUserIdentity(),
            "teamId" to teamId
        )
        val callback = object : ResultCallback<Any> {
            // Errors are shown to the user, and the local route stays as it was.
            override fun handleError(error: String) {
                if (!isFinishing && !isDestroyed) {
                    ToastUtils.showShort(R.string.request_error)
                }
            }
            override fun handleResponse(response: Any?) {
                if (isFinishing || isDestroyed) return
                applyClearedRouteLocally()
            }
        }
        // A loading popup covers the request and is dismissed in both callbacks.
        val loadingPopup = NetWorkUtils.loadPopup(this, binding.root)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/route/delete")
        NetWorkUtils.printParam("$baseUrl/sport/team/route/delete", params)
        val url = "$baseUrl/sport/team/route/delete"
        @Suppress("UNCHECKED_CAST")
        val responseType =
            TypeToken.getParameterized(Response::class.java, Any::class.java) as TypeToken<Response<Any>>
        AndroidNetworking.post(url)
            .addBodyParameter(params)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(responseType, object : ParsedRequestListener<Response<Any>> {
                override fun onResponse(response: Response<Any>) {
                    loadingPopup?.dismiss()
                    callback.handleResponse(response.data)
                }

                override fun onError(anError: ANError) {
                    loadingPopup?.dismiss()
                    callback.handleError(anError.errorDetail ?: "")
                }
            })
    }

    /**
     * Empties all route point lists and removes the route overlays on both maps; marks are left to
     * the caller.
     */
    private fun clearRouteOverlays() {
        routePoints.clear()
        baiduPoints.clear()
        googlePoints.clear()
        clearBaiduOverlays()
        clearGoogleOverlays()
    }

    /**
     * Commits the mark being edited, at most once: editingMark is cleared first, so a repeated
     * dismiss finds nothing to commit.
     */
    private fun commitEditingMark() {
        val data = editingMark ?: return
        val before = editingMarkNameSnapshot
        editingMark = null
        commitMarkIfNeeded(data, before)
    }

    /**
     * Sends a mark to the server as needed. A mark without a server id is created, with its stored
     * address. An existing one is renamed only when its name differs from beforeName, and type
     * changes of existing marks are not sent from here. A mark no longer in markDataList is
     * ignored.
     */
    private fun commitMarkIfNeeded(mark: TKMLatLngData?, beforeName: String) {
        val data = mark ?: return
        val idx = indexOfMark(data)
        if (idx < 0) return
        val sid = markServerIds.getOrNull(idx) ?: 0L
        if (sid <= 0L) {
            val addr = markAddressMap[data] ?: ""
            uploadNewMarkToServer(data, addr)
            return
        }
        val nameAfter = data.name
        if (nameAfter != beforeName) {
            uploadMarkNameToServer(data, nameAfter)
        }
    }

    /**
     * Coordinates within 1e-6 degrees, roughly 0.1 m of latitude, count as the same; used to match
     * server marks to local ones.
     */
    private fun coordNear(a: Double, b: Double): Boolean {
        return Math.abs(a - b) < 1e-6
    }

    /**
     * Builds a member marker bitmap: a round 40 dp avatar loaded by Glide and cached, drawn into
     * an inflated card with the name, plus a heading arrow for the user. Returns null when
     * building the card throws.
     */
    private suspend fun createMemberMarkerBitmap(
        member: TeamMapMemberAdapter.TeamMapMemberUi
    ): android.graphics.Bitmap? {
        val avatarLoadPx = SizeUtils.dp2px(40f)
        // Members without an avatar share the default image but each gets its own cache key, for
        // example default_42.
        val avatarKey =
            if (member.avatarUrl.isEmpty()) "default_${member.userId}" else member.avatarUrl
        val rawAvatar = avatarBitmapCache[avatarKey]
            ?: withContext(Dispatchers.Default) {
                runCatching {
                    val r = Glide.with(applicationContext)
                        .asBitmap()
                        .circleCrop()
                        .override(avatarLoadPx, avatarLoadPx)
                    val bmp = if (member.avatarUrl.isNotEmpty()) {
                        r.load(member.avatarUrl).submit(avatarLoadPx, avatarLoadPx).get()
                    } else {
                        r.load(R.drawable.abh_pic_avatar_default)
                            .submit(avatarLoadPx, avatarLoadPx)
                            .get()
                    }
                    bmp
                }.getOrNull()
            }?.also { avatarBitmapCache[avatarKey] = it }
        // Inflating, measuring and drawing the card happen on the main thread.
        return withContext(Dispatchers.Main.immediate) {
            runCatching {
                val cardView = layoutInflater.inflate(R.layout.layout_team_member_map_marker, null, false)
                val ivAvatar = cardView.findViewById<ImageView>(R.id.iv_member_avatar)
                val tvName = cardView.findViewById<TextView>(R.id.tv_member_name)
                val ivHeading = cardView.findViewById<ImageView>(R.id.iv_member_heading)

                tvName.text =
                    member.displayNameValue.ifEmpty { getString(R.string.team_sports_member) }

                if (rawAvatar != null) {
                    ivAvatar.setImageBitmap(rawAvatar)
                } else {
                    ivAvatar.setImageResource(R.drawable.abh_pic_avatar_default)
                }

                // The card's own heading view stays hidden; the arrow is painted onto the bitmap
                // afterwards so that it can be rotated.
                ivHeading.visibility = View.GONE
                // Measured without size limits, so the card takes its natural size. A width and
                // height of at least 1 px keep createBitmap from failing on an empty layout.
                val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                cardView.measure(measureSpec, measureSpec)
                cardView.layout(0, 0, cardView.measuredWidth, cardView.measuredHeight)
                val base = android.graphics.Bitmap.createBitmap(
                    cardView.measuredWidth.coerceAtLeast(1),
                    cardView.measuredHeight.coerceAtLeast(1),
                    android.graphics.Bitmap.Config.ARGB_8888,
                )
                cardView.draw(android.graphics.Canvas(base))

                if (member.isSelfFlag) {
                    // Heading order: the member's own heading, then the phone compass, then 0,
                    // which points the arrow up.
                    val heading = member.headingDegreesValue ?: phoneHeadingDegrees ?: 0f
                    drawSelfHeadingArrow(base, heading)
                }
                base
            }.getOrNull()
        }
    }

    /**
     * Deletes a mark. A mark not yet on the server, or any mark when no user identity exists, is
     * removed locally at once. Others are removed only after the server confirms, and an error
     * keeps the mark and shows a toast.
     */
    private fun deleteMapMark(data: LocationData.TKMLatLngData) {
        val idx = indexOfMark(data)
        if (idx < 0) return
        val serverId = markServerIds.getOrNull(idx) ?: 0L
        if (serverId <= 0L || AppFeatureGate.userIdentity.isEmpty()) {
            removeMapMarkAt(idx)
            return
        }
        val params = hashMapOf(
            "identity" to AppFeatureGate.userIdentity,
            "markerId" to serverId.toString(),
        )
        val callback = object : ResultCallback<Any> {
            override fun handleError(error: String) {
                if (!isFinishing && !isDestroyed) {
                    ToastUtils.showShort(R.string.request_error)
                }
            }

            override fun handleResponse(t: Any?) {
                if (!isFinishing && !isDestroyed) {
                    removeMapMark(data)
                }
            }
        }
        val loadingPopup = NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/marker/delete")
        NetWorkUtils.printParam(baseUrl + "/sport/team/marker/delete", params)
        val url = baseUrl + "/sport/team/marker/delete"
        AndroidNetworking.post(url)
            .addBodyParameter(params)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, Any::class.java) as TypeToken<Response<Any>>,
                object : ParsedRequestListener<Response<Any>> {
                    override fun onResponse(response: Response<Any>) {
                        loadingPopup?.dismiss()
                        callback.handleResponse(response.data)
                    }

                    override fun onError(anError: ANError) {
                        loadingPopup?.dismiss()
                        callback.handleError(anError.errorDetail ?: "")
                    }
                },
            )
    }

    /**
     * Deletes a server mark with no local change and no user feedback. It is used when a mark was
     * removed locally while its creation was still in flight.
     */
    private fun deleteServerMarkerById(serverId: Long) {
        if (serverId <= 0L || AppFeatureGate.userIdentity.isEmpty()) return
        val params = hashMapOf(
            "identity" to AppFeatureGate.userIdentity,
            "markerId" to serverId.toString(),
        )
        val callback = object : ResultCallback<Any> {
            override fun handleError(error: String) {
            }

            override fun handleResponse(t: Any?) {
            }
        }
        val loadingPopup = NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/marker/delete")
        NetWorkUtils.printParam(baseUrl + "/sport/team/marker/delete", params)
        val url = baseUrl + "/sport/team/marker/delete"
        AndroidNetworking.post(url)
            .addBodyParameter(params)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(
                TypeToken.getParameterized(Response::class.java, Any::class.java) as TypeToken<Response<Any>>,
                object : ParsedRequestListener<Response<Any>> {
                    override fun onResponse(response: Response<Any>) {
                        loadingPopup?.dismiss()
                        callback.handleResponse(response.data)
                    }

                    override fun onError(anError: ANError) {
                        loadingPopup?.dismiss()
                        callback.handleError(anError.errorDetail ?: "")
                    }
                },
            )
    }

    /**
     * Destroys the Google MapView once and resets its flags, so later lifecycle forwarding does
     * nothing. Errors from the view are ignored.
     */
    private fun destroyGoogleMapIfCreated() {
        if (!isGoogleMapCreated) return
        runCatching { (binding.gMapView as MapView).onDestroy() }
        isGoogleMapCreated = false
        isGoogleReady = false
        googleMap = null
    }

    /**
     * Downloads a remote route file into cache/team_sport_route and then loads it. The file name
     * is the URL's last path part without its query, so a URL ending in route.gpx?v=2 gives
     * route.gpx, and an empty name becomes route_<size>.gpx. A cached file is reused when it is
     * non-empty and, if a size is known, exactly that size. A finished download is applied only if
     * the server still names the same URL.
     */
    private fun downloadRouteThenDisplay(routeFileUrl: String, routeSizeBytes: Long) {
        val dir = File(cacheDir, "team_sport_route").apply { mkdirs() }
        val name = routeFileUrl.substringAfterLast('/').substringBefore('?')
            .ifEmpty { "route_${routeSizeBytes}.gpx" }
        val local = File(dir, name)
        val cachedOk = local.exists() &&
            local.length() > 0L &&
            (routeSizeBytes <= 0L || local.length() == routeSizeBytes)
        if (cachedOk) {
            cachedLocalTrkPath = local.absolutePath
            loadRouteTrack()
            return
        }
        // A second request for the URL already downloading is dropped.
        if (isRouteDownloading && pendingDownloadUrl == routeFileUrl) {
            return
        }
        isRouteDownloading = true
        pendingDownloadUrl = routeFileUrl
        // A stale or partial file is deleted before downloading again.
        if (local.exists()) {
            local.delete()
        }
        NetWorkUtils.download(
            routeFileUrl,
            dir.absolutePath,
            name,
            object : HttpProgressCallback<String>() {
                override fun handleProgress(present: Int) {
                }

                override fun handleResponse(result: String?) {
                    isRouteDownloading = false
                    if (isFinishing || isDestroyed) return
                    // The server route changed during the download, so this file is not shown.
                    if (lastPolledRouteFile != routeFileUrl) return
                    pendingDownloadUrl = null
                    cachedLocalTrkPath = result?.takeIf { it.isNotEmpty() } ?: local.absolutePath
                    loadRouteTrack()
                }

                // On error the old route stays. applyTeamDetailFromServer also reloads whenever
                // routePoints is empty, so a later poll tries again in that case.
                override fun handleError(e: String) {
                    isRouteDownloading = false
                    if (pendingDownloadUrl == routeFileUrl) {
                        pendingDownloadUrl = null
                    }
                }
            },
        )
    }

    /**
     * Draws the route on the Baidu map once the map is ready and at least two points exist: the
     * white border at zIndex 7 under the coloured line at 8, then start and end markers at 10,
     * kilometre markers, member markers and a camera fit. Earlier route overlays are removed
     * first, so a second call redraws rather than stacks.
     */
    private fun drawBaiduTrackIfReady() {
        val map = baiduMap ?: return
        if (!isBaiduReady || baiduPoints.size < 2) return
        clearBaiduOverlays()
        baiduLineBorder =
            map.addOverlay(
                PolylineOptions().width(lineBorderWidth.toInt()).color(Color.WHITE).zIndex(7)
                    .points(baiduPoints)
            ) as Polyline
        baiduLine =
            map.addOverlay(
                PolylineOptions().width(lineWidth.toInt())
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
        refreshMemberMarkers()
        fitBaiduBounds(map)
    }

    /**
     * Google version of drawBaiduTrackIfReady, with the same layering and order of steps.
     */
    private fun drawGoogleTrackIfReady() {
        val map = googleMap ?: return
        if (!isGoogleReady || googlePoints.size < 2) return
        clearGoogleOverlays()
        googleLineBorder =
            map.addPolyline(
                com.google.android.gms.maps.model.PolylineOptions().addAll(googlePoints)
                    .width(lineBorderWidth).color(Color.WHITE)
                    .zIndex(7f)
            )
        googleLine =
            map.addPolyline(
                com.google.android.gms.maps.model.PolylineOptions().addAll(googlePoints).width(lineWidth)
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
     * Paints the heading arrow onto a member bitmap in place. The canvas is rotated by the heading
     * around the centre of the 64 dp pin at the top of the card, and the 14 by 12 dp arrow is
     * drawn at the top edge, so it swings around the avatar. That centre lies 32 dp down, the same
     * point that memberMarkerAnchorY places on the map position.
     */
    private fun drawSelfHeadingArrow(bitmap: Bitmap, headingDeg: Float) {
        val arrow = ContextCompat.getDrawable(this, R.drawable.ic_team_member_heading) ?: return
        val dens = resources.displayMetrics.density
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

    /**
     * Creates the geocoder once, using the device locale.
     */
    private fun ensureAndroidGeocoder() {
        if (androidGeocoder == null) {
            androidGeocoder =
                Geocoder(this, Locale.getDefault())
        }
    }

    /**
     * Creates any missing Baidu live line: the history line once it has two points, and the tail
     * line when there are tail points to draw. Existing lines are left for the update helpers to
     * change.
     */
    private fun ensureBaiduLiveLines() {
        val map = baiduMap ?: return
        if (!isBaiduReady) return

        if (baiduLiveHistoryLine == null && liveHistoryBaidu.size >= 2) {
            baiduLiveHistoryLine =
                map.addOverlay(
                    PolylineOptions().width(lineWidth.toInt()).color(liveTrackColor()).zIndex(9)
                        .points(ArrayList(liveHistoryBaidu))
                ) as? Polyline
        }
        if (baiduLiveTailLine == null) {
            val tail = baiduLiveTailDrawPoints() ?: return
            baiduLiveTailLine =
                map.addOverlay(
                    PolylineOptions().width(lineWidth.toInt()).color(liveTrackColor()).zIndex(9)
                        .points(tail)
                ) as? Polyline
        }
    }

    /**
     * Google version of ensureBaiduLiveLines.
     */
    private fun ensureGoogleLiveLines() {
        val map = googleMap ?: return
        if (!isGoogleReady) return

        if (googleLiveHistoryLine == null && liveHistoryGoogle.size >= 2) {
            googleLiveHistoryLine =
                map.addPolyline(
                    com.google.android.gms.maps.model.PolylineOptions().addAll(liveHistoryGoogle)
                        .width(lineWidth).color(liveTrackColor())
                        .zIndex(9f)
                )
        }
        if (googleLiveTailLine == null) {
            val tail = googleLiveTailDrawPoints() ?: return
            googleLiveTailLine =
                map.addPolyline(
                    com.google.android.gms.maps.model.PolylineOptions().addAll(tail).width(lineWidth)
                        .color(liveTrackColor()).zIndex(9f)
                )
        }
    }

    /**
     * If the user's row already has a position, the markers are redrawn. Otherwise a silent phone
     * location request runs, and its result moves the row and builds the markers.
     */
    private fun ensureSelfLocationForMarker() {
        val self = cachedMembers.firstOrNull { it.isSelfFlag }
        if (self?.let { isValidLatLng(it.latitudeValue, it.longitude) } == true) {
            refreshMemberMarkers()
            return
        }
        requestCurrentLocation(false)
    }

    /**
     * Blocking reverse geocode that returns the first address line. No geocoder, no result, or any
     * exception gives an empty string.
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

    /**
     * Requests the team's marks and hands them to syncMarkersFromServer. Nothing is sent without a
     * team id or user identity, or while an earlier request is still open. The in-flight flag is
     * cleared on success and on error.
     */
    private fun fetchTeamMarkers() {
        val teamId = detail?.teamId.orEmpty()
        if (teamId.isEmpty() || isMarkerRequesting) return
        val identity = AppFeatureGate.getUserIdentity()
        if (identity.isEmpty()) return
        isMarkerRequesting = true
        val params = hashMapOf<String, String>()
        params["identity"] = identity
        params["teamId"] = teamId

        val callback = object : ResultCallback<Array<TeamMarker>> {
            override fun handleResponse(markers: Array<TeamMarker>?) {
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

    /**
     * Loads team detail with its members. On success detail is merged, member rows are rebuilt (a
     * lone self row when the list is empty), markers are refreshed or a location request is made,
     * and an open members popup is updated in place. With showPopupAfterLoad the popup opens after
     * the request, or at once with cached rows when there is no team id or a request is already
     * running.
     */
    private fun fetchTeamMembers(showPopupAfterLoad: Boolean) {
        val teamId = detail?.teamId.orEmpty()
        if (teamId.isEmpty()) {
            if (showPopupAfterLoad) {
                showMembersPopup(cachedMembers)
            }
            return
        }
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
        val callback = object : ResultCallback<TeamSportItem> {
            override fun handleResponse(result: TeamSportItem?) {
                isMemberRequesting = false
                if (isFinishing || isDestroyed) return
                applyTeamDetailFromServer(result)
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
     * Finds a local mark that is still waiting for its server id at the same display position as
     * the server mark. Returns -1 when none matches.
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

    /**
     * Fits the camera to the route. One point zooms to level 16 there. More points set the bounds
     * using the view size, or the screen size before layout, after which the zoom is replaced by
     * getZoom for the route.
     */
    private fun fitBaiduBounds(map: BaiduMap) {
        if (baiduPoints.isEmpty()) return
        if (baiduPoints.size == 1) {
            map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(baiduPoints.first(), 16f))
            return
        }
        val builder = LatLngBounds.Builder()
        for (p in baiduPoints) {
            builder.include(p)
        }
        val mapW = binding.bMapView.width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
        val mapH = binding.bMapView.height.takeIf { it > 0 } ?: resources.displayMetrics.heightPixels
        map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(), mapW, mapH))
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(getZoom(routePoints, true)))
    }

    /**
     * Google fit: one point zooms to 16, and more points use their bounds with 64 dp of padding.
     */
    private fun fitGoogleBounds(map: GoogleMap) {
        if (googlePoints.isEmpty()) return
        if (googlePoints.size == 1) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(googlePoints.first(), 16f))
            return
        }
        val builder = com.google.android.gms.maps.model.LatLngBounds.Builder()
        for (p in googlePoints) {
            builder.include(p)
        }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SizeUtils.dp2px(64f)))
    }

    /** Moves the camera of the active map so that the whole route is visible. */
    private fun fitRouteBounds() {
        if (isInChinaMainland()) {
            val m = baiduMap ?: return
            fitBaiduBounds(m)
        } else {
            val m = googleMap ?: return
            fitGoogleBounds(m)
        }
    }

    /** Baidu 实况：已定轨迹主段一次绑定，后续只改点集 */
    private fun flushBaiduLiveTailToHistory() {
        // Folds the tail into history. All tail points but the last move to history, which is
        // thinned when above 8000; the tail restarts with its last point, and the history line is
        // created or given the new points. Fewer than two tail points do nothing.
        if (liveTailBaidu.size < 2) return
        liveHistoryBaidu.addAll(liveTailBaidu.dropLast(1))
        maybeThinLiveHistoryBaidu()
        val last = liveTailBaidu.last()
        liveTailBaidu.clear()
        liveTailBaidu.add(last)
        if (liveHistoryBaidu.size >= 2) {
            val line = baiduLiveHistoryLine
            if (line == null) {
                ensureBaiduLiveLines()
            } else {
                line.setPoints(ArrayList(liveHistoryBaidu))
            }
        }
        updateBaiduLiveTailPoints()
    }

    /**
     * Google version of flushBaiduLiveTailToHistory.
     */
    private fun flushGoogleLiveTailToHistory() {
        if (liveTailGoogle.size < 2) return
        liveHistoryGoogle.addAll(liveTailGoogle.dropLast(1))
        maybeThinLiveHistoryGoogle()
        val last = liveTailGoogle.last()
        liveTailGoogle.clear()
        liveTailGoogle.add(last)
        if (liveHistoryGoogle.size >= 2) {
            val line = googleLiveHistoryLine
            if (line == null) {
                ensureGoogleLiveLines()
            } else {
                line.setPoints(ArrayList(liveHistoryGoogle))
            }
        }
        updateGoogleLiveTailPoints()
    }

    /**
     * Formats metres as kilometres with one decimal, for example 1234 gives 1.2 km. Null, zero or
     * negative values give an empty string.
     */
    private fun formatDeviceDistanceKm(metres: Double?): String {
        if (metres == null || metres <= 0.0) return ""
        return String.format(Locale.ENGLISH, "%.1f km", metres / 1000.0)
    }

    /**
     * Turns a device time string into a relative update text. Minutes are floored and future times
     * count as 0: 0 gives just now, 45 gives 45 minutes, 150 gives 2 hours, and 3000 gives 2 days.
     * An unparsable time gives --.
     */
    private fun formatLocationUpdateText(utc: String): String {
        val deviceMs = DateTimeParser.parseToMillis(utc)
        val rel = if (deviceMs <= 0L) {
            "--"
        } else {
            val diffMin = ((System.currentTimeMillis() - deviceMs).coerceAtLeast(0L) / 60_000L).toInt()
            when {
                diffMin < 1 -> getString(R.string.team_sports_just_now)
                diffMin < 60 -> getString(R.string.team_sports_minutes_ago, diffMin)
                diffMin < 1440 -> getString(R.string.team_sports_hours_ago, diffMin / 60)
                else -> getString(R.string.team_sports_days_ago, diffMin / 1440)
            }
        }
        return getString(R.string.team_sports_update_time, rel)
    }

    /**
     * One decimal followed by /km, for example 5.53 gives 5.5 /km. Null or non-positive values
     * give an empty string.
     */
    private fun formatPaceMinPerKm(minPerKm: Double?): String {
        if (minPerKm == null || minPerKm <= 0.0) return ""
        return String.format(Locale.ENGLISH, "%.1f /km", minPerKm)
    }

    /**
     * Non-numeric text is returned as is. Values are cut rather than rounded, so 21.7 °C shows as
     * 21.
     */
    private fun formatTemperature(raw: String, version: Int): String {
        val value = raw.toFloatOrNull() ?: return raw
        return if (isFahrenheit(version)) {
            "${centigradeToFahrenheit(value).toInt()}${getString(R.string.fahrenheit)}"
        } else {
            "${value.toInt()}${getString(R.string.degree_centigrade)}"
        }
    }

    /**
     * Joins wind level and speed with a space. A numeric speed is converted by speedToFloat and
     * labelled km/h for unit 0, mi/h otherwise; a non-numeric speed is shown as given. When both
     * are empty the result is --.
     */
    private fun formatWind(level: String, speed: String, version: Int): String {
        if (level.isEmpty() && speed.isEmpty()) return "--"
        val speedValue = speed.toDoubleOrNull()
        val formattedSpeed = speedValue?.let {
            val value = speedToFloat(it, version)
            val unit = if (version == 0) R.string.km_h else R.string.mi_h
            "$value ${getString(unit)}"
        }
        val sb = StringBuilder()
        if (level.isNotEmpty()) sb.append(level)
        if (!formattedSpeed.isNullOrEmpty()) {
            if (sb.isNotEmpty()) sb.append(' ')
            sb.append(formattedSpeed)
        } else if (speed.isNotEmpty()) {
            if (sb.isNotEmpty()) sb.append(' ')
            sb.append(speed)
        }
        return sb.toString()
    }

    /** Track points at which the cumulative distance passes each further full kilometre. */
    private fun getDistanceMarkerPoints(points: List<CustomLatLng>): List<CustomLatLng> {
        // Walks the route segment by segment, measuring with the Baidu or the spherical distance
        // helper to match the active map. At most one marker comes from each segment: with
        // segments of 600 m each, the sum reaches 1200 at the end of the second, which becomes
        // marker 1, and the next threshold is 2000.
        if (points.size < 2) return emptyList()
        val markers = ArrayList<CustomLatLng>()
        var cumulativeDistance = 0.0
        var nextMarkerDistance = 1000.0
        for (i in 0 until points.lastIndex) {
            val s = points[i]
            val e = points[i + 1]
            val segment: Double = if (isInChinaMainland()) {
                DistanceUtil.getDistance(LatLng(s.latitude, s.longitude), LatLng(e.latitude, e.longitude))
            } else {
                SphericalUtil.computeDistanceBetween(
                    GLatLng(s.latitude, s.longitude),
                    GLatLng(e.latitude, e.longitude)
                )
            }
            cumulativeDistance += segment
            if (cumulativeDistance >= nextMarkerDistance) {
                markers.add(e)
                nextMarkerDistance += 1000.0
            }
        }
        return markers
    }

    /**
     * Snaps a point onto the Baidu route. Each segment is projected, and the closest projection
     * within maxDistance metres wins; the result is null when the route has fewer than two points
     * or nothing is that close. Because of <=, ties go to the later segment.
     */
    private fun getNearestPointOnBaiduLine(point: LatLng, maxDistance: Double = 100.0): LatLng? {
        if (baiduPoints.size < 2) return null
        var bestPoint: LatLng? = null
        var bestDistance = maxDistance
        for (i in 0 until baiduPoints.lastIndex) {
            val projected = getProjectionPointOnSegment(point, baiduPoints[i], baiduPoints[i + 1])
            val distance = DistanceUtil.getDistance(point, projected)
            if (distance <= bestDistance) {
                bestDistance = distance
                bestPoint = projected
            }
        }
        return bestPoint
    }

    /**
     * Google version of getNearestPointOnBaiduLine, using spherical distance.
     */
    private fun getNearestPointOnGoogleLine(point: GLatLng, maxDistance: Double = 100.0): GLatLng? {
        if (googlePoints.size < 2) return null
        var bestPoint: GLatLng? = null
        var bestDistance = maxDistance
        for (i in 0 until googlePoints.lastIndex) {
            val projected = getProjectionPointOnSegmentGoogle(point, googlePoints[i], googlePoints[i + 1])
            val distance = SphericalUtil.computeDistanceBetween(point, projected)
            if (distance <= bestDistance) {
                bestDistance = distance
                bestPoint = projected
            }
        }
        return bestPoint
    }

    // Projects the point onto the segment start–end in plain lat/lng space, clamped to the segment.
    private fun getProjectionPointOnSegment(point: LatLng, start: LatLng, end: LatLng): LatLng {
        val px = point.longitude
        val py = point.latitude
        val sx = start.longitude
        val sy = start.latitude
        val ex = end.longitude
        val ey = end.latitude
        val dx = ex - sx
        val dy = ey - sy
        // A zero-length segment projects everything onto its start, which also avoids dividing by
        // zero.
        if (dx == 0.0 && dy == 0.0) return start
        // Example: start (0, 0), end at lng 2 lat 0, and the point at lng 1 lat 1 give t = 2 / 4 =
        // 0.5 and a projection at lng 1 lat 0. A point beyond the end gives t above 1, which is
        // clamped to the end.
        val t = (((px - sx) * dx) + ((py - sy) * dy)) / ((dx * dx) + (dy * dy))
        val clamped = t.coerceIn(0.0, 1.0)
        return LatLng(sy + clamped * dy, sx + clamped * dx)
    }

    /**
     * Same projection, for Google coordinates.
     */
    private fun getProjectionPointOnSegmentGoogle(point: GLatLng, start: GLatLng, end: GLatLng): GLatLng {
        val px = point.longitude
        val py = point.latitude
        val sx = start.longitude
        val sy = start.latitude
        val ex = end.longitude
        val ey = end.latitude
        val dx = ex - sx
        val dy = ey - sy
        if (dx == 0.0 && dy == 0.0) return start
        val t = (((px - sx) * dx) + ((py - sy) * dy)) / ((dx * dx) + (dy * dy))
        val clamped = t.coerceIn(0.0, 1.0)
        return GLatLng(sy + clamped * dy, sx + clamped * dx)
    }

    /**
     * Google version of baiduLiveTailDrawPoints.
     */
    private fun googleLiveTailDrawPoints(): List<GLatLng>? {
        if (liveTailGoogle.size >= 2) return ArrayList(liveTailGoogle)
        if (liveTailGoogle.size == 1 && liveHistoryGoogle.isNotEmpty()) {
            return listOf(liveHistoryGoogle.last(), liveTailGoogle.first())
        }
        return null
    }

    /** Index of the given mark instance in markDataList (compared by identity), or -1. */
    private fun indexOfMark(mark: LocationData.TKMLatLngData): Int {
        // Two marks with equal field values are still told apart, which the parallel lists rely
        // on.
        for (i in markDataList.indices) {
            if (markDataList[i] === mark) return i
        }
        return -1
    }

    /**
     * Configures the Baidu map, stores it as ready, and then replays everything gathered so far:
     * route, marks, live track, member markers, and a first centring on the watch position if
     * watch data already arrived.
     */
    private fun initBaiduMap() {
        val bMap = binding.bMapView
        // 去掉缩放控件
        bMap.showZoomControls(false)
        // 去掉比例尺
        bMap.showScaleControl(false)
        val map = bMap.map
        //指南针
        map.setCompassEnable(false)
        map.setMapType(BaiduMap.MAP_TYPE_NORMAL)
        //设置是否允许俯视手势
        map.uiSettings.isOverlookingGesturesEnabled = false
        baiduMap = map
        ensureAndroidGeocoder()
        isBaiduReady = true
        setupBaiduMarkListeners()

        drawBaiduTrackIfReady()
        redrawBaiduMarkMarkers()
        redrawBaiduLiveTrack()
        refreshMemberMarkers()

        latestTeamSportData?.let {
            maybeCenterOnFirstDeviceLocation(it)
        }

    }

    /**
     * Starts the Google MapView. onStart and onResume may already have passed when this runs, so
     * they are forwarded here according to the current lifecycle state. The map arrives
     * asynchronously; the callback is dropped if the activity is closing or the view was destroyed
     * meanwhile, and otherwise it replays the drawing like initBaiduMap.
     */
    @SuppressLint("PotentialBehaviorOverride")
    private fun initGoogleMap() {
        if (isGoogleMapCreated) return
        (binding.gMapView as MapView).onCreate(null)
        isGoogleMapCreated = true
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            startGoogleMapIfCreated()
        }
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            resumeGoogleMapIfCreated()
        }
        (binding.gMapView as MapView).getMapAsync { map ->
            if (isFinishing || isDestroyed || !isGoogleMapCreated) return@getMapAsync
            MapsInitializer.initialize(this)
            map.uiSettings.isCompassEnabled = false
            map.uiSettings.isMapToolbarEnabled = false
            map.mapType = GoogleMap.MAP_TYPE_NORMAL
            googleMap = map
            ensureAndroidGeocoder()
            isGoogleReady = true
            setupGoogleMarkListeners()
            drawGoogleTrackIfReady()
            redrawGoogleMarkMarkers()
            redrawGoogleLiveTrack()
            refreshMemberMarkers()
            latestTeamSportData?.let {
                maybeCenterOnFirstDeviceLocation(it)
            }
        }
    }

    private fun liveTrackColor(): Int = ContextCompat.getColor(this, R.color.blue_color)

    /**
     * With a watch that supports its own unit setting, the watch's cached unit decides. Otherwise
     * unit 1 means Fahrenheit.
     */
    private fun isFahrenheit(temperatureUnit: Int): Boolean = if (ProductManager.isSupportTemperatureUnit()) {
        BleCache.getInt(BleKey.TEMPERATURE_UNIT).toBoolean()
    } else {
        temperatureUnit == 1
    }

    /**
     * The user is leader if detail says so, or if the user's member row is marked as leader.
     */
    private fun isCurrentUserLeader(): Boolean {
        if (detail?.isCurrentUserLeader() == true) return true
        return cachedMembers.any { it.isSelfFlag && it.isLeader }
    }

    /**
     * Reads the stored region flag, which is false when absent, so Google is the default map. The
     * flag is read on every call, so each branch follows the value stored at that moment.
     */
    private fun isInChinaMainland(): Boolean = MyPreference.getDefault().getBoolean("LOCATION_WHERE", false)

    /**
     * 标注点是否已过时：该下标处的本地标注点的关键字段
     * （名称/类型/地址/坐标）与 [mark] 有任一不一致时返回 true。
     */
    private fun isLocalMarkOutdated(idx: Int, mark: TeamMarker): Boolean {
        val existing = markDataList.getOrNull(idx) ?: return true
        if (existing.name != mark.nameOrEmpty) return true
        if (existing.type != mark.serverTypeCode) return true
        if ((markAddressMap[existing] ?: "") != mark.addressOrEmpty) return true

        // Position is compared in display space within 1e-6 degrees.
        val (dLat, dLng) = toDisplayLatLng(mark.latAlias, mark.lngAlias)
        if (!coordNear(existing.latitude, dLat) || !coordNear(existing.longitude, dLng)) return true
        return false
    }

    /**
     * Case-insensitive http or https check; anything else is treated as a local path.
     */
    private fun isRemoteUrl(url: String): Boolean {
        return url.startsWith("http://", ignoreCase = true) || url.startsWith("https://", ignoreCase = true)
    }

    /**
     * Loads the stored live track, then a newer copy, and finally subscribes to new points. Points
     * in the second load beyond the count of the first are appended, so 120 and then 125 points
     * append the last 5. A previous load is cancelled first, and without a team id nothing
     * happens.
     */
    private fun loadAndDrawLiveTrack() {
        val teamId = detail?.teamId.orEmpty()
        if (teamId.isEmpty()) return
        liveTrackLoadJob?.cancel()
        liveTrackLoadJob = lifecycleScope.launch {
            val raw = withContext(Dispatchers.IO) {
                fetchLiveTrackPoints(teamId)
            }
            if (!isActive || isFinishing || isDestroyed) return@launch
            applyLoadedLiveTrack(raw)

            val latest = withContext(Dispatchers.IO) {
                fetchLatestLiveTrackPoints(teamId)
            }
            if (!isActive || isFinishing || isDestroyed) return@launch
            if (latest.size > raw.size) {
                latest.drop(raw.size).forEach { p ->
                    appendLiveTrackDisplayPoint(p.latitude, p.longitude)
                }
            }

            startLiveTrackListening()
        }
    }

    /**
     * Reads route points and marks off the main thread, then replaces routePoints and the marks
     * and draws for the active map. Marks from the route file come first, and fetchTeamMarkers
     * then merges the server marks. Several loads may run at once, and each replaces the lists
     * when it finishes.
     */
    private fun loadRouteTrack() {
        lifecycleScope.launch {
            val points = withContext(Dispatchers.IO) {
                fetchRoutePoints(this@TeamSportMapActivity)
            }
            val routeMarks = withContext(Dispatchers.IO) {
                fetchRouteMarks(this@TeamSportMapActivity)
            }
            routePoints.clear()
            routePoints.addAll(points)
            replaceMarksFromRoute(routeMarks)
            if (isInChinaMainland()) {
                baiduPoints.clear()
                baiduPoints.addAll(points.map { it.toBaiduLatLng() })
                drawBaiduTrackIfReady()
                redrawBaiduMarkMarkers()
            } else {
                googlePoints.clear()
                googlePoints.addAll(points.map { toGoogleDisplayLatLng(it.latitude, it.longitude) })
                drawGoogleTrackIfReady()
                redrawGoogleMarkMarkers()
            }
            fetchTeamMarkers()
        }
    }

    /**
     * Only exactly (0, 0) is invalid, as the placeholder for no position; (0, 5) counts as valid.
     */
    private fun isValidLatLng(lat: Double, lng: Double): Boolean {
        return lat != 0.0 || lng != 0.0
    }

    /**
     * Centres on a member at zoom 17, converting from GPS for the map. A member at (0, 0) has no
     * position, so a toast appears and the whole route is shown instead.
     */
    private fun locateMember(item: TeamMapMemberAdapter.TeamMapMemberUi) {
        if (item.latitude == 0.0 && item.longitude == 0.0) {
            ToastUtils.showShort(R.string.team_sports_member_location_empty)
            fitRouteBounds()
            return
        }
        if (isInChinaMainland()) {
            val target = item.toBaiduMemberLatLng()
            baiduMap?.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(target, 17f))
        } else {
            googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    toGoogleDisplayLatLng(item.latitude, item.longitude),
                    17f
                )
            )
        }
    }

    /**
     * Turns server members into map rows. The user's row is found by UserIdMatcher and named with
     * the me label; its position comes from resolveSelfDisplayLatLng (cached location, then
     * server, then last location), and its distance and pace fall back to watch data. Other
     * members keep their server values, with missing coordinates as (0, 0), and offline members
     * also get a relative update time.
     */
    private fun mapMembersUi(
        list: List<TeamMember>,
    ): List<TeamMapMemberAdapter.TeamMapMemberUi> {
        val selfId = detail?.currUserId.orEmpty()
        val selfRow = list.find { UserIdMatcher.matches(it.userId, selfId) }
        val cachedGps = TeamLocationReporter.getCachedLocation()
        val selfServerLatRaw = selfRow?.latitudeValue
        val selfServerLngRaw = selfRow?.longitudeValue
        // Side effect: records whether the server gave this user a non-zero position.
        selfServerLocationValid =
            selfServerLatRaw != null && selfServerLngRaw != null &&
                isValidLatLng(
                    selfServerLatRaw,
                    selfServerLngRaw
                )
        val selfLatLng =
            resolveSelfDisplayLatLng(selfServerLatRaw, selfServerLngRaw, cachedGps)
        // 没有手机方位时，回退到有效缓存定位中的方向
        val selfHeading = phoneHeadingDegrees ?: cachedGps?.takeIf { it.isValid }?.heading
        val appRunningForDist = cachedGps?.takeIf { it.isValid }
        return list.map { item ->
            val name = item.displayName.ifEmpty { "—" }
            val isSelf = UserIdMatcher.matches(item.userId, selfId)
            val displayName = if (isSelf) getString(R.string.team_sports_me) else name
            val distKm = if (isSelf) {
                latestTeamSportData?.mDistance?.takeIf { it > 0 }?.toDouble() ?: item.distanceValue
            } else {
                item.distanceValue
            }
            val parityLat = if (isSelf) {
                selfLatLng?.first ?: 0.0
            } else {
                item.latitudeValue ?: 0.0
            }
            val parityLng = if (isSelf) {
                selfLatLng?.second ?: 0.0
            } else {
                item.longitudeValue ?: 0.0
            }
            // The user counts as having a server location only when there is no valid cached
            // location and the server position is set; every other member counts as having one.
            val hasLoc = if (isSelf) {
                appRunningForDist == null && selfServerLocationValid
            } else {
                true
            }
            val presence = resolveMemberPresence(item, isSelf)
            TeamMapMemberAdapter.TeamMapMemberUi(
                userId = item.userId,
                displayName = displayName,
                avatarUrl = item.avatarUrlValue,
                isLeader = item.isLeader,
                isSelfFlag = isSelf,
                presence = presence,
                locationTimeRaw = if (presence == TeamMapMemberAdapter.Presence.OFFLINE) {
                    formatLocationUpdateText(item.locationTimeValue)
                } else {
                    ""
                },
                distanceText = formatDeviceDistanceKm(distKm),
                paceText = formatPaceMinPerKm(
                    if (isSelf) {
                        // Watch pace is divided by 60 before formatting, so 330 gives 5.5 /km.
                        item.paceValue ?: latestTeamSportData?.mPace
                            ?.takeIf { it > 0 }?.let { it / 60.0 }
                    } else {
                        item.paceValue
                    }
                ),
                latitude = parityLat,
                longitude = parityLng,
                headingDegrees = if (isSelf) selfHeading else null,
                hasServerLocation = hasLoc
            )
        }
    }

    /**
     * Moves the camera to the watch position once per screen visit. It waits until the map is
     * ready and the position is non-zero, with latitude within ±90 and longitude within ±180;
     * until then every new reading tries again.
     */
    private fun maybeCenterOnFirstDeviceLocation(data: BleTeamSportData) {
        if (hasCenteredOnDeviceLocation) return
        val lat = data.mLatitude.toDouble()
        val lng = data.mLongitude.toDouble()
        if (!isValidLatLng(lat, lng) || lat !in -90.0..90.0 || lng !in -180.0..180.0) return
        val mapReady = if (isInChinaMainland()) {
            isBaiduReady && baiduMap != null
        } else {
            isGoogleReady && googleMap != null
        }
        if (!mapReady) return

        hasCenteredOnDeviceLocation = true
        moveCameraToGps(lat, lng)
    }

    /**
     * Caps the Baidu live history. Above 8000 points the newest 400 stay as they are and the rest
     * are thinned to 4000, so 8001 points become 4000 + 400 = 4400.
     */
    private fun maybeThinLiveHistoryBaidu() {
        if (liveHistoryBaidu.size <= 8000) return
        val tail = liveHistoryBaidu.takeLast(400)
        val thinned = thinLatLngListBaidu(liveHistoryBaidu.dropLast(400), 4000)
        liveHistoryBaidu.clear()
        liveHistoryBaidu.addAll(thinned)
        liveHistoryBaidu.addAll(tail)
    }

    /**
     * Google version of maybeThinLiveHistoryBaidu, with the same limits.
     */
    private fun maybeThinLiveHistoryGoogle() {
        if (liveHistoryGoogle.size <= 8000) return
        val tail = liveHistoryGoogle.takeLast(400)
        val thinned = thinLatLngListGoogle(liveHistoryGoogle.dropLast(400), 4000)
        liveHistoryGoogle.clear()
        liveHistoryGoogle.addAll(thinned)
        liveHistoryGoogle.addAll(tail)
    }

    /**
     * Vertical anchor that puts the map position 32 dp below the top of the bitmap, at the centre
     * of the avatar pin. At density 2 and a height of 80 px it is 64 / 80 = 0.8; results are held
     * within 0.05 to 0.95, and an empty bitmap uses 0.5.
     */
    private fun memberMarkerAnchorY(bitmap: Bitmap): Float {
        val fixed = 32f * resources.displayMetrics.density
        if (bitmap.height <= 0) return 0.5f
        return (fixed / bitmap.height).coerceIn(0.05f, 0.95f)
    }

    /**
     * Fills an empty share code from SharedTeamCache and stores any known code back into it.
     * Returns the same object when nothing changes.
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
     * Animates to zoom 17 on a GPS position, converted to Baidu coordinates or to Google display
     * coordinates. (0, 0) is ignored.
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
     * Preset names for mark types 1 to 3. Other types, including custom 255, get an empty name, so
     * the caller keeps the current one.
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
     * Toggles the members popup. Opening it first refreshes the members, so the list shown is
     * current.
     */
    private fun onMembersClick() {
        if (membersPopup?.isShowing == true) {
            membersPopup?.dismiss()
            return
        }
        fetchTeamMembers(showPopupAfterLoad = true)
    }

    /**
     * Stores every compass reading but redraws only when the heading moved by at least 1°,
     * measured around the circle: going from 1° to 359° counts as 2°, not 358°. The first reading
     * always redraws, since the last value starts at −1. The user's row gets the heading and the
     * self marker icon is rebuilt.
     */
    private fun onPhoneHeadingChanged(degrees: Float) {
        if (isFinishing || isDestroyed) return
        phoneHeadingDegrees = degrees
        val delta = kotlin.math.abs(degrees - lastHeadingRefreshDegrees)
        val headingDelta = minOf(delta, 360f - delta)
        if (headingDelta < 1f && lastHeadingRefreshDegrees >= 0f) {
            return
        }
        lastHeadingRefreshDegrees = degrees
        lastHeadingRefreshMs = System.currentTimeMillis()

        cachedMembers = cachedMembers.map { member ->
            if (member.isSelfFlag && member.headingDegrees != degrees) {
                member.copy(heading = degrees)
            } else {
                member
            }
        }
        updateSelfHeadingIcon(degrees)
    }

    /**
     * Handles the one-shot location on the UI thread and is ignored unless a request is pending;
     * the client stops after the first result. An invalid or out-of-range position shows a toast
     * unless the request is silent. animated comes from isInChinaMainland, so true animates the
     * Baidu map, while false moves the camera through moveCameraToGps.
     */
    private fun onPhoneLocation(latitude: Double, longitude: Double, animated: Boolean) {
        runOnUiThread {
            if (!isRequestingLocation || isFinishing || isDestroyed) return@runOnUiThread
            isRequestingLocation = false
            stopPhoneLocation()

            if (!isValidLatLng(latitude, longitude) || latitude !in -90.0..90.0 || longitude !in -180.0..180.0) {
                if (!silentLocationRequest) {
                    ToastUtils.showShort(R.string.abh_no_location_authorization_key)
                }
                return@runOnUiThread
            }

            applyPhoneLocationToSelf(latitude, longitude, isGoogleMap = !isInChinaMainland())
            if (!animated) {
                moveCameraToGps(latitude, longitude)
                return@runOnUiThread
            }
            baiduMap?.animateMapStatus(
                MapStatusUpdateFactory.newLatLngZoom(toBaiduLatLng(latitude, longitude), 17f)
            )
        }
    }

    /**
     * Ends the pending request; the toast appears only for interactive requests.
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
     * Centres at once on the best known own position, then asks for a fresh one. The request is
     * interactive only when a position was already known; with none it runs silently.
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
        requestCurrentLocation(interactive = latLng != null)
    }

    /**
     * Shares the team. It needs a team id and identity, resolves a share code through
     * TeamShareHelper, stores a new code in detail, and then starts the share with the team name
     * and the share page path.
     */
    private fun onShareTeam() {
        val teamId = detail?.teamId.orEmpty()
        val uid = AppFeatureGate.getUserIdentity()
        LogUtils.d("TeamSportMap -> onShareTeam teamId=$teamId identity=$uid shareCode=${detail?.shareCode} cache=${SharedTeamCache.getShareCode(teamId)}")
        if (teamId.isEmpty() || uid.isEmpty()) {
            ToastUtils.showShort(R.string.share_content_empty)
            return
        }
        TeamShareHelper.resolveShareCode(this, teamId, detail?.shareCode.orEmpty()) { shareCode ->
            if (shareCode.isNotEmpty()) {
                detail = detail?.copy(shareCode = shareCode)
            }
            TeamShareHelper.launchShare(
                activity = this,
                identity = uid,
                teamId = teamId,
                shareCode = shareCode,
                teamName = detail?.teamName.orEmpty(),
                h5Path = "web/help/aurafit_activeMap.html",
                titleRes = R.string.team_sports_map_share,
                textRes = R.string.team_sports_map_share_text
            )
        }
    }

    /**
     * Single entry point for watch data, whether from BLE or from the reporter. It stores the
     * data, passes it to the reporter, updates the stats, moves the user's row to the cached
     * location, and may centre the camera.
     */
    private fun onTeamSportDataForUi(data: BleTeamSportData) {
        latestTeamSportData = data
        TeamLocationReporter.updateTeamSportData(data)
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
     * the cached heading.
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
        // Only the user's row changes. The flags record whether position or heading differ, so
        // unchanged data ends without touching the map.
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
                        heading = heading
                    )
                } else {
                    member
                }
            } else {
                member
            }
        }
        if (!positionChanged && !headingChanged) return

        // An open popup gets the new rows. The marker is moved in place rather than rebuilt, and
        // its icon is rebuilt only when the heading changed.
        val popup = membersPopup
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
     * Forwards pause to the Google view once it has been created; errors from the view are
     * ignored.
     */
    private fun pauseGoogleMapIfCreated() {
        if (!isGoogleMapCreated) return
        try {
            binding.gMapView.onPause()
        } catch (_: Throwable) {
        }
    }

    /**
     * Redraws the marks on the active map only.
     */
    private fun redrawAllMarkMarkers() {
        if (isInChinaMainland()) {
            redrawBaiduMarkMarkers()
        } else {
            redrawGoogleMarkMarkers()
        }
    }

    /**
     * Rebuilds both Baidu live lines from the lists: the history line when it has two or more
     * points, the tail line when baiduLiveTailDrawPoints gives points. Used after a full load and
     * when the map becomes ready.
     */
    private fun redrawBaiduLiveTrack() {
        val map = baiduMap ?: return
        if (!isBaiduReady) return
        baiduLiveHistoryLine?.remove()
        baiduLiveTailLine?.remove()
        baiduLiveHistoryLine = null
        baiduLiveTailLine = null

        if (liveHistoryBaidu.size >= 2) {
            baiduLiveHistoryLine = map.addOverlay(
                PolylineOptions()
                    .width(lineWidth.toInt())
                    .color(liveTrackColor())
                    .zIndex(9)
                    .points(ArrayList(liveHistoryBaidu))
            ) as? Polyline
        }

        baiduLiveTailDrawPoints()?.let { tail ->
            baiduLiveTailLine = map.addOverlay(
                PolylineOptions()
                    .width(lineWidth.toInt())
                    .color(liveTrackColor())
                    .zIndex(9)
                    .points(tail)
            ) as? Polyline
        }
    }

    /**
     * Rebuilds every Baidu mark marker from markDataList in the same order, so index i of the
     * marker list matches mark i.
     */
    private fun redrawBaiduMarkMarkers() {
        val map = baiduMap ?: return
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

    /**
     * Google version of redrawBaiduLiveTrack.
     */
    private fun redrawGoogleLiveTrack() {
        val map = googleMap ?: return
        if (!isGoogleReady) return
        googleLiveHistoryLine?.remove()
        googleLiveTailLine?.remove()
        googleLiveHistoryLine = null
        googleLiveTailLine = null
        if (liveHistoryGoogle.size >= 2) {
            googleLiveHistoryLine = map.addPolyline(
                com.google.android.gms.maps.model.PolylineOptions()
                    .addAll(liveHistoryGoogle).width(lineWidth).color(liveTrackColor()).zIndex(9f)
            )
        }
        val tailPoints = googleLiveTailDrawPoints()
        if (tailPoints != null) {
            googleLiveTailLine = map.addPolyline(
                com.google.android.gms.maps.model.PolylineOptions()
                    .addAll(tailPoints).width(lineWidth).color(liveTrackColor()).zIndex(9f)
            )
        }
    }

    /**
     * Google version of redrawBaiduMarkMarkers; a null marker is skipped.
     */
    private fun redrawGoogleMarkMarkers() {
        val map = googleMap ?: return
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

    /**
     * Rebuilds all member markers in one coroutine. A call made while a rebuild runs is merged
     * into it through the dirty flag, and the loop runs again. Members at (0, 0) are skipped and
     * the user's row gets the compass heading. All bitmaps are made before the old markers are
     * removed, so the existing markers stay up while the new ones load.
     */
    private fun refreshMemberMarkers() {
        if (isFinishing || isDestroyed) return
        if (isInChinaMainland() && baiduMap == null) return
        if (!isInChinaMainland() && googleMap == null) return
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
                if (!isActive || isFinishing || isDestroyed) return@launch
                clearMemberLocationMarkers()
                for ((member, bitmap) in markers) {
                    // A member whose bitmap failed gets no marker this round.
                    if (bitmap == null) continue
                    if (isInChinaMainland()) {
                        addBaiduMemberMarker(member, bitmap)
                    } else {
                        addGoogleMemberMarker(member, bitmap)
                    }
                }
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
     * Removes the mark at an index from every parallel list, and its marker from the active map.
     * Each list is bounds-checked, so a shorter list does not throw.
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

    /**
     * Starts the mark list from the route file's marks, converted to display space and all with
     * server id 0 as local marks. The fetch that follows merges the server marks.
     */
    private fun replaceMarksFromRoute(list: List<LocationData.TKMLatLngData>) {
        clearAllMapMarks()
        for (data in list) {
            val displayLatLng = toDisplayLatLng(data.latitude, data.longitude)
            markDataList.add(data.copy(latitude = displayLatLng.first, longitude = displayLatLng.second))
            markServerIds.add(0L)
        }
    }

    /**
     * Only the leader may replace the route. The picked route comes back in onActivityResult under
     * REQUEST_CODE_ROUTE.
     */
    private fun replaceRoute() {
        if (!isCurrentUserLeader()) return
        val intent = Intent(this, TeamRouteTrajectoryActivity::class.java)
        intent.putExtra("mArg1", 3)
        startActivityForResult(intent, REQUEST_CODE_ROUTE)
    }

    /**
     * Sends the picked route to the server through TeamSportRouteSyncHelper and applies it locally
     * with the returned result. Without a team id it is applied locally only.
     */
    private fun replaceRouteOnServer(item: MapFileItem) {
        val teamId = detail?.teamId ?: ""
        if (teamId.isEmpty()) {
            applyReplacedRouteLocally(item)
            return
        }
        TeamSportRouteSyncHelper.replaceRoute(this, binding.root, teamId, item, { result ->
            applyReplacedRouteLocally(result.routeItem, result)
        })
    }

    /**
     * Starts a one-shot phone location unless one is pending. When location services are off, a
     * toast appears unless the request is silent. A missing permission is requested, and the
     * request repeats after it is granted.
     */
    private fun requestCurrentLocation(interactive: Boolean) {
        if (isRequestingLocation) return
        silentLocationRequest = !interactive
        if (isLocationEnabled()) {
            if (!PermissionUtils.isGranted("LOCATION")) {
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

    /**
     * Asks the watch for team sport data; the reply arrives through teamSportCallback. Without a
     * BLE link the reporter's last data is shown instead.
     */
    private fun requestTeamSportData() {
        val connector = BleConnector
        if (!connector.isAvailable()) {
            TeamLocationReporter.latestSportData?.let { onTeamSportDataForUi(it) }
            return
        }
        connector.sendData(BleKey.TEAM_SPORT_DATA, BleKeyFlag.READ)
    }

    /**
     * Syncs the weather, and asks for a new location too when the stored one is missing or more
     * than 3600 s old.
     */
    private fun requestWeather() {
        val preferences = MyPreference.default
        val location = Gson().fromJson(preferences.getString(LastLocation::class.java.name), LastLocation::class.java)
        // Refresh the location as well when the cached one is missing or older than an hour.
        val locationOutdated = location == null || (System.currentTimeMillis() - location.time) / 1000 > 3600L
        QCYWeatherManager.syncWeather(true, locationOutdated)
    }

    /**
     * Resolve a human-readable address for a marker. The coordinates are converted with
     * [toServerLatLng] first; a cached address is delivered right away, otherwise the
     * Android Geocoder is queried off the main thread, a non-empty result is cached in
     * [CacheLatLngAddressesUtils], and [onReady] is called on the main thread.
     */
    private fun resolveAddressAsync(lat: Double, lng: Double, onReady: (String) -> Unit) {
        // The cache is keyed by server coordinates, so a lookup from either map finds the same
        // entry.
        val (serverLat, serverLng) = toServerLatLng(lat, lng)
        val cached = CacheLatLngAddressesUtils.getAddressFromCache(serverLat, serverLng)
        if (!cached.isNullOrEmpty()) {
            onReady(cached)
            return
        }
        ensureAndroidGeocoder()
        lifecycleScope.launch(Dispatchers.Default) {
            val address = fetchAndroidAddress(serverLat, serverLng)
            if (address.isNotEmpty()) {
                CacheLatLngAddressesUtils.saveAddressToCache(serverLat, serverLng, address)
            }
            // Empty results are delivered too, so a caller may store an empty address.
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

        // A member who quit is offline, and so is the user while the watch is not connected. A
        // member with joined status shows as paused, and everyone else as normal.
        if (member.isUserStatusQuit() || (isSelf && !BleConnector.isAvailable())) return TeamMapMemberAdapter.Presence.OFFLINE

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
            val user = Gson().fromJson(prefs.getString(QCYAppUser::class.java.name), QCYAppUser::class.java)
                ?: defaultUser
            val all = getLocalRouteItem(user.userId)
            all.firstOrNull { id > 0 && it.id == id }
                ?: all.firstOrNull { item ->
                    val candidates = listOf(item.urlImgPath, item.imgPath, item.filePath)
                    // A null or empty preview matches no item.
                    !preview.isNullOrEmpty() && candidates.any { it == preview }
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
    fun resolveRouteMarks(): List<LocationData.TKMLatLngData> {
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
        for (f in candidates) {
            val marks = RouteFileHelper.readTkmPoints(f)
            if (marks.isNotEmpty()) return marks
        }
        return emptyList()
    }

    /**
     * Reads the route points: the cached track first, then a local detail.routeFile, then the
     * locally matched route item. A remote routeFile returns empty here; remote routes are
     * downloaded and reach cachedLocalTrkPath first.
     */
    fun resolveRoutePoints(): List<CustomLatLng> {
        // A locally cached track path takes precedence.
        cachedLocalTrkPath?.let { path ->
            val local = parseTrkPoints(File(path))
            if (local.isNotEmpty()) return local
        }
        val d = detail ?: return emptyList()

        // Remote route files are not read here.
        val isRemote = isRemoteUrl(d.routeFile)
        if (isRemote) return emptyList()
        if (d.routeFile.isNotEmpty()) {
            val local = parseTrkPoints(File(d.routeFile))
            if (local.isNotEmpty()) return local
        }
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
        if (selfLocation != null && selfLocation.isValid) {
            val (tlLat, tlLng) = selfLocation
            return Pair(tlLat, tlLng)
        }
        if (lat != null && lng != null && isValidLatLng(lat, lng)) return Pair(lat, lng)
        // Last resort is the last location stored in preferences; a missing entry gives null.
        val last = Gson().fromJson(
            MyPreference.getDefault().getString(LastLocation::class.java.name),
            LastLocation::class.java
        )
        if (last != null && isValidLatLng(last.lat, last.lon)) return Pair(last.lat, last.lon)
        return null
    }

    /** Resolve the track file to parse for the given file. */
    private fun resolveTrkFile(item: File): File? {
        return RouteFileHelper.findGpxFile(item.absolutePath)

    }

    /**
     * Prefers the hourly entry for the current hour when it has an icon, else the current icon.
     * Any exception also falls back to the current icon.
     */
    private fun resolveWeatherIconCode(current: CurrentWeather): String {
        return try {
            val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            val hourly = QCYWeatherManager.sortByHour(current.weatherHour).firstOrNull { it.time == hour }
            hourly?.icon?.takeIf { it.isNotEmpty() } ?: current.icon
        } catch (_: Exception) {
            current.icon
        }
    }

    // ---------------- Lifecycle passthroughs to the active map SDK ----------------

    private fun resumeGoogleMapIfCreated() {
        if (!isGoogleMapCreated) return
        try { binding.gMapView.onResume() } catch (_: Throwable) {}
    }

    // ---------------- Marker mark mode ----------------

    private fun setupBaiduMarkListeners() {
        val map = baiduMap ?: return
        // Taps on the map and on points of interest both add a mark, which addBaiduMarkAt ignores
        // unless mark mode is on.
        map.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(latLng: LatLng?) {
                latLng ?: return
                addBaiduMarkAt(latLng)
            }

            override fun onMapPoiClick(mapPoi: MapPoi?) {
                mapPoi ?: return
                addBaiduMarkAt(mapPoi.position ?: return)
            }
        })
        // Tapping an existing marker opens its mark popup.
        map.setOnMarkerClickListener { marker ->
            val idx = baiduMarkMarkers.indexOf(marker)
            // Markers outside the mark list, such as members or route markers, return false so the
            // map handles the tap itself.
            if (idx in 0 until markDataList.size) {
                showMarkPopupForItem(markDataList[idx])
                true
            } else false
        }
    }

    /**
     * Wires the toolbar buttons. ivMyLocation toggles mark mode, and ivRecenter is the one that
     * recentres the map.
     */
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
     * Map taps add marks. Marker taps open the mark popup for mark markers and fall back to
     * default handling for any other marker.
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
        // The editor is created once. Its dismiss runs the commit that the mark popup deferred.
        if (editPopup == null) {
            editPopup = EditPopup(this).also {
                it.mOnDismiss = { if (commitAfterEditDismiss) { commitAfterEditDismiss = false; commitEditingMark() } }
            }
        }
        editPopup?.apply {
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
            edt.removeTextChangedListener(markNameBytesWatcher)
            edt.addTextChangedListener(markNameBytesWatcher)
            mInputText = data.name
            showAlignBottomContentView()
        }
    }

    /**
     * Opens a mark's popup with its known address. With none known, an address lookup runs and
     * refills the popup if the same mark is still being edited.
     */
    private fun showMarkPopupForItem(data: LocationData.TKMLatLngData) {
        val existingAddress = markAddressMap[data].orEmpty()
        showSelectMapMarkPopup(data, existingAddress)
        if (existingAddress.isEmpty()) {
            resolveAddressAsync(data.latitude, data.longitude) { address ->
                markAddressMap[data] = address
                val editPopup = selectMapMarkPopup
                if (editPopup?.isShowing == true && editingMark === data) {
                    showSelectMapMarkPopup(data, address)
                }
            }
        }
    }

    /**
     * Opens a fresh members popup, replacing any that is open. align selects the starting tab, and
     * the route actions are editable only for the leader. Nothing opens without detail.
     */
    private fun showMembersPopup(
        members: List<TeamMapMemberAdapter.TeamMapMemberUi>,
        align: Int = 0
    ) {
        val currentData = detail ?: return
        membersPopup?.dismiss()
        membersPopup = TeamMapPopup(
            activity = this,
            detail = currentData,
            members = members,
            listener = object : TeamMapPopup.MapPopupListener {
                override fun onMemberSelected(member: TeamMapMemberAdapter.TeamMapMemberUi) {
                    locateMember(member)
                }

                override fun onAddRoute() {
                    replaceRoute()
                }

                override fun onRouteReplace() {
                    replaceRoute()
                }

                override fun onRouteDelete() {
                    clearRoute()
                }
            },
            initialTab = align,
            editable = isCurrentUserLeader()
        ).apply {
            showAtBottom(binding.root)
        }
    }

    /**
     * Shows a search result with a pin anchored at its bottom and zooms to 16. A previous search
     * pin is replaced, and (0, 0) is ignored.
     */
    private fun showSearchLocation(latitude: Double, longitude: Double) {
        if (latitude == 0.0 && longitude == 0.0) {
            return
        }
        if (isInChinaMainland()) {
            val map = baiduMap ?: return
            val mapLatLng = toBaiduLatLng(latitude, longitude)
            baiduSearchMarker?.remove()
            baiduSearchMarker = map.addOverlay(
                MarkerOptions()
                    .position(mapLatLng)
                    .anchor(0.5f, 1f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_sport_map_start))
                    .zIndex(12)
            ) as Marker
            map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(mapLatLng, 16f))
        } else {
            val map = googleMap ?: return
            val mapLatLng = toGoogleDisplayLatLng(latitude, longitude)
            googleSearchMarker?.remove()
            googleSearchMarker = map.addMarker(
                com.google.android.gms.maps.model.MarkerOptions()
                    .position(mapLatLng)
                    .anchor(0.5f, 1f)
                    .zIndex(12f)
                    .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.icon_sport_map_start))
            )
            map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(mapLatLng, 16f))
        }
    }

    /**
     * Opens or refreshes the popup for one mark. When another mark's popup is still open, that
     * mark is committed first with its own name snapshot. The snapshot is taken only when a new
     * mark starts editing, so reopening the same mark keeps the original name. Dismissing commits,
     * or waits for the name editor when it is open.
     */
    private fun showSelectMapMarkPopup(data: LocationData.TKMLatLngData, initialAddress: String) {
        membersPopup?.takeIf { it.isShowing }?.dismiss()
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
        selectMapMarkPopup?.let { editPopup ->
            if (editPopup.isShowing && editingMark != null && editingMark !== data) {
                val stale = editingMark!!
                val staleName = editingMarkNameSnapshot
                editingMark = null
                commitMarkIfNeeded(stale, staleName)
            }
            if (editingMark !== data) {
                editingMark = data
                editingMarkNameSnapshot = data.name
            }
            editPopup.setMListener {
                // Codes from the popup: 1 to 3 and 255 set the mark type (the presets also rename
                // it), 9 opens the name editor for custom marks, and 10 deletes the mark.
                when (it.toInt()) {
                    // 255 is the user-defined mark type
                    1, 2, 3, 255 -> {
                        data.type = it.toInt()
                        val presetName = nameForMarkType(it.toInt())
                        if (it.toInt() != 255 && presetName.isNotEmpty()) {
                            data.name = presetName
                            selectMapMarkPopup?.setMTitle(presetName)
                        }
                        updateMarkMarkerIcon(data)
                    }
                    9 -> {
                        if (data.type == 255) {
                            showEditMarkPopup(data)
                        }
                    }
                    10 -> {
                        // Cleared before deleting, so the popup's dismiss does not commit the
                        // removed mark.
                        editingMark = null
                        deleteMapMark(data)
                    }
                }
                true
            }
            editPopup.setMarkCustom(data, CustomMapMarker(initialAddress, data.latitude, data.longitude))
            if (!editPopup.isShowing) {
                editPopup.showAlignBottomContentView()
            }
        }
    }

    private fun startGoogleMapIfCreated() {
        if (!isGoogleMapCreated) return
        runCatching {
            (binding.gMapView as MapView).onStart()
        }
    }

    /**
     * Joins the team's live session. An ended team whose detail status is 2 closes the screen; any
     * other ended flag is cleared first. The reporter is then joined and made active, listeners
     * are registered once, and a loop reads the watch every second unless one already runs.
     */
    private fun startLiveSportListening() {
        val currentTeamId = detail?.teamId.orEmpty()
        if (TeamLocationReporter.isEndedTeam(currentTeamId)) {
            val localDetail = detail
            if (localDetail != null && localDetail.status == 2) {
                LogUtils.w("TeamSportMap -> finish for ended+FINISHED teamId=$currentTeamId")
                finish()
                return
            }
            LogUtils.w("TeamSportMap -> clear stale ended flag, teamId=$currentTeamId status=${detail?.status}")
            TeamLocationReporter.clearEndedFlag(currentTeamId)
        }
        TeamLocationReporter.joinTeam(currentTeamId)
        TeamLocationReporter.setSessionActive(true)
        TeamLocationReporter.addDataListener(reporterDataListener)

        if (!teamSportCallbackAdded) {
            BleConnector.addHandleCallback(teamSportCallback)
            teamSportCallbackAdded = true
        }

        if (teamSportReadJob?.isActive == true) {
            return
        }
        teamSportReadJob = lifecycleScope.launch {
            while (isActive) {
                requestTeamSportData()
                delay(1000L)
            }
        }
    }

    /**
     * Registered at most once; stopLiveTrackListening undoes it.
     */
    private fun startLiveTrackListening() {
        if (liveTrackListenerAdded) return
        TeamLocationTracker.addListener(liveTrackPointListener)
        liveTrackListenerAdded = true
    }

    /**
     * Polls marks every 5 s while the screen is resumed; a poll that is already running is kept.
     */
    private fun startMarkerPolling() {
        if (markerPollJob?.isActive == true) return
        markerPollJob = lifecycleScope.launch {
            while (isActive) {
                fetchTeamMarkers()
                delay(5000L)
            }
        }
    }

    /**
     * Polls team detail and members every 8 s while the screen is resumed. Route changes and
     * downloads are driven from these polls.
     */
    private fun startMemberPolling() {
        if (memberPollJob?.isActive == true) return
        memberPollJob = lifecycleScope.launch {
            while (isActive) {
                fetchTeamMembers(false)
                delay(8000L)
            }
        }
    }

    /**
     * Registers the compass once. It uses the rotation vector sensor when present, else the
     * accelerometer together with the magnetometer. With neither, no heading is produced and
     * markers use any heading carried by the location.
     */
    private fun startOrientationSensor() {
        if (sensorRegistered) return
        val manager = sensorManager ?: (getSystemService(Context.SENSOR_SERVICE) as? SensorManager)
            ?.also { sensorManager = it }
            ?: return
        val rotationVector = manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        if (rotationVector != null) {
            rotationSensor = rotationVector
            manager.registerListener(
                sensorListener,
                rotationVector,
                SensorManager.SENSOR_DELAY_GAME
            )
            sensorRegistered = true
            return
        }

        // Fall back to accelerometer plus magnetic field when no rotation vector sensor exists
        val accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val magneticField = manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        if (accelerometer == null || magneticField == null) {
            return
        }
        accelerometerSensor = accelerometer
        magneticSensor = magneticField
        manager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME)
        manager.registerListener(sensorListener, magneticField, SensorManager.SENSOR_DELAY_GAME)
        sensorRegistered = true
    }

    /**
     * Starts a fresh one-shot client after stopping any earlier one. The result goes to
     * onPhoneLocation, with animated set for mainland China.
     */
    private fun startPhoneLocation(showLoadingToast: Boolean) {
        stopPhoneLocation()
        isRequestingLocation = true
        if (showLoadingToast) {
            ToastUtils.showShort(R.string.abh_get_your_location)
        }

        phoneLocationClient = PhoneLocationClientFactory.create(object : PhoneLocationCallback {
            override fun onLocation(location: CustomLocation) {
                onPhoneLocation(
                    location.latitude,
                    location.longitude,
                    isInChinaMainland(),
                )
            }

            override fun onError(message: String) {
                onPhoneLocationFailed()
            }
        })?.apply {
            showLocationTip(R.string.abh_show_map_and_phone_get_location_desc, false)
        }
    }

    private fun stopGoogleMapIfCreated() {
        if (!isGoogleMapCreated) return
        runCatching { (binding.gMapView as MapView).onStop() }
    }

    /**
     * Leaves the live session: the reporter becomes inactive, its data listener and the BLE
     * callback are removed, and the read loop is cancelled. The reporter's team membership is not
     * dropped here.
     */
    private fun stopLiveSportListening() {
        TeamLocationReporter.setSessionActive(false)
        TeamLocationReporter.removeDataListener(reporterDataListener)
        teamSportReadJob?.cancel()
        teamSportReadJob = null
        if (teamSportCallbackAdded) {
            BleConnector.removeHandleCallback(teamSportCallback)
            teamSportCallbackAdded = false
        }
    }

    private fun stopLiveTrackListening() {
        if (!liveTrackListenerAdded) return
        TeamLocationTracker.removeListener(liveTrackPointListener)
        liveTrackListenerAdded = false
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
     * Unregisters every sensor and resets the fallback flags, so the fallback again needs fresh
     * readings from both sensors.
     */
    private fun stopOrientationSensor() {
        if (!sensorRegistered) return
        sensorManager?.unregisterListener(sensorListener)
        sensorRegistered = false
        hasAccelerometer = false
        hasMagnetometer = false
    }

    /**
     * Stops and forgets the current client; errors while stopping are ignored.
     */
    private fun stopPhoneLocation() {
        val client = phoneLocationClient ?: return
        phoneLocationClient = null
        runCatching { client.stop() }
    }

    /** 只同步服务端 id 有效的标点：删除服务端已不存在的，认领待上传的本地标点，新增或更新其余标点。 */
    private fun syncMarkersFromServer(markers: List<TeamMarker>) {
        val validMarkers = markers.filter { it.idAsLong > 0L }
        // A list nearly equal to the last one applied, by TeamMarker.areListsNearlyEqual, ends the
        // sync early.
        if (TeamMarker.areListsNearlyEqual(cachedServerMarkers, validMarkers)) return
        cachedServerMarkers = validMarkers
        val serverIds = validMarkers.map { it.idAsLong }.toHashSet()
        // Walks backwards, so removing an index does not shift the entries still to be checked.
        for (i in markServerIds.size - 1 downTo 0) {
            val id = markServerIds[i]
            if (id > 0L && !serverIds.contains(id)) {
                removeMapMarkAt(i)
            }
        }
        for (marker in validMarkers) {
            val index = markServerIds.indexOfFirst { it == marker.idAsLong }
            if (index < 0) {
                // A local mark at the same spot that is still waiting for its id takes this server
                // id, so the mark is not drawn twice.
                val pendingIndex = findPendingLocalMarkIndex(marker)
                if (pendingIndex >= 0) {
                    markServerIds[pendingIndex] = marker.idAsLong
                    updateLocalMarkFromServer(pendingIndex, marker)
                    continue
                }
                addServerMarkToMap(marker)
            } else if (isLocalMarkOutdated(index, marker)) {
                updateLocalMarkFromServer(index, marker)
            }
        }
    }

    /**
     * Switches between normal and satellite on the active map only. The flag is not applied again
     * when a map is created later.
     */
    private fun toggleMapType() {
        isSatellite = !isSatellite
        if (isInChinaMainland()) {
            baiduMap?.setMapType(if (isSatellite) BaiduMap.MAP_TYPE_SATELLITE else BaiduMap.MAP_TYPE_NORMAL)
        } else {
            googleMap?.mapType = if (isSatellite) com.google.android.gms.maps.GoogleMap.MAP_TYPE_SATELLITE else com.google.android.gms.maps.GoogleMap.MAP_TYPE_NORMAL
        }
    }

    private fun toggleMarkMode() {
        isMarkModeEnabled = !isMarkModeEnabled
        updateMarkModeUi()
    }

    /**
     * Rebuilds the user's marker icon with the new heading. Nothing happens without a positioned
     * self row and a self marker. An earlier pending rebuild is cancelled, so a slow one cannot
     * overwrite a newer heading.
     */
    private fun updateSelfHeadingIcon(headingDegrees: Float) {
        val self = cachedMembers.firstOrNull { it.isSelfFlag } ?: return
        if (self.latitudeValue == 0.0 && self.longitude == 0.0) return
        if (isInChinaMainland()) {
            if (baiduSelfMemberMarker == null) return
        } else {
            if (googleSelfMemberMarker == null) return
        }
        selfHeadingJob?.cancel()
        selfHeadingJob = lifecycleScope.launch {
            val trackedMember = self.copy(heading = headingDegrees)
            val bitmap = createMemberMarkerBitmap(trackedMember) ?: return@launch
            if (!isActive || isFinishing || isDestroyed) return@launch
            if (isInChinaMainland()) {
                baiduSelfMemberMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
            } else {
                googleSelfMemberMarker?.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap))
            }
        }
    }

    /**
     * Updates the tail line's points, or creates the line when it is missing. Nothing happens when
     * there is nothing to draw.
     */
    private fun updateBaiduLiveTailPoints() {
        val points = baiduLiveTailDrawPoints() ?: return
        val line = baiduLiveTailLine
        if (line == null) {
            ensureBaiduLiveLines()
            return
        }
        line.setPoints(points)
    }

    private fun updateGoogleLiveTailPoints() {
        val points = googleLiveTailDrawPoints() ?: return
        val line = googleLiveTailLine
        if (line == null) {
            ensureGoogleLiveLines()
            return
        }
        line.points = points
    }

    /** 由加速度计与磁力计读数计算手机朝向（0–360 度）。 */
    private fun updateHeadingFromAccelMagnet() {
        if (hasAccelerometer && hasMagnetometer &&
            SensorManager.getRotationMatrix(rotationMatrixR, null, accelerometerReading, magnetometerReading)
        ) {
            SensorManager.getOrientation(rotationMatrixR, orientationValues)
            onPhoneHeadingChanged((Math.toDegrees(orientationValues[0].toDouble()).toFloat() + 360f) % 360f)
        }
    }

    /**
     * Copies server values into a local mark in place: display coordinates, type, the name unless
     * the server's is empty, and the address, which is removed when the server has none. All mark
     * markers are then redrawn, since both position and icon may change.
     */
    private fun updateLocalMarkFromServer(index: Int, marker: TeamMarker) {
        val data = markDataList.getOrNull(index) ?: return
        val pair = toDisplayLatLng(marker.latitude, marker.longitude)
        val name = marker.nameOrEmpty
        data.name = if (name.isEmpty()) data.name else name
        data.type = marker.serverTypeCode
        data.latitude = pair.first
        data.longitude = pair.second
        if (marker.addressOrEmpty.isNotEmpty()) {
            markAddressMap[data] = marker.addressOrEmpty
        } else {
            markAddressMap.remove(data)
        }
        redrawAllMarkMarkers()
    }

    /**
     * Swaps one mark's icon after a type change, without redrawing the others.
     */
    private fun updateMarkMarkerIcon(data: LocationData.TKMLatLngData) {
        val index = indexOfMark(data)
        if (index < 0) return
        val iconRes = LocationData.getMarkerIconByType(data.type)
        if (isInChinaMainland()) {
            baiduMarkMarkers.getOrNull(index)?.setIcon(BitmapDescriptorFactory.fromResource(iconRes))
        } else {
            googleMarkMarkers.getOrNull(index)?.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(iconRes))
        }
    }

    private fun updateMarkModeUi() {
        binding.ivMyLocation.isSelected = isMarkModeEnabled
        binding.ivMyLocation.imageTintList = ContextCompat.getColorStateList(
            this,
            if (isMarkModeEnabled) R.color.colorAccent else R.color.color_222222
        )
    }

    /**
     * Chooses how to show the server route. An empty value clears the route and marks, a URL is
     * downloaded, and a local path is resolved to its track file. When no file is found, the
     * cached path is cleared and the load falls back to detail and local route items.
     */
    private fun syncRouteFileForDisplay(authenticatedLocalPath: String, trkSignature: Long) {
        if (authenticatedLocalPath.isEmpty()) {
            cachedLocalTrkPath = null
            clearRouteOverlays()
            clearAllMapMarks()
            fetchTeamMarkers()
            return
        }
        if (isRemoteUrl(authenticatedLocalPath)) {
            downloadRouteThenDisplay(authenticatedLocalPath, trkSignature)
            return
        }
        val file = resolveTrkFile(java.io.File(authenticatedLocalPath))
        if (file != null) {
            cachedLocalTrkPath = file.absolutePath
            loadRouteTrack()
        } else {
            // 找不到本地文件时清空缓存路径后重新加载
            cachedLocalTrkPath = null
            loadRouteTrack()
        }
    }

    /** 中国大陆用百度坐标转换；其他地区需要偏移时加偏移，否则原样返回。 */
    private fun toDisplayLatLng(latitude: Double, longitude: Double): Pair<Double, Double> {
        return if (isInChinaMainland()) {
            val converted = CoordinateConverter()
                .from(CoordinateConverter.CoordType.GPS)
                .coord(com.baidu.mapapi.model.LatLng(latitude, longitude))
                .convert()
            converted.latitude to converted.longitude
        } else if (com.android.mltcode.paycertificationapi.CoordinateTransform.needsOffset(latitude, longitude)) {
            com.android.mltcode.paycertificationapi.CoordinateTransform.applyOffset(latitude, longitude)
        } else {
            latitude to longitude
        }
    }

    /** 转换为 Google 地图上展示用的坐标。 */
    private fun toGoogleDisplayLatLng(latitude: Double, longitude: Double): com.google.android.gms.maps.model.LatLng {
        val (lat, lng) = toDisplayLatLng(latitude, longitude)
        return com.google.android.gms.maps.model.LatLng(lat, lng)
    }

    /** 把地图展示坐标转回服务端坐标；无需偏移时原样返回。 */
    private fun toServerLatLng(latitude: Double, longitude: Double): Pair<Double, Double> {
        return if (isInChinaMainland()) {
            com.android.mltcode.paycertificationapi.CoordinateTransform.toServerChina(latitude, longitude)
        } else if (com.android.mltcode.paycertificationapi.CoordinateTransform.needsOffset(latitude, longitude)) {
            com.android.mltcode.paycertificationapi.CoordinateTransform.removeOffset(latitude, longitude)
        } else {
            latitude to longitude
        }
    }

    private fun CustomLatLng.toBaiduLatLng(): com.baidu.mapapi.model.LatLng {
        return toBaiduLatLng(latitude, longitude)
    }

    /**
     * Member rows hold GPS coordinates; this converts them to Baidu display coordinates with a
     * fresh converter.
     */
    private fun TeamMapMemberAdapter.TeamMapMemberUi.toBaiduMemberLatLng(): com.baidu.mapapi.model.LatLng {
        return com.baidu.mapapi.utils.CoordinateConverter()
            .from(com.baidu.mapapi.utils.CoordinateConverter.CoordType.GPS)
            .coord(com.baidu.mapapi.model.LatLng(latitudeValue, longitude))
            .convert()
    }

    /**
     * Keeps n evenly spaced points, including the first and the last, at index i * last / (n − 1).
     * For 10 points and n = 4 the indexes are 0, 3, 6 and 9. A list that is already small enough,
     * or an n below 2, is returned unchanged.
     */
    private fun thinLatLngListBaidu(fullPath: List<com.baidu.mapapi.model.LatLng>, maxDrawLatLngCount: Int): List<com.baidu.mapapi.model.LatLng> {
        if (fullPath.size <= maxDrawLatLngCount || maxDrawLatLngCount < 2) return fullPath
        val n = maxDrawLatLngCount
        val result = ArrayList<com.baidu.mapapi.model.LatLng>(n)
        val lastIdx = fullPath.lastIndex
        for (i in 0 until n) {
            val idx = (i.toLong() * lastIdx / (n - 1)).toInt()
            result.add(fullPath[idx])
        }
        return result
    }

    /** 与 [thinLatLngListBaidu] 相同抽稀，供 Google 折线用。 */
    private fun thinLatLngListGoogle(fullPath: List<com.google.android.gms.maps.model.LatLng>, maxDrawCoordinates: Int): List<com.google.android.gms.maps.model.LatLng> {
        if (fullPath.size <= maxDrawCoordinates || maxDrawCoordinates < 2) return fullPath
        val n = maxDrawCoordinates
        val result = ArrayList<com.google.android.gms.maps.model.LatLng>(n)
        val lastIdx = fullPath.lastIndex
        for (i in 0 until n) {
            val idx = (i.toLong() * lastIdx / (n - 1)).toInt()
            result.add(fullPath[idx])
        }
        return result
    }

    /**
     * Moves the existing self marker to a GPS position converted for the active map. Without a
     * self marker, all member markers are rebuilt; (0, 0) is ignored.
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

    /**
     * Event bus handlers, registered in onViewCreated and unregistered in onDestroy. A realtime
     * change always rebinds the weather, while a state change rebinds it only when true.
     */
    @Subscribe(tag = "weather_realtime_change")
    fun onWeatherRealtimeChanged(data: Any) {
        bindWeather()
    }

    @Subscribe(tag = "WEATHER_STATE_CHANGED")
    fun onWeatherStateChanged(b: Boolean) {
        if (b) bindWeather()
    }

    private fun toBaiduLatLng(lat: Double, lng: Double): LatLng {
        return baiduGpsConverter.coord(LatLng(lat, lng)).convert()
    }

    /**
     * Sends a rename for a mark that already has a server id, then fetches the marks again on
     * success; an error shows a toast. Marks without an id, and calls without an identity, are
     * skipped.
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

        val callback = object : ResultCallback<Any?> {
            override fun handleError(error: String) {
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

        val loadingPopup = NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/marker/update")
        NetWorkUtils.printParam(baseUrl + "/sport/team/marker/update", hashMap)
        val url = baseUrl + "/sport/team/marker/update"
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
     * Creates a mark on the server in server coordinates; the second argument is sent as the
     * address. Nothing is sent without a team id or identity, or when the mark already has a
     * non-zero id. Errors are silent, and the mark stays local with id 0.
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

        val serverLatLng = toServerLatLng(data.latitude, data.longitude)
        val latitude = serverLatLng.first
        val longitude = serverLatLng.second

        val hashMap = hashMapOf(
            "identity" to identity,
            "teamId" to teamId,
            "name" to data.name,
            "type" to TeamMarker.typeCodeToServerType(data.type),
            "lng" to longitude.toString(),
            "lat" to latitude.toString(),
            "address" to (markName ?: "")
        )

        val callback = object : ResultCallback<TeamMarker?> {
            override fun handleError(error: String) {
            }

            override fun handleResponse(response: TeamMarker?) {
                if (!isFinishing && !isDestroyed) {
                    val currentIndex = indexOfMark(data)
                    if (currentIndex < 0) {
                        // The mark was removed locally meanwhile: drop the one just created on the server.
                        val serverId = response?.idAsLong?.takeIf { it > 0L }
                        if (serverId != null) {
                            deleteServerMarkerById(serverId)
                        }
                    } else {
                        // The returned id is stored. A missing response leaves 0, so the mark
                        // stays pending and can be claimed by findPendingLocalMarkIndex on the
                        // next sync.
                        if (currentIndex < markServerIds.size) {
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

    /**
     * Handles the search screen and route picker results; cancelled results and results without
     * data do nothing.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK || data == null) return
        when (requestCode) {
            REQUEST_CODE_SEARCH -> {
                val lat = data.getDoubleExtra("MAP_POINT_LAT", 0.0)
                val lon = data.getDoubleExtra("MAP_POINT_LON", 0.0)
                showSearchLocation(lat, lon)
            }

            REQUEST_CODE_ROUTE -> {
                val path = data.getStringExtra("path").orEmpty()
                val id = data.getIntExtra("id", 0)
                // A picked route that is not found locally is built from its path and named after
                // the file without its extension, so trail.gpx gives trail.
                val item = resolveRouteItem(id, path) ?: MapFileItem(
                    id = id,
                    filePath = path,
                    localPath = path,
                    name = File(path).name.substringBeforeLast('.').ifEmpty { path }
                )
                replaceRouteOnServer(item)
            }
        }
    }

    /**
     * Tears down in this order: location, event bus, listeners, polling, live session, sensors,
     * jobs, popups and overlays, then the map click listeners and the map view itself, before
     * super.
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
            // The Baidu view is destroyed only if the map was set up.
            if (isBaiduReady) {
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
     * While the screen is hidden, stops polling, watch reads and sensors, and forwards pause to
     * the map view in use.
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

    /**
     * Closes at once when the team has ended; otherwise restarts what onPause stopped.
     */
    override fun onResume() {
        super.onResume()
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
     * Only the Google view needs start and stop forwarding.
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

    /**
     * Builds the screen. It reads the team from the argument, wires the UI and weather, creates
     * the map, loads the route when detail names a local file, and seeds the members with the
     * user's own row. It then starts polling, watch reads, the compass and the live track. Remote
     * route files are loaded later, from the first member poll.
     */
    override fun onViewCreated() {
        setStatusBar(R.color.statusBarColor_light)
        detail = (mArg3 as? TeamDetailData)?.let { mergeMapShareCode(it) }

        setupClicks()
        updateMarkModeUi()
        bindStats()
        bindWeather()
        requestWeather()
        EventBus.getInstance().register(this)

        showCurrentMap()

        val routePath = detail?.routeFile.orEmpty()
        if (!isRemoteUrl(routePath)) {
            val file = File(routePath)
            val trkFile = resolveTrkFile(file)
            cachedLocalTrkPath = trkFile?.absolutePath
            loadRouteTrack()
        }

        cachedMembers = listOf(buildLocalSelfMember())
        // Joined here as well as in startLiveSportListening, which onResume also calls.
        TeamLocationReporter.joinTeam(detail?.teamId.orEmpty())
        TeamLocationReporter.addStateListener(teamSportEndListener)
        startMemberPolling()
        startMarkerPolling()
        startLiveSportListening()
        startOrientationSensor()
        loadAndDrawLiveTrack()
        ensureSelfLocationForMarker()
    }
}
