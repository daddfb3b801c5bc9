/*
 * Runs a simultaneous-interpretation session on a shared speech SDK singleton. While recording it
 * takes over the SDK's speech callback. Each finished sentence is cut down to its new tail,
 * translated, spoken by synthesis and saved as a WAV file. Recognized text, the growing
 * translation and the last audio path are written into one AIRecords object under a mutex, and
 * toggleRecording saves it when it stops a session. The UI gets the recording state, deduplicated
 * text snapshots and WAV paths through three flows. setLanguages must run before startRecord, and
 * stopRecord gives the SDK its earlier callback back after a delay.
 */
package com.telnevio.smartv3.ui.translate.microsoft

import com.android.mltcode.paycertificationapi.AiNoteManager
import com.android.mltcode.paycertificationapi.AudioPaths
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.CoroutineLauncher
import com.android.mltcode.paycertificationapi.DirType
import com.android.mltcode.paycertificationapi.DispatcherHolder
import com.android.mltcode.paycertificationapi.RecognitionResult
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.WavConverter
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.voice.RecordingManager
import com.telnevio.smartv3.db.entity.AIRecords
import com.telnevio.smartv3.model.AIFunctionType
import com.telnevio.smartv3.model.ExternalKeyManager
import com.telnevio.smartv3.model.LanguageTranslationData
import com.telnevio.smartv3.model.LeftAndRightPlayControl
import com.telnevio.smartv3.util.MicrosoftSDKManage
import com.telnevio.smartv3.util.getMetaValue
import com.telnevio.smartv3.util.getStringRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.util.UUID

/**
 * All background work, including the delayed callback restore, is launched in scope. The fields
 * hold one session's state, and the recording flag keeps it to one session at a time.
 */
class LocalMicrosoftSimultaneousUseCase(private val scope: CoroutineScope) {

    private val TAG = "LocalMicrosoftSimultaneousUseCase"

    /**
     * Set true by both startRecord and the SDK's onStartTransmission, and false by stopRecord,
     * release and onStopTransmission.
     */
    private val _recordingState = MutableStateFlow(false)
    val recordingStateFlow = _recordingState.asStateFlow()
    /**
     * The extra buffer lets tryEmit be called from SDK callbacks without suspending. With no
     * subscriber the values are dropped, since the flow has no replay.
     */
    private val mResultChannel = MutableSharedFlow<RecognitionResult>(extraBufferCapacity = 64)
    val resultFlow = mResultChannel.asSharedFlow()
    /**
     * Carries absolute paths of synthesized WAV files, one for each translated piece.
     */
    private val mChannelString = MutableSharedFlow<String>(extraBufferCapacity = 16)
    val textFlow = mChannelString.asSharedFlow()
    /**
     * Holds the latest full recognized sentence, while translatedText collects every translated
     * piece of the session, joined by spaces.
     */
    private var recognizedText = ""
    private var translatedText = ""

    // 上一次收到的完整句原文，用于剥离前缀得到增量
    private var rawRecognizedText = ""

    /**
     * Guards startRecord and stopRecord against repeated calls. Volatile makes a write visible to
     * callers on other threads.
     */
    @Volatile
    private var recording = false

    private val recordDao = AiNoteManager()
    // 记录当前的实时录音和翻译内容
    private val aiRecord = AIRecords(functionType = AIFunctionType.SIMULTANEOUS_INTERPRETATION.type)
    @Volatile
    private var sourceLanguage: LanguageTranslationData? = null
    @Volatile
    private var targetLanguage: LanguageTranslationData? = null

    /**
     * Serializes every access to aiRecord from launched coroutines, including the database insert.
     */
    private val sdkMutex = Mutex()
    /**
     * The callback that was registered before this use case took over, kept so it can be
     * registered again.
     */
    private var previousCallback: MicrosoftSDKManage.SpeechCallback? = null
    /**
     * The delayed restore from stopRecord. startRecord cancels it so an old restore cannot swap
     * the callback out during a new session.
     */
    private var restoreJob: Job? = null

    /**
     * The last values sent to mResultChannel, used to skip emitting an unchanged pair.
     */
    private var lastPublishedSource: String? = null
    private var lastPublishedTranslation: String? = null

    // 中间结果时间戳，用于 400ms 防抖
    private var lastResultTime = 0L

    /**
     * Status 1 is a partial result, shown only. Status 2 is a finished sentence, stored and
     * translated.
     */
    private val speechCallback = object : MicrosoftSDKManage.SpeechCallback {
        override fun onIdentifyResults(status: Int, str: String) {
            BleLogger.debug("$TAG onIdentifyResults status=$status str=$str")
            if (str.isEmpty()) return
            when (status) {
                // 仅 UI 显示的中间结果，不需要存数据库
                1 -> {
                    val now = System.currentTimeMillis()
                    // Partials are debounced: with one published at 1000 ms, one at 1300 ms is
                    // dropped and one at 1450 ms is published. Finished sentences are never
                    // debounced.
                    if (now - lastResultTime < SPEECH_DEBOUNCE_MS) return
                    lastResultTime = now
                    recognizedText = str
                    publishPartialResult()
                }
                // 完整句子，需要存数据库
                2 -> {
                    // Must run before recognizedText changes, because stripPrefix compares against
                    // the previous finished sentence.
                    val delta = stripPrefix(str)
                    recognizedText = str
                    publishPartialResult()
                    // The UI still gets the new text, but an empty delta starts no translation and
                    // no record update.
                    if (delta.isEmpty()) return
                    CoroutineLauncher.launch(scope, DispatcherHolder.getDefault()) {
                        // Reads recognizedText when the coroutine runs, so it stores whatever
                        // sentence is latest by then.
                        updateAiRecord { record -> record.mContent = recognizedText }
                    }
                    translateText(delta)
                }
            }
        }

        override fun onStartTransmission() {
            BleLogger.debug("$TAG onStartTransmission")
            _recordingState.value = true
        }

        override fun onStopTransmission() {
            BleLogger.debug("$TAG onStopTransmission")
            _recordingState.value = false
            // Restoring here as well as in stopRecord is harmless, because restoreSpeechCallback
            // works only once for each saved callback.
            restoreSpeechCallback()
        }
    }

    /**
     * Only the rtasrLanguage codes go into the record. translateText also falls back to
     * asrLanguage.
     */
    fun setLanguages(source: LanguageTranslationData, target: LanguageTranslationData) {
        sourceLanguage = source
        targetLanguage = target
        CoroutineLauncher.launch(scope, DispatcherHolder.getDefault()) {
            updateAiRecord { record ->
                record.mTranslateLanguage = source.rtasrLanguage
                record.mTranslateToLanguage = target.rtasrLanguage
            }
        }
    }
    /**
     * block runs while the mutex is held, so it must not call updateAiRecord again, because Mutex
     * is not reentrant.
     */
    suspend fun updateAiRecord(block: (AIRecords) -> Unit) {
        sdkMutex.withLock {
            block(aiRecord)
        }
    }

    /**
     * Example: with previous "Hello" and new "Hello world", the result is "world". New text "Hi
     * there" does not start with "Hello", so all of it is returned. Right after startRecord the
     * stored value is empty, so the first sentence comes back whole.
     */
    private fun stripPrefix(str: String): String {
        val delta = if (str.startsWith(rawRecognizedText)) {
            str.substring(rawRecognizedText.length)
        } else {
            str
        }
        rawRecognizedText = str
        return delta.trim()
    }

    private fun translateText(input: String) {
        val target = targetLanguage ?: return
        // If rtasrLanguage is blank, asrLanguage is used instead. If both are empty, nothing is
        // translated.
        val targetLan = target.rtasrLanguage.ifBlank { target.asrLanguage }
        if (targetLan.isEmpty()) return

        val speechManage = MicrosoftSDKManage
        speechManage.getInstance().resetTranslation()
        speechManage.getInstance().translate(input, targetLan) { text ->
            val delta = text.trim()
            if (delta.isEmpty()) return@translate
            // Starting empty, "Hello" gives "Hello"; then "How are you" gives "Hello How are you".
            translatedText = if (translatedText.isEmpty()) delta else "$translatedText $delta"
            BleLogger.debug("$TAG translateAndSpeak translation=$delta")

            CoroutineLauncher.launch(scope, DispatcherHolder.getDefault()) {
                updateAiRecord { record -> record.mExtraInfo = translatedText }
            }
            publishPartialResult()
            // Only the new translated piece is spoken, not the whole accumulated translation.
            synthesizeSpeech(delta, target)
        }
    }

    private fun synthesizeSpeech(text: String, target: LanguageTranslationData) {
        val now = System.currentTimeMillis()
        val dir = AudioPaths.getDir(DirType.AUDIO)
        // Each file gets its own random UUID, so names stay unique even within the same
        // millisecond.
        val pcmFile = File(dir, "ms_tts_${now}_${UUID.randomUUID()}.pcm")
        val wavFile = File(dir, "ms_tts_${now}_${UUID.randomUUID()}.wav")
        MicrosoftSDKManage.getInstance().synthesize(
            text = text,
            voiceName = target.ttsViuceName,
            channelPlaybackSide = LeftAndRightPlayControl.LEFT_AND_RIGHT,
            speed = -1,
            wavSaveFile = pcmFile
        ) { pcm ->
            val wavPath = convertPcmToWav(pcm, wavFile)
            // Synthesis output that is missing or too small gives no path, so nothing is emitted
            // or recorded.
            if (wavPath.isNullOrEmpty()) return@synthesize
            mChannelString.tryEmit(wavPath)
            CoroutineLauncher.launch(scope, DispatcherHolder.getDefault()) {
                updateAiRecord { record -> record.mAudioPath = wavPath }
            }
        }
    }

    private fun replaceSpeechCallback() {
        val manage = MicrosoftSDKManage.getInstance()
        val current = manage.getCurrentCallback()
        // Skipping our own callback stops a second call from overwriting the saved original with
        // speechCallback itself.
        if (current != null && current !== speechCallback) {
            previousCallback = current
        }
        manage.registerCallback(speechCallback)
    }

    private fun restoreSpeechCallback() {
        val cb = previousCallback ?: return
        // Clearing the field first makes the restore one-shot when both the delayed job and
        // onStopTransmission reach here.
        previousCallback = null
        BleLogger.debug("$TAG restoreSpeechCallback")
        MicrosoftSDKManage.getInstance().registerCallback(cb)
    }

    private fun convertPcmToWav(pcmFile: File, wavFile: File): String? {
        return try {
            // PCM of MIN_PCM_BYTES or less counts as no audio. The finally block still deletes it.
            if (!pcmFile.exists() || pcmFile.length() <= MIN_PCM_BYTES) return null
            val converter = WavConverter(SAMPLE_RATE, 16, 2)
            converter.convert(pcmFile.absolutePath, wavFile.absolutePath)
            // The WAV file is checked against the same size threshold after conversion.
            if (wavFile.exists() && wavFile.length() > MIN_PCM_BYTES) wavFile.absolutePath else null
        } catch (e: Exception) {
            BleLogger.error("$TAG pcmToWav error = $e")
            null
        } finally {
            // Runs on every path, including the early return and exceptions, so PCM files never
            // outlive the conversion.
            if (pcmFile.exists()) pcmFile.delete()
        }
    }

    fun startRecord() {
        if (recording) {
            BleLogger.debug("$TAG startRecord ignored, already running")
            return
        }
        val source = sourceLanguage
        if (source == null || source.asrLanguage.isEmpty()) {
            BleLogger.error("$TAG startRecord fail, source language is null")
            return
        }
        // If no target is set, the source language is used for the synthesis voice.
        val target = targetLanguage ?: source
        if (!ensureSdkReady()) return

        // These resets must come before recognition starts, so the first callbacks compare against
        // empty values.
        recognizedText = ""
        translatedText = ""
        rawRecognizedText = ""
        lastPublishedSource = null
        lastPublishedTranslation = null
        lastResultTime = 0L

        // aiRecord is the same object in every session. Only the per-session text and audio fields
        // are cleared, and the languages stay.
        CoroutineLauncher.launch(scope, DispatcherHolder.getDefault()) {
            updateAiRecord { record ->
                record.mContent = ""
                record.mExtraInfo = ""
                record.mAudioPath = ""
            }
        }

        recording = true
        _recordingState.value = true
        val manage = MicrosoftSDKManage.getInstance()

        restoreJob?.cancel()
        restoreJob = null
        // The callback is swapped in before recognition starts, then registered again afterwards
        // so it is still the current one once startContinuousRecognition returns.
        replaceSpeechCallback()
        manage.startContinuousRecognition(
            sourceLanguage = source.asrLanguage,
            isContinuousSettingCall = true,
            ttsVoice = target.ttsViuceName,
            recTtsLanguage = target.asrLanguage,
            isUseAutoDetectExt = false
        )
        manage.registerCallback(speechCallback)
    }

    fun stopRecord() {
        // Calling this when not recording does nothing, so release is safe to call at any time.
        if (!recording) return
        BleLogger.debug("$TAG stopRecord")
        recording = false
        _recordingState.value = false
        val manage = MicrosoftSDKManage.getInstance()
        manage.stopRecognition()
        manage.stopRecorder()
        RecordingManager.getInstance().closeBluetooth()
        // 延后 1.5s 再恢复原先的回调
        restoreJob = CoroutineLauncher.launch(scope) {
            delay(1500)
            restoreSpeechCallback()
        }
    }

    /**
     * Only this path saves. Calling stopRecord or release directly ends the session without
     * inserting a record.
     */
    fun toggleRecording() {
        if (recording) {
            stopRecord()
            saveToDatabase()
        } else {
            startRecord()
        }
    }

    /**
     * Binds a key from app metadata when the SDK has none. Without a key, the stored
     * ExternalKeyManager entry is removed and the user sees an unbind message.
     */
    private fun ensureSdkReady(): Boolean {
        val manage = MicrosoftSDKManage.getInstance()
        if (!manage.hasSpeechKey()) {
            val speechKey = getMetaValue("sma-speech-key")
            if (speechKey.isEmpty()) {
                BleLogger.error("$TAG ensureSdkReady fail, speech key is empty")
                SpStore.defaultSp.remove(ExternalKeyManager::class.java.name)
                ToastUtils.showLong(getStringRes(R.string.microsoft_sdk_unbind_tip))
                return false
            }
            manage.bindKey(speechKey)
        }
        manage.initSpeechConfig()
        if (!manage.hasSpeechConfig()) {
            BleLogger.error("$TAG ensureSdkReady fail, speechConfig is null")
            ToastUtils.showLong(getStringRes(R.string.speech_recognition_error))
            return false
        }
        return true
    }

    /**
     * Holding the mutex makes the insert see a consistent record and not one half-written by an
     * update coroutine.
     */
    private fun saveToDatabase(): Job {
        return CoroutineLauncher.launch(scope, DispatcherHolder.getDefault()) {
            sdkMutex.withLock {
                val record = aiRecord
                // A session with neither recognized nor translated text is skipped, so no empty
                // record is inserted.
                if (record.mContent.isEmpty() && record.mExtraInfo.isEmpty()) {
                    BleLogger.debug("$TAG save2DataBase skip, nothing recognized")
                    return@launch
                }
                val result = recordDao.insertRecord(record)
                BleLogger.debug("$TAG save2DataBase result=$result aiRecord=$record")
            }
        }
    }

    /**
     * UI 显示用中间状态：source 或 translation 有变化时发
     */
    private fun publishPartialResult() {
        // The snapshot is emitted only when the source text or the translation changed since the
        // last emit.
        if (recognizedText == lastPublishedSource && translatedText == lastPublishedTranslation) return
        lastPublishedSource = recognizedText
        lastPublishedTranslation = translatedText
        // source 承载原文，translation 承载译文
        mResultChannel.tryEmit(
            RecognitionResult(
                source = recognizedText,
                eng = "-10086",
                translation = translatedText
            )
        )
    }

    fun release() {
        stopRecord()
        // Set false even when stopRecord returned early because no session was running.
        _recordingState.value = false
    }

    companion object {
        // 部分识别回调最小发送间隔（毫秒）
        const val SPEECH_DEBOUNCE_MS = 400L
        /**
         * Sample rate passed to WavConverter for the WAV output.
         */
        const val SAMPLE_RATE = 24000
        const val MIN_PCM_BYTES = 1024L
    }
}
