package com.valrevia.smable3.component

/**
 * The type byte a QR-code stream carries: which list it is (1 receipt codes, 2 cards) and, on
 * devices that take codes as strings, the string form of it.
 */
object QrcodeStreamType {
    private const val STRING_FORM = 0x10

    @JvmStatic
    fun getStreamType(supportsString: Boolean, type: Int): Int = if (supportsString) type or STRING_FORM else type
}
