/*
 * Delegates to the activity's resolveRouteMarks and returns its list of marks unchanged, including
 * a null result.
 */
package com.telnevio.smartv3.ui.me.sport_live

import kotlinx.coroutines.CoroutineScope
import com.telnevio.smartwatch.model.LocationData

internal suspend fun CoroutineScope.loadRouteMarks(
    activity: SportLiveMapActivity
): List<LocationData.TKMLatLngData>? {
    return activity.resolveRouteMarks()
}
