package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * The alcohol sensor's calibration. Sent, [value1] is the command and [value2], [value3] the step
 * and its setting; answered to a read, [value2] and [value4] are the two calibration values and
 * [value3] and [value5] their voltages; reported while it runs, [value1] is the state.
 */
data class BleBacCalibration(
    var value1: Int = 0,
    var value2: Int = 0,
    var value3: Int = 0,
    var value4: Int = 0,
    var value5: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt8(value1)
        writeInt32(value2)
        writeInt32(value3)
        writeInt32(value4)
        writeInt32(value5)
    }

    override fun decode() {
        super.decode()
        value1 = readUInt8()
        value2 = readInt32()
        value3 = readInt32()
        value4 = readInt32()
        value5 = readInt32()
    }
}
