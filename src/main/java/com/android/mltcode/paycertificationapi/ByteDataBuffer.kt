/*
 * Growable first-in, first-out byte queue. addLast copies bytes onto the tail, doubling the
 * backing array when needed, and removeFirst copies bytes off the head and shifts the rest down to
 * index 0. size counts the valid bytes, while data returns the whole backing array, so bytes past
 * size are stale.
 */
package com.android.mltcode.paycertificationapi

class ByteDataBuffer(val maxSize: Int = DEFAULT_CAPACITY) : DataBuffer<ByteArray> {
    private var buffer: ByteArray = ByteArray(maxSize)
    var size = 0
        private set
    override val data: ByteArray
        get() = buffer

    fun clear() {
        size = 0
        // Only a buffer that grew past maxSize is reallocated; otherwise the old bytes stay but
        // are ignored because size is 0.
        if (buffer.size > maxSize) {
            buffer = ByteArray(maxSize)
        }
    }

    override fun removeFirst(length: Int): ByteArray {
        // A request for more than is stored returns an empty array and removes nothing.
        if (length == 0 || length > size) {
            AppLogger.instance.warn("$TAG removeFirst -> length can't be 0 nor out of range: length=$length, size=$size")
            return byteArrayOf()
        }
        val result = buffer.copyOfRange(0, length)
        val remaining = size - length
        if (remaining > 0) {
            System.arraycopy(buffer, length, buffer, 0, remaining)
        }
        size = remaining
        return result
    }

    override fun addLast(data: ByteArray) {
        if (data.isEmpty()) {
            return
        }
        ensureCapacity(data.size)
        System.arraycopy(data, 0, buffer, size, data.size)
        size += data.size
    }

    private fun ensureCapacity(additionalSize: Int) {
        if (buffer.size - size >= additionalSize) {
            return
        }
        var newSize = buffer.size
        val minSize = size + additionalSize
        // Doubles until the new bytes fit. For example, with capacity 16384 and size 16000, adding
        // 1000 needs 17000, so capacity becomes 32768.
        while (newSize < minSize) {
            newSize *= 2
        }
        buffer = buffer.copyOf(newSize)
    }

    companion object {
        val TAG = this::class.java.enclosingClass?.simpleName
        const val DEFAULT_CAPACITY = 16 * 1024
    }
}
