package com.android.mltcode.paycertificationapi

import java.time.LocalDateTime
import java.time.Month
import kotlinx.datetime.toJavaLocalTime

/**
 * A wall-clock date and time, without a zone, wrapping a [java.time.LocalDateTime].
 */
public class DateTimeAtTime(public val value: LocalDateTime) {

    public constructor(year: Int, monthNumber: Int, dayOfMonth: Int, hour: Int, minute: Int, second: Int = 0, nanosecond: Int = 0) :
        this(LocalDateTime.of(year, monthNumber, dayOfMonth, hour, minute, second, nanosecond))

    public constructor(year: Int, month: Month, dayOfMonth: Int, hour: Int, minute: Int, second: Int = 0, nanosecond: Int = 0) :
        this(LocalDateTime.of(year, month, dayOfMonth, hour, minute, second, nanosecond))

    /** The date of [date] at [time]. */
    public constructor(date: DateTimeValue, time: TimeOfDay) : this(date.value.toLocalDate().atTime(time.toJavaLocalTime()))

    public val year: Int get() = value.year
    public val monthNumber: Int get() = value.monthValue
    public val dayOfMonth: Int get() = value.dayOfMonth
    public val hour: Int get() = value.hour
    public val minute: Int get() = value.minute
    public val second: Int get() = value.second

    /** This date at the start of its day. */
    public val date: DateTimeValue get() = DateTimeValue(value.toLocalDate().atStartOfDay())

    /** The instant at which clocks in [zone] show this date and time. */
    public fun toTimestamp(zone: ZoneValue): Timestamp = Timestamp(value.atZone(zone.zoneId).toInstant())

    override fun equals(other: Any?): Boolean = other is DateTimeAtTime && value == other.value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value.toString()
}

/** The calendar date and wall-clock time the prayer-time helpers work on. */
public typealias YmdDate = DateTimeAtTime
