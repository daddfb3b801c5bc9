/*
 * Holds two flags, mEnabled then mStandbyEnable, followed by one BleTimeRange nested through
 * writeObject; decode reads the flags before the range.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleStandbyWatchFaceSet(
    var mEnabled: Int = 0,
    var mStandbyEnable: Int = 0,
    var mBleTimeRange1: BleTimeRange = BleTimeRange(),
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mEnabled)
        writeInt32(mStandbyEnable)
        writeObject(mBleTimeRange1)
    }

    override fun decode() {
        super.decode()
        mEnabled = readInt32()
        mStandbyEnable = readInt32()
        mBleTimeRange1 = readObject(BleTimeRange::class.java)
    }
}
