package com.android.mltcode.paycertificationapi

import java.time.ZoneOffset

/**
 * An offset from UTC, such as +08:00, wrapping a [java.time.ZoneOffset].
 */
public class OffsetValue(public val zoneOffset: ZoneOffset) {

    override fun equals(other: Any?): Boolean = other is OffsetValue && zoneOffset == other.zoneOffset

    override fun hashCode(): Int = zoneOffset.hashCode()

    override fun toString(): String = zoneOffset.toString()
}
