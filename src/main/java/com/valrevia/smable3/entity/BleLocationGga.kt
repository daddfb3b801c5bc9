/*
 * Holds just a coordinate pair as two floats, longitude first then latitude, in both encode and
 * decode.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleLocationGga(
    var mLongitude: Float = 0f,
    var mLatitude: Float = 0f,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeFloat(mLongitude)
        writeFloat(mLatitude)
    }

    override fun decode() {
        super.decode()
        mLongitude = readFloat()
        mLatitude = readFloat()
    }
}
