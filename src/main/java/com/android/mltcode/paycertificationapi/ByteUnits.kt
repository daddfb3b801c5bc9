package com.android.mltcode.paycertificationapi

/** Byte counts in larger units. */
object ByteUnits {
    fun bytesToGigabytes(bytes: Long): Double = bytes / 1024.0 / 1024.0 / 1024.0
}

/** A size in KB in GB. */
fun kbToGb(kb: Long): Double = kb / 1024.0 / 1024.0

/** The number with two decimals, or with none when [decimals] is false. */
fun Float.formatDecimal(decimals: Boolean): String = String.format(java.util.Locale.ENGLISH, if (decimals) "%.2f" else "%.0f", this)
