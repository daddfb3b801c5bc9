/*
 * Decodes a status byte, and any byte other than 0x00 or 0x01 also maps to FAILURE.
 */
package com.telnevio.device.devices.abmate.message

enum class AbMateMessageStatus(val status: Byte) {
    SUCCESS(0x00), FAILURE(0x01);

    companion object {
        fun fromStatus(status: Byte): AbMateMessageStatus {
            return entries.find { it.status == status } ?: FAILURE
        }

        /**
         * Keeps only the low byte, so 0x101 becomes 0x01, which is FAILURE.
         */
        fun fromValue(value: Int): AbMateMessageStatus = fromStatus(value.toByte())

        fun parse(value: Int): AbMateMessageStatus = fromStatus(value.toByte())
    }
}
