package com.telnevio.smartv3.biz.voice.v2

import com.android.mltcode.paycertificationapi.BleLogger
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.voice.RecordingManager
import com.telnevio.smartv3.util.MicrosoftSDKManage
import com.telnevio.smartv3.util.getResString
import java.io.File
import java.util.Locale

/**
 * Recognition of one voice session through the speech service (MicrosoftSDKManage): begun with the
 * listener of its results, fed the session's audio, which is also kept in a file, and completed at the
 * end; the text heard by then is the session's result.
 */
object AIIdentificationManager {
    interface OnIdentificationCallback {
        fun onStartSuccess()
        fun onIdentificationError(msg: String)
        fun onComplete(text: String)
        fun onEndSuccess()
        fun onProcessComplete(text: String)
    }

    private var callback: OnIdentificationCallback? = null
    private var recordingCallback: RecordingManager.OnRecordingCallback? = null
    private var heard = ""
    private val audioFile = File(PathUtils.getExternalAppDataPath() + "/files/" + "identification.pcm")

    /** The speech service's events, turned into this session's. */
    val microsoftCallBack = object : MicrosoftSDKManage.SpeechCallback {
        override fun onIdentifyResults(status: Int, str: String) {
            heard = str
            if (status == 2) callback?.onProcessComplete(str)
        }

        override fun onStartTransmission() {
            callback?.onStartSuccess()
        }

        override fun onStopTransmission() {
            callback?.onEndSuccess()
            callback?.onComplete(heard)
        }
    }

    /** [isEarphone]: the audio comes from the phone's (earphone's) microphone rather than the watch. */
    fun identificationBegins(isEarphone: Boolean, callback: OnIdentificationCallback, aiMode: Int, recordingCallback: RecordingManager.OnRecordingCallback) {
        BleLogger.debug("AIIdentificationManager identificationBegins earphone=$isEarphone aiMode=$aiMode")
        this.callback = callback
        this.recordingCallback = recordingCallback
        heard = ""
        val sdk = MicrosoftSDKManage.instance
        sdk.prepare()
        if (!sdk.isConfigReady) {
            callback.onIdentificationError(getResString(R.string.microsoft_sdk_unbind_tip))
            return
        }
        sdk.registerCallback(microsoftCallBack)
        sdk.prepareSession()
        val language = Locale.getDefault().toLanguageTag()
        sdk.configureRecognition(language, isEarphone, sdk.getDefaultTtsVoice(), language, false)
    }

    fun identificationProcess(data: ByteArray) {
        audioFile.parentFile?.mkdirs()
        audioFile.appendBytes(data)
        MicrosoftSDKManage.instance.feedAudio(data)
    }

    /** The input is complete: the service ends the session and the text heard is its result. */
    fun identificationCompleted() {
        MicrosoftSDKManage.instance.release()
    }

    fun deleteFile() {
        FileUtils.delete(audioFile)
    }
}
