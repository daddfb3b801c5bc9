/*
 * Holds a team's detail, including its route, share code and status, as a Serializable value with
 * a few derived checks. Share code lookups go through SharedTeamCache. Both preserveShareCodeFrom
 * and resolvedShareCode fall back to the cache when this object's own code is empty, and they
 * write any non-empty result back, so later lookups for the same teamId find it. Status values are
 * the companion's STATUS_ constants.
 */
package com.telnevio.smartv3.ui.me.team_sports.entriy

import com.android.mltcode.paycertificationapi.SharedTeamCache
import com.blankj.utilcode.util.LogUtils
import java.io.Serializable

data class TeamDetailData(
    val teamId: String = "",
    val teamName: String,
    val sportMode: Int,
    val expireAtMillis: Long,
    val shareCode: String = "",
    val ownerId: String = "",
    val isLeader: Int = 0,
    val currUserId: String = "",
    val routeId: Int = 0,
    val routeName: String = "",
    val routePreviewPath: String = "",
    val routeFile: String = "",
    val routeSize: String = "",
    val distance: Double = 0.0,
    /** The route's date text, "--" when it has none. */
    val routeTime: String = "--",
    val routeClimb: String = "",
    val status: Int = STATUS_NOT_STARTED,
    val routeUrl: String = "",
) : Serializable {

    val routeDistanceKm: Double get() = distance

    val routeAltitude: String get() = routeTime

    fun isCurrentUserLeader(): Boolean = isLeader == 1

    fun isNotStarted(): Boolean = status == STATUS_NOT_STARTED

    /**
     * True only when there is a size or a file and also something to show (a name, preview or
     * file). A non-blank routeFile alone satisfies both sides, while a name with no size and no
     * file gives false.
     */
    fun hasRoute(): Boolean {
        return (routeSize.isNotBlank() || routeFile.isNotBlank()) &&
            (routeName.isNotBlank() || routePreviewPath.isNotBlank() || routeFile.isNotBlank())
    }

    fun preserveShareCodeFrom(data: TeamDetailData?): TeamDetailData {
        val cachedCode = SharedTeamCache.getShareCode(teamId)

        // 优先级：当前携带 > 旧数据 > 全局缓存
        val resolvedCode = this.shareCode.ifEmpty { data?.shareCode ?: "" }.ifEmpty {
            cachedCode
        }

        LogUtils.d("TeamDetailData -> preserveShareCodeFrom teamId=$teamId self=${this.shareCode} old=${data?.shareCode} cache=$cachedCode resolved=$resolvedCode")

        if (resolvedCode.isNotEmpty()) {
            SharedTeamCache.save(teamId, resolvedCode)
        }

        // Returns this unchanged when nothing was found or the code already matches. For example,
        // an empty own code with an old code of "X" gives a copy holding "X".
        return if (resolvedCode.isNotEmpty() && resolvedCode != this.shareCode) {
            copy(shareCode = resolvedCode)
        } else {
            this
        }
    }

    fun resolvedShareCode(): String {
        val resolved = shareCode.ifEmpty { SharedTeamCache.getShareCode(teamId) }
        if (resolved.isNotEmpty()) {
            SharedTeamCache.save(teamId, resolved)
        }
        return resolved
    }

    companion object {
        const val STATUS_NOT_STARTED = 0
        const val STATUS_ONGOING = 1
        const val STATUS_FINISHED = 2
        const val STATUS_PAUSED = 3

        /** Team number of a team kept on this phone only (a message that names no server team). */
        const val LOCAL_TEAM_NO = 0

        fun isLocalTeam(teamNo: Int): Boolean = teamNo == LOCAL_TEAM_NO

        /**
         * Paused counts as active along with ongoing; not-started and finished do not.
         */
        fun isActiveStatus(status: Int): Boolean {
            return status == STATUS_ONGOING || status == STATUS_PAUSED
        }
    }
}
