/*
 * Runs inside a coroutine scope and returns the route marks that the given map activity resolves.
 */
package com.telnevio.smartv3.ui.me.team_sports

import kotlinx.coroutines.CoroutineScope
import com.telnevio.smartwatch.model.LocationData

class RouteMarksTask(private val activity: TeamSportMapActivity) {

    suspend operator fun CoroutineScope.invoke(): List<LocationData.TKMLatLngData> = activity.resolveRouteMarks()

}
