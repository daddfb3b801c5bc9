/*
 * Holds one pressure record, a time and a value, encoded and decoded as two integers in that
 * order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BlePressure(
    var mTime: Int = 0,
    var mValue: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mTime)
        writeInt32(mValue)
    }

    override fun decode() {
        super.decode()
        mTime = readInt32()
        mValue = readInt32()
    }
}
