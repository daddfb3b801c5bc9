/*
 * Time marks anchored to an instant taken from a clock. elapsedNow measures from that instant to
 * the clock's current now(). plus moves the instant by a Kotlin duration converted to java.time,
 * and minus measures between two marks of the same clock.
 */
package com.android.mltcode.paycertificationapi

import kotlin.time.ComparableTimeMark
import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import kotlin.time.toJavaDuration
import kotlin.time.toKotlinDuration

/**
 * A time mark at [instant] of [clock]: it ages as the clock's now() moves on, and compares only
 * with marks of the same clock.
 */
@ExperimentalTime
internal class InstantTimeMark(private val instant: Timestamp, private val clock: Clock) : ComparableTimeMark {

    override fun elapsedNow(): Duration = java.time.Duration.between(instant.value, clock.now().value).toKotlinDuration()

    override fun plus(duration: Duration): ComparableTimeMark =
        InstantTimeMark(Timestamp(instant.value.plus(duration.toJavaDuration())), clock)

    override fun minus(other: ComparableTimeMark): Duration {
        // Marks of another clock or another mark type make require throw IllegalArgumentException.
        require(other is InstantTimeMark && other.clock == clock) {
            "Subtracting or comparing time marks from different time sources is not possible: $this and $other"
        }
        return java.time.Duration.between(other.instant.value, instant.value).toKotlinDuration()
    }

    override fun equals(other: Any?): Boolean = other is InstantTimeMark && instant == other.instant && clock == other.clock

    /**
     * Hashing the instant alone agrees with equals, since equal marks share an instant.
     */
    override fun hashCode(): Int = instant.hashCode()

    override fun toString(): String = "InstantTimeMark($instant, $clock)"
}
