package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/** One satellite in view: its signal-to-noise ratio (dB). */
data class BleLocationGsv(var snr: Int = 0) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt8(snr)
    }

    override fun decode() {
        super.decode()
        snr = readUInt8()
    }
}
