package com.telnevio.smartv3.ui.me.team_sports

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Geocoder
import com.android.mltcode.paycertificationapi.PhoneLocationClient
import com.android.mltcode.paycertificationapi.TeamMarker
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter
import com.google.android.gms.maps.GoogleMap
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivityTeamSportMapBinding
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapMemberAdapter
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapPopup
import com.telnevio.smartwatch.model.CustomLatLng
import com.telnevio.smartwatch.model.LocationData
import com.telnevio.smartwatch.pop.EditPopup
import com.telnevio.smartwatch.pop.SelectMapMarkPopup
import com.valrevia.smable3.entity.BleTeamSportData
import java.util.IdentityHashMap
import kotlinx.coroutines.Job

/**
 * Shows the same route, marks and members on either a Baidu or a Google map, so most map objects
 * are kept as a parallel pair of fields or lists, one per map.
 */
class TeamSportMapActivity : BaseBindingActivity<ActivityTeamSportMapBinding>() {

    companion object {
        private const val TEAM_SPORT_READ_INTERVAL_MS = 1000L
        private const val MARKER_POINT_ADSORPTION = 100.0
        /**
         * The two request codes must stay distinct so search and route results can be told apart
         * when they return.
         */
        private const val REQUEST_CODE_SEARCH = 253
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
    }

    private var detail: TeamDetailData? = null

    private var isMarkModeEnabled = false
    private val markServerIds = ArrayList<Long>()
    private var selectMapMarkPopup: SelectMapMarkPopup? = null
    private var editPopup: EditPopup? = null
    private var editingMark: LocationData.TKMLatLngData? = null
    private var editingMarkNameSnapshot: String = ""
    private var commitAfterEditDismiss = false
    private val markDataList = ArrayList<LocationData.TKMLatLngData>()
    /**
     * Keyed by object identity rather than equals(), so two marks with equal contents keep
     * separate addresses, and a copy of a mark will not find the original's address.
     */
    private val markAddressMap = IdentityHashMap<LocationData.TKMLatLngData, String>()

    private var latestTeamSportData: BleTeamSportData? = null
    private var teamSportReadJob: Job? = null
    private var teamSportCallbackAdded = false
    private var liveTrackLoadJob: Job? = null
    private var memberPollJob: Job? = null
    private var memberMarkerJob: Job? = null
    private var markerPollJob: Job? = null
    private var isMemberRequesting = false
    private var isMarkerRequesting = false
    private var memberMarkerDirty = false
    private var selfHeadingJob: Job? = null

    private var selfServerLocationValid = false

    private var silentLocationRequest = false
    private var isSatellite = false

    /** 进入页面后是否已跟随手机位置移动过视角。 */
    private var hasCenteredOnDeviceLocation = false
    private var phoneLocationClient: PhoneLocationClient? = null
    private var androidGeocoder: Geocoder? = null
    private var isRequestingLocation = false
    private var isRouteDownloading = false
    private var lastPolledRouteFile: String? = null
    private var lastPolledFileSize: Long? = null
    private var cachedMembers: List<TeamMapMemberAdapter.TeamMapMemberUi> = emptyList()
    private var membersPopup: TeamMapPopup? = null
    private var pendingDownloadUrl: String? = null
    /**
     * Member markers are tracked per map so each set can be removed from its own map.
     */
    private val baiduMemberMarkers = mutableListOf<com.baidu.mapapi.map.Marker>()
    private val googleMemberMarkers = mutableListOf<com.google.android.gms.maps.model.Marker>()
    private val baiduMarkMarkers = mutableListOf<com.baidu.mapapi.map.Marker>()
    private val googleMarkMarkers = mutableListOf<com.google.android.gms.maps.model.Marker>()
    private var cachedServerMarkers: List<TeamMarker> = emptyList()

    private var baiduMap: BaiduMap? = null
    private var googleMap: GoogleMap? = null
    private var isBaiduReady = false
    private var isGoogleReady = false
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
     * Sized 9 to hold the 3x3 rotation matrix that SensorManager.getRotationMatrix fills.
     */
    private val rotationMatrixR = FloatArray(9)
    /**
     * SensorManager.getOrientation writes azimuth, pitch and roll here, in radians.
     */
    private val orientationValues = FloatArray(3)
    /**
     * Null until a heading has been read.
     */
    private var phoneHeadingDegrees: Float? = null
    private var sensorRegistered = false
    private var hasAccelerometer = false
    private var hasMagnetometer = false
    /**
     * One value per axis, kept so the accelerometer and magnetometer readings can be combined when
     * both sensors exist.
     */
    private val accelerometerReading = FloatArray(3)
    private val magnetometerReading = FloatArray(3)
    /** 上次刷新航向线时的方位角（度）。 */
    private var lastHeadingRefreshDegrees: Float = -1f
    /** 上次刷新航向线的时间戳。 */
    private var lastHeadingRefreshMs: Long = 0L

    private var baiduLine: com.baidu.mapapi.map.Polyline? = null
    private var baiduLineBorder: com.baidu.mapapi.map.Polyline? = null
    private var baiduStart: com.baidu.mapapi.map.Marker? = null
    private var baiduEnd: com.baidu.mapapi.map.Marker? = null
    private var baiduSearchMarker: com.baidu.mapapi.map.Marker? = null
    private var baiduSelfMemberMarker: com.baidu.mapapi.map.Marker? = null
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
     * Scaled by the system display density rather than the activity's resources, so 4 dp becomes
     * 12 px at density 3.
     */
    private val lineWidth by lazy { Resources.getSystem().displayMetrics.density * 4f }
    /**
     * 6 dp is 2 dp wider than the route line, leaving a 1 dp white edge on each side when the
     * border is drawn centred beneath it (18 px against 12 px at density 3).
     */
    private val lineBorderWidth by lazy { Resources.getSystem().displayMetrics.density * 6f }

    private val baiduDistanceMarkers = mutableListOf<com.baidu.mapapi.map.Marker>()
    private val googleDistanceMarkers = mutableListOf<com.google.android.gms.maps.model.Marker>()

    /**
     * Created once, on first use, with GPS as the source type, so every conversion through it
     * treats input as GPS coordinates bound for Baidu's coordinate system.
     */
    private val baiduGpsConverter by lazy { CoordinateConverter().from(CoordinateConverter.CoordType.GPS) }

    // 头像缓存，避免重复加载
    private val avatarBitmapCache = mutableMapOf<String, Bitmap>()

    private var cachedLocalTrkPath: String? = null

    /** 实时轨迹历史线点集 */
    private val liveHistoryBaidu = ArrayList<com.baidu.mapapi.model.LatLng>()
    /** 实时尾段独立短线点集 */
    private val liveTailBaidu = ArrayList<com.baidu.mapapi.model.LatLng>()
    /**
     * Google counterparts of the Baidu live history and tail point lists.
     */
    private val liveHistoryGoogle = ArrayList<com.google.android.gms.maps.model.LatLng>()
    private val liveTailGoogle = ArrayList<com.google.android.gms.maps.model.LatLng>()

    /** 是否已添加实时轨迹监听 */
    private var liveTrackListenerAdded = false

}
