package com.telnevio.smartv3.biz.wx

import com.android.mltcode.paycertificationapi.ResultCallback
import com.telnevio.smartv3.network.NetWorkUtils
import com.valrevia.smable3.component.BleCache

/** The watch's WeChat link: the verification code sent to the server for it, and the order of the messages it is sent. */
object WxManager {
    private const val CODE_VERIFICATION_LOGIN = "/wx/codeVerificationLogin"
    private var messageSeq = 0L

    /** Sends [code] for the bound watch; [callback] hears whether the server took it. */
    fun sendCodeVerificationLogin(code: String, callback: (Boolean) -> Unit) {
        NetWorkUtils.post(CODE_VERIFICATION_LOGIN, mapOf("macAddress" to BleCache.mBleAddress, "code" to code), object : ResultCallback<Any> {
            override fun handleResponse(response: Any?) = callback(true)

            override fun handleError(error: String) = callback(false)
        })
    }

    /** The next number (1 to 999, then 0) added to a message's whole-second time, so messages of one second stay apart and in order. */
    @Synchronized
    fun nextMessageSeq(): Long {
        messageSeq = (messageSeq + 1) % 1000
        return messageSeq
    }
}
