/*
 * Adds compare-and-set retry helpers and pass-through views to the java.util.concurrent atomic
 * types. Each helper reads the current value, applies transform and retries when compareAndSet
 * fails because another thread changed the value first. The getAndUpdate variants return the value
 * read before the successful swap, the updateAndGet variants return the value written, and the
 * private update functions return nothing. A failed swap reruns transform, so it can run several
 * times in one call and should have no side effects. The as... functions return their receiver
 * unchanged.
 */
package com.android.mltcode.paycertificationapi

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.atomics.ExperimentalAtomicApi

@ExperimentalAtomicApi
@SinceKotlin("2.2")
public inline fun AtomicLong.getAndUpdateLong(transform: (Long) -> Long): Long {
    var cur: Long
    do {
        cur = get()
    } while (!compareAndSet(cur, transform(cur)))
    // Returns the old value: with 5 stored and transform adding 1, 6 is written and 5 is returned.
    return cur
}

@SinceKotlin("2.1")
@ExperimentalAtomicApi
public inline fun <T> AtomicReference<T>.asAtomicReference(): AtomicReference<T> = this
@ExperimentalAtomicApi
@SinceKotlin("2.2")
public inline fun <T> AtomicReference<T>.updateAndGetReference(transform: (T) -> T): T {
    var cur: T
    var upd: T
    do {
        cur = get()
        upd = transform(cur)
    } while (!compareAndSet(cur, upd))
    // Returns the written value: with 5 stored and transform doubling, 10 is written and returned.
    return upd

}

@SinceKotlin("2.2")
@ExperimentalAtomicApi
public inline fun <T> AtomicReference<T>.getAndUpdateReference(transform: (T) -> T): T {
    var cur: T
    do {
        // AtomicReference.compareAndSet compares by identity, so the swap succeeds only while the
        // same object that get() returned is still held.
        cur = get()
    } while (!compareAndSet(cur, transform(cur)))
    return cur

}

@SinceKotlin("2.1")
@ExperimentalAtomicApi
public inline fun AtomicBoolean.asAtomicBoolean(): AtomicBoolean = this

@SinceKotlin("2.1")
@ExperimentalAtomicApi
public inline fun AtomicLong.asAtomicLong(): AtomicLong = this

// Retries transform on the latest value until the compare-and-set succeeds.
private inline fun AtomicLong.update(transform: (Long) -> Long) {
    while (true) {
        val cur = get()
        val upd = transform(cur)
        if (compareAndSet(cur, upd))
            return
    }
}

/**
 * Same retry loop as the AtomicLong version, for Int values.
 */
private inline fun AtomicInteger.update(transform: (Int) -> Int) {
    while (true) {
        val cur = get()
        val upd = transform(cur)
        if (compareAndSet(cur, upd))
            return
    }
}

/**
 * Like getAndUpdateReference, but discards both the old and the new value.
 */
private inline fun <T> AtomicReference<T>.update(transform: (T) -> T) {
    while (true) {
        val cur = get()
        val upd = transform(cur)
        if (compareAndSet(cur, upd))
            return
    }
}


@SinceKotlin("2.1")
@ExperimentalAtomicApi
public inline fun AtomicInteger.asAtomicInt(): AtomicInteger = this

@SinceKotlin("2.1")
@ExperimentalAtomicApi
public inline fun AtomicLong.asAtomicLongValue(): AtomicLong = this

@SinceKotlin("2.1")
@ExperimentalAtomicApi
public inline fun AtomicInteger.asAtomicIntValue(): AtomicInteger = this

@SinceKotlin("2.2")
@ExperimentalAtomicApi
public inline fun AtomicInteger.getAndUpdateInt(transform: (Int) -> Int): Int {
    var cur: Int
    do {
        cur = get()
    } while (!compareAndSet(cur, transform(cur)))
    return cur
}

@SinceKotlin("2.1")
@ExperimentalAtomicApi
public inline fun AtomicBoolean.asAtomicBooleanValue(): AtomicBoolean = this

@SinceKotlin("2.2")
@ExperimentalAtomicApi
public inline fun AtomicInteger.updateAndGetInt(transform: (Int) -> Int): Int {
    var cur: Int
    var upd: Int
    do {
        cur = get()
        upd = transform(cur)
    } while (!compareAndSet(cur, upd))
    // With 3 stored and transform subtracting 1, 2 is written and returned.
    return upd
}
@SinceKotlin("2.1")
@ExperimentalAtomicApi
public inline fun <T> AtomicReference<T>.asAtomicRef(): AtomicReference<T> = this
@SinceKotlin("2.2")
@ExperimentalAtomicApi
public inline fun AtomicLong.updateAndGetLong(transform: (Long) -> Long): Long {
    var cur: Long
    var upd: Long
    do {
        cur = get()
        upd = transform(cur)
    } while (!compareAndSet(cur, upd))
    return upd
}
