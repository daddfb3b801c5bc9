/*
 * Holds one HRV record: a time, a value and an average value, encoded and decoded as three
 * integers in that fixed order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleHrv(
    var mTime: Int = 0,
    var mValue: Int = 0,
    var mAvgValue: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mTime)
        writeInt32(mValue)
        writeInt32(mAvgValue)
    }

    override fun decode() {
        super.decode()
        mTime = readInt32()
        mValue = readInt32()
        mAvgValue = readInt32()
    }
}
