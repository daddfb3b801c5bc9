package com.telnevio.smartv3.util.audio_recorder

import com.android.mltcode.paycertificationapi.AudioWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

internal class AudioFileStreamWriter(val outputFile: File) : AudioWriter {

    /**
     * Holds up to 100 chunks; sendAudio suspends while it is full.
     */
    private val audioChannel = Channel<ByteArray>(100)

    private var writeJob: Job? = null

    /**
     * The file is opened on first use, by the write loop or by close().
     */
    private val fileStreamLazy = lazy { FileOutputStream(outputFile) }
    private val fileStream by fileStreamLazy

    private val bufferedStreamLazy = lazy { BufferedOutputStream(fileStream) }
    private val bufferedStream by bufferedStreamLazy

    init {
        if (!outputFile.exists()) {
            // 确保父目录存在，这一步很重要，防止因为目录不存在而创建失败
            outputFile.parentFile?.mkdirs()
            outputFile.createNewFile()
        }
    }

    // 关闭通道，不再接收新的音频数据
    fun closeChannel() = audioChannel.close()

    override suspend fun sendAudio(data: ByteArray) {
        audioChannel.send(data)
    }

    /**
     * Closes the channel and suspends until the write loop has written what is queued and ended,
     * so a following close() cannot run during a write; later sendAudio calls throw. Clearing the
     * job makes a repeat call do nothing.
     */
    suspend fun waitWriteAudioAndCancel() {
        audioChannel.close()
        writeJob?.join()
        writeJob = null
    }

    override fun start(scope: CoroutineScope) {
        writeJob = scope.launch(Dispatchers.Default) {
            // Ends when the channel is closed and empty, or on cancellation.
            for (audio in audioChannel) {
                bufferedStream.write(audio)
            }
        }
    }

    override fun close() {

        // Errors are printed, not thrown, so shutdown steps after this still run.
        try {
            bufferedStream.flush()
            bufferedStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
