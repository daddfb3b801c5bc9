package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleGSensorRaw(
    var mX: Int = 0,
    var mY: Int = 0,
    var mZ: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mX)
        writeInt32(mY)
        writeInt32(mZ)
    }

    override fun decode() {
        super.decode()
        mX = readInt32()
        mY = readInt32()
        mZ = readInt32()
    }
}
