/*
 * Holds one weight reading with its id, time and optional source app info, exposing the private
 * constructor values through read-only getters.
 */
package com.android.mltcode.paycertificationapi

import androidx.health.connect.client.units.Mass
import java.time.ZonedDateTime

internal data class WeightData(
    private val weight: Mass,
    private val id: String,
    private val time: ZonedDateTime,
    private val sourceAppInfo: HealthConnectAppInfo?
) {
    val idText get() = id
    val timestamp get() = time
    val sourceAppInfoValue get() = sourceAppInfo
    val weightMass get() = weight
}
