package com.telnevio.smartv3.ui.me.team_sports

import com.android.mltcode.paycertificationapi.FeatureGate
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.TeamMarker
import com.android.mltcode.paycertificationapi.UserNameResolver
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.model.LatLng
import com.google.gson.Gson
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
import com.telnevio.smartwatch.model.CustomLatLng
import com.telnevio.smartwatch.model.LocationData.TKMLatLngData
import com.telnevio.smartwatch.model.QCYAppUser
import com.telnevio.smartwatch.utils.MyPreference
import com.valrevia.smable3.entity.BleTeamSportData
import java.util.IdentityHashMap

class TeamSportMapActivity : BaseBindingActivity<ActivityTeamSportMapBinding>() {

    private var detail: TeamDetailData? = null

    private var latestTeamSportData: BleTeamSportData? = null
    private var phoneHeadingDegrees: Float? = null
    private var selfServerLocationValid = false

    private var baiduLiveHistoryLine: com.baidu.mapapi.map.Polyline? = null
    private var baiduLiveTailLine: com.baidu.mapapi.map.Polyline? = null
    private var googleLiveHistoryLine: com.google.android.gms.maps.model.Polyline? = null
    private var googleLiveTailLine: com.google.android.gms.maps.model.Polyline? = null
    private val liveHistoryBaidu = arrayListOf<LatLng>()
    private val liveTailBaidu = arrayListOf<LatLng>()
    private val liveHistoryGoogle = arrayListOf<com.google.android.gms.maps.model.LatLng>()
    private val liveTailGoogle = arrayListOf<com.google.android.gms.maps.model.LatLng>()

    // 地图与路线/marks 相关的可变状态
    private var cachedServerMarkers: List<TeamMarker> = emptyList()

    /** 与后端 marks[] 下标对齐，0 表示该点尚无对应列表 id */
    private val markServerIds = mutableListOf<Long>()
    private val routePoints = arrayListOf<CustomLatLng>()
    private val baiduPoints = arrayListOf<com.baidu.mapapi.model.LatLng>()
    private val googlePoints = arrayListOf<com.google.android.gms.maps.model.LatLng>()

    private var baiduLine: com.baidu.mapapi.map.Polyline? = null
    private var baiduLineBorder: com.baidu.mapapi.map.Polyline? = null
    private var baiduStart: com.baidu.mapapi.map.Marker? = null
    private var baiduEnd: com.baidu.mapapi.map.Marker? = null
    private var baiduSelfMemberMarker: Marker? = null
    private val baiduDistanceMarkers = mutableListOf<com.baidu.mapapi.map.Marker>()
    private val baiduMemberMarkers = mutableListOf<com.baidu.mapapi.map.Marker>()

    private var googleLine: com.google.android.gms.maps.model.Polyline? = null
    private var googleLineBorder: com.google.android.gms.maps.model.Polyline? = null
    private var googleStart: com.google.android.gms.maps.model.Marker? = null
    private var googleEnd: com.google.android.gms.maps.model.Marker? = null
    private var googleSelfMemberMarker: com.google.android.gms.maps.model.Marker? = null
    private val googleDistanceMarkers = mutableListOf<com.google.android.gms.maps.model.Marker>()
    private val googleMemberMarkers = mutableListOf<com.google.android.gms.maps.model.Marker>()

    /**
     * Kept in the same order as markServerIds. markAddressMap is keyed by instance identity, so
     * two marks with equal fields keep separate addresses.
     */
    private val markDataList = mutableListOf<TKMLatLngData>()
    /** 标记点 → 上传新标记时使用的地址 */
    private val markAddressMap = IdentityHashMap<TKMLatLngData, String>()

    private val baiduMarkMarkers = mutableListOf<com.baidu.mapapi.map.Marker>()
    private val googleMarkMarkers = mutableListOf<com.google.android.gms.maps.model.Marker>()

    private var editingMark: TKMLatLngData? = null

    private var editingMarkNameSnapshot: String = ""

    /** 用本机缓存定位与设备运动数据构建自身成员条目 */
    private fun buildLocalSelfMember(): TeamMapMemberAdapter.TeamMapMemberUi {
        // A missing or unparsable stored user throws and falls back to getQcyUser(); a null parse
        // result becomes an empty QCYAppUser.
        val selfUser = runCatching {
            val user = MyPreference.user
            Gson().fromJson(user.getString(QCYAppUser::class.java.name), QCYAppUser::class.java) ?: QCYAppUser()
        }.getOrNull() ?: QCYAppUser.getQcyUser()
        val loc = TeamLocationReporter.cachedLocation
        // The self entry here is built from the local cache only, so any earlier server-location
        // flag is reset.
        selfServerLocationValid = false
        val latLng = resolveSelfDisplayLatLng(null, null, loc)
        // Distance text gets a value only for a positive device distance; with no resolved
        // location, latitude and longitude default to 0.0.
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
            heading = phoneHeadingDegrees ?: loc?.takeIf { it.hasHeading }?.heading,
            selected = false,
        )
    }

    private fun clearAllMapMarks() {
        baiduMarkMarkers.forEach { it.remove() }
        baiduMarkMarkers.clear()
        googleMarkMarkers.forEach { it.remove() }
        googleMarkMarkers.clear()
        markDataList.clear()
        // Cleared together with markDataList so the index alignment still holds after a reset.
        markServerIds.clear()
        markAddressMap.clear()
        cachedServerMarkers = emptyList()
    }

    /**
     * Each overlay is removed, then its reference is nulled, so a second clear does nothing.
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
     * With keepDots the point lists are emptied, but the polylines already drawn stay on the map.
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

    private fun clearMemberLocationMarkers() {
        baiduMemberMarkers.forEach { it.remove() }
        baiduMemberMarkers.clear()
        baiduSelfMemberMarker = null
        googleMemberMarkers.forEach { it.remove() }
        googleMemberMarkers.clear()
        googleSelfMemberMarker = null
    }

    private fun clearRoute() {
        // Only the leader may clear the route.
        if (!isCurrentUserLeader()) return
        val teamVal = detail ?: return
        val teamId = teamVal.teamId
        // With no team id there is nothing on the server to delete, so the route is only cleared
        // locally.
        if (teamId.isEmpty()) {
            applyClearedRouteLocally()
            return
        }
        val params = hashMapOf(
            "identity" to FeatureGate.getUserIdentity(),
            "teamId" to teamId
        )
        val callback = object : ResultCallback<Any>() {
            // Errors are ignored, so the local route stays as it was.
            override fun handleError(error: String) {}
            override fun handleResponse(response: Any?) {
                // The response can arrive after the screen has closed.
                if (isFinishing || isDestroyed) return
                applyClearedRouteLocally()
            }
        }
        val loadingPopup = NetWorkUtils.loadPopup(this, binding.root)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/sport/team/route/delete")
        NetWorkUtils.printParam("$baseUrl/sport/team/route/delete", params)
        val url = "$baseUrl/sport/team/route/delete"
        // Response<Any> is built as a parameterized TypeToken because generic types are erased at
        // runtime.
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
                    // The loading popup is dismissed on both the success path and the error path.
                    loadingPopup.dismiss()
                    callback.handleResponse(response.data)
                }

                override fun onError(anError: ANError) {
                    loadingPopup.dismiss()
                    callback.handleError(anError.errorDetail ?: "")
                }
            })
    }

    private fun clearRouteOverlays() {
        routePoints.clear()
        baiduPoints.clear()
        googlePoints.clear()
        clearBaiduOverlays()
        clearGoogleOverlays()
    }

    private fun commitEditingMark() {
        val data = editingMark ?: return
        val before = editingMarkNameSnapshot
        // Cleared before committing, so a repeated call returns early instead of uploading the
        // same mark twice.
        editingMark = null
        commitMarkIfNeeded(data, before)
    }

    private fun commitMarkIfNeeded(mark: TKMLatLngData?, beforeName: String) {
        val data = mark ?: return
        val idx = indexOfMark(data)
        if (idx < 0) return
        // markServerIds is index-aligned with markDataList; a missing entry counts as 0, meaning
        // the mark has no server id yet.
        val sid = markServerIds.getOrNull(idx) ?: 0L
        // A mark without a server id is uploaded as new, with its stored address or an empty
        // string if none was kept.
        if (sid <= 0L) {
            val addr = markAddressMap[data] ?: ""
            uploadNewMarkToServer(data, addr)
            return
        }
        val nameAfter = data.name
        // A mark that already has a server id is sent again only when its name differs from the
        // snapshot taken when editing began.
        if (nameAfter != beforeName) {
            uploadMarkNameToServer(data, nameAfter)
        }
    }

    private fun coordNear(a: Double, b: Double): Boolean {
        // Strict comparison, so a difference of exactly 1e-6 is not near. For degrees, 1e-6 of
        // latitude is about 0.11 m (1e-6 × 111,320 m).
        return Math.abs(a - b) < 1e-6
    }

    companion object
}
