/*
 * Reports two status integers, font package then UI package, in the same order for both encode and
 * decode.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BlePackageStatus(
    var mFontPackageStatus: Int = 0,
    var mUIPackageStatus: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mFontPackageStatus)
        writeInt32(mUIPackageStatus)
    }

    override fun decode() {
        super.decode()
        mFontPackageStatus = readInt32()
        mUIPackageStatus = readInt32()
    }
}
