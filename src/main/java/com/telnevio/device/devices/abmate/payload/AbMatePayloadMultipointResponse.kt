package com.telnevio.device.devices.abmate.payload

import com.brinomex.baseble.data.BleReadable
import com.telnevio.device.devices.abmate.message.AbMateMessageStatus

/** The earphone's answer to a multipoint operation: which one, a length byte, then the status. */
class AbMatePayloadMultipointResponse : BleReadable() {
    var mode: AbMateMultipointType = AbMateMultipointType.UNKNOWN
    var status: AbMateMessageStatus = AbMateMessageStatus.FAILURE

    override fun decode() {
        super.decode()
        val bytes = mBytes ?: return
        if (bytes.size < 3) return
        mode = AbMateMultipointType.fromType(readInt8().toByte())
        readUInt8()
        status = AbMateMessageStatus.fromValue(readInt8())
    }

    override fun toString(): String = "AbMatePayloadMultipointResponse(mode=$mode, status=$status)"
}
