/*
 * Prompt-tone request payload: encode writes the base payload fields, then the one tone byte, and
 * mLengthToWrite reports that single byte.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.device.devices.abmate.message.AbMateMessageCmd
import com.telnevio.device.devices.abmate.payload.AbMatePromptTone

internal class AbMatePromptToneRequest(
    tone: AbMatePromptTone
) : AbMatePayload() {
    override val command: AbMateMessageCmd = AbMateMessageCmd.PROMPT_TONE
    /**
     * Mutable, so the tone can change before encoding.
     */
    var tone: AbMatePromptTone = tone

    override val mLengthToWrite: Int get() = 1

    override fun encode() {
        super.encode()
        writeByte(tone.tone)
    }

    override fun toString(): String {
        return "AbMatePayloadPromptToneRequest(mTone=$tone)"
    }
}
