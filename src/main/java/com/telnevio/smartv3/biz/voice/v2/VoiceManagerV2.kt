/*
 * Runs voice sessions started from a connected watch and returns what the phone recognizes and
 * answers back to the watch. Record packets arrive through a BLE handle callback, and their status
 * drives a start, data, end, cancel and replay cycle. Depending on the current mode, audio goes to
 * streaming recognition in 40-byte pieces or to an Opus decode stream, and raw bytes are always
 * saved to a file. Recognized text is sent to the device as BleVoice objects and passed to
 * AIModelManagerV2, and every result reaches registered VoiceHandleCallback listeners on the main
 * thread. Mode, AI mode and the running flag are shared state read by all of these paths, and init
 * must run before anything else.
 */
package com.telnevio.smartv3.biz.voice.v2

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.PrefsHolder
import com.android.mltcode.paycertificationapi.Subscribe
import com.android.mltcode.paycertificationapi.postEvent
import com.androidnetworking.AndroidNetworking
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.AIValdaTorManager
import com.telnevio.smartv3.biz.AIWatchFaceManager
import com.telnevio.smartv3.biz.voice.DcsTtsPlayer
import com.telnevio.smartv3.biz.voice.OpusManager
import com.telnevio.smartv3.biz.voice.RecordingManager
import com.telnevio.smartv3.biz.voice.VoiceMessage
import com.telnevio.smartv3.biz.voice.VoicePlayer
import com.telnevio.smartv3.biz.voice.ai.WebSocketManager
import com.telnevio.smartv3.model.AISpeech
import com.telnevio.smartv3.model.AITranslation
import com.telnevio.smartv3.ui.ai_note.AiNoteUtil
import com.telnevio.smartv3.util.MicrosoftSDKManage
import com.telnevio.smartv3.util.getConfigValue
import com.telnevio.smartv3.util.getResString
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleRecordPacket
import com.valrevia.smable3.entity.BleVoice
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * All session state lives in this singleton's fields, and the BLE callback, the recognition
 * callbacks and the public methods all read and write it.
 */
object VoiceManagerV2 {

    private const val TAG = "AIManagerV2 VoiceManagerV2"

    /**
     * When true, notifyCallback delivers only to the most recently added listener; when false, it
     * delivers to every listener.
     */
    private var isAloneCallback = false
    /**
     * Set on a start packet and cleared on end, cancel or sendError; while it is true, a second
     * start packet is ignored.
     */
    var isSpeechRecRunning = false
    /**
     * Assigned only in init, so initMicrosoftSDKManage throws if it runs before init.
     */
    private lateinit var mApp: Application

    /**
     * Nullable because construction can throw; every use goes through a safe call, so a failed
     * construction makes the Opus path a no-op.
     */
    private var mOpusManager: OpusManager? = null
    /**
     * The predicates below read this value: 0 is phone voice AI chat, 1 is AI watch face, 2 and 4
     * are translation, 3 and 4 are earphone, 6 is AI identify and 10 is ongoing dialogue.
     */
    private var mVoiceMode = 0

    /**
     * Refreshed by deleteFiles at each session start, using the pattern
     * year_month_day_hour_minute_second with an English locale.
     */
    var mSavePcmTime: String = ""

    /**
     * Reset to FIRST_IDENTIFY_TIME in initMicrosoftSDKManage.
     */
    private var microsoftTime = 2000L
    /**
     * Data packets are appended to this file, and deleteFiles removes it at each start, so it
     * holds the bytes of a single session.
     */
    private val mOpusFile = File(PathUtils.getExternalAppDataPath() + "/files/" + "record.opus")

    /**
     * Forwards AI model events through notifyCallback, so listeners receive them on the main
     * thread and follow the alone or all rule.
     */
    private val mAIModelCallback: AIModelManagerV2.OnAIModelCallback = object : AIModelManagerV2.OnAIModelCallback {
        override fun onComplete(result: String) {
            BleLogger.debug("$TAG mAIModelCallback -> onComplete: $result")

            notifyCallback { it.onAIModelComplete(result) }
        }

        override fun onProcessComplete(result: String) {
            BleLogger.debug("$TAG mAIModelCallback -> onProcessComplete: $result")

            notifyCallback { it.onAIModelProcessComplete(result) }
        }

        override fun onAIModelError(error: String) {
            BleLogger.debug("$TAG onAIModelError -> onComplete: $error")

            notifyCallback { it.onAIModelAIModelError(error) }
        }
    }

    /**
     * Lets other callers of AIModelManagerV2 reuse the same forwarding to listeners.
     */
    fun getAIModelCallback(): AIModelManagerV2.OnAIModelCallback = mAIModelCallback

    fun getVoiceMode() = mVoiceMode

    /**
     * True only when the mode is 10 and the ongoing-dialogue switch is on.
     */
    fun isVoiceAiChatContext() = mVoiceMode == 10 && DeviceCapabilities.supportsAiOngoingDialogue()
    /**
     * Mode 4 is both a translation mode and an earphone mode, so a mode 4 start sets the
     * translation language and then takes the earphone branch.
     */
    fun isTranslation() = mVoiceMode == 2 || mVoiceMode == 4

    fun isConductEarPhone() = mVoiceMode == 3 || mVoiceMode == 4

    private fun addHandleCallback() {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    /**
     * Stops and releases the old decoder and builds a new one, so the next session starts with
     * fresh decoder state. If the constructor throws, the field stays null and later Opus calls
     * are skipped.
     */
    private fun changeOpusManager() {
        try {
            mOpusManager?.stopDecodeStream()
            mOpusManager?.release()
            mOpusManager = null
            mOpusManager = OpusManager()
        } catch (e: Exception) {
            e.printStackTrace()
            BleLogger.debug("$TAG -> opus init error！！！")
        }
    }

    /**
     * Clears what the previous session left behind before a new one starts, and stamps the new
     * session's time.
     */
    private fun deleteFiles() {
        FileUtils.delete(mOpusFile)
        AIIdentificationManager.deleteFile()

        //删除复读机音乐
        DcsTtsPlayer.deleteReplayMusic()

        mSavePcmTime =
            SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.ENGLISH).format(System.currentTimeMillis())
    }

    /**
     * Registered in init and removed in destroy; it is the only entry point for audio from the
     * device.
     */
    private val mBleHandleCallback = object : BleHandleCallback {

        // When the device disconnects, any AI note in progress is stopped.
        override fun onSessionStateChange(connected: Boolean) {
            if (!connected) {
                AiNoteUtil.requestStop()
            }
        }

        override fun onReceiveRecordPacket(recordPacket: BleRecordPacket) {
            // Modes 6 and 7 skip the status handling completely: the packet goes to AiNoteUtil and
            // nothing else happens.
            if (recordPacket.mMode == 6 || recordPacket.mMode == 7) {
                mVoiceMode = recordPacket.mMode
                AiNoteUtil.saveAiNote(recordPacket)
            } else {
                // Status 0 starts a session, 1 carries data, 2 ends it, 3 cancels it and 5
                // replays; any other value is ignored.
                when (recordPacket.mStatus) {
                    // TRANSFER_STATUS_START
                    0 -> {
                        // A duplicate start returns before any reset, so the session already
                        // running keeps its files and state.
                        if (isSpeechRecRunning) {
                            BleLogger.error("$TAG BleRecordPacket TRANSFER_STATUS_START isInputAudioSteam = $isSpeechRecRunning")
                            return
                        }
                        deleteFiles()

                        // Reset first so that mAIMode stays -1 when the device AI mode switch is
                        // off or the packet value is outside 0 to 6.
                        mAIMode = -1
                        if (DeviceCapabilities.supportsDeviceAIMode()) {
                            when (recordPacket.mAIMode) {
                                0 -> {
                                    mAIMode = 0
                                }

                                1 -> {
                                    mAIMode = 1
                                }

                                2 -> {
                                    mAIMode = 2
                                }

                                3 -> {
                                    mAIMode = 3
                                }

                                4 -> {
                                    mAIMode = 4
                                }

                                5 -> {
                                    mAIMode = 5
                                }

                                6 -> {
                                    mAIMode = 6
                                }
                            }
                        }

                        // The mode must be stored before the predicates below run, because
                        // isTranslation, isConductEarPhone and the routing checks all read
                        // mVoiceMode.
                        isSpeechRecRunning = true
                        //保存录音模式
                        mVoiceMode = recordPacket.mMode

                        BleLogger.error("$TAG BleRecordPacket TRANSFER_STATUS_START mAIMode = $mAIMode , mVoiceMode =  $mVoiceMode")
                        //语音翻译准备
                        if (isTranslation()) {
                            AITranslationManager.setTranslationLanguage(recordPacket)
                        }

                        //对话模式开始录音
                        if (isConductEarPhone()) {
                            // In earphone modes the start packet's own payload is never fed to the
                            // recognizer or the decoder.
                            AIIdentificationManager.identificationBegins(
                                isConductEarPhone(), identificationCallback, aiMode = mAIMode, recordingCallback = recordCallBack
                            )
                            return
                        }

                        //智能语音开始录音
                        AIIdentificationManager.identificationBegins(
                            isConductEarPhone(), identificationCallback, aiMode = mAIMode, recordingCallback = recordCallBack
                        )

                        // The start packet can carry audio, so it is split into RECORD_DATA_LEN
                        // pieces; for example, 100 bytes become pieces of 40, 40 and 20.
                        if (DeviceCapabilities.supportsPhoneAIChat() && DeviceCapabilities.isWebSocketEnabled() && isSupportDevicePhoneVoiceAIChat() && !isVoiceAIIdentify()) {
                            val newList = recordPacket.mPacket.toList()
                            val packetList = newList.chunked(RECORD_DATA_LEN)
                            packetList.forEach {
                                val array = it.toByteArray()
                                AIIdentificationManager.identificationProcess(array)
                            }
                        } else if (isVoiceAiChatContext()) {
                            val newList = recordPacket.mPacket.toList()
                            val packetList = newList.chunked(RECORD_DATA_LEN)
                            packetList.forEach {
                                AIIdentificationManager.identificationProcess(it.toByteArray())
                            }
                        } else {
                            // Any other mode restarts the Opus decode stream, stopping it first so
                            // an earlier stream does not carry on.
                            mOpusManager?.stopDecodeStream()
                            mOpusManager?.startDecodeStream(DecodeStreamCallback())
                        }
                    }

                    // 录音数据包
                    1 -> {
                        //保存录音文件
                        FileIOUtils.writeFileFromBytesByStream(mOpusFile, recordPacket.mPacket, true)
                        // Every data packet is written to mOpusFile first, whatever branch
                        // follows. Routing then matches the start branch.
                        if (DeviceCapabilities.supportsPhoneAIChat() && DeviceCapabilities.isWebSocketEnabled() && isSupportDevicePhoneVoiceAIChat() && !isVoiceAIIdentify()) {
                            val newList = recordPacket.mPacket.toList()
                            val packetList = newList.chunked(RECORD_DATA_LEN)
                            packetList.forEach {
                                AIIdentificationManager.identificationProcess(it.toByteArray())
                            }
                            return
                        } else if (isVoiceAiChatContext()) {
                            val newList = recordPacket.mPacket.toList()
                            val packetList = newList.chunked(RECORD_DATA_LEN)
                            packetList.forEach {
                                AIIdentificationManager.identificationProcess(it.toByteArray())
                            }
                        } else if (isSpeechRecRunning) {
                            mOpusManager?.writeAudioStream(recordPacket.mPacket)
                            return
                        }

                    }

                    // TRANSFER_STATUS_END
                    2 -> {
                        // The decoder is replaced even when no session is running.
                        BleLogger.error("$TAG BleRecordPacket TRANSFER_STATUS_END mAIMode = $mAIMode , mVoiceMode =  $mVoiceMode")
                        changeOpusManager()

                        // stop() halts recording, players and network requests before the
                        // recognizer is told the input is complete, and the flag is cleared last.
                        if (isSpeechRecRunning) {
                            stop()
                            AIIdentificationManager.identificationCompleted()
                            isSpeechRecRunning = false
                        } else {
                            BleLogger.error("$TAG BleRecordPacket TRANSFER_STATUS_END isSpeechRecRunning = $isSpeechRecRunning")
                        }
                    }

                    // 取消录音
                    3 -> {
                        // Unlike end, cancel never calls identificationCompleted, and it sends an
                        // abort over the WebSocket when that switch is on.
                        stop()
                        changeOpusManager()
                        isSpeechRecRunning = false

                        if (DeviceCapabilities.isWebSocketEnabled()) {
                            WebSocketManager.sendAbortMessage()
                        }
                    }

                    // 重播
                    5 -> {
                        // Replays the stored reply audio, which deleteFiles clears when the next
                        // session starts.
                        DcsTtsPlayer.replayMusic()
                    }
                }
            }


        }
    }

    /**
     * Bridges recognizer events to listeners. Only onComplete does more: it sends the text to the
     * device and runs it through the AI model before notifying.
     */
    private val identificationCallback = object : AIIdentificationManager.OnIdentificationCallback {

        override fun onStartSuccess() {
            BleLogger.debug("$TAG identification -> onStartSuccess")
            notifyCallback {
                it.onIdentificationStartSuccess()
            }
        }

        override fun onIdentificationError(msg: String) {
            BleLogger.debug("$TAG identification -> onError: $msg")
            notifyCallback {
                it.onIdentificationError(msg)
            }
        }

        override fun onComplete(text: String) {
            BleLogger.debug("$TAG identification -> onComplete: $text")

            //识别结果发送给设备
            sendTranslationResult(text)

            //文本结果消费
            onAIResultConsumption(text)

            notifyCallback {
                it.onIdentificationComplete(text)
            }
        }

        override fun onEndSuccess() {
            BleLogger.debug("$TAG identification -> onEndSuccess: ")
            notifyCallback {
                it.onIdentificationEndSuccess()
            }
        }

        override fun onProcessComplete(text: String) {
            notifyCallback {
                it.onIdentificationProcessComplete(text)
            }
        }

    }

    /**
     * Starts recognition from the phone, passing true to the earphone parameter and -1 as the AI
     * mode, after setting the mode that later routing reads.
     */
    private fun startPhoneRecordingIdentification(voiceMode: Int) {
        mVoiceMode = voiceMode
        AIIdentificationManager.identificationBegins(true, identificationCallback, aiMode = -1, recordingCallback = recordCallBack)
    }

    /**
     * Sends the recognized text and a common error message to the device. In mode 0 it also
     * rewrites the last stored chat message if its status is 1, setting status 0 and the error
     * text, then posts SEND_VOICE. If the stored list cannot be parsed, it is treated as empty and
     * nothing changes.
     */
    private fun onAIModelIdentificationError(voiceText: String? = null, error: String? = null) {
        sendTranslationResult(voiceText, getResString(R.string.voice_assistant_common_error))
        //这个地方添加上ai的报错处理(只有语音对话需要替换掉...,所以在这里进行操作)
        if (isSupportDevicePhoneVoiceAIChat()) {
            val sp = PrefsHolder.userSp
            val chatList = try {
                JsonParser.parseString(sp.getString(VoiceMessage::class.java.name + "_list")).asJsonArray
                    .map { Gson().fromJson(it, VoiceMessage::class.java) }
            } catch (e: Exception) {
                emptyList<VoiceMessage>()
            }
            val list = chatList.toMutableList()
            if (list.isNotEmpty()) {
                val chatMessage: VoiceMessage = list.last()
                if (chatMessage.mStatus == 1) {
                    chatMessage.mStatus = 0
                    chatMessage.mContent = getResString(R.string.voice_assistant_common_error)
                    PrefsHolder.userSp.put(VoiceMessage::class.java.name + "_list", Gson().toJson(list))
                    postEvent("SEND_VOICE")
                }
            }
        }
    }

    /**
     * Only assigned to microsoftTime, in milliseconds.
     */
    private const val FIRST_IDENTIFY_TIME = 2000L
    /**
     * Every listener notification is posted to the main looper through this handler.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    private fun senAudioTextToDevice(voice: BleVoice) {
        // The packet is sent only when the AI-supported switch is off; otherwise the BleVoice is
        // dropped.
        if (!DeviceCapabilities.isAiSupported()) {
            BleConnector.sendObject(BleKey.AUDIO_TEXT, BleKeyFlag.UPDATE, voice)
        }
    }

    private fun sendTranslationResultInput(inputText: String) {
        // As used here, a first argument of 0 marks input text and 1 marks output text; the text
        // is trimmed before sending.
        val voice = BleVoice(0, 0, mVoiceMode, null, System.currentTimeMillis(), inputText.trim())
        senAudioTextToDevice(voice)
    }

    fun sendTranslationResultOutput(outputText: String) {
        val voice = BleVoice(1, 0, mVoiceMode, null, System.currentTimeMillis(), outputText.trim())
        senAudioTextToDevice(voice)
    }

    /**
     * Clears the running flag and sends the error as input text, using the localized request-error
     * string by default.
     */
    fun sendError(text: String = Utils.getApp().getString(R.string.request_error)) {
        isSpeechRecRunning = false
        val voice = BleVoice(
            0, 0, mVoiceMode, null, System.currentTimeMillis(), text
        )
        senAudioTextToDevice(voice)
    }

    /**
     * Each argument is sent only if it is non-null, so an empty string is still sent and two nulls
     * send nothing.
     */
    fun sendTranslationResult(inputText: String? = null, outputText: String? = null) {
        if (inputText != null) {
            sendTranslationResultInput(inputText)
        }
        if (outputText != null) {
            sendTranslationResultOutput(outputText)
        }
    }

    /**
     * Chunk size in bytes for audio passed to identificationProcess.
     */
    private const val RECORD_DATA_LEN = 40

    /**
     * Handles results from phone recording. A result with status 2 gets the same send-and-consume
     * treatment as identificationCallback.onComplete; every result, null included, is forwarded to
     * listeners.
     */
    private val recordCallBack = object : RecordingManager.OnRecordingCallback {

        override fun onRecordResult(result: AITranslation?) {
            result?.let {
                if (it.status == 2) {
                    //识别结果发送给设备
                    sendTranslationResult(it.text)

                    //文本结果消费
                    onAIResultConsumption(it.text)
                }
            }
            BleLogger.debug("$TAG onRecordResult -> result: $result")
            notifyCallback {
                it.onRecordingResult(result)
            }
        }

        override fun onRecordResultError(error: String) {
            BleLogger.debug("$TAG onRecordResultError -> error: $error")
            notifyCallback {
                it.onRecordingResultError(error)
            }
        }

        override fun onBeforeRecording() {
            BleLogger.debug("$TAG onRecordResult -> onBeforeRecording")
            notifyCallback {
                it.onRecordingBeforeRecording()
            }
        }

        override fun onStartRecording() {
            BleLogger.debug("$TAG onRecordResult ->onStartRecording")
            notifyCallback {
                it.onRecordingStartRecording()
            }
        }

        override fun onStopRecording() {
            BleLogger.debug("$TAG onRecordResult -> onStopRecording")
            notifyCallback {
                it.onRecordingStop()
            }
        }

    }

    /**
     * Non-empty text goes to the AI model with the current mAIMode, and a voiceMode other than -1
     * first overrides the session mode. Null or empty text sends the recognition-error string as
     * input and an empty string as output.
     */
    fun onAIResultConsumption(inputText: String? = null, voiceMode: Int = -1) {
        if (!inputText.isNullOrEmpty()) {
            if (voiceMode != -1) {
                mVoiceMode = voiceMode
            }
            AIModelManagerV2.textAIFunction(inputText, mAIModelCallback, mAIMode)
        } else {
            //语音失败了
            sendTranslationResult(getResString(R.string.speech_recognition_error), "")
        }
    }

    /**
     * Set from each start packet; -1 means no device AI mode.
     */
    private var mAIMode = -1

    /**
     * Copy-on-write, so main-thread iteration in the notify methods is not disturbed by listeners
     * added or removed from other threads.
     */
    private val mVoiceHandleCallbacks by lazy { CopyOnWriteArrayList<VoiceHandleCallback>() }

    fun addVoiceHandleCallback(mVoiceHandleCallback: VoiceHandleCallback) {
        // Duplicates are detected with contains, so adding the same instance twice keeps a single
        // entry.
        if (!isVoiceHandlerCallbackExist(mVoiceHandleCallback)) {
            mVoiceHandleCallbacks.add(mVoiceHandleCallback)
        }
    }

    fun isVoiceHandlerCallbackExist(mVoiceHandleCallback: VoiceHandleCallback): Boolean {
        return mVoiceHandleCallbacks.contains(mVoiceHandleCallback)
    }

    fun removeVoiceHandleCallbackAll() {
        mVoiceHandleCallbacks.clear()
    }

    fun isSupportAIWatchface(): Boolean {
        // Requires mode 1 and the switch to be on.
        return mVoiceMode == 1 && DeviceCapabilities.isAlwaysEnabled()
    }

    fun isSupportDevicePhoneVoiceAIChat(): Boolean {
        return mVoiceMode == 0
    }

    fun isVoiceAIIdentify() = mVoiceMode == 6

    fun setAloneCallBack(isAloneCallback: Boolean) {
        this.isAloneCallback = isAloneCallback
    }

    /**
     * Chooses between the two notify methods based on isAloneCallback, which is read at call time.
     */
    private fun notifyCallback(function: (voiceHandleCallback: VoiceHandleCallback) -> Unit) {
        if (isAloneCallback) {
            onAloneNotifyVoiceHandlers(function)
        } else {
            onAllNotifyVoiceHandlers(function)
        }
    }

    /**
     * 将语音结果通知所有的MVoiceCallback 回调
     *
     * @param function 回调执行方法
     */
    private fun onAllNotifyVoiceHandlers(function: (voiceHandleCallback: VoiceHandleCallback) -> Unit) {
        // The list is read when the posted block runs, not when it is posted, so listeners added
        // in between are also notified.
        mHandler.post {
            if (mVoiceHandleCallbacks.isNotEmpty()) {
                for (v in mVoiceHandleCallbacks) {
                    function(v)
                }
            }
        }
    }

    /**
     * 将语音结果通知最后的MVoiceCallback 回调
     *
     * @param function 回调执行方法
     */
    private fun onAloneNotifyVoiceHandlers(function: (voiceHandleCallback: VoiceHandleCallback) -> Unit) {
        // add appends, so last() is the most recently added listener, and an empty list drops the
        // event.
        mHandler.post {
            if (mVoiceHandleCallbacks.isNotEmpty()) {
                function(mVoiceHandleCallbacks.last())
            }
        }
    }

    /**
     * Releases and re-initializes the recognizer, wires in the identification callback and resets
     * microsoftTime; it needs init to have set mApp.
     */
    fun initMicrosoftSDKManage() {
        MicrosoftSDKManage.instance.release()
        MicrosoftSDKManage.instance.init(mApp)
        MicrosoftSDKManage.instance.setCallback(AIIdentificationManager.microsoftCallBack, TAG)
        microsoftTime = FIRST_IDENTIFY_TIME
    }

    private fun removeHandleCallback() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
    }

    /**
     * Stores the application, initializes translation, registers the BLE callback, creates a
     * decoder if none exists, sets up recording and the SCO receiver, applies an optional speech
     * key and starts the WebSocket when its switch is on.
     */
    fun init(app: Application) {
        mApp = app
        AITranslationManager.init(mApp)
        addHandleCallback()
        // The decoder is created only when absent, so calling init again keeps the existing one.
        if (mOpusManager == null) {
            try {
                mOpusManager = OpusManager()
            } catch (e: Exception) {
                e.printStackTrace()
                BleLogger.debug("$TAG -> opus init error！！！")
            }
        }

        RecordingManager.instance.init(app)
        RecordingManager.instance.registerSCOReceiver(app)

        // The key is applied only when the config value is non-empty.
        val microsoftKey = getConfigValue("sma-speech-key")
        if (microsoftKey.isNotEmpty()) MicrosoftSDKManage.instance.setSpeechKey(microsoftKey)

        //Web连接
        if (DeviceCapabilities.isWebSocketEnabled()) {
            WebSocketManager.init(app, false)
        }

        // Every listener registered before init is dropped, and the built-in listener below
        // becomes the first entry, so in alone mode it is notified only while no other listener
        // has been added.
        removeVoiceHandleCallbackAll()

        addVoiceHandleCallback(object : VoiceHandleCallback() {
            override fun onIdentificationStartSuccess() {
                super.onIdentificationStartSuccess()
            }

            override fun onAIModelComplete(inputText: String?) {
                super.onAIModelComplete(inputText)
            }

            override fun onAIModelProcessComplete(inputText: String?) {
                super.onAIModelProcessComplete(inputText)

            }

            // This is the only override with extra behaviour: an AI model error triggers error
            // reporting to the device and the stored chat list.
            override fun onAIModelAIModelError(inputText: String?) {
                super.onAIModelAIModelError(inputText)
                onAIModelIdentificationError(error = inputText)
            }

            override fun onRecordingStartRecording() {
                super.onRecordingStartRecording()
            }

            override fun onRecordingBeforeRecording() {
                super.onRecordingBeforeRecording()
            }

            override fun onRecordingStop() {
                super.onRecordingStop()
            }

            override fun onRecordingResult(result: AITranslation?) {
                super.onRecordingResult(result)
            }

            override fun onIdentificationComplete(inputText: String) {
                super.onIdentificationComplete(inputText)
            }

            override fun onIdentificationEndSuccess() {
                super.onIdentificationEndSuccess()

            }

            override fun onRecordingResultLanguage(aiSpeech: AISpeech?) {
                super.onRecordingResultLanguage(aiSpeech)
            }
        })
    }

    /**
     * Runs when a STOP_VOICE event is posted, and ignores the event data.
     */
    @Subscribe(tag = "STOP_VOICE")
    fun onStopVoice(data: Any) {
        BleLogger.debug("$TAG onStopVoice")
        stop()
    }

    /**
     * Removes the listener if present; a missing listener is a no-op.
     */
    fun removeVoiceHandleCallback(mVoiceHandleCallback: VoiceHandleCallback) {
        if (isVoiceHandlerCallbackExist(mVoiceHandleCallback)) {
            mVoiceHandleCallbacks.remove(mVoiceHandleCallback)
        }
    }

    /**
     * Halts recording, recognition, playback, watch face work and every pending network request.
     * It does not clear isSpeechRecRunning; the end and cancel paths do that themselves.
     */
    fun stop() {
        RecordingManager.instance.stopRecording()

        MicrosoftSDKManage.instance.stopRecognition()
        AIValdaTorManager.stop()

        DcsTtsPlayer.stop()
        AIWatchFaceManager.stop()

        BleLogger.debug("$TAG -> AndroidNetworking.cancelAll stop ")
        AndroidNetworking.cancelAll()
        VoicePlayer.stop()
    }

    /**
     * Stops everything, unregisters the BLE callback and releases the decoder; init must run again
     * before more packets are handled.
     */
    fun destroy() {
        stop()
        removeHandleCallback()
        mOpusManager?.release()
        mOpusManager = null
    }
}
