package com.android.mltcode.paycertificationapi

import com.brinomex.baseble.data.mHexString

/** Bytes as the logs print them: upper-case hex, two digits each. */
object ByteDecoder {
    fun toHex(bytes: ByteArray?): String = bytes.mHexString

    fun decode(bytes: ByteArray?): String = toHex(bytes)
}
