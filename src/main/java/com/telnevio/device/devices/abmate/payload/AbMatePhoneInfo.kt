/*
 * Parses phone entries from a connection-info value, either as a single entry or as a
 * count-prefixed list. parseAt reads one length-prefixed entry and returns the index where the
 * next one begins, and parseList chains these calls starting at index 1. Equality and hashing
 * compare the address bytes by content.
 */
package com.telnevio.device.devices.abmate.payload

import com.android.mltcode.paycertificationapi.XorCodec

data class AbMatePhoneInfo(
    val mAddress: ByteArray,
    val mConnected: Boolean,
    val mName: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbMatePhoneInfo) return false
        return mAddress.contentEquals(other.mAddress) && mConnected == other.mConnected && mName == other.mName
    }

    override fun hashCode(): Int {
        var result = mAddress.contentHashCode()
        result = 31 * result + mConnected.hashCode()
        result = 31 * result + mName.hashCode()
        return result
    }

    companion object {
        fun parseList(value: ByteArray): List<AbMatePhoneInfo> {
            if (value.isEmpty()) return emptyList()
            val count = value[0].toInt() and 0xFF
            val results = mutableListOf<AbMatePhoneInfo>()
            var index = 1
            repeat(count) {
                // A malformed or missing entry ends the list early, and the entries parsed so far
                // are returned rather than failing.
                val parsed = parseAt(value, index) ?: return results
                results.add(parsed.first)
                index = parsed.second
            }
            return results
        }

        fun parse(value: ByteArray): AbMatePhoneInfo? {
            return parseAt(value, 0)?.first
        }

        // Entry layout: length byte, then 6 address bytes, a connected flag and an optional UTF-8 name.
        // Returns the parsed entry and the index right after it.
        fun parseAt(bytes: ByteArray, start: Int): Pair<AbMatePhoneInfo, Int>? {
            if (start >= bytes.size) return null
            val len = bytes[start].toInt() and 0xFF
            val payloadStart = start + 1
            // Entries under 7 bytes cannot hold the address and the flag, so they are rejected.
            // For example, len 9 at start 0 needs 10 bytes and leaves a 2-byte name.
            if (payloadStart + len > bytes.size || len < 7) return null
            val payload = bytes.copyOfRange(payloadStart, payloadStart + len)
            // The address bytes pass through XorCodec.encode before they are stored.
            val addr = XorCodec.encode(payload.copyOfRange(0, 6))
            val connected = payload[6] != 0.toByte()
            val name = if (payload.size > 7) {
                String(payload, 7, payload.size - 7, Charsets.UTF_8)
            } else {
                ""
            }
            return AbMatePhoneInfo(addr, connected, name) to (payloadStart + len)
        }
    }
}
