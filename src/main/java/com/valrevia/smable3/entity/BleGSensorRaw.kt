/*
 * Holds three Short axis readings, widened to Int for writeInt16 and narrowed back with toShort in
 * decode.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleGSensorRaw(
    var mX: Short = 0,
    var mY: Short = 0,
    var mZ: Short = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt16(mX.toInt())
        writeInt16(mY.toInt())
        writeInt16(mZ.toInt())
    }

    override fun decode() {
        super.decode()
        // toShort keeps the low 16 bits, so -5 comes back as -5 whether readInt16 returns -5 or
        // 65531.
        mX = readInt16().toShort()
        mY = readInt16().toShort()
        mZ = readInt16().toShort()
    }
}
