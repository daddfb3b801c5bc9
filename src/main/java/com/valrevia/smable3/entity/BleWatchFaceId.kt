/*
 * Wraps a list of ints sent with one writeIntList. decode replaces mIdList with the newly read
 * list instead of filling the old one.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleWatchFaceId(
    var mIdList: MutableList<Int> = mutableListOf(),
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeIntList(mIdList)
    }

    override fun decode() {
        super.decode()
        mIdList = readIntList()
    }
}
