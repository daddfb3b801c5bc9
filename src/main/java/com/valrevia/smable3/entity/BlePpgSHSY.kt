/*
 * Carries a single PPG value, written and read back as one Int32.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BlePpgSHSY(
    var mPpg: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mPpg)
    }

    override fun decode() {
        super.decode()
        mPpg = readInt32()
    }
}
