/*
 * Plays 16 kHz mono 16-bit PCM through a streaming AudioTrack built with the player. Audio comes
 * in as raw PCM through writePcm or as Opus that decodeAndPlay decodes first. start must run
 * before sound is heard, stop halts and discards queued data, and release ends the track.
 */
package com.android.mltcode.paycertificationapi

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import com.smart.opus.OpusConstants
import com.smart.opus.SmartOpus

/**
 * 流式音频播放器 — opus 解码 + AudioTrack 播放
 *
 * 音频格式：opus，16kHz，16bit MONO
 */
internal class AudioStreamPlayer {

    // 采样率 16kHz
    val SAMPLE_RATE = 16000
    // 音频声道数(单声道)
    val CHANNEL_CONFIG = AudioFormat.CHANNEL_OUT_MONO
    // 音频数据格式：每个样本 PCM 16 位
    val AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT
    // 缓冲区字节大小
    val bufferSizeInBytes = AudioTrack.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT)
    // 最小缓冲区字节大小
    val minBufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT)
    val decoder: SmartOpus by lazy { SmartOpus() }
    // 定义播放器
    val audioTrack: AudioTrack = AudioTrack(
        AudioManager.STREAM_MUSIC,
        SAMPLE_RATE,
        CHANNEL_CONFIG,
        AUDIO_FORMAT,
        bufferSizeInBytes,
        AudioTrack.MODE_STREAM
    )

    private val TAG = "AudioTrackStreamPlayer"

    // 准备播放
    fun start() {
        BleLogger.debug("$TAG 准备先播放")
        // Both checks make repeated calls do nothing and skip a track that failed to initialise.
        if (audioTrack.state == AudioTrack.STATE_INITIALIZED && audioTrack.playState != AudioTrack.PLAYSTATE_PLAYING) {
            BleLogger.debug("$TAG 开始播放")
            audioTrack.play()
        }
    }

    // 停止播放
    fun stop() {
        if (audioTrack.state == AudioTrack.STATE_INITIALIZED && audioTrack.playState == AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.stop()
            // Flushing after stop drops queued audio so a later start does not replay it.
            audioTrack.flush()
        }
    }

    // 写入 PCM 数据播放
    fun writePcm(data: ByteArray) {// 播放音频
        BleLogger.debug("PlaySize:" + data.size)
        var written = 0
        while (written < data.size) {
            val result = audioTrack.write(data, written, data.size - written, AudioTrack.WRITE_BLOCKING)
            // A blocking write may accept only part of the data, so the offset advances by what
            // was taken; zero or an error code ends the loop and the rest is dropped.
            if (result <= 0) {
                break
            }
            written += result
        }
    }

    // 释放资源
    fun release() {
        audioTrack.release()
    }

    /**
     * 解码 Opus 数据并播放
     * @param payload Opus 音频 payload
     */
    fun decodeAndPlay(payload: ByteArray) {
        // 帧大小固定为 1920（16kHz 下 120ms）
        val pcm: ByteArray? = decoder.decode(payload, OpusConstants.FrameSize.fromValue(1920))
        // A null decode result plays nothing.
        pcm?.let { audioTrack.write(it, 0, it.size) }
    }

}
