package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/** The earphone's equalizer: its mode, whether it is dynamic, the gain of each band and the bands' frequencies. */
data class BleEarphoneSoundEffectsSettings(
    var mMode: Int = 0,
    var mDynamic: Int = 0,
    var mValue: ByteArray = ByteArray(0),
    var mFreqs: IntArray = IntArray(0),
    var mCount: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mMode)
        writeInt32(mDynamic)
        writeBytesWithLength(mValue)
        writeIntList(mFreqs.toList())
        writeInt32(mCount)
    }

    override fun decode() {
        super.decode()
        mMode = readInt32()
        mDynamic = readInt32()
        mValue = readBytesWithLength()
        mFreqs = readIntList().toIntArray()
        mCount = readInt32()
    }
}
