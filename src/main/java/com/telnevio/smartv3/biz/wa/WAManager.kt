/*
 * Connects a paired watch to a WA cloud gateway. Device events arriving in bleCallback drive login
 * (auth token, QR polling, login-status polling), outgoing text and voice, and transcription of
 * incoming voice. socketListener turns gateway socket pushes into chat messages sent back to the
 * device. Every HTTP endpoint is built from getBaseUrl and a per-device session ID kept in SpStore,
 * so that ID must be stored, and requestAuthToken must save a token, before the authorized calls
 * run. The socket client, poll jobs, encoder, pipes and the sendingVoice and realTimeRunning flags
 * are shared singleton state, and init must run first because it sets mApp and registers
 * bleCallback.
 */
package com.telnevio.smartv3.biz.wa

import android.app.Application
import android.os.Handler
import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.DispatcherHolder
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.FitFileWriter
import com.android.mltcode.paycertificationapi.OggOpusEncoder
import com.android.mltcode.paycertificationapi.PathHelper
import com.android.mltcode.paycertificationapi.PcmToWavConverter
import com.android.mltcode.paycertificationapi.PreferenceKeys
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.WsManager
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.androidnetworking.interfaces.ParsedRequestListener
import com.baidu.ai.speech.realtime.full.connection.Runner
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.voice.AIChatCallback
import com.telnevio.smartv3.biz.voice.ChatCompletionsBean
import com.telnevio.smartv3.biz.voice.OpusManager
import com.telnevio.smartv3.biz.voice.VoiceManager
import com.telnevio.smartv3.biz.wa.data.WAMessage
import com.telnevio.smartv3.biz.wa.data.WAProfile
import com.telnevio.smartv3.biz.wa.data.WAResponse
import com.telnevio.smartv3.biz.wa.data.WAToken
import com.telnevio.smartv3.biz.wa.data.WAUserInfo
import com.telnevio.smartv3.biz.wx.WxManager
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.util.getResString
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleChatApp
import com.valrevia.smable3.entity.BleChatMessage
import com.valrevia.smable3.entity.BleChatVoice
import com.valrevia.smable3.entity.BleVoice
import io.socket.client.IO
import java.io.File
import java.io.PipedInputStream
import java.io.PipedOutputStream
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

object WAManager {

    const val TAG = "WAManager"
    /**
     * Inserted as a path segment of the token-generation URL by getGenerateTokenUrl.
     */
    const val secureToken = "YOUR_SECURE_TOKEN"

    /**
     * initWsManager reads this to build the socket, so calling it before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mApp: Application //由 init 初始化

    /**
     * Replaced by initWsManager, which first disconnects and drops any previous instance. logout
     * only disconnects it and keeps the reference.
     */
    var socketClient: WsManager? = null //WA 的 socket

    var audioEncoder: FitFileWriter? = null //非 SIFLI 平台的录音写入 OGG 文件
    /**
     * These fixed paths are reused by every send and receive session. A new session deletes the
     * relevant files first, so they never hold more than one recording's data.
     */
    val oggFile = PathHelper.getFile(DownloadDirType.RECORD, "wa_opus.ogg")
    val pcmFile = PathHelper.getFile(DownloadDirType.RECORD, "wa_opus.pcm")
    val wavFile = PathHelper.getFile(DownloadDirType.RECORD, "wa_opus.wav")
    val jsonFile = PathHelper.getFile(DownloadDirType.RECORD, "wa_opus.json")
    /**
     * Set just before an upload starts and cleared in both response paths. While it is true,
     * further sendVoice calls return without uploading.
     */
    var sendingVoice = false //用来控制上传 WA voice 的动作
    var opusManager: OpusManager? = null //将 OPUS 解码为 PCM 流
    var pipeInput: PipedInputStream? = null //PCM 流的输入流
    var pipeOutput: PipedOutputStream? = null //PCM 流的输出流
    var realtimeRunner: Runner? = null

    /**
     * Cancelled and cleared by stopPollingLoginStatus, which the job itself calls once login
     * succeeds.
     */
    var loginPollJob: Job? = null //每 2s 查询一次登录状态
    var qrPollJob: Job? = null //每 30s 获取一次登录二维码
    /**
     * Runs the delayed socket subscribe on the main thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Written from the IO task in startRealTime, from the decoder callback and from closePipes, so
     * it is volatile to keep those threads consistent.
     */
    @Volatile
    var realTimeRunning = false //是否正在实时 对讲


    //设备回调
    val bleCallback = object : BleHandleCallback {
        // Example: a command 1 arriving 3000 ms after the last accepted one is dropped. One
        // arriving at 5000 ms passes, because 5000 < 5000 is false.
        private val sessionInterval = 5000 // 5 秒限制

        // Starts at 0, so the first request always passes the check.
        private var lastSessionTime: Long = 0L

        // Every time the session becomes OK again, login is rechecked and the socket is rebuilt if
        // the user is logged in.
        override fun onSessionStateChange(isOK: Boolean) {
            if (isOK) {
                initWA()
            }
        }

        override fun onChatAppUpdate(bleChatApp: BleChatApp) {
            // Only chat-app events of type 6 are handled; all others are ignored.
            if (bleChatApp.mType == 6) {
                when (bleChatApp.mCommand) {
                    // Order matters here. The new session ID is stored first because every URL
                    // reads getSessionId. Then the token is requested, then QR polling starts.
                    // Each non-empty QR is pushed to the device and restarts login polling.
                    1 -> {
                        //获取 登录二维 码
                        val now = System.currentTimeMillis()
                        if (now - lastSessionTime < sessionInterval) return // 限流，防止频繁调用接口
                        lastSessionTime = now

                        // The key is the device's Bluetooth address with colons removed, an
                        // underscore and the current millis. Every accepted request creates a new
                        // session ID, and all URLs built after this use it.
                        SpStore.userSp.put("WA_SESSION_" + BleCache.mBleAddress, "${BleCache.mBleAddress.replace(":", "")}_${System.currentTimeMillis()}")
                        requestAuthToken {
                            if (it) {
                                startPollingLoginQrCode {
                                    if (!TextUtils.isEmpty(it)) {
                                        sendLoginQrcodeToDevice(it)
                                        // This runs on every non-empty QR, about every 30 s. Each
                                        // call cancels the previous login poll first, so only one
                                        // poll is active.
                                        startPollingLoginStatus()
                                    }
                                }
                            }
                        }
                    }

                    3 -> { //登出 WA
                        logout()
                    }

                    7 -> { //获取登录状态
                        checkLoginStatus()
                    }

                    // Stops both polls only. The gateway session, the socket and the stored token
                    // are left as they are.
                    2 -> {
                        // 停止登录相关的轮询
                        stopPollingLoginStatus()

                        cancelQrPolling()
                    }
                }
            }
        }

        /**
         * 发送消息
         */
        override fun onChatMessageUpdate(bleChatMessage: BleChatMessage) {
            // Only text messages (message type 0) are forwarded. mToUserId is sent to the gateway
            // as the phone field.
            if (bleChatMessage.mType == 6 && bleChatMessage.mMessageType == 0) { //发送 text 消息
                sendTextMessage(bleChatMessage.mToUserId.orEmpty(), bleChatMessage.mContent.orEmpty())
            }
        }

        /**
         * 上传语音
         */
        override fun onChatVoiceUpdate(bleChatVoice: BleChatVoice) {
            if (bleChatVoice.mType == 6) {
                // Mode 0 carries a recording the device wants to send, in the order status 0
                // (start), 1 (data), 2 (end). Mode 1 carries received voice that is decoded and
                // transcribed.
                if (bleChatVoice.mMode == 0) {
                    //发送语音
                    when (bleChatVoice.mStatus) {
                        0 -> { //开始
                            FileUtils.delete(oggFile)
                            // On SIFLI, packets are decoded to PCM by opusManager and re-encoded
                            // to OGG at the end. On other platforms the raw packets go straight
                            // into the OGG container through FitFileWriter.
                            if (BleCache.mPlatform == "SIFLI") {
                                FileUtils.delete(pcmFile)
                                // Resets the real-time pipe state before the decoder restarts with
                                // its end-of-stream callback.
                                closePipes()
                                restartDecodeStream()
                            } else {
                                //初始化 OGG 文件
                                audioEncoder = FitFileWriter(oggFile.path)
                                audioEncoder?.writeFileHeader(1, 16000)
                            }
                        }

                        1 -> { //录音中，接收音频数据
                            if (BleCache.mPlatform == "SIFLI") {
                                opusManager?.writeAudioStream(bleChatVoice.mPacket)
                            } else {
                                //按 40 字节分包写入文件
                                val packets = bleChatVoice.mPacket.toList().chunked(40)
                                for (chunk in packets) {
                                    val chunkBytes = chunk.toByteArray()
                                    audioEncoder?.writeData(chunkBytes)
                                }
                            }
                        }

                        2 -> { //录音结束，落盘
                            if (BleCache.mPlatform == "SIFLI") {
                                // Decoding stops before OggOpusEncoder reads pcmFile, then the
                                // encoded oggFile is uploaded.
                                opusManager?.stopDecodeStream()
                                OggOpusEncoder.encode(pcmFile.path, oggFile.path)
                                sendVoice(bleChatVoice.mToUserId.orEmpty(), oggFile)
                            } else {
                                // The writer is closed before sendVoice reads the file's bytes.
                                audioEncoder?.close()
                                sendVoice(bleChatVoice.mToUserId.orEmpty(), oggFile)
                            }
                        }
                    }
                } else if (bleChatVoice.mMode == 1) {
                    //收到 WA 语音
                    when (bleChatVoice.mStatus) {
                        1 -> {
                            // Feeds the decoder that status 0 restarted.
                            opusManager?.writeAudioStream(bleChatVoice.mPacket)
                        }

                        2 -> {
                            // 录音结束，落盘
                            opusManager?.stopDecodeStream()
                            // If decoding produced no PCM file, nothing is sent to the device.
                            if (FileUtils.isFileExists(pcmFile)) {
                                //传递获取到的音频转换成文本的参数给对应接口
                                val wavConverter = PcmToWavConverter(16000, 16, 2)
                                wavConverter.convert(pcmFile.path, wavFile.path)
                                // The transcription is sent to the device as TTS text. An empty
                                // result and a failed request send the same message with a
                                // different trailing digit (1 or 2), so the two paths can be told
                                // apart.
                                VoiceManager.aiTranscriptionsAudio(wavFile, object : AIChatCallback<ChatCompletionsBean<String>> {
                                    override fun onSuccess(data: ChatCompletionsBean<String>) {
                                        if (data.createText.isNotEmpty()) {
                                            sendTtsTextToDevice(data.createText)
                                        } else {
                                            sendTtsTextToDevice("识别失败,请稍后再试 1")
                                        }
                                    }

                                    override fun onError(error: String) {
                                        sendTtsTextToDevice("识别失败,请稍后再试 2")
                                    }
                                })
                            }
                        }

                        // Stops decoding without transcribing anything.
                        3 -> {
                            opusManager?.stopDecodeStream()
                        }

                        0 -> {
                            // Deleting the old PCM and WAV files stops a failed decode from
                            // leaving a previous file for status 2 to transcribe.
                            FileUtils.delete(pcmFile)
                            FileUtils.delete(wavFile)
                            restartDecodeStream()
                        }
                    }
                }
            }
        }

        // Stops any running decode and starts a new one. When the decoder reports end=true,
        // realTimeRunning is cleared first, so the guard in startRealTime lets it open fresh
        // pipes.
        fun restartDecodeStream() {
            opusManager?.stopDecodeStream()
            opusManager?.startDecodeStream(object : Runner {
                override fun onRunning(duration: Int) {
                    // 解码过程中无需处理
                }

                override fun onStopping(frequency: FloatArray, amplitude: List<Byte>, end: Boolean) {
                    if (end) {
                        realTimeRunning = false
                        startRealTime()
                    }
                }
            })
        }
    }

    //云端的SOCKET
    val socketListener = object : WsManager.Listener() {
        override fun onConnected() {
            BleLogger.debug(TAG + " onConnected")
            // Subscribes 2000 ms after connecting, on the main looper. The session ID is read when
            // the delayed task runs, not at connect time.
            mainHandler.postDelayed({
                BleLogger.debug(TAG + " subscribe -> " + getSessionId())
                socketClient?.emit("subscribe", getSessionId())
            }, 2000)
        }

        override fun onDisconnected() {
            BleLogger.debug(TAG + " onDisconnected")
        }

        override fun onMessage(event: String, vararg args: Any) {
            BleLogger.debug(TAG + " onMessage -> " + event + " , time = " + System.currentTimeMillis() + "}")
            // Only the first argument is used, and only when it is a JSONObject; anything else is
            // ignored.
            if (args.isNullOrEmpty()) return
            when (val data = args[0]) {
                is JSONObject -> {
                    try {
                        val messageObj = data.optJSONObject("response")
                        val gson = Gson()
                        // A missing "response" object makes this throw. The catch below logs it
                        // and drops the message.
                        val messageJson = messageObj!!.toString()
                        val message = gson.fromJson(messageJson, WAMessage::class.java)
                        BleLogger.debug("$TAG onMessage message: $message")
                        // Group messages are never forwarded to the device.
                        if (!message.isGroupMsg) {
                            val fromUserName = message.sender.pushname
                            val fromUserId = message.from
                            var toUserName = ""
                            val toUserId = message.to
                            if (!message.sender.isMe) {
                                val profile = getUserInfo()
                                if (profile != null) {
                                    BleLogger.debug("$TAG onMessage profile: $profile")
                                    toUserName = profile.pushname
                                }
                            }
                            // Maps each type to a label. For "chat" the label is replaced by the
                            // text itself. vcard, poll and event types append their name to the
                            // label, so a poll named "Lunch" becomes the poll label followed by
                            // "Lunch".
                            val msgTypeId = when (message.type) {
                                "image" -> R.string.chat_image
                                "video" -> if (message.isGif) R.string.chat_gif else R.string.chat_video
                                "vcard" -> R.string.chat_vcard
                                "poll_creation" -> R.string.chat_poll_creation
                                "event_creation" -> R.string.chat_event_creation
                                "location" -> R.string.chat_location
                                "ptt" -> R.string.chat_voice
                                "sticker" -> R.string.chat_expression
                                else -> R.string.chat_other
                            }
                            var content = getResString(msgTypeId)
                            when (message.type) {
                                "chat" -> content = message.content
                                "vcard" -> content += message.vcardFormattedName
                                "poll_creation" -> content += message.pollName
                                "event_creation" -> content += message.eventName
                            }
                            // t is in seconds. Example: t = 100 and a sequence value of 3 give 100
                            // * 1000 + 3 = 100003 ms.
                            val timeStamp = message.t * 1000 + WxManager.nextMessageSeq()
                            sendTextMessageToDevice(0, fromUserId, fromUserName, toUserId, toUserName, content, timeStamp)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        BleLogger.debug("$TAG onMessage -> e:" + e.localizedMessage)
                    }
                }
            }
        }

        override fun onConnectError(e: Exception) {
            BleLogger.debug("$TAG onConnectError: ${e.localizedMessage}")
        }
    }

    //WA 手机端登录状态
    private fun onLoginStatusChecked(isLoggedIn: Boolean) {
        if (isLoggedIn) { //已登录
            if (socketClient?.isConnected() != true) {
                initWsManager()
            }
            BleLogger.debug(TAG + " checkLoginStatus 已登")
            sendLoginSuccessToDevice()
        } else { //没有登录
            BleLogger.debug(TAG + " checkLoginStatus 未登录")
            sendLoginFailedToDevice()
        }
    }

    /**
     * 初始化 WA
     */
    fun initWA() {
        BleLogger.debug(TAG + " initWA")
        if (!DeviceCapabilities.isWhatsAppSupported()) {
            return
        }
        CoroutineScope(DispatcherHolder.getDefault()).launch {
            val isLoggedIn = checkLoginStatusBlocking()
            if (!isLoggedIn) return@launch

            initWsManager() //初始化 WA 的 SOCKET
        }
    }

    fun stopPollingLoginStatus() {
        loginPollJob?.cancel()
        loginPollJob = null
    }

    /**
     * Differs from sendTextToDevice only in the second BleVoice argument (0 here, 1 there).
     */
    fun sendTtsTextToDevice(text: String) {
        val time = System.currentTimeMillis()
        val voice = BleVoice(0, 0, 0, null, time, text)
        BleConnector.sendObject(BleKey.AUDIO_TEXT, BleKeyFlag.UPDATE, voice)
    }


    /**
     * 获取 登录二维码相关的 认证 TOKEN  ,登录 WA 之前需要做的一步操作
     */
    fun requestAuthToken(function: ((Boolean) -> Unit)? = null) {
        BleLogger.debug("$TAG getAuthToken")
        val url = getGenerateTokenUrl()
        AndroidNetworking.post(url)
            .setTag(url)
            .addHeaders(NetWorkUtils.getHeadersMap())
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(TypeToken.get(WAToken::class.java), object : ParsedRequestListener<WAToken> {
                override fun onResponse(response: WAToken?) {
                    BleLogger.debug("$TAG getAuthToken onResponse")
                    if (response != null && response.status.equals("success")) {
                        saveAuthToken(response.data.token)
                        if (function != null) function.invoke(true)
                    } else {
                        if (function != null) function.invoke(false)
                    }
                }

                override fun onError(anError: ANError?) {
                    BleLogger.debug("$TAG getAuthToken onError = ${anError.toString()}")
                    if (function != null) function.invoke(false)
                }
            })
    }

    /**
     * 轮询登录状态
     */
    fun startPollingLoginStatus() {
        stopPollingLoginStatus()
        loginPollJob = CoroutineScope(DispatcherHolder.getDefault()).launch {
            while (isActive) {
                if (checkLoginStatusBlocking()) {
                    // 登录成功
                    cancelQrPolling()
                    startPolling()
                    initWsManager() //初始化 WA 的 SOCKET
                    stopPollingLoginStatus()
                }
                delay(2000) // 每 2 秒轮询一次
            }
        }
    }

    /**
     * Uses toUserName as the phone. An empty target returns after logging, with no request sent.
     * The response is only logged, and the device is never told the outcome.
     */
    fun sendTextMessage(toUserName: String, content: String) {
        val token = getAuthToken()
        val url = getSendMessageUrl()
        val json = JSONObject()
            .put("phone", toUserName)
            .put("isGroup", false)
            .put("isNewsletter", false)
            .put("isLid", false)
            .put("message", content)
            .toString()
        BleLogger.debug("$TAG sendTextMessage -> $toUserName, $content, $json")
        if (TextUtils.isEmpty(toUserName)) return
        AndroidNetworking.post(url).addHeaders(NetWorkUtils.getHeadersMap()).setContentType("application/json").addHeaders("Authorization", "Bearer $token").addByteBody(json.toByteArray(Charsets.UTF_8)).setTag(url).setPriority(Priority.HIGH).build().getAsParsed(TypeToken.get(WAResponse::class.java), object : ParsedRequestListener<WAResponse> {
            override fun onResponse(response: WAResponse?) {
                BleLogger.debug("$TAG sendTextMessage onResponse = ${response.toString()}")
            }

            override fun onError(anError: ANError?) {
                BleLogger.debug("$TAG sendTextMessage onError = ${anError.toString()}")
            }
        })
    }

    /**
     * The QR fetch in getLoginQrCodeBlocking posts to this endpoint.
     */
    fun getStartSessionUrl(): String {
        return getBaseUrl() + "/whatsapp/api/" + getSessionId() + "/start-session"
    }

    /**
     * Schedules sendLoggingToDevice on a new Timer: first run after 500 ms, then every 500 ms.
     */
    fun startPolling() {
        loggingTimer?.cancel()
        val timer = Timer()
        loggingTimer = timer
        // 每 500 毫秒执行一次任务
        val task = object : TimerTask() {
            override fun run() {
                sendLoggingToDevice()
            }
        }
        timer.schedule(task, 500, 500)
    }

    private var loggingTimer: Timer? = null

    fun sendLoggingToDevice() {
        BleLogger.debug("$TAG sendLoggingToDevice")
        // Sends command 4 with no phone, name or QR fields.
        BleConnector.sendObject(BleKey.CHAT_APP, BleKeyFlag.UPDATE, BleChatApp(6, 4, null, null, null))
    }

    /**
     * 检查登录状态
     */
    fun checkLoginStatus() {
        BleLogger.debug("$TAG checkLoginStatus ${socketClient?.isConnected()}")
        getProfile {
            onLoginStatusChecked(it)
        }
    }

    /**
     * 发送 登录二维码给设备
     */
    fun sendLoginQrcodeToDevice(qrcode: String) {
        BleLogger.debug("$TAG sendLoginQrcodeToDevice -> $qrcode")
        BleConnector.sendObject(BleKey.CHAT_APP, BleKeyFlag.UPDATE, BleChatApp(6, 1, null, null, qrcode))
    }

    fun isSocketConnected(): Boolean {
        if (socketClient != null) {
            return socketClient?.isConnected() ?: false
        } else {
            return false
        }
    }

    /**
     * 发送 text 给设备
     */
    fun sendTextToDevice(text: String = Utils.getApp().getString(R.string.request_error)) {
        val time = System.currentTimeMillis()
        val voice = BleVoice(0, 1, 0, null, time, text)
        BleConnector.sendObject(BleKey.AUDIO_TEXT, BleKeyFlag.UPDATE, voice)
    }

    /**
     * 发送 登录成功通知给设备
     */
    fun sendLoginSuccessToDevice() {
        val info = getUserInfo()
        BleLogger.debug("$TAG sendLoginSuccessToDevice")
        val phoneNumber = info?.phoneNumber ?: ""
        val username = info?.pushname ?: ""
        val bleChatApp = BleChatApp(6, 5, phoneNumber, username, null)
        BleConnector.sendObject(BleKey.CHAT_APP, BleKeyFlag.UPDATE, bleChatApp)
    }

    /**
     * 发送 登录失败通知给设备
     */
    fun sendLoginFailedToDevice() {
        BleLogger.debug("$TAG sendLoginFailedToDevice")
        BleConnector.sendObject(BleKey.CHAT_APP, BleKeyFlag.UPDATE, BleChatApp(6, 6, null, null, null))
    }

    fun cancelQrPolling() {
        qrPollJob?.cancel()
        qrPollJob = null
    }

    /**
     * 设备向云端发送录制的语音
     */
    fun sendVoice(toUser: String, file: File) {
        val token = getAuthToken()
        BleLogger.debug("$TAG sendVoice -> $sendingVoice, $toUser, $file")
        // Returns when an upload is already in flight or the recording file does not exist.
        if (sendingVoice || FileUtils.isFileExists(file).not()) {
            BleLogger.debug("$TAG sendVoice -> sending, please wait")
            return
        }
        sendingVoice = true
        val bytes = FileIOUtils.readFile2BytesByChannel(file)
        val base64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
        val json = "{\"phone\": \"" + toUser + "\"," + "\"isGroup\": false," + "\"base64Ptt\": \"" + base64 + "\"}"
        FileIOUtils.writeFileFromString(jsonFile, json)
        AndroidNetworking.post(getSendVoiceUrl()).setContentType("application/json").addHeaders("Authorization", "Bearer $token").addHeaders(NetWorkUtils.getHeadersMap()).addByteBody(json.toByteArray(Charsets.UTF_8)).setTag(getSendVoiceUrl()).setPriority(Priority.HIGH).build().getAsParsed(TypeToken.get(WAResponse::class.java), object : ParsedRequestListener<WAResponse> {
            override fun onResponse(response: WAResponse) {
                BleLogger.debug("$TAG sendVoice onResponse = ${response.toString()}")
                if (response.success) {
                    sendingVoice = false
                    FileUtils.delete(jsonFile)
                    FileUtils.delete(oggFile)
                } else {
                    sendingVoice = false
                    sendTextToDevice()
                }
            }

            override fun onError(anError: ANError?) {
                BleLogger.debug("$TAG sendVoice onError = ${anError.toString()}")
                sendingVoice = false
                sendTextToDevice()
            }
        })
    }

    /**
     * Always builds a new client on mApp with the socket.io path set. Automatic reconnection waits
     * between 10000 and 20000 ms.
     */
    fun initWsManager() {
        //每次连接之前先把前面的链接给断开，防止阻止多个链接
        BleLogger.debug(TAG + " initWsManager")
        if (socketClient != null) {
            socketClient?.disconnect()
            socketClient = null
        }
        val builder = WsManager.Builder(mApp).url(getSocketUrl())
        val options = IO.Options()
        options.path = "/whatsapp/socket.io"
        options.reconnectionDelay = 10000
        options.reconnectionDelayMax = 20000
        options.reconnection = true
        socketClient = builder.options(options).listener(socketListener).build()
        socketClient?.connect()
    }

    //关闭 WA
    fun logout(function: ((Boolean) -> Unit)? = null) {
        //调用接口注销当前会话
        val token = getAuthToken()
        // The logout request is asynchronous, and the socket is disconnected right away without
        // waiting for it. Polls, the stored token and the session ID are left untouched.
        BleLogger.debug("$TAG logout")
        AndroidNetworking.post(getLogoutUrl()) //下线
            .addHeaders("Authorization", "Bearer $token")
            .addHeaders(NetWorkUtils.getHeadersMap())
            .setTag(getLogoutUrl())
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(TypeToken.get(WAResponse::class.java), object : ParsedRequestListener<WAResponse> {
                override fun onResponse(response: WAResponse?) {
                    BleLogger.debug("$TAG logout onResponse = ${response.toString()}")
                    function?.invoke(true)
                }

                override fun onError(anError: ANError?) {
                    BleLogger.debug("$TAG logout onError = ${anError.toString()}")
                    function?.invoke(false)
                }
            })

        //断开 Socket
        socketClient?.apply {
            disconnect()
        }
    }

    fun getHost(): String {
        return "wa-gateway.example"
    }

    /** "https://" and the host; the preference API_BASE_URL, when set, points it at that server instead (the stand-in's). */
    fun getBaseUrl(): String = SpStore.defaultSp.getString(PreferenceKeys.API_BASE_URL, "").takeIf { it.isNotEmpty() }
        ?.let { Uri.parse(it).run { "$scheme://$authority" } } ?: ("https://" + getHost())

    /**
     * Uses the same host as the HTTP calls; the socket.io path is set separately in initWsManager.
     */
    fun getSocketUrl(): String {
        return getBaseUrl().replaceFirst("http", "ws")
    }

    /**
     * Embeds both the session ID and secureToken, so the session ID must already be stored when
     * this is built.
     */
    fun getGenerateTokenUrl(): String {
        return getBaseUrl() + "/whatsapp/api/" + getSessionId() + "/" + secureToken + "/generate-token"
    }

    fun getSendMessageUrl(): String {
        return getBaseUrl() + "/whatsapp/api/" + getSessionId() + "/send-message"
    }

    fun getSendVoiceUrl(): String {
        return getBaseUrl() + "/whatsapp/api/" + getSessionId() + "/send-voice-base64"
    }

    fun getHostDeviceUrl(): String {
        return getBaseUrl() + "/whatsapp/api/" + getSessionId() + "/host-device"
    }

    fun getLogoutUrl(): String {
        return getBaseUrl() + "/whatsapp/api/" + getSessionId() + "/logout-session"
    }

    /**
     * 轮询获取登录二维码
     */
    fun startPollingLoginQrCode(function: ((String) -> Unit)? = null) {
        cancelQrPolling()
        qrPollJob = CoroutineScope(DispatcherHolder.getDefault()).launch {
            while (isActive) {
                val qrCode = getLoginQrCodeBlocking()
                if (function != null) function.invoke(qrCode)
                delay(30000) // 每 30 秒轮询一次
            }
        }
    }

    /**
     * Reads the profile JSON that getProfile caches under the WAUserInfo class name. Callers
     * handle a null result.
     */
    fun getUserInfo(): WAUserInfo? {
        val json = SpStore.deviceSp.getString(WAUserInfo::class.java.name)
        val gson = Gson()
        return gson.fromJson(json, WAUserInfo::class.java)
    }

    fun saveAuthToken(token: String) {
        // Keyed by the device's Bluetooth address, so each watch keeps its own token. The session
        // ID in getSessionId is keyed the same way.
        SpStore.userSp.put("WA_AUTH_TOKEN_" + BleCache.mBleAddress, token)
    }

    fun getAuthToken(): String {
        return SpStore.userSp.getString("WA_AUTH_TOKEN_" + BleCache.mBleAddress)
    }

    fun getSessionId(): String {
        return SpStore.userSp.getString("WA_SESSION_" + BleCache.mBleAddress)
    }

    /**
     * On success, response.response is cached as JSON, which getUserInfo reads back. The callback
     * gets true only for a non-null successful response; errors give false.
     */
    fun getProfile(function: ((Boolean) -> Unit)? = null) {
        val token = getAuthToken()
        val url = getHostDeviceUrl()
        BleLogger.debug("$TAG getProfile")
        AndroidNetworking.get(url)
            .addHeaders("Authorization", "Bearer $token")
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(TypeToken.get(WAProfile::class.java), object : ParsedRequestListener<WAProfile> {
                override fun onResponse(response: WAProfile?) {
                    BleLogger.debug("$TAG getProfile onResponse = ${response.toString()}")
                    if (response != null && response.success) {
                        SpStore.deviceSp.put(WAUserInfo::class.java.name, Gson().toJson(response.response))
                        if (function != null) function.invoke(true)
                    } else {
                        if (function != null) function.invoke(false)
                    }
                }

                override fun onError(anError: ANError?) {
                    BleLogger.debug("$TAG getProfile onError = ${anError.toString()}")
                    if (function != null) function.invoke(false)
                }
            })
    }

    /**
     * If OpusManager construction throws, the error is logged and opusManager stays null. Every
     * opusManager?. call then does nothing.
     */
    fun init(app: Application) {
        BleLogger.debug("$TAG -> init")
        mApp = app
        BleConnector.addHandleCallback(bleCallback)
        if (opusManager == null) {
            try {
                opusManager = OpusManager()
            } catch (e: Exception) {
                e.printStackTrace()
                BleLogger.debug("$TAG -> opus init error！！！")
            }
        }
    }

    /**
     * The finally block clears the pipes and flags even if close throws, so startRealTime can run
     * again afterwards.
     */
    fun closePipes() {
        try {
            pipeInput?.close()
            pipeOutput?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            pipeInput = null
            pipeOutput = null
            realtimeRunner = null
            realTimeRunning = false
        }
    }

    fun sendTextMessageToDevice(messageType: Int, fromUserId: String, fromUserName: String, toUserId: String, toUserName: String, content: String, time: Long) {
        BleLogger.debug("$TAG sendTextMessageToDevice -> $messageType, f:$fromUserId, f:$fromUserName, t:$toUserId, t:$toUserName, $content")
        // Every device chat message is sent with type 6. socketListener passes messageType 0.
        val bleChatApp = BleChatMessage(6, 0, messageType, fromUserId, fromUserName, toUserId, toUserName, time, content)
        BleConnector.sendObject(BleKey.CHAT_MESSAGE, BleKeyFlag.UPDATE, bleChatApp)
    }

    /**
     * Does nothing when no pipe exists. Write exceptions are caught and only printed.
     */
    fun writeStreamData(byteArray: ByteArray) {
        try {
            pipeOutput?.write(byteArray)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns while a session is marked running. Otherwise an IO-thread task creates a connected
     * pipe pair: the output end receives data through writeStreamData and the input end is kept in
     * pipeInput.
     */
    fun startRealTime() {
        if (realTimeRunning) {
            return
        }
        BleLogger.debug("$TAG -> startRealTime")
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Unit>() {
            override fun doInBackground() {
                // 建立 PCM 管道流，解码后的数据经 writeStreamData 写入
                realTimeRunning = true
                val pipedInputStream = PipedInputStream()
                pipeOutput = PipedOutputStream(pipedInputStream)
                pipeInput = pipedInputStream
            }

            override fun onSuccess(result: Unit?) {
            }
        })
    }

    /**
     * Blocks the calling thread until the HTTP callback resumes. Returns the response's "qr"
     * field, or an empty string on a null response or an error.
     */
    fun getLoginQrCodeBlocking(): String {
        //阻塞等待结果返回
        var qrCode = ""
        runBlocking {
            qrCode = suspendCoroutine { continuation ->
                val url = getStartSessionUrl()
                AndroidNetworking.post(url)
                    .addHeaders("Authorization", "Bearer ${getAuthToken()}")
                    .addHeaders(NetWorkUtils.getHeadersMap())
                    .setTag(url)
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsJSONObject(object : JSONObjectRequestListener {
                        override fun onResponse(response: JSONObject?) {
                            BleLogger.debug("$TAG getLoginQrCode onResponse = ${response.toString()}")
                            continuation.resume(response?.optString("qr") ?: "")
                        }

                        override fun onError(anError: ANError?) {
                            BleLogger.debug("$TAG getLoginQrCode onError = ${anError.toString()}")
                            continuation.resume("")
                        }
                    })
            }
        }
        return qrCode
    }

    /**
     * Blocks the caller until getProfile calls back. Returns true only for a successful profile,
     * which is also cached as a side effect.
     */
    fun checkLoginStatusBlocking(): Boolean {
        BleLogger.debug("$TAG checkLoginStatusBlock")
        var isLoggedIn = false
        runBlocking {
            isLoggedIn = suspendCoroutine { continuation ->
                getProfile { continuation.resume(it) }
            }
        }
        return isLoggedIn
    }

}
