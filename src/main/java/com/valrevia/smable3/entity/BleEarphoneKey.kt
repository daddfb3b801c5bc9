/*
 * Maps a type and eight Int actions, one per click kind on each side, onto the wire: left click,
 * double, triple and long, then the same four for the right.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleEarphoneKey(
    var mType: Int = 0,
    var mLeftClick: Int = 0,
    var mLeftDoubleClick: Int = 0,
    var mLeftTripleClick: Int = 0,
    var mLeftLongClick: Int = 0,
    var mRightClick: Int = 0,
    var mRightDoubleClick: Int = 0,
    var mRightTripleClick: Int = 0,
    var mRightLongClick: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mType)
        writeInt32(mLeftClick)
        writeInt32(mLeftDoubleClick)
        writeInt32(mLeftTripleClick)
        writeInt32(mLeftLongClick)
        // The right-side block mirrors the left one; keeping both blocks in the same order in
        // encode and decode is what stops left and right values from swapping.
        writeInt32(mRightClick)
        writeInt32(mRightDoubleClick)
        writeInt32(mRightTripleClick)
        writeInt32(mRightLongClick)
    }

    override fun decode() {
        super.decode()
        mType = readInt32()
        mLeftClick = readInt32()
        mLeftDoubleClick = readInt32()
        mLeftTripleClick = readInt32()
        mLeftLongClick = readInt32()
        mRightClick = readInt32()
        mRightDoubleClick = readInt32()
        mRightTripleClick = readInt32()
        mRightLongClick = readInt32()
    }
}
