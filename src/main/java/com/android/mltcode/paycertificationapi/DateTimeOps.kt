/*
 * Builds midnight dates, checks leap years, rounds away seconds and shifts dates by whole units.
 * All local arithmetic converts through the fixed time zone to a Timestamp and back.
 */
package com.android.mltcode.paycertificationapi

import com.batoulapps.adhan2.model.Rounding
import kotlin.math.ceil

/**
 * Date/time helpers on [YmdDate] values; conversions to and from [Timestamp] go through
 * [TimeZoneInfo.fixed].
 */
object DateTimeOps {

    /** A date at midnight. */
    fun createDate(year: Int, month: Int, day: Int): YmdDate =
        YmdDate(year, month, day, 0, 0, 0)

    fun fromComponents(components: DateComponents): YmdDate =
        createDate(components.year, components.month, components.dayOfMonth)

    /**
     * Gregorian rule: 2024 and 2000 are leap years, 1900 is not.
     */
    fun isLeapYear(year: Int): Boolean =
        year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)

    /**
     * Drops the seconds of [localDateTime]. [Rounding.NEAREST] and [Rounding.UP] carry them
     * into the minute; [Rounding.NONE] keeps them as they are.
     */
    fun roundSeconds(
        localDateTime: YmdDate,
        rounding: Rounding = Rounding.NEAREST,
    ): YmdDate {
        val minute = localDateTime.minute
        val (roundedMinute, second) = when (rounding) {
            // NEAREST and UP yield a minute offset with zero seconds; UP applies ceil first, so
            // any nonzero second count becomes 1.0 before rounding.
            Rounding.NEAREST -> roundToNearest(localDateTime.second / 60.0f) + minute to 0
            Rounding.UP -> roundToNearest(ceil(localDateTime.second / 60.0f)) + minute to 0
            Rounding.NONE -> minute to localDateTime.second
        }

        val truncated = YmdDate(
            localDateTime.year,
            localDateTime.monthNumber,
            localDateTime.dayOfMonth,
            localDateTime.hour,
            minute,
            second,
        )
        // When rounding moved the minute, the difference is added through plusLocalUnits so that
        // overflow past 59 carries into the hour and the date.
        if (minute != roundedMinute) {
            return plusLocalUnits(truncated, roundedMinute - minute, DateTimeUnit.minute())
        }
        return truncated
    }

    fun plusLocalUnits(localDateTime: YmdDate, value: Int, dateTimeUnit: DateTimeUnit): YmdDate {
        return plusUnits(
            instant = localDateTime.toTimestamp(TimeZoneInfo.fixed()), value = value,
            dateTimeUnit = dateTimeUnit
        )
    }

    /** Adds [value] units to [instant] and returns the result as a [YmdDate]. */
    fun plusUnits(instant: Timestamp, value: Int, dateTimeUnit: DateTimeUnit): YmdDate {
        // The same zone is used in both directions, so the round trip does not shift the
        // wall-clock fields.
        val zone = TimeZoneInfo.fixed()
        return instant.plus(value, dateTimeUnit, zone).toYmdDate(zone)
    }

    fun YmdDate.toFixedTimestamp(): Timestamp = toTimestamp(TimeZoneInfo.fixed())
}
