/*
 * Pairs a BleTimeRange with an interval; encode nests the range through writeObject first, and
 * decode reads it back before the interval.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleHrMonitoringSettings(
    var mBleTimeRange: BleTimeRange = BleTimeRange(),
    var mInterval: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeObject(mBleTimeRange)
        writeInt32(mInterval)
    }

    override fun decode() {
        super.decode()
        mBleTimeRange = readObject(BleTimeRange::class.java)
        mInterval = readInt32()
    }
}
