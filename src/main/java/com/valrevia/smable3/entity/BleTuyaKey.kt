/*
 * Carries three strings: a uuid, a key and a mac. Each is written by writeStringWithLength and
 * read back by readStringWithLength in that same order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleTuyaKey(
    var mUuid: String = "",
    var mKey: String = "",
    var mMac: String = "",
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeStringWithLength(mUuid)
        writeStringWithLength(mKey)
        writeStringWithLength(mMac)
    }

    override fun decode() {
        super.decode()
        mUuid = readStringWithLength()
        mKey = readStringWithLength()
        mMac = readStringWithLength()
    }
}
