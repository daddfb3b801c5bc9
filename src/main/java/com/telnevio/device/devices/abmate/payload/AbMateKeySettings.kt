/*
 * Holds the function bound to each left and right gesture (short, double, triple, long) and reads
 * them from a type-length-value payload. `parse` collects entries into a map, then builds an
 * instance with NONE for every gesture the payload did not mention. `getFunction` and
 * `withFunction` map a gesture type onto its field. `withFunction` returns a changed copy instead
 * of mutating this one.
 */
package com.telnevio.device.devices.abmate.payload

import com.telnevio.device.devices.abmate.payload.AbMateKeySettingsType.*

data class AbMateKeySettings(
    val mLeftShort: AbMateKeyFunction,
    val mRightShort: AbMateKeyFunction,
    val mLeftDouble: AbMateKeyFunction,
    val mRightDouble: AbMateKeyFunction,
    val mLeftTriple: AbMateKeyFunction,
    val mRightTriple: AbMateKeyFunction,
    val mLeftLong: AbMateKeyFunction,
    val mRightLong: AbMateKeyFunction,
) {
    fun getFunction(type: AbMateKeySettingsType): AbMateKeyFunction = when (type) {
        LEFT_SHORT -> mLeftShort
        RIGHT_SHORT -> mRightShort
        LEFT_DOUBLE -> mLeftDouble
        RIGHT_DOUBLE -> mRightDouble
        LEFT_TRIPLE -> mLeftTriple
        RIGHT_TRIPLE -> mRightTriple
        LEFT_LONG -> mLeftLong
        RIGHT_LONG -> mRightLong
        // UNKNOWN has no field of its own, so it reports the UNKNOWN function.
        UNKNOWN -> AbMateKeyFunction.UNKNOWN
    }

    fun withFunction(type: AbMateKeySettingsType, function: AbMateKeyFunction): AbMateKeySettings = when (type) {
        LEFT_SHORT -> copy(mLeftShort = function)
        RIGHT_SHORT -> copy(mRightShort = function)
        LEFT_DOUBLE -> copy(mLeftDouble = function)
        RIGHT_DOUBLE -> copy(mRightDouble = function)
        LEFT_TRIPLE -> copy(mLeftTriple = function)
        RIGHT_TRIPLE -> copy(mRightTriple = function)
        LEFT_LONG -> copy(mLeftLong = function)
        RIGHT_LONG -> copy(mRightLong = function)
        // An UNKNOWN type changes nothing and returns this same instance.
        UNKNOWN -> this
    }

    override fun toString(): String {
        return "AbMateKeySettings(mLeftShort=$mLeftShort, mRightShort=$mRightShort, mLeftDouble=$mLeftDouble, mRightDouble=$mRightDouble, " +
                "mLeftTriple=$mLeftTriple, mRightTriple=$mRightTriple, mLeftLong=$mLeftLong, mRightLong=$mRightLong)"
    }

    companion object {
        fun parse(value: ByteArray): AbMateKeySettings? {
            if (value.isEmpty()) return null
            // If a type appears twice, the later entry overwrites the earlier one.
            val pairs = mutableMapOf<AbMateKeySettingsType, AbMateKeyFunction>()
            var index = 0
            // Entries are laid out as: type byte, length byte, then `length` value bytes
            while (index + 2 <= value.size) {
                val type = AbMateKeySettingsType.parse(value[index])
                // The length is read unsigned, so 0xFF means 255 rather than -1.
                val length = value[index + 1].toUByte().toInt()
                index += 2
                // A truncated entry stops parsing, but entries already read are kept.
                if (index + length > value.size) break
                // Only the first value byte is used. Zero-length and unknown-type entries are
                // skipped, but their length is still stepped over. For example, with [type, 2, f,
                // x], only f is stored and index moves to 4.
                if (length >= 1 && type != UNKNOWN) {
                    pairs[type] = AbMateKeyFunction.parse(value[index])
                }
                index += length
            }
            // A payload with no usable entry yields null rather than an all-NONE result.
            if (pairs.isEmpty()) return null
            return AbMateKeySettings(
                mLeftShort = pairs[LEFT_SHORT] ?: AbMateKeyFunction.NONE,
                mRightShort = pairs[RIGHT_SHORT] ?: AbMateKeyFunction.NONE,
                mLeftDouble = pairs[LEFT_DOUBLE] ?: AbMateKeyFunction.NONE,
                mRightDouble = pairs[RIGHT_DOUBLE] ?: AbMateKeyFunction.NONE,
                mLeftTriple = pairs[LEFT_TRIPLE] ?: AbMateKeyFunction.NONE,
                mRightTriple = pairs[RIGHT_TRIPLE] ?: AbMateKeyFunction.NONE,
                mLeftLong = pairs[LEFT_LONG] ?: AbMateKeyFunction.NONE,
                mRightLong = pairs[RIGHT_LONG] ?: AbMateKeyFunction.NONE,
            )
        }
    }
}
