/*
 * Carries five per-zone integers, from warm-up to limit, written with one writeInt32 each in
 * declared order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleHeartRateZones(
    var mWarmUpTime: Int = 0,
    var mFatBurning: Int = 0,
    var mAerobicTime: Int = 0,
    var mAnaerobicTime: Int = 0,
    var mLimitTime: Int = 0,
) : BleWritable() {
    /**
     * This order is the wire layout: decode must read the same five fields in the same sequence,
     * or each value after a swap lands in the wrong zone.
     */
    override fun encode() {
        super.encode()
        writeInt32(mWarmUpTime)
        writeInt32(mFatBurning)
        writeInt32(mAerobicTime)
        writeInt32(mAnaerobicTime)
        writeInt32(mLimitTime)
    }

    override fun decode() {
        super.decode()
        mWarmUpTime = readInt32()
        mFatBurning = readInt32()
        mAerobicTime = readInt32()
        mAnaerobicTime = readInt32()
        mLimitTime = readInt32()
    }
}
