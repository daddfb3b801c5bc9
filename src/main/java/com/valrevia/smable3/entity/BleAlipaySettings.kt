/*
 * Holds a status, a version number and a MAC byte array, encoded in that order with the MAC
 * length-prefixed.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleAlipaySettings(
    var mStatus: Int = 0,
    var mAlipayVersion: Int = 0,
    var mMac: ByteArray = ByteArray(0),
) : BleWritable() {
    /** 0 while the watch's Alipay is not activated. */
    fun isActivate(): Int = mStatus

    /**
     * isActivate returns mStatus unchanged, so whatever decode reads into mStatus is what callers
     * see.
     */
    override fun encode() {
        super.encode()
        writeInt32(mStatus)
        writeInt32(mAlipayVersion)
        writeBytesWithLength(mMac)
    }

    override fun decode() {
        super.decode()
        mStatus = readInt32()
        mAlipayVersion = readInt32()
        mMac = readBytesWithLength()
    }
}
