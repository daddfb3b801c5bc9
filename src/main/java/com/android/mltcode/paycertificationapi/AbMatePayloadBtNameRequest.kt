package com.android.mltcode.paycertificationapi

import com.telnevio.device.devices.abmate.message.AbMateMessageCmd

internal class AbMatePayloadBtNameRequest(var mName: String) : DeviceRequest() {
    override val command = AbMateMessageCmd.BT_NAME

    fun getTruncatedNameBytes(): ByteArray {
        val bytes = mName.toByteArray(Charsets.UTF_8)
        // Names under 32 bytes are sent whole; longer ones are cut to at most 31 UTF-8 bytes,
        // ending on a character boundary, e.g. 40 ASCII bytes become 31.
        if (bytes.size < 32) return bytes
        var end = 31
        while (end > 0 && (bytes[end].toInt() and 0xC0) == 0x80) end--
        return bytes.copyOf(end)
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
