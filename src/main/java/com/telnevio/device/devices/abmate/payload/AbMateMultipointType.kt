/*
 * Names the multipoint sub-command byte, from SWITCH at 1 through APP_ADDRESS at 5, and maps any
 * other byte to UNKNOWN.
 */
package com.telnevio.device.devices.abmate.payload

enum class AbMateMultipointType(val type: Byte) {
    SWITCH(1),
    CONNECT(2),
    DISCONNECT(3),
    UNPAIR(4),
    APP_ADDRESS(5),
    UNKNOWN(-1);

    companion object {
        fun fromType(type: Byte): AbMateMultipointType {
            return entries.find { it.type == type } ?: UNKNOWN
        }
    }
}
