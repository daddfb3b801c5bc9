/*
 * Holds one team route's preview, file, size and distance, each null by default; Gson reads
 * routeCreateTime through DateTimeArrayAdapter.
 */
package com.android.mltcode.paycertificationapi

import com.google.gson.annotations.JsonAdapter

data class TeamRouteInfo(
    val routePreview: String? = null,
    val routeFile: String? = null,
    val fileSize: Long? = null,
    val fileDistance: Double? = null,
   @JsonAdapter(DateTimeArrayAdapter::class)
    val routeCreateTime: String? = null
)
