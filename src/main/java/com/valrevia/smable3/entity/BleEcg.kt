package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/** A piece of an ECG measurement the watch recorded: the measurement's start and the heart rate of the piece. */
data class BleEcg(
    var mTime: Int = 0,
    var mValue: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mTime)
        writeInt32(mValue)
    }

    override fun decode() {
        super.decode()
        mTime = readInt32()
        mValue = readInt32()
    }
}
