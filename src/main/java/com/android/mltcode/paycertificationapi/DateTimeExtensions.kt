package com.android.mltcode.paycertificationapi

@Deprecated(
    "Use the minus overload with an explicit number of units",
    ReplaceWith("this.minus(1, unit)")
)
/**
 * Same result as minus(1, unit); kept only as a deprecated alias.
 */
public fun DateTimeValue.minusOneUnit(unit: DateTimeUnit.TimeUnit): DateTimeValue =
    this.plus(-1, unit)

/** Creates a [DateTimeAtTime] with this date and the specified time. */
public fun DateTimeValue.atTime(hour: Int, minute: Int, second: Int = 0, nanosecond: Int = 0): DateTimeAtTime =
    DateTimeAtTime(year, month, day, hour, minute, second, nanosecond)


/**
 * Parses a [DateTimeValue] from this string.
 */
public fun String.parseDateTime(): DateTimeValue =
    DateTimeValue.parse(this)

/**
 * Subtracts [units] of the given [unit] from a date of type [DateTimeValue].
 *
 * @see DateTimeValue.plus
 * @see DateTimeUnit
 */
public fun DateTimeValue.minus(units: Long, unit: DateTimeUnit.TimeUnit): DateTimeValue =
    this.plus(-units, unit)

/**
 * Subtracts [other] from this date, producing the difference
 * as a period between those dates.
 */
operator fun DateTimeValue.minus(other : DateTimeValue): DatePeriod = other.until(this)

/**
 * Subtracts the given [period] (see [DatePeriod]) from a date of type [DateTimeValue].
 *
 * @see DatePeriod
 */
public operator fun DateTimeValue.minus(period: DatePeriod): DateTimeValue {
    // Negating Int.MIN_VALUE overflows back to itself, so such periods are subtracted one unit at
    // a time instead of being negated.
    if (period.days == Int.MIN_VALUE || period.months == Int.MIN_VALUE)
        return minus(period.years, DateTimeUnit.YEAR)
            .minus(period.months, DateTimeUnit.MONTH)
            .minus(period.days, DateTimeUnit.DAY)
    // Otherwise the period is negated, e.g. subtracting 1 year 2 months adds -1 year -2 months.
    return plus(DatePeriod(-period.years, -period.months, -period.days))
}
/** Returns a [DateTimeAtTime] formed from this date at the specified [time]. */
public fun DateTimeValue.atTimeOfDay(time: TimeOfDay): DateTimeAtTime =
    DateTimeAtTime(this, time)
