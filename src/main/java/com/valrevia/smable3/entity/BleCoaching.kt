/*
 * Holds a coaching plan of title, description, repeat count and a list of BleCoachingSegment, plus
 * an mId declared outside the constructor.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleCoaching(
    var mTitle: String = "",
    var mDescription: String = "",
    var mRepeat: Int = 0,
    var mSegments: List<BleCoachingSegment> = listOf(),
) : BleWritable() {
    /**
     * As a body property, mId is written after the segment list and is left out of equals,
     * hashCode and copy.
     */
    var mId: Int = 0

    override fun encode() {
        super.encode()
        writeStringWithLength(mTitle)
        writeStringWithLength(mDescription)
        writeInt32(mRepeat)
        writeList(mSegments)
        writeInt32(mId)
    }

    override fun decode() {
        super.decode()
        mTitle = readStringWithLength()
        mDescription = readStringWithLength()
        mRepeat = readInt32()
        mSegments = readList(BleCoachingSegment::class.java)
        mId = readInt32()
    }
}
