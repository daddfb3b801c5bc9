/*
 * Encodes a music-control payload after the base encode: the type byte, then for VOLUME a 1 and
 * the volume clamped to 0..100, otherwise a single 0.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.device.devices.abmate.message.AbMateMessageCmd
import com.telnevio.device.devices.abmate.payload.AbMateMusicControlType

internal class MusicControlRequest(type: AbMateMusicControlType, volume: Int = 0) : AbMatePayload() {
    override val command = AbMateMessageCmd.MUSIC_CONTROL

    var type = type

    var volume: Int = volume

    /**
     * Counts those bytes, 3 for VOLUME and 2 otherwise.
     */
    override val mLengthToWrite: Int get() {
        return if (type == AbMateMusicControlType.VOLUME) 3 else 2
    }

    override fun encode() {
        super.encode()

        writeInt8(type.type)
        if (type == AbMateMusicControlType.VOLUME) {
            writeInt8(1)
            // E.g. 150 is sent as 100, -5 as 0.
            writeInt8(volume.coerceIn(0..100))
        } else writeInt8(0)
    }

    override fun toString(): String = "AbMatePayloadMusicControlRequest(mType=$type, mVolume=$volume)"
}
