// Stand-in for the Microsoft speech SDK behind the app's MicrosoftSDKManage: no speech service here, so the
// recognised text of a session is the audio fed to it read as UTF-8 text, and a translation is the text marked
// with its target language; the speech synthesised from a text is its UTF-8 bytes.
package com.telnevio.smartv3.util

import android.app.Application
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import com.telnevio.smartv3.model.LeftAndRightPlayControl
import java.io.File

class MicrosoftSDKManage private constructor() {
    interface SpeechCallback {
        /** [status] 1 while the text grows, 2 when a phrase ends; [str] is the session's text so far. */
        fun onIdentifyResults(status: Int, str: String)
        fun onStartTransmission()
        fun onStopTransmission()
    }

    /** A [SpeechCallback] that may also hear which languages were detected (no detection here). */
    interface RecognitionListener : SpeechCallback {
        fun onIdentifyResultsDetectedLanguage(chineseDetected: Int, englishDetected: String?, otherDetected: String?) {}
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

    fun setSpeechKey(key: String) = initSdk(key)

    fun bindKey(key: String) = initSdk(key)

    fun hasSpeechKey() = isSdkInitialized

    /** Made ready for [app]: the speech config exists once a key is set. */
    fun init(app: Application) = prepare()

    /** The speech config exists once a key is set. */
    fun prepare() {
        isConfigReady = isSdkInitialized
    }

    fun initSpeechConfig() = prepare()

    fun hasSpeechConfig() = isConfigReady

    fun prepareSession() {
        heard.setLength(0)
    }

    fun registerCallback(callback: SpeechCallback) {
        this.callback = callback
    }

    fun setRecognitionListener(listener: RecognitionListener) = registerCallback(listener)

    fun getCurrentCallback() = callback

    /** [registerCallback] for the caller named [tag]. */
    fun setCallback(callback: SpeechCallback, tag: String) = registerCallback(callback)

    fun getDefaultTtsVoice() = "en-US-JennyNeural"

    fun configureRecognition(language: String, isMobileRecording: Boolean, ttsVoiceName: String, targetSpeechLang: String, needProfanity: Boolean) {
        this.language = language
        this.isMobileRecording = isMobileRecording
        running = isConfigReady
        if (running) callback?.onStartTransmission()
    }

    /** A new session on the phone's own recorder, its translations spoken with [ttsViuceName]. */
    fun startRecognition(fromLanguage: String, openTts: Boolean, ttsViuceName: String, ttsLanguage: String, status: Boolean) {
        prepareSession()
        configureRecognition(fromLanguage, true, ttsViuceName, ttsLanguage, false)
    }

    fun startContinuousRecognition(sourceLanguage: String, isContinuousSettingCall: Boolean, ttsVoice: String, recTtsLanguage: String, isUseAutoDetectExt: Boolean) =
        startRecognition(sourceLanguage, true, ttsVoice, recTtsLanguage, false)

    /** The phone's recorder stops feeding the session. */
    fun stopRecorder() {
        isMobileRecording = false
    }

    fun feedAudio(audio: ByteArray) {
        if (!running) return
        heard.append(String(audio, Charsets.UTF_8))
        callback?.onIdentifyResults(1, heard.toString())
    }

    fun translateText(text: String, targetLang: String, onResult: (String) -> Unit) {
        if (text.isNotEmpty()) onResult("[$targetLang] $text")
    }

    fun translate(text: String, targetLang: String, onResult: (String) -> Unit) = translateText(text, targetLang, onResult)

    /** Translations hold no state between texts here: nothing to reset. */
    fun resetTranslation() {}

    /** Speech of [text] as PCM in [file] (here its UTF-8 bytes), handed to [onDone] once written. */
    fun synthesizeToFile(text: String, voiceName: String, openSpeaker: LeftAndRightPlayControl, delaySeconds: Int, file: File, onDone: (File) -> Unit) {
        file.parentFile?.mkdirs()
        file.writeBytes(text.toByteArray())
        onDone(file)
    }

    fun synthesize(text: String, voiceName: String, channelPlaybackSide: LeftAndRightPlayControl, speed: Int, wavSaveFile: File, onDone: (File) -> Unit) =
        synthesizeToFile(text, voiceName, channelPlaybackSide, speed, wavSaveFile, onDone)

    /** Synthesis ends as it starts here: nothing is left to stop. */
    fun stopSpeechSynthesis() {}

    /** Ends the session: the text heard is the phrase's end. */
    fun release() {
        if (!running) return
        running = false
        if (heard.isNotEmpty()) callback?.onIdentifyResults(2, heard.toString())
        callback?.onStopTransmission()
        stopEvents.tryEmit(Unit)
    }

    fun stopRecognition() = release()

    fun stopSpeechRecognition() = release()

    companion object {
        val instance by lazy { MicrosoftSDKManage() }

        @JvmName("instanceOf")
        fun getInstance() = instance
    }
}
