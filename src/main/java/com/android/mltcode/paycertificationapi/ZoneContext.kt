package com.android.mltcode.paycertificationapi

import java.time.ZoneId
import java.time.ZoneOffset

/**
 * A time zone, wrapping a [java.time.ZoneId].
 */
public class ZoneContext(public val zoneId: ZoneId) {

    override fun equals(other: Any?): Boolean = other is ZoneContext && zoneId == other.zoneId

    override fun hashCode(): Int = zoneId.hashCode()

    override fun toString(): String = zoneId.toString()
}

/** The names the date helpers give a time zone. */
public typealias ZoneValue = ZoneContext

public typealias DateTimeZone = ZoneContext

/** The wall-clock date and time of [instant] in [zone]. */
public fun toLocalDateTime(instant: Timestamp, zone: ZoneValue): DateTimeAtTime = instant.toYmdDate(zone)

/** Where the date helpers convert: [fixed] is UTC, [defaultContext] is this device's zone. */
public object TimeZoneInfo {
    public fun fixed(): ZoneValue = ZoneValue(ZoneOffset.UTC)

    public fun defaultContext(): ZoneValue = ZoneValue(ZoneId.systemDefault())
}
