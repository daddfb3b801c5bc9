/*
 * Delegates to the activity's resolveRoutePoints, so the result reflects that activity's state at
 * the moment invoke runs.
 */
package com.telnevio.smartv3.ui.me.team_sports

import com.telnevio.smartwatch.model.CustomLatLng
import kotlinx.coroutines.CoroutineScope

internal class RoutePointsLoader(private val activity: TeamSportMapActivity) {
    fun invoke(coroutineScope: CoroutineScope): List<CustomLatLng> {
        return activity.resolveRoutePoints()
    }
}
