/*
 * Holds eleven Int settings (an mEnabled Int, a reminder time, two reminder advances, a latest
 * date split into year, month and day, and three day counts), written and read in that order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleGirlCareSettings(
    var mEnabled: Int = 0,
    var mReminderHour: Int = 0,
    var mReminderMinute: Int = 0,
    var mMenstruationReminderAdvance: Int = 0,
    var mOvulationReminderAdvance: Int = 0,
    var mLatestYear: Int = 0,
    var mLatestMonth: Int = 0,
    var mLatestDay: Int = 0,
    var mPeriodDays: Int = 0,
    var mMenstruationDays: Int = 0,
    var mCycleDays: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mEnabled)
        // Example: a reminder at 21:05 goes out as 21 then 5; encode sends the Ints as they stand,
        // with no range check.
        writeInt32(mReminderHour)
        writeInt32(mReminderMinute)
        writeInt32(mMenstruationReminderAdvance)
        writeInt32(mOvulationReminderAdvance)
        // The date travels as three separate Ints, so nothing here checks that year, month and day
        // form a real date.
        writeInt32(mLatestYear)
        writeInt32(mLatestMonth)
        writeInt32(mLatestDay)
        writeInt32(mPeriodDays)
        writeInt32(mMenstruationDays)
        writeInt32(mCycleDays)
    }

    override fun decode() {
        super.decode()
        mEnabled = readInt32()
        mReminderHour = readInt32()
        mReminderMinute = readInt32()
        mMenstruationReminderAdvance = readInt32()
        mOvulationReminderAdvance = readInt32()
        mLatestYear = readInt32()
        mLatestMonth = readInt32()
        mLatestDay = readInt32()
        mPeriodDays = readInt32()
        mMenstruationDays = readInt32()
        mCycleDays = readInt32()
    }
}
