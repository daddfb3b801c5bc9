package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleEarphoneSoundEffectsSettings(
    var mMode: Int = 0,
    var mDynamic: Int = 0,
    var mValue: Int = 0,
    var mFreqs: MutableList<Int> = mutableListOf(),
    var mCount: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mMode)
        writeInt32(mDynamic)
        writeInt32(mValue)
        writeIntList(mFreqs)
        writeInt32(mCount)
    }

    override fun decode() {
        super.decode()
        mMode = readInt32()
        mDynamic = readInt32()
        mValue = readInt32()
        mFreqs = readIntList()
        mCount = readInt32()
    }
}
