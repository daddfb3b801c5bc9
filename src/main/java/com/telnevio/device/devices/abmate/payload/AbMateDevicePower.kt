/*
 * Turns a battery payload of up to three bytes (left, right and case, in that order) into a
 * charging flag and level for each. `parse` passes each byte present through `decodeByte`.
 */
package com.telnevio.device.devices.abmate.payload

data class AbMateDevicePower(
    val mLeftCharging: Boolean,
    val mLeftLevel: Int,
    val mRightCharging: Boolean,
    val mRightLevel: Int,
    val mCaseCharging: Boolean,
    val mCaseLevel: Int,
) {
    override fun toString(): String {
        return "AbMateDevicePower(mLeftCharging=$mLeftCharging, mLeftLevel=$mLeftLevel, mRightCharging=$mRightCharging, mRightLevel=$mRightLevel, " +
                "mCaseCharging=$mCaseCharging, mCaseLevel=$mCaseLevel)"
    }

    companion object {
        fun parse(value: ByteArray): AbMateDevicePower? {
            if (value.isEmpty()) return null
            val left = decodeByte(value[0])
            // A one-byte payload still parses. A missing right or case byte becomes not charging
            // at level 0, and bytes past index 2 are ignored.
            val right = value.getOrNull(1)?.let(::decodeByte)
            val case = value.getOrNull(2)?.let(::decodeByte)
            return AbMateDevicePower(
                mLeftCharging = left.first,
                mLeftLevel = left.second,
                mRightCharging = right?.first ?: false,
                mRightLevel = right?.second ?: 0,
                mCaseCharging = case?.first ?: false,
                mCaseLevel = case?.second ?: 0,
            )
        }

        // High bit is the charging flag, the low 7 bits are the level
        fun decodeByte(byte: Byte): Pair<Boolean, Int> {
            // Converting through `toUByte` keeps the value unsigned, so 0xE4 gives 228, which
            // splits into charging true and level 100 (0x64).
            val unsigned = byte.toUByte().toInt()
            return ((unsigned and 0x80) != 0) to (unsigned and 0x7F)
        }
    }
}
