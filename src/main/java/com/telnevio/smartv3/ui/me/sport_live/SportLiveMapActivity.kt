package com.telnevio.smartv3.ui.me.sport_live

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Geocoder
import com.android.mltcode.paycertificationapi.PhoneLocationClient
import com.android.mltcode.paycertificationapi.TeamMarker
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Marker as BaiduMarker
import com.baidu.mapapi.map.Polyline as BaiduPolyline
import com.baidu.mapapi.model.LatLng as BaiduLatLng
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng as GoogleLatLng
import com.google.android.gms.maps.model.Marker as GoogleMarker
import com.google.android.gms.maps.model.Polyline as GooglePolyline
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivitySportLiveMapBinding
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapMemberAdapter
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapPopup
import com.telnevio.smartwatch.model.CustomLatLng
import com.telnevio.smartwatch.model.LocationData.TKMLatLngData
import com.telnevio.smartwatch.pop.EditPopup
import com.telnevio.smartwatch.pop.SelectMapMarkPopup
import com.valrevia.smable3.entity.BleTeamSportData
import kotlinx.coroutines.Job
import java.util.IdentityHashMap

class SportLiveMapActivity : BaseBindingActivity<ActivitySportLiveMapBinding>() {

    companion object {
        /**
         * Results from the search and route screens are told apart by these codes, so the two must
         * stay different.
         */
        private const val REQUEST_CODE_SEARCH = 253
        private const val REQUEST_CODE_ROUTE = 254
        private const val SEARCH_ZOOM = 16f
        /**
         * 8_000L ms is 8 s between member polls.
         */
        private const val MEMBER_POLL_INTERVAL_MS = 8_000L
        private const val TEAM_SPORT_READ_INTERVAL_MS = 8_000L
        /**
         * Markers poll every 5 s, faster than the 8 s member and team sport cycles.
         */
        private const val MARKER_POLL_INTERVAL_MS = 5_000L
        /**
         * Route distance markers are spaced 1.0 km apart.
         */
        private const val MARKER_INTERVAL_KM = 1.0
        /** 标记点吸附距离 */
        private const val MARKER_POINT_ADSORPTION = 100.0

        /** 路线轨迹描边颜色（白色轮廓） */
        private const val TRACK_BORDER_COLOR = Color.WHITE

        fun start(activity: Activity, detail: TeamDetailData) {
            activity.startActivity(Intent(activity, SportLiveMapActivity::class.java).apply {
                // The receiving side must read the same extra key; TeamDetailData has to be
                // Parcelable or Serializable for putExtra to accept it.
                putExtra("mArg3", detail)
            })
        }
    }

    private var detail: TeamDetailData? = null
    private var latestTeamSportData: BleTeamSportData? = null
    private var phoneLocationClient: PhoneLocationClient? = null
    private var selfUsesDeviceLocation = false
    private var selfServerLocationValid = false
    /** 是否拿到过有效设备定位 */
    private var hasReceivedValidDeviceGps = false
    /** 地图是否已经居中到设备位置 */
    private var hasCenteredOnDeviceLocation = false

    private var sensorManager: SensorManager? = null
    private var rotationSensor: Sensor? = null
    private var accelerometerSensor: Sensor? = null
    private var magneticSensor: Sensor? = null
    private var hasAccelerometer = false
    private var hasMagnetometer = false
    private var sensorRegistered = false
    /** 本地方向角度 */
    private var phoneHeadingDegrees: Float? = null
    private var selfHeadingJob: Job? = null
    /** 上次刷新方向的时间 */
    private var lastHeadingRefreshMs = 0L
    /** 上次刷新时的方向角度 */
    private var lastHeadingRefreshDegrees = -1f

    /**
     * Reused buffers sized for SensorManager: a 3x3 rotation matrix, and azimuth, pitch and roll
     * from getOrientation.
     */
    private val rotationMatrixR = FloatArray(9)
    private val orientationValues = FloatArray(3)
    /**
     * Latest raw readings of each sensor, kept so the two can be combined into one rotation
     * matrix.
     */
    private val accelerometerReading = FloatArray(3)
    private val magnetometerReading = FloatArray(3)

    private var baiduMap: BaiduMap? = null
    private var googleMap: GoogleMap? = null
    private var isBaiduReady = false
    private var isGoogleReady = false
    private var isGoogleMapCreated = false
    private var isSatellite = false
    private var androidGeocoder: Geocoder? = null
    private var teamSportReadJob: Job? = null
    private var memberPollJob: Job? = null
    private var cachedMembers: List<TeamMapMemberAdapter.TeamMapMemberUi> = emptyList()
    private var memberMarkerDirty = false
    private var memberMarkerJob: Job? = null
    private var markerPollJob: Job? = null
    private var isMarkerRequesting = false
    private var isMemberRequesting = false
    private var teamSportCallbackAdded = false
    /** 最近一次收到的服务器标记点列表 */
    private var cachedServerMarkers: List<TeamMarker> = emptyList()
    private val markServerIds = mutableListOf<Long>()

    /**
     * The route is held once per coordinate type, because each map SDK takes its own LatLng class.
     */
    private val routePoints = arrayListOf<CustomLatLng>()
    private val baiduPoints = arrayListOf<BaiduLatLng>()
    private val googlePoints = arrayListOf<GoogleLatLng>()

    private val baiduDistanceMarkers = mutableListOf<BaiduMarker>()
    private val baiduMemberMarkers = mutableListOf<BaiduMarker>()
    /** 标记点 Marker */
    private val baiduMarkMarkers = mutableListOf<BaiduMarker>()
    /** 自己当前位置的 Marker */
    private var baiduSelfMemberMarker: BaiduMarker? = null
    private var googleSelfMemberMarker: GoogleMarker? = null
    /**
     * A plain map with no eviction, so every cached avatar stays in memory while the activity
     * lives.
     */
    private val avatarBitmapCache = mutableMapOf<String, Bitmap>()

    private var googleStart: GoogleMarker? = null
    private var googleEnd: GoogleMarker? = null
    private var baiduStart: BaiduMarker? = null
    private var baiduEnd: BaiduMarker? = null

    private val googleDistanceMarkers = mutableListOf<GoogleMarker>()
    private val googleMemberMarkers = mutableListOf<GoogleMarker>()
    private val googleMarkMarkers = mutableListOf<GoogleMarker>()
    private var googleSearchMarker: GoogleMarker? = null
    private var baiduSearchMarker: BaiduMarker? = null

    private var googleLineBorder: GooglePolyline? = null
    private var googleLine: GooglePolyline? = null
    private var baiduLineBorder: BaiduPolyline? = null
    private var baiduLine: BaiduPolyline? = null

    private val lineWidth by lazy {
        1.2f.dp
    }
    /**
     * The border must stay wider than the line (1.5 dp against 1.2 dp, about 0.15 dp per side), or
     * the outline disappears.
     */
    private val lineBorderWidth by lazy {
        1.5f.dp
    }

    private var isMarkModeEnabled = false
    private val markDataList = mutableListOf<TKMLatLngData>()
    private var selectMapMarkPopup: SelectMapMarkPopup? = null
    /**
     * Null stays distinct from false.
     */
    private var gpsSportEnabled: Boolean? = null

    private var isRequestingLocation = false
    private var silentLocationRequest = false

    /**
     * Keys are compared by reference, not equals(), so two marks with equal coordinates and names
     * still keep separate addresses.
     */
    private val markAddressMap = IdentityHashMap<TKMLatLngData, String>()
    private var editPopup: EditPopup? = null
    /** 正在编辑的标记 */
    private var editingMark: TKMLatLngData? = null
    /** 打开编辑弹窗时的名称快照 */
    private var editingMarkNameSnapshot: String = ""
    /** 编辑弹窗关闭后是否提交 */
    private var commitAfterEditDismiss = false
    private var membersPopup: TeamMapPopup? = null
    /** 当前是否在下载轨迹文件 */
    private var isRouteDownloading = false
    /** 上次轮询记录的文件大小 */
    private var lastPolledFileSize: Long? = null
    /** 上次轮询记录的 routeFile */
    private var lastPolledRouteFile: String? = null
    private var pendingDownloadUrl: String? = null
    private var cachedLocalTrkPath: String? = null
    private var pendingForceRecenter = false
}
