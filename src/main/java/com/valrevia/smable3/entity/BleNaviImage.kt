package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleNaviImage(
    var mImage: ByteArray = ByteArray(0),
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeBytesWithLength(mImage)
    }

    override fun decode() {
        super.decode()
        mImage = readBytesWithLength()
    }
}
