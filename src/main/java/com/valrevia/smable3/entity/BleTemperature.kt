/*
 * Holds one temperature record, a time and a value, encoded and decoded as two integers in that
 * order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleTemperature(
    var mTime: Int = 0,
    var mTemperature: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mTime)
        writeInt32(mTemperature)
    }

    override fun decode() {
        super.decode()
        mTime = readInt32()
        mTemperature = readInt32()
    }
}
