/*
 * Decodes a music control reply laid out as a control type byte, one unused byte, then a signed
 * status byte.
 */
package com.telnevio.device.devices.abmate.payload

import com.brinomex.baseble.data.BleReadable
import com.telnevio.device.devices.abmate.message.AbMateMessageStatus

class AbMatePayloadMusicControlResponse : BleReadable() {
    var mType: AbMateMusicControlType = AbMateMusicControlType.UNKNOWN
    var mStatus: AbMateMessageStatus = AbMateMessageStatus.FAILURE

    override fun decode() {
        super.decode()
        val bytes = mBytes ?: return
        // With no bytes, or fewer than three, the defaults UNKNOWN and FAILURE are kept.
        if (bytes.size < 3) return
        mType = AbMateMusicControlType.parse(readUInt8())
        // This discards the middle byte, so the status is read from the third.
        readUInt8()
        mStatus = AbMateMessageStatus.parse(readInt8())
    }

    override fun toString(): String {
        return "AbMatePayloadMusicControlResponse(mType=$mType, mStatus=$mStatus)"
    }
}
