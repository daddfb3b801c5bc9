/*
 * Wraps a list of BleAppInfo, written with writeList and read back through readList as BleAppInfo
 * elements.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleAppInfoList(
    var mList: List<BleAppInfo> = listOf(),
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeList(mList)
    }

    override fun decode() {
        super.decode()
        mList = readList(BleAppInfo::class.java)
    }
}
