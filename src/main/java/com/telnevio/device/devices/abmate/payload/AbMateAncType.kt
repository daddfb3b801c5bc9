/*
 * Names the sub-type byte of the ANC settings, values 1 to 4, and maps any other byte to UNKNOWN.
 */
package com.telnevio.device.devices.abmate.payload

enum class AbMateAncType(val type: Byte) {
    MODE(1),
    ANC_LEVEL(2),
    TRANSPARENCY_LEVEL(3),
    FADE(4),
    UNKNOWN(-1);

    companion object {
        fun fromType(type: Byte): AbMateAncType {
            return entries.find { it.type == type } ?: UNKNOWN
        }
    }
}
