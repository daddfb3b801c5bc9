/*
 * Routes speech between a BLE device and a Microsoft speech session, all held in one process-wide
 * object. Device packets are dispatched by status: a start packet opens a session, audio packets
 * go to the Opus decoder, and stop packets end the session. Decoded PCM is fed to the speech SDK
 * and queued for a file writer. Recognition results update a state flow, and a collector sends
 * that text to the device as BleVoice; final results are also translated and sent with status 1.
 * The volatile flags running and stopping gate the watchdog, resume and revive paths, and the SDK
 * callback is swapped in on start and handed back when the session ends.
 */
package com.telnevio.smartv3.ui.ai_note

import com.android.mltcode.paycertificationapi.AiNoteManager
import com.android.mltcode.paycertificationapi.AsrResult
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.removeFirstPunctuation
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.voice.OpusManager
import com.telnevio.smartv3.model.ExternalKeyManager
import com.telnevio.smartv3.model.LanguageTranslationData
import com.telnevio.smartv3.model.getMicrosoftTranslationLanguageList
import com.telnevio.smartv3.ui.translate.valdator.ValdaTor
import com.telnevio.smartv3.ui.translate.valdator.SparkLicenseManager
import com.telnevio.smartv3.util.MicrosoftSDKManage
import com.telnevio.smartv3.util.audio_recorder.AudioFileOutputManager
import com.telnevio.smartv3.util.getConfigValue
import com.telnevio.smartv3.util.getResString
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleRecordPacket
import com.valrevia.smable3.entity.BleVoice
import com.valrevia.smable3.entity.Languages
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

object AiNoteUtil {
    private val TAG = "AiNoteUtil"
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings, such as the
     * collectors started in init; the scope is created on first access through the scope getter.
     */
    private val scopeLazy = lazy {
        CoroutineScope(Dispatchers.Default + SupervisorJob())
    }

    private val valdaTorLazy = lazy { ValdaTor() }

    // Spark 授权管理
    private val licenseManagerLazy = lazy { SparkLicenseManager(scope) }

    private val opusManagerLazy = lazy { OpusManager() }

    // PCM 音频输出
    private val audioFileOutputManager = AudioFileOutputManager()

    /**
     * Set by resolveMicrosoftLanguage; startMicrosoft, reviveSession and configureMicrosoftSdk all
     * stop early while this is null.
     */
    private var sourceLanguage: LanguageTranslationData? = null

    private var targetLanguage: LanguageTranslationData? = null

    /**
     * Used by addAiNote as the language pair when isSparkEnabled is false.
     */
    private var defaultSourceLanguage = "zh"
    private var defaultTargetLanguage = "en"

    private val languagePrefs = AiNoteManager()

    // PCM chunks are written one at a time, in arrival order.
    private val microsoftAudioChannel = Channel<ByteArray>(Channel.UNLIMITED).also { channel ->
        scope.launch(Dispatchers.Default) {
            // The single consumer keeps file writes in order, and the UNLIMITED capacity keeps
            // trySend in the decode callback from being refused for lack of space.
            for (chunk in channel) {
                audioFileOutputManager.writeAudio(chunk)
            }
        }
    }

    private val callback = object : OpusManager.OnDecodeStreamCallback {
        override fun onComplete(path: String) {
            BleLogger.d("$TAG onComplete")
        }

        // The file write and the valdaTor write run in two separate coroutines, so neither waits
        // on the other.
        override fun onDecodeStream(byte: ByteArray) {
            scope.launch(Dispatchers.Default) {
                audioFileOutputManager.writeAudio(byte)
            }
            scope.launch(Dispatchers.Default) {
                valdaTor.write(byte)
            }
        }

        override fun onError(code: Int, msg: String) {
            BleLogger.d("$TAG onError:$code $msg")
        }

        override fun onStart() {
            BleLogger.d("$TAG onStart")
        }
    }

    private val microsoftDecodeCallback = object : OpusManager.OnDecodeStreamCallback {
        override fun onComplete(path: String) {
            BleLogger.d("$TAG microsoft onComplete")
        }

        override fun onDecodeStream(byte: ByteArray) {
            // 记录音频流输入时间
            lastAudioTime = System.currentTimeMillis()

            // 会话运行中收到设备音频流，说明走的是设备音频流模式而不是手机录音
            if (running && !stopping) {
                // The flag is forced back to false on every chunk while a session runs.
                if (MicrosoftSDKManage.instance.isMobileRecording) {
                    MicrosoftSDKManage.instance.isMobileRecording = false
                    val now = System.currentTimeMillis()
                    // This only throttles the warning to one per 5 s. For example, resets at t=0
                    // and t=3000 ms log once, and a reset at t=6000 ms logs again.
                    if (now - lastRecordingResetTime > 5000L) {
                        lastRecordingResetTime = now
                        BleLogger.w("$TAG isMobileRecording was true, set back to false(设备音频流模式)")
                    }
                }
            }

            // The SDK gets the chunk first; the channel then hands the same array to the file
            // writer.
            MicrosoftSDKManage.instance.feedAudio(byte)
            microsoftAudioChannel.trySend(byte)
        }

        override fun onError(code: Int, msg: String) {
            BleLogger.d("$TAG microsoft onError:$code $msg")
        }

        override fun onStart() {
            BleLogger.d("$TAG microsoft onStart")
        }
    }

    /**
     * Starts three long-lived collectors on the object's scope as soon as the object is first
     * used.
     */
    init {
        collectBleAsrResult()
        collectState()
        collectPlayerState()
    }

    /**
     * When true, the collector forwards every state text unfiltered, processRecognizedText skips
     * translation, and addAiNote saves with noteType.
     */
    private var translateMode = false
    private var recognizedText: String? = ""
    /**
     * Holds the SDK callback that was registered before ours, so restoreSpeechCallback can
     * reinstate it.
     */
    private var previousCallback: MicrosoftSDKManage.SpeechCallback? = null

    private var lastStatus = 0
    private val stateFlow = MutableStateFlow(AsrResult(sid = "-10086"))

    /**
     * Prefix put in front of every published partial. reviveSession fills it from the current text
     * so the display continues, and stopMicrosoftAndSave clears it.
     */
    private var partialText = ""

    /**
     * resumeCount returns to 0 on each start and revive; once it reaches 60, resumeSession only
     * logs.
     */
    private val MAX_RESUME_COUNT = 60

    private val IDLE_TIMEOUT_MS = 15_000L
    private val CHECK_INTERVAL_MS = 3_000L

    /**
     * The full result from the last status-2 callback; solveResultText strips it as a prefix. It
     * is cleared on start, resume and revive.
     */
    private var lastInput = ""

    @Volatile
    private var running = false

    /**
     * Takes the isCanceled argument of stopMicrosoftAndSave; while it is true, an audio packet
     * that arrives after the stop revives the session.
     */
    @Volatile
    private var stopByForce = false

    @Volatile
    private var resumeCount = 0

    @Volatile
    private var lastRecordingResetTime: Long = 0

    @Volatile
    private var lastResultTime: Long = 0          //最后一次 Microsoft 返回识别结果的时间

    @Volatile
    private var lastAudioTime: Long = 0           //最后一次收到音频流的时间（用于 stop()）

    /**
     * Set on stop and cleared on start and revive; the watchdog, resumeSession and the decode
     * callback all check it.
     */
    @Volatile
    private var stopping = false

    private var watchdogJob: Job? = null

    private val microsoftCallback = object : MicrosoftSDKManage.SpeechCallback {
        // Any result, even an empty one, refreshes lastResultTime, which keeps the watchdog from
        // resuming.
        override fun onIdentifyResults(status: Int, str: String) {
            BleLogger.d("$TAG microsoft onIdentifyResults status=$status str=$str")
            lastResultTime = System.currentTimeMillis()
            if (str.isEmpty()) return

            publishPartialText(str)

            // 只有 status = 2 才进行翻译
            // 其他状态只显示 partial text，避免频繁翻译
            if (status != 2) return

            // Only status-2 text reaches the device and translation. Its new part is whatever
            // follows the previous final result.
            val newText = solveResultText(str)
            if (newText.isEmpty()) return

            processRecognizedText(newText)
        }

        override fun onStartTransmission() {
            BleLogger.d("$TAG microsoft onStartTransmission")
            lastResultTime = System.currentTimeMillis()
        }

        // While a session is live, an end of transmission counts as a drop and is resumed;
        // otherwise the earlier SDK callback is handed back.
        override fun onStopTransmission() {
            BleLogger.d("$TAG microsoft onStopTransmission running=$running stopping=$stopping")
            if (running && !stopping) {
                resumeSession("onStopTransmission")
                return
            }
            restoreSpeechCallback()
        }
    }

    val opusManager: OpusManager get() = opusManagerLazy.value
    private val scope get() = scopeLazy.value
    private val licenseManager get() = licenseManagerLazy.value
    private val valdaTor get() = valdaTorLazy.value

    /**
     * Chooses the language codes in addAiNote and whether stop() does anything.
     */
    private val isSparkEnabled: Boolean
        get() = DeviceCapabilities.isAzureTransService()

    /**
     * In normal mode only results marked correct are sent, with the leading punctuation removed;
     * in translate mode the raw text and status go out.
     */
    private fun collectBleAsrResult() {
        scope.launch {
            stateFlow.collect {
                if (translateMode) {
                    sendMsgToDevice(it.text, it.status)
                    return@collect
                }
                if (it.correct) {
                    val removePre = removeFirstPunctuation(it.text.orEmpty())
                    BleLogger.d("send msg to device:$removePre")
                    sendMsgToDevice(removePre, it.status)
                }
            }
        }
    }

    /**
     * Null or empty text is dropped. Status defaults to 0, and processRecognizedText passes 1 for
     * translations.
     */
    private fun sendMsgToDevice(msg: String?, status: Int = 0) {
        if (msg.isNullOrEmpty()) return
        scope.launch(Dispatchers.Default) {
            sendBleVoice(BleVoice(status, 0, mTime = System.currentTimeMillis(), mText = msg))
        }
    }

    fun sendBleVoice(voice: BleVoice) {
        // Sends only when the device reports no AI support; otherwise the voice is only skipped.
        if (!DeviceCapabilities.isAiSupported()) {
            BleLogger.d("$TAG bleVoice:$voice")
            BleConnector.sendObject<BleVoice>(BleKey.AUDIO_TEXT, BleKeyFlag.UPDATE, voice)
        }
    }

    /**
     * 启动微软识别
     */
    private fun startMicrosoft() {
        // A second start packet during a live session is ignored, so state is not reset
        // mid-session.
        if (running) {
            BleLogger.d("$TAG startMicrosoft ignored, already running")
            return
        }

        // Displayed text is cleared before the SDK checks, so a start that fails still clears the
        // old text.
        recognizedText = ""
        stateFlow.value = AsrResult(sid = "-10086")

        if (!ensureMicrosoftSdkReady()) return

        if (sourceLanguage == null) return

        lastInput = ""
        partialText = ""
        lastResultTime = System.currentTimeMillis()
        lastAudioTime = System.currentTimeMillis()
        resumeCount = 0
        stopping = false
        stopByForce = false
        // running is set before the callback is bound and the SDK configured. If configuration
        // fails, the flag is rolled back and the earlier callback is restored.
        running = true
        bindCallback()

        MicrosoftSDKManage.instance.prepareSession()

        if (!configureMicrosoftSdk()) {
            running = false
            restoreSpeechCallback()
            return
        }

        // 启动 PCM 输出
        audioFileOutputManager.start(scope)
        opusManager.startDecodeStream(microsoftDecodeCallback)

        // 启动会话过期检查协程
        watchdogJob?.cancel()
        // Cancelling the old job first means only one watchdog loop polls at a time.
        watchdogJob = startMicrosoftWatchdog()
    }

    /**
     * Maps the packet's languages, defaulting to zh and en, onto the list. A code that is not in
     * the list falls back to list.first(). An empty list sets both languages to null, so later
     * starts return early.
     */
    private fun resolveMicrosoftLanguage(packet: BleRecordPacket) {
        val list = getMicrosoftTranslationLanguageList()
        if (list.isEmpty()) {
            sourceLanguage = null
            targetLanguage = null
            return
        }

        val sourceLang = Languages.formatMicrosoftTargetLang(packet.mLanguage, "zh")
        val targetLang = Languages.formatMicrosoftTargetLang(packet.mToLanguage, "en")

        sourceLanguage = list.firstOrNull { it.rtasrLanguage == sourceLang } ?: list.first()
        targetLanguage = list.firstOrNull { it.rtasrLanguage == targetLang } ?: list.first()

        BleLogger.d("$TAG resolveMicrosoftLanguage mLanguage=${packet.mLanguage} -> $sourceLang (${sourceLanguage?.asrLanguage}), mToLanguage=${packet.mToLanguage} -> $targetLang (${targetLanguage?.asrLanguage})")
    }

    /**
     * 微软翻译会话过期检查协程。
     * 每隔 3 秒检查一次，如果超过 15 秒没有收到识别结果，则续期会话。
     */
    private fun startMicrosoftWatchdog(): Job = scope.launch(Dispatchers.Default) {
        while (running && !stopping) {
            delay(CHECK_INTERVAL_MS)
            // continue goes back to the loop condition, which ends the loop once running is false.
            if (!running) continue

            val idleTime = System.currentTimeMillis() - lastResultTime
            if (idleTime > IDLE_TIMEOUT_MS) {
                BleLogger.d("$TAG microsoft session expired (no result for ${idleTime}ms), resuming")
                resumeSession("watchdog")
            }
        }
    }

    private fun dispatchMicrosoftPacket(packet: BleRecordPacket) {
        // Audio packets (status 1) are not logged, to keep per-frame noise out.
        if (packet.mStatus != 1) {
            BleLogger.d("$TAG microsoft packet status=${packet.mStatus} mode=${packet.mMode}")
        }

        when (packet.mStatus) {
            // 开始
            0 -> {
                startMicrosoft()
            }

            // 音频数据
            1 -> {
                // Audio arriving after a forced stop restarts recognition, and the audio is still
                // passed to the decoder either way.
                if (!running && stopByForce) {
                    reviveSession()
                }
                opusManager.writeAudioStream(packet.mPacket)
            }

            // Status 2 and 3 both end the session; statuses outside 0, 1, 2, 3 and 5 are ignored.
            2 -> {
                stopMicrosoftAndSave()
            }

            3 -> {
                stopMicrosoftAndSave()
            }

            // 保存
            5 -> {
                addAiNote()
            }
        }
    }

    /**
     * 会话过期或传输停止后续期识别会话，超过次数上限则放弃。
     */
    private fun resumeSession(reason: String) {
        // The count goes up at once, but the restart runs in a coroutine that checks the flags
        // again, because a stop may land in between.
        if (!running || stopping) return
        if (resumeCount >= MAX_RESUME_COUNT) {
            BleLogger.e("$TAG microsoft resume over limit($reason), give up")
            return
        }
        resumeCount++
        BleLogger.d("$TAG microsoft resume($reason) count=$resumeCount")
        scope.launch(Dispatchers.Default) {
            if (!running || stopping) return@launch
            lastAudioTime = System.currentTimeMillis()
            lastInput = ""
            restartMicrosoftRecognition()
        }
    }

    /**
     * Rebinds and reconfigures only the SDK; the decoder stream and the watchdog keep running.
     */
    private fun restartMicrosoftRecognition() {
        MicrosoftSDKManage.instance.prepareSession()
        bindCallback()
        configureMicrosoftSdk()
    }

    /**
     * Unlike startMicrosoft, this keeps the current text as partialText, skips
     * ensureMicrosoftSdkReady and does not start audio file output again.
     */
    private fun reviveSession() {
        if (running || sourceLanguage == null) return

        BleLogger.d("$TAG microsoft revive session, audio keeps coming")
        partialText = stateFlow.value.text.orEmpty()
        lastInput = ""
        lastResultTime = System.currentTimeMillis()
        resumeCount = 0
        stopByForce = false
        stopping = false
        running = true
        bindCallback()

        MicrosoftSDKManage.instance.prepareSession()

        if (!configureMicrosoftSdk()) {
            running = false
            restoreSpeechCallback()
            return
        }

        opusManager.startDecodeStream(microsoftDecodeCallback)
        watchdogJob?.cancel()
        watchdogJob = startMicrosoftWatchdog()
    }

    /**
     * Only a callback other than ours is remembered. For example, if the SDK had A, the first bind
     * stores A; a second bind sees ours registered and leaves A in place.
     */
    private fun bindCallback() {
        val manage = MicrosoftSDKManage.instance
        manage.callback?.let { current ->
            if (current !== microsoftCallback) {
                previousCallback = current
            }
        }
        manage.registerCallback(microsoftCallback)
    }

    /**
     * Nothing happens unless ours is still registered; if someone else replaced it,
     * previousCallback is kept.
     */
    private fun restoreSpeechCallback() {
        val target = previousCallback ?: return
        val manage = MicrosoftSDKManage.instance
        if (manage.callback !== microsoftCallback) return

        previousCallback = null
        BleLogger.d("$TAG restoreSpeechCallback")
        manage.registerCallback(target)
    }

    /**
     * The SDK is initialized once with the configured key. An empty key removes the stored
     * ExternalKeyManager entry and shows a toast. prepare() runs on every call, and the method
     * returns false when the config is not ready.
     */
    private fun ensureMicrosoftSdkReady(): Boolean {
        val manage = MicrosoftSDKManage.instance
        if (!manage.isSdkInitialized) {
            val speechKey = getConfigValue("sma-speech-key")
            if (speechKey.isEmpty()) {
                BleLogger.e("$TAG ensureMicrosoftSdkReady fail, speech key is empty")
                SpStore.defaultSp.remove(ExternalKeyManager::class.java.name)
                ToastUtils.showLong(getResString(R.string.microsoft_sdk_unbind_tip))
                return false
            }
            manage.initSdk(speechKey)
        }

        manage.prepare()
        if (!manage.isConfigReady) {
            BleLogger.e("$TAG ensureMicrosoftSdkReady fail, speechConfig is null")
            ToastUtils.showLong(getResString(R.string.speech_recognition_error))
            return false
        }
        return true
    }

    /**
     * With lastInput "Hello" and result "Hello world.", the method returns "world." and stores
     * "Hello world.". A result that does not start with lastInput is returned whole, and an empty
     * lastInput matches every result.
     */
    private fun solveResultText(result: String): String {
        val text = if (result.startsWith(lastInput)) {
            result.substring(lastInput.length)
        } else {
            result
        }
        lastInput = result
        return text.trim()
    }

    private fun publishPartialText(newPart: String) {
        if (newPart.isEmpty()) return
        // Each call replaces the state value. With partialText "Hi. " and newPart "there", the
        // published text is "Hi. there".
        val fullText = if (partialText.isNotEmpty()) partialText + newPart else newPart
        stateFlow.value = AsrResult(text = fullText, sid = "-10086")
    }

    /**
     * The source text goes out with status 0 and its translation with status 1. The target code
     * prefers rtasrLanguage, falls back to asrLanguage, and translation is skipped if both are
     * blank.
     */
    private fun processRecognizedText(newText: String) {
        sendMsgToDevice(removeFirstPunctuation(newText))
        val target = targetLanguage
        if (!translateMode && target != null) {
            val targetLang = target.rtasrLanguage.ifBlank {
                target.asrLanguage
            }
            if (targetLang.isEmpty()) return
            MicrosoftSDKManage.instance.translateText(newText, targetLang) { result ->
                val removedPre = removeFirstPunctuation(result)
                if (removedPre.isNotEmpty()) {
                    sendMsgToDevice(removedPre, 1)
                }
            }
        }
    }

    private fun resetRecognition() {
        recognizedText = ""
        stateFlow.value = AsrResult(sid = "-10086")
        licenseManager.reset()
    }

    /**
     * Spark path: a start packet only resets state here, and stop packets end the valdaTor
     * session.
     */
    private fun handleLegacyPacket(packet: BleRecordPacket) {
        when (packet.mStatus) {
            // 开始
            0 -> {
                resetRecognition()
            }

            // 音频数据
            1 -> {
                opusManager.writeAudioStream(packet.mPacket)
            }

            2 -> {
                stopSparkSession()
            }

            3 -> {
                stopSparkSession()
            }

            // 保存
            5 -> {
                addAiNote()
            }
        }
    }

    /**
     * The running guard turns repeat calls into no-ops. The flags change before the decoder and
     * SDK are released, so callbacks and the watchdog already see stopping.
     */
    private fun stopMicrosoftAndSave(isCanceled: Boolean = false) {
        if (!running) return

        BleLogger.d("$TAG stopMicrosoftTranslateAndSaveAiNote byForce=$isCanceled")
        running = false
        stopByForce = isCanceled

        //立即停止接收音频
        stopping = true
        opusManager.stopDecodeStream()
        MicrosoftSDKManage.instance.release()

        scope.launch {
            val path = audioFileOutputManager.waveFile?.absolutePath
            BleLogger.d("$TAG stopMicrosoftTranslateAndSaveAiNote saveType:${languagePrefs.simultaneousType} path:$path text:$partialText")
            // partialText is cleared inside the coroutine, after the log has read it.
            partialText = ""
        }
    }

    private fun stopSparkSession() {
        opusManager.stopDecodeStream()
        valdaTor.stopSession()
    }

    /**
     * With no target language, the default TTS voice is used and the source language doubles as
     * the target speech language.
     */
    private fun configureMicrosoftSdk(): Boolean {
        val source = sourceLanguage ?: return false
        val target = targetLanguage
        val manage = MicrosoftSDKManage.instance
        manage.configureRecognition(
            language = source.asrLanguage,
            isMobileRecording = false,
            ttsVoiceName = target?.ttsViuceName ?: manage.getDefaultTtsVoice(),
            targetSpeechLang = target?.asrLanguage ?: source.asrLanguage,
            needProfanity = false
        )
        manage.registerCallback(microsoftCallback)
        return true
    }

    /**
     * The text is read from the state flow right away. In translate mode keywords use src;
     * otherwise they use dst.
     */
    private fun addAiNote() {
        val text = stateFlow.value.text
        recognizedText = text
        if (text.isNullOrEmpty()) {
            return
        }
        val saveType = if (translateMode) languagePrefs.noteType else languagePrefs.simultaneousType
        val src = if (isSparkEnabled) {
            sourceLanguage?.rtasrLanguage ?: ""
        } else {
            defaultSourceLanguage
        }
        val dst = if (isSparkEnabled) {
            targetLanguage?.rtasrLanguage ?: ""
        } else {
            defaultTargetLanguage
        }

        scope.launch(Dispatchers.Default) {
            val noteText = recognizedText ?: return@launch
            val path = audioFileOutputManager.createWavFile(DeviceCapabilities.getBleVersion())
            val keywords = if (isSparkEnabled) {
                valdaTor.extractKeywords(noteText, if (translateMode) src else dst)
            } else {
                null
            }
            BleLogger.d("$TAG addAiNote saveType:$saveType, aiTranslatePath:$path, src:$src, dst:$dst, keywords:$keywords")
        }
    }

    /**
     * Returns the Job so the caller can wait for the log to finish.
     */
    fun saveAiNote(recordPacket: BleRecordPacket): Job = scope.launch(Dispatchers.Default) {
        val path = audioFileOutputManager.waveFile?.absolutePath
        val saveType = if (translateMode) languagePrefs.noteType else languagePrefs.simultaneousType
        BleLogger.d("$TAG saveAiNote saveType:$saveType, path:$path, text:${recordPacket.mTranscribe}")
    }

    fun stop() {
        // Only acts when isSparkEnabled is true and a session is running. The stop runs on the
        // scope, and running is checked again inside stopMicrosoftAndSave.
        if (isSparkEnabled && running) {
            BleLogger.d("$TAG stop() requested, audioIdle=${System.currentTimeMillis() - lastAudioTime}ms")
            scope.launch {
                stopMicrosoftAndSave()
            }
        }
    }

    private fun collectState() = scope.launch(Dispatchers.Default) {
        try {
            // A session stop raised by the SDK ends our session too. An exception ends this
            // collection, which is logged and not restarted.
            MicrosoftSDKManage.instance.sessionStopEvent.collect {
                if (!running) return@collect
                stopMicrosoftAndSave()
            }
        } catch (e: Exception) {
            BleLogger.e("$TAG collectState: ${e.message}")
        }
    }

    private fun collectPlayerState() = scope.launch(Dispatchers.Default) {
        // Breath is turned on exactly while the player is not playing.
        valdaTor.playerState.collect { playing ->
            opusManager.setBreath(!playing)
        }
    }
}
