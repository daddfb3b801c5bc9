/*
 * Wraps only a BleTimeRange, with no enabled Int ahead of it as BleGestureWake2 has; readObject
 * rebuilds the range from its class.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleGestureWake(
    var mBleTimeRange: BleTimeRange = BleTimeRange(),
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeObject(mBleTimeRange)
    }

    override fun decode() {
        super.decode()
        mBleTimeRange = readObject(BleTimeRange::class.java)
    }
}
