/*
 * Holds an SSID, a password and a test mode; both strings are length-prefixed, so decode can split
 * them before reading the mode.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleTestInfoSet(
    var mSsid: String = "",
    var mPassword: String = "",
    var mTestMode: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeStringWithLength(mSsid)
        writeStringWithLength(mPassword)
        writeInt32(mTestMode)
    }

    override fun decode() {
        super.decode()
        mSsid = readStringWithLength()
        mPassword = readStringWithLength()
        mTestMode = readInt32()
    }
}
