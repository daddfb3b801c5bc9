package com.android.mltcode.paycertificationapi

import io.github.jaredmdobson.concentus.OpusApplication
import io.github.jaredmdobson.concentus.OpusEncoder
import java.io.File

/** Encodes a 16 kHz mono 16-bit PCM file into an Ogg Opus file: 20 ms Opus packets (Concentus) in the container FitFileWriter writes. */
object OggOpusEncoder {
    private const val SAMPLE_RATE = 16000
    private const val FRAME = SAMPLE_RATE / 50

    fun encode(pcmPath: String, oggPath: String) {
        val pcm = File(pcmPath).readBytes()
        val encoder = OpusEncoder(SAMPLE_RATE, 1, OpusApplication.OPUS_APPLICATION_VOIP)
        val writer = FitFileWriter(oggPath)
        writer.writeFileHeader(1, SAMPLE_RATE)
        val samples = ShortArray(FRAME)
        val packet = ByteArray(1275)
        for (start in pcm.indices step FRAME * 2) {
            // The last frame is padded with silence.
            for (i in 0 until FRAME) {
                val at = start + i * 2
                samples[i] = if (at + 1 < pcm.size) ((pcm[at].toInt() and 0xFF) or (pcm[at + 1].toInt() shl 8)).toShort() else 0
            }
            val size = encoder.encode(samples, 0, FRAME, packet, 0, packet.size)
            writer.writeData(packet.copyOf(size))
        }
        writer.close()
    }
}
