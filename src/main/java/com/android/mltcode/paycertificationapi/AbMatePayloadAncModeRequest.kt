/*
 * Request payload for the ANC_MODE command, whose body is one byte taken from the chosen
 * AbMateAncMode.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.device.devices.abmate.message.AbMateMessageCmd
import com.telnevio.device.devices.abmate.payload.AbMateAncMode

class AbMatePayloadAncModeRequest: AbMatePayload {
    override val command: AbMateMessageCmd = AbMateMessageCmd.ANC_MODE

    /**
     * Must stay equal to the single byte that encode appends after the base payload's encoding.
     */
    override val mLengthToWrite: Int
        get() = 1

    var mode: AbMateAncMode

    constructor(mMode: AbMateAncMode) : super() {
        this.mode = mMode
    }

    override fun encode() {
        super.encode()
        writeByte(mode.mode)
    }

    override fun toString(): String {
        return "AbMatePayloadAncModeRequest(mMode=$mode)"
    }

}
