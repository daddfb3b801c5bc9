package com.android.mltcode.paycertificationapi

import java.time.LocalDateTime
import java.time.Month
import java.time.Period

/**
 * A date (with its time of day), wrapping a [java.time.LocalDateTime]; toString and [parse] use
 * the ISO form, e.g. 2024-02-29T10:15.
 */
public class DateTimeValue(public val value: LocalDateTime) {

    public val year: Int get() = value.year
    public val month: Month get() = value.month
    public val day: Int get() = value.dayOfMonth

    public fun plus(amount: Long, unit: DateTimeUnit): DateTimeValue = DateTimeValue(value.plus(amount, unit.unit))

    public fun minus(amount: Int, unit: DateTimeUnit): DateTimeValue = DateTimeValue(value.minus(amount.toLong(), unit.unit))

    /** Adds the years and months first, then the days. */
    public fun plus(period: DatePeriod): DateTimeValue =
        DateTimeValue(value.plus(Period.of(period.years, period.months, period.days)))

    /** The whole years, months and days from this date to [other]. */
    public fun until(other: DateTimeValue): DatePeriod =
        Period.between(value.toLocalDate(), other.value.toLocalDate()).let { DatePeriod(it.years, it.months, it.days) }

    override fun equals(other: Any?): Boolean = other is DateTimeValue && value == other.value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value.toString()

    public companion object {
        public fun parse(text: String): DateTimeValue = DateTimeValue(LocalDateTime.parse(text))
    }
}

/** A number of years, months and days. */
public data class DatePeriod(val years: Int, val months: Int, val days: Int)
