/*
 * Holds total and free sizes via writeInt64, then a list of names preceded by its count.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleMapFileList(
    var mTotalSize: Long = 0L,
    var mFreeSize: Long = 0L,
    var mList: MutableList<String> = mutableListOf(),
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt64(mTotalSize)
        writeInt64(mFreeSize)
        writeInt16(mList.size)
        mList.forEach { writeStringWithLength(it) }
    }

    override fun decode() {
        super.decode()
        mTotalSize = readInt64()
        mFreeSize = readInt64()
        // Reads the count with readUInt16, then that many strings in index order; a count of zero
        // yields an empty list.
        mList = MutableList(readUInt16()) { readStringWithLength() }
    }
}
