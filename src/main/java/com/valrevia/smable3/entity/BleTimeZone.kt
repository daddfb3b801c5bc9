package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.util.TimeZone

/** The phone's time zone as the device takes it: the offset from UTC now, in minutes. */
data class BleTimeZone(
    var mOffset: Int = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt16(mOffset)
    }

    override fun decode() {
        super.decode()
        mOffset = readInt16()
    }
}
