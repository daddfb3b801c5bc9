/*
 * Holds a chat app request: type and command as Int32, then phone, name and QR code as nullable
 * strings.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleChatApp(
    var mType: Int = 0,
    var mCommand: Int = 0,
    var mPhone: String? = null,
    var mName: String? = null,
    var mQrcode: String? = null,
) : BleWritable() {
    /**
     * The three string fields may be null and go straight to writeStringWithLength, so how a null
     * is written is left to that method.
     */
    override fun encode() {
        super.encode()
        writeInt32(mType)
        writeInt32(mCommand)
        writeStringWithLength(mPhone)
        writeStringWithLength(mName)
        writeStringWithLength(mQrcode)
    }

    override fun decode() {
        super.decode()
        mType = readInt32()
        mCommand = readInt32()
        mPhone = readStringWithLength()
        mName = readStringWithLength()
        mQrcode = readStringWithLength()
    }
}
