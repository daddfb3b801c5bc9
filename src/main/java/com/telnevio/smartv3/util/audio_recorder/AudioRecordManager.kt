/*
 * Records microphone PCM with an AudioRecord on a coroutine and hands each chunk to collectors of
 * audioFlow, while isRecording reports whether capture is running. start() builds or reuses the
 * recorder and launches the read loop; stop() cancels that loop, then stops and releases the
 * recorder so the next start() builds a fresh one.
 */
package com.telnevio.smartv3.util.audio_recorder

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.android.mltcode.paycertificationapi.BleLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.Channel

class AudioRecordManager(
    private val sampleRate: Int = 16000,
    private val channelConfig: Int = AudioFormat.CHANNEL_IN_MONO,
    private val audioFormat: Int = AudioFormat.ENCODING_PCM_16BIT,
    bufferMultiplier: Int = 2
) {

    private val audioSource: Int = MediaRecorder.AudioSource.MIC
    /**
     * The field is the minimum size times bufferMultiplier; for example, a minimum of 1280 bytes
     * with the default multiplier of 2 gives 2560 bytes per read.
     */
    private val bufferSize = AudioRecord.getMinBufferSize(
        sampleRate,
        channelConfig,
        audioFormat
    ) * bufferMultiplier

    private var audioRecord: AudioRecord? = null
    private var recordJob: Job? = null

    /**
     * The channel has no buffer, so send() suspends the read loop until a collector of audioFlow
     * takes the chunk.
     */
    private val audioChannel = Channel<ByteArray>()
    private val recordingState = MutableStateFlow(false)

    val isRecording = recordingState.asStateFlow()

    val audioFlow
        get() = audioChannel.receiveAsFlow()

    fun start(scope: CoroutineScope) {
        // A second start() while recording returns early, so no second recorder or loop is made.
        if (recordingState.value) return
        startRecord(scope)
    }

    @SuppressLint("MissingPermission")
    private fun startRecord(scope: CoroutineScope) {
        // 确保AudioRecord实例被正确停止
        audioRecord?.let {
            try {
                if (it.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                    it.stop()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 创建或使用现有的AudioRecord实例
        if (audioRecord == null) {
            val minBufferSize = AudioRecord.getMinBufferSize(
                sampleRate,
                channelConfig,
                audioFormat
            )
            // getMinBufferSize returns a negative error code when the rate, channel or format is
            // not supported.
            if (minBufferSize <= 0) {
                BleLogger.debug("AudioRecord 参数不支持")
                return
            }
            // This local value shadows the field; it takes the larger of the minimum and the
            // multiplied size.
            val bufferSize = minBufferSize.coerceAtLeast(bufferSize)
            audioRecord = AudioRecord(
                audioSource,
                sampleRate,
                channelConfig,
                audioFormat,
                bufferSize
            )
            // A failed construction shows up only in state, so the recorder is released and nulled
            // to let a later start() try again.
            if (audioRecord?.state != AudioRecord.STATE_INITIALIZED) {
                BleLogger.debug("AudioRecord 初始化失败 state=${audioRecord?.state}")
                audioRecord?.release()
                audioRecord = null
                return
            }
        }

        // 开始录音
        audioRecord?.startRecording()
        recordingState.value = true

        // 启动录音协程
        recordJob = scope.launch(Dispatchers.Default) {
            val buffer = ByteArray(bufferSize)
            while (
                audioRecord?.recordingState == AudioRecord.RECORDSTATE_RECORDING
                && isActive
            ) {
                val bytesRead = audioRecord?.read(buffer, 0, buffer.size) ?: 0
                if (bytesRead > 0 && recordingState.value) {
                    // The buffer is reused by the next read, so a trimmed copy is what gets sent.
                    val audio = buffer.copyOf(bytesRead)
                    audioChannel.send(audio)
                }
            }
        }
    }

    suspend fun stop() {
        // The loop must end before stop() and release() run, so it never reads from a released
        // recorder.
        recordJob?.cancelAndJoin()
        recordJob = null
        recordingState.value = false

        // 停止并释放AudioRecord实例
        audioRecord?.let {
            try {
                if (it.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                    it.stop()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Release runs even when stop() throws.
                it.release()
            }
        }
        audioRecord = null
    }

}
