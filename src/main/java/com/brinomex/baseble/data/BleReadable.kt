package com.brinomex.baseble.data

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A value that decodes itself from the bytes the device sent: set [mBytes], call [decode], and the
 * read methods take the fields in order. Multi-byte values are big-endian unless an order is given.
 */
abstract class BleReadable {
    @Transient
    var mBytes: ByteArray? = null
    @Transient
    private var mPosition = 0

    open fun decode() {
        mPosition = 0
    }

    fun bitsLeft(): Int = ((mBytes?.size ?: 0) - mPosition) * 8

    private fun take(count: Int, order: ByteOrder): ByteBuffer {
        val bytes = mBytes ?: ByteArray(0)
        val buffer = ByteBuffer.wrap(bytes, mPosition, count).order(order)
        mPosition += count
        return buffer
    }

    fun readInt8(): Int = take(1, ByteOrder.BIG_ENDIAN).get().toInt()

    fun readUInt8(): Int = readInt8() and 0xFF

    fun readInt16(order: ByteOrder = ByteOrder.BIG_ENDIAN): Int = take(2, order).short.toInt()

    fun readUInt16(order: ByteOrder = ByteOrder.BIG_ENDIAN): Int = readInt16(order) and 0xFFFF

    fun readInt32(order: ByteOrder = ByteOrder.BIG_ENDIAN): Int = take(4, order).int

    fun readUInt32(order: ByteOrder = ByteOrder.BIG_ENDIAN): Long = readInt32(order).toLong() and 0xFFFFFFFFL

    fun readInt64(order: ByteOrder = ByteOrder.BIG_ENDIAN): Long = take(8, order).long

    fun readFloat(order: ByteOrder = ByteOrder.BIG_ENDIAN): Float = take(4, order).float

    fun readBytes(count: Int): ByteArray {
        val bytes = mBytes ?: ByteArray(0)
        val out = bytes.copyOfRange(mPosition, mPosition + count)
        mPosition += count
        return out
    }

    /** A string written by [BleWritable.writeStringWithLength]: a two-byte length, then UTF-8. */
    fun readStringWithLength(): String = String(readBytes(readUInt16()), Charsets.UTF_8)

    /** A byte array written by [BleWritable.writeBytesWithLength]. */
    fun readBytesWithLength(): ByteArray = readBytes(readUInt16())

    /** An entity written by [BleWritable.writeObject]. */
    fun <T : BleReadable> readObject(clazz: Class<T>): T = fromBytes(clazz, readBytesWithLength())

    /** Entities written by [BleWritable.writeList]: a two-byte count, then each as by [readObject]. */
    fun <T : BleReadable> readList(clazz: Class<T>): MutableList<T> =
        MutableList(readUInt16()) { readObject(clazz) }

    fun readIntList(): MutableList<Int> = MutableList(readUInt16()) { readInt32() }

    companion object {
        /** Makes a [clazz] from [bytes] through its no-argument constructor. */
        @JvmStatic
        fun <T : BleReadable> fromBytes(clazz: Class<T>, bytes: ByteArray?): T =
            clazz.getDeclaredConstructor().newInstance().also {
                it.mBytes = bytes
                if (bytes != null && bytes.isNotEmpty()) it.decode()
            }
    }
}
