/*
 * Carries a chunk of chat voice: type, target user ID, mode and status, then the audio bytes in
 * mPacket.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleChatVoice(
    var mType: Int = 0,
    var mToUserId: String? = null,
    var mMode: Int = 0,
    var mStatus: Int = 0,
    var mPacket: ByteArray = ByteArray(0),
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mType)
        writeStringWithLength(mToUserId)
        writeInt32(mMode)
        writeInt32(mStatus)
        // The packet goes last with its length, so decode takes exactly that many bytes after the
        // fixed fields.
        writeBytesWithLength(mPacket)
    }

    override fun decode() {
        super.decode()
        mType = readInt32()
        mToUserId = readStringWithLength()
        mMode = readInt32()
        mStatus = readInt32()
        mPacket = readBytesWithLength()
    }
}
