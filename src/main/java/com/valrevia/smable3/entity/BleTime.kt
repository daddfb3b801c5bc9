/*
 * Holds a date and time split into fields; the year goes out via writeInt16 and the rest via
 * writeInt8, and all are read back unsigned.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.util.Calendar

/** A date and time as the device keeps it, field by field. */
data class BleTime(
    var mYear: Int = 0,
    var mMonth: Int = 0,
    var mDay: Int = 0,
    var mHour: Int = 0,
    var mMinute: Int = 0,
    var mSecond: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt16(mYear)
        listOf(mMonth, mDay, mHour, mMinute, mSecond).forEach { writeInt8(it) }
    }

    override fun decode() {
        super.decode()
        mYear = readUInt16()
        mMonth = readUInt8()
        mDay = readUInt8()
        mHour = readUInt8()
        mMinute = readUInt8()
        mSecond = readUInt8()
    }

    companion object {
        /** The phone's local time now. */
        @JvmStatic
        fun local(): BleTime = Calendar.getInstance().run {
            // Calendar.MONTH counts from 0, hence the +1: March is 2 there and 3 here; every field
            // comes from the default time zone.
            BleTime(get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH),
                get(Calendar.HOUR_OF_DAY), get(Calendar.MINUTE), get(Calendar.SECOND))
        }
    }
}
