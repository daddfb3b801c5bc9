/*
 * Carries one file name, written by writeStringWithLength and read back by readStringWithLength
 * after the super call.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class DeleteFileTransfer(
    var mFileName: String = "",
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeStringWithLength(mFileName)
    }

    override fun decode() {
        super.decode()
        mFileName = readStringWithLength()
    }
}
