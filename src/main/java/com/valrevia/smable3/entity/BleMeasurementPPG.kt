/*
 * Carries a list of PPG samples, sent whole through writeIntList and replaced on decode by
 * readIntList.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

class BleMeasurementPPG : BleWritable() {
    var mPpgData: MutableList<Int> = mutableListOf()

    override fun encode() {
        super.encode()
        writeIntList(mPpgData)
    }

    override fun decode() {
        super.decode()
        mPpgData = readIntList()
    }
}
