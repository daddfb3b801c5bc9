/*
 * Holds a single 32-bit total size, written and read as one writeInt32 and readInt32 pair after
 * the super call.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleWatchFaceMaxSize(
    var mTotalSize: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mTotalSize)
    }

    override fun decode() {
        super.decode()
        mTotalSize = readInt32()
    }
}
