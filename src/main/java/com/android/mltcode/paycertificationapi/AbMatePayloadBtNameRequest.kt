package com.android.mltcode.paycertificationapi

import com.telnevio.device.devices.abmate.message.AbMateMessageCmd

internal class AbMatePayloadBtNameRequest(var mName: String) : DeviceRequest() {
    override val command = AbMateMessageCmd.BT_NAME

    fun getTruncatedNameBytes(): ByteArray {
        val bytes = mName.toByteArray(Charsets.UTF_8)
        // Names under 32 bytes are sent whole; longer ones are cut to 31 UTF-8 bytes, e.g. 40
        // bytes become 31.
        return if (bytes.size < 32) bytes else bytes.copyOf(31)
    }

    override fun encode() {
        super.encode()
        writeBytes(getTruncatedNameBytes())
    }

    /**
     * Computed the same way as in encode, so the declared length always matches the bytes written.
     */
    override val mLengthToWrite: Int
        get() = getTruncatedNameBytes().size

    override fun toString(): String {
        return "AbMatePayloadBtNameRequest(mName=$mName)"
    }
}
