/*
 * Accumulates booleans in an array seeded with the given data, with position counting the used
 * slots. Growth at least doubles the array, and toArray copies out only the first size entries.
 */
package com.android.mltcode.paycertificationapi

@PublishedApi
internal class GrowableBooleanBuffer(bufferWithData: BooleanArray) : ArrayBuilder<BooleanArray>() {
    @PublishedApi
    internal var buffer: BooleanArray = bufferWithData

    @PublishedApi
    override var position: Int = bufferWithData.size

    init {
        @Suppress("LeakingThis")
        ensureCapacity(10)
    }

    fun append(value: Boolean) {
        ensureCapacity()
        buffer[position++] = value
    }


    override fun toArray(): BooleanArray = buffer.copyOf(size)

    override fun ensureCapacity(minCapacity: Int) {
        if (buffer.size < minCapacity) {
            // For example, 10 slots needing 11 become 20.
            buffer = buffer.copyOf(maxOf(minCapacity, buffer.size * 2))
        }
    }

    override val size: Int
        get() = position
}
