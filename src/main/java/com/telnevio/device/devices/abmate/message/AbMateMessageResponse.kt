/*
 * Parses a raw AbMate frame into a header and a typed payload, and returns null instead of
 * throwing. Byte 0 holds flags, bytes 1 and 2 hold the command and type, and byte 4 holds the
 * payload length; byte 3 is not read.
 */
package com.telnevio.device.devices.abmate.message

import com.android.mltcode.paycertificationapi.MessageHeader
import com.brinomex.baseble.data.BleReadable

class AbMateMessageResponse<T : BleReadable> @PublishedApi internal constructor(
    val header: MessageHeader,
    val payload: T
) {
    override fun toString(): String {
        return "AbMateMessageResponse(mHeader=$header, mPayload=$payload)"
    }

    companion object {
        inline fun <reified R : BleReadable> parse(bytes: ByteArray): AbMateMessageResponse<R>? {
            return try {
                if (bytes.size < 5) return null

                val offset = 0
                val headerBytes = bytes[offset.toInt()]
                val opLen = bytes[offset.toInt() + 4].toInt() and 0xFF
                // For example, opLen 2 needs at least 7 bytes and copies indices 5 and 6; any
                // trailing bytes after the payload are ignored.
                if (bytes.size < opLen + 5) return null

                // For example, a header byte of 0x83 gives reqLen 3 and needAck true.
                val reqLen = headerBytes.toInt() and 0x0F
                val needAck = (headerBytes.toInt() and 0x80) != 0
                val cmd = AbMateMessageCmd.fromCmd(bytes[offset.toInt() + 1])
                val type = AbMateMessageCmdType.fromType(bytes[offset.toInt() + 2])
                val header = MessageHeader(reqLen, needAck, cmd, type)

                val payloadBytes = bytes.copyOfRange(offset + 5, offset + 5 + opLen)
                // Reflection needs R to have a public no-argument constructor. If it has none, the
                // exception is caught and null is returned; mBytes is set before decode() is
                // called.
                val payload = R::class.java.newInstance()
                payload.mBytes = payloadBytes.copyOfRange(0, payloadBytes.size)
                payload.decode()

                AbMateMessageResponse(header, payload)
            } catch (e: Exception) {
                null
            }
        }
    }
}
