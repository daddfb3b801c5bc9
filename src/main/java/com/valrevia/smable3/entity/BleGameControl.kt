/*
 * Sends a state followed by X, Y and Z Ints; only mState is a constructor property.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleGameControl(
    var mState: Int = 0,
) : BleWritable() {
    /**
     * Body properties, so equals, hashCode, copy and toString leave out mX, mY and mZ.
     */
    var mX: Int = 0
    var mY: Int = 0
    var mZ: Int = 0

    override fun encode() {
        super.encode()
        writeInt32(mState)
        writeInt32(mX)
        writeInt32(mY)
        writeInt32(mZ)
    }

    override fun decode() {
        super.decode()
        mState = readInt32()
        mX = readInt32()
        mY = readInt32()
        mZ = readInt32()
    }
}
