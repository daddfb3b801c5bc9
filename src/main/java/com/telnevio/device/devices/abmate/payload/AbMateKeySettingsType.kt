/*
 * Names which key and press kind a setting targets, alternating left and right from 1 to 8; any
 * other byte gives UNKNOWN.
 */
package com.telnevio.device.devices.abmate.payload

enum class AbMateKeySettingsType(val type: Byte) {
    LEFT_SHORT(1),
    RIGHT_SHORT(2),
    LEFT_DOUBLE(3),
    RIGHT_DOUBLE(4),
    LEFT_TRIPLE(5),
    RIGHT_TRIPLE(6),
    LEFT_LONG(7),
    RIGHT_LONG(8),
    UNKNOWN(-1);

    companion object {
        fun fromType(type: Byte): AbMateKeySettingsType {
            return entries.find { it.type == type } ?: UNKNOWN
        }

        /**
         * Truncates the Int to its low byte first, so 0x102 selects RIGHT_SHORT.
         */
        fun fromValue(value: Int): AbMateKeySettingsType = fromType(value.toByte())

        fun parse(value: Byte): AbMateKeySettingsType = fromType(value)
    }
}
