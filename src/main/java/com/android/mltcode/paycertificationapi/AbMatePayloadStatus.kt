/*
 * Decodes a status read by readInt8 into an AbMateMessageStatus. The status stays FAILURE until
 * decode runs.
 */
package com.android.mltcode.paycertificationapi

import com.brinomex.baseble.data.BleReadable
import com.telnevio.device.devices.abmate.message.AbMateMessageStatus

class AbMatePayloadStatus : BleReadable() {

    var status = AbMateMessageStatus.FAILURE

    override fun decode() {
        super.decode()
        status = AbMateMessageStatus.fromValue(readInt8())
    }

    override fun toString(): String {
        return "AbMatePayloadStatus(mStatus=$status)"
    }
}
