/*
 * Carries one sport type as a single integer, written and read with the Int32 calls.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleLaunchDeviceSport(
    var sportType: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(sportType)
    }

    override fun decode() {
        super.decode()
        sportType = readInt32()
    }
}
