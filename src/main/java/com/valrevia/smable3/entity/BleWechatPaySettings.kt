package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/** The watch's WeChat Pay state: isActivate is 1 once the payment certification has activated it. */
data class BleWechatPaySettings(
    var isActivate: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt8(isActivate)
    }

    override fun decode() {
        super.decode()
        isActivate = readUInt8()
    }
}
