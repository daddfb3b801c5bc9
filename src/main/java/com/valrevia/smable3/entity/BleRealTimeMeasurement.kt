package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * Starts or stops a measurement on the device: one switch for each kind (heart rate, blood oxygen,
 * blood pressure, stress, temperature, HRV) and the state, 1 to start and 2 to stop.
 */
class BleRealTimeMeasurement(
    hr: Int = 0,
    spo2: Int = 0,
    sbp: Int = 0,
    hp: Int = 0,
    temp: Int = 0,
    fat: Int = 0,
    window: Int = 0,
) : BleWritable() {
    var mHRSwitch = hr
    var mBOSwitch = spo2
    var mBPSwitch = sbp
    var mStressSwitch = hp
    var mTemperature = temp
    var mHrvSwitch = fat
    var mState = window

    override fun encode() {
        super.encode()
        listOf(mHRSwitch, mBOSwitch, mBPSwitch, mStressSwitch, mTemperature, mHrvSwitch, mState).forEach { writeInt8(it) }
    }

    override fun decode() {
        super.decode()
        mHRSwitch = readUInt8()
        mBOSwitch = readUInt8()
        mBPSwitch = readUInt8()
        mStressSwitch = readUInt8()
        mTemperature = readUInt8()
        mHrvSwitch = readUInt8()
        mState = readUInt8()
    }
}
