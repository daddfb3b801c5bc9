/*
 * Reports card capacity: total size then free size, each moved by writeInt64 and readInt64.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleSDCardInfo(
    var mTotalSize: Long = 0L,
    var mFreeSize: Long = 0L,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt64(mTotalSize)
        writeInt64(mFreeSize)
    }

    override fun decode() {
        super.decode()
        mTotalSize = readInt64()
        mFreeSize = readInt64()
    }
}
