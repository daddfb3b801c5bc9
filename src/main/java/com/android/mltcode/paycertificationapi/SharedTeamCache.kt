/*
 * Keeps one team id and its share code in memory, backed by a dedicated preferences file that
 * fills the fields when the object is first used. save writes both memory and storage,
 * getShareCode answers from memory and falls back to the stored values, and clear wipes both. Only
 * one pair is held at a time, so saving another team replaces the previous one.
 */
package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.SPUtils

object SharedTeamCache {
    const val PREF_NAME = "team_sport_share_cache"
    const val TEAM_ID_KEY = "teamId"
    const val SHARE_CODE_KEY = "shareCode"

    @Volatile
    private var cachedTeamId: String = ""

    @Volatile
    private var cachedShareCode: String = ""

    init {
        val sp = SPUtils.getInstance(PREF_NAME)
        cachedTeamId = sp.getString(TEAM_ID_KEY).orEmpty()
        cachedShareCode = sp.getString(SHARE_CODE_KEY).orEmpty()
    }

    fun save(teamId: String, shareCode: String) {
        // Empty values are ignored, so save never stores a half-filled pair.
        if (teamId.isEmpty()) return
        if (shareCode.isEmpty()) return
        cachedTeamId = teamId
        cachedShareCode = shareCode
        SPUtils.getInstance(PREF_NAME).put(TEAM_ID_KEY, teamId)
        SPUtils.getInstance(PREF_NAME).put(SHARE_CODE_KEY, shareCode)
    }

    fun getShareCode(teamId: String): String {
        if (teamId.isEmpty()) return ""
        if (teamId == cachedTeamId && cachedShareCode.isNotEmpty()) {
            return cachedShareCode
        }
        // 内存缓存未命中时回读 SP
        val sp =
            SPUtils.getInstance(PREF_NAME)
        val spTeamId =
            sp.getString(
                TEAM_ID_KEY
            ).orEmpty()
        val spShareCode =
            sp.getString(
                SHARE_CODE_KEY
            ).orEmpty()
        // The stored pair answers only when its team id matches, and a hit also refreshes the
        // memory fields.
        if (spTeamId == teamId && spShareCode.isNotEmpty()) {
            cachedTeamId = spTeamId
            cachedShareCode = spShareCode
            return spShareCode
        }
        return ""
    }

    /** teamId 为 null 时无条件清除，否则仅在与缓存的 teamId 相同时清除 */
    fun clear(teamId: String? = null) {
        if (teamId != null && teamId != cachedTeamId) return
        cachedTeamId = ""
        cachedShareCode = ""
        SPUtils.getInstance(PREF_NAME).remove(TEAM_ID_KEY)
        SPUtils.getInstance(PREF_NAME).remove(SHARE_CODE_KEY)
    }
}
