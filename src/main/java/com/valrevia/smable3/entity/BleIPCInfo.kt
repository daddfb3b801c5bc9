/*
 * Wraps one BleIPCICInfo, writing it through writeObject and replacing it on decode with what
 * readObject returns.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleIPCInfo(
    var mIPCICInfo: BleIPCICInfo = BleIPCICInfo(),
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeObject(mIPCICInfo)
    }

    override fun decode() {
        super.decode()
        mIPCICInfo = readObject(BleIPCICInfo::class.java)
    }
}
