/*
 * Collects UInt values into a growable UIntArray and returns a trimmed copy from build; the
 * starting array counts as already filled, since position begins at its size.
 */
package com.android.mltcode.paycertificationapi

import kotlin.ExperimentalUnsignedTypes
import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
@ExperimentalUnsignedTypes
@PublishedApi
internal class UIntArrayBuilder(bufferWithData: UIntArray) : ArrayBuilder<Any>() {
    private var buffer: UIntArray = bufferWithData
    override var position: Int = bufferWithData.size
        private set

    init {
        ensureCapacity(10)
    }

    fun appendElement(value: UInt) {
        ensureCapacity()
        buffer[position++] = value
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Grows to the larger of the request and double the size: a 10-slot buffer asked for
            // 11 becomes 20.
            buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
        }
    }

    fun copyOfStorage(): UIntArray = buffer.copyOf(position)

    override fun build(): Any {
        return copyOfStorage()
    }
}
