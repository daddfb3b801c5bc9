/*
 * Holds a power value and a voltage as two integers, power first, in matching order in encode and
 * decode.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BlePower2(
    var mPower: Int = 0,
    var mVoltage: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mPower)
        writeInt32(mVoltage)
    }

    override fun decode() {
        super.decode()
        mPower = readInt32()
        mVoltage = readInt32()
    }
}
