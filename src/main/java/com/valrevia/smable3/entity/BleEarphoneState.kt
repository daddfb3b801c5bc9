/*
 * Reports two Ints, left state then right state, and decode reads them back in that same order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleEarphoneState(
    var mLeftState: Int = 0,
    var mRightState: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mLeftState)
        writeInt32(mRightState)
    }

    override fun decode() {
        super.decode()
        mLeftState = readInt32()
        mRightState = readInt32()
    }
}
