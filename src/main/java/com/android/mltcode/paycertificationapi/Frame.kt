/*
 * Wraps a payload with a timeout and a remaining-attempt count; toString renders byte array
 * payloads as hex.
 */
package com.android.mltcode.paycertificationapi

open class Frame<T>(val data: T, val timeout: Long = 0, var remainingAttempt: Int = 1) {

    override fun toString(): String {
        return "PendingFrame(mData=${if (data is ByteArray) ByteDecoder.toHex(data) else data}, " +
                "mTimeout=$timeout, mRemainingAttempt=$remainingAttempt)"
    }
}
