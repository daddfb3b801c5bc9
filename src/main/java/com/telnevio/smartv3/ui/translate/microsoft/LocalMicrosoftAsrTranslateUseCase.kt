/*
 * Runs one live speech-translation session: startTranslate chooses the spoken and target languages
 * from the ear flag, checks that the SDK has a speech key and config, then starts recognition with
 * speechListener registered. Each recognition result with status 2 is cut down by computeDelta to
 * its new text, translated, and emitted on messages. The translation is then synthesized to a PCM
 * file and converted to WAV, and its path is emitted on wavPaths; the message is saved with that
 * path. startTranslate sets the languages, messageSource and lastRecognizedText before recognition
 * starts, and the callbacks read them. isRecognizing blocks a second start until stopAll ends
 * recognition, synthesis, Bluetooth recording and playback.
 */
package com.telnevio.smartv3.ui.translate.microsoft

import com.android.mltcode.paycertificationapi.AiMessageData
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.PcmToWavConverter
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.StorageDirectory
import com.android.mltcode.paycertificationapi.StoragePaths
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.voice.RecordingManager
import com.telnevio.smartv3.biz.voice.VoiceManager
import com.telnevio.smartv3.model.ExternalKeyManager
import com.telnevio.smartv3.model.LanguageTranslationData
import com.telnevio.smartv3.model.LeftAndRightPlayControl
import com.telnevio.smartv3.ui.translate.valdator.ValdaTorSessionRepository
import com.telnevio.smartv3.util.MicrosoftSDKManage
import com.telnevio.smartv3.util.getExternalKey
import com.telnevio.smartv3.util.audio_play.MediaPlayManager
import com.telnevio.smartv3.util.getString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import java.io.File
import java.util.UUID

/**
 * 本地微软ASR->MT->TTS翻译用例。
 *
 * 这里负责连接微软识别、文本翻译和微软TTS三段能力：
 * 1. 订阅识别回调，实时识别左耳或右耳输入。
 * 2. 对识别增量文本调用文本翻译并合成TTS。
 * 3. 将合成音频保存为消息并向页面输出。
 */
class LocalMicrosoftAsrTranslateUseCase(
    private val scope: CoroutineScope,
    private val repository: ValdaTorSessionRepository,
) {
    /**
     * Prefix for every BleLogger line written by this class.
     */
    private val TAG = "LocalMicrosoftAsrTranslateUseCase"

    /**
     * Both constants are used only by pcmToWav: SAMPLE_RATE goes to the converter, and
     * MIN_AUDIO_SIZE is the size in bytes that the PCM and WAV files must exceed.
     */
    companion object {
        /** TTS 输出 PCM 的采样率。 */
        const val SAMPLE_RATE = 24000

        /** 音频文件的最小有效大小。 */
        const val MIN_AUDIO_SIZE = 1024L
    }

    /** 识别传输状态。 */
    private val transmitting = MutableStateFlow(false)
    /**
     * True from startTranslate, or from the listener's start callback, until the listener's stop
     * callback or stopRecognition.
     */
    val transmittingFlow: StateFlow<Boolean> = transmitting.asStateFlow()

    /** AiMessage 输出（每条翻译消息）。 */
    private val mutableMessages = MutableSharedFlow<AiMessageData>(extraBufferCapacity = 16)
    /**
     * No replay is kept, so a message emitted while nothing collects is lost. Up to 16 messages
     * can wait for slow collectors before emit suspends.
     */
    val messages: SharedFlow<AiMessageData> = mutableMessages.asSharedFlow()

    /** wav 文件路径输出。 */
    private val mutableWavPaths = MutableSharedFlow<String>(extraBufferCapacity = 16)
    /**
     * Only non-empty WAV paths are emitted here, with the same buffering as messages.
     */
    val wavPaths: SharedFlow<String> = mutableWavPaths.asSharedFlow()

    /** wav 播放。 */
    private val mediaPlayManager = MediaPlayManager(scope)

    /**
     * Full text of the previous recognition callback. startTranslate resets it to empty, so the
     * first result of a session is taken whole.
     */
    private var lastRecognizedText: String = ""

    /**
     * 微软识别回调。
     */
    private val speechListener = object : MicrosoftSDKManage.RecognitionListener {
        // Only status 2 leads to translation; every other status is only logged.
        override fun onIdentifyResults(status: Int, str: String) {
            BleLogger.debug("$TAG onIdentifyResults status=$status str=$str")
            when (status) {
                2 -> {
                    // 对识别结果的增量进行翻译
                    if (str.isBlank()) return
                    // Blank results return earlier, and a delta that trims to blank triggers no
                    // translation, yet computeDelta still records the new full text.
                    val delta = computeDelta(str)
                    if (delta.isNotBlank()) {
                        translateAndSpeak(delta)
                    }
                }

                else -> {}
            }
        }

        // Only passes the values on to the interface's default implementation.
        override fun onIdentifyResultsDetectedLanguage(
            chineseDetected: Int,
            englishDetected: String?,
            otherDetected: String?
        ) {
            super.onIdentifyResultsDetectedLanguage(
                chineseDetected,
                englishDetected,
                otherDetected
            )
        }

        // These callbacks change only transmitting; isRecognizing keeps its value.
        override fun onStartTransmission() {
            BleLogger.debug("$TAG onStartTransmission")
            transmitting.value = true
        }

        override fun onStopTransmission() {
            BleLogger.debug("$TAG onStopTransmission")
            transmitting.value = false
        }
    }

    /**
     * sourceLanguage and targetLanguage stay null until the first successful startTranslate, and
     * translateAndSpeak does nothing while either is null.
     */
    private var sourceLanguage: LanguageTranslationData? = null

    private var targetLanguage: LanguageTranslationData? = null

    /**
     * Written as deviceType into every message of the session.
     */
    private var messageSource: Int = 0

    /**
     * Volatile so that writes made by startTranslate and stopRecognition are seen by any thread
     * that reads the flag.
     */
    @Volatile
    private var isRecognizing = false

    /**
     * 开始本地微软翻译。
     * @param isLeftEar true=左耳说话，false=右耳说话。
     * @param leftLang 左耳语言配置。
     * @param rightLang 右耳语言配置。
     * @param source 写入消息的来源。
     */
    fun startTranslate(
        isLeftEar: Boolean,
        leftLang: LanguageTranslationData,
        rightLang: LanguageTranslationData,
        source: Int
    ) {
        // A second start while recognizing is dropped, and the first session's languages stay in
        // place.
        if (isRecognizing) {
            BleLogger.debug("$TAG startTranslate ignored, already recognizing")
            return
        }

        // Example: with isLeftEar true, speech in leftLang is recognized and translated into
        // rightLang; with false the roles swap.
        val fromLanguage = if (isLeftEar) leftLang else rightLang
        val toLanguage = if (isLeftEar) rightLang else leftLang
        val sourceAsrLang = fromLanguage.asrLanguage
        // 目标语言文本翻译优先用 rtasrLanguage，回退到 asrLanguage
        val targetLang = toLanguage.rtasrLanguage.ifBlank { toLanguage.asrLanguage }
        val targetTtsVoice = toLanguage.ttsViuceName

        // Rejected before the SDK is touched, so no state changes.
        if (sourceAsrLang.isBlank()) {
            BleLogger.error("$TAG startTranslate fail, sourceAsrLang is empty, source=$fromLanguage")
            return
        }

        BleLogger.debug("$TAG startTranslate isLeftEar=$isLeftEar sourceAsr=$sourceAsrLang targetLang=$targetLang targetTts=$targetTtsVoice")

        // On failure the stored languages, source and flags keep their earlier values.
        if (!ensureSdkReady()) return

        // Stored before recognition starts so the callbacks read this session's languages.
        this.sourceLanguage = fromLanguage
        this.targetLanguage = toLanguage
        this.messageSource = source
        lastRecognizedText = ""

        val sdk = MicrosoftSDKManage.getInstance()
        sdk.setRecognitionListener(speechListener)
        // Both flags are set before startRecognition, so a stop callback that arrives during start
        // is not overwritten afterwards.
        transmitting.value = true
        isRecognizing = true
        sdk.startRecognition(
            fromLanguage = sourceAsrLang,
            openTts = true,
            ttsViuceName = targetTtsVoice,
            ttsLanguage = toLanguage.asrLanguage,
            status = false
        )
        // 启动识别后再次注册回调
        sdk.setRecognitionListener(speechListener)
    }

    /**
     * 全部立即停止：翻译 + TTS播放。
     */
    fun stopAll() {
        // Recognition and synthesis stop first, then local WAV playback.
        stopRecognition()
        mediaPlayManager.stop()
    }

    private fun stopRecognition() {
        // Does nothing when no session is running, so repeated calls are harmless.
        if (!isRecognizing) return
        isRecognizing = false
        transmitting.value = false
        BleLogger.debug("$TAG stopTranslate")
        val sdk = MicrosoftSDKManage.getInstance()
        sdk.stopSpeechRecognition()
        sdk.stopSpeechSynthesis()

        // The Bluetooth recording path is closed only after the SDK has stopped recognition and
        // synthesis.
        RecordingManager.instance.closeBluetooth()
    }

    /**
     * 播放指定 wav 文件。
     */
    fun playFile(path: String) {
        // Plays through the same MediaPlayManager that stopAll stops.
        mediaPlayManager.play(path)
    }

    /**
     * 保存单条 AiMessage 到 Room。
     */
    fun saveItem(aiMsg: AiMessageData): Job {
        // Runs on the IO dispatcher inside the caller's scope; the returned Job lets the caller
        // wait for the write or cancel it.
        return scope.launch(Dispatchers.IO) {
            repository.addRequest(aiMsg)
        }
    }

    /**
     * 批量保存所有未保存的消息到 Room。
     */
    fun saveAllData(): Job {
        // Asks the repository to write every message it still holds to Room, on the IO dispatcher.
        return scope.launch(Dispatchers.IO) {
            repository.saveToRoom()
        }
    }

    /**
     * A key is read from the external key store only when the SDK has none. An empty key clears
     * the stored ExternalKeyManager entry, shows the unbind tip and sends failure texts through
     * VoiceManager. initSpeechConfig runs on every call, and its result decides success.
     */
    private fun ensureSdkReady(): Boolean {
        val sdk = MicrosoftSDKManage.getInstance()
        if (!sdk.hasSpeechKey()) {
            val keysJson = getExternalKey("sma-speech-key")
            if (keysJson.isEmpty()) {
                BleLogger.error("$TAG ensureSdkReady fail, speech key is empty")
                SpStore.defaultSp.remove(ExternalKeyManager::class.java.name)
                ToastUtils.showLong(getString(R.string.microsoft_sdk_unbind_tip))
                VoiceManager.sendTranslationResultInput(getString(R.string.fail))
                VoiceManager.sendTranslationResultOutput(getString(R.string.microsoft_sdk_unbind_tip))
                return false
            }
            sdk.setSpeechKey(keysJson)
        }
        sdk.initSpeechConfig()
        if (!sdk.hasSpeechConfig()) {
            BleLogger.error("$TAG ensureSdkReady fail, speechConfig is null")
            ToastUtils.showLong(getString(R.string.speech_recognition_error))
            return false
        }
        return true
    }

    private fun pcmToWav(srcFile: File, dstFile: File): String? {
        return try {
            // The size check is strict: a 1024-byte PCM file yields null without being converted.
            if (srcFile.exists() && srcFile.length() > MIN_AUDIO_SIZE) {
                PcmToWavConverter(SAMPLE_RATE, 16, 2).convert(
                    srcFile.absolutePath,
                    dstFile.absolutePath
                )
                // The output is checked the same way, so a conversion that writes too little also
                // yields null.
                if (dstFile.exists() && dstFile.length() > MIN_AUDIO_SIZE) {
                    dstFile.absolutePath
                } else null
            } else null
        } catch (e: Exception) {
            BleLogger.error("$TAG pcmToWav error = $e")
            null
        } finally {
            // PCM 文件用完即删
            if (srcFile.exists()) srcFile.delete()
        }
    }

    /**
     * 微软 onIdentifyResults 可能返回的是累积文本（包含之前轮所有识别结果），
     * 需要用前缀匹配提取增量部分。
     */
    private fun computeDelta(recognizedText: String): String {
        // Example: previous "Hello", new "Hello world" gives " world", trimmed to "world". If the
        // new text does not start with the previous one, as in "Hi there", the whole text is used.
        val delta = if (recognizedText.startsWith(lastRecognizedText)) {
            recognizedText.substring(lastRecognizedText.length)
        } else {
            // 回调不是累积字符串时，直接使用全文
            recognizedText
        }
        lastRecognizedText = recognizedText
        return delta.trim()
    }

    private fun translateAndSpeak(recognizedText: String) {
        val target = targetLanguage ?: return
        val source = sourceLanguage ?: return
        // The same rtasrLanguage-then-asrLanguage fallback as in startTranslate.
        val targetLang = target.rtasrLanguage.ifBlank { target.asrLanguage }
        MicrosoftSDKManage.getInstance()
            .translateText(recognizedText, targetLang) { translation ->
                BleLogger.debug("$TAG translateAndSpeak translation=$translation")
                // audioPath starts empty; the copy saved after synthesis carries the WAV path.
                // from and to take rtasrLanguage without the fallback.
                val message = AiMessageData(
                    audioPath = "",
                    deviceType = messageSource,
                    translation = translation,
                    text = recognizedText,
                    from = source.rtasrLanguage,
                    to = target.rtasrLanguage
                )
                // The text message is emitted before any audio exists. A blank translation is
                // saved at once and never synthesized.
                scope.launch(Dispatchers.IO) {
                    mutableMessages.emit(message)
                    if (translation.isBlank()) {
                        saveItem(message)
                    } else {
                        speak(translation, target, message)
                    }
                }
            }
    }

    private fun speak(translation: String, target: LanguageTranslationData, message: AiMessageData) {
        // Both files share the timestamp but each name gets its own random UUID, so the PCM and
        // WAV names differ.
        val ts = System.currentTimeMillis()
        val pcmFile = File(
            StoragePaths.getPath(StorageDirectory.TTS),
            "ms_tts_" + ts + "_" + UUID.randomUUID().toString() + ".pcm"
        )
        val wavFile = File(
            StoragePaths.getPath(StorageDirectory.TTS),
            "ms_tts_" + ts + "_" + UUID.randomUUID().toString() + ".wav"
        )
        val sdk = MicrosoftSDKManage.getInstance()
        // 合成到 PCM 文件，转换为 wav 后输出路径并保存消息
        sdk.synthesizeToFile(
            translation,
            target.ttsViuceName,
            openSpeaker = LeftAndRightPlayControl.LEFT_AND_RIGHT,
            delaySeconds = -1,
            file = pcmFile
        ) { file ->
            val wavPath = pcmToWav(file, wavFile)
            // The message is saved even when conversion fails, with audioPath set to empty, and in
            // that case no path is emitted.
            scope.launch(Dispatchers.IO) {
                if (!wavPath.isNullOrEmpty()) mutableWavPaths.emit(wavPath)
                saveItem(message.copy(audioPath = wavPath ?: ""))
            }
        }
    }
}
