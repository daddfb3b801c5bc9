package com.telnevio.smartv3.ui.me.team_sports

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.android.mltcode.paycertificationapi.DispatcherHolder
import com.android.mltcode.paycertificationapi.TeamMarker
import com.android.mltcode.paycertificationapi.TeamMember
import com.android.mltcode.paycertificationapi.UserIdMatcher
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng as GoogleLatLng
import com.telnevio.base.extension.toBoolean
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivityTeamSportMapBinding
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartv3.ui.me.team_sports.tools.TeamLocationReporter
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapMemberAdapter
import com.telnevio.smartwatch.biz.ProductManager
import com.telnevio.smartwatch.model.CustomLatLng
import com.telnevio.smartwatch.model.LocationData
import com.telnevio.smartwatch.utils.MyPreference
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleTeamSportData
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.IdentityHashMap

class TeamSportMapActivity : BaseBindingActivity<ActivityTeamSportMapBinding>() {

    companion object

    private var baiduMap: BaiduMap? = null

    private var googleMap: GoogleMap? = null

    private var detail: TeamDetailData? = null

    private var latestTeamSportData: BleTeamSportData? = null

    /** 服务器返回的本人坐标是否有效。 */
    private var selfServerLocationValid = false

    private var phoneHeadingDegrees: Float? = null

    private var cachedMembers: List<TeamMapMemberAdapter.TeamMapMemberUi> = emptyList()

    private var liveTrackLoadJob: Job? = null

    private fun liveTrackColor(): Int = ContextCompat.getColor(this, R.color.blue_color)
    private val lineWidth by lazy { SizeUtils.dp2px(5f).toFloat() }
    private val lineBorderWidth by lazy { SizeUtils.dp2px(8f).toFloat() }

    private val routePoints = ArrayList<CustomLatLng>()
    private val baiduPoints = ArrayList<LatLng>()
    private val googlePoints = ArrayList<GoogleLatLng>()

    private val markDataList: MutableList<LocationData.TKMLatLngData> = ArrayList()
    /**
     * 标注点数据对象 -> 地址名称（本地映射）。
     */
    private val markAddressMap = IdentityHashMap<LocationData.TKMLatLngData, String>()

    /**
     * When the product supports a temperature unit, the cached device setting overrides the passed
     * value.
     */
    private fun isFahrenheit(temperatureUnit: Int): Boolean = if (ProductManager.isSupportTemperatureUnit()) {
        BleCache.getInt(BleKey.TEMPERATURE_UNIT).toBoolean()
    } else {
        temperatureUnit == 1
    }

    private fun isCurrentUserLeader(): Boolean {
        // Falls back to the member list when the detail gives no answer.
        if (detail?.isCurrentUserLeader() == true) return true
        return cachedMembers.any { it.isSelfFlag && it.isLeader }
    }

    /**
     * When the preference is unset, this is false, so the Google map path is used.
     */
    private fun isInChinaMainland(): Boolean = MyPreference.getDefault().getBoolean("LOCATION_WHERE", false)

    /**
     * 标注点是否已过时：该下标处的本地标注点的关键字段
     * （名称/类型/地址/坐标）与 [mark] 有任一不一致时返回 true。
     */
    private fun isLocalMarkOutdated(idx: Int, mark: TeamMarker): Boolean {
        // An index past the end of the local list means there is nothing to compare against, so
        // the mark counts as outdated.
        val existing = markDataList.getOrNull(idx) ?: return true
        if (existing.name != mark.nameOrEmpty) return true
        if (existing.type != mark.serverTypeCode) return true
        // A mark with no stored address compares as an empty string.
        if ((markAddressMap[existing] ?: "") != mark.addressOrEmpty) return true

        // The local mark was stored in display coordinates, so the server values are converted the
        // same way before the tolerance check.
        val (dLat, dLng) = toDisplayLatLng(mark.latAlias, mark.lngAlias)
        if (!coordNear(existing.latitude, dLat) || !coordNear(existing.longitude, dLng)) return true
        return false
    }

    private fun isRemoteUrl(url: String): Boolean {
        return url.startsWith("http://", ignoreCase = true) || url.startsWith("https://", ignoreCase = true)
    }

    private fun loadAndDrawLiveTrack() {
        val teamId = detail?.teamId.orEmpty()
        if (teamId.isEmpty()) return
        // Cancels any earlier load so two loads never both append to the same live track.
        liveTrackLoadJob?.cancel()
        liveTrackLoadJob = lifecycleScope.launch {
            val raw = withContext(DispatcherHolder.io) {
                fetchLiveTrackPoints(teamId)
            }
            // The job may have been cancelled by a newer load, or the activity closed, while the
            // IO call ran. Without this check a stale track would be drawn.
            if (!isActive || isFinishing || isDestroyed) return@launch
            applyLoadedLiveTrack(raw)

            val latest = withContext(DispatcherHolder.io) {
                fetchLatestLiveTrackPoints(teamId)
            }
            if (!isActive || isFinishing || isDestroyed) return@launch
            // Assumes the latest fetch starts with the same points, in order, as the first one, so
            // only the tail is appended. For example, 10 loaded and 13 latest appends the last 3.
            if (latest.size > raw.size) {
                latest.drop(raw.size).forEach { p ->
                    appendLiveTrackDisplayPoint(p.latitude, p.longitude)
                }
            }

            // Listening starts only after the loaded and backfilled points are drawn, so live
            // points are appended after them.
            startLiveTrackListening()
        }
    }

    private fun loadRouteTrack() {
        lifecycleScope.launch {
            val points = withContext(DispatcherHolder.io) {
                fetchRoutePoints(this@TeamSportMapActivity)
            }
            val routeMarks = withContext(DispatcherHolder.io) {
                fetchRouteMarks(this@TeamSportMapActivity)
            }
            routePoints.clear()
            routePoints.addAll(points)
            replaceMarksFromRoute(routeMarks)
            // Points are converted only for the provider in use.
            if (isInChinaMainland()) {
                baiduPoints.clear()
                baiduPoints.addAll(points.map { toBaiduLatLng(it) })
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

    private fun isValidLatLng(lat: Double, lng: Double): Boolean {
        // Only exactly (0, 0) counts as "no location"; a zero latitude or a zero longitude alone
        // is kept.
        return lat != 0.0 || lng != 0.0
    }

    /**
     * Points for other teams are dropped.
     */
    private val liveTrackPointListener: (String, Double, Double) -> Unit = { teamId, lat, lng ->
        if (!isFinishing && !isDestroyed && teamId == detail?.teamId) {
            runOnUiThread {
                // The activity can finish between posting and running, so the state is checked
                // again on the UI thread.
                if (!isFinishing && !isDestroyed) {
                    appendLiveTrackDisplayPoint(lat, lng)
                }
            }
        }
    }

    private fun locateMember(item: TeamMapMemberAdapter.TeamMapMemberUi) {
        // The same (0, 0) rule as isValidLatLng applies here. Without a position, the camera falls
        // back to the whole route.
        if (item.latitude == 0.0 && item.longitude == 0.0) {
            ToastUtils.showShort(R.string.team_sports_member_location_empty)
            fitRouteBounds()
            return
        }
        if (isInChinaMainland()) {
            val target = toBaiduMemberLatLng(item)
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

    private fun mapMembersUi(
        list: List<TeamMember>,
    ): List<TeamMapMemberAdapter.TeamMapMemberUi> {
        val selfId = detail?.currUserId.orEmpty()
        val selfRow = list.find { UserIdMatcher.matches(it.userId, selfId) }
        val cachedGps = TeamLocationReporter.getCachedLocation()
        val selfServerLatRaw = selfRow?.latitudeValue
        val selfServerLngRaw = selfRow?.longitudeValue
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
                // A positive distance from the device takes priority over the server value for
                // self.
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
            val hasLoc = if (isSelf) {
                // Self is flagged as having a server location only when there is no valid cached
                // GPS fix and the server coordinate is valid.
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
                    // The last location time is shown only for offline members.
                    formatLocationUpdateText(item.locationTimeValue)
                } else {
                    ""
                },
                distanceText = formatDeviceDistanceKm(distKm),
                paceText = formatPaceMinPerKm(
                    if (isSelf) {
                        // The device pace is divided by 60 before formatting, e.g. 330 becomes
                        // 5.5.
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

}
