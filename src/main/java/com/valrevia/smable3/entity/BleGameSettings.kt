/*
 * Holds an mEnabled Int and two time windows, each as start hour, start minute, end hour and end
 * minute; the second window's fields carry a 2 suffix.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleGameSettings(
    var mEnabled: Int = 0,
    var mStartHour: Int = 0,
    var mStartMinute: Int = 0,
    var mEndHour: Int = 0,
    var mEndMinute: Int = 0,
    var mStartHour2: Int = 0,
    var mStartMinute2: Int = 0,
    var mEndHour2: Int = 0,
    var mEndMinute2: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mEnabled)
        writeInt32(mStartHour)
        writeInt32(mStartMinute)
        writeInt32(mEndHour)
        writeInt32(mEndMinute)
        // The second window follows the first directly; for example, windows 9:00 to 11:00 and
        // 14:30 to 16:00 go out as 9, 0, 11, 0, 14, 30, 16, 0.
        writeInt32(mStartHour2)
        writeInt32(mStartMinute2)
        writeInt32(mEndHour2)
        writeInt32(mEndMinute2)
    }

    override fun decode() {
        super.decode()
        mEnabled = readInt32()
        mStartHour = readInt32()
        mStartMinute = readInt32()
        mEndHour = readInt32()
        mEndMinute = readInt32()
        mStartHour2 = readInt32()
        mStartMinute2 = readInt32()
        mEndHour2 = readInt32()
        mEndMinute2 = readInt32()
    }
}
