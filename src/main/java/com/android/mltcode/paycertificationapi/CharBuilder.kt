/*
 * Collects chars in a growable array seeded with the given contents; toArray copies only the
 * filled part.
 */
package com.android.mltcode.paycertificationapi

@PublishedApi
internal class CharBuilder(bufferWithData: CharArray) : ArrayBuilder<CharArray>() {
    private var buffer: CharArray = bufferWithData
    override var size: Int = bufferWithData.size
        private set

    init {
        ensureCapacity(10)
    }

    fun append(c: Char) {
        ensureCapacity()
        buffer[size++] = c
    }

    override fun toArray(): CharArray {
        return buffer.copyOf(size)
    }

    override fun ensureCapacity(minCapacity: Int) {
        if (buffer.size < minCapacity) {
            // Grows to at least double: a full 10-char buffer asked for 11 becomes 20.
            buffer = buffer.copyOf(minCapacity.coerceAtLeast(buffer.size * 2))
        }
    }
}
