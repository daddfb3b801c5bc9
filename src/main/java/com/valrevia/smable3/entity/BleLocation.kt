/*
 * Holds one location sample: time, activity mode and altitude as integers, then longitude and
 * latitude as floats.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleLocation(
    var mTime: Int = 0,
    var mActivityMode: Int = 0,
    var mAltitude: Int = 0,
    var mLongitude: Float = 0f,
    var mLatitude: Float = 0f,
) : BleWritable() {
    /**
     * Longitude precedes latitude on the wire; decode keeps that order, so swapping either side
     * alone would transpose the coordinates.
     */
    override fun encode() {
        super.encode()
        writeInt32(mTime)
        writeInt32(mActivityMode)
        writeInt32(mAltitude)
        writeFloat(mLongitude)
        writeFloat(mLatitude)
    }

    override fun decode() {
        super.decode()
        mTime = readInt32()
        mActivityMode = readInt32()
        mAltitude = readInt32()
        mLongitude = readFloat()
        mLatitude = readFloat()
    }
}
