package com.telnevio.smartv3.ui.me.team_sports

import com.android.mltcode.paycertificationapi.OlOoLO0oo
import com.telnevio.smartwatch.model.CustomLatLng

/**
 * Holds the activity, keeping it referenced for as long as this loader lives.
 */
internal class RoutePointsLoader(private val activity: TeamSportMapActivity) {
    fun invoke(coroutineScope: OlOoLO0oo): List<CustomLatLng> {
        return activity.resolveRoutePoints()
    }
}
