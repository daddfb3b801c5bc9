/*
 * Holds four integers: enabled flag, mReserved, method and start time; mReserved fills its own
 * slot, so it must stay between the flag and method to keep the layout.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleQiblaSettings(
    var mEnabled: Int = 0,
    var mReserved: Int = 0,
    var mMethod: Int = 0,
    var mStartTime: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mEnabled)
        writeInt32(mReserved)
        writeInt32(mMethod)
        writeInt32(mStartTime)
    }

    override fun decode() {
        super.decode()
        mEnabled = readInt32()
        mReserved = readInt32()
        mMethod = readInt32()
        mStartTime = readInt32()
    }
}
