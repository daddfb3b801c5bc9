/*
 * Sends a list of Int ids followed by a count, written and read back in that same order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleCoachingIds(
    var mIds: MutableList<Int> = mutableListOf(),
) : BleWritable() {
    /**
     * Declared in the body, so the data class's equals, hashCode, copy and toString ignore it.
     */
    var mCount: Int = 0

    override fun encode() {
        super.encode()
        writeIntList(mIds)
        writeInt32(mCount)
    }

    override fun decode() {
        super.decode()
        mIds = readIntList()
        mCount = readInt32()
    }
}
