/*
 * Builds request messages for writing over BLE. create stamps each payload with a header holding a
 * 4-bit rolling sequence number, the request command type and the payload's message type. encode
 * then writes five header values followed by the payload bytes.
 */
package com.android.mltcode.paycertificationapi

import com.brinomex.baseble.data.BleWritable
import com.telnevio.device.devices.abmate.message.AbMateMessageCmdType

class AbMateMessageRequest<T : DeviceRequest> private constructor(
    val header: MessageHeader,
    val payload: T
) : BleWritable() {

    companion object {
        private var sequence = 0

        // Returns the current sequence number and advances it, wrapping within 4 bits.
        @Synchronized
        fun nextSequence(): Int {
            val current = sequence
            sequence = (sequence + 1) and 0xF
            return current
        }

        fun <R : DeviceRequest> create(mPayload: R): AbMateMessageRequest<R> {
            return AbMateMessageRequest(
                MessageHeader(
                    nextSequence(),
                    false,
                    mPayload.messageType(),
                    AbMateMessageCmdType.REQUEST
                ), mPayload
            )
        }
    }

    override fun encode() {
        super.encode()
        val bs = payload.toByteArray()
        // The high bit marks a response and the low four bits hold the sequence, so a request with
        // sequence 3 gives 0x03 and a response with sequence 3 gives 0x83.
        writeInt8((if (header.isResponse()) 0x80 else 0x00) or (header.sequence() and 0xF))
        writeByte(header.cmdType().cmd)
        writeByte(header.messageType().type)
        writeInt8(0)
        // The payload size follows a zero value and goes into a single Int8 value.
        writeInt8(bs.size)
        writeBytes(bs)
    }

    override val mLengthToWrite: Int get() {
        // The 5 counts the five single-value header writes that encode makes before the payload.
        return 5 + payload.mLengthToWrite
    }

    override fun toString(): String {
        return "AbMateMessageRequest(mHeader=$header, mPayload=$payload)"
    }

}
