/*
 * Describes a reminder window as seven Ints (enabled, repeat, start hour and minute, end hour and
 * minute, interval), each written and read in that order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleDrinkWaterSettings(
    var mEnabled: Int = 0,
    var mRepeat: Int = 0,
    var mStartHour: Int = 0,
    var mStartMinute: Int = 0,
    var mEndHour: Int = 0,
    var mEndMinute: Int = 0,
    var mInterval: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mEnabled)
        writeInt32(mRepeat)
        // Example: a window from 8:30 to 20:00 goes out as 8, 30, 20, 0 in these four slots; no
        // range check is made.
        writeInt32(mStartHour)
        writeInt32(mStartMinute)
        writeInt32(mEndHour)
        writeInt32(mEndMinute)
        writeInt32(mInterval)
    }

    override fun decode() {
        super.decode()
        mEnabled = readInt32()
        mRepeat = readInt32()
        mStartHour = readInt32()
        mStartMinute = readInt32()
        mEndHour = readInt32()
        mEndMinute = readInt32()
        mInterval = readInt32()
    }
}
