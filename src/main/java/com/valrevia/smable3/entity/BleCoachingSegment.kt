/*
 * Holds one coaching segment as five Ints and a name; encode and decode walk the fields in the
 * same order, with the name in second place.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleCoachingSegment(
    var mCompletionCondition: Int = 0,
    var mName: String = "",
    var mActivity: Int = 0,
    var mStage: Int = 0,
    var mCompletionValue: Int = 0,
    var mHrZone: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mCompletionCondition)
        // The name sits between two Ints, so every later field depends on readStringWithLength
        // consuming exactly what this call writes.
        writeStringWithLength(mName)
        writeInt32(mActivity)
        writeInt32(mStage)
        writeInt32(mCompletionValue)
        writeInt32(mHrZone)
    }

    override fun decode() {
        super.decode()
        mCompletionCondition = readInt32()
        mName = readStringWithLength()
        mActivity = readInt32()
        mStage = readInt32()
        mCompletionValue = readInt32()
        mHrZone = readInt32()
    }
}
