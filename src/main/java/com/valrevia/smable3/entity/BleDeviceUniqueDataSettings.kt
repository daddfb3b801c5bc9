/*
 * Sends an Int type followed by a byte block; nothing in this class looks inside the bytes.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleDeviceUniqueDataSettings(
    var mType: Int = 0,
    var mData: ByteArray = ByteArray(0),
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mType)
        writeBytesWithLength(mData)
    }

    override fun decode() {
        super.decode()
        mType = readInt32()
        mData = readBytesWithLength()
    }
}
