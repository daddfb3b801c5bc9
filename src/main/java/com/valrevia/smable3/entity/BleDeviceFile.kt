/*
 * Carries a timestamp, a file size, an offset and a block of file bytes, read back in the order
 * they are written.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleDeviceFile(
    var mTime: Long = 0L,
    var mFileSize: Int = 0,
    var mOffsetValue: Int = 0,
    var mFileContent: ByteArray = ByteArray(0),
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt64(mTime)
        writeInt32(mFileSize)
        writeInt32(mOffsetValue)
        // Nothing here ties mFileSize or mOffsetValue to mFileContent.size; each is set and sent
        // on its own.
        writeBytesWithLength(mFileContent)
    }

    override fun decode() {
        super.decode()
        mTime = readInt64()
        mFileSize = readInt32()
        mOffsetValue = readInt32()
        mFileContent = readBytesWithLength()
    }
}
