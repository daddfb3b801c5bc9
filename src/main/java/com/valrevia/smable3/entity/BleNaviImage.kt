package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/** A navigation guide image: the whole of its stream, whose packets carry the total length (an image may pass 64 KB). */
data class BleNaviImage(
    var mImage: ByteArray = ByteArray(0),
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeBytes(mImage)
    }

    override fun decode() {
        super.decode()
        mImage = readBytes(bitsLeft() / 8)
    }
}
