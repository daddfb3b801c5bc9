/*
 * Returns, synchronously on the calling thread, the points that TeamLocationTracker.getPoints
 * gives for the team id fixed at construction.
 */
package com.telnevio.smartv3.ui.me.team_sports

import com.android.mltcode.paycertificationapi.TeamLocationTracker
import com.telnevio.smartwatch.model.CustomLatLng
import kotlinx.coroutines.CoroutineScope

internal class LatestLiveTrackLoader(private val teamId: String) {
    fun invoke(scope: CoroutineScope): List<CustomLatLng> {
        return TeamLocationTracker.getPoints(teamId)
    }
}
