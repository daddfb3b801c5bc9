/*
 * Turns text into speech with the SparkChain online TTS engine, appends the returned audio to an
 * mp3 file in the app's audio directory, and publishes that file's path once synthesis finishes.
 * start reuses one OnlineTTS and launches aRun with the file name as context. The callbacks map
 * that name back to a file.
 */
package com.telnevio.smartv3.ui.translate.valdator

import com.android.mltcode.paycertificationapi.AppDirType
import com.android.mltcode.paycertificationapi.AppDirs
import com.android.mltcode.paycertificationapi.BleLogger
import com.blankj.utilcode.util.FileIOUtils
import com.iflytek.sparkchain.core.tts.OnlineTTS
import com.iflytek.sparkchain.core.tts.TTS
import com.iflytek.sparkchain.core.tts.TTSCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.io.File
import java.util.UUID

class ValdaTorTTS(
    private val scope: CoroutineScope
) {
    private val tag = "ValdaTorTTS"

    /**
     * Fallback target for onResult when the user context is not a String; start replaces it on
     * every call.
     */
    private var audioFile =
        File(AppDirs.getDir(AppDirType.AUDIO),
            "ai_tts_${System.currentTimeMillis()}_${UUID.randomUUID()}.mp3")


    /**
     * tryEmit never suspends; with no replay, a path emitted while nobody collects is lost.
     */
    private val mutableAudioPath = MutableSharedFlow<String>(extraBufferCapacity = 24)
    val audioPath = mutableAudioPath.asSharedFlow()

    private var onlineTts: OnlineTTS? = null

    fun stop() {
        onlineTts?.stop()
        onlineTts = null
    }

    fun start(text: String?, pronunciationer: String = "x4_lingxiaolu_en") {
        if (text.isNullOrEmpty()) {

            return
        }
        // The constructor voice applies only to a new engine; vcn sets the requested voice on
        // every call.
        if (onlineTts == null) onlineTts = OnlineTTS(pronunciationer)

        onlineTts?.apply {
            vcn(pronunciationer)
            aue("lame")
            pitch(50)
            speed(50)
            bgs(0)
        }

        // Each call writes to a new file; the callbacks append to the file named by the user context
        // passed to aRun.
        audioFile =
            File(
                AppDirs.getDir(AppDirType.AUDIO),
                "ai_tts_${System.currentTimeMillis()}_${UUID.randomUUID()}.mp3"
            )

        onlineTts?.registerCallbacks(callbacks)
        BleLogger.debug("$tag $text 合成人:$pronunciationer ${audioFile.absolutePath}")
        scope.launch(Dispatchers.Default) {
            onlineTts?.aRun(text, audioFile.name)
        }
    }


    val callbacks = object : TTSCallbacks {
        override fun onResult(result: TTS.TTSResult?, userContext: Any?) {
            BleLogger.debug("$tag onResult:${result?.status} audioSize:${result?.data?.size}")
            // A later start may already have replaced the fallback field.
            val file = (userContext as? String)?.let { File(AppDirs.getDir(AppDirType.AUDIO), it) } ?: audioFile
            if (result?.data != null) {

                // Append mode, so each chunk extends the file.
                FileIOUtils.writeFileFromBytesByStream(
                    file, result?.data,
                    true
                )
            }
            // Status 2 marks the final chunk; only then is the path emitted.
            if (result?.status == 2) {
                BleLogger.debug("$tag 合成完成，文件大小=${file.length()}")
                mutableAudioPath.tryEmit(file.absolutePath)
            }
        }

        override fun onError(err: TTS.TTSError?, userContext: Any?) {
            // Errors are only logged, so audioPath collectors get no signal for a failed run.
            BleLogger.debug("$tag onError:${err?.code} ${err?.errMsg} ")
        }
    }

}
