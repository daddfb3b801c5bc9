package com.telnevio.device.devices.abmate.payload

import com.brinomex.baseble.data.BleReadable
import com.telnevio.device.devices.abmate.message.AbMateMessageStatus

/** The earphone's answer to a ANC mode (normal, noise cancellation, transparency): which one, a length byte, then the status. */
class AbMatePayloadAncResponse : BleReadable() {
    var mode: AbMateAncMode = AbMateAncMode.UNKNOWN
    var status: AbMateMessageStatus = AbMateMessageStatus.FAILURE

    override fun decode() {
        super.decode()
        val bytes = mBytes ?: return
        if (bytes.size < 3) return
        mode = AbMateAncMode.fromMode(readInt8().toByte())
        readUInt8()
        status = AbMateMessageStatus.fromValue(readInt8())
    }

    override fun toString(): String = "AbMatePayloadAncResponse(mode=$mode, status=$status)"
}
