/*
 * Pairs a language code with a version number, written and read back as two Ints in that order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleDeviceLanguagesItem(
    var mLanguageCode: Int = 0,
    var mVersion: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mLanguageCode)
        writeInt32(mVersion)
    }

    override fun decode() {
        super.decode()
        mLanguageCode = readInt32()
        mVersion = readInt32()
    }
}
