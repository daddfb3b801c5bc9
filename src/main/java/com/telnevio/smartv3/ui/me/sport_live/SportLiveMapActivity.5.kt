package com.telnevio.smartv3.ui.me.sport_live

import android.app.Activity
import android.content.Intent
import com.android.mltcode.paycertificationapi.AppIdentityProvider
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.TeamMarker
import com.android.mltcode.paycertificationapi.UserNameFormatter
import com.baidu.mapapi.map.Marker as BaiduMarker
import com.baidu.mapapi.map.Polyline as BaiduPolyline
import com.baidu.mapapi.model.LatLng as BaiduLatLng
import com.google.android.gms.maps.model.LatLng as GoogleLatLng
import com.google.android.gms.maps.model.Marker as GoogleMarker
import com.google.android.gms.maps.model.Polyline as GooglePolyline
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivitySportLiveMapBinding
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.me.sport_live.tools.SportLiveLocationReporter
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapMemberAdapter
import com.telnevio.smartwatch.model.CustomLatLng
import com.telnevio.smartwatch.model.LocationData.TKMLatLngData
import com.telnevio.smartwatch.model.QCYAppUser
import com.telnevio.smartwatch.model.WeatherData
import com.telnevio.smartwatch.network.QCYWeatherManager
import com.telnevio.smartwatch.utils.MyPreference
import com.valrevia.smable3.entity.BleTeamSportData
import java.util.ArrayList
import java.util.IdentityHashMap
import kotlin.math.abs

class SportLiveMapActivity : BaseBindingActivity<ActivitySportLiveMapBinding>() {

    companion object {
        fun start(activity: Activity, detail: TeamDetailData) {
            val intent = Intent(activity, SportLiveMapActivity::class.java)
            // The receiving side must read the detail under this same key.
            intent.putExtra("mArg3", detail)
            activity.startActivity(intent)
        }
    }

    // ========== 交互状态 ==========
    private var detail: TeamDetailData? = null
    private var editingMark: TKMLatLngData? = null
    private var editingMarkNameSnapshot: String = ""

    // ========== 地图 ==========
    private var baiduStart: BaiduMarker? = null
    private var baiduEnd: BaiduMarker? = null
    private var baiduLine: BaiduPolyline? = null
    private var baiduLineBorder: BaiduPolyline? = null
    private var baiduSelfMemberMarker: BaiduMarker? = null
    private var googleStart: GoogleMarker? = null
    private var googleEnd: GoogleMarker? = null
    private var googleLine: GooglePolyline? = null
    private var googleLineBorder: GooglePolyline? = null
    private var googleSelfMemberMarker: GoogleMarker? = null
    private var gpsSportEnabled: Boolean? = null
    /** 轨迹点。 */
    private val routePoints = ArrayList<CustomLatLng>()
    /** Baidu 地图上渲染的轨迹。 */
    private val baiduPoints = ArrayList<BaiduLatLng>()
    /** Google 地图上渲染的轨迹。 */
    private val googlePoints = ArrayList<GoogleLatLng>()
    private val baiduDistanceMarkers = mutableListOf<BaiduMarker>()
    private val baiduMemberMarkers = mutableListOf<BaiduMarker>()
    private val baiduMarkMarkers = mutableListOf<BaiduMarker>()
    private val googleDistanceMarkers = mutableListOf<GoogleMarker>()
    private val googleMemberMarkers = mutableListOf<GoogleMarker>()
    private val googleMarkMarkers = mutableListOf<GoogleMarker>()

    /** 团队标记。 */
    private val markDataList = mutableListOf<TKMLatLngData>()
    /** 与 [markDataList] 按下标对应的服务器标记 id，<= 0 表示尚未上传。 */
    private val markServerIds = mutableListOf<Long>()
    /**
     * Keyed by object identity, not equality, so two marks with equal fields keep separate
     * addresses; lookups must pass the same instance that was stored.
     */
    private val markAddressMap = IdentityHashMap<TKMLatLngData, String>()

    private var selfServerLocationValid: Boolean = false

    /** 缓存的服务器标记列表。 */
    private var cachedServerMarkers: List<TeamMarker> = emptyList()

    private var latestTeamSportData: BleTeamSportData? = null

    /** 手机朝向角度；为 null 时回退到定位数据中的方向。
     */
    private var phoneHeadingDegrees: Float? = null

    private fun clearRoute() {
        // Only the team leader may clear the route.
        if (!isCurrentUserLeader()) return

        val detail = detail ?: return
        val teamId = detail.teamId
        // With no team id there is no server route to delete, so only the local overlays are
        // cleared.
        if (teamId.isEmpty()) {
            applyClearedRouteLocally()
            return
        }

        val map = hashMapOf(
            "identity" to AppIdentityProvider.getIdentity(),
            "teamId" to teamId,
        )

        val callBack = object :  ResultCallback<Any>() {

            override fun handleResponse(data: Any) {

                // The response can arrive after the screen is closed; map objects must not be
                // touched then.
                if (isDestroyed || isFinishing) return

                applyClearedRouteLocally()

            }

            // On failure the local route stays as it is.
            override fun handleError(message: String) {
            }
        }

        NetWorkUtils.post<Any>(
            this, binding.root, "/sport/team/route/delete", map, callBack
        )

    }

    private fun clearAllMapMarks() {
        baiduMarkMarkers.forEach { it.remove() }
        baiduMarkMarkers.clear()
        googleMarkMarkers.forEach { it.remove() }
        googleMarkMarkers.clear()
        // Marks, their server ids and addresses are cleared together, so the index pairing between
        // the mark list and the id list stays intact.
        markDataList.clear()
        markServerIds.clear()
        markAddressMap.clear()
        cachedServerMarkers = emptyList()
    }

    private fun clearRouteOverlays() {
        routePoints.clear()
        baiduPoints.clear()
        googlePoints.clear()
        clearBaiduOverlays()
        clearGoogleOverlays()
    }

    private fun clearBaiduOverlays() {
        baiduLine?.remove()
        baiduLineBorder?.remove()
        baiduStart?.remove()
        baiduEnd?.remove()
        baiduDistanceMarkers.forEach { it.remove() }
        // References are nulled so a later clear does not remove them again and the next draw
        // creates fresh overlays.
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
        // Only an explicit false skips; null (not yet known) still centers.
        if (gpsSportEnabled == false) return
        val latLng = currentDeviceLatLng() ?: return
        val sportData = latestTeamSportData
        // Missing sport stats default to 0, so the position can be shown before any sport data has
        // arrived.
        val data = BleTeamSportData(
            sportData?.mDistance ?: 0,
            sportData?.mPace ?: 0,
            sportData?.mBpm ?: 0,
            latLng.second.toFloat(),
            latLng.first.toFloat(),
        )
        applyDeviceLocationToSelf(data)
        maybeCenterOnFirstDeviceLocation(data)
    }

    private fun commitEditingMark() {
        val mark = editingMark ?: return
        // The name as it was when editing began; comparing against it tells whether the mark was
        // renamed.
        val nameSnapshot = editingMarkNameSnapshot
        // Cleared before committing so a repeated call while this commit runs returns early
        // instead of uploading the same mark twice.
        editingMark = null
        commitMarkIfNeeded(mark, nameSnapshot)
    }

    /** 未上传的标记整体上传；已上传的标记仅在名称变化时更新名称。 */
    private fun commitMarkIfNeeded(mark: TKMLatLngData?, nameSnapshot: String) {
        if (mark == null) return
        val index = indexOfMark(mark)
        // A mark no longer in the list (for example after clearing all marks) is not uploaded.
        if (index < 0) return
        val serverId = markServerIds.getOrNull(index)
        // A missing id or one of 0 or less means the server has never seen this mark, so the whole
        // mark is uploaded, with an empty address if none was recorded.
        if ((serverId ?: 0L) <= 0L) {
            uploadNewMarkToServer(mark, markAddressMap[mark] ?: "")
            return
        }
        // Already uploaded: only a changed name is sent, so an unchanged mark costs no request.
        if (mark.name != nameSnapshot) {
            uploadMarkNameToServer(mark, mark.name)
        }
    }

    /**
     * 1e-6 degrees is about 0.11 m of latitude; closer coordinates count as the same point.
     */
    private fun coordNear(a: Double, b: Double): Boolean = abs(a - b) < 1e-6

    private fun bindWeather() {
        val weatherData = MyPreference.user.getString(WeatherData::class.java.name)
        val weater = Gson().fromJson<WeatherData>(weatherData, WeatherData::class.java)
        val weatherNow = weater?.nowWeather
        // No stored weather or an empty temperature shows "--" in every field and the icon for an
        // empty type code.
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

        val iconType = resolveWeatherIconCode(weatherNow)
        binding.ivWeatherIcon.setImageResource(QCYWeatherManager.getWeatherType(iconType).drawable)
        binding.tvWeatherTemp.text = formatTemperature(weatherNow.temp, unit)
        binding.tvWeatherHumidity.text =
            if (weatherNow.humidity.isNotEmpty()) "${weatherNow.humidity}%" else "--"
        binding.tvWeatherWind.text = formatWind(weatherNow.windDir, weatherNow.windSpeed, unit)
    }

    // ========================= 底部统计槽 =========================

    private fun bottomStatSlots(): List<SportLiveSlotBinder.SportLiveSlot> = listOf(
        SportLiveSlotBinder.SportLiveSlot(binding.llStat1, binding.tvStat1, binding.tvStat1Label),
        SportLiveSlotBinder.SportLiveSlot(binding.llStat2, binding.tvStat2, binding.tvStat2Label),
        SportLiveSlotBinder.SportLiveSlot(binding.llStat3, binding.tvStat3, binding.tvStat3Label),
        SportLiveSlotBinder.SportLiveSlot(binding.llStat4, binding.tvStat4, binding.tvStat4Label),
    )

    // ========================= Team sport =========================

    private fun buildLocalSelfMember(): TeamMapMemberAdapter.MemberItem {
        val self = runCatching {
            MyPreference.user.run {
                Gson().fromJson(getString(QCYAppUser::class.java.name), QCYAppUser::class.java)
            } ?: QCYAppUser()
        }.getOrNull() ?: QCYAppUser.getQcyUser()
        val location = SportLiveLocationReporter.getOrLoadLastLocation()
        // Passing null server coordinates makes the position come from the last local location
        // only.
        selfServerLocationValid = false
        val latLng = resolveSelfDisplayLatLng(null, null, location)
        return TeamMapMemberAdapter.MemberItem(
            memberId = UserNameFormatter.format(detail?.currUserId),
            memberName = getString(R.string.team_sports_me),
            avatar = self.avatar,
            leader = isCurrentUserLeader(),
            self = true,
            status = TeamMapMemberAdapter.Presence.NORMAL,
            distanceKm = formatDeviceDistanceKm(latestTeamSportData?.mDistance?.takeIf { it > 0 }?.toDouble()),
            latitude = latLng?.first ?: 0.0,
            longitude = latLng?.second ?: 0.0,
            heading = phoneHeadingDegrees ?: location?.takeIf { it.hasBearing() }?.bearing,
            selected = false,
        )
    }

}
