package com.telnevio.smartv3.ui.me.sport_live

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.location.Geocoder
import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.AppFeatureGate
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.TeamMarker
import com.android.mltcode.paycertificationapi.TeamSportItem
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.google.android.gms.maps.GoogleMap
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivitySportLiveMapBinding
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapMemberAdapter
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapPopup
import com.telnevio.smartwatch.model.CustomLatLng
import com.telnevio.smartwatch.model.LocationData
import com.telnevio.smartwatch.utils.getZoom
import java.io.File
import java.util.Locale

class SportLiveMapActivity : BaseBindingActivity<ActivitySportLiveMapBinding>() {
    private var detail: TeamDetailData? = null
    private var baiduMap: BaiduMap? = null
    private var googleMap: GoogleMap? = null
    private var isBaiduReady: Boolean = false
    private var isGoogleReady: Boolean = false

    private var baiduLineBorder: Polyline? = null
    private var baiduLine: Polyline? = null
    private var baiduStart: Marker? = null
    private var baiduEnd: Marker? = null

    private var googleLineBorder: com.google.android.gms.maps.model.Polyline? = null
    private var googleLine: com.google.android.gms.maps.model.Polyline? = null
    private var googleStart: com.google.android.gms.maps.model.Marker? = null
    private var googleEnd: com.google.android.gms.maps.model.Marker? = null

    private val routePoints: ArrayList<CustomLatLng> = arrayListOf()
    private val baiduPoints: ArrayList<LatLng> = arrayListOf()
    private val googlePoints: ArrayList<com.google.android.gms.maps.model.LatLng> = arrayListOf()
    private val markDataList: MutableList<LocationData.TKMLatLngData> = arrayListOf()
    private val markServerIds: MutableList<Long> = ArrayList()

    private var cachedLocalTrkPath: String? = null
    private var androidGeocoder: Geocoder? = null
    private var isRouteDownloading: Boolean = false
    private var pendingDownloadUrl: String? = null

    private var lastPolledRouteFile: String? = null

    /** 是否启用 GPS 运动，null=未知 */
    private var gpsSportEnabled: Boolean? = null

    private var isMemberRequesting: Boolean = false
    private var membersPopup: TeamMapPopup? = null
    private var cachedMembers: List<TeamMapMemberAdapter.TeamMapMemberUi> = emptyList()


    companion object {
        fun start(activity: Activity, detail: TeamDetailData) {
            val intent = Intent(activity, SportLiveMapActivity::class.java)
            intent.putExtra("mArg3", detail)
            activity.startActivity(intent)
        }
    }

    private fun downloadRouteThenDisplay(url: String, expectedSize: Long) {
        val routeDir = File(cacheDir, "sport_live_route").apply { mkdirs() }
        // The file is named after the last URL path segment, with any query string removed. If
        // that is empty (for example a URL ending in "/" with expectedSize 2048), the name falls
        // back to "route_2048.gpx".
        val fileName = url.substringAfterLast('/').substringBefore('?').ifEmpty {
            "route_${expectedSize}.gpx"
        }
        val target = File(routeDir, fileName)

        // A cached file is reused only if it is non-empty and its length matches expectedSize. An
        // expectedSize of zero or less means the size is unknown, so any non-empty file is
        // accepted.
        if (target.exists() && target.length() > 0 && (expectedSize <= 0 || target.length() == expectedSize)) {
            cachedLocalTrkPath = target.absolutePath
            loadRouteTrack()
            return
        }

        // Only a repeat of the same URL is ignored while a download runs. A different URL starts a
        // second download, and the older result is dropped in handleResponse.
        if (isRouteDownloading && pendingDownloadUrl == url) {
            return
        }
        isRouteDownloading = true
        pendingDownloadUrl = url

        // Removes a partial or size-mismatched file so it cannot pass the cache check later.
        if (target.exists()) {
            target.delete()
        }

        NetWorkUtils.download(url, routeDir.absolutePath, fileName, object : HttpProgressCallback<String?> {
            override fun handleResponse(result: String?) {

                // The flag is cleared before the lifecycle check, so it is reset even when the
                // result is discarded.
                isRouteDownloading = false
                if (isFinishing || isDestroyed) return
                // 轨迹已被覆盖为新路径，丢弃旧下载结果
                if (lastPolledRouteFile != url) {
                    return
                }
                pendingDownloadUrl = null
                // The path returned by the download is preferred. If it is null or empty, the path
                // that was requested is used.
                cachedLocalTrkPath = if (!result.isNullOrEmpty()) result else target.absolutePath
                loadRouteTrack()
            }

            override fun handleProgress(progress: Int) {
            }

            override fun handleError(error: String) {
                isRouteDownloading = false
                // A pending URL set by a newer request is left untouched.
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
        // A line needs at least two points. Returning before the clear keeps the previous track on
        // screen.
        if (baiduPoints.size < 2) {
            return
        }
        // Redrawing without clearing would stack duplicate lines and markers.
        clearBaiduOverlays()
        // The wider white line at z 7 sits under the colored line at z 8 and shows as a border.
        // The start and end markers at z 10 stay on top of both.
        baiduLineBorder = map.addOverlay(
            PolylineOptions()
                .width(getLineBorderWidth().toInt())
                .color(Color.WHITE)
                .zIndex(7)
                .points(baiduPoints)
        ) as Polyline
        baiduLine = map.addOverlay(
            PolylineOptions()
                .width(getLineWidth().toInt())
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
                .width(getLineBorderWidth())
                .color(Color.WHITE)
                .zIndex(7f)
        )
        googleLine = map.addPolyline(
            com.google.android.gms.maps.model.PolylineOptions()
                .addAll(googlePoints)
                .width(getLineWidth())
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
        // If the drawable is missing, the bitmap is left unchanged.
        val arrow: Drawable = ContextCompat.getDrawable(this, R.drawable.ic_team_member_heading) ?: return
        val scale = resources.displayMetrics.density
        // coerceAtLeast(1) keeps the arrow bounds non-empty at very low densities.
        val arrowWidth = (14f * scale).toInt().coerceAtLeast(1)
        val arrowHeight = (12f * scale).toInt().coerceAtLeast(1)
        val cx = bitmap.width / 2f
        // The pivot is 32dp below the top edge. At density 3 the arrow is 42x36 px and turns
        // around y = 96 px.
        val cy = 64f * scale / 2f
        val canvas = Canvas(bitmap)
        canvas.save()
        canvas.rotate(headingDegrees, cx, cy)
        val arrowLeft = (cx - arrowWidth / 2f).toInt()
        arrow.setBounds(arrowLeft, 0, arrowLeft + arrowWidth, arrowHeight)
        arrow.draw(canvas)
        canvas.restore()
    }

    /** 按 GPS 能力确保当前地图已 resume */
    private fun ensureActiveMapResumed() {
        // Only an explicit false skips the resume; null (unknown) still resumes.
        if (gpsSportEnabled == false) return
        if (!isInChinaMainland()) {
            resumeGoogleMapIfCreated()
            return
        }
        if (isBaiduReady) {
            // Any exception from the map view's resume is swallowed.
            runCatching { binding.bMapView.onResume() }
        }
    }

    /** 初始化本机 Android Geocoder */
    private fun ensureAndroidGeocoder() {
        if (androidGeocoder == null) {
            androidGeocoder = Geocoder(this, Locale.getDefault())
        }
    }

    private fun ensureSelfLocationForMarker() {
        centerOnKnownDeviceLocationIfNeeded()
    }

    /** 本机 Geocoder 反地理编码，失败时返回空串 */
    private fun fetchAndroidAddress(latitude: Double, longitude: Double): String = try {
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

        val teamId = detail?.teamId.orEmpty()
        // With no team id or a request already running, the cached list is shown instead of
        // sending a request.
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
                    // The flag is cleared first, so a response after finishing still allows later
                    // requests.
                    isMemberRequesting = false
                    if (isFinishing || isDestroyed) return
                    applyTeamDetailFromServer(result)
                    // An empty member list is replaced by a single local self entry, so the list
                    // is never empty.
                    val uis = mapMembersUi(result?.members ?: emptyList()).ifEmpty { listOf(buildLocalSelfMember()) }
                    cachedMembers = uis
                    val selfHasCoord = cachedMembers.find { it.isSelfFlag }?.let {
                        isAcceptableDeviceLatLng(it.latitudeValue, it.longitude)
                    } == true
                    if (selfHasCoord) {
                        refreshMemberMarkers()
                    } else {
                        centerOnKnownDeviceLocationIfNeeded()
                    }
                    // An open popup is refreshed in place instead of being shown again.
                    if (membersPopup?.isShowing == true) {
                        detail?.let { membersPopup?.refreshMembers(it, cachedMembers, isCurrentUserLeader()) }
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
        // Server coordinates are converted to display coordinates before comparing, because local
        // marks are stored in display coordinates.
        val latlng = toDisplayLatLng(marker.latAlias, marker.lngAlias)
        for (local_idx in markDataList.indices) {
            // getOrNull returns null for an index past the end of markServerIds, and null is not
            // 0L. Only entries with an explicit server id of 0 are matched.
            if (markServerIds.getOrNull(local_idx) != 0L) continue
            val mk = markDataList[local_idx]
            if (coordNear(mk.latitude, latlng.first) && coordNear(mk.longitude, latlng.second)) {
                return local_idx
            }
        }
        // -1 means no unsubmitted mark is near the given marker. The first match in list order
        // wins.
        return -1
    }

    private fun fitBaiduBounds(map: BaiduMap) {
        if (baiduPoints.isEmpty()) return
        if (baiduPoints.size == 1) {
            // A single point has no bounds to fit, so the map centers on it at zoom 16.
            map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(baiduPoints.first(), 16f))
            return
        }
        val builder = LatLngBounds.Builder()
        baiduPoints.forEach { builder.include(it) }
        // Before layout the view size is 0, so the screen size is used instead.
        val width = binding.bMapView.width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
        val height = binding.bMapView.height.takeIf { it > 0 } ?: resources.displayMetrics.heightPixels
        map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(), width, height))
        // This second update replaces the zoom set by the bounds fit with one derived from
        // routePoints.
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(getZoom(routePoints, true)))
    }

}
