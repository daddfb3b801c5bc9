/*
 * Parses a device's base info from raw bytes: three big-endian 16-bit identifiers at offsets 0, 2
 * and 4, plus a 16-byte UTF-8 license when 22 or more bytes exist.
 */
package com.telnevio.device.devices.abmate.payload

data class AbMateDeviceBaseInfo(
    val mCid: Int,
    val mBid: Int,
    val mPid: Int,
    val mLicense: String
) {
    companion object {
        fun parse(value: ByteArray): AbMateDeviceBaseInfo? {
            // Fewer than 6 bytes cannot hold the three identifiers, so the result is null.
            if (value.size < 6) return null
            val license = if (value.size >= 22) {
                String(value, 6, 16, Charsets.UTF_8)
            } else {
                ""
            }
            return AbMateDeviceBaseInfo(
                readUInt16(value, 0),
                readUInt16(value, 2),
                readUInt16(value, 4),
                license
            )
        }

        // Big-endian unsigned 16-bit value.
        fun readUInt16(bytes: ByteArray, offset: Int): Int {
            return ((bytes[offset].toInt() and 0xFF) shl 8) or (bytes[offset + 1].toInt() and 0xFF)
        }
    }
}
