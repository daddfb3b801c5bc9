package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/** A breath-alcohol calibration: value1 the step or state, then the two calibration values and their voltages (value2/value3, value4/value5). */
data class BleBacCalibration(
    var value1: Int = 0,
    var value2: Int = 0,
    var value3: Int = 0,
    var value4: Int = 0,
    var value5: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        listOf(value1, value2, value3, value4, value5).forEach { writeInt32(it) }
    }

    override fun decode() {
        super.decode()
        value1 = readInt32()
        value2 = readInt32()
        value3 = readInt32()
        value4 = readInt32()
        value5 = readInt32()
    }
}
