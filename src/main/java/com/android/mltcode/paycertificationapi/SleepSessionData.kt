/*
 * Holds one sleep session as plain values, with its stages kept as Health Connect
 * SleepSessionRecord.Stage objects.
 */
package com.android.mltcode.paycertificationapi

import androidx.health.connect.client.records.SleepSessionRecord

import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset

/**
 * Stages default to an empty list, and the zone offsets and duration may be null.
 */
data class SleepSessionData(
    val uid: String,
    val title: String?,
    val notes: String?,
    val startTime: Instant,
    val startZoneOffset: ZoneOffset?,
    val endTime: Instant,
    val endZoneOffset: ZoneOffset?,
    val duration: Duration?,
    val stages: List<SleepSessionRecord.Stage> = emptyList()
)
