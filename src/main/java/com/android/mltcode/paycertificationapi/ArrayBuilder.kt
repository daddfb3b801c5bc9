package com.android.mltcode.paycertificationapi

/**
 * A growable primitive array: appends go at [position], the storage grows as needed, and [build]
 * copies out the filled part. [size] is another name for [position] and [toArray] for [build]:
 * a builder overrides one of each pair.
 */
@PublishedApi
internal abstract class ArrayBuilder<Array> {
    internal open val position: Int get() = size

    internal open val size: Int get() = position

    internal abstract fun ensureCapacity(requiredCapacity: Int = position + 1)

    internal fun ensureExtraCapacity(count: Int = 1) = ensureCapacity(position + count)

    internal open fun build(): Array = toArray()

    internal open fun toArray(): Array = build()
}
