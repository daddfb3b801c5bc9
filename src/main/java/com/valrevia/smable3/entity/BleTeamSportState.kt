/*
 * Holds a sport mode and a state, two integers written and read back in that order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleTeamSportState(
    var mSportMode: Int = 0,
    var mState: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mSportMode)
        writeInt32(mState)
    }

    override fun decode() {
        super.decode()
        mSportMode = readInt32()
        mState = readInt32()
    }
}
