/*
 * Re-declares the standard floating-point and Comparable range operators and the containment
 * helpers in this package, each delegating to its standard-library counterpart. The file-level
 * suppression lets the code use the library-internal InlineOnly annotation. The imports are
 * aliased so each body calls the library version rather than the same-named function declared
 * here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.android.mltcode.paycertificationapi

import kotlin.ExperimentalStdlibApi
import kotlin.SinceKotlin
import kotlin.WasExperimental
import kotlin.internal.InlineOnly
import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.ClosedRange
import kotlin.ranges.OpenEndRange
import kotlin.ranges.rangeTo as stdlibRangeTo
import kotlin.ranges.rangeUntil as stdlibRangeUntil

@SinceKotlin(version = "1.1")
public operator fun Float.rangeTo(that: Float): ClosedFloatingPointRange<Float> = this.stdlibRangeTo(that)

@SinceKotlin(version = "1.1")
public operator fun Double.rangeTo(that: Double): ClosedFloatingPointRange<Double> = this.stdlibRangeTo(that)

@SinceKotlin(version = "1.9")
@WasExperimental(ExperimentalStdlibApi::class)
public operator fun Float.rangeUntil(that: Float): OpenEndRange<Float> = this.stdlibRangeUntil(that)

@SinceKotlin(version = "1.9")
@WasExperimental(ExperimentalStdlibApi::class)
public operator fun Double.rangeUntil(that: Double): OpenEndRange<Double> = this.stdlibRangeUntil(that)

/**
 * When condition is false, this throws IllegalArgumentException with the step in the message; the
 * caller supplies the positivity test.
 */
public fun checkStep(condition: Boolean, step: Number) {
    require(condition) { "Step must be positive, was: $step." }
}

@SinceKotlin(version = "1.9")
@WasExperimental(ExperimentalStdlibApi::class)
public operator fun <T : Comparable<T>> T.rangeUntil(that: T): OpenEndRange<T> =
    this.stdlibRangeUntil(that)

public operator fun <T : Comparable<T>> T.rangeTo(that: T): ClosedRange<T> = this.stdlibRangeTo(that)

@InlineOnly
@SinceKotlin(version = "1.3")
public inline fun <T : Comparable<T>, R> containsInClosedRange(range: R, value: T?): Boolean
        where R : ClosedRange<T>, R : Iterable<T> {
    // A null value is never contained, so nullable values can be tested without a separate check.
    return value != null && range.contains(value)
}

@InlineOnly
@SinceKotlin(version = "1.9")
@WasExperimental(ExperimentalStdlibApi::class)
public inline fun <T : Comparable<T>, R> containsInOpenRange(range: R, value: T?): Boolean
        where R : OpenEndRange<T>, R : Iterable<T> {
    // The same null rule applies here as in the closed version, and OpenEndRange excludes the end
    // bound.
    return value != null && range.contains(value)
}
