/*
 * XORs every byte with KEY into a new array. Applying xor twice restores the input, and encode
 * just delegates to it.
 */
package com.android.mltcode.paycertificationapi

object XorCodec {
    const val KEY: Int = 0xAD

    fun encode(address: ByteArray): ByteArray {
        return xor(address)
    }

    fun xor(address: ByteArray): ByteArray {
        val equ = ByteArray(address.size)
        for (i in address.indices) {
            equ[i] = (address[i].toInt() xor KEY).toByte()
        }
        return equ
    }
}
