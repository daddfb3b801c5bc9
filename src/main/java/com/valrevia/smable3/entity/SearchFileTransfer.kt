/*
 * Holds two strings, a search type and then a file path. Both are written with
 * writeStringWithLength and read back in the same order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class SearchFileTransfer(
    var mSearchType: String = "",
    var mFilePath: String = "",
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeStringWithLength(mSearchType)
        writeStringWithLength(mFilePath)
    }

    override fun decode() {
        super.decode()
        mSearchType = readStringWithLength()
        mFilePath = readStringWithLength()
    }
}
