/*
 * Translates text through the sparkchain ITS engine and exposes finished translations as a flow.
 * Each translate call builds a new ITS for the language pair, registers the shared callbacks and
 * starts an async run. The callbacks push results into a channel that resultFlow reads.
 */
package com.android.mltcode.paycertificationapi

import com.iflytek.sparkchain.core.its.ITS
import com.iflytek.sparkchain.core.its.ITSCallbacks
import com.iflytek.sparkchain.core.its.TransType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class SparkTranslator {
    private val TAG: String = "ValdaTorITS"

    /**
     * trySend fails rather than waiting when 64 results are unread, so any further results are
     * dropped.
     */
    private val resultChannel = Channel<String>(capacity = 64)
    val resultFlow = resultChannel.receiveAsFlow()

    private val callbacks: ITSCallbacks = object : ITSCallbacks {
        override fun onResult(result: ITS.ITSResult?, usrContext: Any?) {
            BleLogger.debug("$TAG  translateITS   ${result?.status} ${result?.transResult?.dst} ${result?.transResult?.src}")

            // Only results with status 3 are sent, and all others are only logged.
            if (result?.status == 3) {
                resultChannel.trySend(result.transResult.dst)
            }
        }

        override fun onError(error: ITS.ITSError?, usrContext: Any?) {
            BleLogger.debug("$TAG Error:${error?.code}  ${error?.errMsg} ")
        }
    }

    fun translate(myText: String?, lang: String, targetLang: String) {
        BleLogger.debug("$TAG $myText")
        if (myText.isNullOrEmpty()) {
            return
        }
        val id: String = "xdx"
        val its = ITS(lang, targetLang, TransType.ITRANS)
        BleLogger.debug("$TAG  translateITS  text = $myText  lang = $lang  targetLang = $targetLang")

        its.registerCallbacks(callbacks)
        its.arun(myText, id)
    }
}
