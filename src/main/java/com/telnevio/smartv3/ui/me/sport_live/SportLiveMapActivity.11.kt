package com.telnevio.smartv3.ui.me.sport_live

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.android.mltcode.paycertificationapi.DispatcherHolder
import com.android.mltcode.paycertificationapi.LocationPermissionHelper
import com.android.mltcode.paycertificationapi.RouteFileHelper
import com.android.mltcode.paycertificationapi.TeamLocation
import com.android.mltcode.paycertificationapi.TeamMember
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivitySportLiveMapBinding
import com.telnevio.smartv3.ui.me.sport_live.tools.SportLiveLocationReporter
import com.telnevio.smartv3.ui.me.team_sports.TeamRouteTrajectoryActivity
import com.telnevio.smartv3.ui.me.team_sports.TeamSportRouteSyncHelper
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapMemberAdapter
import com.telnevio.smartv3.util.isLocationServiceEnabled
import com.telnevio.smartwatch.model.CurrentWeather
import com.telnevio.smartwatch.model.CustomLatLng
import com.telnevio.smartwatch.model.LastLocation
import com.telnevio.smartwatch.model.LocationData
import com.telnevio.smartwatch.model.MapFileItem
import com.telnevio.smartwatch.model.QCYAppUser
import com.telnevio.smartwatch.network.QCYWeatherManager
import com.telnevio.smartwatch.utils.CacheLatLngAddressesUtils
import com.telnevio.smartwatch.utils.MyPreference
import com.telnevio.smartwatch.utils.getLocalRouteItem
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleTeamSportData
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 球队运动直播（地图版）：中国大陆使用百度地图，其它地区使用 Google 地图。
 */
class SportLiveMapActivity : BaseBindingActivity<ActivitySportLiveMapBinding>() {

    private var baiduMap: BaiduMap? = null

    private var detail: TeamDetailData? = null

    /** GPS 状态；null 表示未知，为 false 时不恢复百度地图。 */
    private var gpsSportEnabled: Boolean? = null

    /** 百度地图是否已初始化完成。 */
    private var isBaiduReady = false

    /** Google 地图是否已创建；未创建时不调用 onResume。 */
    private var isGoogleMapCreated = false

    /** 是否正在定位中。 */
    private var isRequestingLocation = false

    /** 是否为静默定位：静默时不弹 Toast。 */
    private var silentLocationRequest = false

    // 用于解析轨迹与标记的本地 trk 文件路径
    private var cachedLocalTrkPath: String? = null

    /**
     * 百度地图上的标记及其对应的标记数据（下标一一对应）。
     * 点击地图新增标记，点击标记弹出标记详情。
     */
    private val baiduMarkMarkers = mutableListOf<Marker>()
    private val markDataList = mutableListOf<LocationData.TKMLatLngData>()

    /**
     * Events can arrive after the screen starts closing, so they are dropped then. The GPS map
     * mode is applied before the UI update, so the data is drawn in the current mode.
     */
    private val reporterDataListener: (BleTeamSportData) -> Unit = { data ->
        if (!isFinishing && !isDestroyed) {
            SportLiveLocationReporter.getGpsSportEnabled()?.let { applyGpsMapMode(it) }
            onTeamSportDataForUi(data)
        }
    }

    private fun resolveTrkFile(file: File): File {
        return RouteFileHelper.findGpxFile(file.absolutePath)
    }

    private fun resolveWeatherIconCode(weather: CurrentWeather): String? {
        return try {
            val currentHour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY)
            val sorted = QCYWeatherManager.sortByHour(weather.weatherHour)
            // Uses the hourly entry for the current hour when its icon is non-empty. Otherwise, or
            // on any exception while sorting, it falls back to the overall weather icon.
            sorted.firstOrNull { it.time == currentHour }?.icon?.takeIf { it.isNotEmpty() }
                ?: weather.icon
        } catch (_: Exception) {
            weather.icon
        }
    }

    /** 先查缓存；未命中时在后台反解地址并写入缓存，再在主线程回调。 */
    private fun resolveAddressAsync(lat: Double, lng: Double, onReady: (String) -> Unit) {
        // Cache lookup and storage both use the converted coordinates, so a lookup matches only
        // what was saved under the same conversion.
        val (serverLat, serverLng) = toServerLatLng(lat, lng)
        val cached = CacheLatLngAddressesUtils.getAddressFromCache(serverLat, serverLng)
        if (!cached.isNullOrEmpty()) {
            onReady(cached)
            return
        }
        ensureAndroidGeocoder()
        lifecycleScope.launch(DispatcherHolder.default) {
            val address = fetchAndroidAddress(serverLat, serverLng)
            // An empty result is not cached, so the next call for this point tries again. onReady
            // still receives the empty string.
            if (address.isNotEmpty()) {
                CacheLatLngAddressesUtils.saveAddressToCache(serverLat, serverLng, address)
            }
            withContext(DispatcherHolder.main) {
                onReady(address)
            }
        }
    }

    /** 请求一次手机定位；userInitiated 为 false 时静默，不弹 Toast。 */
    private fun requestCurrentLocation(userInitiated: Boolean) {
        // A second request is ignored while one is running. The silent flag of the running request
        // is left unchanged.
        if (isRequestingLocation) return
        silentLocationRequest = !userInitiated
        if (!isLocationServiceEnabled()) {
            if (!silentLocationRequest) {
                ToastUtils.showShort(R.string.abh_no_location_authorization_key)
            }
            return
        }
        if (!PermissionUtils.isGranted(PermissionConstants.LOCATION)) {
            LocationPermissionHelper.requestLocationPermission(
                this@SportLiveMapActivity,
                false
            ) { granted ->
                if (granted && !isFinishing && !isDestroyed) {
                    // After permission is granted, the whole check runs again, including the
                    // location-service test, with the same userInitiated value.
                    requestCurrentLocation(userInitiated)
                }
            }
            return
        }
        startPhoneLocation(userInitiated)
    }

    private fun requestTeamSportData() {
        if (!BleConnector.isAvailable()) {
            // With no device connection, the last data the reporter holds is shown instead.
            // Nothing is shown if it has none.
            SportLiveLocationReporter.getLatestTeamSportData()?.let(::onTeamSportDataForUi)
            return
        }
        BleConnector.sendData(BleKey.SPORT_LIVE_DATA, BleKeyFlag.READ)
    }

    /** 队员离线，或需依赖设备连接而设备未连接时视为离线。 */
    private fun resolveMemberPresence(
        member: TeamMember,
        requireBleConnection: Boolean
    ): TeamMapMemberAdapter.Presence {
        // Offline wins over paused. A paused member counts as paused only while online, and also
        // connected when requireBleConnection is set.
        if (!member.isOffline && (!requireBleConnection || BleConnector.isAvailable())) {
            if (member.isPaused) {
                return TeamMapMemberAdapter.Presence.PAUSED
            }
            return TeamMapMemberAdapter.Presence.NORMAL
        }
        return TeamMapMemberAdapter.Presence.OFFLINE
    }

    private fun resumeBaiduMapAfterVisible() {
        if (isInChinaMainland() && isBaiduReady && gpsSportEnabled != false &&
            lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        ) {
            // Resumes now and again after the view's next message-loop pass. The posted block
            // re-checks state because the activity may have finished or GPS may have turned off in
            // between.
            ensureActiveMapResumed()
            binding.bMapView.post {
                if (!isFinishing && !isDestroyed && isBaiduReady && gpsSportEnabled != false) {
                    ensureActiveMapResumed()
                }
            }
        }
    }

    /** 仅在 Google 地图已创建时才 onResume，异常忽略。 */
    private fun resumeGoogleMapIfCreated() {
        if (!isGoogleMapCreated) return
        try {
            binding.gMapView.onResume()
        } catch (_: Throwable) {
        }
    }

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
        map.setOnMarkerClickListener { marker ->
            val index = baiduMarkMarkers.indexOf(marker)
            // Markers and mark data share indexes. An unknown marker returns false and is not
            // consumed here.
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
        val lastLocation: LastLocation? =
            Gson().fromJson(MyPreference.default.getString(LastLocation::class.java.name), LastLocation::class.java)
        // The age is compared in whole seconds. A location saved 7200 s ago gives 7200 > 3600 and
        // forces a refresh. One exactly 3600 s old does not.
        val needForce = lastLocation == null || (System.currentTimeMillis() - lastLocation.time) / 1000 > 3600L
        QCYWeatherManager.syncWeather(true, needForce)
    }

    private fun replaceRoute() {
        // Only the team leader can open route replacement. Other users get no response.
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
        val teamId = detail?.teamId.orEmpty()
        // With no team id there is nothing to sync, so the route is applied locally at once.
        if (teamId.isEmpty()) {
            applyReplacedRouteLocally(routeItem)
            return
        }
        TeamSportRouteSyncHelper.updateRoute(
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
    private fun resolveRoutePoints(): List<CustomLatLng> {
        cachedLocalTrkPath?.let { path ->
            parseTrkPoints(File(path)).takeIf { it.isNotEmpty() }?.let { return it }
        }
        val d = detail ?: return emptyList()
        // A remote routeFile ends the search with no points. The local route list is not tried.
        if (isRemoteUrl(d.routeFile)) return emptyList()
        if (d.routeFile.isNotEmpty()) {
            parseTrkPoints(File(d.routeFile)).takeIf { it.isNotEmpty() }?.let { return it }
        }
        val item = resolveRouteItem(d.routeId, d.routePreviewPath) ?: return emptyList()
        // This last candidate may also parse to an empty list, which is returned as is.
        return parseTrkPoints(File(item.filePath))
    }

    private fun resolveRouteMarks(): List<LocationData.TKMLatLngData> {
        val directFiles = mutableListOf<File>()
        cachedLocalTrkPath?.let { directFiles += File(it) }
        val d = detail
        if (d?.routeFile?.isNotEmpty() == true && !isRemoteUrl(d.routeFile)) {
            directFiles += File(d.routeFile)
        }
        if (d?.routePreviewPath.isNullOrEmpty().not()) {
            directFiles += File(d?.routePreviewPath.orEmpty())
        }
        if (d != null) {
            resolveRouteItem(d.routeId, d.routePreviewPath)?.let { item ->
                item.filePath?.let { directFiles += File(it) }
            }
        }
        // Files are tried in order: cached trk, routeFile, preview path, then the matching local
        // route. The first file with any marks wins.
        for (file in directFiles) {
            val marks = RouteFileHelper.readTkmPoints(file)
            if (marks.isNotEmpty()) return marks
        }
        return emptyList()
    }

    private fun resolveRouteItem(routeId: Int, previewPath: String?): MapFileItem? {
        return try {
            val user = Gson().fromJson(MyPreference.user.getString(QCYAppUser::class.java.name), QCYAppUser::class.java)
                ?: QCYAppUser()
            val list = getLocalRouteItem(user.userId)
            // An id match is tried only for positive ids. Otherwise any of the three path fields
            // equal to previewPath selects the item.
            list.firstOrNull { it.id == routeId && routeId > 0 }
                ?: list.firstOrNull {
                    it.urlImgPath == previewPath || it.imgPath == previewPath || it.filePath == previewPath
                }
        } catch (_: Throwable) {
            // Any failure reading the stored user or the route list means no route item.
            null
        }
    }

    private fun resolveSelfDisplayLatLng(
        lat: Double?,
        lng: Double?,
        currentPosition: TeamLocation?
    ): Pair<Double, Double>? {
        // The coordinates passed in take priority over the team's current position when they are
        // valid.
        if (lat != null && lng != null && isValidLatLng(lat, lng)) return lat to lng
        if (currentPosition != null && currentPosition.isValid) return currentPosition.latitude to currentPosition.longitude
        return null
    }

    companion object {
        private const val REQ_REPLACE_ROUTE = 0xfe

        fun start(activity: Activity, detail: TeamDetailData) {
            activity.startActivity(Intent(activity, SportLiveMapActivity::class.java).apply {
                putExtra("mArg3", detail)
            })
        }
    }

}
