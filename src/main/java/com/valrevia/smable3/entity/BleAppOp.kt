/*
 * Pairs an app's package string with an Int32 status, encoded and decoded in that order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleAppOp(
    var mPackage: String = "",
    var mStatus: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeStringWithLength(mPackage)
        writeInt32(mStatus)
    }

    override fun decode() {
        super.decode()
        mPackage = readStringWithLength()
        mStatus = readInt32()
    }
}
