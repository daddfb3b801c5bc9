package com.android.mltcode.paycertificationapi

import java.nio.ByteBuffer
import java.nio.ByteOrder

class StatusResult(
    val status: Int,
    val domain: Byte = 0x00,
    val code: Int = 0x0000,
    val data: ByteArray = EMPTY
) {
    /** True for a negative status other than -2. */
    val isFailure: Boolean get() = status < 0 && status != -2

    /** Human-readable description. */
    fun describe(): String = when {
        status >= 0 -> "SUCCESS($status)"
        else ->
            "FAIL($status, domain=${ErrorNames.describeOrigin(domain)}, code=${ErrorNames.errorName(code)})"
    }

    /**
     * Serialize to bytes (7-byte header + data).
     */
    fun toByteArray(): ByteArray {
        // The 7-byte header is a 4-byte status, 1-byte domain and 2-byte code. Code is cut to 16
        // bits, so 0x12345 is written as 0x2345.
        val buf = ByteBuffer.allocate(7 + data.size).order(ByteOrder.BIG_ENDIAN)
        buf.putInt(status)
        buf.put(domain)
        buf.putShort(code.toShort())
        buf.put(data)
        return buf.array()
    }

    companion object {
        val EMPTY = ByteArray(0)

        /** Success with data. */
        fun success(data: ByteArray = EMPTY): StatusResult = StatusResult(0, data = data)

        /** Unix timestamp: int64 seconds + int32 microseconds, big-endian. */
        fun success(epochMs: Long): StatusResult {
            val buf = ByteBuffer.allocate(12).order(ByteOrder.BIG_ENDIAN)
            // For example, 1234567 ms gives 1234 seconds and 567000 microseconds.
            val epochSec = epochMs / 1000 
            val micros = (epochMs % 1000) * 1000
            buf.putLong(epochSec)
            buf.putInt(micros.toInt())
            return success(buf.array())
        }

        /** Given status with three big-endian int32 values. */
        fun successLeInt32(status: Int, v1: Long, v2: Long, v3: Long): StatusResult {
            // Each value is cut to its low 32 bits. The result is built through fail, so it
            // carries the given status unchanged.
            val buf = ByteBuffer.allocate(12).order(ByteOrder.BIG_ENDIAN)
            buf.putInt(v1.toInt()).putInt(v2.toInt()).putInt(v3.toInt())
            return fail(status, buf.array())
        }

        /** IPv4 address with type tag. */
        fun successIpv4(ipv4: ByteArray): StatusResult {
            // The 0x04 tag byte comes before the address bytes.
            return success(byteArrayOf(0x04.toByte()) + ipv4)
        }

        /** Result with the given status and data. */
        fun fail(status: Int, data: ByteArray = EMPTY): StatusResult = StatusResult(status, data = data)

        /** Domain + code fail. */
        fun fail(status: Int, domain: Byte, code: Int): StatusResult =
            StatusResult(status, domain, code)

        /** Packs two bytes, an int32, a byte and an int32 into 11 big-endian bytes. */
        fun encodeRecord(v0: Int, v1: Int, status: Int, err0: Int, err1: Int): ByteArray {
            // 1 + 1 + 4 + 1 + 4 bytes make the 11-byte record. v0, v1 and err0 keep only their low
            // 8 bits.
            val buf = ByteBuffer.allocate(11).order(ByteOrder.BIG_ENDIAN)
            buf.put(v0.toByte())
            buf.put(v1.toByte())
            buf.putInt(status)
            buf.put(err0.toByte())
            buf.putInt(err1)
            return buf.array()
        }
    }

}
