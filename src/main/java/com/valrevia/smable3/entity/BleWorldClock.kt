/*
 * Describes one world clock: a local flag, a time-zone offset, a city name and an id, encoded in
 * that order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleWorldClock(
    var isLocal: Int = 0,
    var mTimeZoneOffset: Int = 0,
    var mCityName: String = "",
) : BleWritable() {
    /**
     * mId is declared outside the primary constructor, so the data class's equals, hashCode and
     * copy ignore it. encode and decode still carry it, as the last field.
     */
    var mId: Int = 0

    override fun encode() {
        super.encode()
        writeInt32(isLocal)
        writeInt32(mTimeZoneOffset)
        writeStringWithLength(mCityName)
        writeInt32(mId)
    }

    override fun decode() {
        super.decode()
        isLocal = readInt32()
        mTimeZoneOffset = readInt32()
        mCityName = readStringWithLength()
        mId = readInt32()
    }
}
