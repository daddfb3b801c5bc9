package com.android.mltcode.paycertificationapi

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset

/**
 * Unwraps the inner offset, undoing toKotlinFixedOffsetTimeZone, so a round trip gives back the
 * same ZoneOffset.
 */
public fun FixedOffsetZone.toJavaZoneOffset(): java.time.ZoneOffset = offset.zoneOffset
/**
 * Wraps this [Instant] in a [Timestamp].
 */
public fun java.time.Instant.toKotlinInstant(): Timestamp = Timestamp(this)
/**
 * Wraps this [java.time.ZoneOffset] in a [ZoneOffsetValue].
 */
public fun java.time.ZoneOffset.toKotlinZoneOffset(): ZoneOffsetValue = ZoneOffsetValue(this)
/**
 * Returns the [java.time.Instant] held by this [Timestamp].
 */
public fun Timestamp.toJavaInstant(): java.time.Instant = this.value
/**
 * Returns the [java.time.ZoneOffset] held by this [ZoneOffsetValue].
 */
public fun ZoneOffsetValue.toJavaZoneOffset(): java.time.ZoneOffset = this.zoneOffset

/**
 * Creates [DateTimeValue] from this [LocalDateTime].
 */
public fun java.time.LocalDateTime.toKotlinLocalDateTime(): DateTimeValue =
    DateTimeValue(this)

/**
 * Converts this [CalendarPeriod] to [java.time.Period].
 */
public fun CalendarPeriod.toJavaPeriod(): java.time.Period = java.time.Period.of(years, months, days)

/**
 * Converts this [ZoneValue] to [java.time.ZoneId].
 */
public fun ZoneValue.toJavaZoneId(): java.time.ZoneId = this.zoneId

/**
 * Converts this [DateValue] to [java.time.LocalDate].
 */
public fun DateValue.toJavaLocalDate(): java.time.LocalDate = this.value
/**
 * Creates a [CalendarPeriod] from this [java.time.Period] by retaining [java.time.Period.getYears],
 * [java.time.Period.getMonths] and [java.time.Period.getDays] as is.
 */
public fun java.time.Period.toKotlinDateTimePeriod(): CalendarPeriod = CalendarPeriod(years, months, days)
/**
 * Creates [ZoneValue] from this [ZoneId].
 */
public fun java.time.ZoneId.toKotlinZoneId(): ZoneValue = ZoneValue.of(this)
/**
 * Creates [TimeOfDay] from this [LocalTime].
 */
public fun java.time.LocalTime.toKotlinLocalTime(): TimeOfDay =
    TimeOfDay(this)
/**
 * Converts this [TimeOfDay] to [java.time.LocalTime].
 */
public fun TimeOfDay.toJavaLocalTime(): LocalTime = this.value

/**
 * Creates [DateValue] from this [LocalDate].
 */
public fun java.time.LocalDate.toKotlinLocalDate(): DateValue = DateValue(this)
/**
 * Converts this [ZoneOffset] to a [FixedOffsetZone].
 * Deprecated, use [toKotlinFixedOffsetTimeZone] instead.
 */
@Deprecated(
    "Use toKotlinFixedOffsetTimeZone() instead.",
    ReplaceWith("this.toKotlinFixedOffsetTimeZone()")
)
/**
 * Delegates to toKotlinFixedOffsetTimeZone, so old callers get identical results.
 */
public fun java.time.ZoneOffset.toKotlinTimeZoneLegacy(): FixedOffsetZone = this.toKotlinFixedOffsetTimeZone()
/**
 * Converts this [DateTimeValue] to [java.time.LocalDateTime].
 */
public fun DateTimeValue.toJavaLocalDateTime(): java.time.LocalDateTime = this.value

/**
 * Converts this [ZoneOffset] to a [FixedOffsetZone].
 */
public fun java.time.ZoneOffset.toKotlinFixedOffsetTimeZone(): FixedOffsetZone =
    FixedOffsetZone(this.toKotlinZoneOffset())
