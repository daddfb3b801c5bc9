/*
 * Builds the dynamic-bass request body for an AbMate device. encode() writes a type byte, a length
 * of 1, then one value byte chosen by mType, which is the three bytes mLengthToWrite reports.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.device.devices.abmate.message.AbMateMessageCmd
import com.telnevio.device.devices.abmate.payload.AbMateDynamicBassType

class DynamicBassPayload(
    var mType: AbMateDynamicBassType,
    var enabled: Boolean = false,
    var level: Int = 0,
) : AbMatePayload() {

    override val command: AbMateMessageCmd = AbMateMessageCmd.DYNAMIC_BASS

    override fun encode() {
        super.encode()
        writeByte(mType.type)
        // The value length is one byte for every type.
        writeInt8(1)
        when (mType) {
            AbMateDynamicBassType.SWITCH -> {
                writeInt8(if (enabled) 1 else 0)
            }

            AbMateDynamicBassType.LEVEL -> {
                // Level is clamped to -5..5, so 9 is sent as 5 and -8 as -5.
                writeInt8(level.coerceIn(-5, 5))
            }

            AbMateDynamicBassType.UNKNOWN -> {
                // UNKNOWN still writes a zero byte, so the body stays three bytes long.
                writeInt8(0)
            }
        }
    }

    override val mLengthToWrite: Int
        get() = 3

    override fun toString(): String {
        return "AbMatePayloadDynamicBassRequest(mType=$mType, mEnabled=$enabled, mLevel=$level)"
    }


}
