/*
 * Carries one Int motion value, written by encode and read back by decode.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleGSensorMotion(
    var mMotion: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mMotion)
    }

    override fun decode() {
        super.decode()
        mMotion = readInt32()
    }
}
