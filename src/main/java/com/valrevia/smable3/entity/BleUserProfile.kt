package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleUserProfile(
    /** The unit system the watch shows. */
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
