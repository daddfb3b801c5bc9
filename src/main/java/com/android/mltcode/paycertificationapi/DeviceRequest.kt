package com.android.mltcode.paycertificationapi

import com.brinomex.baseble.data.BleWritable
import com.telnevio.device.devices.abmate.message.AbMateMessageCmd

/** A request payload for the earphone: the command it goes under, and its own encoded bytes. */
abstract class DeviceRequest : BleWritable() {
    abstract val command: AbMateMessageCmd

    fun messageType(): AbMateMessageCmd = command
}
