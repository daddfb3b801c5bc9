/*
 * Bridges the networking library's parsed listener for the self-started report to a
 * ResultCallback. The body is typed as Any, so the parsed Response is forwarded unchanged. A
 * failure is logged and then turned into a code string.
 */
package com.telnevio.smartv3.ui.me.team_sports

import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response

class ReportSelfStartedParsedListener(val callback: ResultCallback<Response<Any>>) : ParsedRequestListener<Response<Any>> {

    override fun onResponse(response: Response<Any>) {

        callback.handleResponse(response)
    }

    override fun onError(e: ANError?) {
        LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
        // Prefer the code from the parsed error body, else the transport error code
        val response = e?.getErrorAsObject(Response::class.java)?.code ?: e?.errorCode
        // A null e makes this the string "null", and that string still reaches handleError.
        callback.handleError(response.toString())
    }
}
