package com.telnevio.device.devices.abmate.payload

import com.brinomex.baseble.data.BleReadable
import com.telnevio.device.devices.abmate.message.AbMateMessageStatus

/** The earphone's answer to a dynamic bass setting (its switch or level): which one, a length byte, then the status. */
class AbMatePayloadDynamicBassResponse : BleReadable() {
    var value: AbMateDynamicBassType = AbMateDynamicBassType.UNKNOWN
    var status: AbMateMessageStatus = AbMateMessageStatus.FAILURE

    override fun decode() {
        super.decode()
        val bytes = mBytes ?: return
        if (bytes.size < 3) return
        value = AbMateDynamicBassType.fromType(readInt8().toByte())
        readUInt8()
        status = AbMateMessageStatus.fromValue(readInt8())
    }

    override fun toString(): String = "AbMatePayloadDynamicBassResponse(value=$value, status=$status)"
}
