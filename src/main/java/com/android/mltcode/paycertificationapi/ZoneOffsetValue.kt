/*
 * Wraps a java.time.ZoneOffset as a value type. Equality, hash and text all come from the wrapped
 * offset. A shared UTC instance is kept in the companion.
 */
package com.android.mltcode.paycertificationapi

import java.time.DateTimeException
import java.time.ZoneOffset
import kotlinx.datetime.DateTimeFormatException

/**
 * Wraps a [ZoneOffset].
 */
@vx4(with = we7::class)
public class ZoneOffsetValue
public constructor(public val zoneOffset: ZoneOffset) {

    public val totalSeconds: Int
        get() = zoneOffset.totalSeconds

    override fun equals(other: Any?): Boolean =
        other is ZoneOffsetValue && zoneOffset == other.zoneOffset

    override fun hashCode(): Int =
        zoneOffset.hashCode()

    override fun toString(): String =
        zoneOffset.toString()

    public companion object {
        // This accepts the forms ZoneOffset.of takes, such as "Z" or "+02:00". A
        // DateTimeException, for example from "+25:00", which is beyond the ±18:00 range, is
        // rethrown as DateTimeFormatException.
        public fun parse(offsetString: String): ZoneOffsetValue {
            try {
                return ZoneOffsetValue(ZoneOffset.of(offsetString))
            } catch (e: DateTimeException) {
                throw DateTimeFormatException(e)
            }
        }

        public val UTC: ZoneOffsetValue = ZoneOffsetValue(ZoneOffset.UTC)
    }
}
