/*
 * Decodes a key settings reply, in which byte 0 gives the setting type, byte 1 is read and
 * discarded, and byte 2 gives the status. Buffers under 3 bytes leave the defaults UNKNOWN and
 * FAILURE in place.
 */
package com.telnevio.device.devices.abmate.payload

import com.brinomex.baseble.data.BleReadable
import com.telnevio.device.devices.abmate.message.AbMateMessageStatus

class AbMatePayloadKeySettingsResponse : BleReadable() {
    var type: AbMateKeySettingsType = AbMateKeySettingsType.UNKNOWN
    var status: AbMateMessageStatus = AbMateMessageStatus.FAILURE

    override fun decode() {
        super.decode()
        val bytes = mBytes ?: return
        if (bytes.size < 3) return
        type = AbMateKeySettingsType.fromValue(readInt8())
        readUInt8()
        status = AbMateMessageStatus.fromValue(readInt8())
    }

    override fun toString(): String = "AbMatePayloadKeySettingsResponse(mType=$type, mStatus=$status)"
}
