/*
 * Wraps one decoded type and value entry and offers several readings of its value bytes: text, a
 * flag, little-endian integers, a two-byte range, and the nested structures parsed by the other
 * payload classes. Equality and hashing compare array contents, because a data class would compare
 * the array by reference.
 */
package com.telnevio.device.devices.abmate.payload

import com.android.mltcode.paycertificationapi.ByteDecoder

data class AbMateDeviceInfoItem(
    val type: AbMateDeviceInfoType,
    val value: ByteArray
) {
    val string: String
        get() = value.toString(Charsets.UTF_8)

    val bool: Boolean
        get() = uInt8 != 0

    val uInt8: Int
        get() = if (value.isEmpty()) 0 else value[0].toInt() and 0xFF

    /**
     * This is little-endian, unlike readUInt16 in AbMateDeviceBaseInfo, which is big-endian, so
     * bytes 0x34 0x12 give 0x1234.
     */
    val uInt16: Int
        get() {
            if (value.size < 2) return 0
            return (value[0].toInt() and 0xFF) or ((value[1].toInt() and 0xFF) shl 8)
        }

    val uInt32: Int
        get() {
            // Fewer than 4 bytes give 0, and a top byte of 0x80 or more makes the Int negative
            // because it holds all 32 bits.
            if (value.size < 4) return 0
            return (value[0].toInt() and 0xFF) or
                ((value[1].toInt() and 0xFF) shl 8) or
                ((value[2].toInt() and 0xFF) shl 16) or
                ((value[3].toInt() and 0xFF) shl 24)
        }

    val range: IntRange
        get() = if (value.size < 2) IntRange(0, 0) else IntRange(value[0].toInt(), value[1].toInt())

    val phoneInfoList: List<AbMatePhoneInfo>
        get() = AbMatePhoneInfo.parseList(value)

    fun asVersionInfo(): AbMateDevicePower? = AbMateDevicePower.parse(value)

    fun asStatusInfo(): AbMateKeySettings? = AbMateKeySettings.parse(value)

    fun asBaseInfo(): AbMateDeviceBaseInfo? = AbMateDeviceBaseInfo.parse(value)

    fun asPhoneInfo(): AbMatePhoneInfo? = AbMatePhoneInfo.parse(value)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbMateDeviceInfoItem) return false
        return type == other.type && value.contentEquals(other.value)
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + value.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "AbMateDeviceInfoItem(mType=$type, mValue=${ByteDecoder.decode(value)})"
    }
}
