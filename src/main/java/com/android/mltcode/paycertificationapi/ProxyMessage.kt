/*
 * Decodes binary request bodies of a proxy protocol into typed ProxyMessage values. Multi-byte
 * fields are read big-endian through wrapBigEndian, and the unsigned readers widen them so a byte
 * 0xFF comes out as 255 instead of -1. parseHello decodes the handshake, parseMessage dispatches
 * on a one-byte type code from 1 to 10, and parseCancel decodes a cancellation using a frame
 * header. Each parser checks the body length before reading, so short input yields null or a
 * default Cancel instead of a buffer underflow, and bytes past the parsed fields are ignored.
 */
package com.android.mltcode.paycertificationapi

import java.nio.ByteBuffer
import java.nio.ByteOrder

// 消息类型及其解析
sealed class ProxyMessage {
    // Hello 握手内容
    data class Hello(
        val minVersion: Int,
        val maxVersion: Int,
        val maxMessageLength: Long,
        val maxSocketCount: Int,
        val capabilities: Long,
    ) : ProxyMessage()

    /**
     * Built only from a hostname already checked to be 1 to 253 printable ASCII characters.
     */
    data class Dns(val host: String) : ProxyMessage()
    data class SocketCreate(val domain: Int, val type: Int, val protocol: Int) : ProxyMessage()
    data class SocketClose(val socketId: Int) : ProxyMessage()
    /**
     * ipv4 holds exactly four address bytes in the order they appear in the body.
     */
    class SocketConnect(val socketId: Int, val ipv4: ByteArray, val port: Int) : ProxyMessage()
    class SocketSend(val socketId: Int, val data: ByteArray) : ProxyMessage()
    data class SocketRead(val socketId: Int, val wantedLength: Int) : ProxyMessage()
    /**
     * The bitmaps are unsigned 32-bit values held in Long; timeoutMs is read signed, so a negative
     * wire value stays negative.
     */
    data class SocketSelect(
        val maxSocket: Int,
        val readBitmap: Long,
        val writeBitmap: Long,
        val exceptBitmap: Long,
        val timeoutMs: Int,
    ) : ProxyMessage()
    class SocketWrite(val socketId: Int, val offset: Int, val flags: Int, val value: ByteArray) : ProxyMessage()
    object Ping : ProxyMessage()

    /**
     * Holds a copy of the whole body, so later changes to the caller's array do not reach it.
     */
    internal class Nonce(val nonce: ByteArray) : ProxyMessage()

    data class Cancel(
        val targetTransactionId: Int,
        val reason: Int
    ) : ProxyMessage()

    companion object {
        /**
         * A DNS length prefix of 0 or above this value rejects the message.
         */
        const val MAX_NAME_LENGTH = 253

        /**
         * These helpers mask the signed Java read to its unsigned range, e.g. short 0xFFFF becomes
         * 65535.
         */
        internal fun ByteBuffer.readUnsignedByte(): Int {
            return get().toInt() and 0xFF
        }

        internal fun ByteBuffer.readUnsignedShort(): Int {
            return short.toInt() and 0xFFFF
        }

        internal fun ByteBuffer.readUnsignedInt(): Long {
            return int.toLong() and 0xFFFFFFFFL
        }

        internal fun parseHello(body: ByteArray): Hello? {
            // The fixed layout is 1+1+4+1+4 = 11 bytes.
            if (body.size < 11) {
                return null
            }
            val buffer = wrapBigEndian(body)

            // Arguments are evaluated in order, so each read consumes the next field and must
            // match the wire order.
            return Hello(
                minVersion = buffer.readUnsignedByte(),
                maxVersion = buffer.readUnsignedByte(),
                maxMessageLength = buffer.readUnsignedInt(),
                maxSocketCount = buffer.readUnsignedByte(),
                capabilities = buffer.readUnsignedInt(),
            )
        }

        internal fun parseMessage(type: Byte, body: ByteArray): ProxyMessage? {
            val buffer = wrapBigEndian(body)

            if (type == 1.toByte()) {
                if (body.size < 2) return null
                // Two-byte length prefix; e.g. body 00 03 61 62 63 gives len 3 and needs at least
                // 5 bytes.
                val len = buffer.readUnsignedShort()
                if (len == 0 || len > MAX_NAME_LENGTH || body.size < len + 2) return null

                // NUL padding is stripped first, then surrounding whitespace, so the printable
                // check below rejects only what remains inside, such as spaces or control
                // characters.
                val hostname = String(body, 2, len, Charsets.US_ASCII)
                    .trimEnd { it == '\u0000' }
                    .trim()
                // 只接受可打印 ASCII 字符
                if (hostname.isEmpty() || !hostname.all { it.code in 0x21..0x7E }) return null
                return Dns(hostname)
            } else if (type == 2.toByte()) {
                if (body.size < 3) return null
                val domain = buffer.readUnsignedByte()
                val socketType = buffer.readUnsignedByte()
                val protocol = buffer.readUnsignedByte()

                return SocketCreate(domain, socketType, protocol)
            } else if (type == 3.toByte()) {
                if (body.isEmpty()) return null
                val socketId = buffer.readUnsignedByte()

                return SocketClose(socketId)
            } else if (type == 4.toByte()) {
                // Socket id, address length, four address bytes and a two-byte port make 8 bytes;
                // only an address length of 4 is accepted.
                if (body.size < 8) return null
                val socketId = buffer.readUnsignedByte()
                val addressLen = buffer.readUnsignedByte()
                if (addressLen != 4) return null
                val ipv4 = ByteArray(4)
                buffer.get(ipv4)
                val port = buffer.readUnsignedShort()

                return SocketConnect(socketId, ipv4, port)
            } else if (type == 5.toByte()) {
                if (body.size < 3) return null
                val socketId = buffer.readUnsignedByte()
                val dataLen = buffer.readUnsignedShort()
                // The payload must fit after the 3 header bytes; e.g. dataLen 10 needs a body of
                // at least 13 bytes.
                if (body.size < dataLen + 3) return null
                val data = ByteArray(dataLen)
                buffer.get(data)

                return SocketSend(socketId, data)
            } else if (type == 6.toByte()) {
                if (body.size < 3) return null
                val socketId = buffer.readUnsignedByte()
                val wantedLength = buffer.readUnsignedShort()

                return SocketRead(socketId, wantedLength)
            } else if (type == 7.toByte()) {
                // A two-byte max socket, three 4-byte bitmaps and a 4-byte timeout make 18 bytes.
                if (body.size < 18) return null
                val maxSocket = buffer.readUnsignedShort()
                val readBitmap = buffer.readUnsignedInt()
                val writeBitmap = buffer.readUnsignedInt()
                val exceptBitmap = buffer.readUnsignedInt()
                val timeoutMs = buffer.int

                return SocketSelect(maxSocket, readBitmap, writeBitmap, exceptBitmap, timeoutMs)
            } else if (type == 8.toByte()) {
                if (body.size < 7) return null
                val socketId = buffer.readUnsignedByte()
                val offset = buffer.readUnsignedShort()
                val flags = buffer.readUnsignedShort()
                val dataLen = buffer.readUnsignedShort()
                // Id, offset, flags and length take 7 bytes before the payload; e.g. dataLen 4
                // needs at least 11 bytes.
                if (body.size < dataLen + 7) return null
                val data = ByteArray(dataLen)
                buffer.get(data)

                return SocketWrite(socketId, offset, flags, data)
            } else if (type == 9.toByte()) {
                // Ping has no fields, so any body, even an empty one, is accepted.
                return Ping
            } else if (type == 10.toByte()) {
                return Nonce(body.copyOf())
            }

            // Type codes other than 1 to 10 fall through to null.
            return null
        }

        /**
         * Never returns null: a body under 2 bytes targets the header's transactionIdValue with
         * reason 0, and a body of exactly 2 bytes also gets reason 0.
         */
        internal fun parseCancel(header: FrameHeader, body: ByteArray): Cancel {
            val bodyLength = body.size
            if (bodyLength < 2) {
                // 取消操作的固定长度部分不完整
                return Cancel(header.transactionIdValue, 0)
            }

            val buffer = wrapBigEndian(body)
            val targetId = buffer.readUnsignedShort()
            val reason = if (body.size >= 3) buffer.readUnsignedByte() else 0
            return Cancel(targetId, reason)
        }

        internal fun wrapBigEndian(bytes: ByteArray): ByteBuffer {
            return ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)
        }
    }
}
