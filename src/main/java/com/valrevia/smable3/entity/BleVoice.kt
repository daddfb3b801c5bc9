/*
 * Packs three 32-bit ints, a byte array, a 64-bit time and a string in a fixed order, and decode
 * reads them back in that order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleVoice(
    var mType: Int = 0,
    var mFormat: Int = 0,
    var mMode: Int = 0,
    var mData: ByteArray? = null,
    var mTime: Long = 0L,
    var mText: String = "",
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mType)
        writeInt32(mFormat)
        writeInt32(mMode)
        // mData is nullable and is passed to writeBytesWithLength as it is, and decode stores
        // whatever readBytesWithLength returns.
        writeBytesWithLength(mData)
        writeInt64(mTime)
        writeStringWithLength(mText)
    }

    override fun decode() {
        super.decode()
        mType = readInt32()
        mFormat = readInt32()
        mMode = readInt32()
        mData = readBytesWithLength()
        mTime = readInt64()
        mText = readStringWithLength()
    }
}
