/*
 * Delegates to the activity's resolveRoutePoints and returns its non-null list of points
 * unchanged.
 */
package com.telnevio.smartv3.ui.me.sport_live

import kotlinx.coroutines.CoroutineScope
import com.telnevio.smartwatch.model.CustomLatLng

internal suspend fun CoroutineScope.loadRoutePoints(
    activity: SportLiveMapActivity
): List<CustomLatLng> {
    return activity.resolveRoutePoints()
}
