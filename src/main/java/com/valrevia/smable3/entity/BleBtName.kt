/*
 * Carries a single Bluetooth name string, length-prefixed so decode knows where it ends.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleBtName(
    var mName: String = "",
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeStringWithLength(mName)
    }

    override fun decode() {
        super.decode()
        mName = readStringWithLength()
    }
}
