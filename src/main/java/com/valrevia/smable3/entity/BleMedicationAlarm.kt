/*
 * Holds one medication alarm: switch, repeat, a date and time split into fields, and a tag string.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleMedicationAlarm(
    var mEnabled: Int = 0,
    var mRepeat: Int = 0,
    var mYear: Int = 0,
    var mMonth: Int = 0,
    var mDay: Int = 0,
    var mHour: Int = 0,
    var mMinute: Int = 0,
    var mTag: String = "",
) : BleWritable() {
    /**
     * A body property, so it is outside equals, hashCode and copy; encode still sends it last,
     * after the tag.
     */
    var mId: Int = 0

    override fun encode() {
        super.encode()
        writeInt32(mEnabled)
        writeInt32(mRepeat)
        writeInt32(mYear)
        writeInt32(mMonth)
        writeInt32(mDay)
        writeInt32(mHour)
        writeInt32(mMinute)
        writeStringWithLength(mTag)
        writeInt32(mId)
    }

    override fun decode() {
        super.decode()
        mEnabled = readInt32()
        mRepeat = readInt32()
        mYear = readInt32()
        mMonth = readInt32()
        mDay = readInt32()
        mHour = readInt32()
        mMinute = readInt32()
        // The tag is length-prefixed, so mId can be read only once the whole tag has been
        // consumed.
        mTag = readStringWithLength()
        mId = readInt32()
    }
}
