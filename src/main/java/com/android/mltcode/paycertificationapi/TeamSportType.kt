/*
 * Wraps an integer sport mode, exposes it again as modeValue and checks whether it equals
 * TEAM_MODE.
 */
package com.android.mltcode.paycertificationapi

data class TeamSportType(val mode: Int) {
    val modeValue: Int get() = mode


    fun isTeamMode(): Boolean {
        return mode == TEAM_MODE
    }

    companion object {
        const val TEAM_MODE = 167
    }
}
