/*
 * Holds an enabled flag and a phone number string; the string is length-prefixed and written after
 * the flag.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleSOSSettings(
    var mEnabled: Int = 0,
    var mPhone: String = "",
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mEnabled)
        writeStringWithLength(mPhone)
    }

    override fun decode() {
        super.decode()
        mEnabled = readInt32()
        mPhone = readStringWithLength()
    }
}
