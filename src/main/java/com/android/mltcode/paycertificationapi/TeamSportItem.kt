/*
 * Holds one team-sport record as deserialized by Gson, with the time and ID fields passed through
 * the custom adapters, and derives display values from it. toTeamDetailData collects the derived
 * values into the detail-page model: the ID fallback, the numeric sport code, expiry millis,
 * formatted file size, distance in km and the route date. Every date string goes through the
 * shared parseDate, which returns 0 for blank or unparseable input, so callers treat 0 as "no
 * date".
 */
package com.android.mltcode.paycertificationapi

import com.google.gson.annotations.JsonAdapter
import com.telnevio.smartv3.ui.me.team_sports.entriy.TeamDetailData
import java.util.Locale

data class TeamSportItem(
    val id: Long = 0,
    val teamId: Long = 0,
    val teamName: String = "",
    val sportType: String = "",
    val type: Int = 1,
    @JsonAdapter(DateTimeArrayAdapter::class)
    val startTime: String? = null,
    @JsonAdapter(DateTimeArrayAdapter::class)
    val endTime: String? = null,
    val shareCode: String? = null,
    val route: String? = null,
    val routeInfo: TeamRouteInfo? = null,
    @JsonAdapter(StringJsonAdapter::class)
    val ownerId: String = "",
    val isLeader: Int = 0,
    @JsonAdapter(StringJsonAdapter::class)
    val currUserId: String = "",
    @JsonAdapter(DateTimeArrayAdapter::class)
    val expireTime: String? = null,
    val memberCount: Int = 0,
    val status: Int = 0,
    val members: List<TeamMember> = emptyList(),
    @JsonAdapter(DateTimeArrayAdapter::class)
    val createdAt: String? = null,
    @JsonAdapter(DateTimeArrayAdapter::class)
    val updatedAt: String? = null,
) {
    /**
     * Only the value 1 counts as leader; any other number, including the default 0, gives false.
     */
    fun isLeader(): Boolean = isLeader == 1


    val statusValue: Int get() = status

    /**
     * A null share code or end time (below) is returned as an empty string, so callers need no
     * null checks.
     */
    val shareCodeValue: String get() = shareCode.orEmpty()

    val teamNameValue: String get() = teamName

    val memberCountValue: Int get() = memberCount

    val routeInfoValue: TeamRouteInfo? get() = routeInfo

    val endTimeValue: String get() = endTime.orEmpty()

    /** The created team, as the create reply names it. */
    val team: TeamSportItem get() = this

    val idString: String get() = idString()

    val fileAllSize: String get() = formatFileSize()

    val distance: Double get() = getRouteDistanceKm()

    /**
     * Both aliases build a new TeamDetailData through toTeamDetailData.
     */
    fun toTeamDetail(): TeamDetailData = toTeamDetailData()

    fun toDetailData(): TeamDetailData = toTeamDetailData()

    // 转换为组队详情页使用的数据
    fun toTeamDetailData(): TeamDetailData {
        return TeamDetailData(
            teamId = idString(),
            teamName = teamName,
            sportMode = parseSportTypeCode(),
            expireAtMillis = parseExpireTime(),
            shareCode = shareCode.orEmpty(),
            ownerId = ownerId,
            isLeader = isLeader,
            currUserId = currUserId,
            routeName = getRouteOrEmpty(),
            routePreviewPath = getRouteName(),
            routeFile = routeInfo?.routeFile.orEmpty(),
            routeSize = formatFileSize(),
            distance = getRouteDistanceKm(),
            routeTime = formatRouteTime(),
            status = status
        )
    }

    /**
     * Converts routeInfo.fileSize to megabytes with two decimals in the default locale. Below 0.01
     * MB it shows raw bytes instead: 5000 bytes is about 0.0048 MB, so it gives "5000B", while
     * 2097152 gives "2.00MB". A missing or non-positive size gives an empty string.
     */
    fun formatFileSize(): String {
        val bytes = routeInfo?.fileSize ?: return ""
        if (bytes <= 0) return ""
        val m = bytes / (1024.0 * 1024.0)
        return if (m >= 0.01) "${String.Companion.format(Locale.getDefault(), "%.2f", m)}MB"
        else "${bytes}B"
    }

    /**
     * The date is parsed as Asia/Shanghai time but formatted in the device's default zone. A
     * missing or failed parse (0) shows "--".
     */
    fun formatRouteTime(): String {
        val ts = parseDate(routeInfo?.routeCreateTime)
        if (ts <= 0L) return "--"
        return java.text.SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(ts)
    }

    private fun getRouteName(): String {
        return routeInfo?.routePreview.orEmpty()
    }

    private fun getRouteOrEmpty(): String = route ?: ""

    fun parseExpireTime(): Long {
        return parseDate(expireTime)
    }

    /**
     * Prefers teamId when it is positive and otherwise falls back to id; for example, teamId 0
     * with id 42 gives "42".
     */
    fun idString(): String {
        return if (teamId > 0) teamId.toString() else id.toString()
    }

    /**
     * fileDistance is read as meters: 2500.0 gives 2.5, and missing route info gives 0.0.
     */
    fun getRouteDistanceKm(): Double {
        val meters = routeInfo?.fileDistance ?: 0.0
        return meters / 1000.0
    }

    fun parseSportTypeCode(): Int {
        // sportType 不是数字时返回 0
        return sportType.toIntOrNull() ?: 0
    }

    companion object {
        /**
         * Reads a zone-less "yyyy-MM-dd'T'HH:mm:ss" string as Asia/Shanghai time and returns epoch
         * millis. parse(String) ignores trailing text after the seconds, so a fractional or zone
         * suffix does not fail. Blank input or any exception returns 0L.
         */
        fun parseDate(value: String?): Long {
            if (value.isNullOrBlank()) return 0L
            return runCatching {
                val format = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                format.timeZone = java.util.TimeZone.getTimeZone("Asia/Shanghai")
                format.parse(value)?.time ?: 0L
            }.getOrDefault(0L)
        }
    }
}
