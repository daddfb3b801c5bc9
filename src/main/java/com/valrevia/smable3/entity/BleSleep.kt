/*
 * Holds one sleep record: time, mode and two integers named soft and strong, each written and read
 * as Int32 in that order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleSleep(
    var mTime: Int = 0,
    var mMode: Int = 0,
    var mSoft: Int = 0,
    var mStrong: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mTime)
        writeInt32(mMode)
        writeInt32(mSoft)
        writeInt32(mStrong)
    }

    override fun decode() {
        super.decode()
        mTime = readInt32()
        mMode = readInt32()
        mSoft = readInt32()
        mStrong = readInt32()
    }
}
