/*
 * Holds seven chip codes of a camera unit, each written with one writeInt8 and read back with
 * readUInt8, and offers per-field helpers that render a code as two-digit hex.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/** The chips of the device's camera unit, each as the vendor's code. */
data class BleIPCICInfo(
    var mManufacturer: Int = 0,
    var mModel: Int = 0,
    var mMotherboardModel: Int = 0,
    var mCameraManufacturer: Int = 0,
    var mCameraModel: Int = 0,
    var mAntiShakeSensorManufacturer: Int = 0,
    var mAntiShakeSensorModel: Int = 0,
) : BleWritable() {
    /**
     * Field order here is the wire order, so decode reads the same seven fields in the same
     * sequence.
     */
    override fun encode() {
        super.encode()
        listOf(mManufacturer, mModel, mMotherboardModel, mCameraManufacturer, mCameraModel,
            mAntiShakeSensorManufacturer, mAntiShakeSensorModel).forEach { writeInt8(it) }
    }

    override fun decode() {
        super.decode()
        mManufacturer = readUInt8()
        mModel = readUInt8()
        mMotherboardModel = readUInt8()
        mCameraManufacturer = readUInt8()
        mCameraModel = readUInt8()
        mAntiShakeSensorManufacturer = readUInt8()
        mAntiShakeSensorModel = readUInt8()
    }

    /** Each code as shown: the vendor's number in hex. */
    object Manufacturer { fun of(code: Int) = label(code) }
    object Model { fun of(code: Int) = label(code) }
    object CameraManufacturer { fun of(code: Int) = label(code) }
    object CameraModel { fun of(code: Int) = label(code) }
    object AntiShakeSensorManufacturer { fun of(code: Int) = label(code) }
    object AntiShakeSensorModel { fun of(code: Int) = label(code) }

    companion object {
        /**
         * Formats uppercase hex padded to two digits: 10 gives 0x0A, 255 gives 0xFF; a value above
         * 255 gets more digits, so 256 gives 0x100.
         */
        private fun label(code: Int) = "0x%02X".format(code)
    }
}
