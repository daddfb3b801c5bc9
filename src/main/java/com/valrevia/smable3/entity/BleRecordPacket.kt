package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * Carries one recording packet: six integer settings and a status, then the packet bytes,
 * length-prefixed and last.
 */
data class BleRecordPacket(
    var mMode: Int = 0,
    var mAIMode: Int = 0,
    var mTranscribe: Int = 0,
    var mLanguage: Int = 0,
    var mToLanguage: Int = 0,
    var mStatus: Int = 0,
    var mPacket: ByteArray = ByteArray(0),
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mMode)
        writeInt32(mAIMode)
        writeInt32(mTranscribe)
        writeInt32(mLanguage)
        writeInt32(mToLanguage)
        writeInt32(mStatus)
        // decode reads these bytes last with readBytesWithLength; as a constructor property,
        // mPacket makes data class equals compare arrays by reference, so equal contents in
        // different arrays do not match.
        writeBytesWithLength(mPacket)
    }

    override fun decode() {
        super.decode()
        mMode = readInt32()
        mAIMode = readInt32()
        mTranscribe = readInt32()
        mLanguage = readInt32()
        mToLanguage = readInt32()
        mStatus = readInt32()
        mPacket = readBytesWithLength()
    }
}
