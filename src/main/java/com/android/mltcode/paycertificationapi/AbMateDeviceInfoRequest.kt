package com.android.mltcode.paycertificationapi

import com.telnevio.device.devices.abmate.message.AbMateMessageCmd
import com.telnevio.device.devices.abmate.payload.AbMateDeviceInfoType

/** Asks the earphone for the device information items of the given types, one type byte each. */
class AbMateDeviceInfoRequest(vararg val types: AbMateDeviceInfoType) : DeviceRequest() {
    override val command: AbMateMessageCmd = AbMateMessageCmd.GET_DEVICE_INFO

    override val mLengthToWrite: Int
        get() = types.size

    override fun encode() {
        super.encode()
        types.forEach { writeInt8(it.type) }
    }

    override fun toString(): String = "AbMateDeviceInfoRequest(mTypes=${types.contentToString()})"
}
