/*
 * Builds the key-settings request body for an AbMate device. encode() writes the key type byte, a
 * length of 1 and the function byte, which is the three bytes mLengthToWrite reports.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.device.devices.abmate.message.AbMateMessageCmd
import com.telnevio.device.devices.abmate.payload.AbMateKeyFunction
import com.telnevio.device.devices.abmate.payload.AbMateKeySettingsType

class KeySettingsPayload(var mType: AbMateKeySettingsType, var mFunction: AbMateKeyFunction) :
    AbMatePayload() {

    override val command: AbMateMessageCmd = AbMateMessageCmd.KEY_SETTINGS

    override fun encode() {
        super.encode()
        writeByte(mType.type)
        // The value length is fixed at one byte, and mFunction.function follows as that byte.
        writeInt8(1)
        writeByte(mFunction.function)
    }

    override val mLengthToWrite: Int
        get() = 3

    override fun toString(): String {
        return "AbMatePayloadKeySettingsRequest(mType=$mType, mFunction=$mFunction)"
    }

}
