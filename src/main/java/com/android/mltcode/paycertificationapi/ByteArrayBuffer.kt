/*
 * Growable byte buffer that starts from an existing array, appends single bytes and returns a copy
 * trimmed to the bytes written.
 */
package com.android.mltcode.paycertificationapi

@PublishedApi
internal class ByteArrayBuffer(bufferWithData: ByteArray) : ArrayBuilder<ByteArray>() {

    internal var buffer: ByteArray = bufferWithData
    /**
     * Starts at the end of the supplied data, so appended bytes follow it.
     */
    override var position: Int = bufferWithData.size
        private set

    init {
        // Ensures room for at least 10 bytes even when the initial array is empty.
        ensureCapacity(10)
    }

    fun append(value: Byte) {
        ensureExtraCapacity()
        buffer[position++] = value
    }

    override fun build(): ByteArray {
        return buffer.copyOf(position)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Grows to at least double the current size: size 10 needing 11 becomes 20.
            val newSize = requiredCapacity.coerceAtLeast(buffer.size * 2)
            buffer = buffer.copyOf(newSize)
        }
    }
}
