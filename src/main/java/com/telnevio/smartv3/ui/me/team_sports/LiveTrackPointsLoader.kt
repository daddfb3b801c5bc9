package com.telnevio.smartv3.ui.me.team_sports

import com.android.mltcode.paycertificationapi.OlOoLO0oo
import com.android.mltcode.paycertificationapi.TeamLocationTracker
import com.telnevio.smartwatch.model.CustomLatLng

internal class LiveTrackPointsLoader(
    private val teamId: String
) {
    fun invoke(scope: OlOoLO0oo): List<CustomLatLng> {
        // getPoints runs on each invoke, using the teamId set at construction.
        return TeamLocationTracker.getPoints(teamId)
    }
}
