/*
 * Carries a device state, a heart rate and a list of ECG samples, with the variable-length list
 * written last.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleECGRealtime(
    var mDeviceState: Int = 0,
    var mHeartRate: Int = 0,
    var mECGData: MutableList<Int> = mutableListOf(),
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mDeviceState)
        writeInt32(mHeartRate)
        writeIntList(mECGData)
    }

    override fun decode() {
        super.decode()
        mDeviceState = readInt32()
        mHeartRate = readInt32()
        // Replaces mECGData with the list readIntList returns instead of filling the old one.
        mECGData = readIntList()
    }
}
