/*
 * Holds a type, a total size and a path, written as two 32-bit integers followed by a string.
 * decode reads them back in that order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class MultipleFileTransfer(
    var mType: Int = 0,
    var mTotalSize: Int = 0,
    var mPath: String = "",
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mType)
        writeInt32(mTotalSize)
        writeStringWithLength(mPath)
    }

    override fun decode() {
        super.decode()
        mType = readInt32()
        mTotalSize = readInt32()
        mPath = readStringWithLength()
    }
}
