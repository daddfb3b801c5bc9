/*
 * Returns directly, without suspending, whatever TeamLocationTracker.getPoints yields for the team
 * id given when this loader was built.
 */
package com.telnevio.smartv3.ui.me.team_sports

import com.android.mltcode.paycertificationapi.TeamLocationTracker
import com.telnevio.smartwatch.model.CustomLatLng
import kotlinx.coroutines.CoroutineScope

internal class LiveTrackPointsLoader(
    private val teamId: String
) {
    fun invoke(scope: CoroutineScope): List<CustomLatLng> {
        return TeamLocationTracker.getPoints(teamId)
    }
}
