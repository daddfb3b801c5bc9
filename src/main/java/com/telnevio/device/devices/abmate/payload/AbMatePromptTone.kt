/*
 * Maps the prompt tone byte to a language, and any unlisted byte, 0xFF included, gives UNKNOWN.
 */
package com.telnevio.device.devices.abmate.payload

enum class AbMatePromptTone(val tone: Byte) {
    ENGLISH(0x00.toByte()),
    CHINESE(0x01.toByte()),
    UNKNOWN(0xFF.toByte());

    companion object {
        fun fromTone(tone: Byte): AbMatePromptTone {
            return entries.firstOrNull { it.tone == tone } ?: UNKNOWN
        }
    }
}
