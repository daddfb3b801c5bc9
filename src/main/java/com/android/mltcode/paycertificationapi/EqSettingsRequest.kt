/*
 * A device request whose payload is a band count byte, a mode byte, and then one gain byte per
 * band. decode reads these fields in that order from the received bytes, and encode writes them
 * back in the same order. mLengthToWrite reports the encoded size.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.device.devices.abmate.message.AbMateMessageCmd

class EqSettingsRequest(var mBandCount: Int, var mMode: Int, var mGains: ByteArray) : DeviceRequest() {
    override val command: AbMateMessageCmd = AbMateMessageCmd.EQ_SETTINGS

    override fun decode() {
        super.decode()
        if (mBytes == null || mBytes!!.size < 2) {
            return
        }
        // Reads are sequential, so the count must come before the mode.
        mBandCount = readUInt8()
        mMode = readUInt8()
        // never read more gains than the remaining bytes
        val len = mBandCount.coerceAtMost(mBytes!!.size - 2)
        // The count is capped by the bytes actually present, e.g. a declared 5 bands with a 6-byte
        // payload yields 4 gains.
        mGains = if (len > 0) {
            readBytes(len)
        } else {
            ByteArray(0)
        }
    }

    override fun encode() {
        super.encode()
        // The gains size is written rather than mBandCount, so the count byte always matches the
        // gains that follow.
        writeInt8(mGains.size)
        writeInt8(mMode)
        writeBytes(mGains)
    }

    /**
     * Two header bytes plus one byte per gain, e.g. 10 bands give 12.
     */
    override val mLengthToWrite: Int
        get() = 2 + mGains.size

    override fun toString(): String {
        return "AbMatePayloadEqSettingsRequest(mBandCount=$mBandCount, mMode=$mMode, mGains=${mGains.contentToString()})"
    }
}
