/*
 * Names the ANC mode byte as normal 0, noise cancellation 1 or transparency 2, and maps any other
 * byte to UNKNOWN.
 */
package com.telnevio.device.devices.abmate.payload

enum class AbMateAncMode(val mode: Byte) {
    NORMAL(0),
    NOISE_CANCELLATION(1),
    TRANSPARENCY(2),
    UNKNOWN(-1);

    companion object {
        fun fromMode(mode: Byte): AbMateAncMode {
            return entries.find { it.mode == mode } ?: UNKNOWN
        }
    }
}
