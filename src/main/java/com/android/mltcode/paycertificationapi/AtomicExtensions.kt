/*
 * Extensions that change AtomicInteger and AtomicLong values through addAndGet and getAndAdd, so
 * each change is one atomic step. The ...AndGet forms return the new value and the getAnd... forms
 * return the previous value. The add and subtract forms drop the result through an empty let and
 * return Unit.
 */
package com.android.mltcode.paycertificationapi

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.atomics.ExperimentalAtomicApi

/*
 * Increment, decrement, add and subtract helpers for [AtomicInteger] and [AtomicLong] values.
 */
@SinceKotlin("2.1")
@ExperimentalAtomicApi
public fun AtomicInteger.incrementAndGetInt(): Int
    = addAndGet(1)

@SinceKotlin("2.1")
@ExperimentalAtomicApi
public fun AtomicInteger.decrementAndGetInt(): Int
    = addAndGet(-1)

/**
 * Returns the old value, e.g. 5 when the counter goes from 5 to 6.
 */
@SinceKotlin("2.1")
@ExperimentalAtomicApi
public fun AtomicInteger.getAndIncrementInt(): Int
    = getAndAdd(1)

@SinceKotlin("2.1")
@ExperimentalAtomicApi
public fun AtomicInteger.getAndDecrementInt(): Int
    = getAndAdd(-1)

@SinceKotlin("2.1")
@ExperimentalAtomicApi
public fun AtomicInteger.addInt(v: Int): Unit
    = addAndGet(v).let { }


/**
 * For Int.MIN_VALUE, -v wraps to itself, yet adding it gives the same wrapped result as
 * subtracting.
 */
@SinceKotlin("2.1")
@ExperimentalAtomicApi
public fun AtomicInteger.subtractInt(v: Int): Unit
    = addAndGet(-v).let { }

@SinceKotlin("2.1")
@ExperimentalAtomicApi
public fun AtomicLong.incrementAndGetLong(): Long
    = addAndGet(1L)

@SinceKotlin("2.1")
@ExperimentalAtomicApi
public fun AtomicLong.decrementAndGetLong(): Long
    = addAndGet(-1L)

@SinceKotlin("2.1")
@ExperimentalAtomicApi
public fun AtomicLong.getAndIncrementLong(): Long
    = getAndAdd(1L)

@SinceKotlin("2.1")
@ExperimentalAtomicApi
public fun AtomicLong.getAndDecrementLong(): Long
    = getAndAdd(-1L)

@SinceKotlin("2.1")
@ExperimentalAtomicApi
public fun AtomicLong.addLong(v: Long): Unit
    = addAndGet(v).let { }

@SinceKotlin("2.1")
@ExperimentalAtomicApi
public fun AtomicLong.subtractLong(v: Long): Unit
    = addAndGet(-v).let { }
