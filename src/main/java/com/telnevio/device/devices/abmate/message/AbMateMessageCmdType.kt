/*
 * Names the message type byte as request 0x01, response 0x02 or notify 0x03, and maps any other
 * byte to UNKNOWN.
 */
package com.telnevio.device.devices.abmate.message

enum class AbMateMessageCmdType(val type: Byte) {
    REQUEST(0x01), RESPONSE(0x02), NOTIFY(0x03),

    UNKNOWN(-1);

    companion object {
        fun fromType(type: Byte): AbMateMessageCmdType {
            return entries.find { it.type == type } ?: UNKNOWN
        }
    }
}
