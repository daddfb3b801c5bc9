package com.telnevio.smartv3.ui.me.team_sports

import com.telnevio.smartwatch.model.CustomLatLng
import com.telnevio.smartwatch.model.LocationData
import kotlinx.coroutines.CoroutineScope

/** The team's live track kept on this phone (its track file), read by [LiveTrackPointsLoader]. */
internal fun CoroutineScope.fetchLiveTrackPoints(teamId: String): List<CustomLatLng> = LiveTrackPointsLoader(teamId).invoke(this)

/** The live track read again after the first points are drawn, so points added meanwhile follow. */
internal fun CoroutineScope.fetchLatestLiveTrackPoints(teamId: String): List<CustomLatLng> = LatestLiveTrackLoader(teamId).invoke(this)

/** The route's points, from the route file the map resolves, read by [RoutePointsLoader]. */
internal fun CoroutineScope.fetchRoutePoints(activity: TeamSportMapActivity): List<CustomLatLng> = RoutePointsLoader(activity).invoke(this)

/** The route's marks, read by [RouteMarksTask]. */
internal suspend fun CoroutineScope.fetchRouteMarks(activity: TeamSportMapActivity): List<LocationData.TKMLatLngData> =
    with(RouteMarksTask(activity)) { this@fetchRouteMarks.invoke() }
