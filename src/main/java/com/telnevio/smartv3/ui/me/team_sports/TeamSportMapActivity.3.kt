package com.telnevio.smartv3.ui.me.team_sports

import android.view.View
import com.android.mltcode.paycertificationapi.CoordinateTransform
import com.android.mltcode.paycertificationapi.PaceFormatter
import com.android.mltcode.paycertificationapi.TeamSportItem
import com.android.mltcode.paycertificationapi.TeamStatusResolver
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter
import com.google.gson.Gson
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivityTeamSportMapBinding
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartv3.ui.me.team_sports.tools.TeamLocationReporter
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapMemberAdapter.TeamMapMemberUi
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapPopup
import com.telnevio.smartwatch.model.CustomLatLng
import com.telnevio.smartwatch.model.MapFileItem
import com.telnevio.smartwatch.model.QCYAppUser
import com.telnevio.smartwatch.model.WeatherData
import com.telnevio.smartwatch.network.QCYWeatherManager
import com.telnevio.smartwatch.utils.MyPreference
import com.telnevio.smartwatch.utils.formatTimeYMD2
import com.telnevio.smartwatch.utils.keepOneDecimal
import com.valrevia.smable3.entity.BleTeamSportData
import java.io.File
import com.google.android.gms.maps.model.Marker as GoogleMarker

class TeamSportMapActivity : BaseBindingActivity<ActivityTeamSportMapBinding>() {

    private var detail: TeamDetailData? = null
    private var latestTeamSportData: BleTeamSportData? = null
    private val routePoints = ArrayList<CustomLatLng>()
    private val liveHistoryBaidu = ArrayList<LatLng>()
    private val liveTailBaidu = ArrayList<LatLng>()
    private var membersPopup: TeamMapPopup? = null
    private var lastPolledFileSize: Long? = null
    private var lastPolledRouteFile: String? = null
    private var pendingDownloadUrl: String? = null
    private var cachedMembers: List<TeamMapMemberUi> = emptyList()
    private var baiduSelfMemberMarker: Marker? = null
    private var googleSelfMemberMarker: GoogleMarker? = null
    private var cachedLocalTrkPath: String? = null

    companion object

    /**
     * Phone location is used only while the reporter has no valid cached location of its own.
     */
    private fun applyPhoneLocationToSelf(lat: Double, lng: Double, isGoogleMap: Boolean) {
        val currentLocal = TeamLocationReporter.getCachedLocation()
        if (currentLocal != null && currentLocal.isValid()) {
            return
        }
        val mapCoord = if (isGoogleMap) CoordinateTransform.transformCoordinates(lat, lng) else (lat to lng)
        val selfLat = mapCoord.first
        val selfLng = mapCoord.second
        if (!isValidLatLng(selfLat, selfLng)) {
            return
        }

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
                member.copy(latitude = selfLat, longitude = selfLng, isSelf = false)
            }
        }

        // Markers are also rebuilt when neither map has a self marker yet, even if no coordinate
        // changed.
        if (changed || (baiduSelfMemberMarker == null && googleSelfMemberMarker == null)) {
            refreshMemberMarkers()
        }
    }

    private fun applyReplacedRouteLocally(
        item: MapFileItem,
        replaceResult: TeamSportRouteSyncHelper.ReplaceResult? = null
    ) {
        // An empty but non-null localPreviewAlt skips the item's own image paths and goes straight
        // to previewUrlAlt.
        val previewImg = (replaceResult?.localPreviewAlt ?: item.imgPath.ifEmpty { item.urlImgPath })
            .ifEmpty { replaceResult?.previewUrlAlt.orEmpty() }
        val routeTime = if (item.time != 0L) {
            formatTimeYMD2().format(item.time)
        } else {
            "--"
        }
        // With no name, the preview file name is used, e.g. "/a/b/route.png" gives "route"; if
        // that is empty, the whole preview string is used.
        val routeName = item.name.ifEmpty {
            val fromFile = File(previewImg).nameWithoutExtension
            fromFile.ifEmpty { previewImg }
        }
        val old = detail
        // A server item wins, keeping the known owner, current user, leader flag and status (0
        // when none). Without a server item the old detail is patched, and it stays null if there
        // was none.
        detail = replaceResult?.serverItemAlt?.let { server ->
            server.toTeamDetail().copy(
                ownerId = old?.ownerId?.takeIf { it.isNotEmpty() } ?: server.ownerId,
                isLeader = old?.isLeader ?: server.isLeader,
                currUserId = old?.currUserId?.takeIf { it.isNotEmpty() } ?: server.currUserId,
                routeId = item.id,
                routePreview = previewImg,
                routeFilePath = item.filePath.ifEmpty { replaceResult?.fileUrlAlt.orEmpty() },
                routeFileSize = item.fileAllSize.ifEmpty { server.fileSizeText.orEmpty() },
                routeDistance = if (item.distance > 0.0) item.distance else server.distanceKm,
                routeTime = routeTime,
                status = old?.status ?: 0
            ).preserveShareCodeFrom(old)
        } ?: old?.copy(
            routeId = item.id,
            routeName = routeName,
            routePreview = previewImg,
            routeFilePath = item.filePath.ifEmpty { replaceResult?.fileUrlAlt.orEmpty() },
            routeFileSize = item.fileAllSize,
            routeDistance = item.distance,
            routeTime = routeTime
        )
        // Precedence: the server route file, then a non-empty fileUrlAlt, then the last polled
        // value.
        val serverRouteFile = replaceResult?.serverItemAlt?.routeInfoValue?.routeFile
            ?: replaceResult?.fileUrlAlt?.ifEmpty { null }
            ?: lastPolledRouteFile
        lastPolledRouteFile = serverRouteFile
        // Size comes from the server, else from the local trk file's length, else the last polled
        // size.
        lastPolledFileSize = replaceResult?.serverItemAlt?.routeInfoValue?.fileSize
            ?: item.filePath.takeIf { it.isNotEmpty() }?.let { path ->
                resolveTrkFile(File(path))?.length()
            }
            ?: lastPolledFileSize
        // If no trk file resolves from the item's path, the previous local path is kept.
        cachedLocalTrkPath = resolveTrkFile(File(item.filePath))?.absolutePath ?: cachedLocalTrkPath
        bindStats()
        loadRouteTrack()
        // The popup is refreshed only while it is showing.
        membersPopup?.let { popup ->
            if (popup.isShowing) {
                detail?.let { popup.updateMembers(it, cachedMembers, isCurrentUserLeader()) }
            }
        }
    }

    private fun applyTeamDetailFromServer(cm: TeamSportItem?) {
        cm ?: return
        val oldDetail = detail
        val serverRouteFile = cm.routeInfoValue?.routeFile.orEmpty()
        val serverFileSize = cm.routeInfoValue?.fileSize
        // Only a real formatted time from the server replaces the fallback; "--" from
        // formatRouteTime counts as no value.
        val serverRouteTime = cm.formatRouteTime().takeIf { it != "--" } ?: oldDetail?.routeAltitude ?: "--"
        // A change in either the file name or the size counts as a new route, so a file replaced
        // under the same name is still picked up.
        val routeFileChanged = serverRouteFile != lastPolledRouteFile || serverFileSize != lastPolledFileSize

        // Only a positive size counts as having a route; null or 0 takes the clearing branch
        // below.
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
            // A sync is also requested when no points are loaded yet, so an unchanged route still
            // gets drawn once after opening.
            val shouldRequestNavi = routeFileChanged || routePoints.isEmpty()
            detail = mergedDetail
            bindStats()

            if (shouldRequestNavi) {
                // The polled name and size only advance when a sync starts, so they always match
                // the last file sent for display.
                lastPolledRouteFile = serverRouteFile
                lastPolledFileSize = serverFileSize
                syncRouteFileForDisplay(serverRouteFile, serverFileSize)
            }
            return
        }

        // The map only needs clearing if a route was shown or known before.
        val hadRoute = (lastPolledFileSize ?: 0L) > 0L ||
            oldDetail?.hasRoute() == true ||
            !cachedLocalTrkPath.isNullOrEmpty() ||
            routePoints.isNotEmpty()
        // Reset so that the next poll with a positive size counts as a change and loads the route
        // again.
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
            routePreview = "",
            routeFilePath = "",
            routeFileSize = "",
            routeDistance = 0.0,
            routeTime = "--",
            routeAltitude = ""
        ).preserveShareCodeFrom(oldDetail)
        detail = clearedDetail
        bindStats()
        // Overlays are cleared only once; repeated polls with no route then do not redraw the
        // markers each time.
        if (hadRoute) {
            clearRouteOverlays()
            clearAllMapMarks()
            fetchTeamMarkers()
        }
    }

    /**
     * Built once, on first use, to convert GPS coordinates into Baidu map coordinates.
     */
    private val baiduGpsConverter by lazy {
        CoordinateConverter().from(CoordinateConverter.CoordType.GPS)
    }

    /**
     * Two or more tail points are copied as they are. A single tail point is joined to the last
     * history point so a segment can still be drawn. Null means there is nothing to draw.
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

    private fun bindLiveSportStats(data: BleTeamSportData) {
        binding.llDistanceStat.visibility = View.VISIBLE
        // mDistance is in metres and negatives become 0, e.g. 12345 shows as 12.3 km.
        binding.tvDistance.text = keepOneDecimal(data.mDistance.coerceAtLeast(0) / 1000f) + " km"
        // With no stored user JSON, Gson returns null and a default user supplies the unit.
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
     * Live sport data takes precedence. Without it, distance is hidden and pace and heart rate
     * show "--".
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

    private fun bindWeather() {
        val user = MyPreference.getUser()
        val nowWeather = Gson()
            .fromJson(user.getString(WeatherData::class.java.name), WeatherData::class.java)
            ?.nowWeather
        // Weather is shown only when a temperature is present; otherwise every field shows "--"
        // and the icon is looked up for an empty code.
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

}
