package com.android.mltcode.paycertificationapi

import java.time.temporal.ChronoUnit

/**
 * A unit to add to dates and times: time-based units have a fixed length, date-based ones follow
 * the calendar.
 */
public sealed class DateTimeUnit(public val unit: ChronoUnit) {

    public class TimeUnit(unit: ChronoUnit) : DateTimeUnit(unit)

    public class DateBased(unit: ChronoUnit) : DateTimeUnit(unit)

    public companion object {
        public val MINUTE: TimeUnit = TimeUnit(ChronoUnit.MINUTES)
        public val DAY: DateBased = DateBased(ChronoUnit.DAYS)
        public val MONTH: DateBased = DateBased(ChronoUnit.MONTHS)
        public val YEAR: DateBased = DateBased(ChronoUnit.YEARS)

        public fun minute(): TimeUnit = MINUTE
    }
}
