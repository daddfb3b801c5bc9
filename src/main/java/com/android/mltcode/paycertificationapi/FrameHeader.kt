/*
 * Models the 16-byte big-endian header in front of each proxy message fragment and converts it to
 * and from bytes. parse reads the fields in wire order and widens the unsigned values into larger
 * Kotlin types, while encode writes the same order and then appends a slice of the body, so the
 * two must change together. The flag bits are exposed through several properties, and describe
 * renders the fields as one log line.
 */
package com.android.mltcode.paycertificationapi

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Fixed 16-byte header of a proxy message.
 */
data class FrameHeader(
    val version: Byte = 1,
    val messageType: Byte,
    val opcode: Byte,
    val flags: Int,
    val transactionId: Int,
    val totalLength: Long,
    val fragmentOffset: Long,
    val fragmentLength: Int,
) {
    companion object {
        fun parse(data: ByteArray): FrameHeader? {
            // Shorter input yields null instead of a BufferUnderflowException, and any bytes past
            // the first 16 are ignored.
            if (data.size < 16) return null
            val buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN)
            return FrameHeader(
                version = buffer.get(),
                messageType = buffer.get(),
                opcode = buffer.get(),
                flags = buffer.get().toInt() and 0xFF,
                transactionId = buffer.short.toInt() and 0xFFFF,
                totalLength = buffer.int.toLong() and 0xFFFFFFFFL,
                fragmentOffset = buffer.int.toLong() and 0xFFFFFFFFL,
                fragmentLength = buffer.short.toInt() and 0xFFFF,
            )
        }

        fun encode(header: FrameHeader, body: ByteArray, offset: Int, len: Int): ByteArray {
            // Capacity is exactly the header plus one chunk, and an offset or len outside body
            // makes put throw IndexOutOfBoundsException.
            val buffer = ByteBuffer.allocate(len + 16)
                .order(ByteOrder.BIG_ENDIAN)

            buffer.put(header.version)
            buffer.put(header.messageType)
            buffer.put(header.opcode)
            buffer.put(header.flags.toByte())
            buffer.putShort(header.transactionId.toShort())
            // toInt keeps the low 32 bits, so values up to 0xFFFFFFFF round-trip through parse's
            // mask.
            buffer.putInt(header.totalLength.toInt())
            buffer.putInt(header.fragmentOffset.toInt())
            // The chunk length written is len, not header.fragmentLength.
            buffer.putShort(len.toShort())

            buffer.put(body, offset, len)

            return buffer.array()
        }
    }

    val versionValue: Byte get() = version
    val messageTypeValue: Byte get() = messageType
    val transactionIdValue: Int get() = transactionId
    val totalLengthValue: Long get() = totalLength
    val offsetValue: Long get() = fragmentOffset
    val chunkLengthValue: Int get() = fragmentLength

    /** The first fragment of a message. */
    val isFlag1Set: Boolean get() = (flags and 0x01) != 0

    /** The last fragment of a message. */
    val isFlag2Set: Boolean get() = (flags and 0x02) != 0

    /**
     * isMore and isDebug test the same bits as isFlag1Set and isFlag2Set.
     */
    val isMore: Boolean
        get() = (flags and 0x01) != 0

    val isDebug: Boolean
        get() = (flags and 0x02) != 0

    val isStatusRequest: Boolean
        get() = (flags and 0x04) != 0

    fun describe(): String {
        val typeName = ErrorNames.messageTypeName(messageType)
        val opName = ErrorNames.socketOpName(opcode)
        return "type=$typeName op=$opName tid=$transactionId flags=${String.format("0x%02X", flags)} " +
                "total=$totalLength off=$fragmentOffset chunk=$fragmentLength"
    }
}
