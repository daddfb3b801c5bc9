/*
 * Names the dynamic bass sub-type byte as 1 for switch or 2 for level, with UNKNOWN for any other
 * byte.
 */
package com.telnevio.device.devices.abmate.payload

enum class AbMateDynamicBassType(val type: Byte) {
    SWITCH(1),
    LEVEL(2),
    UNKNOWN(-1);

    companion object {
        fun fromType(type: Byte): AbMateDynamicBassType {
            return entries.find { it.type == type } ?: UNKNOWN
        }
    }
}
