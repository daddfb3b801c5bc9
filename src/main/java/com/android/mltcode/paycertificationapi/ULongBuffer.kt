/*
 * Growable ULong buffer: add appends after ensureExtraCapacity, and toArray or snapshot copy out
 * only the first size elements.
 */
package com.android.mltcode.paycertificationapi

import kotlin.math.max
import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
@ExperimentalUnsignedTypes
@PublishedApi
internal class ULongBuffer(bufferWithData: ULongArray) : ArrayBuilder() {
    public var data: ULongArray = bufferWithData
        private set
    public override var size: Int = bufferWithData.size
        private set

    init {
        // Allocates room for at least 10 elements without changing size.
        ensureCapacity(10)
    }

    public override fun snapshot(): Any = toArray()

    public fun add(element: ULong) {
        ensureExtraCapacity()
        data[size++] = element
    }

    public fun toArray(): ULongArray = data.copyOf(size)

    public override fun ensureCapacity(currentSize: Int) {
        if (data.size < currentSize) {
            // Grows at least twofold; e.g. a 10-slot array that needs 11 becomes 20 slots.
            val newSize = max(currentSize, data.size * 2)
            data = data.copyOf(newSize)
        }
    }
}
