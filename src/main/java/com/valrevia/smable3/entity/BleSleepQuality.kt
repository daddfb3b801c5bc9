/*
 * Holds light, deep and total sleep values as three integers in that order; mTotal is stored as
 * sent, not computed from the other two.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleSleepQuality(
    var mLight: Int = 0,
    var mDeep: Int = 0,
    var mTotal: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mLight)
        writeInt32(mDeep)
        writeInt32(mTotal)
    }

    override fun decode() {
        super.decode()
        mLight = readInt32()
        mDeep = readInt32()
        mTotal = readInt32()
    }
}
