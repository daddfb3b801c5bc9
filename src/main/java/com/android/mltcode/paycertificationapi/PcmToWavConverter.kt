package com.android.mltcode.paycertificationapi

import android.media.AudioFormat
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** The converter under the name the simultaneous interpretation uses. */
typealias WavConverter = PcmToWavConverter

/**
 * Wraps raw PCM in a WAV file. [channelConfig] and [audioFormat] are AudioFormat's values, as the
 * recorder took them (16 = CHANNEL_IN_MONO, 2 = ENCODING_PCM_16BIT).
 */
class PcmToWavConverter(private val sampleRate: Int, private val channelConfig: Int, private val audioFormat: Int) {

    fun convert(pcmPath: String, wavPath: String) {
        val pcm = File(pcmPath).readBytes()
        val channels = if (channelConfig == AudioFormat.CHANNEL_IN_MONO) 1 else 2
        val bits = if (audioFormat == AudioFormat.ENCODING_PCM_8BIT) 8 else 16
        val byteRate = sampleRate * channels * bits / 8
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + pcm.size).put("WAVE".toByteArray())
            .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(channels.toShort())
            .putInt(sampleRate).putInt(byteRate).putShort((channels * bits / 8).toShort()).putShort(bits.toShort())
            .put("data".toByteArray()).putInt(pcm.size)
        File(wavPath).outputStream().use { it.write(header.array()); it.write(pcm) }
    }
}
