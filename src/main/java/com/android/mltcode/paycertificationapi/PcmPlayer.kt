/*
 * Streams raw PCM samples from a file to an AudioTrack on a background thread, resuming from a
 * saved frame index. play() starts a new thread running runPlayback, and the identity of that
 * thread in playbackThread decides which thread owns playback. pause, seekTo and stop clear that
 * field under the object lock, so an old thread stops its loop and only releases its own track.
 * Progress is reported in whole seconds through a main-thread Handler.
 */
package com.android.mltcode.paycertificationapi

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileInputStream

internal class PcmPlayer(
    private val pcmFile: File,
    private val sampleRate: Int = 16000,
    private val channelConfig: Int = AudioFormat.CHANNEL_OUT_MONO,
    private val audioFormat: Int = AudioFormat.ENCODING_PCM_16BIT
) {

    /**
     * Holds only the track of the thread that currently owns playback; threads that lost ownership
     * release their track locally instead.
     */
    private var audioTrack: AudioTrack? = null
    private var isPlaying = false
    /**
     * Ownership token: each play() stores a fresh Thread here, and clearing or replacing it makes
     * a running loop exit on its next check.
     */
    @Volatile
    private var playbackThread: Thread? = null
    /**
     * Advanced only by the owning playback thread after each chunk, read at thread start to
     * compute the byte offset, set by seekTo and reset to 0 by stop.
     */
    private var framePosition = 0 // 记录当前帧索引
    private val mainHandler = Handler(Looper.getMainLooper()) // 主线程Handler用于更新进度
    private var progressListener: ((currentTimeSeconds: Int) -> Unit)? = null // 进度回调

    // 每个采样点字节数（16位PCM为2字节）
    private val bytesPerSample = 2
    // 根据通道数计算每帧字节数
    private val bytesPerFrame = if (this.channelConfig == AudioFormat.CHANNEL_IN_STEREO) 2 * bytesPerSample else bytesPerSample
    // 总帧数（文件总长度/每帧字节数）
    private val totalFrames: Long = pcmFile.length() / bytesPerFrame

    /**
     * One Runnable reused for every thread that play() creates.
     */
    private val playbackTask = Runnable { runPlayback() }

    /**
     * 设置进度监听器，回调当前播放时间
     * @param listener 回调函数，参数为当前播放时间（秒）
     */
    fun setProgressListener(listener: (currentTimeSeconds: Int) -> Unit) {
        this.progressListener = listener
    }

    /**
     * 获取PCM时长（秒）
     * @return 时长（秒）
     */
    fun getDurationSeconds(): Int {
        // Integer division drops the remainder, e.g. a 320000-byte mono file is 160000 frames,
        // giving 10 seconds at 16000 Hz.
        return (totalFrames / sampleRate).toInt()
    }

    /**
     * 更新主线程进度，UI监听
     */
    private fun notifyProgress(currentFrame: Int) {
        // Runs through mainHandler posts, so the listener is called on the main thread; the value
        // passed is whole seconds.
        progressListener?.invoke(currentFrame)
    }

    /**
     * 重置进度
     */
    private fun notifyReset() {
        progressListener?.invoke(0)
    }

    /**
     * 开始播放（从当前帧索引继续）
     */
    fun play() {
        synchronized(this) {
            // Prevents a second playback thread while one is already running.
            if (isPlaying) return
            isPlaying = true
            Thread(playbackTask).also { playbackThread = it }.start()
        }
    }

    /**
     * 暂停播放
     */
    fun pause() {
        synchronized(this) {
            isPlaying = false
            // Clearing the token ends the running loop; that thread's finally block then releases
            // its track, so the next play() builds a new track and resumes from framePosition.
            playbackThread = null
            audioTrack?.pause()
        }
    }

    /**
     * 跳转到指定秒数，原本正在播放则继续播放
     * @param seconds 目标秒数
     */
    fun seekTo(seconds: Int) {
        synchronized(this) {
            // 计算目标帧索引，限制范围
            val newPosition = (seconds * sampleRate).toLong().coerceIn(0, totalFrames)
            val wasPlaying = isPlaying
            if (wasPlaying) {
                // Stops the old thread and track without resetting progress, so the new position
                // is not overwritten with 0.
                release(false)
            }
            framePosition = newPosition.toInt()
            if (wasPlaying) {
                // play() re-enters the lock this thread already holds and starts a new thread from
                // the new position.
                play()
            }
        }
    }

    /**
     * 释放资源
     * @param resetProgress 是否重置播放进度为0
     */
    private fun release(resetProgress: Boolean) {
        synchronized(this) {
            isPlaying = false
            playbackThread = null
            audioTrack?.apply {
                // 检查是否已初始化，避免未初始化对象调用stop/release抛异常
                if (state != AudioTrack.STATE_UNINITIALIZED) {
                    stop() // 停止播放
                    release() // 释放硬件资源
                }
            }
            audioTrack = null // 置空对象
            if (resetProgress) {
                framePosition = 0 // 重置帧位置
                // 通知主线程重置进度
                mainHandler.post { notifyReset() }
            }
        }
    }

    /**
     * 停止播放并重置进度
     */
    fun stop() {
        release(true)
    }

    /**
     * True while the calling thread is the playback thread started by the latest play().
     */
    private fun ownsPlayback(): Boolean = Thread.currentThread() === playbackThread

    /**
     * 播放任务执行函数
     */
    private fun runPlayback() {
        // 获取最小缓冲区大小
        val bufferSize =
            AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat)

        val track: AudioTrack
        try {
            // 创建AudioTrack，配置音频属性和参数
            track = AudioTrack(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA) // 音频用途：媒体播放
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH) // 内容类型：语音
                    .build(),
                AudioFormat.Builder()
                    .setEncoding(audioFormat) // 音频编码
                    .setSampleRate(sampleRate) // 采样率
                    .setChannelMask(channelConfig) // 通道配置
                    .build(),
                AudioTrack.getMinBufferSize(
                    sampleRate,
                    channelConfig,
                    audioFormat
                ) * 2, // 缓冲区大小（2倍最小尺寸）
                AudioTrack.MODE_STREAM, // 播放模式：流式播放
                AudioManager.AUDIO_SESSION_ID_GENERATE // 音频会话ID
            )
        } catch (e: Exception) {
            BleLogger.error("AudioTrack creation failed")
            // Only the current owner resets state, so a failure here lets play() be called again
            // without touching a newer thread.
            synchronized(this) { if (ownsPlayback()) release(true) }
            return
        }

        // 打开文件输入流
        var fis: FileInputStream? = null
        try {
            track.play()
            // Publishes the track only if no pause, stop or seek has replaced this thread
            // meanwhile.
            synchronized(this) { if (ownsPlayback()) audioTrack = track }
            fis = FileInputStream(pcmFile)
            // 跳过已播放的字节（帧索引 * 每帧字节数）
            val skipBytes = framePosition.toLong() * bytesPerFrame
            fis.skip(skipBytes) // 定位到目标位置
            val buffer = ByteArray(bufferSize) // 创建缓冲区

            BleLogger.debug("bufferSize = $bufferSize")
            // 循环读取文件数据并写入AudioTrack
            playback@ while (isPlaying && ownsPlayback()) {
                val bytesRead = fis.read(buffer)
                if (bytesRead == -1) break // 文件读完，退出循环

                var offset = 0
                // In streaming mode write may accept fewer bytes than offered, so the chunk is
                // resubmitted from the new offset until done.
                while (offset < bytesRead && isPlaying) {
                    val remaining = bytesRead - offset
                    val written = track.write(buffer, offset, remaining)
                    if (written < 0) {
                        BleLogger.error("AudioTrack write error: $written")
                        break@playback
                    }
                    offset += written
                }
                synchronized(this) {
                    if (!ownsPlayback()) return@synchronized
                    // Example: 1280 bytes read in mono advance the position by 640 frames; a
                    // thread that lost ownership does not count its last chunk.
                    framePosition += (bytesRead / bytesPerFrame)
                    // 计算当前播放秒数（当前帧数 / 采样率）
                    val currentSeconds = (framePosition / sampleRate)
                    BleLogger.debug("currentFrame = $currentSeconds")
                    mainHandler.post { notifyProgress(currentSeconds) }
                }
            }
        } catch (e: Exception) {
            BleLogger.error("Playback error")
        } finally {
            // 关闭文件输入流
            fis?.close()
            // Runs on every exit path: end of file, a write error or an exception. The track is
            // always released (release() also stops it while this thread owns playback), and
            // isPlaying and the progress are touched only while this thread owns playback.
            synchronized(this) {
                // Progress resets to 0 only when the whole file was played; otherwise the position
                // is kept for resuming.
                if (ownsPlayback()) release(framePosition >= totalFrames)
                else if (audioTrack === track) audioTrack = null
                track.release()
            }
        }
    }

}
