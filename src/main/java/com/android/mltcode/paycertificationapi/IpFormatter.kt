package com.android.mltcode.paycertificationapi

/**
 * Writes an address's bytes in dotted form, as 198.18.0.1.
 */
object IpFormatter {
    fun format(address: ByteArray): String = address.joinToString(".") { (it.toInt() and 0xFF).toString() }
}
