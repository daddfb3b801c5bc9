/*
 * Pairs a version string with a language code; the string goes first with its length, so decode
 * knows where the code starts.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleLanguagePackVersion(
    var mVersion: String = "",
    var mLanguageCode: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeStringWithLength(mVersion)
        writeInt32(mLanguageCode)
    }

    override fun decode() {
        super.decode()
        mVersion = readStringWithLength()
        mLanguageCode = readInt32()
    }
}
