/*
 * Holds a team-sport sample: distance, pace and bpm as integers, then longitude and latitude as
 * floats, in the same order for encode and decode.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleTeamSportData(
    var mDistance: Int = 0,
    var mPace: Int = 0,
    var mBpm: Int = 0,
    var mLongitude: Float = 0f,
    var mLatitude: Float = 0f,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mDistance)
        writeInt32(mPace)
        writeInt32(mBpm)
        writeFloat(mLongitude)
        writeFloat(mLatitude)
    }

    override fun decode() {
        super.decode()
        mDistance = readInt32()
        mPace = readInt32()
        mBpm = readInt32()
        mLongitude = readFloat()
        mLatitude = readFloat()
    }
}
