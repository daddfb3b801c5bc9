/*
 * Carries a measurement: type and state, a length-prefixed packet, then a time of day split into
 * hour, minute, second and millisecond.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleMeasurement(
    var mType: Int = 0,
    var mState: Int = 0,
) : BleWritable() {
    /**
     * Declared in the body, so these fields are outside the data class's equals, hashCode,
     * toString and copy, though encode and decode still carry them.
     */
    var mPacket: ByteArray = ByteArray(0)
    var mHour: Int = 0
    var mMinute: Int = 0
    var mSecond: Int = 0
    var mMillisecond: Int = 0

    override fun encode() {
        super.encode()
        writeInt32(mType)
        writeInt32(mState)
        writeBytesWithLength(mPacket)
        writeInt32(mHour)
        writeInt32(mMinute)
        writeInt32(mSecond)
        writeInt32(mMillisecond)
    }

    override fun decode() {
        super.decode()
        mType = readInt32()
        mState = readInt32()
        mPacket = readBytesWithLength()
        mHour = readInt32()
        mMinute = readInt32()
        mSecond = readInt32()
        mMillisecond = readInt32()
    }
}
