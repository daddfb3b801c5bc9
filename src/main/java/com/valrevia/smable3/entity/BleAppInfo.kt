/*
 * Describes one app: package and name strings, size, hide and game flags as Int32, then version
 * and API version strings.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleAppInfo(
    var mPackage: String = "",
    var mName: String = "",
    var mSize: Int = 0,
    var mHide: Int = 0,
    var mIsGame: Int = 0,
    var mVersion: String = "",
    var mApiVersion: String = "",
) : BleWritable() {
    /**
     * Each string is length-prefixed so decode can find where it ends; the seven fields must be
     * read back in exactly this order.
     */
    override fun encode() {
        super.encode()
        writeStringWithLength(mPackage)
        writeStringWithLength(mName)
        writeInt32(mSize)
        writeInt32(mHide)
        writeInt32(mIsGame)
        writeStringWithLength(mVersion)
        writeStringWithLength(mApiVersion)
    }

    override fun decode() {
        super.decode()
        mPackage = readStringWithLength()
        mName = readStringWithLength()
        mSize = readInt32()
        mHide = readInt32()
        mIsGame = readInt32()
        mVersion = readStringWithLength()
        mApiVersion = readStringWithLength()
    }
}
