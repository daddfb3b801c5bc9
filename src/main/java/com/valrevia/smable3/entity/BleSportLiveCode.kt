/*
 * Serializes a six-byte sport live record: a sport type byte, a state byte, then a big-endian
 * 32-bit start timestamp, and decode reads the fields back in the same order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleSportLiveCode(
    var mSportType: Int = 0,
    var mState: Int = 0,
    var mStartTimestamp: Long = 0
) : BleWritable() {

    companion object {
        /**
         * This is 1 + 1 + 4 bytes, matching the three writes in encode.
         */
        const val LENGTH = 6
    }

    override fun encode() {
        super.encode()
        writeInt8(mSportType) // 运动类型
        writeInt8(mState) // 运动状态
        writeUInt32(mStartTimestamp, ByteOrder.BIG_ENDIAN) // 开始时间戳
    }

    override val mLengthToWrite: Int
        get() = LENGTH

    override fun decode() {
        super.decode()
        mSportType = readUInt8()
        mState = readUInt8()
        // The start timestamp is only read when enough data remains
        if (bitsLeft() >= 32) {
            // With fewer than 32 bits left, mStartTimestamp keeps its current value.
            mStartTimestamp = readUInt32(ByteOrder.BIG_ENDIAN)
        }
    }
}
