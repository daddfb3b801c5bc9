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
        // the header of a file sent as a stream after it: its bytes go in the stream, the header tells their count
        writeInt32(mFileByteArray.size)
    }

    override fun decode() {
        super.decode()
        mType = readInt32()
        mCrc = readInt32()
        mPath = readStringWithLength()
        mFileByteArray = ByteArray(readInt32())
    }
}
