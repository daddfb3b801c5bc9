/*
 * Holds high and low limits, each as a switch followed by its value.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleHrWarningSettings(
    var mHighSwitch: Int = 0,
    var mHighValue: Int = 0,
    var mLowSwitch: Int = 0,
    var mLowValue: Int = 0,
) : BleWritable() {
    /**
     * Written as four writeInt32 calls, the high pair before the low pair; decode mirrors this
     * order exactly.
     */
    override fun encode() {
        super.encode()
        writeInt32(mHighSwitch)
        writeInt32(mHighValue)
        writeInt32(mLowSwitch)
        writeInt32(mLowValue)
    }

    override fun decode() {
        super.decode()
        mHighSwitch = readInt32()
        mHighValue = readInt32()
        mLowSwitch = readInt32()
        mLowValue = readInt32()
    }
}
