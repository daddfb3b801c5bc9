package com.android.mltcode.paycertificationapi

/**
 * A growable primitive array: appends go at [position], the storage grows as needed, and [build]
 * copies out the filled part.
 */
@PublishedApi
internal abstract class ArrayBuilder<Array> {
    internal abstract val position: Int

    internal abstract fun ensureCapacity(requiredCapacity: Int = position + 1)

    internal fun ensureExtraCapacity(count: Int = 1) = ensureCapacity(position + count)

    internal abstract fun build(): Array
}
