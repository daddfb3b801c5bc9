/*
 * Holds byte constants for a protocol's error origins, error codes, socket operations and message
 * types, and turns each back into a readable name. The same number appears in several groups (0x01
 * is PROTOCOL, MALFORMED_CODE, DNS_ONE and REQUEST), so a value must be decoded with the function
 * for its own group. A value that no branch matches yields an UNKNOWN label that holds the number.
 */
package com.android.mltcode.paycertificationapi

object ErrorNames {
    // Origins
    const val NONE_BYTE: Byte = 0x00
    const val PROTOCOL: Byte = 0x01
    const val DNS: Byte = 0x02
    const val SOCKET: Byte = 0x03
    const val BLE: Byte = 0x04

    // Error codes
    const val NONE_CODE = NONE_BYTE.toInt()
    const val MALFORMED_CODE = 0x01
    const val UNSUPPORTED_CODE = 0x02
    const val NOT_FOUND_CODE = 0x03
    const val TIMEOUT_CODE = 0x04
    const val REFUSED_CODE = 0x05
    const val UNREACHABLE_CODE = 0x06
    const val RESET_CODE = 0x07
    const val CLOSED_CODE = 0x08
    const val NOT_CONNECTED_CODE = 0x09
    const val LIMIT_CODE = 0x0A.toInt()
    const val BLOCKED_CODE = 0x0B.toInt()
    const val IO_CODE = 0x0C.toInt()
    const val INTERNAL_CODE = 0x0D.toInt()
    /**
     * 0xFF as a signed byte widened to Int is -1, so INVALID_CODE equals -1.
     */
    const val INVALID_CODE = 0xFF.toByte().toInt()

    // Socket operations
    const val DNS_ONE: Byte = 0x01
    const val SOCKET_CREATE: Byte = 0x02
    const val SOCKET_CLOSE: Byte = 0x03
    const val SOCKET_CONNECT: Byte = 0x04
    const val SOCKET_WRITE: Byte = 0x05
    const val SOCKET_READ: Byte = 0x06
    const val SOCKET_SELECT: Byte = 0x07
    const val SOCKET_SETOPT: Byte = 0x08
    const val TIME: Byte = 0x09
    const val PING: Byte = 0x0A
    const val SOCKET_GETOPT: Byte = 0x0B

    // Message types
    const val REQUEST: Byte = 0x01
    const val RESPONSE: Byte = 0x02
    const val CANCEL: Byte = 0x03
    const val HELLO: Byte = 0x04
    const val LINK_EVENT: Byte = 0x05

    /**
     * Matches only codes 0 to 13. INVALID_CODE and any other value fall through as decimal, so 12
     * gives IO, 14 gives UNKNOWN(14) and INVALID_CODE gives UNKNOWN(-1).
     */
    fun errorName(code: Int): String = when (code) {
        NONE_CODE -> "NONE"
        MALFORMED_CODE -> "MALFORMED"
        UNSUPPORTED_CODE -> "UNSUPPORTED"
        NOT_FOUND_CODE -> "NOT_FOUND"
        TIMEOUT_CODE -> "TIMEOUT"
        REFUSED_CODE -> "REFUSED"
        UNREACHABLE_CODE -> "UNREACHABLE"
        RESET_CODE -> "RESET"
        CLOSED_CODE -> "CLOSED"
        NOT_CONNECTED_CODE -> "NOT_CONNECTED"
        LIMIT_CODE -> "LIMIT"
        BLOCKED_CODE -> "BLOCKED"
        IO_CODE -> "IO"
        INTERNAL_CODE -> "INTERNAL"
        else -> "UNKNOWN($code)"
    }

    /**
     * An unknown origin prints as a signed decimal, so the byte 0x90 gives UNKNOWN(-112).
     */
    fun describeOrigin(origin: Byte): String = when (origin) {
        NONE_BYTE -> "NONE"
        PROTOCOL -> "PROTOCOL"
        DNS -> "DNS"
        SOCKET -> "SOCKET"
        BLE -> "BLE"
        else -> "UNKNOWN(${origin.toInt()})"
    }

    /**
     * Unlike describeOrigin, an unknown operation is masked to 0..255 and shown as two hex digits,
     * so the byte 0x90 gives UNKNOWN(0x90).
     */
    fun socketOpName(op: Byte): String = when (op) {
        NONE_BYTE -> "NONE"
        DNS_ONE -> "DNS"
        SOCKET_CREATE -> "SOCKET_CREATE"
        SOCKET_CLOSE -> "SOCKET_CLOSE"
        SOCKET_CONNECT -> "SOCKET_CONNECT"
        SOCKET_WRITE -> "SOCKET_WRITE"
        SOCKET_READ -> "SOCKET_READ"
        SOCKET_SELECT -> "SOCKET_SELECT"
        SOCKET_SETOPT -> "SOCKET_SETOPT"
        TIME -> "TIME"
        PING -> "PING"
        SOCKET_GETOPT -> "SOCKET_GETOPT"
        else -> String.format("UNKNOWN(0x%02X)", op.toInt() and 0xFF)
    }

    fun messageTypeName(mt: Byte): String = when (mt) {
        REQUEST -> "REQUEST"
        RESPONSE -> "RESPONSE"
        CANCEL -> "CANCEL"
        HELLO -> "HELLO"
        LINK_EVENT -> "LINK_EVENT"
        else -> String.format("UNKNOWN(0x%02X)", mt.toInt() and 0xFF)
    }
}
