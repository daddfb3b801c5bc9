/*
 * Helpers for showing Health Connect records and checking whether Health Connect can be used. A
 * time range is formatted as two short localized times of day joined by " - ", each end converted
 * with its own offset, or with the device's default zone when that offset is null. Readiness needs
 * both the named package installed and the SDK status reporting available.
 */
package com.android.mltcode.paycertificationapi

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.health.connect.client.HealthConnectClient
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

@RequiresApi(Build.VERSION_CODES.O)
fun formatTimeRange(
    startTime: Instant,
    startZoneOffset: ZoneOffset?,
    endTime: Instant,
    endZoneOffset: ZoneOffset?
): String {
    val formatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
    return formatter.format(startTime.toLocalTime(startZoneOffset)) + " - " + formatter.format(endTime.toLocalTime(endZoneOffset))
}

/** The time of day of this instant at [offset], or in the phone's zone when the record has none. */
fun Instant.toLocalTime(offset: ZoneOffset?): LocalTime = atZone(offset ?: ZoneId.systemDefault()).toLocalTime()

fun isPackageInstalled(context: Context, packageName: String): Boolean {
    // getPackageInfo throws NameNotFoundException for an unknown package, which becomes false;
    // other exceptions still propagate.
    return try { context.packageManager.getPackageInfo(packageName, 0); true } catch (e: PackageManager.NameNotFoundException) { false }
}

fun isHealthConnectAvailable(context: Context): Boolean {
    return HealthConnectClient.getSdkStatus(context) == HealthConnectClient.SDK_AVAILABLE
}

fun isHealthConnectReady(context: Context, packageName: String): Boolean {
    return isPackageInstalled(context, packageName) && isHealthConnectAvailable(context)
}

fun isSupported(): Boolean = true
