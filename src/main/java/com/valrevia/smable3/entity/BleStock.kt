/*
 * Holds one stock quote: color type, code string, close, change and change percentage, plus an id.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleStock(
    var mColorType: Int = 0,
    var mCode: String = "",
    var mClose: Float = 0f,
    var mChange: Float = 0f,
    var mChangePercentage: Float = 0f,
) : BleWritable() {
    /**
     * A body property, so it is outside equals, hashCode and copy, yet it is written last, after
     * the three floats.
     */
    var mId: Int = 0

    override fun encode() {
        super.encode()
        writeInt32(mColorType)
        writeStringWithLength(mCode)
        writeFloat(mClose)
        writeFloat(mChange)
        writeFloat(mChangePercentage)
        writeInt32(mId)
    }

    override fun decode() {
        super.decode()
        mColorType = readInt32()
        mCode = readStringWithLength()
        mClose = readFloat()
        mChange = readFloat()
        mChangePercentage = readFloat()
        mId = readInt32()
    }
}
