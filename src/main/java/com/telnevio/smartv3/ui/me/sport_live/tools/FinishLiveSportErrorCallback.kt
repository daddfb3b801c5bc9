/*
 * Resets the reporter's shared finishing-team marker when a finish request fails; successful
 * responses are ignored.
 */
package com.telnevio.smartv3.ui.me.sport_live.tools

import com.android.mltcode.paycertificationapi.ResultCallback

class FinishLiveSportErrorCallback(
    private val teamId: String
) : ResultCallback<Any?> {
    override fun handleResponse(response: Any?) {}

    override fun handleError(error: String) {
        // The marker is cleared only if it still names this callback's team.
        if (SportLiveLocationReporter.finishingTeamId == teamId) {
            SportLiveLocationReporter.finishingTeamId = ""
        }
    }
}
