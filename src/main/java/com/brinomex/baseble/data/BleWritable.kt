/*
 * Builds the byte form of a value by appending to a ByteArrayOutputStream. A subclass overrides
 * encode, calls super.encode to start a fresh stream sized by mLengthToWrite, then calls the write
 * methods in field order. toByteArray runs encode and stores the result in mBytes, so the same
 * object can be read back through BleReadable. Length-prefixed forms write a two-byte count first,
 * matching BleReadable's read methods.
 */
package com.brinomex.baseble.data

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A value that encodes itself for the device: [encode] allocates [mLengthToWrite] bytes (or grows as
 * it writes) and the write methods put the fields in order; [toByteArray] gives the result.
 * Multi-byte values are big-endian unless an order is given.
 */
abstract class BleWritable : BleReadable() {
    @Transient
    private var mOut = java.io.ByteArrayOutputStream()

    open val mLengthToWrite: Int
        get() = 0

    open fun encode() {
        // A new stream each time, so calling toByteArray twice does not double the output;
        // mLengthToWrite is only the starting capacity.
        mOut = java.io.ByteArrayOutputStream(mLengthToWrite)
    }

    fun toByteArray(): ByteArray {
        encode()
        return mOut.toByteArray().also { mBytes = it }
    }

    private fun put(size: Int, order: ByteOrder, block: ByteBuffer.() -> Unit) {
        val buffer = ByteBuffer.allocate(size).order(order)
        buffer.block()
        mOut.write(buffer.array())
    }

    /**
     * Only the low 8 bits are written: 300 goes out as 44.
     */
    fun writeInt8(value: Int) = mOut.write(value and 0xFF)

    fun writeByte(value: Int) = writeInt8(value)

    fun writeByte(value: Byte) = writeInt8(value.toInt())

    fun writeBoolean(value: Boolean) = writeInt8(if (value) 1 else 0)

    fun writeInt16(value: Int, order: ByteOrder = ByteOrder.BIG_ENDIAN) = put(2, order) { putShort(value.toShort()) }

    fun writeInt32(value: Int, order: ByteOrder = ByteOrder.BIG_ENDIAN) = put(4, order) { putInt(value) }

    fun writeUInt32(value: Long, order: ByteOrder = ByteOrder.BIG_ENDIAN) = put(4, order) { putInt(value.toInt()) }

    fun writeInt64(value: Long, order: ByteOrder = ByteOrder.BIG_ENDIAN) = put(8, order) { putLong(value) }

    fun writeFloat(value: Float, order: ByteOrder = ByteOrder.BIG_ENDIAN) = put(4, order) { putFloat(value) }

    fun writeBytes(value: ByteArray) = mOut.write(value)

    fun writeBytesWithLength(value: ByteArray?) {
        // null is written as a zero length with no bytes after it.
        val bytes = value ?: ByteArray(0)
        writeInt16(bytes.size)
        writeBytes(bytes)
    }

    fun writeStringWithLength(value: String?) = writeBytesWithLength(value?.toByteArray(Charsets.UTF_8))

    fun writeObject(value: BleWritable?) = writeBytesWithLength(value?.toByteArray())

    fun writeList(value: List<BleWritable>?) {
        writeInt16(value?.size ?: 0)
        value?.forEach { writeObject(it) }
    }

    fun writeIntList(value: List<Int>?) {
        writeInt16(value?.size ?: 0)
        value?.forEach { writeInt32(it) }
    }
}
