package com.telnevio.smartv3.util.audio_recorder

import android.media.AudioFormat
import com.android.mltcode.paycertificationapi.AudioFileManager
import com.android.mltcode.paycertificationapi.PcmToWavConverter
import kotlinx.coroutines.CoroutineScope
import com.blankj.utilcode.util.PathUtils
import java.io.File
import java.util.UUID

class AudioFileOutputManager(private val fileExtension: String = "pcm") :
    AudioFileManager {

    // 应用外部数据目录
    private val appDataPath = PathUtils.getExternalAppDataPath()

    private var streamWriter: AudioFileStreamWriter? = null

    /**
     * Milliseconds plus six UUID characters keep two files started in the same millisecond apart.
     */
    private fun createAudioFilePath(): String {
        val timestamp = System.currentTimeMillis()
        val uniqueKey = UUID.randomUUID().toString().take(6)
        val fileName = "${timestamp}_$uniqueKey.$fileExtension"

        // 最终路径: <appDataPath>/file/audio/<时间戳>_<6位随机串>.<扩展名>
        return "$appDataPath/file/audio/$fileName"

    }

    override fun start(scope: CoroutineScope) {
        val writer = AudioFileStreamWriter(File(createAudioFilePath()))
        writer.start(scope)
        streamWriter = writer
    }

    override suspend fun closeAudioWrite() {
        streamWriter?.waitWriteAudioAndCancel()
        streamWriter?.close()
    }

    /**
     * Null until start() has run, then the file of the latest writer.
     */
    override fun getFilePath(): String? {
        return streamWriter?.outputFile?.absolutePath
    }

    override suspend fun clear() {
        // Closing the channel first makes later writeAudio calls on this writer throw instead of
        // queuing.
        streamWriter?.closeChannel()
        streamWriter?.waitWriteAudioAndCancel()
        streamWriter?.close()
    }

    /**
     * Does nothing before start().
     */
    override suspend fun writeAudio(data: ByteArray) {
        streamWriter?.sendAudio(data)
    }

    override suspend fun awaitWrites() {
        streamWriter?.waitWriteAudioAndCancel()
    }

    /** The WAV made by [createWavFile] from the last recording, null before. */
    var waveFile: File? = null
        private set

    /**
     * Ends the recording and wraps its PCM (the watch's 16 kHz mono 16-bit) in a WAV beside it; gives its
     * path, null without a recording. [deviceVersion] is the firmware the audio came from.
     */
    suspend fun createWavFile(deviceVersion: String): String? {
        val pcm = getFilePath() ?: return null
        closeAudioWrite()
        val wav = File(pcm.substringBeforeLast('.') + ".wav")
        PcmToWavConverter(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT).convert(pcm, wav.path)
        waveFile = wav
        return wav.path
    }
}
