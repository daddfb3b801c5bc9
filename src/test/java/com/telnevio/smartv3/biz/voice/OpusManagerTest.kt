/*
 * Encodes a tone into Opus packets the way the watch sends them and checks what OpusManager
 * decodes from them. PCM frames go to the callback, and all of the PCM goes to a file on stop.
 */
package com.telnevio.smartv3.biz.voice

import android.app.Application
import io.github.jaredmdobson.concentus.OpusApplication
import io.github.jaredmdobson.concentus.OpusEncoder
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The watch's audio: 20 ms Opus packets of a 16 kHz mono tone as loud as [loudness] (0: silence). */
internal fun watchPackets(count: Int, loudness: Int = 8000): List<ByteArray> {
    val encoder = OpusEncoder(16000, 1, OpusApplication.OPUS_APPLICATION_VOIP)
    // Each packet holds 320 samples, 20 ms at 16 kHz. Counting the sample index across packets (n
    // * 320 + i) keeps the 440 Hz sine continuous from one packet to the next.
    return (0 until count).map { n ->
        val pcm = ShortArray(320) { i -> (loudness * Math.sin((n * 320 + i) * 2 * Math.PI * 440 / 16000)).toInt().toShort() }
        val out = ByteArray(400)
        // encode returns the number of bytes written into out, so copyOf trims the packet to that
        // length.
        out.copyOf(encoder.encode(pcm, 0, 320, out, 0, out.size))
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OpusManagerTest {
    @Test
    fun decodesTheWatchStreamToPcmAndHoldsItBackWhileThePhoneSpeaks() {
        val heard = mutableListOf<Int>()
        var completed = ""
        val manager = OpusManager()
        manager.startDecodeStream(object : OpusManager.OnDecodeStreamCallback {
            override fun onStart() {}
            override fun onDecodeStream(byte: ByteArray) { heard += byte.size }
            override fun onComplete(path: String) { completed = path }
            override fun onError(code: Int, msg: String) { heard += -1 }
        })
        val packets = watchPackets(10)
        packets.take(5).forEach { manager.writeAudioStream(it) }
        // Five packets go in before setBreath(false) and five after.
        manager.setBreath(false)
        packets.drop(5).forEach { manager.writeAudioStream(it) }
        manager.stopDecodeStream()

        // Each decoded frame is 320 16-bit samples, or 640 bytes. Only five frames reach
        // onDecodeStream, and any onError would add -1 and break the match.
        assertEquals(List(5) { 640 }, heard)
        assertTrue(File(completed).exists())
        // The file holds the PCM of all ten frames: 10 × 640 bytes.
        assertEquals(10 * 640L, File(completed).length())
    }
}
