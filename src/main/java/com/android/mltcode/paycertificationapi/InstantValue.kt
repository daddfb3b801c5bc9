package com.android.mltcode.paycertificationapi

import java.time.Instant

/**
 * A point on the time line, wrapping a [java.time.Instant].
 */
public class InstantValue(public val value: Instant) {

    /** Adds [amount] [unit]s; date-based units count on the calendar of [zone]. */
    public fun plus(amount: Int, unit: DateTimeUnit, zone: ZoneValue): Timestamp =
        Timestamp(value.atZone(zone.zoneId).plus(amount.toLong(), unit.unit).toInstant())

    /** The wall-clock date and time of this instant in [zone]. */
    public fun toYmdDate(zone: ZoneValue): YmdDate = DateTimeAtTime(value.atZone(zone.zoneId).toLocalDateTime())

    override fun equals(other: Any?): Boolean = other is InstantValue && value == other.value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value.toString()
}

/** The name the date helpers give an instant. */
public typealias Timestamp = InstantValue
