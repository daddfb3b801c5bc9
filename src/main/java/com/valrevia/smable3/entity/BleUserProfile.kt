package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/** The user as the watch keeps them: the units (0 metric, 1 imperial). */
data class BleUserProfile(
    var mUnit: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mUnit)
    }

    override fun decode() {
        super.decode()
        mUnit = readInt32()
    }
}
