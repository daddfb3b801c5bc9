// Stand-in for the Microsoft speech SDK behind the app's MicrosoftSDKManage: no speech service here, so the
// recognised text of a session is the audio fed to it read as UTF-8 text, and a translation is the text marked
// with its target language.
package com.telnevio.smartv3.util

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class MicrosoftSDKManage private constructor() {
    interface SpeechCallback {
        /** [status] 1 while the text grows, 2 when a phrase ends; [str] is the session's text so far. */
        fun onIdentifyResults(status: Int, str: String)
        fun onStartTransmission()
        fun onStopTransmission()
    }

    var isMobileRecording = false
    var callback: SpeechCallback? = null
        private set
    private var speechKey = ""
    private var language = ""
    private var running = false
    private val heard = StringBuilder()
    private val stopEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 4)

    /** Emits when a session ends on the service's side (here: when it is released while running). */
    val sessionStopEvent: SharedFlow<Unit> = stopEvents.asSharedFlow()

    val isSdkInitialized get() = speechKey.isNotEmpty()
    var isConfigReady = false
        private set

    fun initSdk(key: String) {
        speechKey = key
    }

    /** The speech config exists once a key is set. */
    fun prepare() {
        isConfigReady = isSdkInitialized
    }

    fun prepareSession() {
        heard.setLength(0)
    }

    fun registerCallback(callback: SpeechCallback) {
        this.callback = callback
    }

    fun getDefaultTtsVoice() = "en-US-JennyNeural"

    fun configureRecognition(language: String, isMobileRecording: Boolean, ttsVoiceName: String, targetSpeechLang: String, needProfanity: Boolean) {
        this.language = language
        this.isMobileRecording = isMobileRecording
        running = isConfigReady
        if (running) callback?.onStartTransmission()
    }

    fun feedAudio(audio: ByteArray) {
        if (!running) return
        heard.append(String(audio, Charsets.UTF_8))
        callback?.onIdentifyResults(1, heard.toString())
    }

    fun translateText(text: String, targetLang: String, onResult: (String) -> Unit) {
        if (text.isNotEmpty()) onResult("[$targetLang] $text")
    }

    /** Ends the session: the text heard is the phrase's end. */
    fun release() {
        if (!running) return
        running = false
        if (heard.isNotEmpty()) callback?.onIdentifyResults(2, heard.toString())
        callback?.onStopTransmission()
        stopEvents.tryEmit(Unit)
    }

    companion object {
        val instance by lazy { MicrosoftSDKManage() }
    }
}
