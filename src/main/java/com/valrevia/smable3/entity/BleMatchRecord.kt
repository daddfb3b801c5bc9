/*
 * Holds a match record of four integers, start, type, period number and mUndefined, each written
 * and read in that order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleMatchRecord(
    var mStart: Int = 0,
    var mType: Int = 0,
    var mPeriodNumber: Int = 0,
    var mUndefined: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mStart)
        writeInt32(mType)
        writeInt32(mPeriodNumber)
        writeInt32(mUndefined)
    }

    override fun decode() {
        super.decode()
        mStart = readInt32()
        mType = readInt32()
        mPeriodNumber = readInt32()
        mUndefined = readInt32()
    }
}
