package com.telnevio.smartv3.ui.me.sport_live

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import com.android.mltcode.paycertificationapi.CoordinateTransform
import com.android.mltcode.paycertificationapi.TeamStatusResolver
import com.baidu.mapapi.map.Marker
import com.telnevio.smartv3.binding.BaseBindingActivity
import com.telnevio.smartv3.databinding.ActivitySportLiveMapBinding
import com.telnevio.smartv3.ui.me.sport_live.tools.SportLiveLocationReporter
import com.telnevio.smartv3.ui.me.team_sports.TeamSportRouteSyncHelper
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapMemberAdapter.TeamMapMemberUi
import com.telnevio.smartv3.ui.me.team_sports.view.TeamMapPopup
import com.telnevio.smartwatch.model.CustomLatLng
import com.telnevio.smartwatch.model.MapFileItem
import com.telnevio.smartwatch.utils.formatTimeYMD2
import com.valrevia.smable3.entity.BleTeamSportData
import com.android.mltcode.paycertificationapi.TeamSportItem
import java.io.File

class SportLiveMapActivity : BaseBindingActivity<ActivitySportLiveMapBinding>() {

    private var detail: TeamDetailData? = null
    private var cachedMembers: List<TeamMapMemberUi> = emptyList()
    private var selfUsesDeviceLocation: Boolean = false

    private var pendingDownloadUrl: String? = null

    private var lastPolledFileSize: Long? = null

    private var lastPolledRouteFile: String? = null

    private var cachedLocalTrkPath: String? = null

    private var latestTeamSportData: BleTeamSportData? = null

    private var baiduSelfMemberMarker: Marker? = null

    private var googleSelfMemberMarker: com.google.android.gms.maps.model.Marker? = null

    private val routePoints = ArrayList<CustomLatLng>()

    private var membersPopup: TeamMapPopup? = null

    /** 将从手机拿到的经纬度设置到 "self" 成员上。 */
    private fun applyPhoneLocationToSelf(latitude: Double, longitude: Double, isCurrentGps: Boolean) {
        // Phone fixes are ignored while self is placed from the device location.
        if (selfUsesDeviceLocation) return
        // Only current GPS fixes are transformed; other coordinates are taken as already in map
        // coordinates.
        val (lat, lng) = if (isCurrentGps) {
            CoordinateTransform.transform(latitude, longitude)
        } else {
            latitude to longitude
        }

        // The check runs after the transform, so invalid results are dropped and no member
        // changes.
        if (!isValidLatLng(lat, lng)) return
        val old = cachedMembers
        var changed = false
        // A new list replaces cachedMembers; only the self entry is copied, and only when its
        // position differs.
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
        // A refresh also runs when no self marker exists on either map, so the first fix draws the
        // marker even if the coordinates did not change.
        if (changed || (baiduSelfMemberMarker == null && googleSelfMemberMarker == null)) {
            refreshMemberMarkers()
        }
    }

    private fun applyReplacedRouteLocally(
        item: MapFileItem,
        replacedInTeam: TeamSportRouteSyncHelper.ReplaceResult? = null,
    ) {
        // Preview order: the replace result's local preview, then imgPath, then urlImgPath, then
        // previewUrlAlt, else "".
        val localRoutePreview = (replacedInTeam?.localPreviewAlt
            ?: item.imgPath.ifEmpty { item.urlImgPath })
            .ifEmpty { replacedInTeam?.previewUrlAlt ?: "" }
        // A time of 0 is shown as "--".
        val timeText = if (item.time != 0L) {
            formatTimeYMD2().format(item.time)
        } else {
            "--"
        }
        // With no name, the preview file name without extension is used, e.g. "/a/route.png" gives
        // "route". If that is empty, the whole preview string is used.
        val displayName = item.name.ifEmpty {
            File(localRoutePreview).name.substringBeforeLast('.').ifEmpty { localRoutePreview }
        }
        val oldDetail = detail
        // With a server item, the detail is rebuilt from it but keeps the local preview, status
        // and share code. Otherwise the current detail is patched. With neither, detail stays
        // null.
        detail = when {
            replacedInTeam != null && replacedInTeam.serverItemAlt != null -> {
                replacedInTeam.serverItemAlt.toTeamDetailData()
                    .copy(
                        // 用本地路线预览，不使用服务端旧预览图
                        routeId = item.id,
                        imgPath = localRoutePreview,
                        filePath = item.filePath.ifEmpty { replacedInTeam.fileUrlAlt },
                        fileAllSize = item.fileAllSize.ifEmpty { replacedInTeam.serverItemAlt.fileAllSize.orEmpty() },
                        routeTime = timeText,
                        distance = item.distance.takeIf { it > 0.0 } ?: replacedInTeam.serverItemAlt.distance,
                        status = oldDetail?.status ?: 0,
                        isLeader = oldDetail?.isLeader ?: replacedInTeam.serverItemAlt.isLeader,
                        ownerId = oldDetail?.ownerId?.takeIf { it.isNotEmpty() }
                            ?: replacedInTeam.serverItemAlt.ownerId.orEmpty(),
                        currUserId = oldDetail?.currUserId?.takeIf { it.isNotEmpty() }
                            ?: replacedInTeam.serverItemAlt.currUserId.orEmpty(),
                    )
                    .preserveShareCodeFrom(oldDetail)
            }
            oldDetail != null -> {
                oldDetail.copy(
                    routeId = item.id,
                    name = displayName,
                    imgPath = localRoutePreview,
                    filePath = item.filePath.ifEmpty { replacedInTeam?.fileUrlAlt ?: "" },
                    fileAllSize = item.fileAllSize,
                    distance = item.distance,
                    routeTime = timeText,
                )
            }
            else -> null
        }
        // Route file order: the server route file, then a non-empty fileUrlAlt, else the previous
        // value.
        lastPolledRouteFile = replacedInTeam?.serverItemAlt?.routeInfoValue?.routeFile
            ?: replacedInTeam?.fileUrlAlt?.takeIf { it.isNotEmpty() }
                    ?: this.lastPolledRouteFile
        // Size order: the server size, then the length of the local trk file, else the previous
        // value.
        lastPolledFileSize = replacedInTeam?.serverItemAlt?.routeInfoValue?.fileSize
            ?: item.filePath.takeIf { it.isNotEmpty() }
                ?.let { resolveTrkFile(File(it))?.length() }
                    ?: this.lastPolledFileSize
        // The previous path is kept when no trk file resolves.
        cachedLocalTrkPath = resolveTrkFile(File(item.filePath))?.absolutePath ?: cachedLocalTrkPath

        // detail must be assigned before stats and track are redrawn from it.
        bindStats()
        loadRouteTrack()
        // 成员弹窗正在显示时，用新的详情刷新
        membersPopup?.takeIf { it.isShowing }?.let { popup ->
            detail?.let { popup.updateMembers(it, cachedMembers, isCurrentUserLeader()) }
        }
    }

    private fun applyTeamDetailFromServer(mergedItem: TeamSportItem?) {
        if (mergedItem == null) return
        val oldDetail = detail
        val mergedRouteFileSize = mergedItem.routeInfoValue?.fileSize
        val mergedRouteFilePath = mergedItem.routeInfoValue?.routeFile.orEmpty()
        // If the formatted time is "--" or null, the old routeAltitude is used, then "--".
        val localRouteTime = mergedItem.formatRouteTime()
            ?.takeIf { it != "--" }
            ?: oldDetail?.routeAltitude
            ?: "--"
        // A missing or non-positive size means the team has no route. All cached route state is
        // cleared, so a later poll that brings a route counts as a change.
        if (mergedRouteFileSize == null || mergedRouteFileSize <= 0L) {
            // This is read before the fields below are cleared. Overlays are only torn down when a
            // route was shown before.
            val hadRoute = (lastPolledFileSize ?: 0L) > 0L ||
                oldDetail?.hasRoute() == true ||
                !cachedLocalTrkPath.isNullOrEmpty() ||
                routePoints.isNotEmpty()
            lastPolledRouteFile = null
            lastPolledFileSize = null
            cachedLocalTrkPath = null
            pendingDownloadUrl = null
            detail = mergedItem.toTeamDetailData().copy(
                routeId = 0,
                name = "",
                imgPath = "",
                filePath = "",
                fileAllSize = "",
                distance = 0.0,
                routeTime = "--",
                routeAltitude = "",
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
        // Reload when the path or size differs from the last poll, or when no route points are
        // loaded yet.
        val shouldRefresh = mergedRouteFilePath != lastPolledRouteFile ||
            mergedRouteFileSize != lastPolledFileSize ||
            routePoints.isEmpty()
        detail = baseDetail
        bindStats()
        if (shouldRefresh) {
            // Recorded before the sync, so later polls with the same path and size do not fetch
            // again.
            lastPolledRouteFile = mergedRouteFilePath
            lastPolledFileSize = mergedRouteFileSize
            syncRouteFileForDisplay(mergedRouteFilePath, mergedRouteFileSize)
        }
    }

    private fun attachDeviceLocation(data: BleTeamSportData): BleTeamSportData {
        // A device position that passes the check is kept as it is. Otherwise the one from
        // currentDeviceLatLng is used, where first is longitude and second is latitude. With no
        // position either way, the data comes back unchanged.
        if (isAcceptableDeviceLatLng(data.mLatitude.toDouble(), data.mLongitude.toDouble())) return data
        val loc = currentDeviceLatLng() ?: return data
        // Float keeps about 7 significant digits, so 113.123456 is stored as roughly 113.12346.
        return data.copy(mLongitude = loc.first.toFloat(), mLatitude = loc.second.toFloat())
    }

    private fun bindGpsMapVisibility(show: Boolean) {
        // Baidu is used inside China mainland and Google elsewhere, and at most one map is
        // visible. Back and share stay visible either way.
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

    private fun bindLiveSportStats(data: BleTeamSportData) {
        // Mode order: detail, then the latest live data, else 0.
        val sportMode = detail?.sportMode
            ?: SportLiveLocationReporter.latestSportLiveData?.mSportType
            ?: 0
        SportLiveSlotBinder.bindSlots(
            activity = this,
            sportModeInt = sportMode,
            slots = bottomStatSlots(),
            liveData = SportLiveLocationReporter.latestSportLiveData,
            teamSportData = data,
        )
    }

    private fun bindStats() {
        // Live team data takes priority; placeholders are shown only when there is none.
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

    companion object {
        fun start(activity: Activity, detail: TeamDetailData) {
            val intent = Intent(activity, SportLiveMapActivity::class.java)
            // The detail goes under the key "mArg3", and the reading side must use the same key.
            intent.putExtra("mArg3", detail)
            activity.startActivity(intent)
        }
    }
}
