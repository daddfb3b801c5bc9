package com.telnevio.smartv3.ui.me.team_sports

import com.android.mltcode.paycertificationapi.TeamLocationTracker
import com.telnevio.smartwatch.model.CustomLatLng
import com.telnevio.smartwatch.model.LocationData
import kotlinx.coroutines.CoroutineScope

/** The team's live track kept on this phone (its track file), read on each call. */
internal fun fetchLiveTrackPoints(teamId: String): List<CustomLatLng> = TeamLocationTracker.getPoints(teamId)

/** The live track read again after the first points are drawn, so points added meanwhile follow. */
internal fun fetchLatestLiveTrackPoints(teamId: String): List<CustomLatLng> = TeamLocationTracker.getPoints(teamId)

/** The route's points, from the route file the map resolves. */
internal fun fetchRoutePoints(activity: TeamSportMapActivity): List<CustomLatLng> = activity.resolveRoutePoints()

/** The route's marks, read by [RouteMarksTask]. */
internal suspend fun CoroutineScope.fetchRouteMarks(activity: TeamSportMapActivity): List<LocationData.TKMLatLngData> =
    with(RouteMarksTask(activity)) { this@fetchRouteMarks.invoke() }
