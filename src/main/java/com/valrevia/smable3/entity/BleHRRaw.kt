package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/** One raw sample of the watch's heart-rate sensor. */
data class BleHRRaw(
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
