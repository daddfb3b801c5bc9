package com.android.mltcode.paycertificationapi

import java.time.LocalTime

/**
 * A time of day, wrapping a [java.time.LocalTime]; toString and [parse] use the ISO form, e.g. 08:30.
 */
public class TimeOfDay(public val value: LocalTime) {

    public val hour: Int get() = value.hour
    public val minute: Int get() = value.minute
    public val second: Int get() = value.second
    public val nanosecond: Int get() = value.nano

    override fun equals(other: Any?): Boolean = other is TimeOfDay && value == other.value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value.toString()

    public companion object {
        public fun parse(text: String): TimeOfDay = TimeOfDay(LocalTime.parse(text))
    }
}
