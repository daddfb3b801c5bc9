/*
 * Holds one blood pressure reading of time, systolic and diastolic values as three Int32 fields,
 * decoded in the order they are encoded.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleBloodPressure(
    var mTime: Int = 0,
    var mSystolic: Int = 0,
    var mDiastolic: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mTime)
        writeInt32(mSystolic)
        writeInt32(mDiastolic)
    }

    override fun decode() {
        super.decode()
        mTime = readInt32()
        mSystolic = readInt32()
        mDiastolic = readInt32()
    }
}
