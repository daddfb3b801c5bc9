package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class FileTransfer(
    var mType: Int = 0,
    var mCrc: Int = 0,
    var mPath: String = "",
    var mFileByteArray: ByteArray = ByteArray(0),
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mType)
        writeInt32(mCrc)
        writeStringWithLength(mPath)
        writeBytesWithLength(mFileByteArray)
    }

    override fun decode() {
        super.decode()
        mType = readInt32()
        mCrc = readInt32()
        mPath = readStringWithLength()
        mFileByteArray = readBytesWithLength()
    }
}
