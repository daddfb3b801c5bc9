package com.telnevio.smartv3.biz.voice

import com.baidu.ai.speech.realtime.full.connection.Runner
import com.blankj.utilcode.util.Utils
import com.smart.opus.OpusConstants
import com.smart.opus.SmartOpus
import com.telnevio.smartv3.biz.wa.WAManager
import java.io.File
import java.io.FileOutputStream
import kotlin.math.abs

/**
 * Decodes the watch's Opus stream (16 kHz mono, one packet a write) to 16-bit PCM. A stream runs from
 * startDecodeStream to stopDecodeStream: each packet's PCM goes to the callback and into a PCM file,
 * whose path the callback gets at the end.
 */
class OpusManager {
    interface OnDecodeStreamCallback {
        fun onStart()
        fun onDecodeStream(byte: ByteArray)
        fun onComplete(path: String)
        fun onError(code: Int, msg: String)
    }

    private var decoder = SmartOpus()
    private var callback: OnDecodeStreamCallback? = null
    private var runner: Runner? = null
    private var pcmFile: File? = null
    private var pcmOut: FileOutputStream? = null
    private var decodedBytes = 0L
    private val amplitude = mutableListOf<Byte>()

    /** False holds the decoded audio back from the callback (as while the phone plays a reply). */
    @Volatile
    private var breath = true

    @Synchronized
    fun startDecodeStream(callback: OnDecodeStreamCallback) {
        begin(File(File(Utils.getApp().cacheDir, "opus").apply { mkdirs() }, "decode_${System.currentTimeMillis()}.pcm"))
        this.callback = callback
        callback.onStart()
    }

    /** A stream whose progress and waveform go to [runner] instead of the PCM itself; its PCM is the file WAManager reads once it stops (WAManager.pcmFile). */
    @Synchronized
    fun startDecodeStream(runner: Runner) {
        begin(WAManager.pcmFile)
        this.runner = runner
    }

    private fun begin(file: File) {
        stopDecodeStream()
        decoder = SmartOpus()
        decodedBytes = 0
        amplitude.clear()
        pcmFile = file
        pcmOut = FileOutputStream(pcmFile)
    }

    @Synchronized
    fun writeAudioStream(data: ByteArray) {
        val out = pcmOut ?: return
        val pcm = decoder.decode(data, OpusConstants.FrameSize.MS_120)
        if (pcm == null) {
            callback?.onError(-1, "Opus packet of ${data.size} bytes does not decode")
            return
        }
        out.write(pcm)
        decodedBytes += pcm.size
        amplitude.add(peakOf(pcm))
        if (breath) callback?.onDecodeStream(pcm)
        runner?.onRunning((decodedBytes * 1000 / (SmartOpus.SAMPLE_RATE * 2)).toInt())
    }

    /** The loudest sample of a PCM chunk, scaled to 0..127. */
    private fun peakOf(pcm: ByteArray): Byte {
        var peak = 0
        for (i in 0 until pcm.size - 1 step 2) {
            val sample = (pcm[i].toInt() and 0xFF) or (pcm[i + 1].toInt() shl 8)
            peak = maxOf(peak, abs(sample.toShort().toInt()))
        }
        return minOf(peak shr 8, 127).toByte()
    }

    @Synchronized
    fun stopDecodeStream() {
        val out = pcmOut ?: return
        out.close()
        pcmOut = null
        callback?.onComplete(pcmFile!!.absolutePath)
        runner?.onStopping(FloatArray(0), amplitude.toList(), true)
        callback = null
        runner = null
    }

    fun setBreath(breath: Boolean) {
        this.breath = breath
    }

    fun release() {
        stopDecodeStream()
    }
}
