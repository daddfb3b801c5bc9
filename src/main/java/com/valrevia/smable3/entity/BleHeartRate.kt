/*
 * Holds one heart-rate reading, a time and a bpm value; decode reads them back in the order encode
 * writes them.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleHeartRate(
    var mTime: Int = 0,
    var mBpm: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mTime)
        writeInt32(mBpm)
    }

    override fun decode() {
        super.decode()
        mTime = readInt32()
        mBpm = readInt32()
    }
}
