/*
 * Keeps the shared reporter busy on the caller's scope: each pass sets up sport-live reading if
 * needed, waits, then reports for the current team.
 */
package com.telnevio.smartv3.ui.me.sport_live.tools

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Reports the latest location every 8 seconds while the scope is active.
internal suspend fun CoroutineScope.ensurePolling() {
    while (isActive) {
        if (!SportLiveLocationReporter.canReadSportLive()) {
            SportLiveLocationReporter.readSportLiveOf(SportLiveLocationReporter)
        }
        delay(8_000)
        // When currentTeamId is empty, the report is skipped, but the loop keeps running.
        if (SportLiveLocationReporter.currentTeamId.isNotEmpty()) {
            SportLiveLocationReporter.reportLatest()
        }
    }
}
