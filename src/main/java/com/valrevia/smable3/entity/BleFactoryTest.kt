/*
 * Carries one Int test type, the only field encode writes and decode reads.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleFactoryTest(
    var mType: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt32(mType)
    }

    override fun decode() {
        super.decode()
        mType = readInt32()
    }
}
