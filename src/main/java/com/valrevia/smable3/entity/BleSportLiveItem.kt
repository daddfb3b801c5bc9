/*
 * Holds one raw item from a live sport packet: its size byte, type byte and payload. Equality,
 * hashing and printing are based on the payload's contents rather than on array identity.
 */
package com.valrevia.smable3.entity

data class BleSportLiveItem(
    var mSize: Int = 0,
    var mType: Int = 0,
    var mData: ByteArray = ByteArray(0),
) {
    private fun Byte.format() = "%02X".format(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleSportLiveItem) return false
        if (mSize != other.mSize) return false
        if (mType != other.mType) return false
        if (!mData.contentEquals(other.mData)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = mSize
        result = 31 * result + mType
        result = 31 * result + mData.contentHashCode()
        return result
    }

    override fun toString(): String {
        // The payload prints as two uppercase hex digits per byte, so the bytes 0x0A and 0xFF give
        // 0AFF.
        return "BleSportLiveItem(mSize=$mSize, mType=$mType, mData=${mData.joinToString("") { it.format() }})"
    }

}
