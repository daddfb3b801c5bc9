/*
 * Holds six 32-bit integers: start, end, mode, step, calorie and distance. They are encoded and
 * decoded in that order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleWorkout(
    var mStart: Int = 0,
    var mEnd: Int = 0,
    var mMode: Int = 0,
    var mStep: Int = 0,
    var mCalorie: Int = 0,
    var mDistance: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mStart)
        writeInt32(mEnd)
        writeInt32(mMode)
        writeInt32(mStep)
        writeInt32(mCalorie)
        writeInt32(mDistance)
    }

    /**
     * decode assigns every field from the read values, so no constructor default survives a
     * decode.
     */
    override fun decode() {
        super.decode()
        mStart = readInt32()
        mEnd = readInt32()
        mMode = readInt32()
        mStep = readInt32()
        mCalorie = readInt32()
        mDistance = readInt32()
    }
}
