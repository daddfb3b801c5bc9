package com.telnevio.smartv3.biz.voice

import android.util.Base64
import com.android.mltcode.paycertificationapi.ResultCallback
import com.telnevio.smartv3.biz.voice.v2.VoiceManagerV2
import com.telnevio.smartv3.network.NetWorkUtils
import java.io.File

/** The server's AI voice services. */
object VoiceManager {
    private const val AUDIO_TRANSCRIPTIONS = "/ai/audioTranscriptions"

    /** Sends the WAV recording [file] to be transcribed; [callback] hears its text (empty when nothing was said), or the error. */
    fun aiTranscriptionsAudio(file: File, callback: AIChatCallback<ChatCompletionsBean<String>>) {
        val audio = Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
        NetWorkUtils.post(AUDIO_TRANSCRIPTIONS, mapOf("audio" to audio), object : ResultCallback<ChatCompletionsBean<String>> {
            override fun handleResponse(response: ChatCompletionsBean<String>?) = callback.onSuccess(response ?: ChatCompletionsBean())

            override fun handleError(error: String) = callback.onError(error)
        })
    }

    /** The text heard ([text]) and the answer ([sendTranslationResultOutput]) shown on the watch, as the voice assistant sends them. */
    fun sendTranslationResultInput(text: String) = VoiceManagerV2.sendTranslationResult(inputText = text)

    fun sendTranslationResultOutput(text: String) = VoiceManagerV2.sendTranslationResultOutput(text)
}
