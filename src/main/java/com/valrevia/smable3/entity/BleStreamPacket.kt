package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

class BleStreamPacket : BleWritable() {
    companion object {
        /** The stream bytes one packet carries; the developer tools set it per watch. */
        @JvmField
        var BUFFER_MAX_SIZE = 1024L
    }
}
