/*
 * Packs a timestamp and a sea-level pressure into an 8-byte little-endian record.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleSeaLevelPressure(
    var mTime: Long = 0L,
    // pressure at sea level
    var mValue: Float = 0f
) : BleWritable() {

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun encode() {
        super.encode()
        writeUInt32(mTime, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mValue, ByteOrder.LITTLE_ENDIAN)
    }

    companion object {
        /**
         * 8 = 4 bytes of unsigned 32-bit time + 4 bytes of float pressure.
         */
        const val ITEM_LENGTH = 8
    }
}
