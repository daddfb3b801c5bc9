/*
 * Carries a position: longitude and latitude written as floats, then altitude as Int32, and decode
 * reads them back in that same order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleAgpsPrerequisite(
    var mLongitude: Float = 0f,
    var mLatitude: Float = 0f,
    var mAltitude: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeFloat(mLongitude)
        writeFloat(mLatitude)
        writeInt32(mAltitude)
    }

    override fun decode() {
        super.decode()
        mLongitude = readFloat()
        mLatitude = readFloat()
        mAltitude = readInt32()
    }
}
