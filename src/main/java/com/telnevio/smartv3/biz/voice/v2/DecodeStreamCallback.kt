package com.telnevio.smartv3.biz.voice.v2

import com.android.mltcode.paycertificationapi.BleLogger
import com.telnevio.smartv3.biz.voice.OpusManager

/** Hands the watch's decoded audio (PCM) on to the recognition of the running session. */
class DecodeStreamCallback : OpusManager.OnDecodeStreamCallback {
    override fun onStart() {}

    override fun onDecodeStream(byte: ByteArray) = AIIdentificationManager.identificationProcess(byte)

    override fun onComplete(path: String) {}

    override fun onError(code: Int, msg: String) = BleLogger.debug("DecodeStreamCallback onError $code $msg")
}
