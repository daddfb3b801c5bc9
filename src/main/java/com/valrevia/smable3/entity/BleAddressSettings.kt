/*
 * Carries one address as a byte array, written with writeBytesWithLength so decode can recover its
 * size.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleAddressSettings(
    var mAddress: ByteArray = ByteArray(0),
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeBytesWithLength(mAddress)
    }

    override fun decode() {
        super.decode()
        mAddress = readBytesWithLength()
    }
}
