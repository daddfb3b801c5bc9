/*
 * Maps the work mode byte to NORMAL or GAME, and any other byte gives UNKNOWN.
 */
package com.telnevio.device.devices.abmate.payload

enum class AbMateWorkMode(val mode: Byte) {
    NORMAL(0x00.toByte()),
    GAME(0x01.toByte()),
    UNKNOWN(0xFF.toByte());

    companion object {
        fun fromMode(mode: Byte): AbMateWorkMode {
            return entries.firstOrNull { it.mode == mode } ?: UNKNOWN
        }
    }
}
