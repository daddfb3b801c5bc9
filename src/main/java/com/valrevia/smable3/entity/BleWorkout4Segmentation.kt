/*
 * Holds six 32-bit scalar fields followed by three int lists: values, durations and distances.
 * encode writes the scalars and then the lists, and decode reads them in the same order and
 * replaces each list reference with the newly read list.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleWorkout4Segmentation(
    var mMode: Int = 0,
    var mStart: Int = 0,
    var mEnd: Int = 0,
    var mLength: Int = 0,
    var mSize: Int = 0,
    var mReserve: Int = 0,
    var mValueList: MutableList<Int> = mutableListOf(),
    var mDurationList: MutableList<Int> = mutableListOf(),
    var mDistanceList: MutableList<Int> = mutableListOf(),
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mMode)
        writeInt32(mStart)
        writeInt32(mEnd)
        writeInt32(mLength)
        writeInt32(mSize)
        writeInt32(mReserve)
        // The three lists come after all six scalars. No field here is computed from the lists'
        // sizes.
        writeIntList(mValueList)
        writeIntList(mDurationList)
        writeIntList(mDistanceList)
    }

    override fun decode() {
        super.decode()
        mMode = readInt32()
        mStart = readInt32()
        mEnd = readInt32()
        mLength = readInt32()
        mSize = readInt32()
        mReserve = readInt32()
        mValueList = readIntList()
        mDurationList = readIntList()
        mDistanceList = readIntList()
    }
}
