/*
 * Adapts a Clock to other uses: as a time source whose every mark pairs the clock's current
 * instant with the clock itself, and as a source of today's date in a given time zone, which the
 * deprecated legacy function simply forwards to.
 */
package com.android.mltcode.paycertificationapi

import kotlin.DeprecationLevel
import kotlin.ReplaceWith
import kotlin.time.ComparableTimeMark
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource

/**
 * 返回此时钟的[TimeSource]表现，作为[TimeSource.WithComparableMarks]实例。
 */
@ExperimentalTime
public fun Clock.asTimeSource(): TimeSource.WithComparableMarks = object : TimeSource.WithComparableMarks {

    override fun markNow(): ComparableTimeMark = InstantTimeMark(this@asTimeSource.now(), this@asTimeSource)
}
/**
 * 获取此时钟在给定时区中的当前日期。
 */
public fun Clock.todayIn(timeZone: DateTimeZone): DateTimeValue = toLocalDateTime(this.now(), timeZone).date

@Deprecated("Use Clock.todayIn instead", ReplaceWith("this.todayIn(timeZone)"), DeprecationLevel.WARNING)
internal fun Clock.todayInLegacy(timeZone: DateTimeZone): DateTimeValue = todayIn(timeZone)
